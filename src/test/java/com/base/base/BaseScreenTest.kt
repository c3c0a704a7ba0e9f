/*
 * Checks that BaseActivity shows its loading dialog and toasts for view-model events, and keeps
 * the font scale at 1. Each check posts a loading message and a toast, idles the main looper to
 * deliver them, then dismisses. The same host dialog serves a PrivacyDialog's and a fragment's
 * view models.
 */
package com.base.base

import android.os.Looper
import android.widget.TextView
import com.jalvano.bbh.*
import com.jalvano.bbh.databinding.LayoutEmptyViewBinding
import com.jalvano.bbh.dialog.PrivacyDialog
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

/** B3: BaseActivity's loading dialog, toasts and font scale; BaseDialog and BaseFragment relay to it. */
@RunWith(RobolectricTestRunner::class)
class BaseScreenTest {
    /**
     * A BaseFragment with an empty layout, added only to reach its view model.
     */
    class EmptyFragment : BaseFragment<NoValueViewModel, LayoutEmptyViewBinding>() {
        override fun contentLayout() = R.layout.layout_empty_view
        override fun initView() {}
        override fun initData() {}
    }

    private lateinit var screen: LaunchActivity

    @Before
    fun start() {
        startApp()
        // Set before the screen is built, so the activity starts under a doubled font scale.
        RuntimeEnvironment.setFontScale(2f)
        screen = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    }

    private fun check(vm: BaseViewModel, message: String?, shown: String) {
        vm.showLoading(message)
        vm.requestEvent.toastEvent.postValue("toast $shown")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.loadingDialog.isShowing)
        assertEquals(shown, screen.loadingDialog.findViewById<TextView>(com.base.R.id.loading_message)!!.text)
        assertEquals("toast $shown", getTextOfLatestToast())
        vm.dismissLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.loadingDialog.isShowing)
    }

    @Test
    fun activityShowsLoadingAndToastsWithFontScalePinned() {
        // Despite the doubled system scale, the screen reports 1, with scaledDensity equal to
        // density.
        assertEquals(1f, screen.resources.configuration.fontScale)
        assertEquals(screen.resources.displayMetrics.density, screen.resources.displayMetrics.scaledDensity)
        check(screen.viewModel, null, screen.getString(com.base.R.string.loading))
    }

    @Test
    fun dialogAndFragmentEventsReachTheHost() {
        check((screen.supportFragmentManager.findFragmentByTag("privacy") as PrivacyDialog).viewModel, "Wait", "Wait")
        val fragment = EmptyFragment()
        // commitNow attaches the fragment at once, so its view model exists before check runs.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A null message after "Wait" leaves "Wait" in place; in the first test, null showed the
        // loading string.
        check(fragment.viewModel, null, "Wait")
    }
}
