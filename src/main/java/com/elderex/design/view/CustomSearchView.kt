/*
 * Search input view that inflates its layout and exposes the inner EditText. Callers set the two
 * callbacks and then call initListeners once. Every text change, and every IME action, then
 * delivers the field's trimmed text to subscribeCallBack, and each IME action also runs
 * nextCallBack. enableTick, enableError and disableIcon switch the end icon and background, always
 * keeping the search icon at the start.
 */
package com.elderex.design.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elderex.design.R
import com.elderex.design.databinding.MercuryCustomSearchViewBinding
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class CustomSearchView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    var binding: MercuryCustomSearchViewBinding? = null
    var editText: EditText? = null
    /**
     * Runs once when initListeners subscribes, because of the startWith(0) seed, and again on each
     * editor action.
     */
    var nextCallBack: (() -> Unit)? = null
    /**
     * Read at each emission, so it can be set before or after initListeners. Calling initListeners
     * twice creates two subscriptions and invokes it twice per change.
     */
    var subscribeCallBack: ((String) -> Unit)? = null
    init {
        init(context)
    }

    /**
     * The Disposable is deliberately dropped: the subscription lives in the field's own listeners,
     * so it lasts as long as this view. It is not bound to the view's attachment, as a pager
     * detaches a page it keeps (the finder's Recent tab) and attaches it again without a new call.
     */
    @SuppressLint("CheckResult")
    fun initListeners(){
        // The startWith seed gives combineLatest a value for this stream at once. RxBinding's
        // textChanges also emits the current text on subscription, so the user does not have to
        // press an IME action first and an emission follows right away.
        val editorAction =  binding?.addressSearchInput?.editorActions()
            ?.startWith(0)?.doOnNext{
                nextCallBack?.invoke()
            }
        val textStream = binding?.addressSearchInput?.textChanges()

        // The combiner ignores both values and reads the field directly. So typing "ab " delivers
        // "ab", and pressing the action key resends the current text even when it has not changed.
        Observable.combineLatest(textStream, editorAction, BiFunction<CharSequence, Int, String> { _, _ ->
            binding?.addressSearchInput?.text.toString().trim() })
            .subscribe {
                subscribeCallBack?.invoke(it)
            }
    }

    private fun init(context: Context) {

        binding = MercuryCustomSearchViewBinding.bind(
            inflate(
                context,
                R.layout.mercury_custom_search_view,
                this
            )
        )
        // Same EditText as binding.addressSearchInput, so text set through either triggers
        // textChanges.
        editText = binding!!.addressSearchInput
    }

    fun enableTick(){
        // Positions are start, top, end, bottom; null leaves that position empty.
        binding?.addressSearchInput?.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.mercury_ic_seach),
            null,
            ContextCompat.getDrawable(context, R.drawable.mercury_ic_tick_circle),
            null
        )
        binding?.addressSearchInput?.setBackgroundResource(R.drawable.mercury_edit_correct_bg)
    }

    /**
     * Clears the end icon and returns to the plain input background.
     */
    fun disableIcon(){
        binding?.addressSearchInput?.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.mercury_ic_seach),
            null,
            null,
            null
        )
        binding?.addressSearchInput?.setBackgroundResource(R.drawable.mercury_input_field)
    }

    fun enableError(){
        binding?.addressSearchInput?.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.mercury_ic_seach),
            null,
            ContextCompat.getDrawable(context, R.drawable.mercury_ic_alert),
            null
        )
        binding?.addressSearchInput?.setBackgroundResource(R.drawable.mercury_edit_error_bg)
    }

    /**
     * Once initListeners has run, this triggers textChanges, so subscribeCallBack receives the
     * trimmed text.
     */
    fun setSearchText(text:String){
        binding?.addressSearchInput?.setText(text)
    }
}
