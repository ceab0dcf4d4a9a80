/*
 * Decides where startup goes while keeping the splash visible for a minimum time. startApp records
 * its arguments and stamps the start time, then chains two content downloads and the sign-in
 * check. Each step starts only after the previous one finishes, whether it succeeded or failed.
 * The sign-in outcome passes through a timing gate that either acts at once or waits, and then
 * calls openApp or openLoginContainer on the view.
 */
package com.elderex.hercules.ui.splash

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.returns.arch.ReturnsCMSContent
import com.elderex.tracking.arch.TrackingLookupTextModule
import io.reactivex.Completable
import timber.log.Timber

class SplashPresenter(view: SplashMvp.View,
                      private val userManager: UserManager = DataModule.userManager,
                      private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl()
) : BasePresenter<SplashMvp.View>(view) {

    companion object {
        // Minimum time the splash stays visible
        private const val MIN_SLEEP_TIME_MILSEC = 2000L
    }

    /**
     * Lazy, so each stamp is taken once, on first read: startTimeStamp in startCountdown and
     * endTimeStamp at the first timing gate; later reads reuse those values.
     */
    private val startTimeStamp = lazy { getTimeStamp() }
    private val endTimeStamp = lazy { getTimeStamp() }
    private var startUpMode: StartUpMode = StartUpMode.Chooser
    private var deepLink: String? = null
    private var isGuest: Boolean = false

    @SuppressLint("CheckResult")
    fun startApp(mode: StartUpMode, deepLink: String?, isGuest: Boolean) {
        startUpMode = mode
        this.deepLink = deepLink
        this.isGuest = isGuest
        startCountdown()
        loadFromWeb {
            loadRetailerData() {
                checkSignedIn()
            }
        }
    }

    private fun launchLogin() {
        view?.openLoginContainer()
    }

    private fun startCountdown() {
        startTimeStamp.value
    }

    private fun getTimeStamp(): Long {
        return SystemClock.elapsedRealtime()
    }

    @SuppressLint("CheckResult")
    private fun handleContentWithDelay(handleResult: () -> Unit) {
        // Posts on the calling thread's Looper and always waits the full 2000 ms, not the
        // remaining time; on a thread without a Looper the callback never runs.
        Looper.myLooper()?.let { Handler(it).postDelayed({ handleResult.invoke() }, MIN_SLEEP_TIME_MILSEC) }
    }

    @SuppressLint("CheckResult")
    private fun handleContentAccordingPassedTime(handleResult: () -> Unit) {
        // Example: a start at 10,000 ms and a first result at 11,200 ms give 1,200, which is not
        // above 2000, so the action runs about 2000 ms later. A result at 12,500 ms gives 2,500
        // and runs at once. Exactly 2000 takes the delayed path.
        if (endTimeStamp.value - startTimeStamp.value > MIN_SLEEP_TIME_MILSEC) {
            handleResult.invoke()
        } else {
            handleContentWithDelay { handleResult.invoke() }
        }
    }

    @SuppressLint("CheckResult")
    @VisibleForTesting
    internal fun checkSignedIn() {
        // Signed-out users skip the network call. Signed-in users go to the app only if isVerified
        // emits true; a false result or an error sends them to login.
        if (userManager.isLoggedIn()) {
            userManager
                    .isVerified()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            { handleContentAccordingPassedTime { handleSuccessResponse(it) } },
                            { handleContentAccordingPassedTime { handleError(it) } }
                    )
        } else {
            handleContentAccordingPassedTime { launchLogin() }
        }
    }

    @VisibleForTesting
    internal fun handleError(it: Throwable) {
        Timber.e(it, "checking user verification")
        // launchLogin is passed to the view's handleError as the action to run after it.
        view?.handleError { launchLogin() }
    }

    @VisibleForTesting
    internal fun handleSuccessResponse(it: Boolean) {
        if(it) {
            view?.openApp()
        } else {
            launchLogin()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadFromWeb(nextStep: () -> Unit) {
        Completable.merge(listOf(
                TrackingLookupTextModule.init())
        )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    nextStep.invoke()
                }, {
                    // The chain continues even if the download fails; the error is only logged.
                    nextStep.invoke()
                    Timber.e(it, "downloading tracking text")
                })
    }

    @SuppressLint("CheckResult")
    private fun loadRetailerData(nextStep: () -> Unit) {
        Completable.merge(listOf(ReturnsCMSContent.init()))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    nextStep.invoke()
                }, {
                    nextStep.invoke()
                    Timber.e(it, "error downloading retailer data")
                })
    }
}
