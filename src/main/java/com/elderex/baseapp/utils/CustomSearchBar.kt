/*
 * Applies a font resource to the text field inside a platform SearchView, finding that inner text
 * view through its framework id resolved by name at runtime.
 */
package com.elderex.baseapp.utils

import android.content.Context
import android.widget.SearchView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

class CustomSearchBar {
    companion object{
        fun configureFont( context:Context,searchBar: SearchView, font: Int){
            val poppins = ResourcesCompat.getFont(context, font)
            val searchTextView = searchBar.findViewById<TextView>(context.resources.getIdentifier("android:id/search_src_text", null, null))
            searchTextView.typeface = poppins
        }
    }

}
