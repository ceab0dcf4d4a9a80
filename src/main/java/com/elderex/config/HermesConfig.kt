/*
 * Loads feature flags, ordering values and link URLs from Firebase Remote Config and exposes them
 * as one Config object. On first access of the object, the init block sets a one-hour minimum
 * fetch interval and installs defaults from an XML resource; neither returned Task is waited for.
 * Each getConfig subscription runs fetchAndActivate and, on success, copies the active values into
 * a ConfigImpl through the private overload.
 */
package com.elderex.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Single

object HermesConfig {

    /**
     * In seconds: 3600 is one hour, within which Remote Config serves fetches from its cache
     * instead of the backend.
     */
    private val minimumFetchInterval = 3600L

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * A Single that does nothing until subscribed, so each subscriber starts its own
     * fetchAndActivate. A task that succeeds but activates nothing new still emits, built from the
     * values already active.
     */
    fun getConfig(): Single<Config> {
        return Single.create { emitter ->
            remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) emitter.onSuccess(getConfig(remoteConfig))
                else task.exception?.let { emitter.onError(it) } ?: emitter.onError(UnknownError())
            }
        }
    }

    /**
     * Keys not found remotely or in the XML defaults come back as Remote Config's static defaults:
     * false, 0 or an empty string. Some keys differ from the field names, e.g. quickLinksElneVia
     * reads "quick_links_what_3_words".
     */
    private fun getConfig(config: FirebaseRemoteConfig): Config {
        return ConfigImpl(
            myPlacesEnabled = config.getBoolean("my_places"),
            hermesPlayShareButtonEnabled = config.getBoolean("hermes_play_share"),
            myPlacesBetaTag = config.getBoolean("my_places_beta_tag"),
            playForRetailerShare = config.getBoolean("play_for_retailer_share"),
            playForRetailerDownload = config.getBoolean("play_for_retailer_download"),
            showWelcome = config.getBoolean("show_welcome"),
            quickLinksVideo = config.getBoolean("quick_links_video"),
            quickLinksAccountDetails = config.getBoolean("quick_links_account_details"),
            quickLinksSignOut = config.getBoolean("quick_links_sign_out"),
            quickLinksHelp = config.getBoolean("quick_links_help"),
            quickLinksFindDropOff = config.getBoolean("quick_links_find_drop_off"),
            quickLinksMyPlaces = config.getBoolean("quick_links_my_places"),
            quickLinksElneVia = config.getBoolean("quick_links_what_3_words"),
            showHomeQuickLinks = config.getBoolean("show_home_quick_links"),
            showHomeTracking = config.getBoolean("show_home_tracking"),
            orderHomeQuickLinks = config.getLong("order_home_quick_links"),
            orderHomeTracking = config.getLong("order_home_tracking"),
            privacyPolicyUrl = config.getString("privacy_policy_url"),
            termsAndConditionsUrl = config.getString("terms_url"),
            prohibitedItemsUrl = config.getString("prohibited_items_url"),
            parcelSizeGuideUrl = config.getString("parcel_size_guide_url"),
            parcelSizeGuideCalcUrl = config.getString("parcel_size_guide_calc_url"),
            packagingGuideUrl = config.getString("packaging_guide_url"),
            lockersFAQUrl = config.getString("lockers_faq_url"),
            sendTermsAndConditionsUrl = config.getString("send_terms_conditions_url"),
            returnTermsAndConditionUrl = config.getString("returns_terms_conditions_url"),
            helpUrl = config.getString("help_url"),
            contactUrl = config.getString("contact_us"),
            returnsUrl = config.getString("returns_url"),
            hermesPlayTermsAndConditionsUrl = config.getString("hermes_play_terms_conditions_url"),
            hermesReturns = config.getString("hermes_returns_url"),
            elnevia = config.getString("what_three_words_url")
        )
    }
}
