/*
 * Answers feature questions from build constants and device-state questions from Android system
 * services. Product checks compare BuildConfig.FLAVOR and BuildConfig.ENVIRONMENT
 * case-insensitively, and several feature flags follow directly from whether the flavor contains
 * hub. State checks look up a system service on each call and return false when it is unavailable,
 * except that exact alarms count as granted below Android 12. Permission helpers pick the runtime
 * permissions the running SDK level needs and test them through RxPermissions.
 */
package com.obvero.rpm.helper

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager

import com.obvero.rpm.BuildConfig
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * What this build and this device support, and the state of the device's settings and permissions.
 */
object DeviceHelper {
    private const val ENV_VA = "va"
    private const val ENV_GOVA = "gova"
    private const val ENV_PROD = "prod"
    private const val FLAVOR_HUB = "hub"

    /** Platform reported with submitted data. */
    enum class Platform(val code: String) {
        MOBILE("mobile"),
        HUB("hub")
    }

    // ---- product

    @JvmStatic
    fun isHubProduct(): Boolean = BuildConfig.FLAVOR.contains(FLAVOR_HUB, ignoreCase = true)

    /**
     * A gova environment also counts as va, so code gated on this check runs for both.
     */
    @JvmStatic
    fun isVaProduct(): Boolean = BuildConfig.ENVIRONMENT.equals(ENV_VA, true) || isGoVaProduct()

    @JvmStatic
    fun isGoVaProduct(): Boolean = BuildConfig.ENVIRONMENT.equals(ENV_GOVA, true)

    @JvmStatic
    fun isProdProduct(): Boolean = BuildConfig.ENVIRONMENT.equals(ENV_PROD, true)

    /**
     * Any hub flavor reports HUB; every other flavor reports MOBILE, whatever its environment.
     */
    @JvmStatic
    fun currentPlatform(): Platform = if (isHubProduct()) Platform.HUB else Platform.MOBILE

    @JvmStatic
    fun isSupportDMP(): Boolean = true

    /** Only the hub carries the USB modem for the phone line. */
    @JvmStatic
    fun isSupportPhoneLine(): Boolean = isHubProduct()

    @JvmStatic
    fun isSupportReminder(): Boolean = true

    /** The hub, without a user at hand, polls for DMP changes. */
    @JvmStatic
    fun isSupportFetchDmpByTimer(): Boolean = isHubProduct()

    @JvmStatic
    fun getSupportAlwaysOnAutopilot(): Boolean = isHubProduct()

    /**
     * True for every flavor that is not a hub.
     */
    val isSupportBYOD: Boolean
        get() = !isHubProduct()

    val isSupportScanNearBy: Boolean
        get() = true

    /**
     * Heuristic over build strings where any single match counts, so a real device whose product
     * name contains "sdk" also reports true.
     */
    @JvmStatic
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
            Build.PRODUCT.contains("sdk")

    // ---- device state

    @JvmStatic
    fun hasConnection(context: Context): Boolean {
        // A missing ConnectivityManager, or no capabilities for the active network, counts as
        // offline.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        // This capability means the network claims internet access, not that a server was actually
        // reached.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isGPSEnabled(context: Context): Boolean {
        // Only the GPS provider is checked; network-based location being on does not count.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @JvmStatic
    fun isBatteryOptimizeOff(context: Context): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
        // True when the user has exempted this package from battery optimizations.
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** Data Saver does not restrict this app in the background. */
    @JvmStatic
    fun isInternetOptimizeOff(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // Only ENABLED counts as restricted; the whitelisted and disabled statuses both return
        // true.
        return cm.restrictBackgroundStatus != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    @JvmStatic
    fun isExactAlarmGranted(context: Context): Boolean {
        // The exact-alarm permission exists from Android 12 (S) on, so earlier versions always
        // count as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return false
        return am.canScheduleExactAlarms()
    }

    @JvmStatic
    fun getVersionName(context: Context): String =
        try {
            // Falls back to the compiled version name when the lookup fails or yields no name.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: BuildConfig.VERSION_NAME
        } catch (e: Exception) {
            BuildConfig.VERSION_NAME
        }

    /** "3.86.0.686 (va)": version and environment, shown on the sign-in screen. */
    @JvmStatic
    fun getAppInfo(context: Context): String = "${getVersionName(context)} (${BuildConfig.ENVIRONMENT})"

    // ---- permissions

    @JvmStatic
    fun getBluetoothPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later use the dedicated scan and connect permissions; older versions
            // need fine location to scan for BLE devices.
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    /**
     * Before Android 13 there is no such permission to request, so the list is empty.
     */
    @JvmStatic
    fun getPostNotificationPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.POST_NOTIFICATIONS)
        else emptyList()

    @JvmStatic
    fun blePermissionGranted(rxPermissions: RxPermissions): Boolean =
        getBluetoothPermissions().all { rxPermissions.isGranted(it) }

    /**
     * all on an empty list is true, so this returns true on versions below Android 13.
     */
    @JvmStatic
    fun isPostNotificationGranted(rxPermissions: RxPermissions): Boolean =
        getPostNotificationPermissions().all { rxPermissions.isGranted(it) }
}
