/*
 * Walks the app's start by hand and reports what it sees. It finds the launcher from the package
 * manager's launch intent, prints the privacy dialog's texts and saves it as a PNG, then taps
 * agree. It then builds the activity that was started next and saves the main screen too. Native
 * graphics mode makes drawing into a Bitmap render real pixels. Nothing is asserted; the !! calls
 * and casts make the run fail if the launcher, the "privacy" dialog or the next launch is missing.
 */
package com.jalvano.bbh

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jalvano.bbh.dialog.PrivacyDialog
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the test run): starts the app from its manifest, agrees to the
 * privacy dialog, reaches the main screen, prints each screen and writes PNGs to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = startApp()
        println("Application: ${app.javaClass.name}")
        // Taking the class from the manifest's launch intent, rather than naming it, follows
        // whatever activity the manifest marks as launcher.
        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launchIntent.component!!.className) as Class<FragmentActivity>
        val launch = Robolectric.buildActivity(launcher, launchIntent).setup().get()
        idleMain()
        println("Screen: ${launcher.simpleName}")

        // The dialog is looked up by its fragment tag "privacy"; the cast throws if another
        // fragment holds that tag.
        val dialog = launch.supportFragmentManager.findFragmentByTag("privacy") as PrivacyDialog
        val dialogView = dialog.dialog!!.window!!.decorView
        println("Privacy dialog: " + texts(dialogView).joinToString(" | "))
        save(dialogView, "privacy-dialog.png")
        dialog.binding.tvAgree.performClick()
        idleMain()

        // Agreeing starts the next screen; its class comes from that intent, and it is cast to
        // MainActivity to read the URL the page loaded.
        val next = shadowOf(launch).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val mainClass = Class.forName(next.component!!.className) as Class<Activity>
        val main = Robolectric.buildActivity(mainClass, next).setup().get() as MainActivity
        println("Screen: ${mainClass.simpleName}, WebView loaded ${main.page.lastLoadedUrl}")
        save(main.window.decorView, "main-screen.png")
    }

    /**
     * Collects the non-blank text of every TextView under the view, depth first in child order;
     * any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, name: String) {
        // A dialog's decor view may not have been laid out yet; it is measured at exactly 1080
        // wide and at most 1920 high, so its height follows its content.
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // createBitmap rejects a zero width or height, so a view that is still empty after layout
        // stops the run here.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory; missing folders are created.
        val file = File("target/screens", name).apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${file.path}")
    }
}
