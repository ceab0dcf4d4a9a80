package com.elderex.hercules.data.api

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * User service for interacting with the user api
 */
interface UserService {

    /**
     * The leading slash makes this path replace any path in the base URL rather than append to it.
     */
    @POST("/enterprise-user-account-api/v1/users/{userId}/resend_verification_email")
    fun resendVerificationViaHermes(@Path("userId") userId: String): Single<Response<Void>>

}
