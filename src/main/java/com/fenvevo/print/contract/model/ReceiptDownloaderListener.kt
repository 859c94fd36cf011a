package com.fenvevo.print.contract.model

import java.io.File

/**
 * Told when a receipt download ends: with the downloaded file, or with the error.
 */
interface ReceiptDownloaderListener {
    fun onComplete(receipt: File)

    fun onError(ex: Exception)
}
