/*
 * Boots the application process: it first fills AppModule's shared fields, then starts an
 * asynchronous config fetch that feeds PreferenceModule, and then initializes the date, image,
 * analytics, crash-reporting, messaging, notification, instrumentation and shortcut libraries. It
 * also implements Launcher, so code outside activities can start screens from the application
 * context.
 */
package com.elderex.hercules

import android.app.Application
import android.content.Intent
import com.appdynamics.eumagent.runtime.Instrumentation
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.elderex.analytics.HermesAnalytics
import com.elderex.baseapp.arch.Launcher
import com.elderex.config.HermesConfig
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.notifications.NotificationBuilder
import com.elderex.hercules.shortcuts.Shortcuts
import com.elderex.hercules.ui.startup.StartupActivity
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import net.danlew.android.joda.JodaTimeAndroid
import timber.log.Timber
import java.net.UnknownHostException

class HerculesApp : Application(), Launcher {

    private var disposable: Disposable? = null

    override fun onCreate() {
        // These AppModule fields are set before anything else so that later code reading AppModule
        // finds the application instance, and so that the restart lambda can send the requested
        // app mode to StartupActivity.
        AppModule.application = this
        AppModule.versionName = "2.47.2"
        AppModule.restart = { appMode ->
            StartupActivity.start(this@HerculesApp, appMode)
        }
        // The fetch finishes later. Only a non-null config updates the welcome-onboarding
        // preference, an error is just logged, and the subscription is kept in the disposable
        // field.
        disposable = HermesConfig.getConfig().subscribe({ config, error ->
            config?.let { PreferenceModule.welcomeOnboardingConfig.set(it.showWelcome) }
            if (error != null) {
                Timber.d(error)
            }
        })
        super.onCreate()
        JodaTimeAndroid.init(this)
        Fresco.initialize(this);
        HermesAnalytics.start(this)
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // The token arrives asynchronously. On success it is stored in PreferenceModule.token, and
        // on failure the stored token stays as it was.
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.w("Fetching FCM registration token failed ${task.exception}")
                        return@OnCompleteListener
                    }
                    task.result?.let { token ->
                        Timber.i("FirebaseMessaging: Token $token")
                        PreferenceModule.token.set(token)
                    }
                })
        NotificationBuilder.init(this)
        Instrumentation.start("YOUR_APPDYNAMICS_APP_KEY", applicationContext)
        // Errors that no subscriber handles end up here. An UnknownHostException prints a message,
        // and any other throwable produces no output.
        RxJavaPlugins.setErrorHandler { e : Throwable ->
            if (e is UnknownHostException) {
                System.out.print("Caught unknown host exception")
            }
        }
        Shortcuts().create(this)
    }

    override fun context(): HerculesApp = this

    override fun launch(intent: Intent) {
        // Starting an activity from an Application context needs NEW_TASK. CLEAR_TASK also removes
        // the existing task, so the launched activity becomes the only one in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun launchForResult(intent: Intent, code: Int) {
        // An Application cannot receive activity results, so this method always throws.
        throw UnsupportedOperationException("Applications can't launch for result")
    }
}
