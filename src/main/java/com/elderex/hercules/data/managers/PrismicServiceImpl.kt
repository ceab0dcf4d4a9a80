/*
 * Implements PrismicManager around a PrismicService, which defaults to the instance held by
 * ApiModule; the class adds no members of its own.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.data.api.PrismicService
import com.elderex.hercules.data.managers.contracts.PrismicManager

class PrismicServiceImpl(
  private val prismicService: PrismicService = ApiModule.prismicService
) : PrismicManager {

  companion object

}
