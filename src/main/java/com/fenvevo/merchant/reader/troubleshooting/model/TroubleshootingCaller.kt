package com.fenvevo.merchant.reader.troubleshooting.model

/** The screen that opened the troubleshooting: the reader's first set-up, or a checkout that found no reader. */
enum class TroubleshootingCaller { ONBOARDING, CHECKOUT }
