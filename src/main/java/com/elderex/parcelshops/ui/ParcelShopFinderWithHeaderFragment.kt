/*
 * Shows the finder screen with its own header. newInstance stores the postcode and filter in the
 * arguments, and onViewCreated reads them back and nests a ParcelShopFinderFragment in a child
 * container. handleToolBar decides whether the activity's action bar or the in-layout header and
 * back button carry the title. Both the up arrow and the back button go through the activity's
 * onBackPressed. viewBinding is only set in onCreateView, so code touching it must run after that
 * call.
 */
package com.elderex.parcelshops.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.parcelshops.R
import com.elderex.parcelshops.databinding.FragmentParcelshopWithHeaderBinding
import com.elderex.parcelshops.ui.finder.ParcelShopFinderFragment

class ParcelShopFinderWithHeaderFragment : Fragment() {
	private lateinit var viewBinding: FragmentParcelshopWithHeaderBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Needed so that onCreateOptionsMenu and onOptionsItemSelected below are called for this
		// fragment.
		setHasOptionsMenu(true)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		viewBinding = FragmentParcelshopWithHeaderBinding.inflate(inflater, container, false)
		return viewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewBinding.header?.text = context?.resources?.getString(R.string.find_a_parcelshop_title)
		handleToolBar()
		val postcode = arguments?.getString("postcode.string")
		val filterReturn = arguments?.getString("return_parcelshop_filter_key")
		// A missing postcode argument reaches the child fragment as null, and this includes an
		// empty postcode that newInstance did not store.
		val parcelShopFragment = ParcelShopFinderFragment.newInstance(postcode, filter = filterReturn)

		childFragmentManager.beginTransaction()
			.replace(R.id.parcel_shop_finder_fragment_container, parcelShopFragment)
			.disallowAddToBackStack()
			.commitAllowingStateLoss()
		viewBinding.parcelShopBackButton.setOnClickListener { activity?.onBackPressed() }
	}

	/**
	 * The chained calls yield the header's visibility. With an action bar, the first run
	 * configures it and returns Unit, and the second run turns that into false, so the header is
	 * hidden. With no action bar, the first ?.run gives null and the second is skipped. The elvis
	 * branch then sets the header text and yields true.
	 */
	private fun handleToolBar() {
		(requireActivity() as AppCompatActivity).setSupportActionBar(getMercuryToolbar()?.supportToolbar)
		// The header is only shown when there is no action bar to carry the title
		viewBinding.header.isVisible = (requireActivity() as AppCompatActivity).supportActionBar?.run {
			show()
			setDisplayHomeAsUpEnabled(true)
			setHomeAsUpIndicator(com.elderex.design.R.drawable.mercury_ic_chevron_left_neutral_01)
			title = context?.resources?.getString(R.string.find_a_parcelshop_title)
		}?.run { return@run false } ?: run {
			viewBinding.header?.text = context?.resources?.getString(R.string.find_a_parcelshop_title)
			return@run true
		}

		// The back button follows the header, so it appears only when there is no action bar whose
		// up arrow could be used.
		viewBinding.parcelShopBackButton?.isVisible = viewBinding.header?.isVisible ?: false
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		// Clearing first drops items that other menus put in. The help item is then inflated and
		// hidden, so it stays in the menu but is not shown.
		menu.clear()
		inflater.inflate(com.elderex.baseapp.R.menu.help_menu, menu)
		menu.findItem(com.elderex.baseapp.R.id.action_help)?.isVisible = false
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when {
			// The action bar's up arrow arrives as android.R.id.home and is treated like a back
			// press; any other item is left to other handlers.
			item.itemId == android.R.id.home -> {
				activity?.onBackPressed()
				return true
			}
			else -> return false
		}
	}

	override fun onPause() {
	    InstrumentationCallbacks.onPauseCalled(this)
	    super.onPause()

	}

	override fun onResume() {
	    InstrumentationCallbacks.onResumeCalled(this)
	    super.onResume()

	}

	override fun onStart() {
	    InstrumentationCallbacks.onStartCalled(this)
	    super.onStart()

	}

	override fun onStop() {
	    InstrumentationCallbacks.onStopCalled(this)
	    super.onStop()

	}

	companion object {
		fun newInstance(
			postcode: String?,
			filterReturn: String?,
		): ParcelShopFinderWithHeaderFragment {
			val fragment = ParcelShopFinderWithHeaderFragment()
			val args = Bundle()
			// A null or empty postcode is not stored, so the finder reads it as null. The filter
			// is stored as given, null included.
			postcode?.takeIf { it.isNotEmpty() }?.let { args.putString("postcode.string", it) }
			args.putString("return_parcelshop_filter_key", filterReturn)
			fragment.arguments = args
			return fragment
		}
	}
}
