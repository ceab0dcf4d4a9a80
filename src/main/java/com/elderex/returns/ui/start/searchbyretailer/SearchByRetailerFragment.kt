/*
 * Drives a retailer search screen: a horizontal carousel of popular retailers with left and right
 * chevron buttons, a search bar, and a list of filtered retailers, with every decision left to
 * SearchByRetailerPresenter. onCreate builds both adapters and the presenter, and onViewCreated
 * then calls the presenter's create and refresh. The presenter calls back into View methods such
 * as setItems, enableLeft, showAnimation and popularRetailersSmoothScroll. setViewListeners sends
 * chevron clicks, carousel scrolling, editor actions, focus changes and query text to the
 * presenter. When search focus changes, the layout animates between two ConstraintSets cloned from
 * layout resources.
 */
package com.elderex.returns.ui.start.searchbyretailer

import android.content.Context
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.AutoCompleteTextView
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.design.R.color
import com.elderex.design.R.font
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentSearchByRetailerBinding
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.start.popularretailerlist.PopularRetailersAdapter
import com.elderex.returns.ui.start.retailerlist.RetailerListRecyclerViewAdapter
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView

/**
 * The adapters and presenter are lateinit and assigned in onCreate, so setViewListeners,
 * setRecyclerView and the other callbacks must not run before onCreate.
 */
class SearchByRetailerFragment :
    BaseBindingFragment<SearchByRetailerPresenter, FragmentSearchByRetailerBinding>(),
    SearchByRetailerMvp.View,
    BackPressAware,
    RetailerSearchFocusManager{
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) ->
    FragmentSearchByRetailerBinding = FragmentSearchByRetailerBinding::inflate

    /**
     * Holds the filtered search results; a tapped row goes to presenter.onRetailerClicked.
     */
    private lateinit var retailerListAdapter: RetailerListRecyclerViewAdapter
    /**
     * Holds the popular retailers carousel; a tapped item goes to
     * presenter.onPopularRetailerClicked.
     */
    private lateinit var popularRetailerListAdapter: PopularRetailersAdapter

    companion object{
        fun newInstance() : SearchByRetailerFragment{
            return SearchByRetailerFragment()
        }
    }

    override fun setViewListeners() {
        // The cast assumes the carousel was given a LinearLayoutManager and throws
        // ClassCastException otherwise; it is read once and shared by both chevron listeners.
        val layoutManager = binding.popularRetailersList.layoutManager as LinearLayoutManager

        // Only the index of the first visible item is passed; the presenter works out the target
        // and scrolls through popularRetailersSmoothScroll.
        InstrumentationCallbacks.setOnClickListenerCalled(binding.leftChevronBtn) {
            presenter.onLeftChevronClicked(layoutManager.findFirstVisibleItemPosition())
        }

        InstrumentationCallbacks.setOnClickListenerCalled(binding.rightChevronBtn) {
            presenter.onRightChevronClicked(layoutManager.findFirstVisibleItemPosition())
        }

        binding.popularRetailersList.addItemDecoration(
            SpaceOffsetDecoration(context(), R.dimen.margin_retailers)
        )

        // xOffset adds up every dx since this listener was attached, so it is the net horizontal
        // scroll in pixels. For example, scrolling right by 300 and then left by 100 gives 200.
        binding.popularRetailersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // accumulated horizontal scroll, used to enable or disable the chevrons
            private var xOffset = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Chevron state is recomputed only when scrolling settles, not on every scrolled
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.enableScrollButtons(
                        xOffset,
                        popularRetailerListAdapter.itemCount,
                        resources.displayMetrics
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                xOffset += dx
            }
        })

        // search_src_text is the id of the text field inside the Material SearchView. The
        // presenter's Boolean result tells the framework whether the editor action was handled.
        binding.returnsRetailerSearchBar.findViewById<EditText>(com.google.android.material.R.id.search_src_text).setOnEditorActionListener { view, actionId, event ->
            presenter.onEditorActionClicked(actionId)
        }


        // Both constraint sets are cloned again on each focus change. The presenter gets the
        // current query along with them, so it can choose the layout and transition.
        binding.returnsRetailerSearchBar.setOnQueryTextFocusChangeListener { view, hasFocus ->
            val openKeyboardSet =
                ConstraintSet()
            openKeyboardSet.clone(
                context(),
                R.layout.fragment_search_by_retailer_open_keyboard
            )
            val initialSet =
                ConstraintSet()
            initialSet.clone(
                context(),
                R.layout.fragment_search_by_retailer
            )
            presenter.onSearchQueryFocusChanged(
                hasFocus,
                initialSet,
                openKeyboardSet,
                windowsInputModeTransitionSet(),
                binding.returnsRetailerSearchBar.query
            )
            // Marks the search bar as selected while it has focus, so selector-based drawables can
            // reflect that.
            view.isSelected = hasFocus
        }

        // skipInitialValue drops the text emitted at subscription, so only edits reach the
        // presenter. bindToLifecycle ties the stream to the fragment's lifecycle, and let hands
        // the whole Observable to the presenter rather than single values.
        RxSearchView.queryTextChanges(binding.returnsRetailerSearchBar)
            .skipInitialValue()
            .compose(bindToLifecycle())
            .map(CharSequence::toString)
            .let(presenter::onRetailerSearchChanged)

    }

    /**
     * Runs before any view exists, so the adapters and presenter are ready when view callbacks
     * arrive; the presenter receives this fragment as its View.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retailerListAdapter =
            RetailerListRecyclerViewAdapter { retailer: Retailer ->
                presenter.onRetailerClicked(retailer)
            }

        popularRetailerListAdapter =
            PopularRetailersAdapter { retailer: Retailer ->
                presenter.onPopularRetailerClicked(retailer)
            }

        presenter =
            SearchByRetailerPresenter(
                this
            )
    }


    /**
     * bundleOf throws IllegalArgumentException for values it cannot store, so Retailer must be a
     * type a Bundle accepts.
     */
    override fun startReturningScreen(retailer: Retailer) {
        navigateTo(
            R.id.actionSearchByRetailerToReturningActivity,
            bundleOf("retailer_argument_key" to retailer)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // create is called before refresh, and both run once the binding's views exist.
        presenter.create()
        presenter.refresh()
        updateSearchBarFont(view.context)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.progressView.setLoading(isLoading)
    }

    override fun onResume() {
        super.onResume()
            // presenter.onResume runs only when the fragment is visible, while onPause below is
            // always forwarded.
            if(isVisible) {
                presenter.onResume()
            }
    }
    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    /**
     * Applies the font and brand colour to the SearchView's inner text field, which the SearchView
     * does not style through its own attributes.
     */
    private fun updateSearchBarFont(context: Context) {
        val autoCompleteTextView = binding.returnsRetailerSearchBar.findViewById<AutoCompleteTextView>(com.google.android.material.R.id.search_src_text)
        autoCompleteTextView.typeface = ResourcesCompat.getFont(context, font.poppins_regular)
        autoCompleteTextView.setTextColor(
            ResourcesCompat.getColor(
                resources,
                color.brand_02,
                null
            )
        )
    }

    /**
     * Besides enabling the button, swaps the tint to brand_01 or neutral_04 so a disabled chevron
     * looks greyed out.
     */
    override fun enableLeft (enable: Boolean) {
            binding.leftChevronBtn.setEnabled(enable)
            ImageViewCompat.setImageTintList(
                binding.leftChevronBtn,
                ContextCompat.getColorStateList(
                    requireContext(),
                    if (enable) color.brand_01 else color.neutral_04
                )
            )
    }

    override fun enableRight (enable: Boolean) {
            binding.rightChevronBtn.setEnabled(enable)
            ImageViewCompat.setImageTintList(
                binding.rightChevronBtn,
                ContextCompat.getColorStateList(
                    requireContext(),
                    if (enable) color.brand_01 else color.neutral_04
                )
            )

    }

    override fun clearSearchFocus() {
            binding.returnsRetailerSearchBar.clearFocus()
    }

    /**
     * ChangeBounds is limited to the listed view ids and runs for 125 ms with acceleration, so
     * only these views animate when the keyboard layout is swapped.
     */
    private fun windowsInputModeTransitionSet(): TransitionSet {
        return TransitionSet().apply {
            addTransition(
                ChangeBounds()
            )
            addTarget(R.id.message)
            addTarget(R.id.enter_retailer_name)
            addTarget(R.id.clickable_message)
            addTarget(R.id.retailer_list)
            addTarget(R.id.left_chevron_btn)
            addTarget(R.id.right_chevron_btn)
            addTarget(R.id.header_background)
            addTarget(R.id.returns_retailer_search_bar)
            addTarget(R.id.popular_retailers_list)
            duration = 125L
            interpolator = AccelerateInterpolator()
        }
    }

    override fun showAnimation(transitionSet: TransitionSet, constraintSet: ConstraintSet) {
            // beginDelayedTransition must come before applyTo so the transition records the old
            // bounds and animates to the new constraints.
            TransitionManager.beginDelayedTransition(binding.rootLayout, transitionSet)
            constraintSet.applyTo(binding.rootLayout)
    }

    override fun popularRetailersSmoothScroll(position: Int) {
        binding.popularRetailersList.smoothScrollToPosition(position)
    }

    /**
     * setHasFixedSize tells each RecyclerView that adapter content changes do not change its own
     * size.
     */
    override fun setRecyclerView() {
        binding.popularRetailersList.apply {
            adapter = popularRetailerListAdapter
            setHasFixedSize(true)
        }
        binding.retailerList.apply {
            adapter = retailerListAdapter
            setHasFixedSize(true)
        }
    }

    override fun clearRetailerList() {
        retailerListAdapter.removeAllItems()
    }

    /**
     * isVisible takes a View visibility constant such as View.VISIBLE or View.GONE, not a Boolean.
     */
    override fun changeSearchHintMessageVisibility(isVisible: Int) {
        binding.message.visibility = isVisible
    }

    override fun setSearchHintMessage(messageId: Int) {
        binding.message.setText(getString(messageId))
    }

    /**
     * Reveals the group, loads the items, then asks the presenter for chevron state with offset 0,
     * meaning the carousel is treated as unscrolled.
     */
    override fun showPopularRetailers(popularRetailers: List<Retailer>) {
        binding.popularRetailersGroup.visibility =  View.VISIBLE
        popularRetailerListAdapter.setItems(popularRetailers)
        presenter.enableScrollButtons(0, popularRetailerListAdapter.itemCount, resources.displayMetrics)
    }

    override fun hidePopularRetailers() {
        binding.popularRetailersGroup.visibility = View.GONE

    }

    override fun setItems(filteredRetailers: List<Retailer>) {
        retailerListAdapter.setItems(filteredRetailers)
    }

    override fun setToolbarTitle(toolbarTitle: Int) {
        // toolbarTitle is a string resource id, resolved before it is set as the activity title.
        requireActivity().setTitle(getString(toolbarTitle))
    }

    override fun changeClickableMessageVisibility(isVisible: Int) {
        binding.clickableMessage.visibility = isVisible
    }
}
