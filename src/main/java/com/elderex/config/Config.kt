/*
 * Declares the app's configurable values: URLs for help, legal, guide and contact pages, and
 * Boolean flags that show or hide home-screen sections, quick links and features. It also holds
 * two Long values for the home tracking and quick-links sections. Implementations supply every
 * value, because the interface has no defaults.
 */
package com.elderex.config

interface Config {
    val termsAndConditionsUrl: String
    val helpUrl: String
    val privacyPolicyUrl: String
    val parcelSizeGuideUrl: String
    val parcelSizeGuideCalcUrl: String
    val hermesReturns: String
    val elnevia: String
    val prohibitedItemsUrl: String
    val packagingGuideUrl: String
    val contactUrl: String
    val hermesPlayTermsAndConditionsUrl: String
    val hermesPlayShareButtonEnabled: Boolean
    val sendTermsAndConditionsUrl: String
    val returnTermsAndConditionUrl: String
    val lockersFAQUrl: String
    val orderHomeTracking: Long
    val orderHomeQuickLinks: Long
    val quickLinksMyPlaces: Boolean
    val quickLinksAccountDetails: Boolean
    val quickLinksHelp: Boolean
    val quickLinksVideo: Boolean
    val quickLinksFindDropOff: Boolean
    val quickLinksElneVia: Boolean
    val quickLinksSignOut: Boolean
    val showHomeTracking: Boolean
    val showHomeQuickLinks: Boolean
    val showWelcome: Boolean
    val myPlacesBetaTag: Boolean
    val myPlacesEnabled: Boolean
}
