/*
 * Implements a contract with no members, holding an ElneViaService that defaults to ApiModule's
 * instance so callers can inject another.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.data.api.ElneViaService
import com.elderex.hercules.data.managers.contracts.What3WordspApiManager

class ElneViaApiManagerImpl(
    private val elneViaService: ElneViaService = ApiModule.elneviaService
) : What3WordspApiManager {

}
