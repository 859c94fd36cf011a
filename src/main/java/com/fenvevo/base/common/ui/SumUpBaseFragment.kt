package com.fenvevo.base.common.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The base of the SDK's fragments (the Hilt_ bases extend it). */
abstract class SumUpBaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
