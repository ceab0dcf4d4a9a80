/*
 * Base for parcel shop rows in the diversion flow. It fills the shared binding with the name,
 * address, directions and telephone, and maps each VisualState onto the visibility of the row, its
 * details panel and the select button. setVisualState recomputes the select button only when it is
 * called, so disableSelect must be set before a state change for it to take effect.
 */
package com.elderex.parcelshops.ui.view.diversion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.utils.androidExt.setVisible
import com.elderex.parcelshops.data.models.ParcelShopItem.VisualState
import com.elderex.parcelshops.databinding.LayoutMercuryParcelShopBinding
import com.elderex.parcelshops.ui.view.parcelshop.BaseMercuryParcelShop

abstract class MercuryBaseParcelShopDiversionLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : BaseMercuryParcelShop(context, attrs, defStyleAttr) {
    /**
     * Exposes the inherited binding under a separate name for subclasses.
     */
    val diversionBinding: LayoutMercuryParcelShopBinding = binding
    var analyticsCallback: (event: AnalyticsParameter) -> Unit = {}
    var disableSelect = false

    override fun setMainContent(errorCallback: (String) -> Unit) {
        binding.tvParcelShopTitle.text = parcelShopItem.name
        // The packageless label is always hidden here, whatever the item supports.
        binding.tvParcelShopPackageless.visibility = View.GONE
        setAddress()
        super.setGetDirectionsOnClickListener(binding.btnParcelShopGetDirectionsDiversion, errorCallback)
        setTelephoneNo()
    }

    override fun setVisualState(requestedState: VisualState) {
        when (requestedState) {
            VisualState.HIDDEN -> {
                binding.vgParcelShop.visibility = GONE
                // HIDDEN hides the row content but still shows the select button unless
                // disableSelect is set.
                binding.diversionContainer.diversionParcelshopButtonSelected.visibility = if (!disableSelect) VISIBLE else GONE
            }
            VisualState.VISIBLE -> {
                // The more arrow turns back to 0 degrees when collapsed and to 180 degrees when
                // expanded.
                binding.ivParcelShopMore.animate().rotation(0f)
                binding.vgParcelShop.visibility = VISIBLE
                binding.vgParcelShopDetails.visibility = GONE
                binding.diversionContainer.diversionParcelshopButtonSelected.visibility = if (!disableSelect) VISIBLE else GONE
            }
            VisualState.VISIBLE_EXPANDED_DETAIL -> {
                binding.ivParcelShopMore.animate().rotation(180f)
                binding.vgParcelShop.visibility = VISIBLE
                binding.vgParcelShopDetails.visibility = VISIBLE
                binding.diversionContainer.diversionParcelshopButtonSelected.visibility = if (!disableSelect) VISIBLE else GONE
            }
            else -> {}
        }

        // The requested state is stored even when the when block ignores it, so the item's
        // recorded state can differ from what is on screen.
        parcelShopItem.visualState = requestedState
    }

    override fun setMoreButtonVisibility(isVisible: Boolean) {
        binding.btnParcelShopMore.setVisible(isVisible)
    }

    override fun setClickListener(onClickListener: () -> Unit) {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.btnParcelShopMore) { onClickListener() }
    }

    companion object
}
