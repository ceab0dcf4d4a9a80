/*
 * Lets the presenter restyle a tab button without knowing the concrete view.
 */
package com.elderex.design.view.tabbar

import android.widget.Button

interface MercuryTabBarMvp {
    interface View {
        fun updateButton(view: Button, selected: Boolean)
    }
}
