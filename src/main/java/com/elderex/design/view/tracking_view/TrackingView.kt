/*
 * A compound tracking form: a title and subtitle, a parcel code input, a second "mobile" code
 * input, a character count line and a submit button. XML attributes are read once in init and
 * pushed to the bound child views through the property setters. Text changes and IME actions on
 * either input, and button clicks, are forwarded to the public callbacks along with the current
 * text of both inputs. The button starts disabled, and the caller drives success, error and
 * enabled states through the public methods, including supplying the character count itself.
 */
package com.elderex.design.view.tracking_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.elderex.design.R
import com.elderex.design.databinding.ViewTrackingBinding

class TrackingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Called on every parcel input change with the new parcel text and then the current mobile
     * text; while null, changes are not reported.
     */
    var onCodeChangeListener: ((String, String) -> Unit)? = null
    /**
     * Receives the IME action id followed by the parcel text and the mobile text, whichever input
     * raised the action.
     */
    var onKeyboardActionKeyClicked: ((Int, String, String) -> Unit)? = null
    /**
     * Arguments keep the parcel-first order: the current parcel text, then the new mobile text.
     */
    var onMobileCodeChangeListener: ((String, String) -> Unit)? = null
    var onParcelCodeReceived: ((String, String) -> Unit)? = null

    /**
     * Passing this as the parent attaches the inflated layout's children directly to this
     * ConstraintLayout.
     */
    private val binding: ViewTrackingBinding = ViewTrackingBinding.inflate(LayoutInflater.from(context), this)
    private val addParcelInputView = binding.ilViewTrackingParcelCode
    private val addMobileInputView = binding.ilViewBottomCode
    var title: String? = ""
        set(newTitle) {
            // Each setter returns early on an unchanged value, so repeated assignments do not
            // rewrite the child view; init relies on these setters to apply the XML attributes.
            if (field == newTitle) return
            field = newTitle
            binding.tvViewTrackingTitle.text = newTitle
        }
    var subTitle: String? = ""
        set(newSubtitle) {
            if (field == newSubtitle) return
            field = newSubtitle
            binding.tvViewTrackingSubtitle.text = newSubtitle
        }
    var inputLabel: String? = ""
        set(newLabel) {
            if (field == newLabel) return
            field = newLabel
            // A null label leaves the input's current label untouched, whereas title and subtitle
            // pass null straight to their TextViews.
            newLabel?.let { addParcelInputView.labelText = it }
        }
    var errorMessage: String? = ""
        set(newErrorMessage) {
            if (field == newErrorMessage) return
            field = newErrorMessage
            // The stored value is read again by disableParcelButton and showTopError when they set
            // the error text.
            newErrorMessage?.let { addParcelInputView.errorText = it }
        }
    var helperMessage: String? = ""
        set(newHelperMessage) {
            if (field == newHelperMessage) return
            field = newHelperMessage
            newHelperMessage?.let { addParcelInputView.helperText = it }
        }
    private var buttonTitle: String? = ""
        set(newButtonTitle) {
            if (field == newButtonTitle) return
            field = newButtonTitle
            binding.btnViewTrackingButton.text = newButtonTitle
        }
    /**
     * Only stored: the setter applies nothing to any view.
     */
    private var isElevated: Boolean? = false
        set(newValue) {
            if (field == newValue) return
            field = newValue
        }

    private var hideCharacterLimit: Boolean? = false
        set(newValue) {
            if (field == newValue) return
            field = newValue
            // A null value falls back to false.
            binding.ilViewTrackingParcelCode.hideCharacterLimitFeedback = newValue ?: false
        }
    /**
     * Starting at -1 means the XML default of 0 assigned in init still differs, so the limit
     * always reaches the input at least once.
     */
    private var characterLimit: Int? = -1
        set(newValue) {
            if (field == newValue) return
            field = newValue
            // A null value is passed to the input as 0.
            binding.ilViewTrackingParcelCode.characterLimit = newValue ?: 0
        }

    private var bottomInputLabel: String? = ""
        set(newLabel) {
            if (field == newLabel) return
            field = newLabel
            newLabel?.let { addMobileInputView.labelText = it }
        }
    var bottomErrorMessage: String? = ""
        set(newErrorMessage) {
            if (field == newErrorMessage) return
            field = newErrorMessage
            newErrorMessage?.let { addMobileInputView.errorText = it }
        }
    private var bottomHelperMessage: String? = ""
        set(newHelperMessage) {
            if (field == newHelperMessage) return
            field = newHelperMessage
            newHelperMessage?.let { addMobileInputView.helperText = it }
        }

    init {
        // The TypedArray is read inside run so that recycle() at the end of the block releases it.
        context.obtainStyledAttributes(attributeSet, R.styleable.TrackingView).run {
            title = getString(R.styleable.TrackingView_tv_title)
            subTitle = getString(R.styleable.TrackingView_tv_subtitle)
            inputLabel = getString(R.styleable.TrackingView_tv_input_label)
            errorMessage = getString(R.styleable.TrackingView_tv_error_message)
            helperMessage = getString(R.styleable.TrackingView_tv_helper_message)
            buttonTitle = getString(R.styleable.TrackingView_tv_button_title)
            isElevated = getBoolean(R.styleable.TrackingView_tv_elevation, false)
            hideCharacterLimit = getBoolean(R.styleable.TrackingView_tv_hide_characters_limit, false)
            // Falls back to 0 when the attribute is absent.
            characterLimit = getInt(R.styleable.TrackingView_tv_characterLimit, 0)

            bottomInputLabel = getString(R.styleable.TrackingView_tv_bottom_input_label)
            bottomErrorMessage = getString(R.styleable.TrackingView_tv_bottom_error_message)
            bottomHelperMessage = getString(R.styleable.TrackingView_tv_bottom_helper_message)

            // The count line starts at 0 and changes only through updateCharactersCount.
            binding.tvViewTrackingCharacterCount.text =
                context.getString(R.string.tracking_view_entry_characters, 0)
            // The button stays disabled until enableParcelButton is called.
            binding.btnViewTrackingButton.isEnabled = false

            // Hidden when the attribute is absent or empty; the subTitle setter itself never
            // changes visibility.
            binding.tvViewTrackingSubtitle.isVisible = !subTitle.isNullOrEmpty()
            addParcelInputView.setUpperCase(true)

            // Listeners are attached only after the initial values above have been applied.
            setListeners()
            recycle()
        }
    }

    private fun setListeners() {
        // Clearing the parcel input resets both its success and error states, so no stale state
        // shows on an empty field.
        addParcelInputView.onTextChangeListener = { text ->
            onCodeChangeListener?.invoke(
                text,
                addMobileInputView.text)

            if (text.isEmpty()) {
                addParcelInputView.setSuccess(false)
                addParcelInputView.setError(false)
            }
        }

        // Both inputs install the same IME handler, so callers can tell them apart only by the
        // action id.
        addParcelInputView.onImeClickListener = {
            onKeyboardActionKeyClicked?.invoke(
                it,
                addParcelInputView.text,
                addMobileInputView.text
            )
        }

        // Mirrors the parcel listener, but reports through onMobileCodeChangeListener and resets
        // only the mobile input.
        addMobileInputView.onTextChangeListener = { text ->
            onMobileCodeChangeListener?.invoke(
                addParcelInputView.text,
                text
            )

            if (text.isEmpty()) {
                addMobileInputView.setSuccess(false)
                addMobileInputView.setError(false)
            }
        }

        addMobileInputView.onImeClickListener = {
            onKeyboardActionKeyClicked?.invoke(
                it,
                addParcelInputView.text,
                addMobileInputView.text
            )
        }

        // Submits both current texts regardless of their content; gating happens only through the
        // button's enabled state.
        binding.btnViewTrackingButton.setOnClickListener {
            onParcelCodeReceived?.invoke(
                addParcelInputView.text,
                addMobileInputView.text
            )
        }
    }

    fun showTitle(shouldShow: Boolean) {
        binding.tvViewTrackingTitle.isVisible = shouldShow
    }

    fun showSubTitle(shouldShow: Boolean) {
        binding.tvViewTrackingSubtitle.isVisible = shouldShow
    }

    /**
     * Also toggles the shared count line, which showBottomView toggles too, so whichever of the
     * two is called last decides its visibility.
     */
    fun showTopView(shouldShow: Boolean){
        binding.ilViewTrackingParcelCode.isVisible = shouldShow
        showCharactersCount(shouldShow)
    }

    fun showBottomView(shouldShow: Boolean){
        binding.ilViewBottomCode.isVisible = shouldShow
        binding.tvViewTrackingCharacterCount.isVisible = shouldShow
    }

    fun showPadding(shouldShow: Boolean){
        binding.tvViewTrackingPadding.isVisible = shouldShow
        binding.tvViewTrackingPaddingInput.isVisible = shouldShow
    }

    /**
     * Marks both inputs as successful and clears both error states along with enabling the button.
     */
    fun enableParcelButton() {
        binding.btnViewTrackingButton.isEnabled = true
        addParcelInputView.setSuccess(true)
        addParcelInputView.setError(false)
        addMobileInputView.setError(false)
        addMobileInputView.setSuccess(true)
    }

    /**
     * showError sets the parcel error state only when withError is true; with withError false the
     * call just disables the button and clears parcel success. The mobile input is never touched
     * here.
     */
    fun disableParcelButton(showError: Boolean = true, withError: Boolean = true) {
        binding.btnViewTrackingButton.isEnabled = false
        addParcelInputView.setSuccess(false)
        if(withError){
            addParcelInputView.setError(showError)
            addParcelInputView.errorText = this.errorMessage.toString()
        }
    }

    /**
     * Clears success first so the field does not show the success and error styles at the same
     * time.
     */
    fun showTopError(showError: Boolean){
        addParcelInputView.setSuccess(false)
        addParcelInputView.setError(showError)
        addParcelInputView.errorText = this.errorMessage.toString()
    }

    /**
     * Uses bottomErrorMessage rather than errorMessage, and touches only the mobile input.
     */
    fun showBottomError(showError: Boolean){
        addMobileInputView.setSuccess(false)
        addMobileInputView.setError(showError)
        addMobileInputView.errorText = this.bottomErrorMessage.toString()
    }

    /**
     * The count is not derived from the input; the caller passes it and it is formatted into the
     * tracking_view_entry_characters string.
     */
    fun updateCharactersCount(charactersCount: Int) {
        binding.tvViewTrackingCharacterCount.text =
            context.getString(R.string.tracking_view_entry_characters, charactersCount)
    }

    fun showCharactersCount(shouldShow: Boolean) {
        binding.tvViewTrackingCharacterCount.isVisible = shouldShow
    }

    fun setParcelCode(code: String) {
        addParcelInputView.text = code
    }

    /**
     * Focus always goes to the parcel input, never the mobile one.
     */
    fun setFocus() {
        binding.ilViewTrackingParcelCode.requestFocus()
    }

    companion object
}
