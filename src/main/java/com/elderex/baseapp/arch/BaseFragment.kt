/*
 * A base for MVP fragments that ties a presenter to the lifecycle. Each onResume fetches the
 * config on the io scheduler and hands it to the presenter's update on the ui scheduler, and
 * onDetach calls the presenter's onDestroy. Both calls are skipped until a subclass assigns
 * presenter. The class also wraps Navigation component calls and action bar setup. It finds a tab
 * bar by walking the activity's view tree in onStart. Runtime permission requests go through
 * PermissionManagerDelegate and a launcher registered when the fragment is constructed.
 */
package com.elderex.baseapp.arch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation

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
import com.elderex.design.view.tabbar.MercuryTabBar
import com.elderex.hercules.arch.PreferenceModule
import com.trello.rxlifecycle2.components.support.RxFragment

import io.reactivex.disposables.Disposable

import timber.log.Timber

abstract class BaseFragment<T : BaseMvp.Presenter> : RxFragment(), BaseMvp.View, Launcher, PermissionComponent,
        PermissionManager by PermissionManagerDelegate() {
    /**
     * Assigned by subclasses. Because it is lateinit, isInitialized guards every base-class use,
     * so lifecycle callbacks before assignment do not throw.
     */
    lateinit var presenter: T
        protected set
    private var hermesConfig = HermesConfig
    /**
     * Holds the config subscription from the latest onResume and is replaced on every resume.
     */
    var disposable: Disposable? = null
        private set
    private var schedulerProvider = SchedulerProviderImpl()
    private val preferencesModule = PreferenceModule
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
    /**
     * Cached by the onStart search and stays null when the window holds no MercuryTabBar, which
     * makes showTabBar a no-op.
     */
    private var tabBar: MercuryTabBar? = null

    fun isInitialized(): Boolean = this::presenter.isInitialized

    override fun context(): FragmentActivity {
        return requireActivity()
    }

    /**
     * Returns requireActivity() instead of a nullable Context, so callers such as setToolBarTitle
     * throw IllegalStateException when the fragment is not attached.
     */
    override fun getContext(): FragmentActivity {
        return context()
    }

    /**
     * Hands out the child fragment manager, so fragments shown through this view are nested in
     * this fragment.
     */
    override fun fragmentManager(): FragmentManager {
        return childFragmentManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.i("Attached ${this.javaClass.simpleName}")
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        Timber.i("Fragment attached ${this.javaClass.simpleName}")
    }

    override fun onDetach() {
        Timber.i("Detaching ${this.javaClass.simpleName}")
        // The presenter is torn down before super.onDetach, while the fragment is still attached.
        if (isInitialized()) presenter.onDestroy()
        super.onDetach()
    }

    override fun launch(intent: Intent) {
        startActivity(intent)
    }

    override fun finish() {
        activity?.finish()
    }

    override fun finishWithSuccess() {
        // Sets RESULT_OK before finishing so the caller receives it; does nothing when no activity
        // is attached.
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun launchForResult(intent: Intent, code: Int) {
        startActivityForResult(intent, code)
    }

    override fun onResume() {
        super.onResume()
        updateConfig()
    }

    fun logAnalyticsEvent(event: AnalyticsEvents, bundle: Bundle? = null) {
        analyticsManager.logEvent(event, bundle)
    }

    fun navigateTo(@IdRes resId: Int, bundle: Bundle? = null) {
        // Does nothing before onCreateView or after the view is destroyed, when view is null.
        view?.let {
            Navigation.findNavController(it).also { navController ->
                // Checking if the current view is the one that called navigation, avoiding duplicates
                if (canNavigate(navController, resId)) {
                    navController.navigate(resId, bundle)
                }
            }
        }
    }

    fun goBackTo(@IdRes destination: Int) {
        view?.let { Navigation.findNavController(it).popBackStack(destination, false) }
    }

    fun navigateUp(): Boolean {
        // Returns true once navigateUp has been called without throwing, and false when there is
        // no view or any exception occurs.
        return try {
            view?.let {
                Navigation.findNavController(it).navigateUp()
                true
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun navigateToRoot(@IdRes id: Int) {
        try {
            // Pops back to id and keeps it (inclusive = false); failures are only logged.
            view?.let { Navigation.findNavController(it).popBackStack(id, false) }
        } catch (e: Exception) {
            Timber.e("navigateToRoot: exception")
        }
    }

    /**
     * Uses a view tag keyed by resId to remember the destination this view navigated from.
     * Example: the current destination is 5 and the tag is absent, so the tag becomes 5 and the
     * call returns true. After navigating, the current destination is 7, so a second tap finds 5
     * != 7 and is ignored.
     */
    private fun canNavigate(navController: NavController, resId: Int): Boolean {
        val currentDestination = navController.currentDestination?.id
        val tag = view?.getTag(resId) ?: run { currentDestination }
        return if (currentDestination == tag) {
            view?.setTag(resId, tag)
            true
        } else {
            false
        }
    }

    private fun updateConfig() {
        // The config arrives asynchronously, so the presenter may have been assigned by the time
        // the callback runs.
        refreshConfig { config ->
            if (isInitialized()) presenter.update(config)
        }
    }

    /**
     * ToolBar functions
     */
    fun clearToolBarTitle() {
        (requireActivity() as AppCompatActivity).supportActionBar?.title = ""
    }

    /**
     * Sets up the toolbar title, back button and header visibility
     */
    fun initToolbar(@StringRes id: Int, @DrawableRes iconId: Int? = null, isVisibleHeader: Boolean = false) {
        this.setHasOptionsMenu(true)
        setToolBarTitle(id)
        // A given icon shows the up button with that drawable; without one the up button is
        // hidden.
        iconId?.let { setToolbarBackButton(true, iconId) } ?: setToolbarBackButton(false)
        showToolBar(true)
        // getMercuryToolbar may return null, in which case header visibility is left unchanged.
        getMercuryToolbar()?.setVisibleHeader(isVisibleHeader)
    }

    fun initToolbarWithText(@StringRes id: Int, @DrawableRes iconId: Int?, isVisibleHeaderText: Boolean) {
        this.setHasOptionsMenu(true)
        setToolBarTitle(id)
        iconId?.let { setToolbarBackButton(true, iconId) } ?: setToolbarBackButton(false)
        showToolBar(true)
        getMercuryToolbar()?.setVisibleHeaderText(isVisibleHeaderText)
    }

    fun setToolbarBackButton(show: Boolean, @DrawableRes iconId: Int? = null) {
        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(show)
            // Keeps the current indicator when iconId is null.
            iconId?.let { icon -> it.setHomeAsUpIndicator(icon) }
        }
    }

    open fun setToolBarTitle(@StringRes id: Int) {
        (requireActivity() as AppCompatActivity).supportActionBar?.title = context.getText(id)
    }

    fun showToolBar(show: Boolean) {
        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            if (show) it.show() else it.hide()
        }
    }

    /**
     * Refresh configuration
     */
    private fun refreshConfig(onComplete: (Config) -> Unit) {
        // The two-argument subscribe receives either a value or an error; only a non-null config
        // reaches onComplete, so errors are dropped silently.
        disposable = hermesConfig.getConfig()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { config, _ ->
                    if (config != null) onComplete(config)
                }
    }

    override fun getStringRes(id: Int, vararg args: Any): String {
        // Forwards to BaseMvp.View's default implementation; the following overrides do the same.
        return super<BaseMvp.View>.getStringRes(id, *args)
    }

    override fun handleError(function: () -> Unit) {
        super<BaseMvp.View>.handleError(function)
    }

    override fun isConnected(): Boolean {
        return super<BaseMvp.View>.isConnected()
    }

    override fun showGenericErrorMsg() {
        super<BaseMvp.View>.showGenericErrorMsg()
    }

    override fun showNoNetworkErrorMsg() {
        super<BaseMvp.View>.showNoNetworkErrorMsg()
    }

    override fun onStart() {
        super.onStart()
        // Searches the whole window view tree on every start, so a tab bar added by the activity
        // after an earlier start is still found.
        getTabBar(activity?.window?.decorView as ViewGroup)
    }

    /**
     * Depth-first recursion. A MercuryTabBar's own children are not searched, and if several
     * exist, the last one visited is kept.
     */
    private fun getTabBar(viewGroup: ViewGroup) {
        viewGroup.children.forEach { child ->
            when (child) {
                is MercuryTabBar -> tabBar = child as MercuryTabBar
                is ViewGroup -> getTabBar(child)
            }
        }
    }

    fun showTabBar(show: Boolean) {
        tabBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the fragment is created, as registerForActivityResult requires. The grant map goes to the
     * delegate, which calls back with the AppPermission whose dialog should be shown.
     */
    private val activityResultLauncher = this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
    ) {
        onRequestPermissionsResult(it) { appPermission -> showPermissionDialog(appPermission) }
    }

    override fun requestPermission(permission: AppPermission) {
        // When a rationale is due, the dialog is shown first and the system request waits for it;
        // otherwise the system request is launched directly.
        if (shouldShowRequestPermissionRationale(permission)) showPermissionDialog(permission) else activityResultLauncher.launch(
                permission.permissions.toTypedArray()
        )
    }

    override fun shouldShowRequestPermissionRationale(permission: AppPermission): Boolean {
        // Only permissions still denied are considered. All granted gives false; otherwise the
        // result is true if any denied one warrants a rationale. Example: CAMERA granted and
        // RECORD_AUDIO denied with a rationale gives true.
        val notYetGranted = permission.permissions.filter { context.checkSelfPermission(it) == PackageManager.PERMISSION_DENIED }
        return when {
            notYetGranted.isEmpty() -> false
            else -> notYetGranted.any { shouldShowRequestPermissionRationale(it) }
        }
    }

    private fun showPermissionDialog(permission: AppPermission?) {
        // A null permission from the result callback is ignored.
        permission ?: return
        showPermissionDialog(permission) {
            // The dialog reports a boolean, and the system request is relaunched only when it is
            // true.
            if (it) activityResultLauncher.launch(
                    permission.permissions.toTypedArray()
            )
        }
    }
}
