/*
 * Checks whether this app is the device's default home screen, and can force the system home
 * chooser to appear by using an otherwise empty activity as a temporary extra home candidate.
 */
package com.obvero.rpm.ui.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obvero.rpm.R
import timber.log.Timber

class FakeLauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_launcher)
    }

    companion object {
        const val SKIP_CHECK_DEFAULT_LAUNCHER = "is_skip_check_default_launcher"

        fun isMyLauncherDefault(activity: AppCompatActivity): Boolean {

            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            val resolveInfo = activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            val currentHomePackage = resolveInfo?.activityInfo?.packageName
            Timber.i(
             "Launcher packageName = $currentHomePackage"
            )

            // True only when the default HOME resolution belongs to this package; a null
            // resolution gives false.
            return (resolveInfo?.activityInfo?.packageName == activity.packageName)
        }

        // Briefly enabling the fake launcher makes the system show the home app chooser.
        fun resetPreferredLauncherAndOpenChooser(context: Context) {
            val packageManager = context.getPackageManager()
            val componentName = ComponentName(context, FakeLauncherActivity::class.java)
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            val selector = Intent(Intent.ACTION_MAIN)
            selector.addCategory(Intent.CATEGORY_HOME)
            // Needed because the context may not be an activity.
            selector.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(selector)
            // Restored right after starting the chooser, returning the component to its manifest
            // state; DONT_KILL_APP keeps this app's process running through both changes.
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)
        }
    }
}
