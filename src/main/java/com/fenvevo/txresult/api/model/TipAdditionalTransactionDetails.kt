/*
 * Holds a single tipAmount and writes it to an Android Parcel as a serialized BigDecimal, which
 * CREATOR reads back and casts.
 */
package com.fenvevo.txresult.api.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class TipAdditionalTransactionDetails(
    val tipAmount: BigDecimal,
) : AdditionalTransactionDetails {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(tipAmount)
    }

    companion object CREATOR : Parcelable.Creator<TipAdditionalTransactionDetails> {
        /**
         * Reads the one value that writeToParcel wrote; the cast fails if the value read is null
         * or not a BigDecimal.
         */
        override fun createFromParcel(parcel: Parcel) = TipAdditionalTransactionDetails(
            tipAmount = parcel.readSerializable() as BigDecimal,
        )

        override fun newArray(size: Int) = arrayOfNulls<TipAdditionalTransactionDetails>(size)
    }
}
