/*
 * Describes an add-on whose prices are in pence and whose fields may all be null. isCover, isPlay
 * and isRequired turn the nullable name, addonType and required into plain booleans, with null
 * reading as false. getECommerceBundle puts the name and the VAT-inclusive price into a Bundle.
 */
package com.elderex.sending.data.templates

import android.os.Bundle
import com.elderex.baseapp.utils.extensions.isCover
import com.elderex.baseapp.utils.extensions.isFreeCover
import com.elderex.baseapp.utils.extensions.isMagicMedia
import java.io.Serializable

data class AddonField(
    val name: String?,
    val addonType: String?,
    val displayName: String?,
    val description: String?,
    val info: String?,
    val imagePath: String?,
    val priceExcludingVatPence: Int?,
    val priceIncludingVatPence: Int?,
    val vatPence: Int?,
    val maximumCoverValuePence: Int?,
    val required: Boolean?,
    val restrictions: List<Restrictions>?
) : Serializable {

    val isCover: Boolean get() = name?.isCover() == true || name?.isFreeCover() == true

    val isPlay: Boolean get() = addonType?.isMagicMedia() == true

    val isRequired: Boolean get() = required == true

    fun getECommerceBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("item_id", name)
        bundle.putString("item_name", "addon")
        // Pence become pounds, so 1299 gives 12.99; with no price the key is left out.
        priceIncludingVatPence?.let { bundle.putDouble("price", it.toDouble() / 100) }
        return bundle
    }
}
