package com.fenvevo.merchant.reader.models

import android.os.Parcel
import android.os.Parcelable

/** The record of a card payment that the checkout screen hands back in its result ("tx-info"): the amount paid. */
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
