/*
 * Wraps BaseLog to read and delete the device logs. It also builds a share intent that attaches
 * the log file through a FileProvider content URI and starts a chooser for the user's email app.
 */
package com.obvero.rpm.ui.report_problem

import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import com.obvero.rpm.helper.BaseLog
import com.hypertrack.hyperlog.DeviceLogModel

class ReportProblemViewModel : ViewModel() {

    fun getDeviceLogs(): List<DeviceLogModel>? {
        return BaseLog.getDeviceLogs(false)
    }

    fun clearLogs() {
        BaseLog.deleteLogs()
    }

    fun sendMail(context: Context, email: String) {
        // The authority must match a FileProvider declared in the manifest that covers the log
        // file's directory, otherwise getUriForFile throws IllegalArgumentException.
        val uriFile = FileProvider.getUriForFile(
            context,
            "com.obvero.cyberhealth.android.provider",
            BaseLog.logFile(context)
        )
        val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        emailIntent.type = "vnd.android.cursor.dir/email"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is your device log")
        emailIntent.putParcelableArrayListExtra(
            Intent.EXTRA_STREAM,
            arrayListOf(uriFile)
        )

        // The grant flags let the receiving app open the content URI without file permissions.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // The URI is also placed in clipData so that the grant flags apply to it when the intent
        // is delivered.
        emailIntent.clipData = ClipData.newRawUri("", uriFile)
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Device log in the attachment, don't reply this email!")
        // This flag is needed because context may be a non-Activity context.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(Intent.createChooser(emailIntent, "Sending email..."))

    }

}
