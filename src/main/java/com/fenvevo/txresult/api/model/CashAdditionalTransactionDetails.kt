/*
 * Carries cashPaid and cashBack amounts and writes them to an Android Parcel as serialized
 * BigDecimals, which CREATOR reads back in the same order to rebuild an equal instance.
 */
package com.fenvevo.txresult.api.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class CashAdditionalTransactionDetails(
    val cashPaid: BigDecimal,
    val cashBack: BigDecimal,
) : AdditionalTransactionDetails {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, cashPaid then cashBack, must match the read order in createFromParcel,
        // because a Parcel stores values by position and has no field names.
        parcel.writeSerializable(cashPaid)
        parcel.writeSerializable(cashBack)
    }

    companion object CREATOR : Parcelable.Creator<CashAdditionalTransactionDetails> {
        override fun createFromParcel(parcel: Parcel) = CashAdditionalTransactionDetails(
            cashPaid = parcel.readSerializable() as BigDecimal,
            cashBack = parcel.readSerializable() as BigDecimal,
        )

        override fun newArray(size: Int) = arrayOfNulls<CashAdditionalTransactionDetails>(size)
    }
}
