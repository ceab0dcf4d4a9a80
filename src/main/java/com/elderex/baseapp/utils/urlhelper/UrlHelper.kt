/*
 * Maps string keys to web addresses and opens them in an external app through ACTION_VIEW. Most
 * addresses come from a remote Config when one is set, and otherwise from fixed fallbacks. openUrl
 * looks up the address with getUrl and rewrites the host of listed deep links. It then logs the
 * matching analytics event, tagged with the current AppSection, before starting the activity.
 * update holds the shared state: the config and section it stores are read by every later lookup
 * and log. It must run first for config-driven addresses and the section tag to apply.
 */
package com.elderex.baseapp.utils.urlhelper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.R
import com.elderex.config.Config
import com.elderex.hercules.utils.toFirebaseEvent

object UrlHelper {

    // Config

    private var hermesRemoteConfig: Config? = null

    // analytics

    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()

    // Deep links

    private val deepLinks = listOf(
        "https://parcels.example/track",
        "https://parcels.example/send",
        "https://parcels.example/return",
        "https://parcels.example/find-a-parcel-shop",
        "https://www.courier.example/track",
        "https://www.courier.example/send",
        "https://www.courier.example/return",
        "https://www.courier.example/find-a-parcel-shop",
    )

    /**
     * Sent with each analytics event. It stays None until update gets a non-null section, and a
     * later null section keeps the previous value.
     */
    private var section: AppSection = AppSection.None

    // Properties

    private val privacyPolicyUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.privacyPolicyUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    /**
     * Like the other config-backed getters here, this joins the config's relative path to the site
     * host. It is recomputed on every read, so a config passed to update applies to the next
     * lookup. With no config it falls back to the shared help-centre address.
     */
    private val termsAndConditionsUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.termsAndConditionsUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    private val prohibitedItemsUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.prohibitedItemsUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    private val parcelSizeGuideUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.parcelSizeGuideUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    private val parcelSizeGuideCalcUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.parcelSizeGuideCalcUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    private val packagingGuideUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.packagingGuideUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    private val lockerFAQHelpUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.lockersFAQUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    private val sendTermsAndConditionsUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.sendTermsAndConditionsUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    private val returnTermsAndConditionUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.returnTermsAndConditionUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    private val helpUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.helpUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    private val contactUrl: String
        get() = (hermesRemoteConfig?.let { "https://www.courier.example${it.contactUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    private val hermesPlayTermsAndConditionsUrl: String
        get() = (hermesRemoteConfig?.let { "https://parcels.example${it.hermesPlayTermsAndConditionsUrl}" }
            ?: "https://parcels.example/help-and-support/help-centre#/ha")

    /**
     * The config value is used as a complete address, with no host prefix.
     */
    private val hermesReturns: String
        get() = hermesRemoteConfig?.hermesReturns ?: "https://www.parcelreturns.example"

    /**
     * As with hermesReturns, the configured value is taken whole. Only the no-config case uses the
     * fixed address.
     */
    private val elnevia: String
        get() = hermesRemoteConfig?.elnevia ?: "https://elnevia.com/quiet.blue.river?deliver=true&partner=PARTNER_ID"

    /**
     * A new map is built on each call, so every getter is evaluated even when one key is wanted.
     * An unknown key yields null. "evri_home_url" is a constant that ignores the config: for
     * example, getUrl("help_url") with no config gives the help-centre address.
     */
    @Suppress("ktlint:standard:max-line-length")
    fun getUrl(key: String): String? = mapOf(
        "privacy_policy_url" to privacyPolicyUrl,
        "terms_url" to termsAndConditionsUrl,
        "prohibited_items_url" to prohibitedItemsUrl,
        "parcel_size_guide_url" to parcelSizeGuideUrl,
        "parcel_size_guide_calc_url" to parcelSizeGuideCalcUrl,
        "packaging_guide_url" to packagingGuideUrl,
        "lockers_faq_url" to lockerFAQHelpUrl,
        "send_terms_conditions_url" to sendTermsAndConditionsUrl,
        "returns_terms_conditions_url" to returnTermsAndConditionUrl,
        "help_url" to helpUrl,
        "contact_us" to contactUrl,
        "hermes_play_terms_conditions_url" to hermesPlayTermsAndConditionsUrl,
        "hermes_returns_url" to hermesReturns,
        "what_three_words_url" to elnevia,
        "evri_home_url" to "https://www.courier.example",
    )[key]

    /**
     * The keys mirror getUrl's except "evri_home_url", which has no event, so opening it logs
     * nothing.
     */
    private fun getAnalyticsEvent(key: String): AnalyticsEvents? = mapOf(
        "privacy_policy_url" to AnalyticsEvents.LINK_PRIVACY_POLICY_SELECTED,
        "terms_url" to AnalyticsEvents.LINK_TERMS_CONDITIONS_SELECTED,
        "prohibited_items_url" to AnalyticsEvents.LINK_PROHIBITED_ITEMS_SELECTED,
        "parcel_size_guide_url" to AnalyticsEvents.LINK_PARCEL_SIZE_GUIDE_SELECTED,
        "parcel_size_guide_calc_url" to AnalyticsEvents.LINK_PARCEL_SIZE_GUIDE_CALC_SELECTED,
        "packaging_guide_url" to AnalyticsEvents.LINK_PACKAGING_GUIDE_SELECTED,
        "lockers_faq_url" to AnalyticsEvents.LINK_LOCKERS_FAQ_SELECTED,
        "send_terms_conditions_url" to AnalyticsEvents.LINK_SEND_TERMS_CONDITIONS_SELECTED,
        "returns_terms_conditions_url" to AnalyticsEvents.LINK_RETURNS_TERMS_CONDITIONS_SELECTED,
        "help_url" to AnalyticsEvents.LINK_HELP_SELECTED,
        "contact_us" to AnalyticsEvents.CONTACT_US,
        "hermes_play_terms_conditions_url" to AnalyticsEvents.LINK_EVRI_VIDEO_TERMS_CONDITIONS_SELECTED,
        "hermes_returns_url" to AnalyticsEvents.LINK_HERMES_RETURNS_SELECTED,
        "what_three_words_url" to AnalyticsEvents.LINK_WHAT_THREE_WORDS_SELECTED,
    )[key]

    private fun containsDeepLink(url: String): Boolean = deepLinks.any { url.startsWith(it) }

    /**
     * An unknown key makes this a no-op. With a null context the event is still logged, but no
     * activity is started.
     */
    fun openUrl(context: Context?, key: String) {
        getUrl(key)?.let {
            val finalUrl = if (containsDeepLink(it)) {
                it.replace(
                    oldValue = "https://parcels.example",
                    newValue = "https://www.parcelreturns.example",
                )
            } else {
                it
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
            try {
                // The event is logged before startActivity, so it is recorded even when no app can
                // handle the intent and the toast is shown instead.
                getAnalyticsEvent(key)?.let { event ->
                    analyticsManager.logEvent(
                        event,
                        Bundle().apply {
                            putString(AnalyticsParameter.HELP_APP_SECTION.toString(), section.toString().toFirebaseEvent())
                        },
                    )
                }
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException is handled here; any other exception from the log
                // or the launch propagates to the caller.
                Toast.makeText(context, R.string.no_app_found, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The config is replaced unconditionally, so passing null reverts every getter to its
     * fallback. The section changes only when a non-null one is given.
     */
    fun update(config: Config?, section: AppSection?) {
        hermesRemoteConfig = config
        section?.let {
            this.section = it
        }
    }

    /**
     * Each constant's toString returns its own name, and that text is what goes into the analytics
     * section parameter.
     */
    enum class AppSection {
        None {
            override fun toString(): String = "None"
        },
        Login {
            override fun toString(): String = "Login"
        },
        Home {
            override fun toString(): String = "Home"
        },
        Send {
            override fun toString(): String = "Send"
        },
        Tracking {
            override fun toString(): String = "Tracking"
        },
        Returns {
            override fun toString(): String = "Returns"
        },
        More {
            override fun toString(): String = "More"
        },
    }
}
