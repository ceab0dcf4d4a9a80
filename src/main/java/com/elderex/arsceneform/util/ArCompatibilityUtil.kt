package com.elderex.arsceneform.util

import android.content.Context
import com.google.ar.core.ArCoreApk
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

/**
 * Utility class used to check Google Play Services for AR (aka ARCore) support.
 */
class ArCompatibilityUtil(private val context: Context) : ARCompatabilityUtilManager {
    enum class ArAvailability {
        RETRY,
        SUPPORTED,
        UNSUPPORTED
    }
    enum class ArAvailable {
        RETEST,
        SUPPORTED,
        UNSUPPORTED
    }
    enum class ArCoreInstalled {
        RETEST,
        INSTALLED,
        NOT_INSTALLED
    }

    /**
     * Emits exactly one SUPPORTED or UNSUPPORTED value, then completes; transient RETRY results
     * are retried every 200 ms without limit.
     */
    override fun checkArAvailability(): Flowable<ArAvailability> {
        // Perform initial check
        return Flowable.fromCallable { getArAvailability() }
            // If we get the result RETRY, wait 200ms and then repeat the check.
            .flatMap {
                if (it == ArAvailability.RETRY) {
                    Flowable.timer(DELAY, TimeUnit.MILLISECONDS)
                        .map { _ -> it }
                } else {
                    Flowable.just(it)
                }
            }
            .repeat()
            // Stop retrying when we're either supported or unsupported.
            .takeUntil { it != ArAvailability.RETRY }
            // Drop the RETRY values so that only the final result is emitted.
            .filter { it != ArAvailability.RETRY }
    }

    override fun getArAvailability(): ArAvailability {
        val availability = ArCoreApk.getInstance().checkAvailability(context)
        return when {
            // Transient is checked first because a transient result is neither supported nor
            // unsupported yet.
            availability.isTransient -> ArAvailability.RETRY
            availability.isSupported -> ArAvailability.SUPPORTED
            else -> ArAvailability.UNSUPPORTED
        }
    }

    private companion object {
        const val DELAY = 200L
    }
}
