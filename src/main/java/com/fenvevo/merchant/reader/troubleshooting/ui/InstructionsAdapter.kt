/*
 * Shows a numbered list of troubleshooting instructions in a RecyclerView, with ListAdapter
 * diffing each submitted list. Each holder resolves the title and optional description from string
 * resources and numbers the row from its adapter position. DiffCallback treats instructions with
 * equal titles as the same row and compares full equality to decide whether to rebind.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupItemInstructionBinding
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction

class InstructionsAdapter :
    ListAdapter<Instruction, InstructionsAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(private val binding: SumupItemInstructionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(instruction: Instruction) {
            // The number comes from the holder's position, not from the instruction, so the row at
            // position 2 is labelled "3" through the prefix string.
            binding.tvInstructionNumber.text = binding.root.context.getString(
                R.string.sumup_bt_instruction_title_prefix,
                (adapterPosition + 1).toString(),
            )
            binding.tvInstructionTitle.text =
                binding.root.context.getString(instruction.title)
            // A missing description clears the text and hides the view, so a recycled holder never
            // shows the previous row's description.
            binding.tvInstructionDescription.text =
                instruction.description?.let { binding.root.context.getString(it) }
            binding.tvInstructionDescription.visibility = if (instruction.description != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SumupItemInstructionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<Instruction>() {
        override fun areItemsTheSame(oldItem: Instruction, newItem: Instruction): Boolean {
            // The title acts as the identity key, so two instructions with the same title resource
            // count as one item.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: Instruction, newItem: Instruction): Boolean {
            return oldItem == newItem
        }
    }
}
