/*
 * Turns an object or a JSON string into indented JSON text through one shared pretty-printing
 * Gson. It returns an empty string on null input or on any failure.
 */
package com.jalvano.bbh.bus.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * 格式化json串，使得json串格式化展示
 */
object JsonFormat {
    private val gson = GsonBuilder().setPrettyPrinting().create()

    fun format(obj: Any?): String {
        if (obj == null) {
            return ""
        }
        try {
            return gson.toJson(obj)
        } catch (e: Exception) {
            return ""
        }
    }

    fun format(json: String?): String {
        if (json == null) {
            return ""
        }
        try {
            // Parsing first means malformed text throws here and ends in the empty-string return.
            val je = JsonParser().parse(json)
            return gson.toJson(je)
        } catch (e: Exception) {
            return ""
        }
    }
}
