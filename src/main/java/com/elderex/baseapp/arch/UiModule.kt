package com.elderex.baseapp.arch

import java.util.logging.Level
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Logger
import timber.log.Timber

/**
 * Builds one app-wide EventBus on first access, sending its logging to Timber. Subscriber
 * exceptions are rethrown, and events also reach subscribers of their supertypes.
 */
object UiModule {

    val eventbus: EventBus
        by lazy {
            val timberLog: (Level, String?, Throwable?) -> Unit =
                { level: Level, s: String?, e: Throwable? ->
                    val prefix = "EVENTBUS $level:"
                    if (e == null) {
                        // WARNING and SEVERE log as errors, ALL as verbose, INFO and CONFIG as
                        // info; FINE, FINER, FINEST and OFF fall through to debug.
                        when {
                            level == Level.WARNING || level == Level.SEVERE -> Timber.e(prefix + s)
                            level == Level.ALL -> Timber.v(prefix + s)
                            level == Level.INFO || level == Level.CONFIG -> Timber.i(prefix + s)
                            else -> Timber.d(prefix + s)
                        }
                    } else {
                        // A message with a throwable is always logged as an error, whatever its
                        // level.
                        Timber.e(e, prefix + s)
                    }
                }

            EventBus.builder().apply {
                // Exceptions thrown inside subscribers propagate instead of only being logged.
                throwSubscriberException(true)
                // An event posted as a subclass is also delivered to handlers registered for its
                // parent types.
                eventInheritance(true)
                strictMethodVerification(false)

                logger(object : Logger {
                    override fun log(level: Level, msg: String?) {
                        timberLog(level, msg, null)
                    }

                    override fun log(level: Level, msg: String?, th: Throwable?) {
                        timberLog(level, msg, th)
                    }
                })

            }.build()
        }

}
