/*
 * Turns strings and byte arrays into hex digests, hex HMACs, URL-encoded text and Base64 through
 * extension functions. Hashing and HMAC go through Okio ByteString, so each result is lowercase
 * hex, and String inputs and every HMAC key are read as UTF-8 bytes first.
 */
package com.base.extend

import android.util.Base64
import java.net.URLDecoder
import java.net.URLEncoder
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

fun String.encryptSHA1(): String = this.encodeUtf8().sha1().hex()
fun String.encryptSHA256(): String = this.encodeUtf8().sha256().hex()
fun String.encryptSHA512(): String = this.encodeUtf8().sha512().hex()

fun String.encryptMD5(): String = this.encodeUtf8().md5().hex()

/**
 * Hex length follows the digest size, e.g. SHA-1 gives 40 characters and SHA-256 gives 64.
 */
fun String.encryptHmacSHA1(key: String): String =
    this.encodeUtf8().hmacSha1(key.encodeUtf8()).hex()

fun String.encryptHmacSHA256(key: String): String =
    this.encodeUtf8().hmacSha256(key.encodeUtf8()).hex()

fun String.encryptHmacSHA512(key: String): String =
    this.encodeUtf8().hmacSha512(key.encodeUtf8()).hex()

/**
 * This is form encoding, so a space becomes '+', and an unknown charset name throws
 * UnsupportedEncodingException.
 */
fun String.urlEncode(enc: String = "UTF-8"): String = URLEncoder.encode(this, enc)
fun String.urlDecode(enc: String = "UTF-8"): String = URLDecoder.decode(this, enc)

/**
 * Goes through the ByteArray overload, and with DEFAULT flags the output is wrapped with newlines
 * every 76 characters.
 */
fun String.base64Encode(flags: Int = Base64.DEFAULT): String =
    this.toByteArray(Charsets.UTF_8).base64Encode(flags).toString(Charsets.UTF_8)

/**
 * Malformed Base64 throws IllegalArgumentException.
 */
fun String.base64Decode(flags: Int = Base64.DEFAULT): String =
    Base64.decode(this, flags).toString(Charsets.UTF_8)


fun ByteArray.encryptSHA1(): String = this.toByteString().sha1().hex()
fun ByteArray.encryptSHA256(): String = this.toByteString().sha256().hex()
fun ByteArray.encryptSHA512(): String = this.toByteString().sha512().hex()

fun ByteArray.encryptMD5(): String = this.toByteString().md5().hex()

fun ByteArray.encryptHmacSHA1(key: String): String =
    this.toByteString().hmacSha1(key.encodeUtf8()).hex()

fun ByteArray.encryptHmacSHA256(key: String): String =
    this.toByteString().hmacSha256(key.encodeUtf8()).hex()

fun ByteArray.encryptHmacSHA512(key: String): String =
    this.toByteString().hmacSha512(key.encodeUtf8()).hex()

fun ByteArray.base64Encode(flags: Int = Base64.DEFAULT): ByteArray =
    Base64.encode(this, flags)

fun ByteArray.base64Decode(flags: Int = Base64.DEFAULT): ByteArray =
    Base64.decode(this, flags)
