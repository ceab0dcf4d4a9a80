/*
 * Holds one active return, with its collection details, label and code data, retailer and address,
 * and passes it between Android components as a Parcelable. The secondary constructor reads fields
 * in exactly the order writeToParcel writes them, so the two must change together. A blank
 * networkEntryMethod marks a return created before paid returns. For such a return, the collection
 * address then decides whether it counts as a parcel-shop return or a courier collection.
 */
package com.elderex.returns.data.model

import android.os.Parcel
import android.os.Parcelable

import com.elderex.returns.model.Retailer

import java.io.Serializable

import org.joda.time.DateTime

data class ActiveReturns(
        val returnId: Int? = null,
        val collectionDate: DateTime? = null,
        val collectionNotes: String? = null,
        val collectionPhone: String? = null,
        val dateBegan: DateTime?,
        val labelPdfId: String? = null,
        val labelPdfUrl: String? = null,
        val orderNumber: String? = null,
        val qrCodeRaw: String? = null,
        val referenceCode: String?,
        val barcode: String? = null,
        val retailer: Retailer? = null,
        val collectionAddress: Address? = null,
        val networkEntryMethod: String,
        val isPackageless: Boolean = false
) : Serializable, Parcelable {

        /**
         * Blank covers both empty and whitespace-only strings, and the three checks here all use
         * that as the pre-release marker.
         */
        fun createdBeforePaidReturnsRelease() = networkEntryMethod.isBlank()

        /**
         * With no collection address, a pre-release return counts as a parcel-shop return. The
         * next check covers the case with an address, so exactly one of the two holds whenever the
         * method is blank.
         */
        fun isAParcelShopReturnCreatedBeforePaidReturnsVersionRelease() =
                networkEntryMethod.isBlank() && collectionAddress == null

        fun isACourierCollectionReturnCreatedBeforePaidReturnsRelease() =
                networkEntryMethod.isBlank() && collectionAddress != null

        /**
         * Reads must match writeToParcel in order and type. DateTime, Retailer and Address travel
         * as Serializable, and networkEntryMethod is asserted non-null, so a parcel holding null
         * there throws.
         */
        constructor(parcel: Parcel) : this(
                // returnId is preceded by a presence flag: 0 means null
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as DateTime?,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as DateTime?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Retailer?,
                parcel.readSerializable() as Address?,
                parcel.readString()!!,
                parcel.readInt() != 0) {
        }

        /**
         * Example: a returnId of 42 writes 1 and then 42, while null writes only 0, which the
         * constructor reads back as null without a second read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (returnId == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(returnId)
                }
                parcel.writeSerializable(collectionDate)
                parcel.writeString(collectionNotes)
                parcel.writeString(collectionPhone)
                parcel.writeSerializable(dateBegan)
                parcel.writeString(labelPdfId)
                parcel.writeString(labelPdfUrl)
                parcel.writeString(orderNumber)
                parcel.writeString(qrCodeRaw)
                parcel.writeString(referenceCode)
                parcel.writeString(barcode)
                parcel.writeSerializable(retailer)
                parcel.writeSerializable(collectionAddress)
                parcel.writeString(networkEntryMethod)
                // Stored as 1 or 0, and the reader treats any non-zero value as true.
                parcel.writeInt(if (isPackageless) 1 else 0)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Named CREATOR so the Android framework can find it when rebuilding instances and arrays
         * from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<ActiveReturns> {
                override fun createFromParcel(parcel: Parcel): ActiveReturns {
                        return ActiveReturns(parcel)
                }

                override fun newArray(size: Int): Array<ActiveReturns?> {
                        return arrayOfNulls(size)
                }
        }
}
