/*
 * Checks device capabilities tied to Google Play services and package installation, and launches
 * the system installer for a local APK file. isSmsRetrieverApiAvailable first requires a SUCCESS
 * availability result, then compares the installed services package's versionName against a
 * constant. installFile chooses between a FileProvider content URI and a raw file URI by SDK
 * level, so the provider authority must match one the app declares.
 */
package com.obvero.rpm.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import androidx.core.content.FileProvider

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import java.io.File

import timber.log.Timber

object PlaySdkHelper {

    private const val MIN_SUPPORTED_PLAY_SERVICES_VERSION = "10.2"

    /**
     * The && short-circuits, so the package lookup runs only when services report SUCCESS. Any
     * exception, such as a missing package or a null versionName, yields false. compareTo here is
     * String ordering against the constant.
     */
    fun isSmsRetrieverApiAvailable(context: Context): Boolean = isPlayServicesAvailable(context) &&
        try {
            context.packageManager.getPackageInfo("com.google.android.gms", 0)
                .versionName
                .compareTo(MIN_SUPPORTED_PLAY_SERVICES_VERSION) > 0
        } catch (e: Exception) {
            false
        }

    private fun isPlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return resultCode == ConnectionResult.SUCCESS
    }


    /**
     * From O, the per-app install permission decides. Before O, the global unknown-sources setting
     * must equal 1, and a missing setting counts as allowed.
     */
    fun canInstallPackages(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.packageManager.canRequestPackageInstalls()
        } else {
            try {
                Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.INSTALL_NON_MARKET_APPS
                ) == 1
            } catch (e: Settings.SettingNotFoundException) {
                true
            }
        }
    }

    private const val AUTHORITY = "com.obvero.cyberhealth.android.provider"
    private const val FILE_BASE_PATH = "file://"
    private const val APP_INSTALL_PATH = "\"application/vnd.android.package-archive\""

    fun installFile(context: Context, file: File) {
        Timber.tag("PlaySdkHelper").i("installFile: ${file.path}")

        val fileLocation: String = file.path

        // A missing file stops here with a toast and a log line, and no intent is sent.
        if (!file.exists()) {
            Toast.makeText(
                context,
                "Your File is not existed to install, let request again!",
                Toast.LENGTH_LONG
            ).show()

            Timber.tag("PlaySdkHelper").i("Your File is not existed to install, let request again!")

            return
        }

        // From N, exposing a file URI to another app throws, so the file goes through the provider
        // and the intent carries a temporary read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(
                context,
                AUTHORITY,
                file
            )

            val install = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)

                data = uri
            }

            context.startActivity(install)
        } else {
            val uri = Uri.parse("$FILE_BASE_PATH$fileLocation")

            val intent = Intent(Intent.ACTION_VIEW).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                setDataAndType(
                    uri,
                    APP_INSTALL_PATH
                )
            }


            context.startActivity(intent)
        }
    }
}
