/*
 * Top-level helpers for an Android app: copying objects between types by a JSON round trip through
 * one shared Gson instance, error logging under the app's label, click handling, number
 * formatting, launching activities by type, and handing images of several source types to Coil.
 * Every JSON helper uses the gson value declared here.
 */
package com.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import com.base.base.application
import com.base.extend.doOnClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.text.DecimalFormat
import okhttp3.HttpUrl

/**
 * Serializes to JSON and parses back as O, so fields are matched by JSON name; a field of O with
 * no matching name is not filled from the source.
 */
inline fun <I, reified O> I.convert(): O {
    return gson.fromJson(gson.toJson(this), object : TypeToken<O>() {}.type)
}


/**
 * Public because the inline helpers here are expanded at call sites and must reach it from there.
 */
val gson = Gson()


/**
 * The message lambda runs only inside this call, and the tag is the app's visible label, read
 * through application on each call.
 */
inline fun errorLog(lazyMessage: () -> Any) {
    Log.e(
        application.applicationInfo.loadLabel(application.packageManager)
            .toString(), lazyMessage().toString()
    )
}


/**
 * Values are read as strings, so the source should have flat fields; for example, an Int field age
 * = 3 gives the entry "age" to "3".
 */
inline fun <reified T> T.serializeToMap(): HashMap<String, String> =
    gson.fromJson(gson.toJson(this), object : TypeToken<HashMap<String, String>>() {}.type)


inline fun <reified T> HashMap<String, Any>.toDataClass(): T {
    val json = gson.toJson(this)
    return gson.fromJson(json, object : TypeToken<T>() {}.type)
}


fun View.setOnClick(func: () -> Unit) {
    doOnClick(500, true) {
        func()
    }
}


/**
 * Keeps at least one integer digit and at most two decimals, so 12.5 gives ￥12.5, 3.456 gives
 * ￥3.46 and 0.0 gives ￥0.
 */
fun Double.money(): String = DecimalFormat("￥#0.##").format(this)
/**
 * Always two decimals in the default locale's format, so 2.0 gives "2.00", and some locales use a
 * comma as the separator.
 */
fun Double.suffix2(): String = String.format("%.2f", this)


/**
 * The block can add extras or flags before launch; a non-Activity context needs
 * FLAG_ACTIVITY_NEW_TASK added that way.
 */
inline fun <reified T : Activity> Context.startAct(block: (Intent) -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    block(intent)
    startActivity(intent)
}


inline fun <reified T : Activity> Activity.startAct(block: (Intent) -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    block(intent)
    startActivity(intent)
}


/**
 * requireContext throws if the fragment is not attached.
 */
inline fun <reified T : Activity> Fragment.startAct(block: (Intent) -> Unit = {}) {
    val intent = Intent(requireContext(), T::class.java)
    block(intent)
    startActivity(intent)
}

/**
 * Every branch sends the same request; the when only limits the accepted types, and a value of any
 * other type loads nothing.
 */
fun <T> ImageView.loadImg(o: T) {
    when (o) {
        is Bitmap -> {
            Coil.imageLoader(this.context).enqueue(
                ImageRequest.Builder(this.context).data(o).target(this).build()
            )
        }

        is Drawable -> {
            Coil.imageLoader(this.context).enqueue(
                ImageRequest.Builder(this.context).data(o).target(this).build()

            )
        }

        is Uri -> {
            Coil.imageLoader(this.context).enqueue(
                ImageRequest.Builder(this.context).data(o).target(this).build()
            )
        }

        is File -> {
            Coil.imageLoader(this.context).enqueue(
                ImageRequest.Builder(this.context).data(o).target(this).build()
            )
        }

        is Int -> {
            Coil.imageLoader(this.context).enqueue(
                ImageRequest.Builder(this.context).data(o).target(this).build()
            )
        }

        is String -> {
            Coil.imageLoader(this.context).enqueue(
                ImageRequest.Builder(this.context).data(o).target(this).build()
            )
        }
        is HttpUrl -> {
            Coil.imageLoader(this.context).enqueue(
                ImageRequest.Builder(this.context).data(o).target(this).build()
            )
        }
    }
}
