package com.fenvevo.merchant.reader.troubleshooting.model

/** The step the troubleshooting opens on. */
enum class TroubleshootingStep { READER_SELECTION, READER_NOT_FOUND, BT_RESET_OPTION, BT_CONNECTION_FAILURE }
