/*
 * Extension helpers on String for hashing, URL-scheme checks, JSON parsing and space
 * normalisation. The JSON helpers turn a caught parse failure into a null result rather than
 * throwing.
 */
package com.fenvevo.base.common.extensions

import com.google.gson.Gson
import logging.logTrace
import com.google.gson.JsonSyntaxException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.security.MessageDigest
import java.util.regex.Pattern

/**
 * Each digest byte becomes two lowercase hex digits (byte -1 gives "ff"), so the result is always
 * 64 characters; the text is hashed as UTF-8.
 */
fun String.getSHA256Digest(): String{
    return MessageDigest
        .getInstance("SHA-256")
        .digest(this.toByteArray())
        .fold(""){
                str, it -> str + "%02x".format(it)
        }
}

fun String.isHttpUrl(): Boolean {
    // Anchored, case-sensitive check; find() only needs the scheme at the very start, and the rest
    // of the string is not examined.
    val pattern = Pattern.compile("^http[s]*://")
    val matcher = pattern.matcher(this)
    return matcher.find()
}

fun String.isMailtoUrl(): Boolean {
    return this.startsWith("mailto:")
}

fun String.isSmsUrl(): Boolean {
    return this.startsWith("sms://")
}

inline fun <reified T> String?.parseJsonFromGson(gson: Gson): T? {
    return try {
        gson.fromJson(this, T::class.java)
    } catch (e: JsonSyntaxException) {
        e.message.logTrace()
        null
    }
}

/**
 * Only IOException is caught and logged; other exceptions propagate to the caller.
 */
inline fun <reified T> String.parseJsonFromMoshi(moshi: Moshi): T? {
    return try {
        moshi.newBuilder().build().adapter(T::class.java).fromJson(this)
    } catch (e: IOException) {
        e.message.logTrace()
        null
    }
}

/**
 * Unlike the single-object helper, a failure here returns null without logging.
 */
inline fun <reified T> String.parseJsonListFromMoshi(moshi: Moshi): MutableList<T>? {
    return try {
        val list = Types.newParameterizedType(
            MutableList::class.java,
            T::class.java
        )
        val adapter = moshi.newBuilder().build().adapter<MutableList<T>>(list)
        adapter.fromJson(this)
    } catch (e: IOException) {
        null
    }
}

fun String.replaceNonBreakingSpaceForSpaceString(): String {
    return this.replace("\u00A0", " ")
}
