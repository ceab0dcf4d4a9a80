/*
 * Supplies one lazily created location helper and one address manager.
 */
package com.elderex.address.arch

import com.elderex.baseapp.location.LocationHelpers

object AddressDataModule {

    val locationHelper:LocationHelpers by lazy { LocationHelpers() }
    val addressManager : AddressManager by lazy { AddressManagerImpl() }
}
