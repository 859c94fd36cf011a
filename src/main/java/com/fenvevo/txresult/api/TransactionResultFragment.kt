/*
 * Base for transaction result screens; the layout resource goes straight to Fragment's
 * constructor.
 */
package com.fenvevo.txresult.api

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class TransactionResultFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes)
