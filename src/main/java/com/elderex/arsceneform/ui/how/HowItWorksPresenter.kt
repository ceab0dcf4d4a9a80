/*
 * Records that the guide was seen. onCreate writes true into a persisted boolean preference, which
 * is PlayPreferenceModule.howItWorksViewed unless another one is passed in.
 */
package com.elderex.arsceneform.ui.how

import com.f2prateek.rx.preferences2.Preference
import com.elderex.arsceneform.arch.PlayPreferenceModule
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.data.model.ParcelVideoPlay

class HowItWorksPresenter(view: HowItWorksMvp.View,
  private val howItWorksViewed: Preference<Boolean> = PlayPreferenceModule.howItWorksViewed) :
  BasePresenter<HowItWorksMvp.View>(view) {

  fun onCreate(mode: HowItWorksMvp.HowMode, parcelVideoType: ParcelVideoPlay.VideoType) {
    howItWorksViewed.set(true)
  }
}
