/*
 * Round-trips one value of each supported type through its processor and a fresh Bundle, checking
 * that the write succeeds, stores exactly one entry and reads back equal, and that an unrelated
 * object is refused.
 */
package com.base.liveeventbus.ipc.core

import android.os.Bundle
import com.base.bean.EquipBean
import com.jalvano.bbh.bean.UserBean
import com.jalvano.bbh.startApp
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B10: each processor carries one value of its own type in a Bundle. */
@RunWith(RobolectricTestRunner::class)
class ProcessorTest {
    @Test
    fun eachProcessorCarriesOnlyItsType() {
        startApp()
        for ((processor, value) in listOf(BooleanProcessor() to true, IntProcessor() to 7, LongProcessor() to 7L,
            FloatProcessor() to 1.5f, DoubleProcessor() to 2.5, StringProcessor() to "s",
            ParcelableProcessor() to UserBean("u"), SerializableProcessor() to EquipBean(model = "m"))) {
            val bundle = Bundle()
            assertTrue(processor.writeToBundle(bundle, value))
            assertEquals(1, bundle.size())
            assertEquals(value, processor.createFromBundle(bundle))
            // A plain Any() fits none of the types, so each processor returns false for it.
            assertFalse(processor.writeToBundle(Bundle(), Any()))
        }
        // No widening: LongProcessor refuses an Int, and FloatProcessor a Double.
        assertFalse(LongProcessor().writeToBundle(Bundle(), 7))
        assertFalse(FloatProcessor().writeToBundle(Bundle(), 1.5))
    }
}
