/*
 * Shows one static card whose layout the caller picks: newInstance stores a layout resource id in
 * the arguments and onCreateView inflates it without attaching it to the container.
 */
package com.elderex.hermesplay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elderex.hermesplay.R
import com.trello.rxlifecycle2.components.support.RxFragment

class InfoCardFragment : RxFragment() {
  companion object {
    fun newInstance(layoutId: Int): InfoCardFragment {
      val fragment = InfoCardFragment()
      val bundle = Bundle()
      // The key must match the one read in onCreateView; arguments are kept when the fragment is
      // recreated, so the chosen layout is kept too.
      bundle.putInt("BUNDLE_KEY_LAYOUT", layoutId)
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? = inflater.inflate(
      arguments?.getInt("BUNDLE_KEY_LAYOUT") ?: R.layout.info_card_item_one,
      container,
      false)

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
