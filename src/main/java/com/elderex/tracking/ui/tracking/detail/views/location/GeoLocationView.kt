/*
 * Linear view that inflates its layout and, when a map image URL is given, loads that image with
 * Glide, sets the title and swaps the loading view for the content.
 */
package com.elderex.tracking.ui.tracking.detail.views.location

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.elderex.tracking.databinding.ViewPointGeoLocationBinding

@SuppressLint("ViewConstructor")
internal class GeoLocationView(context: Context, url: String?, title: String) : LinearLayout(context) {
    var binding: ViewPointGeoLocationBinding? = null

    init {
        binding = ViewPointGeoLocationBinding.inflate(LayoutInflater.from(context), this)
        // A null, empty or blank URL skips everything below, so the title stays unset and the
        // layout keeps its inflated visibility.
        if (!url.isNullOrBlank())
            showGeoLocation(url, title)
    }

    /**
     * Glide loads the image asynchronously, so the content is made visible before the image has
     * arrived.
     */
    private fun showGeoLocation(mapUrl: String, title: String) {
        binding?.pointGeoLocation?.let {
            Glide.with(context)
                .load(mapUrl)
                .into(it)
        }
        binding?.pointGeoLocationTitle?.text = title
        binding?.pointGeoLocationContent?.visibility = VISIBLE
        binding?.pointGeoLocationLoading?.visibility = GONE
    }
}
