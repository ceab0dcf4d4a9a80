/*
 * Pairs a fragment with the title shown for its page.
 */
package com.elderex.baseapp.ui.genericfragmentpageradapter

import androidx.fragment.app.Fragment

data class GenericFragmentPage(val title: String, val fragment: Fragment)
