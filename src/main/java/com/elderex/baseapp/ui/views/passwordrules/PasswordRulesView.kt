/*
 * Shows a checklist of password rules that is inflated into this FrameLayout. onInputUpdated runs
 * all five presenter checks on the full input and ticks each rule's checkbox. It then tells the
 * callback true only when every rule passes. Nothing is remembered between calls, so each update
 * recomputes everything from the current text.
 */
package com.elderex.baseapp.ui.views.passwordrules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elderex.baseapp.databinding.PasswordRulesViewBinding

class PasswordRulesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated views as children of this layout.
     */
    private val binding = PasswordRulesViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter by lazy { PasswordRulesPresenter() }

    fun onInputUpdated(input: String, onInputValidated: (Boolean) -> Unit) {
        updateState(input, onInputValidated)
    }

    private fun updateState(input: String, onInputValidated: (Boolean) -> Unit) {

        val containsUppercaseAtoZ = presenter.containsUppercaseAtoZ(input)
        val containsLowercaseAtoZ = presenter.containsLowercaseAtoZ(input)
        val containsNumbers = presenter.containsNumbers(input)
        val containsSpecialCharacters = presenter.containsSpecialCharacters(input)
        // All five checks are computed up front rather than short-circuited, so every checkbox
        // shows its own result.
        val containsEightOrMoreCharacters = presenter.containsEightOrMoreCharacters(input)



        with(binding) {

            lowerCaseCheckbox.isChecked = containsLowercaseAtoZ
            upperCaseCheckbox.isChecked = containsUppercaseAtoZ
            numberCheckbox.isChecked = containsNumbers
            specialCharCheckbox.isChecked = containsSpecialCharacters
            lengthCheckbox.isChecked = containsEightOrMoreCharacters

            // For example, "Passw0rd!" passes all five checks and gives true. "password" fails the
            // uppercase, digit and special checks and gives false, although its lowercase and
            // length boxes are ticked.
            onInputValidated(containsUppercaseAtoZ && containsLowercaseAtoZ && containsNumbers && containsSpecialCharacters && containsEightOrMoreCharacters)
        }

    }

}
