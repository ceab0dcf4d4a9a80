/*
 * Groups an optional competition with play entries; isCompetition is false unless
 * competition.eligible is true.
 */
package com.elderex.hercules.data.templates

class ParcelVideoTemplate constructor(
    val competition: ParcelVideoCompetitionTemplate?,
    val play: List<ParcelVideoPlayTemplate>
) {

    val isCompetition = competition?.eligible ?: false
}
