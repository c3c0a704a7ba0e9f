/*
 * Checks date parsing and formatting, money text, JSON pretty-printing and conversions between
 * data classes, maps and lists in one Robolectric test, each step asserting an exact output.
 */
package com.base

import com.base.utils.TimeUtils
import com.jalvano.bbh.bus.utils.JsonFormat
import com.jalvano.bbh.startApp
import java.text.ParseException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B6: dates, money, JSON formatting and JSON conversions. */
@RunWith(RobolectricTestRunner::class)
class FormatTest {
    data class Item(val id: Int, val name: String)

    @Test
    fun datesMoneyAndJson() {
        startApp()
        val day = TimeUtils.str2date("2024-03-05")
        assertEquals("2024-03-05", TimeUtils.date2str(day))
        /**
         * Formatting the parsed day with hours and minutes shows 00:00, so str2date yields
         * midnight.
         */
        assertEquals("05/03/2024 00:00", TimeUtils.formatTime(day.time, "dd/MM/yyyy HH:mm"))
        assertThrows(ParseException::class.java) { TimeUtils.str2date("5 March") }
        /**
         * money() prefixes ￥ and drops a zero fraction, so 3.0 prints as ￥3, while suffix2() gives
         * 3.50 for 3.5.
         */
        assertEquals("￥3.5 ￥3 3.50", "${3.5.money()} ${3.0.money()} ${3.5.suffix2()}")
        assertEquals("{\n  \"a\": [\n    1\n  ]\n}", JsonFormat.format("{\"a\":[1]}"))
        /**
         * Truncated JSON yields an empty string rather than an exception.
         */
        assertEquals("", JsonFormat.format("{\"a\":"))
        assertEquals("{\n  \"id\": 1,\n  \"name\": \"x\"\n}", JsonFormat.format(Item(1, "x") as Any))
        val list: List<Item> = listOf(mapOf("id" to 2, "name" to "b")).convert()
        assertEquals(Item(2, "b"), list[0])
        /**
         * serializeToMap turns both values into strings, so id 1 comes back as "1".
         */
        assertEquals(hashMapOf("id" to "1", "name" to "x"), Item(1, "x").serializeToMap())
        assertEquals(Item(3, "c"), hashMapOf<String, Any>("id" to 3, "name" to "c").toDataClass<Item>())
    }
}
