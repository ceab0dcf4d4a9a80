/*
 * Holds the sending feature's preferences and registers itself with PreferenceModule when the
 * object first initializes. Each preference is created lazily, so setSharedPrefs must run first;
 * otherwise the lateinit read throws.
 */
package com.elderex.sending.arch

import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.elderex.hercules.arch.PreferenceModule

object SendingPreferenceModule : PreferenceModule.PrefModule  {

    private lateinit var sharedPrefs: RxSharedPreferences

    override fun setSharedPrefs(prefs: RxSharedPreferences) {
        sharedPrefs = prefs
    }

    init {
        PreferenceModule.register(this)
    }

    val activeQuoteId by lazy {
        sharedPrefs.getString("activeQuoteId.string")
    }

    /**
     * A missing key reads as an empty set.
     */
    val excludedPostcodes by lazy {
        sharedPrefs.getStringSet("excluded_postcodes.string.list", setOf())
    }

    val saveParcelType by lazy {
        sharedPrefs.getBoolean("save_parcel_type.bool")
    }

    val saveRecipient by lazy {
        sharedPrefs.getBoolean("save_recipient.bool")
    }

}
