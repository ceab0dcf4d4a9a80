package com.elderex.config

/**
 * Holds the configuration flags, home screen ordering and URLs used by the app.
 */
data class ConfigImpl(
    override val myPlacesEnabled: Boolean,
    override val hermesPlayShareButtonEnabled: Boolean,
    override val myPlacesBetaTag: Boolean,
    private val playForRetailerShare: Boolean,
    private val playForRetailerDownload: Boolean,
    override val showWelcome: Boolean,
    override val quickLinksVideo: Boolean,
    override val quickLinksAccountDetails: Boolean,
    override val quickLinksSignOut: Boolean,
    override val quickLinksHelp: Boolean,
    override val quickLinksFindDropOff: Boolean,
    override val quickLinksMyPlaces: Boolean,
    override val quickLinksElneVia: Boolean,
    override val showHomeQuickLinks: Boolean,
    override val showHomeTracking: Boolean,
    override val orderHomeQuickLinks: Long,
    override val orderHomeTracking: Long,
    override val privacyPolicyUrl: String,
    override val termsAndConditionsUrl: String,
    override val prohibitedItemsUrl: String,
    override val parcelSizeGuideUrl: String,
    override val parcelSizeGuideCalcUrl: String,
    override val packagingGuideUrl: String,
    override val lockersFAQUrl: String,
    override val sendTermsAndConditionsUrl: String,
    override val returnTermsAndConditionUrl: String,
    override val helpUrl: String,
    override val contactUrl: String,
    private val returnsUrl: String,
    override val hermesPlayTermsAndConditionsUrl: String,
    override  val hermesReturns: String,
    override val elnevia: String
) : Config
