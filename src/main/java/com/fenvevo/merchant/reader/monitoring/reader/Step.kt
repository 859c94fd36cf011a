package com.fenvevo.merchant.reader.monitoring.reader

/** A step of a reader firmware download, as reported. */
enum class Step
