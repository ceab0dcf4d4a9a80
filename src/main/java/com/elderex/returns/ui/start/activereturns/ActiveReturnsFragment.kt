/*
 * Shows the user's active returns with a retailer search bar, acting as the view half of an MVP
 * pair whose presenter is built in onCreate and told of view creation, pause, search text, focus
 * changes and editor actions. The presenter drives the screen back through the View methods. These
 * toggle the empty, not-found and list visibility, move layout guidelines, show loading and feed
 * items to the adapter. Tapping a row navigates to the returning screen with the chosen return and
 * its retailer as arguments. The binding exists only after onCreateView, so the View methods that
 * touch it must not run before then.
 */
package com.elderex.returns.ui.start.activereturns

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.google.android.material.R
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.design.R as DesignR
import com.elderex.returns.R as ReturnsR
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.databinding.FragmentActiveReturnsBinding
import com.elderex.returns.ui.start.searchbyretailer.RetailerSearchFocusManager
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView

class ActiveReturnsFragment :
    BaseFragment<ActiveReturnsPresenter>(),
    ActiveReturnsMvp.View,
    BackPressAware,
    RetailerSearchFocusManager {

    companion object {
        fun newInstance(): ActiveReturnsFragment = ActiveReturnsFragment()
    }

    lateinit var binding: FragmentActiveReturnsBinding
    private lateinit var adapter: ActiveReturnsListRecyclerViewAdapter
    /**
     * Set once the binding is inflated. clearSearchFocus checks it because binding is lateinit,
     * and reading it before onCreateView would throw.
     */
    private var onCreateViewCalled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ActiveReturnsPresenter(this)
        // Built here rather than in onCreateView, so the same adapter and its items outlive view
        // recreation. setRecyclerView attaches it to the list.
        adapter = ActiveReturnsListRecyclerViewAdapter { activeReturn, retailer ->
            navigateTo(
                ReturnsR.id.actionViewYourReturnsToReturningActivity,
                bundleOf(
                    "retailer_argument_key" to retailer,
                    "returns_selected_active_return" to activeReturn
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActiveReturnsBinding.inflate(inflater, container, false)
        onCreateViewCalled = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSearchBarFont(view.context)
        // Runs after the binding is assigned in onCreateView, so the search bar's inner text field
        // can already be looked up and restyled.
        presenter.onViewCreated()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setViewListeners() {
        // Search text reaches the presenter as strings. skipInitialValue drops the current query
        // that RxBinding emits on subscription, so only user edits arrive. bindToLifecycle from
        // the base class ties the stream to this fragment's lifecycle.
        presenter.onRetailerSearchChanged(
            RxSearchView.queryTextChanges(binding.retailerSearchBar)
                .skipInitialValue()
                .compose(bindToLifecycle())
                .map { charSequence -> charSequence.toString() }
        )
        binding.retailerSearchBar.setOnQueryTextFocusChangeListener { searchView, hasFocus ->
            presenter.onSearchQueryFocusChanged(hasFocus)
            // Mirrors focus into the selected state, so state-based drawables on the search bar
            // can restyle it.
            searchView.isSelected = hasFocus
        }
        // search_src_text is the SearchView's internal text field. The presenter's Boolean result
        // tells the editor whether the IME action was consumed.
        binding.retailerSearchBar.findViewById<EditText>(R.id.search_src_text).setOnEditorActionListener { _, actionId, _ ->
            presenter.onEditorActionClicked(actionId)
        }
    }

    override fun setEmptyReturnsVisibility(visibility: Int) {
        binding.emptyMessage.visibility = visibility
    }

    override fun setActiveReturnsVisibility(visibility: Int) {
        binding.groupActiveReturns.visibility = visibility
    }

    /**
     * Restyles the SearchView's inner text field, which the layout cannot style directly, with the
     * design module's regular font and brand color.
     */
    private fun updateSearchBarFont(context: Context) = with(
        binding.retailerSearchBar.findViewById<AutoCompleteTextView>(R.id.search_src_text)
    ) {
        typeface = ResourcesCompat.getFont(context, DesignR.font.poppins_regular)
        setTextColor(
            ResourcesCompat.getColor(this@ActiveReturnsFragment.resources, DesignR.color.brand_02, null)
        )
    }

    override fun updateKeyboardGuidelineRatio(percent: Float) {
        binding.keyboardGuideline.setGuidelinePercent(percent)
    }

    override fun setNotFoundMessageVisibility(isVisible: Int) {
        binding.notFoundMessage.visibility = isVisible
    }

    override fun updateNotFoundMessageGuidelinePercent(percent: Float) {
        binding.notFoundMessageGuideline.setGuidelinePercent(percent)
    }

    override fun clearSearchFocus() {
        if (onCreateViewCalled) {
            binding.retailerSearchBar.clearFocus()
        }
    }

    /**
     * Collapses the close button by zeroing its layout width instead of changing its visibility.
     */
    override fun hideSearchViewCancelButton() {
        binding.retailerSearchBar.findViewById<AppCompatImageView>(
            R.id.search_close_btn
        ).layoutParams.width = 0
    }

    override fun clearRetailerList() {
        adapter.removeAllItems()
    }

    override fun setLoading(isLoading: Boolean) {
        binding.progressView.setLoading(isLoading)
    }

    override fun setActiveReturnsItems(activeReturns: List<ActiveReturns>) {
        adapter.setItems(activeReturns)
    }

    override fun setRecyclerView() {
        binding.activeReturnsList.adapter = adapter
        // A fixed size lets item changes skip re-measuring the list itself.
        binding.activeReturnsList.setHasFixedSize(true)
    }
}
