package com.elderex.hercules.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.arch.BaseActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.ui.views.HermesDialog
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.design.view.MercuryToolbar
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.design.view.tabbar.MercuryTabBar
import com.elderex.hercules.R
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.enums.ShortCutType
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.home.HomeContainerFragment
import com.elderex.more.MoreContainerFragment
import com.elderex.onboarding.welcome.WelcomeOnboardingContainer
import com.elderex.returns.ui.ReturnsContainerFragment
import com.elderex.sending.ui.SendingContainerFragment
import com.elderex.tracking.ui.TrackingContainerFragment
import com.elderex.design.R as DesignR

class MainActivity : BaseActivity<MainPresenter>(), MainMvp.View {

    companion object {
        private const val EXTRA_SHORTCUT_TAB = "shortcut_tab"
        private const val EXTRA_SHORTCUT_SECTION = "shortcut_tab_section"
        private const val EXIT_INTERVAL = 2000L

        fun start(launcher: Launcher) {
            launcher.launch(Intent(launcher.context(), MainActivity::class.java))
        }
    }

    private val tabTitles = mapOf(0 to R.string.home_title, 1 to R.string.send_title, 2 to R.string.tracking_title, 4 to R.string.more_title)
    private lateinit var tabBar: MercuryTabBar
    private var subSection = ShortCutType.SHORTCUT_SUBSECTION_NONE.name
    private var exitRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabBar = findViewById(R.id.mercury_tabbar)
        val toolbar = findViewById<MercuryToolbar>(R.id.mercury_toolbar)
        setSupportActionBar(toolbar.supportToolbar)
        toolbar.hide()
        tabBar.setTabSelectedListener { index, wasSelected ->
            changeTab(index, wasSelected)
            true
        }
        AppModule.isRunning = true
        presenter = MainPresenter(this)
        presenter.onCreate()
        if (PreferenceModule.welcomeOnboardingConfig.get() && !PreferenceModule.welcomeOnboardingShown.get()) {
            PreferenceModule.welcomeOnboardingShown.set(true)
            WelcomeOnboardingContainer.start(this)
        }
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        AppModule.isRunning = false
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent) {
        val data = intent.data
        when {
            intent.hasExtra(EXTRA_SHORTCUT_TAB) -> {
                presenter.logAnalyticsEvent(AnalyticsEvents.SHORTCUT_LAUNCH_APP)
                subSection = intent.getStringExtra(EXTRA_SHORTCUT_SECTION) ?: subSection
                changeTab(intent.getIntExtra(EXTRA_SHORTCUT_TAB, 0), false)
            }
            data != null -> presenter.handleDeepLink(data.toString())
            else -> changeTab(0, false)
        }
    }

    override fun changeTab(position: Int, wasSelected: Boolean, deepLinkTarget: String?, deepLinkData: DeepLinkData?) {
        if (tabBar.currentItem != position) tabBar.setCurrentItem(position, false)
        if (wasSelected && supportFragmentManager.findFragmentById(R.id.fcv_main) != null) return
        tabTitles[position]?.let { supportActionBar?.title = getString(it) }
        val fragment: Fragment = when (position) {
            1 -> SendingContainerFragment.newInstance(tabBar, deepLinkData)
            2 -> TrackingContainerFragment.newInstance(deepLinkTarget, tabBar)
            3 -> ReturnsContainerFragment.newInstance(tabBar)
            4 -> MoreContainerFragment.newInstance(deepLinkTarget, tabBar, subSection)
                .also { subSection = ShortCutType.SHORTCUT_SUBSECTION_NONE.name }
            else -> HomeContainerFragment.newInstance(tabBar)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv_main, fragment)
            .commitAllowingStateLoss()
    }

    override fun openPage(pageNo: Int, deepLinkTarget: String) {
        changeTab(pageNo, false, deepLinkTarget)
    }

    override fun restartApp() {
        AppModule.restart(StartUpMode.Chooser)
        finish()
    }

    override fun showImiDialog(onComplete: (Boolean) -> Unit) {
        HermesDialog.showImiDialog(
            this,
            DesignR.drawable.mercury_ic_alert,
            { onComplete(true) },
            { onComplete(false) },
            {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                )
            }
        )
    }

    override fun showErrorDialog() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR_FULFILL_REQUEST)
            .setShowChevron(true)
            .showAllowingStateLoss(supportFragmentManager)
    }

    override fun onBackPressed() {
        val container = supportFragmentManager.findFragmentById(R.id.fcv_main)
        val navHost = container?.childFragmentManager?.fragments?.firstOrNull { it is NavHostFragment } as NavHostFragment?
        when {
            navHost?.navController?.previousBackStackEntry != null -> super.onBackPressed()
            exitRequested -> finish()
            else -> {
                exitRequested = true
                Toast.makeText(this, R.string.tap_back_to_exit, Toast.LENGTH_SHORT).show()
                Handler(Looper.getMainLooper()).postDelayed({ exitRequested = false }, EXIT_INTERVAL)
            }
        }
    }
}
