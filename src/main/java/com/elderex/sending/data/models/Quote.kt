/*
 * Quote holds one parcel-sending quote: the two addressees, contents, value, cost, and the user's
 * chosen network entry method, size band, speed of service, weight band and add-ons, all kept as
 * names. fromCustomerQuote builds a Quote from a CustomerQuoteResponse by flattening the
 * response's compatible options into one Product list and reading out which names are selected.
 * The init block then derives the lookup fields and flags from those products and names.
 * toCustomerRequest and the order builders turn the quote back into requests, and 3DS2 payment
 * goes through the enroll builder before the validate builder. Address, contents, value and date
 * updates return copies, which rerun init, while the selection setters change fields in place and
 * leave the derived fields as they were at construction.
 */
package com.elderex.sending.data.models

import com.elderex.baseapp.utils.extensions.isCourierCollection
import com.elderex.baseapp.utils.extensions.isFreeCover
import com.elderex.baseapp.utils.extensions.isNextDay
import com.elderex.baseapp.utils.extensions.isParcelshopDropoff
import com.elderex.baseapp.utils.extensions.isPostable
import com.elderex.baseapp.utils.extensions.isPostableAvailable
import com.elderex.baseapp.utils.extensions.isStandard
import com.elderex.hercules.utils.getPenceToDouble
import com.elderex.hercules.utils.penceToString
import com.elderex.hercules.utils.toPence
import com.elderex.hercules.utils.toTimeDate
import com.elderex.hercules.utils.tbpExt.TemporalFormat
import com.elderex.hercules.utils.tbpExt.format
import com.elderex.payment.ui.PaymentResult
import com.elderex.sending.data.templates.AddonField
import com.elderex.sending.data.templates.BillingInformationTemplate
import com.elderex.sending.data.templates.CustomerQuoteRequest
import com.elderex.sending.data.templates.CustomerQuoteResponse
import com.elderex.sending.data.templates.Details
import com.elderex.sending.data.templates.NetworkEntryMethodField
import com.elderex.sending.data.templates.OrderRequest
import com.elderex.sending.data.templates.OrderRequest3ds2
import com.elderex.sending.data.templates.SizeBandField
import com.elderex.sending.data.templates.SpeedOfServiceField
import com.elderex.sending.data.templates.WeightBandField
import java.io.Serializable
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Only these constructor properties take part in copy(), equals and hashCode. Every field declared
 * in the body is rebuilt by init from them whenever a Quote is constructed, including through
 * copy().
 */
data class Quote(
        val quoteId: String,
        val to: Addressee,
        val from: Addressee,
        val contents: String?,
        val value: String?,
        val cost: Double,
        val deliveryInstructions: String?,
        val deliverySafePlace: String?,
        val collectionDate: DateTime?,
        val collectionInstructions: String?,
        val videoReference: String?,
        val allowSafePlace: Boolean,
        val orderable: Boolean,
        val expiryDate: DateTime,
        val selectedProducts: List<String>,
        val lastUpdated: DateTime,
        val labelViewed: Boolean,
        var availableProducts: List<Product>,
        val complete: Boolean,
        var userSelectedNetworkEntryMethod: String? = null,
        var userSelectedSizeBand: String? = null,
        var userSelectedSpeedOfService: String? = null,
        var userSelectedWeightBand: String? = null,
        val userSelectedAddOns: MutableList<String>? = null
) : Serializable {

    /**
     * SelectedOffering takes its values by position in the order network entry method, speed,
     * weight, size, so its parameter order must match. Collection details are sent only when init
     * found a courier-collection method. A null value gives a null parcelValuePence.
     */
    fun toCustomerRequest(): CustomerQuoteRequest {
        val selectedOffering = CustomerQuoteRequest.SelectedOffering(
                userSelectedNetworkEntryMethod,
                userSelectedSpeedOfService,
                userSelectedWeightBand,
                userSelectedSizeBand
        )
        return CustomerQuoteRequest(
                fromPostcode = from.address.postcode,
                toPostcode = to.address.postcode,
                selectedOffering = selectedOffering,
                selectedAddons = userSelectedAddOns,
                recipientDetails = to.toDetailsTemplate(deliverySafePlace, deliveryInstructions),
                collectionDetails = collectionsDetails,
                collectionDate = collectionDate?.format(TemporalFormat.QUOTE_DATE),
                returnDetails = from.toDetailsTemplate(),
                parcelValuePence = value?.toPence(),
                parcelContents = contents,
                videoReference = videoReference)
    }

    /**
     * The quote is ordered alone as a one-element id list. The billing details are completed from
     * the sender's addressee, not the recipient's.
     */
    fun toOrderRequest(firstName: String, lastName: String, payment: PaymentResult): OrderRequest {
        // Any non-success payment sends an empty token and masked PAN, and the order is still
        // built.
        val card = if (payment is PaymentResult.SUCCESS) payment.cardToken.token else ""
        val last4Digits = if (payment is PaymentResult.SUCCESS) payment.cardToken.maskedPan else ""
        return OrderRequest(
                quoteIds = listOf(quoteId),
                billingInformation = BillingInformationTemplate(
                        paymentToken = card,
                        maskedPan = last4Digits,
                        firstName = firstName,
                        lastName = lastName
                ).fromAddressee(from))
    }

    /**
     * Enroll stage of 3DS2. It carries the reference id; the transaction id follows at the validate
     * stage.
     */
    fun toOrder3DS2RequestEnroll(firstName: String, lastName: String, payment: PaymentResult, referenceId: String): OrderRequest3ds2 {
        // The token and masked PAN fall back the same way as in toOrderRequest. This stage marks
        // the request MOBILE_ENROLL and attaches the reference id.
        val card = if (payment is PaymentResult.SUCCESS) payment.cardToken.token else ""
        val last4Digits = if (payment is PaymentResult.SUCCESS) payment.cardToken.maskedPan else ""
        return OrderRequest3ds2(
                quoteIds = listOf(quoteId),
                billingInformation = BillingInformationTemplate(
                        paymentToken = card,
                        maskedPan = last4Digits,
                        firstName = firstName,
                        lastName = lastName,
                        authenticationType = "MOBILE_ENROLL",
                        authenticationReferenceId = referenceId)
                        .fromAddressee(from)
        )
    }

    /**
     * The validate stage sends authenticationType VALIDATE with the transaction token as
     * authenticationTransactionId. Unlike the enroll call, it does not pass quoteIds.
     */
    fun toOrder3DS2RequestValidate(firstName: String, lastName: String, payment: PaymentResult, token: String): OrderRequest3ds2 {
        val card = if (payment is PaymentResult.SUCCESS) payment.cardToken.token else ""
        val last4Digits = if (payment is PaymentResult.SUCCESS) payment.cardToken.maskedPan else ""
        return OrderRequest3ds2(
                billingInformation = BillingInformationTemplate(
                        paymentToken = card,
                        maskedPan = last4Digits,
                        firstName = firstName,
                        lastName = lastName,
                        authenticationType = "VALIDATE",
                        authenticationTransactionId = token)
                        .fromAddressee(from)
        )
    }

    /**
     * The current quote's state is ignored. The result is built only from the response, so fields
     * like labelViewed and orderable take fromCustomerQuote's fixed values.
     */
    fun updateWithCustomerResponse(response: CustomerQuoteResponse): Quote {
        return fromCustomerQuote(response)
    }

    /**
     * This is true only when the id equals the fixed placeholder id kept in the companion object.
     */
    fun isInitialQuote(): Boolean {
        return quoteId == INITIAL_QUOTE_ID
    }

    /**
     * copy() is shallow, so the copy shares the same userSelectedAddOns list instance. Add-on
     * edits on either quote are therefore seen by both.
     */
    fun updateFromAddressee(addressee: Addressee): Quote {
        return copy(from = addressee)
    }

    fun updateToAddressee(addressee: Addressee): Quote {
        return copy(to = addressee)
    }

    fun updateContents(contents: String): Quote {
        return copy(contents = contents)
    }

    fun updateValue(value: String): Quote {
        return copy(value = value)
    }

    fun updateCollectionDate(date: DateTime): Quote {
        return copy(collectionDate = date)
    }

    fun clearCollectionDate(): Quote {
        return copy(collectionDate = null)
    }

    /**
     * This returns null when this quote already offers a courier-collection network entry method.
     * Otherwise it looks for a courier-collection product in the cache, and failing that it builds
     * a Product around NetworkEntryMethodField().getDummy(). A null cache goes straight to that
     * built Product.
     */
    fun getCourierCollectionFromCache(cachedProducts: List<Product>?): Product? {
        return if (networkEntryMethods.any { it.networkEntryMethod?.name?.isCourierCollection() == true }) {
            null
        } else {
            cachedProducts?.firstOrNull { isCollectionMethod(it) && it.networkEntryMethod?.networkEntryMethod?.name?.isCourierCollection() == true }
                    ?: Product("COLLECTION_METHOD", false, NetworkEntryMethodField().getDummy(), null)
        }
    }

    /**
     * This works the same way for next-day speed of service: null if one is already offered, else
     * the cached next-day service product, else a Product wrapping SpeedOfServiceField().dummy.
     */
    fun getNextDayFromCache(cachedProducts: List<Product>?): Product? {
        return if (speedOfServices.any { it.speedOfService?.name?.isNextDay() == true }) {
            null
        } else {
            cachedProducts?.firstOrNull { isService(it) && it.speedOfService?.speedOfService?.name?.isNextDay() == true }
                    ?: Product("SERVICE", false, null, null, SpeedOfServiceField().dummy)
        }
    }

    /**
     * This searches only compatibleAddons, whereas getAddon below searches every available
     * product.
     */
    fun addOnProduct(name: String?): AddonField? {
        return compatibleAddons.firstOrNull { it.addonProduct?.name == name }?.addonProduct
    }

    fun getAddon(addon: String?): Product? {
        return availableProducts.firstOrNull { it.addOn?.name == addon }
    }

    /**
     * The result is false when no compatible add-on has this name or when its isRequired is null.
     */
    fun isAddOnRequired(addOn: String): Boolean {
        return compatibleAddons.firstOrNull { it.addonProduct?.name == addOn }?.addonProduct?.isRequired
                ?: false
    }

    /**
     * Both cover names are removed, so no cover choice remains. Nothing happens when the selection
     * list is null.
     */
    fun clearSelectedCover() {
        userSelectedAddOns?.remove("Free Cover")
        userSelectedAddOns?.remove("Cover")
    }

    fun clearAddons() {
        userSelectedAddOns?.clear()
    }

    /**
     * The result is true only when exactly one of the two cover products exists and it is the free
     * one. Example: with both "Free Cover" and "Cover" available, the size is 2 and the result is
     * false.
     */
    fun isFreeCoverOnly(): Boolean {
        val covers = getCoverProducts()
        return covers.size == 1 && covers.any { it.addonProduct?.name?.isFreeCover() == true }
    }

    /**
     * A null band clears the choice. None of the four setters refresh the derived fields such as
     * isWeightSelected or selectedWeightBand.
     */
    fun updateQuoteWithSpeedOfService(band: SpeedOfServiceField?) {
        userSelectedSpeedOfService = band?.speedOfService?.name
    }

    fun updateQuoteWithWeightBand(band: WeightBandField?) {
        userSelectedWeightBand = band?.weightBand?.name
    }

    fun updateQuoteWithNetworkMethod(method: NetworkEntryMethodField?) {
        userSelectedNetworkEntryMethod = method?.networkEntryMethod?.name
    }

    fun updateQuoteWithSizeBand(size: SizeBandField?) {
        userSelectedSizeBand = size?.sizeBand?.name
    }

    /**
     * The comparison is case-sensitive and null-safe. Example: when the current value is "X",
     * passing "X" clears it to null and passing "Y" sets "Y". When both are null,
     * null.equals(null) is true, so the value stays null.
     */
    fun toggleSpeedOfService(service: String?) {
        userSelectedSpeedOfService =
                when (userSelectedSpeedOfService.equals(service, ignoreCase = false)) {
                    true -> null
                    else -> service
                }
    }

    /**
     * Selecting an add-on that is already chosen removes it. Adding a cover first removes every
     * cover name found among the available products, so at most one cover stays selected. Example:
     * with ["Cover"] selected, adding a cover named "Free Cover" leaves ["Free Cover"]. Nothing
     * happens when the name or the selection list is null.
     */
    fun updateQuoteWithAddon(addon: AddonField?) {
        val coverNames = availableProducts.filter { isCover(it) }.map { it.addOn?.name }
        addon?.name.apply {
            if (this != null) userSelectedAddOns?.let { addOns ->

                if (addOns.contains(this)) {
                    addOns.remove(this)
                } else {
                    if (addon?.isCover == true) {
                        addOns.removeAll(coverNames)
                    }
                    addOns.add(this)
                }

            }
        }
    }

    /**
     * The result is null until a weight band name is chosen. Missing contents and category become
     * empty strings and a missing value becomes "0.0".
     */
    fun parcelType(): ParcelType? {
        return userSelectedWeightBand?.let { weight ->
            ParcelType(null, contents
                    ?: "", selectedWeightProduct?.category
                    ?: "", weight, value ?: "0.0")
        }
    }

    val parcelValue: Double
        get() {
            return value?.toDouble() ?: 0.0
        }

    /**
     * Collection details, the sender's details plus the collection instructions, are produced only
     * for courier collection, using the flag set in init.
     */
    private val collectionsDetails: Details?
        get() {
            return if (isCourierCollection) {
                return from.toDetailsTemplate(collectionInstructions)
            } else {
                null
            }
        }

    fun clearSelectedNetworkEntryMethod() {
        this.userSelectedNetworkEntryMethod = null
    }

    fun clearSelectedSizeBand() {
        this.userSelectedSizeBand = null
    }

    fun clearSelectedSpeedOfService() {
        this.userSelectedSpeedOfService = null
    }

    /**
     * The false here is only a starting value. init is declared below these fields and runs after
     * their initializers, so it overwrites them.
     */
    var hasValidValue: Boolean = false
    var isCourierCollection: Boolean = false
    var isParcelshopDropoff: Boolean = false

    /**
     * MutableList.remove drops only the first matching entry.
     */
    fun removeAddon(addOn: String) {
        userSelectedAddOns?.remove(addOn)
    }

    /**
     * Fields declared without an initializer must be assigned in init before construction
     * finishes, which init does.
     */
    var weights: List<WeightBandField>

    var selectedWeightBand: WeightBandField? = null

    var selectedWeightProduct: Product? = null

    var speedOfServices: List<SpeedOfServiceField>

    var selectedSpeedOfService: SpeedOfServiceField? = null

    var sizeBands: List<SizeBandField>

    var selectedSizeBand: SizeBandField? = null

    var networkEntryMethods: List<NetworkEntryMethodField>

    var selectedNetworkEntryMethod: NetworkEntryMethodField? = null

    var compatibleAddons: List<Product>

    var compatibleSpeedOfServices: List<String>

    var compatibleNetworkEntryMethod: List<String>

    /**
     * The list holds at most two products, with "Free Cover" first, and drops either one that is
     * not available.
     */
    private fun getCoverProducts(): List<Product> {
        return listOfNotNull(getAddon("Free Cover"), getAddon("Cover"))
    }

    /**
     * The check uses a fixed add-on name by default and gives false when there is no selection
     * list.
     */
    fun isSelectedAddon(name: String = "Hermes Play"): Boolean {
        return userSelectedAddOns?.contains(name) ?: false
    }

    /**
     * For each named compatible add-on, every add-on listed in its restrictions is dropped from
     * the selection. The map calls are used only for their side effects.
     */
    fun clearRestrictions(names: List<String>) {
        names.map {
            addOnProduct(it)?.restrictions?.map {
                it.addonName?.let { userSelectedAddOns?.remove(it) }
            }
        }
    }

    var isWeightSelected: Boolean = false
    var isSpeedSelected: Boolean = false
    var isMethodSelected: Boolean = false
    var isSizeSelected: Boolean = false
    var isPostable: Boolean = false
    var isNextDay: Boolean = false
    var isStandard: Boolean = false
    var isNextDayAvailable: Boolean = false
    var standard: Product? = null
    var nextDay: Product? = null
    var addOnSelected: Boolean = false
    var hasProducts: Boolean = false
    var nextDayName: String? = null
    var currentSpeedOfService: String = ""
    var hasSelectedCover: Boolean = false
    var playAddOn: AddonField? = null
    var selectedPlayAddOn: AddonField? = null
    var postableAvailable: Boolean = false

    /**
     * These values are computed once per construction, and the order matters: compatibleAddons is
     * set before playAddOn filters it, and playAddOn before selectedPlayAddOn reads it.
     */
    init {
        hasProducts = availableProducts.isNotEmpty()
        hasValidValue = parcelValue > 0.0
        isWeightSelected = !userSelectedWeightBand.isNullOrEmpty()
        isSpeedSelected = !userSelectedSpeedOfService.isNullOrEmpty()
        isMethodSelected = !userSelectedNetworkEntryMethod.isNullOrEmpty()
        isSizeSelected = !userSelectedSizeBand.isNullOrEmpty()
        isCourierCollection = userSelectedNetworkEntryMethod?.isCourierCollection() ?: false
        isParcelshopDropoff = userSelectedNetworkEntryMethod?.isParcelshopDropoff() ?: false
        isPostable = userSelectedSizeBand?.isPostable() ?: false
        isNextDay = userSelectedSpeedOfService?.isNextDay() ?: false
        isStandard = userSelectedSpeedOfService?.isStandard() ?: false
        isNextDayAvailable = availableProducts.any { it.isNextDay }
        standard = availableProducts.firstOrNull { it.isStandard }
        nextDay = availableProducts.firstOrNull { it.isNextDay }
        addOnSelected = userSelectedAddOns?.isNotEmpty() ?: false
        weights = availableProducts.mapNotNull { it.weightBand }
        // The match is by name. With no weight band selected, null == null matches the first
        // product that has no weight band, and that product's weightBand is null, so the result is
        // null.
        selectedWeightBand = availableProducts.firstOrNull { it.weightBand?.weightBand?.name == userSelectedWeightBand }?.weightBand
        // This uses the product's selected flag from the response, not userSelectedWeightBand, so
        // the two can differ after updateQuoteWithWeightBand.
        selectedWeightProduct = availableProducts.firstOrNull { isWeight(it) && it.selected }
        speedOfServices = availableProducts.mapNotNull { it.speedOfService }
        selectedSpeedOfService = availableProducts.firstOrNull { it.speedOfService?.speedOfService?.name == userSelectedSpeedOfService }?.speedOfService
        sizeBands = availableProducts.mapNotNull { it.sizeBand }
        selectedSizeBand = availableProducts.firstOrNull { it.sizeBand?.sizeBand?.name == userSelectedSizeBand }?.sizeBand
        nextDayName = nextDay?.speedOfService?.speedOfService?.name
        currentSpeedOfService = userSelectedSpeedOfService.orEmpty()
        // Every product of a category carries the full list of compatible names for that category,
        // so the first service product's list stands for all of them. The same holds for the
        // network entry line below.
        compatibleSpeedOfServices = availableProducts.firstOrNull { isService(it) }?.compatible ?: emptyList()
        networkEntryMethods = availableProducts.mapNotNull { it.networkEntryMethod }
        selectedNetworkEntryMethod = availableProducts.firstOrNull { it.networkEntryMethod?.networkEntryMethod?.name == userSelectedNetworkEntryMethod }?.networkEntryMethod
        compatibleNetworkEntryMethod = availableProducts.firstOrNull { isCollectionMethod(it) }?.compatible ?: emptyList()
        compatibleAddons = availableProducts.filter { it.isCompatibleAddon }
        hasSelectedCover = userSelectedAddOns?.contains("Free Cover") == true || userSelectedAddOns?.contains("Cover") == true
        // selectedPlayAddOn below keeps this add-on only when its name is in the selection.
        playAddOn = compatibleAddons.filter { isVideo(it) }.firstOrNull { it.addOn?.addonType.equals("Magic Media") }?.addOn
        selectedPlayAddOn = if (isSelectedAddon(playAddOn?.name ?: "")) playAddOn else null
        postableAvailable = userSelectedWeightBand?.isPostableAvailable() ?: false

    }

    companion object {
        private const val INITIAL_QUOTE_ID = "temp quote for initial send UI"

        /**
         * Products are appended in a fixed order: network entry methods, size bands, speeds,
         * weight bands, then add-ons. Each product gets its category's full compatible-name list
         * and its own selected flag. Products for which fromResponse returns null are skipped.
         */
        private fun createProductsFromCustomerQuote(response: CustomerQuoteResponse): List<Product> {
            val allProducts = mutableListOf<Product>()
            response.networkEntryMethod.compatible.map { field ->
                Product().fromResponse(field, compatible = response.networkEntryMethod.compatible.mapNotNull { compat -> compat.networkEntryMethod?.name
                }, selected = response.networkEntryMethod.isSelected(field))?.let { allProducts.add(it) }
            }
            response.sizeBand.compatible.map { field ->
                Product().fromResponse(field, compatible = response.sizeBand.compatible.mapNotNull { compat -> compat.sizeBand?.name
                }, selected = response.sizeBand.isSelected(field))?.let { allProducts.add(it) }
            }
            response.speedOfService.compatible.map { field ->
                Product().fromResponse(field, compatible = response.speedOfService.compatible.mapNotNull { compat -> compat.speedOfService?.name
                }, selected = response.speedOfService.isSelected(field))?.let { allProducts.add(it) }
            }
            response.weightBand.compatible.map { field ->
                Product().fromResponse(field, compatible = response.weightBand.compatible.mapNotNull { compat -> compat.weightBand?.name
                }, selected = response.weightBand.isSelected(field))?.let { allProducts.add(it) }
            }

            // This gathers restriction names across all compatible add-ons, in response order, and
            // may contain repeats.
            val addonRestrictions = response.addons.compatible.map { addOns -> addOns.restrictions }.flatMap { restriction -> restriction.orEmpty() }.map { addOns -> addOns.addonName }
            val addonsList = response.addons.compatible.toMutableList()

            // Addons named in a restriction are moved to the front of the list
            addonRestrictions.forEach { name ->
                val specifiedAddon = addonsList.firstOrNull { addOn -> addOn.name == name }
                // Each move inserts at index 0, so the last restricted name processed ends up
                // first. Example: restrictions [A, B] give the order B, A, then the rest. Names
                // that match no add-on are ignored.
                if (specifiedAddon != null) {
                    addonsList.remove(specifiedAddon)
                    addonsList.add(0, specifiedAddon)
                }
            }

            // The add-on compatible-name list follows the reordered list, not the response order.
            addonsList.map { addons ->

                Product().fromResponse(addons, addonsList.mapNotNull { compat -> compat.name
                }, selected = response.addons.isSelected(addons))?.let { allProducts.add(it) }
            }

            return allProducts.filterNotNull()
        }

        /**
         * A name is returned only if some compatible weight band is marked selected. Otherwise the
         * result is null even when response.weightBand.selected is set. The size, method and speed
         * helpers below follow the same rule.
         */
        private fun selectedWeight(response: CustomerQuoteResponse): String? {
            return if (response.weightBand.compatible.any { response.weightBand.isSelected(it) }) {
                response.weightBand.selected?.name
            } else {
                null
            }
        }

        private fun selectedSize(response: CustomerQuoteResponse): String? {
            return if (response.sizeBand.compatible.any { response.sizeBand.isSelected(it) }) {
                response.sizeBand.selected?.name
            } else {
                null
            }
        }

        /**
         * Duplicate names are skipped and response order is kept.
         */
        private fun selectedAddons(response: CustomerQuoteResponse): MutableList<String> {
            val addons = mutableListOf<String>()
            response.addons.compatible.forEach { field ->
                if (response.addons.isSelected(field)) {
                     field.name?.let { if (!addons.contains(it) ) addons.add(it) }
                }
            }
            return addons
        }

        private fun selectedMethod(response: CustomerQuoteResponse): String? {

            return if (response.networkEntryMethod.compatible.any { response.networkEntryMethod.isSelected(it) }) {
                response.networkEntryMethod.selected?.name
            } else {
                null
            }
        }

        private fun selectedSpeed(response: CustomerQuoteResponse): String? {
            return if (response.speedOfService.compatible.any { response.speedOfService.isSelected(it) }) {
                response.speedOfService.selected?.name
            } else {
                null
            }
        }

        /**
         * Response errors are only logged, and a Quote is still built. Fields the response does
         * not carry are fixed: allowSafePlace, orderable, labelViewed and complete are false,
         * expiryDate is now and selectedProducts is empty. lastUpdated falls back to now and cost
         * falls back to 0.0.
         */
        fun fromCustomerQuote(response: CustomerQuoteResponse): Quote {
            val errors = response.errors
            if (!errors.isNullOrEmpty()) {
                // One log line is written per error, and map is used only for its side effect.
                errors.map { Timber.e("#### Quote response error: ${it.message}") }
            }
          return Quote(
                        quoteId = response.id,
                        to = response.recipientDetails.toAddressee(),
                        from = response.returnDetails.toAddressee(),
                        contents = response.parcelContents,
                        value = response.parcelValuePence.penceToString,
                        cost = response.totalPrice?.priceIncludingVatPence?.getPenceToDouble()
                                ?: 0.0,
                        deliveryInstructions = response.recipientDetails.specialInstructions,
                        deliverySafePlace = response.recipientDetails.preferredSafePlace,
                        collectionDate = response.collectionDate.toTimeDate(),
                        collectionInstructions = response.collectionDetails?.preferredSafePlace
                                ?: "",
                        videoReference = response.videoReference,
                        allowSafePlace = false,
                        orderable = false,
                        expiryDate = DateTime.now(),
                        selectedProducts = emptyList(),
                        lastUpdated = response.updatedAt.toTimeDate() ?: DateTime.now(),
                        labelViewed = false,
                        availableProducts = createProductsFromCustomerQuote(response),
                        complete = false,
                        userSelectedNetworkEntryMethod = selectedMethod(response),
                        userSelectedSizeBand = selectedSize(response),
                        userSelectedSpeedOfService = selectedSpeed(response),
                        userSelectedWeightBand = selectedWeight(response),
                        userSelectedAddOns = selectedAddons(response))
        }
    }
}
