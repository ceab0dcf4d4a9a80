package com.elderex.licenses

import com.elderex.baseapp.arch.NavHandler

/**
 * {@link NavHandler} for the Licenses display screen.
 */
class LicenseNavMenuHandler: NavHandler() {
  /**
   * This tag identifies the Licenses screen to the NavHandler base class.
   */
  override val tag = "License"
}
