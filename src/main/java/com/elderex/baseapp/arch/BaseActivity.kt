/*
 * Base activity for presenter-driven screens. It owns the presenter and destroys it on teardown,
 * starts activities for callers, fetches config off the main thread, and runs the runtime
 * permission flow. A permission request first checks whether any still-denied permission needs a
 * rationale, and if so shows a dialog; otherwise it asks the system under one fixed request code.
 * Results under that code are rechecked per permission and passed on with a denial callback that
 * reopens the dialog. Toolbar helpers set the title, the back indicator and the header visibility.
 */
package com.elderex.baseapp.arch

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.utils.permissions.AppPermission
import com.elderex.baseapp.utils.permissions.PermissionComponent
import com.elderex.baseapp.utils.permissions.PermissionManager
import com.elderex.baseapp.utils.permissions.PermissionManagerDelegate
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.config.Config
import com.elderex.config.HermesConfig
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.disposables.Disposable

abstract class BaseActivity<T : BaseMvp.Presenter> :
        RxAppCompatActivity(),
        BaseMvp.View,
        Launcher,
        PermissionComponent,
        PermissionManager by PermissionManagerDelegate() {

    /**
     * Must be assigned by the subclass before the activity is destroyed, because onDestroy calls
     * it and an unassigned lateinit throws.
     */
    lateinit var presenter: T
        protected set
    private var hermesConfig = HermesConfig
    private var schedulerProvider = SchedulerProviderImpl()
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()

    override fun context() = this

    override fun fragmentManager(): FragmentManager = supportFragmentManager

    override fun launch(intent: Intent) {
        startActivity(intent)
    }

    override fun launchForResult(intent: Intent, code: Int) {
        startActivityForResult(intent, code)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Holds only the latest refreshConfig subscription; a second call replaces it without
     * disposing the first.
     */
    var disposable: Disposable? = null
        private set

    override fun getContext() = this

    /**
     * The config is fetched on the io scheduler and delivered on the ui scheduler; onComplete is
     * called with the success value only, so on error it is not called.
     */
    fun refreshConfig(onComplete: (Config) -> Unit) {
        val single = hermesConfig.getConfig().subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
        disposable = single.subscribe { success, _ -> if (success != null) onComplete(success) }
    }

    override fun requestPermission(permission: AppPermission) {
        when {
            shouldShowRequestPermissionRationale(permission) -> showPermissionDialog(permission)
            else -> requestPermissions(
                permission.permissions.toTypedArray(),
                REQUEST_CODE_PERMISSION
            )
        }
    }

    /**
     * True when at least one permission in the group is still denied and the system wants a
     * rationale for it; granted ones are skipped. Example: camera granted and storage denied with
     * rationale gives true.
     */
    override fun shouldShowRequestPermissionRationale(permission: AppPermission) =
        permission.permissions.filter { checkSelfPermission(it) == PackageManager.PERMISSION_DENIED }
            .any { this@BaseActivity.shouldShowRequestPermissionRationale(it) }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_PERMISSION -> {
                // Grant state is re-read with checkSelfPermission rather than taken from
                // grantResults, which supplies only the count, so index i maps to permissions[i].
                val resultContract =
                    grantResults.mapIndexed { index, _ ->
                        checkSelfPermission(permissions[index]) == PackageManager.PERMISSION_GRANTED
                    }
                onRequestPermissionsResult(
                    resultContracts = permissions.zip(resultContract).toMap(),
                    onDenied = { showPermissionDialog(it) }
                )
            }
        }
    }

    private fun showPermissionDialog(permission: AppPermission?) {
        // With no permission, no dialog is shown.
        if (permission == null) return
        // The callback gets the user's choice: true asks for the same permissions again under the
        // shared request code, and false leaves them as they are.
        showPermissionDialog(permission) { openGallery ->
            when (openGallery) {
                true -> requestPermissions(
                    permission.permissions.toTypedArray(),
                    REQUEST_CODE_PERMISSION
                )
                false -> {}
            }
        }
    }

    fun logAnalyticsEvent(event: AnalyticsEvents) {
        analyticsManager.logEvent(event)
    }

    private fun showToolBar(show: Boolean) {
        supportActionBar?.run { if (show) show() else hide() }
    }

    private fun setToolbarBackButton(
        enabled: Boolean,
        @DrawableRes id: Int? = null
    ) {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(enabled)
            // The indicator changes only when an icon is given; otherwise the current one stays.
            id?.let(::setHomeAsUpIndicator)
        }
    }

    open fun setToolBarTitle(@StringRes id: Int) {
        supportActionBar?.title = context().getText(id)
    }

    fun initToolbar(@StringRes id: Int, @DrawableRes iconId: Int? = null, isVisibleHeader: Boolean = false){
        setToolBarTitle(id)
        // An icon turns the back button on with that icon; without one the back button is turned
        // off.
        iconId?.let {
            setToolbarBackButton(true,it)
        } ?: setToolbarBackButton(false)
        showToolBar(true)
        // If getMercuryToolbar returns null, the header visibility is left unchanged.
        getMercuryToolbar()?.setVisibleHeader(isVisibleHeader)
    }

    companion object {
        /**
         * The first request and the one from the dialog both use this code, so both results land
         * in the same branch of onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_PERMISSION = 707
    }

}
