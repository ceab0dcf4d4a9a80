package com.elderex.hercules.data.api

import com.elderex.hercules.data.model.UserAccount
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * Account service for interacting with the user account api
 */
interface AccountService {

    /**
     * Gets the user account details.
     *
     */
    @GET("/enterprise-user-account-api/v1/users/{userId}")
    fun getAccountDetails(@Path("userId") userId: String): Single<UserAccount>

    /**
     * Update the user account details.
     *
     */
    @PATCH("/enterprise-user-account-api/v1/users/{userId}")
    fun updateAccountDetails(@Path("userId") userId: String, @Body userRequest: UserAccount): Single<Response<Void>>

    /**
     * Delete an account
     *
     */
    @DELETE("/enterprise-user-account-api/v1/user")
    fun deleteAccountDetails(): Single<Response<Void>>
}
