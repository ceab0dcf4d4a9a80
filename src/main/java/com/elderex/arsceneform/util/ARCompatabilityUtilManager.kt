package com.elderex.arsceneform.util

import com.elderex.arsceneform.util.ArCompatibilityUtil.ArAvailability
import io.reactivex.Flowable

/**
 * Callers poll through checkArAvailability or ask once through getArAvailability.
 */
interface ARCompatabilityUtilManager {

    /**
     * On each call, check whether AR features are available or not.
     *
     * [ArAvailability] is used to let the app know whether to expect `Try Again` responses, in other
     * words, the app should not set a delay for further checks unless there is a [ArAvailability.RETRY]
     * being emitted from this [Flowable]
     */
    fun checkArAvailability(): Flowable<ArAvailability>

    /*
     * Checks the current AR availability of the device once.
     */
    fun getArAvailability(): ArAvailability
}
