/*
 * Checks for fingerprint hardware and sends the user to a system screen for setting up biometrics
 * or a screen lock. startFingerprintSetup asks BiometricManager whether strong biometrics or a
 * device credential can be used. Depending on the answer, it opens the general security settings,
 * an enrollment screen chosen by API level, or nothing.
 */
package com.obvero.rpm.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import timber.log.Timber

object BiometricUtils {

    /**
     * API 30 and up opens biometric enrollment allowing strong biometrics or a device credential,
     * API 28 to 29 opens fingerprint enrollment, and older versions fall back to security
     * settings.
     */
    private fun getFingerprintEnrollIntent(): Intent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BiometricManager.Authenticators.BIOMETRIC_STRONG or
                            BiometricManager.Authenticators.DEVICE_CREDENTIAL
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
    }

    /**
     * Below API 23 this always reports false without asking the package manager; the result is
     * logged under the LDEV tag.
     */
    fun hasFingerFeature(context: Context): Boolean {
        val hasFeature = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
        } else false
        Timber.tag("LDEV").i("hasFinger = $hasFeature")
        return hasFeature
    }

    fun startFingerprintSetup(activity: Activity) {
        val biometricManager = BiometricManager.from(activity)

        val canAuthenticate = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )
        // Enrollment opens for BIOMETRIC_ERROR_NONE_ENROLLED and BIOMETRIC_ERROR_UNSUPPORTED, and
        // security settings open for success and any unlisted code. The two hardware errors only
        // log, so no screen opens on devices without usable hardware.
        when (canAuthenticate) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Timber.tag("LDEV").d("App can authenticate using biometrics.")
                // Authentication already works, so the general security settings open instead of
                // an enrollment screen.
                activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Timber.tag("LDEV").i("BIOMETRIC_ERROR_NONE_ENROLLED")

                activity.startActivity(getFingerprintEnrollIntent())
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Timber.tag("LDEV").e("No biometric features available on this device.")
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Timber.tag("LDEV").e("Biometric features are currently unavailable.")
            }
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                Timber.tag("LDEV").i("BIOMETRIC_ERROR_UNSUPPORTED")
                activity.startActivity(getFingerprintEnrollIntent())
            }
            else -> {
                // Prompts the user to create credentials that your app accepts.
                Timber.tag("LDEV").i("canAuthenticate = $canAuthenticate")
                activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            }
        }

    }
}
