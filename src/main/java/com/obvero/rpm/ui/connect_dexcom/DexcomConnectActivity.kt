/*
 * Hosts DexcomConnectFragment in an otherwise empty layout, logs the intent's action and data on
 * creation, and handles toolbar up-navigation as a back press.
 */
package com.obvero.rpm.ui.connect_dexcom

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityEmptyBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class DexcomConnectActivity : Hilt_DexcomConnectActivity() {
    /**
     * Set in onCreate and cleared in onDestroy, so the activity keeps no view references after it
     * is destroyed.
     */
    var binding: ActivityEmptyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEmptyBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment, DexcomConnectFragment())
            }.commit()
        }
        Timber.i("action: %s data: %s", intent.action, intent.data)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through the back dispatcher, so any registered back callbacks handle it as
        // they would a back press.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
