/*
 * Hosts a two-page address picker, run in sender or recipient mode, with a saved-address page
 * first and an address-search page second. The presenter chooses the opening page, and each tab
 * click recolours the overflow strips and moves the pager. When an Event.AddressSelected arrives
 * on the event bus, the activity returns its addressee as a serializable extra with RESULT_OK and
 * finishes. Callers start it with launch and read the result back with getAddresseeFromResult. The
 * bus registration made in onCreate is undone in onDestroy.
 */
package com.elderex.sending.ui.findAddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.elderex.baseapp.arch.BaseActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.arch.UiModule
import com.elderex.baseapp.ui.views.FixedViewPager
import com.elderex.baseapp.ui.views.ProgressView
import com.elderex.baseapp.ui.views.SmartToggleButton
import com.elderex.baseapp.utils.androidExt.color
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.sending.R
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.ui.Event
import com.elderex.sending.ui.findAddress.saved.recipient.RecentRecipientsFragment
import com.elderex.sending.ui.findAddress.saved.sender.RecentAddressesFragment
import com.elderex.sending.ui.findAddress.search.AddressSearchFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindAddressActivity : BaseActivity<FindAddressPresenter>(), FindAddressMvp.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_address)
        // Registering here lets AddressSelected events posted while the screen is alive reach
        // onAddressSelected.
        UiModule.eventbus.register(this)

        val toolbar = findViewById<Toolbar>(R.id.find_address_toolbar)
        setSupportActionBar(toolbar)
        setStatusBarColorById(this, R.color.toolbarBackground, R.color.toolbarBackground)

        // The extra holds the enum name written by launch, and a string that names no Mode makes
        // valueOf throw.
        val mode = FindAddressMvp.Mode.valueOf(intent.getStringExtra(INTENT_EXTRA_ENUM))

        // The presenter's result reaches the view as performClick on a tab, so the tab listeners
        // set below must be in place before that result arrives.
        presenter = FindAddressPresenter(this)
        presenter.onCreate(mode)

        // The saved tab highlights the left overflow strip, clears the right one and animates the
        // pager to page 0.
        findViewById<SmartToggleButton>(R.id.find_address_tab_saved).setOnClickListener {
            findViewById<View>(R.id.find_address_tab_overflow_left)
                .setBackgroundColor(color(this, R.color.send_tab_background_selected))
            findViewById<View>(R.id.find_address_tab_overflow_right)
                .setBackgroundColor(color(this, android.R.color.transparent))
            findViewById<FixedViewPager>(R.id.find_address_fragment_pager)
                .setCurrentItem(0, true)
        }

        // This mirrors the saved tab: the right strip is highlighted, the left is cleared, and the
        // pager moves to page 1.
        findViewById<SmartToggleButton>(R.id.find_address_tab_search).setOnClickListener {
            findViewById<View>(R.id.find_address_tab_overflow_left)
                .setBackgroundColor(color(this, android.R.color.transparent))
            findViewById<View>(R.id.find_address_tab_overflow_right)
                .setBackgroundColor(color(this, R.color.send_tab_background_selected))
            findViewById<FixedViewPager>(R.id.find_address_fragment_pager)
                .setCurrentItem(1, true)
        }

        // The adapter's page order must match the tab indices above, with saved at 0 and search at
        // 1.
        val adapter = Adapter(supportFragmentManager, mode)
        findViewById<FixedViewPager>(R.id.find_address_fragment_pager).adapter = adapter

        // Only the title and the saved tab's label depend on the mode, and the search tab keeps
        // its label from the layout.
        when (mode) {
            FindAddressMvp.Mode.SENDER -> {
                supportActionBar?.title = getString(R.string.find_address_sender_title)
                findViewById<SmartToggleButton>(R.id.find_address_tab_saved).text =
                    getString(R.string.find_address_sender_tab)
            }
            FindAddressMvp.Mode.RECIPIENT -> {
                supportActionBar?.title = getString(R.string.find_address_recipient_title)
                findViewById<SmartToggleButton>(R.id.find_address_tab_saved).text =
                    getString(R.string.find_address_recipient_tab)
            }
        }
    }

    /**
     * Main-thread delivery lets setResult and finish run on the UI thread. Any AddressSelected
     * posted while the activity is registered closes it, whichever page sent it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onAddressSelected(addressSelected: Event.AddressSelected) {
        Intent().apply {
            putExtra(INTENT_EXTRA_OBJECT, addressSelected.addressee)
        }.let { data ->
            setResult(Activity.RESULT_OK, data)
        }
        finish()
    }

    /**
     * Going through performClick runs the tab's listener, so the highlight and the pager page stay
     * in step.
     */
    override fun showSavedScreen() {
        findViewById<SmartToggleButton>(R.id.find_address_tab_saved).performClick()
    }

    override fun showSearchScreen() {
        findViewById<SmartToggleButton>(R.id.find_address_tab_search).performClick()
    }

    /**
     * The progress view stops and the content container becomes visible, and the presenter calls
     * this once a page has been chosen.
     */
    override fun hideLoading() {
        findViewById<ProgressView>(R.id.find_address_progress).isLoading = false
        findViewById<FrameLayout>(R.id.find_address_container).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        UiModule.eventbus.unregister(this)
    }

    /**
     * Both fragments are built once when the adapter is constructed, and page 0 is the
     * recent-recipients list in RECIPIENT mode or recent addresses otherwise.
     */
    private class Adapter(manager: FragmentManager, mode: FindAddressMvp.Mode) : FragmentPagerAdapter(manager) {
        private var fragments: List<Fragment> = listOf(
            if (mode == FindAddressMvp.Mode.RECIPIENT) RecentRecipientsFragment.newInstance() else RecentAddressesFragment.newInstance(),
            AddressSearchFragment.newInstance())

        /**
         * Only positions 0 and 1 exist, and any other position throws IllegalArgumentException.
         */
        override fun getItem(position: Int): Fragment {
            if (position < fragments.size) {
                return fragments[position]
            } else {
                throw IllegalArgumentException("Invalid position: $position")
            }
        }

        override fun getCount(): Int = fragments.size
    }

    companion object {
        private const val INTENT_EXTRA_ENUM = "mode.enum.string"
        private const val INTENT_EXTRA_OBJECT = "addressee.obj"

        /**
         * The mode travels as its name string, and the result comes back to the launcher under the
         * given request code.
         */
        fun launch(launcher: Launcher, mode: FindAddressMvp.Mode, request: Int) {
            val intent = Intent(launcher.context(), FindAddressActivity::class.java).apply {
                putExtra(INTENT_EXTRA_ENUM, mode.name)
            }
            launcher.launchForResult(intent, request)
        }

        /**
         * This is meant for the RESULT_OK intent built in onAddressSelected, and the cast to a
         * non-null Addressee throws when that extra is absent.
         */
        fun getAddresseeFromResult(intent: Intent): Addressee = intent.getSerializableExtra(INTENT_EXTRA_OBJECT) as Addressee
    }
}
