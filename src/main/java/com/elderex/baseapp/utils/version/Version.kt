package com.elderex.baseapp.utils.version

import com.f2prateek.rx.preferences2.Preference
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.AppModule

/**
 * Compares the running app version with the one stored in the preference and stores the running
 * one, so a version counts as new for one Version instance only.
 */
class Version(private val storedVersion: Preference<String> = PreferenceModule.currentAppVersion) {

    private val isNewVersion: Boolean by lazy {
        val current = AppModule.versionName
        (storedVersion.get() != current).also { storedVersion.set(current) }
    }

    fun isNew(): Boolean = isNewVersion
}
