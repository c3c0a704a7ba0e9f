/*
 * Tests NovHolder's start queue. Callers that call start before the novel SDK finishes are held
 * and all answered when it does, and a null caller is accepted. Later callers are answered at
 * once, and a failed start runs again on the next call. Each outcome is also checked as
 * NovStartEvents on the Bus. The listener is added before and removed after each test, so no test
 * sees another's events.
 */
package com.jalvano.bbh.config

import android.app.Application
import com.bytedance.sdk.nov.api.NovSdk
import com.jalvano.bbh.bus.Bus
import com.jalvano.bbh.bus.IBusListener
import com.jalvano.bbh.bus.event.NovStartEvent
import com.jalvano.bbh.dropSdkStarts
import com.jalvano.bbh.idleMain
import com.jalvano.bbh.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A13: NovHolder starts the novel SDK once, answers every queued caller, and starts again after a failure. */
@RunWith(RobolectricTestRunner::class)
class NovHolderTest {
    private lateinit var app: Application
    private val answers = mutableListOf<Boolean>()
    private val events = mutableListOf<Boolean>()
    /**
     * Only the success flag of each NovStartEvent is kept; other Bus events are ignored.
     */
    private val listener = IBusListener { if (it is NovStartEvent) events.add(it.isSuccess) }

    @Before
    fun start() {
        app = startApp()
        dropSdkStarts()
        Bus.getInstance().addListener(listener)
    }

    @After
    fun end() {
        Bus.getInstance().removeListener(listener)
    }

    @Test
    fun oneStartAnswersEveryQueuedCallerThenLaterCallersAtOnce() {
        NovHolder.init(app)
        NovHolder.start { answers.add(it) }
        NovHolder.start(null)
        NovHolder.start { answers.add(it) }
        // Queued callers are not answered during start; their answers come when the main looper
        // runs.
        assertTrue(answers.isEmpty())
        idleMain()
        assertEquals(listOf(true, true), answers)
        // Three calls led to a single start, so there is exactly one event.
        assertEquals(listOf(true), events)
        assertNotNull(NovSdk.service())

        NovHolder.start { answers.add(it) }
        // After a success a new caller is answered synchronously, with no idle in between.
        assertEquals(listOf(true, true, true), answers)
        idleMain()
        // Idling adds no event, so the later call did not start the SDK again.
        assertEquals(listOf(true), events)
    }

    @Test
    fun aFailedStartRunsAgainOnTheNextCall() {
        NovHolder.start { answers.add(it) } // before init the SDK's start fails
        idleMain()
        NovHolder.init(app)
        NovHolder.start { answers.add(it) }
        idleMain()
        // The failure answered false and the retry answered true, so a failed start does not
        // stick.
        assertEquals(listOf(false, true), answers)
        assertEquals(listOf(false, true), events)
        assertTrue(NovHolder.isStartSuccess)
    }
}
