/*
 * Describes the reader-not-found screen as one of two variants. Each variant fixes some of the
 * sealed base's values, so callers choose only the rest.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.R

/**
 * canNavigateBack is not open, so its value comes only from the constructor argument each subclass
 * passes.
 */
sealed class ReaderNotFoundUiModel(
    open val title: Int,
    open val description: Int,
    open val isHelpCtaVisible: Boolean,
    open val isNewSetupBtnVisible: Boolean,
    val canNavigateBack: Boolean,
    @DrawableRes open val readerImg: Int,
    @StringRes open val primaryBtnText: Int
) {
    /**
     * Back navigation is always off here, and the primary button is always the retry string.
     */
    data class ReaderWithKnownSerialNumber(
        override val title: Int,
        override val description: Int,
        override val isHelpCtaVisible: Boolean,
        override val isNewSetupBtnVisible: Boolean,
        @DrawableRes override val readerImg: Int,
    ) : ReaderNotFoundUiModel(
        title,
        description,
        isHelpCtaVisible,
        isNewSetupBtnVisible,
        canNavigateBack = false,
        readerImg,
        primaryBtnText = R.string.sumup_btn_retry
    )

    /**
     * The new-setup button is always hidden and back navigation is allowed. The caller supplies
     * the primary button text.
     */
    data class ReaderWithUnknownSerialNumber(
        override val title: Int,
        override val description: Int,
        override val isHelpCtaVisible: Boolean,
        @DrawableRes override val readerImg: Int,
        @StringRes override val primaryBtnText: Int
    ) : ReaderNotFoundUiModel(
        title,
        description,
        isHelpCtaVisible,
        isNewSetupBtnVisible = false,
        canNavigateBack = true,
        readerImg,
        primaryBtnText
    )
}
