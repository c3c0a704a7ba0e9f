/*
 * Checks the language utilities in one pass: the code-to-language map, the locale lookup,
 * switching the app's configuration to a known and then an unknown code, and restarting a screen
 * in Japanese. Each step reads back either the configuration or the intent the screen started.
 */
package com.base.utils

import android.content.Intent.*
import com.base.utils.LanguageUtils.*
import com.jalvano.bbh.*
import java.util.Locale
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** B7: language maps, switching the app's locale, restarting a screen in a new language. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun mapsSwitchAndRestartInANewLanguage() {
        val app = startApp()
        assertEquals("3", getLanguageCodeMap()[THAI])
        assertEquals(Locale.ENGLISH, getLocaleByLanguage("id"))
        switchLanguage(VIETNAMESE, app)
        assertEquals(Locale("vi", "VN"), app.resources.configuration.locales[0])
        assertTrue(getLocalLanguageIs(VIETNAMESE, app))
        // The unknown code is tried right after Vietnamese, so the check shows that it lands on
        // English rather than keeping the previous language.
        switchLanguage("xx", app)
        assertTrue(getLocalLanguageIs(ENGLISH, app))
        val screen = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        changeAppLanguage(screen, JANPANESE, MainActivity::class.java)
        assertEquals(Locale.JAPANESE, screen.resources.configuration.locales[0])
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The whole flag set is compared, so any extra flag that changeAppLanguage adds fails this
        // check.
        assertEquals(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }
}
