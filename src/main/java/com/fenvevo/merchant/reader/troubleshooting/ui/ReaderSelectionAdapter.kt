/*
 * Shows reader types as clickable rows and reports the tapped type through a callback. For each
 * row, one use case supplies the name and the other supplies the icon resource. Rows are diffed by
 * DiffCallback when a new list is submitted to the ListAdapter.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fenvevo.merchant.reader.databinding.SumupItemReaderBinding
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase

class ReaderSelectionAdapter(
    private var getReaderSelectionIconUseCase: GetReaderSelectionIconUseCase,
    private var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val onReaderClickedListener: (readerType: Reader.Type) -> Unit
) : ListAdapter<Reader.Type, ReaderSelectionAdapter.CompatibilityCheckViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CompatibilityCheckViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = SumupItemReaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CompatibilityCheckViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CompatibilityCheckViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Declared inner so bind can reach the adapter's use cases and click listener.
     */
    inner class CompatibilityCheckViewHolder(
        private val binding: SumupItemReaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(reader: Reader.Type) {
            binding.tvReaderName.text = getReaderMarketingNameUseCase(reader)
            // Loads the drawable resource id returned by the use case through the row's context.
            binding.ivReaderIcon.setImageDrawable(
                binding.root.context.getDrawable(
                    getReaderSelectionIconUseCase(reader)
                )
            )
            // The listener is set again on every bind, so a recycled row reports its current
            // reader type.
            binding.root.setOnClickListener {
                onReaderClickedListener.invoke(reader)
            }
        }
    }

    /**
     * Items count as the same when their ordinal matches. Contents use equals, so a row is rebound
     * only when the value itself differs.
     */
    class DiffCallback : DiffUtil.ItemCallback<Reader.Type>() {
        override fun areItemsTheSame(oldItem: Reader.Type, newItem: Reader.Type): Boolean =
            oldItem.ordinal == newItem.ordinal

        override fun areContentsTheSame(oldItem: Reader.Type, newItem: Reader.Type): Boolean =
            oldItem == newItem
    }
}
