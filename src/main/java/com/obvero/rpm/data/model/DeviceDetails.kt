package com.obvero.rpm.data.model

import android.os.Build
import com.obvero.rpm.BuildConfig

/** What the app reports about the phone it runs on. */
object DeviceDetails {
    val appVersionName: String
        get() = BuildConfig.VERSION_NAME
    val osName: String
        get() = "Android"
    val osVersionName: String
        get() = Build.VERSION.RELEASE ?: ""
}
