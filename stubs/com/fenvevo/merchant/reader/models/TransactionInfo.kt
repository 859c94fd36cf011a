// Stand-in for the card-payment SDK's TransactionInfo (the record of a card payment that the SDK's
// payment screen hands back in its result as "tx-info"), which is not part of this source tree.
// It only holds the amount, the one field the app reads.
package com.fenvevo.merchant.reader.models

import android.os.Parcel
import android.os.Parcelable

class TransactionInfo(val amount: Double) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
    }

    override fun toString(): String = "TransactionInfo(amount=$amount)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionInfo> {
            override fun createFromParcel(source: Parcel): TransactionInfo = TransactionInfo(source.readDouble())
            override fun newArray(size: Int): Array<TransactionInfo?> = arrayOfNulls(size)
        }
    }
}
