/*
 * Wraps one instruction row: the step number, title and description text views under a
 * LinearLayout. inflate creates a row and bind wraps a row view that already exists.
 */
package com.fenvevo.merchant.reader.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenvevo.merchant.reader.R
import android.widget.LinearLayout
import android.widget.TextView

/** The views of layout/sumup_item_instruction.xml that the code binds. */
class SumupItemInstructionBinding private constructor(
    private val rootView: LinearLayout,
    val tvInstructionNumber: TextView,
    val tvInstructionTitle: TextView,
    val tvInstructionDescription: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * When the row is used in a RecyclerView, keep attachToParent false and pass the
         * RecyclerView as parent, because RecyclerView adds item views itself. true with a null
         * parent throws at parent!!.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SumupItemInstructionBinding =
            bind(inflater.inflate(R.layout.sumup_item_instruction, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * All three text views are found once by id. The root must be a LinearLayout.
         */
        @JvmStatic
        fun bind(view: android.view.View): SumupItemInstructionBinding = SumupItemInstructionBinding(
            view as LinearLayout,
            view.requireView(R.id.tv_instruction_number),
            view.requireView(R.id.tv_instruction_title),
            view.requireView(R.id.tv_instruction_description),
        )
    }
}
