package com.fenvevo.txresult.api.model

import android.os.Parcelable

/**
 * Extra details shown under the amount on the success screen: cash paid and change, or the tip.
 */
interface AdditionalTransactionDetails : Parcelable
