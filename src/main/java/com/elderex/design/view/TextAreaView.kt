package com.elderex.design.view

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elderex.design.R
import com.elderex.design.databinding.ViewTextAreaBinding
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.RxTextView

/**
 * A text area element is composed by an text input, two optional texts and one optional icon. It
 * may have also a counter for number of characters and an error/success icon. The whole component
 * may be disable, in this state it would not respond to the user interactions.
 *
 * @property text [String] The input text which would be typed by the user.
 * @property labelText [String] The title text that would be at the top.
 * @property helperText [String] The helper text that would be at the bottom left.
 * @property errorText [String] The error text that would be at the bottom left.
 * @property isError [Boolean] Is there any error going on? default false
 * @property isSuccess [Boolean] Is it successful? default false
 * @property isEditable [Boolean] Does the edit text in editable state?
 * @property characterLimit [Int] The max number of characters that the edit text would accept.
 * @property onTextChangeListener [Function] On text change listener, it will tell the user that
 * some digits have been changed.
 * @property onImeClickListener [Function] On IME action listener, it will tell the user that the
 * IME action has been clicked.
 * @property hideCharacterLimitFeedback [Boolean] Hide the feedback about character amount number.
 */
class TextAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewTextAreaBinding =
        ViewTextAreaBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The input text which would be typed by the user.
     */
    private var text: String = ""
    private var labelText: String = ""

    private var helperText: String = ""

    val textAreaEdit: EditText = binding.etTextArea

    /**
     * [Boolean] While true, setError(false) is applied at the end of construction.
     */
    private var isInitialState: Boolean = true

    private var isTextEmpty: Boolean = true
    private var errorText: String = ""

    /**
     * Whether the edit text accepts input.
     */
    private var isEditable: Boolean = true

    private var characterLimit: Int = 0

    private var hideCharacterLimitFeedback: Boolean = false
    private var retainFocus: Boolean = false

    /**
     * On text change listener, it will tell the user that some digits have been changed.
     */
    var onTextChangeListener: ((String) -> Unit)? = null

    val textChanges: InitialValueObservable<CharSequence> = RxTextView.textChanges(binding.etTextArea)

    /**
     * On IME action listener, it will tell the user that IME action has been clicked.
     */
    var onImeClickListener: ((Int) -> Unit)? = null
    private var isSuccess = false
    private var isError = false

    /**
     * The TextWatcher currently updating the character counter, if any
     */
    private var counterWatcher: TextWatcher? = null

    init {
        // Emptiness is counted as a null or zero-length Editable; whitespace counts as text.
        isTextEmpty = (binding.etTextArea.text == null || binding.etTextArea.text?.isEmpty() == true)
        text = binding.etTextArea.text.getNonNullString()
        labelText = binding.tvTextAreaLabel.text.getNonNullString()
        helperText = ""
        errorText = ""
        isEditable = true
        binding.etTextArea.background = null

        // The container's focused state mirrors the EditText's focus, so the drawable state is
        // rebuilt whenever the inner field gains or loses focus.
        binding.etTextArea.setOnFocusChangeListener { view, _ ->
            if (view == binding.etTextArea) {
                refreshDrawableState()
            }
        }
        binding.etTextArea.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                this@TextAreaView.onTextChangeListener?.invoke(s.getNonNullString())
                setTextEmpty(s == null || s.isEmpty())
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etTextArea.setOnEditorActionListener { _, actionId, _ ->
            onImeClickListener?.invoke(actionId)
            // The IME listener always sees the action first. Only DONE is consumed here: it hides
            // the keyboard and drops focus. Other actions return false so the default handling
            // still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputMethod =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethod?.hideSoftInputFromWindow(
                    binding.etTextArea.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
                binding.etTextArea.clearFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // This repeats the emptiness check from the first line of init, after the listeners are
        // attached. It sets the same value, so the guarded setter is a no-op.
        setTextEmpty(!(binding.etTextArea.text?.isNotEmpty() == true))


        setOnClickListener {
            binding.etTextArea.requestFocus()
        }
        setupAttributes(attrs)
        // isInitialState is only ever true here, since setInitialState can only be called after
        // construction. isError also starts false, so this setError(false) returns at its guard.
        if (isInitialState) {
            setError(false)
        }
    }

    /**
     * The input text which would be typed by the user.
     * @param value [String] The new text.
     */
    fun setText(value: String) {
        text = value
        // The field is updated before the equality check, so it tracks the last requested value
        // even when the EditText is left untouched. Skipping setText when nothing changed avoids
        // firing the text watchers and moving the cursor.
        if (value == binding.etTextArea.text.getNonNullString()) {
            return
        }
        setTextEndSelection(value)
    }

    fun getText(): String {
        return binding.etTextArea.text.getNonNullString()
    }

    /**
     * The title text that would be at the top.
     * @param value [String]
     */
    fun setLabelText(value: String) {
        if (labelText == value) {
            return
        }
        labelText = value
        binding.tvTextAreaLabel.text = value
        binding.tvTextAreaLabel.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun getLabelText(): String {
        return binding.tvTextAreaLabel.text.getNonNullString()
    }

    /**
     * The helper text that would be at the bottom left.
     * @param value [String]
     */
    fun setHelperText(value: String) {
        if (helperText == value) {
            return
        }
        helperText = value
        invalidateBottomText()
    }

    /**
     * The error text that would be at the bottom left.
     * @param value [String]
     */
    fun setErrorText(value: String) {
        if (errorText == value) {
            return
        }
        errorText = value
        invalidateBottomText()
    }

    /**
     * Applies the max number of characters to the edit text and, unless hidden, shows the counter.
     */
    private fun invalidateCharacterLimit() {
        // A limit of 0 means no limit, so any length filter is removed and the counter is hidden.
        if (characterLimit == 0) {
            binding.etTextArea.filters =
                binding.etTextArea.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
            binding.tvTextAreaCounter.visibility = View.GONE
            binding.vgTextAreaCounter.visibility = View.GONE
            return
        }

        if (!hideCharacterLimitFeedback) {
            binding.tvTextAreaCounter.text = resources.getString(
                R.string.input_layout_character_limit, binding.etTextArea.text.length, characterLimit
            )
            // The previous counter watcher is removed first, so calls from setCharacterLimit and
            // setHideCharacterLimitFeedback, including during restore, keep only one watcher.
            counterWatcher?.let { binding.etTextArea.removeTextChangedListener(it) }
            binding.etTextArea.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.tvTextAreaCounter.text = resources.getString(
                        R.string.input_layout_character_limit, s?.length ?: 0, characterLimit
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }
            }.also { counterWatcher = it })

            binding.tvTextAreaCounter.visibility = View.VISIBLE
            binding.vgTextAreaCounter.visibility = View.VISIBLE
        }
        // The filter replaces every filter on the EditText, not only an earlier length filter.
        // With a limit of 140, typing or pasting beyond 140 characters is cut at 140.
        binding.etTextArea.filters = arrayOf(InputFilter.LengthFilter(characterLimit))
    }

    fun setSuccess(value: Boolean) {
        if (isSuccess == value) {
            return
        }

        // setSuccess and setError call each other to clear the opposite flag. The equality guard
        // at the top of each stops the recursion: setError(false) returns at once when isError is
        // already false.
        setError(false)
        isSuccess = value
        invalidateSuccess()
    }

    fun setError(value: Boolean) {
        if (isError == value) {
            return
        }

        // Clearing success first means setting an error always hides the tick before the alert
        // state is shown.
        setSuccess(false)
        isError = value
        invalidateBottomText()
    }

    /**
     * Whether this view is currently editable.
     * @param value [Boolean]
     */
    private fun setEditable(value: Boolean) {
        if (isEditable == value) {
            return
        }
        isEditable = value
        invalidateEditable()
    }

    fun setCharacterLimit(value: Int) {
        if (characterLimit == value) {
            return
        }
        characterLimit = value
        invalidateCharacterLimit()
    }

    private fun setHideCharacterLimitFeedback(value: Boolean) {
        if (hideCharacterLimitFeedback == value) {
            return
        }
        hideCharacterLimitFeedback = value
        invalidateCharacterLimit()
    }

    /**
     * Treats null as an empty string, so an Editable or CharSequence that is null reads as "".
     */
    private fun Any?.getNonNullString(): String {
        return this?.toString() ?: ""
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val defaultPaddingNormal = resources.getDimension(R.dimen.padding_normal)
        val defaultPaddingSmall = resources.getDimension(R.dimen.padding_small)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextAreaView)

        setText(typedArray.getString(R.styleable.TextAreaView_ta_text) ?: "")
        setLabelText(typedArray.getString(R.styleable.TextAreaView_ta_labelText) ?: "")
        setHelperText(typedArray.getString(R.styleable.TextAreaView_ta_helperText) ?: "")
        setErrorText(typedArray.getString(R.styleable.TextAreaView_ta_errorText) ?: "")
        setCharacterLimit(
            typedArray.getInt(R.styleable.TextAreaView_ta_characterLimit, 0)
        )
        // The setEnabled override also calls setEditable, so a disabled attribute makes the inner
        // EditText non-clickable and non-selectable as well.
        isEnabled = typedArray.getBoolean(
            R.styleable.TextAreaView_android_enabled, true
        )
        // retainFocus is read after the setters above, so the clearFocus checks they run during
        // inflation treat it as false.
        setRetainFocus(typedArray.getBoolean(R.styleable.TextAreaView_ta_retainFocus, false))

        // Always multi-line and without suggestions
        binding.etTextArea.inputType =
            typedArray.getInt(R.styleable.TextAreaView_android_inputType, InputType.TYPE_CLASS_TEXT) or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.etTextArea.imeOptions =
            typedArray.getInt(R.styleable.TextAreaView_android_imeOptions, EditorInfo.IME_ACTION_NONE)

        binding.etTextArea.minHeight = typedArray.getDimension(
            R.styleable.TextAreaView_android_minHeight, resources.getDimension(R.dimen.height_text_area)
        ).toInt()
        binding.tvTextAreaCounter.setPadding(
            typedArray.getDimension(
                R.styleable.TextAreaView_ta_characterLimit_paddingStart, defaultPaddingNormal
            ).toInt(), typedArray.getDimension(
                R.styleable.TextAreaView_ta_characterLimit_paddingTop, defaultPaddingSmall
            ).toInt(), typedArray.getDimension(
                R.styleable.TextAreaView_ta_characterLimit_paddingEnd, defaultPaddingNormal
            ).toInt(), typedArray.getDimension(
                R.styleable.TextAreaView_ta_characterLimit_paddingBottom, defaultPaddingSmall
            ).toInt()
        )

        if (typedArray.getBoolean(
                R.styleable.TextAreaView_ta_enableAnimation, true
            )
        ) {
            layoutTransition = LayoutTransition()
        }

        // The TypedArray must be recycled after the last read. No attribute may be read below this
        // line.
        typedArray.recycle()
    }

    /**
     * set the text setting selection to the end
     *
     * @param text [String]
     */
    fun setTextEndSelection(text: String) {
        binding.etTextArea.setText(text)
        // The cursor is placed after the last character; for "abc" the selection becomes 3.
        binding.etTextArea.text?.let { binding.etTextArea.setSelection(it.length) }
    }

    private fun invalidateEditable() {
        binding.etTextArea?.apply {
            isEnabled = isEditable
            isClickable = isEditable
            isLongClickable = isEditable
            setTextIsSelectable(isEditable)
        }
    }

    private fun invalidateSuccess() {
        // A successful state drops focus unless retainFocus is set. The icon resource is swapped
        // on every call, while visibility follows isSuccess.
        if (isSuccess && !retainFocus) {
            clearFocus()
        }
        binding.ivTextArea.setImageResource(R.drawable.mercury_ic_tick_circle)
        binding.ivTextArea.visibility = if (isSuccess) View.VISIBLE else View.GONE
        refreshDrawableState()
    }

    private fun invalidateBottomText() {
        // The bottom text shows the error only when isError is set and errorText is not empty.
        // Otherwise it shows the helper text, or it is hidden when the helper text is empty. The
        // alert icon follows isError alone, even with an empty errorText.
        if (isError && !retainFocus) {
            clearFocus()
        }
        // ivTextArea is shared by the success and error states; while success is set, its image
        // and visibility are left to invalidateSuccess.
        if (!isSuccess) binding.ivTextArea.setImageResource(R.drawable.mercury_ic_alert)
        if (isError && errorText.isNotEmpty()) {
            binding.tvTextAreaBottomText.text = errorText
            binding.tvTextAreaBottomText.setTextColor(ContextCompat.getColor(context, R.color.ui_error))
            binding.tvTextAreaBottomText.visibility = View.VISIBLE
        } else {
            if (helperText.isNotEmpty()) {
                binding.tvTextAreaBottomText.text = helperText
                binding.tvTextAreaBottomText.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.neutral_03
                    )
                )
                binding.tvTextAreaBottomText.visibility = View.VISIBLE
            } else {
                binding.tvTextAreaBottomText.visibility = View.GONE
            }
        }
        if (!isSuccess) binding.ivTextArea.visibility = if (isError) View.VISIBLE else View.GONE
        refreshDrawableState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEditable(enabled)
        refreshDrawableState()
    }

    /** Override this for child views to ascertain when the drawable state has changed*/
    override fun refreshDrawableState() {
        super.refreshDrawableState()
        // The container and counter group draw their backgrounds from this view's state, so they
        // must be refreshed along with it. This is called from both setters and focus changes.
        binding.vgTextArea.refreshDrawableState()
        binding.vgTextAreaCounter.refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Four extra slots are reserved for the custom states merged below, though at most two are
        // merged at once (focused plus success or error).
        val drawableState = super.onCreateDrawableState(extraSpace + 4)
        // The focused state is taken from the inner EditText, not from this layout, which is why
        // the focus listener above calls refreshDrawableState.
        if (binding.etTextArea.isFocused) {
            View.mergeDrawableStates(drawableState, STATE_FOCUSED)
        }

        // Success wins over error when both flags are set, so only one of the two custom states is
        // ever merged.
        if (isSuccess) {
            View.mergeDrawableStates(drawableState, STATE_SUCCESS)
        } else if (isError) {
            View.mergeDrawableStates(drawableState, STATE_ERROR)
        }
        return drawableState
    }

    /**
     * Saves only this view's own state; child states are kept in [onSaveInstanceState].
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        // Child views are not frozen by the default pass; their state travels inside the Bundle
        // built in onSaveInstanceState instead. This keeps the inflated children, which share ids
        // across every TextAreaView on a screen, from overwriting each other on restore.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        // Mirrors dispatchSaveInstanceState: only this view's own entry is thawed, and the
        // children are restored by hand in onRestoreInstanceState.
        dispatchThawSelfOnly(container)
    }

    /**
     * Called when a view should re-apply a previously saved state.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable(TA_EXTRA_KEY_SUPER_STATE))
            // Prevent auto-generated ids to restore their own states
            binding.etTextArea.onRestoreInstanceState(state.getParcelable(TA_EXTRA_KEY_INPUT_STATE))
            binding.tvTextAreaCounter.onRestoreInstanceState(state.getParcelable(TA_EXTRA_KEY_COUNTER_STATE))

            // Restore order matters: the texts are set before setSuccess and setError so that
            // invalidateBottomText, triggered by setError, sees the restored helper and error
            // strings.
            setLabelText((state.getString(TA_EXTRA_KEY_LABEL_TEXT)).getNonNullString())
            setHelperText((state.getString(TA_EXTRA_KEY_HELPER_TEXT)).getNonNullString())
            setErrorText((state.getString(TA_EXTRA_KEY_ERROR_TEXT)).getNonNullString())

            setSuccess(state.getBoolean(TA_EXTRA_KEY_IS_SUCCESS, isSuccess))
            setError(state.getBoolean(TA_EXTRA_KEY_IS_ERROR, isError))
            isEnabled = state.getBoolean(TA_EXTRA_KEY_IS_ENABLED, isEnabled)
            setHideCharacterLimitFeedback(
                state.getBoolean(
                    TA_EXTRA_HIDE_CHARACTER_LIMIT_FEEDBACK, hideCharacterLimitFeedback
                )
            )

            // A missing key falls back to 0 rather than the current limit, which turns the counter
            // and filter logic into a no-op.
            setCharacterLimit(state.getInt(TA_EXTRA_KEY_CHARACTER_LIMIT, 0))
            setRetainFocus(state.getBoolean(TA_EXTRA_KEY_RETAIN_FOCUS, retainFocus))
            refreshDrawableState()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Is called to get a Parcelable that contains the current dynamic state of the View.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(TA_EXTRA_KEY_SUPER_STATE, super.onSaveInstanceState())
        bundle.putParcelable(TA_EXTRA_KEY_INPUT_STATE, binding.etTextArea.onSaveInstanceState())
        bundle.putParcelable(TA_EXTRA_KEY_COUNTER_STATE, binding.tvTextAreaCounter.onSaveInstanceState())
        // The label is read from the TextView rather than the labelText field; both hold the same
        // value when it is set through setLabelText.
        bundle.putString(TA_EXTRA_KEY_LABEL_TEXT, getLabelText())
        bundle.putString(TA_EXTRA_KEY_HELPER_TEXT, helperText)
        bundle.putString(TA_EXTRA_KEY_ERROR_TEXT, errorText)
        bundle.putBoolean(TA_EXTRA_KEY_IS_SUCCESS, isSuccess)
        bundle.putBoolean(TA_EXTRA_KEY_IS_ERROR, isError)
        bundle.putBoolean(TA_EXTRA_KEY_IS_ENABLED, isEnabled)
        bundle.putBoolean(TA_EXTRA_KEY_RETAIN_FOCUS, retainFocus)
        bundle.putInt(TA_EXTRA_KEY_CHARACTER_LIMIT, characterLimit)
        bundle.putBoolean(TA_EXTRA_HIDE_CHARACTER_LIMIT_FEEDBACK, hideCharacterLimitFeedback)
        return bundle
    }

    private fun setRetainFocus(value: Boolean) {
        if (retainFocus == value) {
            return
        }
        retainFocus = value
    }

    fun getCharacterLimit(): Int {
        return characterLimit
    }

    fun getErrorText(): String {
        return errorText
    }

    fun getHelperText(): String {
        return helperText
    }

    fun setInitialState(isInitialState: Boolean) {
        this.isInitialState = isInitialState
    }

    fun setTextEmpty(value: Boolean) {
        if (isTextEmpty == value) {
            return
        }
        isTextEmpty = value
    }

    companion object {
        private val STATE_FOCUSED = intArrayOf(android.R.attr.state_focused)
        private val STATE_ERROR = intArrayOf(R.attr.ta_state_error)
        private val STATE_SUCCESS = intArrayOf(R.attr.ta_state_success)

        private const val TA_EXTRA_KEY_SUPER_STATE = "TA_EXTRA_KEY_SUPER_STATE"
        private const val TA_EXTRA_KEY_INPUT_STATE = "TA_EXTRA_KEY_INPUT_STATE"
        private const val TA_EXTRA_KEY_COUNTER_STATE = "TA_EXTRA_KEY_COUNTER_STATE"
        private const val TA_EXTRA_KEY_LABEL_TEXT = "TA_EXTRA_KEY_LABEL_TEXT"
        private const val TA_EXTRA_KEY_HELPER_TEXT = "TA_EXTRA_KEY_HELPER_TEXT"
        private const val TA_EXTRA_KEY_ERROR_TEXT = "TA_EXTRA_KEY_ERROR_TEXT"
        private const val TA_EXTRA_KEY_IS_SUCCESS = "TA_EXTRA_KEY_IS_SUCCESS"
        private const val TA_EXTRA_KEY_IS_ERROR = "TA_EXTRA_KEY_IS_ERROR"
        private const val TA_EXTRA_KEY_IS_ENABLED = "TA_EXTRA_KEY_IS_ENABLED"
        private const val TA_EXTRA_KEY_RETAIN_FOCUS = "TA_EXTRA_KEY_RETAIN_FOCUS"
        private const val TA_EXTRA_KEY_CHARACTER_LIMIT = "TA_EXTRA_KEY_CHARACTER_LIMIT"
        private const val TA_EXTRA_HIDE_CHARACTER_LIMIT_FEEDBACK = "TA_EXTRA_HIDE_CHARACTER_LIMIT_FEEDBACK"
    }
}
