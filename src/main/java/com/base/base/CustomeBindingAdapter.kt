/*
 * Data-binding adapters for XML attributes: visibility switching, Coil image loading with an
 * optional fallback drawable, and a tap-to-expand line limit for text.
 */
package com.base.base

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest

@BindingAdapter("isVisible")
fun isViewVisible(view: View, isVisible: Boolean) {
    if (isVisible) {
        view.visibility = View.VISIBLE
    } else {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        view.visibility = View.INVISIBLE
    }
}

/**
 * With requireAll false, either attribute may be missing, and a null url is still passed to Coil.
 */
@BindingAdapter(value = ["imageUrl", "error"], requireAll = false)
fun loadImage(view: ImageView, url: String?, drawable: Drawable?) {
    val imageLoader = Coil.imageLoader(view.context)
    val request = ImageRequest.Builder(view.context)
        .data(url)
        .target(view)
    if (drawable != null) {
        // The "error" drawable is shown while loading and when the load fails.
        request.placeholder(drawable).error(drawable)
    }
    imageLoader.enqueue(request.build())
}

@BindingAdapter("maxLineToggle")
fun setMaxlines(view: TextView, numMaxLine: Int) {
    view.maxLines = numMaxLine
    view.setOnClickListener {
        // With numMaxLine 3, the first tap lifts the limit and the second restores 3; setting this
        // listener replaces any earlier click listener.
        if (view.maxLines == numMaxLine) {
            view.maxLines = Int.MAX_VALUE
        } else {
            view.maxLines = numMaxLine
        }
    }
}
