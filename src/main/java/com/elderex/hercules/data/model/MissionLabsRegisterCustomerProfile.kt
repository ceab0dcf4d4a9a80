package com.elderex.hercules.data.model

/**
 * One record of the customer profile registration body.
 */
data class MissionLabsRegisterCustomerProfile(val email: String)
