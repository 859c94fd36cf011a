/*
 * Holds optional code and id strings plus a map of receipt URLs, and flattens them into an Android
 * Parcel so that CREATOR can rebuild an equal instance. writeToParcel and createFromParcel must
 * agree on the layout step by step: two strings, an entry count, then key and value strings in
 * turn.
 */
package com.fenvevo.txresult.api.model

import android.os.Parcel
import android.os.Parcelable

data class TransactionMetaData(
    val transactionCode: String? = null,
    val transactionId: String? = null,
    val transactionReceiptUrls: Map<String, String> = emptyMap(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionCode)
        parcel.writeString(transactionId)
        // The count tells the reader how many pairs follow; for example, a two-entry map writes 2,
        // then key1, value1, key2, value2.
        parcel.writeInt(transactionReceiptUrls.size)
        transactionReceiptUrls.entries.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    companion object CREATOR : Parcelable.Creator<TransactionMetaData> {
        override fun createFromParcel(parcel: Parcel): TransactionMetaData {
            val transactionCode = parcel.readString()
            val transactionId = parcel.readString()

            val transactionReceiptUrlsSize: Int = parcel.readInt()
            // Entries are stored as read, without null checks on keys or values
            val transactionReceiptUrls = LinkedHashMap<String?, String?>(transactionReceiptUrlsSize)
            repeat(transactionReceiptUrlsSize) {
                transactionReceiptUrls[parcel.readString()] = parcel.readString()
            }

            @Suppress("UNCHECKED_CAST")
            return TransactionMetaData(
                transactionCode,
                transactionId,
                transactionReceiptUrls as Map<String, String>,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TransactionMetaData>(size)
    }
}
