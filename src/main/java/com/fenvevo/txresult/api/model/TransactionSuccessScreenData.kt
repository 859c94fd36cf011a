/*
 * Bundles transaction metadata, a total amount, a currency and optional extra details, and parcels
 * them in one fixed order that CREATOR reads back field by field.
 */
package com.fenvevo.txresult.api.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class TransactionSuccessScreenData(
    val transactionMetaData: TransactionMetaData,
    val totalAmount: BigDecimal,
    val currency: String,
    val additionalTransactionDetails: AdditionalTransactionDetails? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The metadata is written inline, with no class name or null marker, so the reader must
        // call TransactionMetaData.CREATOR directly rather than readParcelable.
        transactionMetaData.writeToParcel(parcel, flags)
        parcel.writeSerializable(totalAmount)
        parcel.writeString(currency)
        // writeParcelable records the concrete class name, so null or either details subtype can
        // be read back; the class loader passed on read resolves that name.
        parcel.writeParcelable(additionalTransactionDetails, flags)
    }

    companion object CREATOR : Parcelable.Creator<TransactionSuccessScreenData> {
        override fun createFromParcel(parcel: Parcel) = TransactionSuccessScreenData(
            transactionMetaData = TransactionMetaData.CREATOR.createFromParcel(parcel),
            totalAmount = parcel.readSerializable() as BigDecimal,
            currency = parcel.readString()!!,
            additionalTransactionDetails = parcel.readParcelable(TransactionSuccessScreenData::class.java.classLoader),
        )

        override fun newArray(size: Int) = arrayOfNulls<TransactionSuccessScreenData>(size)
    }
}
