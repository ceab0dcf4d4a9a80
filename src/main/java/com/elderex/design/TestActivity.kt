/*
 * Sample screen that shows design-system widgets in their states. It inflates a view binding,
 * makes two progress buttons enter their loading state on click, sets up automatic toggle text and
 * selects a tab. It also fills a sample input layout with label, helper, error and end text.
 */
package com.elderex.design

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import com.elderex.base.extension.automateToggleText
import com.elderex.design.databinding.ActivityTestBinding

/**
 * Stops the lint check that flags an activity missing from the manifest.
 */
@SuppressLint("Registered")
class TestActivity : Activity() {

    private lateinit var binding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTestBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // A view holds one click listener. If this lookup finds the same view as
        // binding.vgButtons.paymentProgressButton, the listener set at 94 replaces this one.
        findViewById<View>(R.id.payment_progress_button).setOnClickListener {
            binding.vgButtons.paymentProgressButton.setLoading(true)
        }
        binding.vgButtons.paymentProgressButton.run {
            setOnClickListener {
                // Inside run, setLoading is called on the button itself.
                setLoading(true)
            }
        }
        binding.vgButtons.run {
            primaryProgressButton.setOnClickListener {
                primaryProgressButton.setLoading(true)
            }
        }

        binding.vgToggles.selectButton.automateToggleText()

        binding.vgTabs.vgTabs.selectedTab(1)

        // All four texts are set together, so helper and error text show side by side on one
        // field.
        binding.vgInputLayout.ilTest.run {
            labelText = "Label *"
            helperText = "Helper text"
            errorText = "Error text"
            textEnd = "cm"
        }
    }
}
