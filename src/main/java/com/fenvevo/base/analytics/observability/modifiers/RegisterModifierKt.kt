/*
 * Reads the device serial for RegisterModifier, logging a SecurityException from Build.getSerial
 * and returning an empty string instead of letting it propagate.
 */
@file:JvmName("RegisterModifierKt")

package com.fenvevo.base.analytics.observability.modifiers

import android.annotation.SuppressLint
import android.os.Build
import logging.logInfo

@get:SuppressLint("MissingPermission")
internal val deviceSerial: String
    get() = try {
        Build.getSerial()
    } catch (e: SecurityException) {
        logInfo("getSerialNumber() SecurityException: ${e.message})")
        null
    } ?: ""
