/*
 * Shares or opens PDFs from a Fragment through the system app chooser. The File overload turns the
 * file into a content Uri via FileProvider with the app's authority string, then hands it to the
 * Uri overload. That overload builds an ACTION_SEND intent that grants read access to the Uri.
 * When a receiver is given, a broadcast PendingIntent aimed at its class supplies the chooser's
 * IntentSender. openAppChooser starts the chooser only if some activity can handle the intent;
 * otherwise nothing happens.
 */
package com.fenvevo.base.common.util

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.fenvevo.base.common.R
import java.io.File

/**
 * Request code of the broadcast PendingIntent built for the share chooser.
 */
const val SHARE_PDF_FILE_REQUEST_CODE = 99

@JvmOverloads
fun Fragment.sharePdfFile(uri: Uri?, notificationReceiver: BroadcastReceiver? = null) {
    // A null Uri, like a null File below, returns silently.
    if (uri == null) return
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        type = "application/pdf"
        putExtra(Intent.EXTRA_STREAM, uri)
    }

    val intentSender = notificationReceiver?.let {
        // Only the receiver's class is used, as an explicit target; the passed instance is not
        // registered here.
        val intent = Intent(requireContext(), notificationReceiver::class.java)
        PendingIntent.getBroadcast(
            requireContext(),
            SHARE_PDF_FILE_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }?.intentSender

    openAppChooser(shareIntent, intentSender)
}

@JvmOverloads
fun Fragment.sharePdfFile(file: File?, notificationReceiver: BroadcastReceiver? = null) {
    if (file == null) return
    // getUriForFile throws if the file lies outside the paths configured for this provider
    // authority.
    val authority = requireContext().getString(R.string.sumup_picture_provider_authority)
    val uri = FileProvider.getUriForFile(requireContext(), authority, file)
    sharePdfFile(uri, notificationReceiver)
}

fun Fragment.openAppChooser(intent: Intent, intentSender: IntentSender? = null) {
    // Without a matching activity the chooser is skipped, which avoids startActivity failing.
    if (intent.resolveActivity(requireActivity().packageManager) != null) {
        val chooser = Intent.createChooser(intent, null, intentSender)
        startActivity(chooser)
    }
}

fun Fragment.viewPdf(uri: Uri) {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.setDataAndType(uri, "application/pdf")
    // This assignment replaces all flags, so FLAG_ACTIVITY_NEW_TASK must be added after it.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    openAppChooser(intent)
}
