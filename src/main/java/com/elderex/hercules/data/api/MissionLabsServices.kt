package com.elderex.hercules.data.api

import com.elderex.hercules.data.model.MissionLabsDataUpdateDevice
import com.elderex.hercules.data.model.MissionLabsDeleteResponse
import com.elderex.hercules.data.model.MissionLabsRegisterCustomerProfile
import com.elderex.hercules.data.model.MissionLabsRegisterCustomerResponse
import com.elderex.hercules.data.model.MissionLabsRegisteredResponse
import com.elderex.hercules.data.model.MissionLabsUpdateResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Mission labs services for interacting with the Api's
 */
interface MissionLabsServices {

    /**
     * Registers a customer with Mission Labs
     */
    @POST("customerprofile")
    fun registerCustomerProfile(@Body records: Array<MissionLabsRegisterCustomerProfile>): Single<MissionLabsRegisterCustomerResponse>

    /**
     * Register device with MissionLabs
     */
    @GET("customerprofile/{email}/device/{token}")
    fun registerDevice(@Path("email") email: String, @Path("token") token: String): Single<MissionLabsRegisteredResponse>

    /**
     * Update a device to MissionLabs
     */
    @PUT("customerprofile/{email}/device")
    fun updateDevice(@Body body: MissionLabsDataUpdateDevice, @Path("email") id: String): Single<MissionLabsUpdateResponse>

    /**
     * Delete the device from Mission Labs
     */
    @DELETE("customerprofile/{email}/device/{token}")
    fun deleteDevice(@Path("email") email: String, @Path("token") token: String): Single<MissionLabsDeleteResponse>


}
