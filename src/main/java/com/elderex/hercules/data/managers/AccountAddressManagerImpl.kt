/*
 * Fetches, deletes and saves the user's My Places addresses through remote services. Each call
 * first resolves the Auth0 id from the token manager and only then issues its request, so a
 * failure there fails the whole call. Saving also fetches the account details, copies name, mobile
 * and email onto the address, and uploads it as a multipart form with an optional image.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.retrofit.ModelToMultiPartBodyBuilder
import com.elderex.hercules.data.api.AccountAddressService
import com.elderex.hercules.data.api.AccountService
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.hercules.data.managers.contracts.TokenManager
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.data.templates.MyPlacesAddressTemplate
import com.elderex.hercules.data.templates.MyPlacesAddressType
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import com.elderex.hercules.data.model.UserAccount

/**
 * Defaults come from the ApiModule and DataModule singletons; passing other instances replaces
 * them.
 */
class AccountAddressManagerImpl(
    private val tokenManager: TokenManager = ApiModule.tokenManager,
    private val accountService: AccountService = ApiModule.accountService,
    private val accountAddressService: AccountAddressService = ApiModule.accountAddressService,
    private val userManager: UserManager = DataModule.userManager,
    private val modelToMultiPartBodyBuilder: ModelToMultiPartBodyBuilder =
        ModelToMultiPartBodyBuilder()
) : AccountAddressManager {

    /**
     * Only home-type records are requested, together with the current email.
     */
    override fun getAddressesAndSafePlaces(): Single<List<MyPlacesAddressTemplate>> {

        return tokenManager.getAuth0Id().flatMap { userId ->
            accountAddressService.getAddressesAndSafePlaces(
                userId = userId,
                email = userManager.email(),
                addressType = MyPlacesAddressType.HOME.userAddressType)
        }
    }

    /**
     * A null addressRecordId is sent as an empty string. The service result is discarded, so
     * callers see only completion or error.
     */
    override fun deleteAddress(address: MyPlacesAddressTemplate): Completable {

        return tokenManager.getAuth0Id().flatMapCompletable { userId ->
            accountAddressService.deleteAddress(
                userId = userId,
                addressRecordId = address.addressRecordId.orEmpty(),
                addressRecordType = address.addressRecordType,
                email = userManager.email()
            )
                .toCompletable()
        }
    }

    override fun saveAddressAndSafePlaces(address: MyPlacesAddressTemplate, safePlaceImage: File?): Single<MyPlacesAddressTemplate> {

        // Runs the id lookup, the account fetch and the save strictly in sequence; the returned
        // template is whatever the save service answers.
        return tokenManager.getAuth0Id().flatMap { userId ->
            accountService.getAccountDetails(userId).flatMap { userAccount ->
                accountAddressService.saveAddressAndSafePlaces(
                    userId = userId,
                    body = createRequestBody(
                        address = backFillWithUserAccountDetails(address, userAccount),
                        safePlaceImage = safePlaceImage
                    )
                )
            }
        }
    }

    internal fun createRequestBody(address: MyPlacesAddressTemplate, safePlaceImage: File?) = modelToMultiPartBodyBuilder.provide(address).apply {
        safePlaceImage?.let {
            addFormDataPart(name = "image",
                filename = it.name,
                body = it.asRequestBody(contentType = "image/*".toMediaTypeOrNull()))
        }
    }.setType(MultipartBody.FORM).build()

    /**
     * Overwrites first name, last name, mobile and email with the account's values and keeps every
     * other field; a null account email becomes an empty string.
     */
    internal fun backFillWithUserAccountDetails(address: MyPlacesAddressTemplate, userAccount: UserAccount) =
        address.copy(
            firstName = userAccount.firstName,
            lastName = userAccount.lastName,
            mobile = userAccount.mobile, emailAddress = userAccount.email ?: ""
        )
}
