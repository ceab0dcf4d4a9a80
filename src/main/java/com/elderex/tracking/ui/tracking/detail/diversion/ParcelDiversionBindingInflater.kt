/*
 * Wraps the generated diversion-selection binding's inflate call as a three-argument function
 * object, with the same shape as the diversion fragment's bindingInflater property.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elderex.tracking.databinding.FragmentParcelDiversionSelectionBinding

internal object ParcelDiversionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentParcelDiversionSelectionBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentParcelDiversionSelectionBinding = FragmentParcelDiversionSelectionBinding.inflate(inflater, parent, attachToParent)
}
