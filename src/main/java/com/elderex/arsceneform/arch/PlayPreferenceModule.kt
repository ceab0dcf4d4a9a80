/*
 * Registers with PreferenceModule on first access and exposes a stored boolean flag.
 */
package com.elderex.arsceneform.arch

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.elderex.hercules.arch.PreferenceModule

object PlayPreferenceModule : PreferenceModule.PrefModule {

  init {
    PreferenceModule.register(this)
  }

  private lateinit var sharedPrefs: RxSharedPreferences

  override fun setSharedPrefs(prefs: RxSharedPreferences) {
    sharedPrefs = prefs
  }

  /**
   * setSharedPrefs must run before the first read, or the lateinit access throws; the Preference
   * is kept after that first read.
   */
  val howItWorksViewed: Preference<Boolean> by lazy {
    sharedPrefs.getBoolean("how_it_works_views.bool")
  }

}
