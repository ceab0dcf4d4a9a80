/*
 * Holds a parcel video competition's name, eligibility, claimed flag and raw start and end date
 * strings, all optional. fromCompetitionTemplate copies a possibly null template field by field,
 * so a null template gives an object whose every field is null.
 */
package com.elderex.hercules.data.model

import com.elderex.hercules.data.templates.ParcelVideoCompetitionTemplate
import com.elderex.hercules.utils.tbpExt.DateParser
import org.joda.time.DateTime
import java.io.Serializable

class ParcelVideoCompetition(
    val name: String? = null,
    val eligible: Boolean? = null,
    val claimed: Boolean? = null,
    private val startDateText: String? = null,
    private val endDateText: String? = null
) : Serializable {

    companion object {
        fun fromCompetitionTemplate(template: ParcelVideoCompetitionTemplate?): ParcelVideoCompetition {
            return ParcelVideoCompetition(
                name = template?.name,
                eligible = template?.eligible,
                claimed = template?.claimed,
                startDateText = template?.startDate,
                endDateText = template?.endDate
            )
        }
    }

    /**
     * The date is parsed with DateParser.parseDateOnly again on every read, not cached, and is
     * null whenever the stored text is null.
     */
    val startDate: DateTime?
        get() = if (startDateText != null)  DateParser.parseDateOnly(startDateText) else null

    val endDate: DateTime?
        get() = if (endDateText != null) DateParser.parseDateOnly(endDateText) else null

}
