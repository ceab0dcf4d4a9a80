/*
 * Hosts an address search screen as a child fragment and passes the chosen address on to the
 * display step. onCreate keeps the arguments, and onViewCreated reads the address type and usage
 * mode from them. It then sets up the step indicator, logs an analytics event and loads a
 * SearchAddressFragment. That child's onResponse callback navigates onward with the type, the
 * picked address and the mode. Both enums must be in the arguments before the view is created.
 */
package com.elderex.more.myplaces.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.elderex.address.search.SearchAddressFragment
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseSimpleBindingFragment
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.R
import com.elderex.more.databinding.FragmentAddAddressBinding
import com.elderex.more.myplaces.model.AddressType
import com.elderex.more.myplaces.model.AddressWrapper
import java.util.Locale

class AddAddressFragment : BaseSimpleBindingFragment<FragmentAddAddressBinding>(), BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddAddressBinding =
        FragmentAddAddressBinding::inflate

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundle = arguments
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys must be present, because casting a null result to a non-null enum type throws,
        // so a missing argument crashes here.
        val type = bundle?.getSerializable("address.type.enum") as AddressType
        val mode = bundle?.getSerializable("mode.enum") as UsageMode
        setupProgressView()

        logAnalyticsEvent(AnalyticsEvents.MYPLACES_SET_HOME_ADDRESS)

        val searchAddressFragment = SearchAddressFragment.newInstance()
        // Runs when the search child reports a pick, and navigation is started from the child
        // rather than this fragment. The mode sent onward is ADD only when the incoming mode is
        // ADD, and any other value becomes EDIT.
        searchAddressFragment.onResponse = { addressObject ->
            searchAddressFragment.hideKeyboard()
            searchAddressFragment.navigateTo(
                R.id.actionAddAddressFragmentToDisplayAddressFragment,
                bundleOf(
                    Pair(
                        "address.wrapper.object",
                        AddressWrapper(
                            type = type,
                            address = addressObject
                        )
                    ),
                    Pair("mode.enum", if (mode != UsageMode.ADD) UsageMode.EDIT else UsageMode.ADD)
                )
            )
        }
        loadFragment(searchAddressFragment)
    }

    /**
     * The replacement gets no back-stack entry, so pressing back does not undo it.
     * commitAllowingStateLoss lets the commit proceed even after the host's state has been saved.
     */
    private fun loadFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.search_container, fragment)
            .disallowAddToBackStack()
            .commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // The title is filled from the type enum's toString, lowercased with the device locale. If
        // the argument is missing, the nullable toString yields the text "null".
        activity?.setTitle(
            getString(
                R.string.set_address_title,
                bundle?.getSerializable("address.type.enum").toString().lowercase(Locale.getDefault())
            )
        )
    }

    /**
     * ADD shows a four-step indicator with index 0 active. EDIT hides the indicator, and any other
     * mode leaves it as laid out.
     */
    private fun setupProgressView() {
        val mode = bundle?.getSerializable("mode.enum") as UsageMode
        when (mode) {
            UsageMode.ADD -> {
                binding.searchAddressProgressView.visibility = View.VISIBLE
                binding.searchAddressProgressView.count = 4
                binding.searchAddressProgressView.active = 0
            }
            UsageMode.EDIT -> {
                binding.searchAddressProgressView.visibility = View.GONE
            }
            else -> {}
        }
    }
}
