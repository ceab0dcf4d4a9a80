/*
 * Sends device and customer-profile requests to the MissionLabs service, using the email and token
 * read from preferences at call time, and reports each outcome through a caller's callback. Every
 * request runs on the io scheduler and delivers its result on the Android main thread. All four
 * request methods share one disposable, so starting any request cancels whichever request is still
 * pending, even one started by a different method.
 */
package com.elderex.hercules.data.managers

import com.f2prateek.rx.preferences2.Preference
import com.elderex.hercules.arch.MissionLabsApiModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.api.MissionLabsServices
import com.elderex.hercules.data.model.MissionLabsDataUpdateDevice
import com.elderex.hercules.data.model.MissionLabsDeleteResponse
import com.elderex.hercules.data.model.MissionLabsRegisterCustomerProfile
import com.elderex.hercules.data.model.MissionLabsRegisterCustomerResponse
import com.elderex.hercules.data.model.MissionLabsRegisteredResponse
import com.elderex.hercules.data.model.MissionLabsUpdateResponse
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import timber.log.Timber

class MissionLabsManagerImpl(
  private val email: Preference<String> = PreferenceModule.email,
  private val token: Preference<String> = PreferenceModule.token,
  private val missionLabsServices: MissionLabsServices = MissionLabsApiModule.missionLabsServices
) {

  /**
   * Holds the subscription of the latest request from any method; each method disposes it before
   * subscribing, so only one request is live at a time.
   */
  private var disposable: Disposable? = null

  fun ui(): Scheduler = AndroidSchedulers.mainThread()
  fun io(): Scheduler = Schedulers.io()


  /**
   * Reports whether the service answered "updated" as true, for example "TRUE" gives true while
   * null or "yes" gives false.
   */
  fun updateDevice(onComplete: (Boolean?, Throwable?) -> Unit) {
    Timber.i("updateDevice ${token.get()} : ${email.get()}")
    // Disposing first means the callback of a cancelled earlier request never fires.
    disposable?.dispose()

    // The device body pairs the fixed platform label "ANDROID" with the current token; the email
    // is sent separately as the id.
    val device = MissionLabsDataUpdateDevice("ANDROID", token.get())

    val source = missionLabsServices.updateDevice(
      body = device,
      id = email.get()).subscribeOn(io())
      .observeOn(ui())

    // Value and error arrive in one callback, and whichever is non-null picks the branch: success
    // calls back with a Boolean and a null error, failure with a null result and the error.
    disposable = source.subscribe { ml: MissionLabsUpdateResponse?,
                                                       error: Throwable? ->
      ml?.let { onComplete(it.updated.isTrue(), null) }
      error?.let {

        Timber.e("updateDevice: ${error.message}")
        onComplete(null, error)
      }
    }
  }

  /**
   * Asks the service whether the email and token pair is registered and passes its registered flag
   * through isTrue.
   */
  fun deviceRegistered(onComplete: (Boolean?, Throwable?) -> Unit) {
    Timber.i("updateDevice ${token.get()} : ${email.get()}")
    disposable?.dispose()

    val source =
      missionLabsServices.registerDevice(email.get(), token.get())
        .subscribeOn(io())
        .observeOn(ui())

    disposable = source.subscribe { mlr: MissionLabsRegisteredResponse?,
                                                    error: Throwable? ->
      mlr?.let {
        onComplete(it.registered.isTrue(), null)
      }
      error?.let {
        Timber.e("registerDevice: ${error.message}")
        onComplete(null, error)
      }
    }
  }

  /**
   * Asks the service to delete the email and token pair and reports its deleted flag, with the
   * same callback rules as updateDevice.
   */
  fun deleteDevice(onComplete: (Boolean?, Throwable?) -> Unit) {
    disposable?.dispose()

    val source =
      missionLabsServices.deleteDevice(email.get(), token.get())
        .subscribeOn(io())
        .observeOn(ui())

    disposable = source.subscribe { mlr: MissionLabsDeleteResponse?,
                                                    error: Throwable? ->
      mlr?.let {
        onComplete(it.deleted.isTrue(), null)
      }
      error?.let {
        Timber.e("deleteDevice: ${error.message}")

        onComplete(null, error)
      }
    }
  }

  /**
   * Registers a single customer profile built from the stored email.
   */
  fun registerCustomerProfile(onComplete: (Boolean?, Throwable?) -> Unit) {
    disposable?.dispose()

    val profiles = arrayOf(MissionLabsRegisterCustomerProfile(email.get()))

    val source =
      missionLabsServices.registerCustomerProfile(profiles)
        .subscribeOn(io())
        .observeOn(ui())

    disposable = source.subscribe { mlr: MissionLabsRegisterCustomerResponse?,
                                                    error: Throwable? ->
      mlr?.let {
        // Any non-null response counts as success; its content is not inspected.
        onComplete(true, null)
      }
      error?.let {
        Timber.e("registerCustomerProfile: ${error.message}")
        onComplete(null, error)
      }
    }
  }

  /**
   * Compares case-insensitively under Locale.ROOT so the result does not depend on the device's
   * locale; a null receiver yields false.
   */
  private fun String?.isTrue(): Boolean {
    return this?.toLowerCase(Locale.ROOT) == "true"
  }

  companion object

}
