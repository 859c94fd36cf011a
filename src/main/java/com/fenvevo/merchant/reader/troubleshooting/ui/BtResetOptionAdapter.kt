/*
 * Shows the Bluetooth reset options as list rows and reports the tapped option to the caller. Each
 * row's title is filled in with the marketing name of the reader type given at construction, and
 * its description and icon come from the option's resources. For phone and tablet options, the
 * progress bar, confirmation mark and navigation icon depend on the Android version and on whether
 * the device's Bluetooth has already been reset. Air, Solo and ThreeG rows show only the
 * navigation icon. A tap adjusts those indicators before the click listener runs, and DiffCallback
 * lets ListAdapter update rows as new option lists are submitted.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.base.common.extensions.invisible
import com.fenvevo.base.common.extensions.visible
import com.fenvevo.merchant.reader.databinding.SumupItemResetOptionBinding
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase

internal class BtResetOptionAdapter(
    private var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private var reader: Reader.Type,
    private var hasBluetoothOnDeviceBeenReset: Boolean,
    private val onResetOptionClickedListener: (BtResetOption) -> Unit,
) : ListAdapter<BtResetOption, BtResetOptionAdapter.ViewHolder>(DiffCallback()) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SumupItemResetOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    /**
     * The holder is an inner class so that bind can read the adapter's reader type and reset flag.
     */
    inner class ViewHolder(val binding: SumupItemResetOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(btResetOption: BtResetOption) {
            // The option's title is a format string, and its single argument is the marketing name
            // of the adapter's reader type.
            binding.tvTitle.text = binding.root.context.getString(
                btResetOption.title,
                getReaderMarketingNameUseCase(reader),
            )
            binding.tvDescription.text = binding.root.context.getString(btResetOption.description)
            binding.ivIcon.setImageDrawable(binding.root.context.getDrawable(btResetOption.icon))
            val isPhoneOrTablet = btResetOption is BtResetOption.Phone || btResetOption is BtResetOption.Tablet
            // The reset confirmation is only shown below API 33, once the device's Bluetooth has been reset
            val showResetConfirmation = hasBluetoothOnDeviceBeenReset && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            // On API 31 after a reset, the progress bar and confirmation are visible and the
            // navigation icon is gone. On API 33, the progress bar is invisible, the confirmation
            // is gone and only the navigation icon shows.
            if (isPhoneOrTablet) {
                binding.progressBar.visibility = if (showResetConfirmation) View.VISIBLE else View.INVISIBLE
                binding.ivConfirmation.visibility = if (showResetConfirmation) View.VISIBLE else View.GONE
                binding.ivNavigationIcon.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) View.VISIBLE else View.GONE
            } else if (btResetOption == BtResetOption.Air || btResetOption == BtResetOption.Solo || btResetOption == BtResetOption.ThreeG) {
                invisible(binding.progressBar)
                invisible(binding.ivConfirmation)
                visible(binding.ivNavigationIcon)
            }

            binding.root.setOnClickListener {
                val isPhoneOrTablet = btResetOption is BtResetOption.Phone || btResetOption is BtResetOption.Tablet
                if (isPhoneOrTablet) {
                    // On API 33 and above, the progress bar is removed on tap. Below that, the bar
                    // is shown and the confirmation mark is hidden.
                    binding.progressBar.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) View.GONE else View.VISIBLE
                    invisible(binding.ivConfirmation)
                } else if (btResetOption == BtResetOption.Air || btResetOption == BtResetOption.Solo || btResetOption == BtResetOption.ThreeG) {
                    invisible(binding.progressBar)
                    invisible(binding.ivConfirmation)
                }
                // The listener runs after the indicators change, so the row is already in its
                // tapped state when the caller reacts.
                onResetOptionClickedListener(btResetOption)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<BtResetOption>() {
        /**
         * Identity and contents both use equality, so a changed option counts as a different item
         * and is replaced rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: BtResetOption, newItem: BtResetOption) = oldItem == newItem

        override fun areContentsTheSame(oldItem: BtResetOption, newItem: BtResetOption) = oldItem == newItem
    }
}
