/*
 * Shows one step counter, formatted from step_journey with the current step as the first argument
 * and the maximum as the second.
 */
package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.design.R
import com.elderex.design.databinding.ViewStepTextBinding

class StepTextView(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
  private val binding = ViewStepTextBinding.inflate(LayoutInflater.from(context), this)

  fun updateStepsTextView(max: Int, current: Int) {
    binding.textStep.text = resources.getString(R.string.step_journey, current, max)
  }

  /**
   * The pair is read as (current, max): Pair(2, 5) gives the same text as updateStepsTextView(max
   * = 5, current = 2).
   */
  fun updateStepsTextView(steps: Pair<Int, Int>) {
    binding.textStep.text = resources.getString(R.string.step_journey, steps.first, steps.second)
  }
}
