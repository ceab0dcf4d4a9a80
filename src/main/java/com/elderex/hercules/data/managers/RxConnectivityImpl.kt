/*
 * Publishes the device's connection state as a stream of Booleans. The constructor registers a
 * broadcast receiver for connectivity changes and pushes the current state into a one-item replay
 * subject on each broadcast, then pushes once more to seed it. watch exposes that subject to
 * callers.
 */
package com.elderex.hercules.data.managers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.elderex.hercules.data.managers.contracts.RxConnectivity
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import timber.log.Timber

class RxConnectivityImpl(ctx: Application) : RxConnectivity {
  private val connectivityManager: ConnectivityManager
  /**
   * Keeping only one replayed item means each new subscriber at once receives the latest known
   * state and nothing older.
   */
  private val subject: ReplaySubject<Boolean> = ReplaySubject.createWithSize(1)

  /**
   * A network that is still connecting counts as connected; no active network counts as
   * disconnected.
   */
  val isConnected: Boolean
    get() {
      val activeNetwork = connectivityManager.activeNetworkInfo
      return (activeNetwork != null
          && activeNetwork.isConnectedOrConnecting)
    }

  init {
    connectivityManager = ctx.getSystemService(
      Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    ctx.registerReceiver(object : BroadcastReceiver() {
      override fun onReceive(
        context: Context,
        intent: Intent
      ) {
        subject.onNext(isConnected)
      }
    }, filter)
    // Seeds the subject so subscribers get a value before the first broadcast arrives.
    subject.onNext(isConnected)

    watch().subscribe { Timber.d("User is connected: $it") }
  }

  override fun watch(): Observable<Boolean> {
    // The LATEST strategy keeps only the newest state if a consumer lags, and share lets
    // concurrent subscribers use one upstream subscription.
    return subject.toFlowable(BackpressureStrategy.LATEST)
      .share()
      .toObservable()
  }
}
