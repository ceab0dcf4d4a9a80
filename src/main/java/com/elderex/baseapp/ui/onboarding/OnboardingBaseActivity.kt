/*
 * Base screen for onboarding. Subclasses give the layout, the pages and the analytics event, and
 * this activity shows the pages in a ViewPager with tabs and a next button. The page-change
 * listener logs forward moves as a button or swipe action and switches the button text between
 * next and finish on the last page. It relies on isClickAction, which the button sets and
 * getCorrectActionType clears. The button reads the same text to decide whether to advance, or to
 * log and close.
 */
package com.elderex.baseapp.ui.onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.R
import com.elderex.baseapp.arch.BaseFragment

abstract class OnboardingBaseActivity : AppCompatActivity() {

    companion object

    /**
     * Set by the next button before it changes page, so the following forward move is logged as a
     * button action.
     */
    private var isClickAction = false
    abstract fun getLayoutId(): Int
    abstract fun listOfFragments(): List<BaseFragment<*>>
    abstract fun getTypeOnboardingEvent() : AnalyticsEvents?

    private lateinit var progressor: TextView
    private lateinit var viewPager: ViewPager
    private lateinit var adapter: OnboardingPagerAdapter
    private lateinit var tabLayout: TabLayout
    private lateinit var nextView: View
    /**
     * Last selected page, starting at 0, used to tell forward moves from backward ones.
     */
    private var previousPosition:Int = 0



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())

        // Must run before the pager and button are used, because the lateinit views are only
        // assigned there. Reading one earlier throws.
        findUI()

        val manager = supportFragmentManager

        val fragments : List<BaseFragment<*>> = listOfFragments()
        adapter = OnboardingPagerAdapter(manager, fragments)
        viewPager.adapter = adapter

        viewPager.addOnPageChangeListener(object  : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                //traccia solo gli avanzamenti verso le slide successive
                if(previousPosition < position){
                    // The slide number is the new zero-based position: moving from page 0 to page
                    // 1 logs "1". Backward moves log nothing but still update previousPosition.
                    handleOnboardingEvent(getCorrectActionType(),position.toString())
                }
                previousPosition = position

                if (adapter.isLastFragment(position)) {
                    progressor.text = getString(R.string.pager_finish)
                } else {
                    progressor.text = getString(R.string.pager_next)
                }
            }
        })

        nextView.setOnClickListener {
            val progressText = progressor.text ?: return@setOnClickListener
            isClickAction = true
            // The action depends on matching the exact strings set in onPageSelected, so both
            // places must use the same resources.
            if (progressText == getString(R.string.pager_next)) {
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            } else if (progressText == getString(R.string.pager_finish)) {
                // The finish tap logs the one-based slide number, so it logs "3" on the third
                // page, as a button action.
                handleOnboardingEvent(AnalyticsParameter.ONBOARDING_ACTION_TYPE_SLIDE_VALUE_BUTTON.toString(), (viewPager.currentItem + 1).toString())
                finish()
            }
        }

        tabLayout.setupWithViewPager(viewPager)
    }

    private fun getCorrectActionType(): String {
        // Called once per forward page change. It returns button if the change came from a tap and
        // swipe otherwise, then clears the flag so the next change starts as a swipe.
        val actionType = if(isClickAction){
            AnalyticsParameter.ONBOARDING_ACTION_TYPE_SLIDE_VALUE_BUTTON.toString()
        }else{
            AnalyticsParameter.ONBOARDING_ACTION_TYPE_SLIDE_VALUE_SWIPE.toString()
        }
        isClickAction = false
        return actionType
    }

    private fun handleOnboardingEvent(valueActionType: String, valueNumberSlide : String) {
        // A subclass that returns null turns off all onboarding analytics.
        val typeOnboardingEvent = getTypeOnboardingEvent() ?: return
        val manager = AnalyticsManagerImpl()
        val bundle = Bundle()
        bundle.putString(AnalyticsParameter.ONBOARDING_ACTION_TYPE_SLIDE.toString(),valueActionType)
        bundle.putString(AnalyticsParameter.ONBOARDING_NUMBER_SLIDE.toString(),valueNumberSlide)
        manager.logEvent(typeOnboardingEvent,bundle)
    }




    private fun findUI(){
        viewPager = findViewById(R.id.viewPager)
        progressor = findViewById(R.id.progressor)
        tabLayout = findViewById(R.id.tab_layout)
        nextView = findViewById(R.id.nextButton)
    }
}
