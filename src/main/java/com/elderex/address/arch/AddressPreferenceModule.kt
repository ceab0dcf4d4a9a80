package com.elderex.address.arch

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.elderex.hercules.arch.PreferenceModule

/**
 * These are the preferences that can be set.   Other modules who need access
 * to the [AddressPreferenceModule] must register via [PreferenceModule]
 * and will then receive a reference to the [sharedPrefs].
 */
object AddressPreferenceModule : PreferenceModule.PrefModule {
    /**
     * Assigned through PreferenceModule after register; must be set before excludedPostcodes is
     * first read.
     */
    private lateinit var sharedPrefs: RxSharedPreferences

    override fun setSharedPrefs(prefs: RxSharedPreferences) {
        sharedPrefs = prefs
    }

    init {
        PreferenceModule.register(this)
    }

    /**
     * Created once on first access; an empty set is returned when nothing has been stored under
     * this key.
     */
    val excludedPostcodes : Preference<Set<String>> by lazy {
        sharedPrefs.getStringSet("excluded_postcodes.string.list", emptySet())
    }
}
