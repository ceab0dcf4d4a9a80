package com.elderex.baseapp.utils.version

import com.f2prateek.rx.preferences2.Preference
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.AppModule

/**
 * Compares the running app version with the one stored in the preference, then stores the running
 * one: after an update the first Version asked answers true, later ones false.
 */
class Version(private val storedVersion: Preference<String> = PreferenceModule.currentAppVersion) {

    /**
     * Lazy: the preference is read and overwritten once per instance, so repeated isNew calls on
     * one instance agree.
     */
    private val isNewVersion: Boolean by lazy {
        val current = AppModule.versionName
        (storedVersion.get() != current).also { storedVersion.set(current) }
    }

    fun isNew(): Boolean = isNewVersion
}
