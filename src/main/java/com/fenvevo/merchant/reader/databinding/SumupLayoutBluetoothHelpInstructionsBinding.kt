/*
 * Binds the Bluetooth help screen: the header bar, a help title, the reader icon, a RecyclerView
 * of instructions, a LinearLayout grouping the software-update part with its notify text, and a
 * connect button. Unlike the other bindings, its root is typed only as ViewGroup, so any container
 * root works.
 */
package com.fenvevo.merchant.reader.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenvevo.merchant.reader.R
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import headerbar.HeaderBar

/** The views of layout/sumup_layout_bluetooth_help_instructions.xml that the code binds. */
class SumupLayoutBluetoothHelpInstructionsBinding private constructor(
    private val rootView: ViewGroup,
    val headerBar: HeaderBar,
    val tvHelpTitle: TextView,
    val ivReaderIcon: ImageView,
    val rvInstruction: RecyclerView,
    val groupSoftwareUpdate: LinearLayout,
    val tvNotifyAction: TextView,
    val btnConnect: Button,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * Inflates detached, then adds the root to parent only when attachToParent is true. parent
         * must be non-null in that case because of parent!!.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SumupLayoutBluetoothHelpInstructionsBinding =
            bind(inflater.inflate(R.layout.sumup_layout_bluetooth_help_instructions, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * Casting to ViewGroup accepts any container root. The seven children are looked up by id
         * once.
         */
        @JvmStatic
        fun bind(view: android.view.View): SumupLayoutBluetoothHelpInstructionsBinding = SumupLayoutBluetoothHelpInstructionsBinding(
            view as ViewGroup,
            view.requireView(R.id.header_bar),
            view.requireView(R.id.tv_help_title),
            view.requireView(R.id.iv_reader_icon),
            view.requireView(R.id.rv_instruction),
            view.requireView(R.id.group_software_update),
            view.requireView(R.id.tv_notify_action),
            view.requireView(R.id.btn_connect),
        )
    }
}
