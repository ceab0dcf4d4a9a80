/*
 * An exception carrying a possibly null hls string for whichever handler catches it.
 */
package com.elderex.hercules.data.managers

class BrandVideoExceptionHls(val hls: String?) : Exception()
