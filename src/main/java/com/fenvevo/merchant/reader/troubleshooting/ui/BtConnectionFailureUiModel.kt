/*
 * Holds resource ids for the failure screen's title, description format and reader image.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class BtConnectionFailureUiModel(
    val title: Int,
    val description: Int,
    val readerImg: Int
)
