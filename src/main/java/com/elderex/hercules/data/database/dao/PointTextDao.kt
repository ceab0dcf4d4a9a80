/*
 * Journey point text access: lookup by codes, first-code query, and a bulk save returning Long
 * values.
 */
package com.elderex.hercules.data.database.dao

import com.elderex.hercules.data.model.JourneyPointText
import io.reactivex.Single

interface PointTextDao {

    fun get(codes: List<String>): Single<List<JourneyPointText>>

    fun getFirstCode(): String

    fun save(data: List<JourneyPointText>): List<Long>

}
