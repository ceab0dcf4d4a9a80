/*
 * An exception carrying a possibly null video url for whichever handler catches it.
 */
package com.elderex.hercules.data.managers

class BrandVideoException(val url: String?) : Exception()
