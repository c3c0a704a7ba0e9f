/*
 * Runs the view and resource helpers under Robolectric with native graphics, so drawn pixels are
 * real: one test covers resources, unit conversions at a fixed density and log switching, the
 * other drives a launched screen through orientation, status bars, a span, image loading, toggled
 * lines, debounced clicks and navigation.
 */
package com.base

import android.content.pm.ActivityInfo
import android.graphics.*
import android.graphics.drawable.*
import android.os.Looper
import android.view.*
import android.view.WindowInsets.Type.statusBars
import android.widget.*
import com.base.base.*
import com.base.extend.*
import com.base.utils.LogUtils
import com.jalvano.bbh.*
import java.io.File
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowLog

/** B8: resources, units, logs; screen, span, binding adapters, images, clicks and navigation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewHelpersTest {
    /**
     * xhdpi fixes density at 2, so 10 dp is 20 px and 45 px is 22.5 dp, which pxToDp rounds to 23.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    fun resourcesUnitsAndLogs() {
        val app = startApp()
        assertEquals(Color.BLACK, app.getColorRes(R.color.black))
        // getDrawableByName resolves a drawable by its resource name to something as wide as the
        // drawable's intrinsic width; an unknown name yields null.
        assertEquals(app.getDrawableRes(R.drawable.icon_search)!!.intrinsicWidth, app.getDrawableByName("icon_search")!!.width)
        assertNull(app.getDrawableByName("no_such_drawable"))
        assertEquals(20f, 10.getDp()); assertEquals(23, 45f.pxToDp())
        // Font scale 1.5 on density 2 gives 3 px per sp: 10 sp is 30 px, and 30 px is 10 sp.
        RuntimeEnvironment.setFontScale(1.5f)
        assertEquals(30f, 10.getSp()); assertEquals(10, 30.pxToSp())
        errorLog { "shown" }
        // With init(false) LogUtils.e is dropped; after init(true) warnings log again, so only the
        // other two messages reach the tag.
        LogUtils.INSTANCE.init(false)
        LogUtils.e("hidden")
        LogUtils.INSTANCE.init(true)
        LogUtils.w("on")
        assertEquals(listOf("shown", "on"), ShadowLog.getLogsForTag("Jalvano").map { it.msg })
    }

    @Test
    fun screenSpanAdaptersImagesClicksAndNavigation() {
        val app = startApp()
        val screen = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        screen.setLandscape(true)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)
        // Masks the requested visible types down to the status bars; zero means they are hidden.
        val bars = { screen.window.decorView.windowInsetsController!!.requestedVisibleTypes and statusBars() }
        screen.setFullScreen(true)
        assertEquals(0, bars())
        assertTrue(screen.isFullScreen)
        screen.setFullScreen(false)
        assertEquals(statusBars(), bars())

        val bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)
        // Drawn at x 4, the span fills 8 px, columns 4 to 11, leaving 3 and 12 clear.
        SpaceSpan(8, Color.RED).draw(Canvas(bitmap), "ab", 0, 1, 4f, 0, 8, 10, Paint())
        assertEquals(listOf(0, Color.RED, Color.RED, 0), listOf(3, 4, 11, 12).map { bitmap.getPixel(it, 5) })
        val file = File(app.cacheDir, "a.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val images = List(3) { ImageView(screen).also { screen.findViewById<ViewGroup>(android.R.id.content).addView(it, 8, 8) } }
        loadImage(images[0], file.path, ColorDrawable())
        images[1].loadImg(file)
        val error = ColorDrawable(Color.RED)
        loadImage(images[2], null, error) // no url: the error drawable stays
        // Loading completes asynchronously, so the loop idles the main looper and waits up to
        // about 3 s (300 × 10 ms) for both bitmaps.
        repeat(300) { if (images.take(2).any { it.drawable !is BitmapDrawable }) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(images.take(2).all { it.drawable is BitmapDrawable })
        assertSame(error, images[2].drawable)

        val text = TextView(screen)
        // false hides with INVISIBLE, keeping the view's space, not GONE.
        isViewVisible(text, false)
        assertEquals(View.INVISIBLE, text.visibility)
        setMaxlines(text, 2)
        // Each click after setMaxlines toggles between no limit and 2 lines.
        text.performClick()
        assertEquals(Int.MAX_VALUE, text.maxLines)
        text.performClick()
        assertEquals(2, text.maxLines)
        var clicks = 0
        text.setOnClick { clicks++ }
        text.performClick(); text.performClick()
        // The second quick click is dropped; after 500 ms of looper time a click counts again, so
        // three clicks give 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        text.performClick()
        assertEquals(2, clicks)
        screen.startAct<MainActivity> { it.putExtra("k", "v") }
        assertEquals("v", shadowOf(screen).nextStartedActivity.getStringExtra("k"))
    }
}
