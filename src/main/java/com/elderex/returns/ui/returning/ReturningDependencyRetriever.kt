/*
 * Holds the state of one returns flow as a process-wide singleton, so that screens can share it.
 * Screens write into it through setupQuote and updateQuote, updateItemToReturn,
 * updateLatestAddress, setRetailer and updateReturnsWithActive. Later screens read values derived
 * from that state: analytics bundles, totals, flags and request bodies. Nearly every getter is
 * computed on each read from the current quote or from the item selections, so it reflects the
 * latest update. reset() must run between flows; otherwise selections, quotes and addresses carry
 * over.
 */
package com.elderex.returns.ui.returning

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.elderex.baseapp.utils.extensions.isCourierCollection
import com.elderex.baseapp.utils.extensions.isStandard
import com.elderex.hercules.data.model.ContentsReturnDetails
import com.elderex.hercules.data.model.OrderDetail
import com.elderex.hercules.data.model.OrderDetailViewModel
import com.elderex.hercules.data.model.ParcelContents
import com.elderex.hercules.data.model.ReturnItem
import com.elderex.hercules.data.model.ReturnOrder
import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.hercules.data.model.ReturnsOrderCollectionDetails
import com.elderex.hercules.data.model.UserAccount
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.returns.data.AddressHolder
import com.elderex.returns.data.CollectionInformation
import com.elderex.returns.data.CollectionInformationHolder
import com.elderex.returns.data.OrderInformationHolder
import com.elderex.returns.data.QuoteDetailsHolder
import com.elderex.returns.data.ReturnsDetailsHolder
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.data.model.EntryMethod
import com.elderex.returns.data.model.Price
import com.elderex.returns.data.model.Quote
import com.elderex.returns.data.model.QuoteCollectionDetails
import com.elderex.returns.data.model.QuoteRequestBody
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.collectiondetails.CollectionDateFormatter
import com.elderex.returns.ui.collectiondetails.CollectionDateFormatterImpl
import com.elderex.returns.ui.returning.whatsinsidethebox.orderdetails.OrderDetailsPresenter
import io.reactivex.subjects.BehaviorSubject

object ReturningDependencyRetriever {
    /**
     * The holders are created on first access and are never replaced; reset() clears their
     * contents instead.
     */
    internal val addressHolder: AddressHolder by lazy { AddressHolder() }
    internal val returnDetailsHolder: ReturnsDetailsHolder by lazy { ReturnsDetailsHolder() }
    internal val orderInformationHolder: OrderInformationHolder by lazy { OrderInformationHolder() }
    internal val collectionInformationHolder: CollectionInformationHolder by lazy { CollectionInformationHolder() }
    internal val quoteDetailsHolder: QuoteDetailsHolder by lazy { QuoteDetailsHolder() }
    /**
     * Summed quantity per order key, written by putSelectedItemsIntoMap and read through
     * getSelectedItems; a null key is stored as "".
     */
    private var mapSelectedItems = HashMap<String, Int>()

    private val collectionDateFormatter: CollectionDateFormatter = CollectionDateFormatterImpl()

    /**
     * setDefaultReasons copies this list into witbReturnReasons.
     */
    private val witbDefaultReturnReasons = listOf(
        "Too big",
        "Too small", "Faulty / poor quality", "Don't like", "Colour", "Not as shown on website",
        "Incorrect item received", "Arrived too late", "Ordered for choice / multiple sizes", "Fabric / material", "Other"
    )
    var witbReturnReasons = emptyList<String>()
    var selectType: OrderDetailsPresenter.Companion.WITBReferenceType = OrderDetailsPresenter.Companion.WITBReferenceType.None
    /**
     * Maps an order key ("" for a null key) to its selected items. Each updateItemToReturn call
     * replaces that key's list, and getSelectedOrders flattens every list.
     */
    var itemsToReturn = HashMap<String, List<WITBSelectItem>>()
    var witbReturnsOrder: ParcelContents? = null
    var witbEmail: String? = null
    internal var retailer: Retailer? = null
        private set

    var packagelessSelected: Boolean = false

    /**
     * Built afresh on each read and null when there is no quote. filterNotNull drops quote parts
     * that have no bundle, so the items array can be empty.
     */
    val eCommerceBundle: Bundle? get() = quote?.let { quote ->
        val eCommerceBundles = listOf(
            quote.sizeBand.eCommerceBundle,
            quote.networkEntryMethod.eCommerceBundle,
            quote.speedOfService.eCommerceBundle,
            quote.weightBand.eCommerceBundle,
            quote.addons.eCommerceBundle
        ).filterNotNull().toTypedArray()

        Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "RETURNS")
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, eCommerceBundles)
        }
    }

    /**
     * Same items as eCommerceBundle, plus currency and value. For example, 1299 pence becomes
     * 12.99.
     */
    val eCommerceBundleWithPrice: Bundle? get() {
        return quote?.let { quote ->
            val eCommerceBundles = listOf(
                quote.sizeBand.eCommerceBundle,
                quote.networkEntryMethod.eCommerceBundle,
                quote.speedOfService.eCommerceBundle,
                quote.weightBand.eCommerceBundle,
                quote.addons.eCommerceBundle
            ).filterNotNull().toTypedArray()

            Bundle().apply {
                putString(FirebaseAnalytics.Param.CURRENCY, "GBP")
                putDouble(FirebaseAnalytics.Param.VALUE, quote.totalPrice.priceIncludingVatPence / 100.toDouble()) // ie the total price incl. vat in pounds
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "RETURNS")
                putParcelableArray(FirebaseAnalytics.Param.ITEMS, eCommerceBundles)
            }
        }
    }

    /**
     * Reads straight through to the holder, so updateQuote changes every quote-based getter below.
     */
    val quote: Quote? get() = quoteDetailsHolder.quote

    /**
     * True only when a quote exists and its compatible add-ons list is non-empty.
     */
    val hasAddOns: Boolean get() {
        val addOns = quote?.addons?.compatibles()
        return if (addOns != null) {
            addOns.isNotEmpty()
        } else {
            false
        }
    }

    val currentPrice: Price? get() {
        return quote?.totalPrice
    }

    val isPackageless: Boolean get() {
        // False when there is no quote or no add-ons; otherwise true if any compatible add-on is
        // packageless.
        return quote?.addons?.compatibles()?.any { it.isPackageLess } ?: false
    }

    private fun getSelectedOrders() = itemsToReturn.values.flatten()

    /**
     * Stores the quote as both the initial and the current quote. Later updateQuote calls change
     * only the current one, so initialQuote keeps the first quote offered.
     */
    fun setupQuote(quote: Quote) {
        quoteDetailsHolder.initialQuote = quote
        updateQuote(quote)
    }

    fun updateQuote(quote: Quote) {
        quoteDetailsHolder.quote = quote
    }

    /**
     * The address subject is replaced rather than cleared, so new subscribers get no stale
     * address; subscribers to the old subject keep it. witbEmail and selectType are left
     * unchanged.
     */
    fun reset() {
        returnDetailsHolder.entryMethod = EntryMethod.UNKNOWN
        returnDetailsHolder.returnDetails = null
        orderInformationHolder.reset()
        collectionInformationHolder.collectionInformation = null
        addressHolder.latestAddress = BehaviorSubject.create()
        quoteDetailsHolder.initialQuote = null
        quoteDetailsHolder.quote = null

        retailer = null
        mapSelectedItems = HashMap()

        witbReturnsOrder = null
        witbReturnReasons = emptyList()
        itemsToReturn = HashMap()

        packagelessSelected = false
    }

    /**
     * Loads an existing return back into the holders and returns its label details. With null
     * input it returns null and changes nothing. The !! operators throw a NullPointerException if
     * the PDF URL, QR code or reference code is missing.
     */
    fun updateReturnsWithActive(activeReturns: ActiveReturns?): ReturnsLabelDetails? {
        var currentReturn: ReturnsLabelDetails? = null
        activeReturns?.also {
            currentReturn = ReturnsLabelDetails(
                pdfUrl = activeReturns.labelPdfUrl!!,
                qrCode = activeReturns.qrCodeRaw!!,
                referenceCode = activeReturns.referenceCode!!,
                barcode = activeReturns.barcode
            ) //all of these should be valid when this is called
            returnDetailsHolder.returnDetails = currentReturn
            packagelessSelected = activeReturns.isPackageless

            // returns created before the paid returns release are mapped by their return type
            if (!activeReturns.createdBeforePaidReturnsRelease()) {
                // If a return created before that release matches neither check below, entryMethod
                // keeps its previous value.
                returnDetailsHolder.entryMethod = EntryMethod.toEnum(activeReturns.networkEntryMethod)
            } else if (activeReturns.isACourierCollectionReturnCreatedBeforePaidReturnsRelease()) {
                returnDetailsHolder.entryMethod = EntryMethod.COURIER_COLLECTION
            } else if (activeReturns.isAParcelShopReturnCreatedBeforePaidReturnsVersionRelease()) {
                returnDetailsHolder.entryMethod = EntryMethod.PARCELSHOP_DROP_OFF
            }

            // The order reference is overwritten only when the return carries one.
            activeReturns.orderNumber?.let { orderReference ->
                orderInformationHolder.orderReference = orderReference
            }
            val collectionAddress = activeReturns.collectionAddress
            val collectionDate = activeReturns.collectionDate
            val collectionPhone = activeReturns.collectionPhone
            // Collection data is stored only when address, date and phone are all present;
            // otherwise the previous collection information and address stay in place.
            if (null != collectionAddress && null != collectionDate && null != collectionPhone) {
                val addressTemplate = AddressTemplate.fromAddress(collectionAddress)
                val date = CollectionDatesTemplate.CollectionDate.fromDateTime(collectionDate)
                val addressText = AddressTemplate.fromAddress(collectionAddress).format()
                // Missing notes become an empty string, because CollectionInformation is given a
                // non-null instructions value here; a stored return keeps no safe place.
                val instructions = activeReturns.collectionNotes ?: ""
                val telephone = collectionPhone
                val collectionInformation =
                    CollectionInformation(date, addressText, telephone, "", instructions)
                addressHolder.latestAddress.onNext(addressTemplate)
                collectionInformationHolder.collectionInformation = collectionInformation
            }
        }
        return currentReturn
    }

    /**
     * Produces an empty item list when there is no WITB order or it has no orders.
     */
    fun convertOrderDetailListInSerializableModel(): OrderDetailViewModel {
        val orderDetailViewModel: ArrayList<OrderDetail> = ArrayList()
        witbReturnsOrder?.orders?.let { orders ->
            for (order in orders) {
                val orderDetail = OrderDetail(
                    ref1 = order.ref1, orderDate = order.orderDate, itemValue = order.getOrderPrice(),
                    allItemsReturned = order.allItemsReturned
                )
                orderDetailViewModel.add(orderDetail)
            }
        }
        return OrderDetailViewModel(items = orderDetailViewModel)
    }

    /**
     * Replaces any list already stored under this key. The !! throws if any item has no itemValue.
     */
    fun updateItemToReturn(keyRef: String?, items: List<ReturnOrder>) {
        val witbSelectItems = items.map { order ->
            WITBSelectItem(
                order.userQuantity, order.returnReason, order.orderItemId,
                order.itemValue!!
            )
        }.toList()
        itemsToReturn[keyRef ?: ""] = witbSelectItems
    }

    val selectedItemsQuantity: Int get() {
        // A userQuantity of 0 counts as one item. For example, quantities 0, 2 and 3 give 1 + 2 +
        // 3 = 6.
        return getSelectedOrders().fold(0) { acc, item -> acc + if (item.userQuantity == 0) 1 else item.userQuantity }
    }

    val selectedItemsPrice: Double get() {
        // itemValue is taken as pence and a quantity of 0 counts as 1. For example, 1500 × 2 + 999
        // × 1 = 3999, which returns 39.99.
        val totalPrice = getSelectedOrders().fold(0) { acc, item -> acc + item.itemValue * if (item.userQuantity == 0) 1 else item.userQuantity }
        return totalPrice.toDouble() / 100
    }

    fun putSelectedItemsIntoMap(keyRef: String?, sumUserQuantity: Int) {
        // Overwrites any earlier sum for the same key.
        mapSelectedItems[keyRef ?: ""] = sumUserQuantity
    }

    /**
     * Null, not false, when no WITB order is loaded.
     */
    val isSingleOrder get() = this.witbReturnsOrder?.isSingle()

    fun isWitb(): Boolean {
        return retailer?.isClientWITBEnabled ?: false
    }

    fun getNoItemsToReturn(): Boolean {
        return getSelectedOrders().isEmpty()
    }

    val telephoneNumber: String? get() {
        // An empty telephone number is reported as null, the same as a missing one.
        return if (!collectionInformationHolder.collectionInformation?.telephoneNumber.isNullOrEmpty()) collectionInformationHolder.collectionInformation?.telephoneNumber else null
    }

    /**
     * Empty string when no retailer is set.
     */
    val retailerId get() = retailer?.uniqueId ?: ""

    val quoteHasStandardSelected: Boolean get() {
        return quote?.sizeBand?.selected?.name?.isStandard() ?: false
    }

    /**
     * This is true whenever no quote or size band is selected, because quoteHasStandardSelected
     * returns false in those cases.
     */
    val isLarge: Boolean get() {
        return !quoteHasStandardSelected
    }

    val isCollection: Boolean get() {
        // False when there is no quote or no entry method is selected.
        return quote?.networkEntryMethod?.selected?.name?.isCourierCollection() ?: false
    }

    val selectedNetworkEntry: String get() {
        return quote?.networkEntryMethod?.selected?.name ?: ""
    }

    val selectedSizeBand: String get() {
        return quote?.sizeBand?.selected?.name ?: ""
    }

    /**
     * Returns at most one add-on name, and null instead of an empty list when none is selected.
     */
    private fun getSelectedAddOns(): List<String>? {
        quote?.addons?.selected?.name?.let {
            return listOf(it)
        }
        return null
    }


    /**
     * Collection details are included only when collection information is set, and their address
     * is null until an address has been emitted. Items with no orderItemId are sent with an empty
     * id. selectType decides whether the account reference or ref1 is filled.
     */
    fun createContentsReturnDetails(first : String?, last: String?): ContentsReturnDetails {
        val orderCollectionDetails = collectionInformationHolder.collectionInformation?.let { collectionInformation ->
            val address = addressHolder.latestAddress.value?.let {
                AddressTemplate.toReturnsAddressTemplate(it)
            }
            ReturnsOrderCollectionDetails(
                address = address,
                collectionDate = collectionDateFormatter.formatCollectionForPostReturns(collectionInformation.collectionDate),
                firstName = first,
                lastName = last,
                specialInstructions = collectionInformation.safePlace,
                telephoneNumber = collectionInformation.telephoneNumber
            )
        }

        val orders = getSelectedOrders().map {
            ReturnItem(
                itemId = it.orderItemId ?: "",
                quantity = it.userQuantity,
                null,
                returnReason = it.returnReason
            )
        }

        return ContentsReturnDetails(accountRef = getAccountReference(),
                null,
                null,
                null,
                collectionDetails = orderCollectionDetails,
                customerEmail = witbEmail,
                quoteId = quote?.id,
                ref1 = getRef1(),
            returnItems = orders )
    }

    fun updateLatestAddress(template: AddressTemplate) {
        // Emits to the subject current at call time; after reset() that is the new subject.
        addressHolder.latestAddress.onNext(template)
    }

    /**
     * For Ref2 this returns the WITB account reference, or null when it is empty; for every other
     * type it returns null.
     */
    private fun getAccountReference() = if (isAccountReference()) {
        witbReturnsOrder?.accountRef?.let {
            if (it.isNotEmpty()) witbReturnsOrder?.accountRef else null
        }
    } else null

    /**
     * Non-Ref2 types use the first order's ref1. Together with getAccountReference, at most one of
     * the two is non-null.
     */
    private fun getRef1() = if (!isAccountReference()) witbReturnsOrder?.orders?.first()?.ref1 else null

    private fun isAccountReference(): Boolean {
        return selectType == OrderDetailsPresenter.Companion.WITBReferenceType.Ref2
    }

    /**
     * Collection details are null until an address has been emitted. addressLine6 is always null,
     * and the names come from the user, so a null user sends no names.
     */
    fun createQuoteRequestBodyWithDetails(user: UserAccount?,
                                          telephone: String?,
                                          safePlace: String?,
                                          instructions: String?): QuoteRequestBody {
        val contents = addressHolder.latestAddress.value?.let { latest ->
            val collection = AddressTemplate.toReturnsAddressTemplate(latest)
            QuoteCollectionDetails(
                addressLine1 = collection.line1,
                addressLine2 = collection.line2,
                addressLine3 = collection.line3,
                addressLine4 = collection.line4,
                addressLine5 = collection.line5,
                addressLine6 = null,
                firstName = user?.firstName,
                lastName = user?.lastName,
                postcode = collection.postCode,
                preferredSafePlace = safePlace,
                specialInstructions = instructions,
                telephoneNumber = telephone
            )
        }
        return QuoteRequestBody(
                networkEntryMethod = selectedNetworkEntry,
                sizeBand = selectedSizeBand,
                collectionDetails = contents,
                selectedAddons = getSelectedAddOns()
        )
    }

    fun getSelectedItems(): HashMap<String, Int> {
        // Returns the stored map itself, so changes made by the caller change this state until
        // reset() replaces the map.
        return mapSelectedItems
    }

    fun setDefaultReasons() {
        // Assigns the default list instance itself; witbReturnReasons is reassigned, never
        // mutated.
        witbReturnReasons = witbDefaultReturnReasons
    }

    fun setRetailer(retailer: Retailer?) {
        this.retailer = retailer
    }

}
