/*
 * Defines a vertical notification modal that tells the user a sale was not recorded by the fiscal
 * printer. It shows an error image and one continue button that closes the modal. The title and
 * description come from string resources. The secondary text is empty, and the modal is set to
 * single action before its view is built.
 */
package com.fenvevo.merchant.reader.ui.views

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvevo.merchant.reader.R
import app.amount.NotificationModalFragment
import app.modal.ModalAction
import app.modal.ModalButtonType
import app.modal.ModalLayoutType

class FiscalPrinterErrorModal : NotificationModalFragment() {
    override fun getNotificationModalType(): ModalLayoutType {
        return ModalLayoutType.VERTICAL
    }

    override fun getPrimaryButtonText(): String {
        return getString(R.string.sumup_fiscal_printer_sale_not_recorded_popup_continue)
    }

    override fun getSecondaryButtonText(): String {
        return ""
    }

    override fun getTitleText(): String {
        return getString(R.string.sumup_fiscal_printer_sale_not_recorded_popup_title)
    }

    override fun getDescriptionText(): String {
        return getString(R.string.sumup_fiscal_printer_sale_not_recorded_popup_subtitle)
    }

    override fun getImageDrawable(): Drawable? {
        return requireContext().getDrawable(R.drawable.ic_sp_error)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView, so the single-primary-button mode is already chosen when
        // the parent builds the view.
        setSingleActionModal(ModalButtonType.PRIMARY)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getPrimaryButtonAction(): ModalAction {
        return object : ModalAction {
            override fun onAction() {
                dismiss()
            }
        }
    }

    /**
     * Also only dismisses, so a secondary button, if one were ever shown, would behave exactly
     * like the primary one.
     */
    override fun getSecondaryButtonAction(): ModalAction? {
        return object : ModalAction {
            override fun onAction() {
                dismiss()
            }
        }
    }
}
