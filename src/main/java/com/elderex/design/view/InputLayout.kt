package com.elderex.design.view

import android.animation.LayoutTransition
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.elderex.base.extension.getNonNullString
import com.elderex.design.R
import com.elderex.design.databinding.ViewInputLayoutBinding
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.RxTextView

/**
 * A custom view. [InputLayout] provides a configurable input field.
 * It allows users to add info and labels to the input, along with the input character limit and assistive text.
 *
 */
class InputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as parent attaches the children directly to the ConstraintLayout.
     */
    private val binding = ViewInputLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Returns the EditText component of the input
     */
    val inputEdit: EditText = binding.etInputLayout

    /**
     * Returns an observable of the changes of the text of the input
     * @return [InitialValueObservable] of changes of the text of the input
     */
    val textChanges: InitialValueObservable<CharSequence> = RxTextView.textChanges(binding.etInputLayout)

    /**
     *  Represents the initial state of the input.
     *  While true, the error state is reset when the view is created.
     */
    var isInitialState = true

    /**
     * When false, the bottom text keeps its space (invisible) instead of being hidden.
     */
    var hideError = true

    /**
     * Tracks whether the input is empty or non-empty. Updated by a TextWatcher.
     * @see setTextEmpty
     * @see isTextEmpty
     */
    private var isTextEmpty: Boolean = binding.etInputLayout.text.isNullOrEmpty()

    /**
     * The primary text of the input (not the prefix or suffix)
     */
    var text: String = binding.etInputLayout.text.getNonNullString()
        get() = binding.etInputLayout.text.getNonNullString()
        set(value) {
            // The getter always reads the EditText, so the stored field only matters for the
            // comparison. Setting the same text does nothing and keeps the cursor where it is.
            field = value
            if (value == binding.etInputLayout.text.getNonNullString()) {
                return
            }
            setTextEndSelection(value)
        }

    /**
     * The label text of the input
     */
    var labelText: String = binding.tvInputLayoutLabel.text.getNonNullString()
        get() = binding.tvInputLayoutLabel.text.getNonNullString()
        set(value) {
            if (field == value) {
                return
            }

            field = value
            binding.tvInputLayoutLabel.text = value
            binding.tvInputLayoutLabel.visibility = if (value.isNotEmpty()) VISIBLE else GONE
        }

    /**
     * The helper text of the input
     */
    var helperText: String = ""
        set(value) {
            if (field == value) {
                return
            }

            field = value
            invalidateBottomText()
        }

    /**
     * The error text of the input
     */
    var errorText: String = ""
        set(value) {
            if (field == value) {
                return
            }

            field = value
            invalidateBottomText()
        }

    /**
     * The start prefix of the input
     */
    var textStart: String = binding.tvInputLayoutStart.text.getNonNullString()
        get() = binding.tvInputLayoutStart.text.getNonNullString()
        set(value) {
            if (field == value) {
                return
            }

            field = value
            binding.tvInputLayoutStart.text = value
            binding.tvInputLayoutStart.visibility = if (value.isNotEmpty()) VISIBLE else GONE
            binding.dividerInputLayoutStart.visibility = if (value.isNotEmpty()) VISIBLE else GONE
        }

    /**
     * The end suffix of the input
     */
    var textEnd: String = binding.tvInputLayoutEnd.text.getNonNullString()
        get() = binding.tvInputLayoutEnd.text.getNonNullString()
        set(value) {
            field = value
            binding.tvInputLayoutEnd.text = value
            binding.tvInputLayoutEnd.visibility = if (value.isNotEmpty()) VISIBLE else GONE
            binding.dividerInputLayoutEnd.visibility = if (value.isNotEmpty()) VISIBLE else GONE
        }

    /**
     * The resource of the start image of the input
     */
    var imageStart: Int? = null
        set(value) {
            if (field == value) {
                return
            }

            field = value
            if (value != null) {
                binding.ivInputLayoutStart.setImageResource(value)
            }
            binding.ivInputLayoutStart.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    /**
     * The resource of the end image of the input
     */
    var imageEnd: Int? = null
        set(value) {
            if (field == value) {
                return
            }

            field = value
            if (value != null) {
                binding.ivInputLayoutEnd.setImageResource(value)
            }
            binding.ivInputLayoutEnd.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    /**
     * The resource of the right end image of the input
     */
    var imageRightEnd: Int? = null
        set(value) {
            if (field == value) {
                return
            }

            field = value
            if (value != null) {
                binding.ivInputLayoutRightEnd.setImageResource(value)
            }
            binding.ivInputLayoutRightEnd.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    /**
     * Whether the input is in success state, displaying a success check
     */
    private var isSuccess: Boolean = false

    /**
     * Whether the input is in error state
     */
    private var isError: Boolean = false

    /**
     * Whether the text of the input is shown in uppercase
     */
    private var isUpperCase: Boolean = false

    /**
     * Whether the text of the input is enabled
     * Note: Should not be set directly, use [setEnabled] instead.
     */
    private var isEditable: Boolean = true

    /**
     * Whether the clear button at the trailing end of the input is enabled
     */
    private var isClearButtonEnabled: Boolean = false

    /**
     * Maximum length for text input. Text can not exceed this value.
     */
    var characterLimit: Int = -1
        set(value) {
            if (field == value) {
                return
            }
            field = value
            invalidateCharacterLimit()
        }

    /**
     * Returns whether the input only can be used to enter date
     * @return [Boolean] whether the input is of type date.
     */
    private var isDate: Boolean = false

    /**
     * Disables the displaying of a character limit feedback for the input
     */
    var hideCharacterLimitFeedback: Boolean = false
        set(value) {
            if (field == value) {
                return
            }

            field = value
            invalidateCharacterLimit()
        }

    /**
     * Autofill hints of the input
     */
    var autoFillValue: String? =
        if (Build.VERSION.SDK_INT >= 26) binding.etInputLayout.autofillHints.contentToString() else null
        set(value) {
            field = value
            binding.etInputLayout.setAutofillHints(value)
        }

    /**
     * Retains focus when error or success occurs
     */
    private var retainFocus: Boolean = false

    /**
     * Callback function called when the text of the input changes
     */
    var onTextChangeListener: ((String) -> Unit)? = null

    /**
     * Callback function called when Keyboard IME action is triggered
     */
    var onImeClickListener: ((Int) -> Unit)? = null

    /**
     * Callback function called when right end icon is clicked
     */
    var onEndRightClickListener: (() -> Unit)? = null

    /**
     * The TextWatcher currently updating the character limit feedback, if any
     */
    private var characterLimitWatcher: TextWatcher? = null

    init {
        binding.ivInputLayoutRightEnd.setOnClickListener { onEndRightClickListener?.invoke() }

        binding.etInputLayout.apply {
            background = null

            setOnFocusChangeListener { v, _ ->
                if (v == this) {
                    // Re-runs onCreateDrawableState so the focused state follows the EditText
                    // rather than this layout.
                    this@InputLayout.refreshDrawableState()
                }
            }

            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            // Strips character styling such as colours or bold, for example from
                            // pasted text, so the input always shows plain text.
                            s.getSpans(0, s.length, CharacterStyle::class.java).forEach {
                                s.removeSpan(it)
                            }
                        }
                        // Called on every change, including ones made by setText and the clear
                        // button.
                        this@InputLayout.onTextChangeListener?.invoke(s.getNonNullString())

                        // Update isTextEmpty
                        setTextEmpty(s.isNullOrEmpty())
                    }

                    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    }
                }
            )

            setOnEditorActionListener { _, actionId, _ ->
                this@InputLayout.onImeClickListener?.invoke(actionId)

                // Returning true consumes DONE after hiding the keyboard. Other actions return
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Hide keyboard
                    context.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                        (it as InputMethodManager).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                    // Clear focus
                    clearFocus()

                    return@setOnEditorActionListener true
                }

                return@setOnEditorActionListener false
            }
        }

        // Syncs the flag with any text already in the EditText before the attributes are applied.
        setTextEmpty(binding.etInputLayout.text.isNullOrEmpty())

        setOnClickListener {
            binding.etInputLayout.requestFocus()
        }

        setupAttributes(attrs)

        if (isInitialState) {
            setError(false)
        }

        // With hideError false, the empty bottom text keeps its space so the layout does not jump
        // when an error appears.
        if (!binding.tvInputLayoutBottomText.isVisible && !hideError) {
            binding.tvInputLayoutBottomText.visibility = INVISIBLE
        }
    }

    /**
     * Sets whether the EditText is empty.
     * If `value` is different from [isTextEmpty], update the current value and call
     * [invalidateClearButton].
     */
    fun setTextEmpty(value: Boolean) {
        // Flips only on an empty/non-empty change, so the clear button is not re-evaluated on
        // every keystroke.
        if (isTextEmpty == value) {
            return
        }

        isTextEmpty = value
        if (this.isClearButtonEnabled) {
            this.invalidateClearButton()
        }
    }

    /**
     * Returns whether the EditText is empty
     * @return [Boolean] if EditText is empty
     */
    fun isTextEmpty(): Boolean {
        return binding.etInputLayout.text.isNullOrEmpty()
    }

    /**
     * Sets the EditText text and moves the cursor to the end
     * @param text The input text
     */
    fun setTextEndSelection(text: String) {
        binding.etInputLayout.setText(text)
        binding.etInputLayout.text?.let { binding.etInputLayout.setSelection(it.length) }
    }

    /**
     * Sets the EditText success
     * @param value Boolean The success state
     */
    fun setSuccess(value: Boolean) {
        // The early return ends the mutual recursion. setSuccess(true) calls setError(false),
        // which may call setSuccess(false); that call returns at once because isSuccess is still
        // false.
        if (isSuccess == value) {
            return
        }

        /*
            Note that setError(false) should be called before
            the state change.
         */
        setError(false)
        isSuccess = value
        invalidateSuccess()
    }

    /**
     * Sets the EditText error
     * @param value Boolean The error state
     */
    fun setError(value: Boolean) {
        // Same guard as in setSuccess. The other state is cleared before this flag changes, so the
        // two flags are never both true.
        if (isError == value) {
            return
        }

        /*
            Note that setSuccess(false) should be called before
            the state change.
         */
        setSuccess(false)
        isError = value
        invalidateBottomText()
    }

    /**
     * @param value Sets whether the text should be in uppercase
     */
    fun setUpperCase(value: Boolean) {
        if (isUpperCase == value) {
            return
        }
        isUpperCase = value
        invalidateFilters()
    }

    /**
     * Sets whether the text of the input can be updated by user
     * @param value Boolean state
     */
    private fun setEditable(value: Boolean) {
        if (isEditable == value) {
            return
        }
        isEditable = value
        invalidateEditable()
    }

    /**
     * Sets whether the clear button (end icon) is enabled
     *
     * @param value value True to enable or false to disable
     */
    fun setClearButtonEnabled(value: Boolean) {
        if (isClearButtonEnabled == value) {
            return
        }
        isClearButtonEnabled = value
        // Clearing goes through the text setter, so the cursor moves to the end and the text
        // listeners fire.
        binding.btnInputLayoutEnd.setOnClickListener(if (value) View.OnClickListener { text = "" } else null)
        invalidateClearButton()
    }

    /**
     * Sets whether the input is only for date, switching it to a non-focusable date input
     * @param value Boolean Whether the EditText is only for date
     */
    private fun setDate(value: Boolean) {
        if (this.isDate == value) {
            return
        }

        isDate = value
        invalidateDateInput()
    }

    /**
     * This method contains and reads all the attributes set in the XML file of the *Input Layout* and handles
     * them by calling the appropriate setter functions
     * @param attrs The attributes from xml
     */
    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputLayout)

        // Setup the text
        val textValue = typedArray.getString(R.styleable.InputLayout_il_text)
        text = textValue ?: ""

        // Setup the label of the input
        val labelValue = typedArray.getString(R.styleable.InputLayout_il_labelText)
        labelText = labelValue ?: ""

        // Setup the helper of the input
        val helperValue = typedArray.getString(R.styleable.InputLayout_il_helperText)
        helperText = helperValue ?: ""

        // Setup the error text of the input
        val errorValue = typedArray.getString(R.styleable.InputLayout_il_errorText)
        errorText = errorValue ?: ""

        // Setup the start image of the input
        if (typedArray.hasValue(R.styleable.InputLayout_il_imageStart)) {
            val imageStartValue =
                typedArray.getResourceId(R.styleable.InputLayout_il_imageStart, UNDEFINED_RESOURCE_ID)
            imageStart = imageStartValue
        }

        // Setup the end right image of the input
        if (typedArray.hasValue(R.styleable.InputLayout_il_imageRightEnd)) {
            val imageRightEndValue =
                typedArray.getResourceId(R.styleable.InputLayout_il_imageRightEnd, UNDEFINED_RESOURCE_ID)
            imageRightEnd = imageRightEndValue
        }

        // Setup the start text of the input
        val textStartValue = typedArray.getString(R.styleable.InputLayout_il_textStart)
        textStart = textStartValue ?: ""

        // Setup the end text of the input
        val textEndValue = typedArray.getString(R.styleable.InputLayout_il_textEnd)
        // Set before characterLimit, which runs invalidateCharacterLimit and overwrites textEnd.
        textEnd = textEndValue ?: ""

        // Setup the trailing end clear button feature
        val isClearButtonEnabledValue =
            typedArray.getBoolean(R.styleable.InputLayout_il_isClearButtonEnabled, false)
        setClearButtonEnabled(isClearButtonEnabledValue)

        // Set whether or not the character limit feedback is displayed
        val hideCharacterLimitFeedback =
            typedArray.getBoolean(R.styleable.InputLayout_il_hideCharacterLimitFeedback, false)
        // Set before characterLimit so the first counter text already honours the hide flag.
        this.hideCharacterLimitFeedback = hideCharacterLimitFeedback

        // Set the input character limit
        val characterLimitValue =
            typedArray.getInt(R.styleable.InputLayout_il_characterLimit, 0)
        characterLimit = characterLimitValue

        // Setup the enable/disable feature of the input
        val isEditableValue = typedArray.getBoolean(R.styleable.InputLayout_android_enabled, true)
        // Goes through the setEnabled override, which also updates editability and the start icon
        // tint.
        isEnabled = (isEditableValue)

        // Setup the date validity of the input
        val isDateValue = typedArray.getBoolean(R.styleable.InputLayout_il_isDate, false)
        this.setDate(isDateValue)

        // Sets retainFocus
        val retainFocusValue = typedArray.getBoolean(R.styleable.InputLayout_il_retainFocus, false)
        this.setRetainFocus(retainFocusValue)

        // SetUpperCase
        val isUpperCaseValue = typedArray.getBoolean(R.styleable.InputLayout_il_isUppercase, false)
        this.setUpperCase(isUpperCaseValue)

        // Hide Error
        hideError = typedArray.getBoolean(R.styleable.InputLayout_il_hideError, true)

        // Setup the input type
        val inputTypeValue = typedArray.getInt(
            R.styleable.InputLayout_android_inputType,
            InputType.TYPE_CLASS_TEXT
        )
        // Suggestions are always turned off, whatever inputType the XML gives.
        binding.etInputLayout.setInputType(
            inputTypeValue or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        )

        // setAutofillHints exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            // Set autofill hints
            autoFillValue = typedArray.getString(R.styleable.InputLayout_android_autofillHints)
        }

        // Set IME
        binding.etInputLayout.setImeOptions(
            typedArray.getInt(
                R.styleable.InputLayout_android_imeOptions,
                EditorInfo.IME_ACTION_NONE
            )
        )

        // Set layoutTransition animation
        val enableAnimation =
            typedArray.getBoolean(R.styleable.InputLayout_il_enableAnimation, true)
        if (enableAnimation) {
            // Animates the visibility changes of the label, bottom text and icons. Without the
            // attribute the changes are instant.
            layoutTransition = LayoutTransition()
        }

        // A TypedArray must be recycled once every attribute has been read.
        typedArray.recycle()
    }

    /**
     * Set bottom texts visibility based on [isError] state. It will prioritize [errorText], if [isError] is true.
     * If [isError] is false, it will prioritize [helperText].
     * If both [isError] and [helperText] are empty, it will hide the bottom text except for the end drawable.
     */
    private fun invalidateBottomText() {
        // Error drops focus unless retainFocus is set. invalidateSuccess does the same for
        // success.
        if (isError && !retainFocus) {
            this.clearFocus()
        }

        // ivInputLayoutEnd is shared with the success tick. The alert icon is set only in error
        // state, and the visibility below decides whether it shows.
        if (isError) {
            binding.ivInputLayoutEnd.setImageResource(R.drawable.mercury_ic_alert)
        }

        when {
            // Error text is shown only when both the flag and the text are set. An error with
            // empty text falls back to the helper text.
            isError && errorText.isNotEmpty() -> {
                binding.tvInputLayoutBottomText.text = errorText
                binding.tvInputLayoutBottomText.setTextColor(
                    ContextCompat.getColor(context, R.color.ui_error)
                )
                binding.tvInputLayoutBottomText.visibility = View.VISIBLE
            }

            helperText.isNotEmpty() -> {
                binding.tvInputLayoutBottomText.text = helperText
                binding.tvInputLayoutBottomText.setTextColor(
                    ContextCompat.getColor(context, R.color.neutral_03)
                )
                binding.tvInputLayoutBottomText.visibility = View.VISIBLE
            }

            else -> {
                binding.tvInputLayoutBottomText.visibility = View.GONE
            }
        }

        binding.ivInputLayoutEnd.visibility =
            if (isError || isSuccess) View.VISIBLE else View.GONE

        if (!binding.tvInputLayoutBottomText.isVisible && !hideError) {
            binding.tvInputLayoutBottomText.visibility = INVISIBLE
        }
        // Refreshed here so the counter follows every bottom-text update.
        invalidateCharacterLimit()
        this.refreshDrawableState()
    }

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        binding.vgInputLayout.refreshDrawableState()
        // Only visible dividers are refreshed; hidden ones pick up their state when they are shown
        // again.
        if (binding.dividerInputLayoutStart.isVisible) {
            binding.dividerInputLayoutStart.refreshDrawableState()
        }
        if (binding.dividerInputLayoutEnd.isVisible) {
            binding.dividerInputLayoutEnd.refreshDrawableState()
        }
    }

    /**
     * Show clear button if the EditText is not empty and [isClearButtonEnabled] is true.
     */
    private fun invalidateClearButton() {
        // Reads the live EditText text, not the cached isTextEmpty flag.
        val isGone = isTextEmpty() || !isClearButtonEnabled
        binding.btnInputLayoutEnd.setImageResource(R.drawable.mercury_ic_cross_circle)
        binding.btnInputLayoutEnd.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    private fun invalidateSuccess() {
        if (isSuccess && !retainFocus) {
            this.clearFocus()
        }

        // Overwrites the alert icon set by invalidateBottomText; whichever runs last decides the
        // icon.
        binding.ivInputLayoutEnd.setImageResource(R.drawable.mercury_ic_tick_circle)
        binding.ivInputLayoutEnd.visibility = if (isSuccess) View.VISIBLE else View.GONE
        this.refreshDrawableState()
    }

    private fun invalidateEditable() {
        binding.etInputLayout.apply {
            // Disables clicks and selection as well as editing, so a disabled input cannot be
            // long-pressed to copy.
            isEnabled = isEditable
            isClickable = isEditable
            isLongClickable = isEditable
            setTextIsSelectable(isEditable)
        }
        binding.btnInputLayoutEnd.isEnabled = isEditable
    }

    private fun invalidateDateInput() {
        // Not focusable, so the keyboard never opens. Clicks still reach the view.
        binding.etInputLayout.inputType = InputType.TYPE_CLASS_DATETIME
        binding.etInputLayout.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.etInputLayout.isFocusable = false
    }

    /**
     * Sets input type
     * @param type Int Input type
     */
    fun setInputType(type: Int) = binding.etInputLayout.setInputType(type)

    /**
     * Sets input as type phone number
     */
    fun setInputTypePhoneNumber() {
        setInputType(InputType.TYPE_CLASS_PHONE)
    }

    /**
     * Sets input as type numeric
     */
    fun setInputTypeNumeric() {
        setInputType(InputType.TYPE_CLASS_NUMBER)
    }

    /**
     * Show or hide character limit feedback.
     *
     * If [characterLimit] is not positive, clear the end text.
     */
    private fun invalidateCharacterLimit() {
        // The counter text is built from the current length and the limit. For example, 3
        // characters with a limit of 10 formats input_layout_character_limit with the arguments 3
        // and 10.
        if (characterLimit > 0) {
            val newText = resources.getString(
                R.string.input_layout_character_limit, binding.etInputLayout.text.length, characterLimit
            )

            updateCharacterLimitText(newText)

            characterLimitWatcher?.let { binding.etInputLayout.removeTextChangedListener(it) }
            // Updates the counter on every edit. It reads characterLimit when the edit happens,
            // not when the watcher was added.
            binding.etInputLayout.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                    override fun afterTextChanged(editable: Editable?) {
                        resources
                            .getString(
                                R.string.input_layout_character_limit, editable?.length ?: 0, characterLimit
                            )
                            .also { newText ->
                                updateCharacterLimitText(newText)
                            }
                    }
                }.also { characterLimitWatcher = it }
            )

            invalidateFilters()
        } else {
            // A non-positive limit wipes textEnd. When setupAttributes runs, characterLimit
            // changes from -1 to the attribute value (default 0), so this also replaces any
            // il_textEnd read earlier.
            textEnd = ""
            characterLimitWatcher?.let { binding.etInputLayout.removeTextChangedListener(it) }
            characterLimitWatcher = null
            invalidateFilters()
        }
    }

    fun updateCharacterLimitText(text: String) {
        // The counter is shown in the textEnd suffix slot, so it and a custom suffix cannot be
        // shown together.
        textEnd = if (hideCharacterLimitFeedback) "" else text
    }

    private fun invalidateFilters() {
        // LengthFilter comes first and AllCaps second. The length filter is dropped whenever
        // characterLimit is not positive.
        val filters: Array<InputFilter> =
            if (isUpperCase) {
                arrayOf(
                    InputFilter.LengthFilter(characterLimit),
                    InputFilter.AllCaps()
                )
            } else {
                arrayOf(InputFilter.LengthFilter(characterLimit))
            }

        // Without a positive character limit the length filter would block all input
        binding.etInputLayout.filters =
            if (characterLimit > 0) filters else filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
    }

    /**
     * The layout, EditText and clear button are enabled together; a disabled input greys the start
     * icon with neutral_03.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEditable(enabled)
        if (enabled) {
            binding.ivInputLayoutStart.colorFilter = null
        } else {
            binding.ivInputLayoutStart.setColorFilter(ContextCompat.getColor(context, R.color.neutral_03))
        }

        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves four extra slots. At most two custom states are merged below (focused, plus one
        // of success or error), so the array always has room.
        val drawableState = super.onCreateDrawableState(extraSpace + 4)
        if (binding.etInputLayout.isFocused) {
            mergeDrawableStates(drawableState, STATE_FOCUSED)
        }
        // Success wins over error. setSuccess and setError clear each other, so both are normally
        // never true at once.
        if (isSuccess) {
            mergeDrawableStates(drawableState, STATE_SUCCESS)
        } else if (isError) {
            mergeDrawableStates(drawableState, STATE_ERROR)
        }
        return drawableState
    }

    /**
     * Freezes only this view, not its children. Every InputLayout inflates the same layout, so
     * sibling instances would share child ids and overwrite each other's saved state. The EditText
     * state is saved inside the Bundle under IL_EXTRA_KEY_INPUT_STATE instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Mirrors dispatchSaveInstanceState: children are not thawed on their own, and
     * onRestoreInstanceState puts back the EditText state from the Bundle.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Restores only a Bundle built by onSaveInstanceState; any other Parcelable goes straight to
     * the superclass. The layout's own state is restored first, then the EditText's, then each
     * property through its setter so the views are redrawn.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable<Parcelable?>(IL_EXTRA_KEY_SUPER_STATE))
            binding.etInputLayout.onRestoreInstanceState(state.getParcelable(IL_EXTRA_KEY_INPUT_STATE))
            with(state as Bundle) {
                labelText = getString(IL_EXTRA_KEY_LABEL_TEXT).getNonNullString()
                helperText = getString(IL_EXTRA_KEY_HELPER_TEXT).getNonNullString()
                errorText = getString(IL_EXTRA_KEY_ERROR_TEXT).getNonNullString()
                textStart = getString(IL_EXTRA_KEY_TEXT_START).getNonNullString()
                textEnd = getString(IL_EXTRA_KEY_TEXT_END).getNonNullString()
                // Applied before setError. Whichever saved flag is true survives, because each
                // setter only clears the other one when it is set.
                setSuccess(getBoolean(IL_EXTRA_KEY_IS_SUCCESS, this@InputLayout.isSuccess))
                setError(getBoolean(IL_EXTRA_KEY_IS_ERROR, this@InputLayout.isError))
                this@InputLayout.isEnabled = getBoolean(IL_EXTRA_KEY_IS_ENABLED, this@InputLayout.isEnabled)
                setClearButtonEnabled(
                    getBoolean(IL_EXTRA_KEY_IS_CLEAR_BUTTON_ENABLED, isClearButtonEnabled)
                )
                hideCharacterLimitFeedback =
                    getBoolean(IL_EXTRA_HIDE_CHARACTER_LIMIT_FEEDBACK, hideCharacterLimitFeedback)
                // A missing key gives 0, which removes the length filter and clears textEnd.
                characterLimit = getInt(IL_EXTRA_KEY_CHARACTER_LIMIT, 0)
                setDate(getBoolean(IL_EXTRA_KEY_IS_DATE, isDate))
                setUpperCase(getBoolean(IL_EXTRA_KEY_IS_UPPERCASE, isUpperCase))
                setRetainFocus(getBoolean(IL_EXTRA_KEY_RETAIN_FOCUS, retainFocus))
            }
            refreshDrawableState()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().also { extras ->
            extras.putParcelable(IL_EXTRA_KEY_SUPER_STATE, super.onSaveInstanceState())
            extras.putParcelable(IL_EXTRA_KEY_INPUT_STATE, binding.etInputLayout.onSaveInstanceState())
            extras.putString(IL_EXTRA_KEY_LABEL_TEXT, labelText)
            extras.putString(IL_EXTRA_KEY_HELPER_TEXT, helperText)
            extras.putString(IL_EXTRA_KEY_ERROR_TEXT, errorText)
            extras.putString(IL_EXTRA_KEY_TEXT_START, textStart)
            extras.putString(IL_EXTRA_KEY_TEXT_END, textEnd)
            extras.putBoolean(IL_EXTRA_KEY_IS_SUCCESS, isSuccess)
            extras.putBoolean(IL_EXTRA_KEY_IS_ERROR, isError)
            extras.putBoolean(IL_EXTRA_KEY_IS_ENABLED, isEnabled)
            extras.putBoolean(IL_EXTRA_KEY_IS_DATE, isDate)
            extras.putBoolean(IL_EXTRA_KEY_IS_UPPERCASE, isUpperCase)
            extras.putBoolean(IL_EXTRA_KEY_RETAIN_FOCUS, retainFocus)
            extras.putBoolean(IL_EXTRA_KEY_IS_CLEAR_BUTTON_ENABLED, isClearButtonEnabled)
            extras.putInt(IL_EXTRA_KEY_CHARACTER_LIMIT, characterLimit)
            extras.putBoolean(IL_EXTRA_HIDE_CHARACTER_LIMIT_FEEDBACK, hideCharacterLimitFeedback)
        }
    }

    private fun setRetainFocus(retainFocus: Boolean) {
        if (this.retainFocus == retainFocus) {
            return
        }
        this.retainFocus = retainFocus
    }

    companion object {
        private const val IL_EXTRA_KEY_SUPER_STATE: String = "IL_EXTRA_KEY_SUPER_STATE"
        private const val IL_EXTRA_KEY_INPUT_STATE: String = "IL_EXTRA_KEY_INPUT_STATE"
        private const val IL_EXTRA_KEY_LABEL_TEXT: String = "IL_EXTRA_KEY_LABEL_TEXT"
        private const val IL_EXTRA_KEY_HELPER_TEXT: String = "IL_EXTRA_KEY_HELPER_TEXT"
        private const val IL_EXTRA_KEY_ERROR_TEXT: String = "IL_EXTRA_KEY_ERROR_TEXT"
        private const val IL_EXTRA_KEY_TEXT_START: String = "IL_EXTRA_KEY_TEXT_START"
        private const val IL_EXTRA_KEY_TEXT_END: String = "IL_EXTRA_KEY_TEXT_END"
        private const val IL_EXTRA_KEY_IS_SUCCESS: String = "IL_EXTRA_KEY_IS_SUCCESS"
        private const val IL_EXTRA_KEY_IS_ERROR: String = "IL_EXTRA_KEY_IS_ERROR"
        private const val IL_EXTRA_KEY_IS_ENABLED: String = "IL_EXTRA_KEY_IS_ENABLED"
        private const val IL_EXTRA_KEY_IS_CLEAR_BUTTON_ENABLED: String =
            "IL_EXTRA_KEY_IS_CLEAR_BUTTON_ENABLED"
        private const val IL_EXTRA_KEY_IS_UPPERCASE = "IL_EXTRA_KEY_IS_UPPERCASE"
        private const val IL_EXTRA_KEY_CHARACTER_LIMIT: String = "IL_EXTRA_KEY_CHARACTER_LIMIT"
        private const val IL_EXTRA_KEY_IS_DATE: String = "IL_EXTRA_KEY_IS_DATE"
        private const val IL_EXTRA_KEY_RETAIN_FOCUS: String = "IL_EXTRA_KEY_RETAIN_FOCUS"
        private const val IL_EXTRA_HIDE_CHARACTER_LIMIT_FEEDBACK: String = "IL_EXTRA_HIDE_CHARACTER_LIMIT_FEEDBACK"
        /**
         * Fallback for getResourceId; used only after hasValue is checked.
         */
        private const val UNDEFINED_RESOURCE_ID = -1

        /**
         * Custom drawable states matched by selectors through the il_state_error and
         * il_state_success attributes.
         */
        private val STATE_FOCUSED = intArrayOf(android.R.attr.state_focused)
        private val STATE_ERROR = intArrayOf(R.attr.il_state_error)
        private val STATE_SUCCESS = intArrayOf(R.attr.il_state_success)
    }
}
