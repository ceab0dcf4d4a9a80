/*
 * Turns a parcel shop template into a serializable ParcelShop and turns that model back into
 * divert request templates. fromTemplate normalises the template's description, phone, services,
 * facilities and hours, and builds each OpeningTime through OpeningTime.fromTemplate, which adds
 * the full day name. The service flags and the combined list are computed once, when the object is
 * built. The two format methods and the two divert mappers read only the stored address lines.
 */
package com.elderex.hercules.data.model

import com.elderex.hercules.data.templates.DivertToLocker
import com.elderex.hercules.data.templates.DivertToParcelShop
import com.elderex.hercules.data.templates.HoursTemplate
import com.elderex.hercules.data.templates.ParcelShopAddress
import com.elderex.hercules.data.templates.ParcelshopTemplate

import java.io.Serializable
import java.util.Calendar
import java.util.Locale

open class ParcelShop(
  val name : String,
  val phone : String?,
  val line1 : String?,
  val line2 : String?,
  val line3 : String?,
  private val line4 : String?,
  private val line5 : String?,
  private val line6 : String?,
  val postcode : String?,
  val services : List<String>,
  val facilities : List<String>,
  val openingHours : List<OpeningTime>,
  val latitude : Double,
  val longitude : Double,
  val distance : Double,
  val locationType : ParcelLocationType,
  val photoUrl : String?,
  val mapUrl : String?,
  private val nextDay : String?,
  val parcelShopId : String,
  private val description : String,
  val nodeType : String?
) : Serializable {

  class OpeningTime(
    val day : String,
    val opening : String,
    val closing : String,
    private val fullDay : String
  ) : Serializable {

    companion object {

      /**
       * Maps each lowercase short English day name to its long name by matching the Calendar field
       * value both names share, e.g. "mon" to "Monday". The map is rebuilt on every call. If
       * either name lookup gives null, the result is an empty map.
       */
      private fun getDaysOfTheWeek() : Map<String, String> {
        val daysOfTheWeek = emptyMap<String, String>().toMutableMap()

        Calendar
          .getInstance()
          .run {

            val daysBasedOnFirstDayOfWeek = getDisplayNames(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH)
              ?: return daysOfTheWeek

            val day = getDisplayNames(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH)
              ?: return daysOfTheWeek

            daysBasedOnFirstDayOfWeek.keys.forEach {
              val shortDay = it.lowercase()
              val nameDay = day
                .filter { k -> k.value == daysBasedOnFirstDayOfWeek[it] }
                .keys
                .first()

              daysOfTheWeek[shortDay] = nameDay
            }

            return daysOfTheWeek
          }
      }

      /**
       * Missing template fields become empty strings. The full day name is found only when
       * dayOfWeek is a short English name in any case, e.g. "MON" gives "Monday"; a value such as
       * "Monday" gives "" because "monday" is not a key.
       */
      fun fromTemplate(template : HoursTemplate) : OpeningTime =
        OpeningTime(
          template.dayOfWeek ?: "",
          template.openTime ?: "",
          template.closeTime ?: "",
          getDaysOfTheWeek()[template.dayOfWeek?.lowercase()] ?: ""
        )
    }
  }

  companion object {
    fun fromTemplate(template : ParcelshopTemplate) = template
      .run {
        val locationType = ParcelLocationType.from(locationType)
        val locker = locationType == ParcelLocationType.LOCKER

        // A description from the template always wins; the fallback is "Locker 24/7" for lockers
        // and an empty string for anything else.
        val description = description ?: if (locker) "Locker 24/7" else ""

        val openingTimes = businessHours.map { OpeningTime.fromTemplate(it) }
        val services = services.filter { it.isNotEmpty() }
        // The phone becomes null only when it is "N/A" at a locker; an "N/A" at a shop is kept as
        // it is.
        val phone = phoneNumber.takeIf { it != "N/A" || !locker }
        val facilities = facilities?.filter { it.isNotEmpty() } ?: emptyList()

        // The same description value fills both the name and the description parameters.
        ParcelShop(
          description,
          phone,
          address.line1,
          address.line2,
          address.line3,
          address.line4,
          address.line5,
          address.line6,
          address.postCode,
          services,
          facilities,
          openingTimes,
          latitude,
          longitude,
          distance,
          locationType,
          photoUrl,
          mapUrl,
          nextDay,
          parcelShopId,
          description,
          nodeType
        )
      }
  }

  val hasFacilities
    get() = facilities.isNotEmpty()

  /**
   * These flags are stored fields set from the constructor values when the object is built, so
   * they travel with the serialized object.
   */
  val isQuadient = nodeType == "QBOX"
  val isLocker = locationType == ParcelLocationType.LOCKER
  val isShop = locationType == ParcelLocationType.SHOP
  val canDoNextDay = services.contains("Next Day")
  val canDoPrintInStore = services.contains("Print in Store")
  val canDoPackageless = services.contains("Packageless returns")
  /**
   * The union keeps the services order first and then adds facilities not already present, e.g.
   * ["Next Day","Wifi"] and ["Wifi","Parking"] give ["Next Day","Wifi","Parking"].
   */
  val servicesAndFacilities = services.union(facilities).toList()

  /**
   * Null and empty parts are skipped, so name "Shop", line1 "1 High St", line2 null and a postcode
   * give "Shop, 1 High St, <postcode>" with no empty gaps.
   */
  fun formatAddress() = listOf(
    name,
    line1,
    line2,
    line3,
    line4,
    line5,
    line6,
    postcode
  ).filter { !it.isNullOrEmpty() }.joinToString(", ")

  /**
   * Applies the same skipping rule as formatAddress but puts each part on its own line, with the
   * comma kept at the end of each line.
   */
  fun formatAddressMultiLine() = listOf(
    name,
    line1,
    line2,
    line3,
    line4,
    line5,
    line6,
    postcode
  ).filter { !it.isNullOrEmpty() }.joinToString(",\n")

  /**
   * Only line1, line2 and postcode are sent; the first address field and others stay null, and the
   * type is the text of locationType.
   */
  fun toDivertToParcelShop() = DivertToParcelShop(
    ParcelShopAddress(
      null,
      line1,
      line2,
      postcode
    ),
    description,
    locationType.toString(),
    others = null,
    parcelShopId = parcelShopId
  )

  /**
   * Uses the same address subset as toDivertToParcelShop, with the customer email and phone left
   * null.
   */
  fun toDivertToLocker() = DivertToLocker(
    ParcelShopAddress(
      null,
      line1,
      line2,
      postcode
    ),
    customerEmailAddress = null,
    customerPhoneNumber = null,
    description,
    locationType.toString(),
    others = null,
    parcelShopId = parcelShopId
  )

}
