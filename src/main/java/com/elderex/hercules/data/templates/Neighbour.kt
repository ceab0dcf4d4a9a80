/*
 * Pairs a neighbour's name with their delivery address template; both are non-null.
 */
package com.elderex.hercules.data.templates

class Neighbour constructor(
    val deliveryAddress: AddressTemplate,
    val name: String
)
