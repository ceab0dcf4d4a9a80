/*
 * Exposes a watch stream of Boolean values that subscribers observe over time.
 */
package com.elderex.hercules.data.managers.contracts

import io.reactivex.Observable

interface RxConnectivity {
    fun watch(): Observable<Boolean>
}
