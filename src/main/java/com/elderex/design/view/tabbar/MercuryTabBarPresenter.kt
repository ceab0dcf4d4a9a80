/*
 * Keeps tab selection state for a view: create gathers every Button under a container depth-first,
 * attaches click handlers and marks all of them unselected. A click or setCurrentItem clears all
 * tabs, selects the chosen one, optionally notifies the listener, then records its index.
 */
package com.elderex.design.view.tabbar

import android.widget.Button
import android.view.ViewGroup
import androidx.core.view.children

class MercuryTabBarPresenter(private val view: MercuryTabBarMvp.View) {

    var currentItem = -1
        private set
    private var buttonList: MutableList<Button>? = null
    private var tabSelectedListener: ((Int, Boolean) -> Boolean)? = null

    fun create(container: ViewGroup) {
        buttonList = ArrayList()
        getTabButtons(container)
        setupListeners()
        resetTabs()
    }

    /**
     * Depth-first order of discovery fixes each tab's index.
     */
    private fun getTabButtons(viewGroup: ViewGroup) {
        for (child in viewGroup.children) {
            if (child is ViewGroup) {
                getTabButtons(child)
            } else if (child is Button) {
                buttonList?.add(child)
            }
        }
    }

    private fun resetTabs() {
        buttonList?.forEach { button ->
            view.updateButton(button, false)
        }
    }

    private fun setupListeners() {
        buttonList?.forEach { button ->
            button.setOnClickListener {
                handleButtonState(button)
            }
        }
    }

    private fun handleButtonState(button: Button, useCallback: Boolean = true){
        // Captured before resetTabs, which clears the flag; after the reset the negation is always
        // true, so a tab tapped while already selected stays selected and the listener gets
        // (index, true).
        val oldSelectedState = button.isSelected
        resetTabs()
        view.updateButton(button, !button.isSelected)
        buttonList?.let { buttons ->
            val index = buttons.indexOf(button)
            if (useCallback) tabSelectedListener?.invoke(index, oldSelectedState)
            // Set after the callback, so the listener still reads the previous index.
            currentItem = index
        }
    }

    /**
     * Position must index the collected buttons; the list get throws otherwise.
     */
    fun setCurrentItem(position: Int, useCallback: Boolean) {
        buttonList?.let { buttons ->
            buttons[position]?.let { button ->
                handleButtonState(button, useCallback)
            }
        }
    }

    fun setTabSelectedListener(tabSelectedListener: ((Int, Boolean) -> Boolean)?) {
        this.tabSelectedListener = tabSelectedListener
    }

    companion object

}
