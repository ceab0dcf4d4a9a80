/*
 * Declares fetches of two separate safe place lists, one for returns and one for diversions.
 */
package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.templates.DiversionsSafePlacesTemplate
import com.elderex.hercules.data.templates.ReturnsSafePlacesTemplate

import io.reactivex.Single

interface DiversionApiManager {
    fun getReturnsSafePlaces(): Single<ReturnsSafePlacesTemplate>
    fun getDiversionSafePlaces(): Single<DiversionsSafePlacesTemplate>
}
