package com.elderex.login.ui.terms

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.login.R
import com.elderex.login.databinding.ActivityTermsAndConditionsBinding

/**
 * Asks the user to accept the terms and conditions; finishes with RESULT_OK once accepted, so the
 * chooser goes on to login or registration.
 */
class TermsAndConditionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTermsAndConditionsBinding
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analyticsManager.logEvent(AnalyticsEvents.TERMS_ENTER_SCREEN)

        binding.readAndAcceptedTermsAndConditions.setLink(
            R.string.login_label_read_and_accepted_terms_and_conditions,
            R.string.login_label_read_and_accepted_terms_and_conditions_clickable,
            "terms_url",
            AnalyticsEvents.TERMS_VIEW_TERMS
        )
        binding.reviewPolicy.setLink(
            R.string.login_label_review_privacy_policy,
            R.string.login_label_review_privacy_policy_clickable,
            "privacy_policy_url",
            AnalyticsEvents.TERMS_PRIVACY_POLICY
        )
        binding.continueButton.isEnabled = binding.checkBox.isChecked
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.continueButton.isEnabled = isChecked
            analyticsManager.logEvent(if (isChecked) AnalyticsEvents.TERMS_CHECKED else AnalyticsEvents.TERMS_UNCHECKED)
        }
        binding.vgTermsCheckBox.setOnClickListener { binding.checkBox.toggle() }
        binding.continueButton.setOnClickListener {
            analyticsManager.logEvent(AnalyticsEvents.TERMS_CONTINUE)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        analyticsManager.logEvent(AnalyticsEvents.TERMS_BACK)
        super.onBackPressed()
    }

    private fun TextView.setLink(@StringRes text: Int, @StringRes clickable: Int, urlKey: String, event: AnalyticsEvents) {
        val fullText = getString(text)
        val linkText = getString(clickable)
        val start = fullText.indexOf(linkText)
        val spannable = SpannableString(fullText)
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    analyticsManager.logEvent(event)
                    UrlHelper.openUrl(this@TermsAndConditionsActivity, urlKey)
                }
            }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = spannable
        movementMethod = LinkMovementMethod.getInstance()
    }
}
