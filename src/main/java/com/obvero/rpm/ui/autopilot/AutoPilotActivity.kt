/*
 * Hosts an AutoPilotFragment in an empty layout and passes it the launching intent's extras as
 * arguments. Back presses and the action-bar Up button both go through one dispatcher callback, so
 * leaving the screen works the same either way. When this activity is the task root, the callback
 * first opens its declared parent activity; otherwise it just finishes.
 */
package com.obvero.rpm.ui.autopilot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.app.NavUtils
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityEmptyBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class AutoPilotActivity : Hilt_AutoPilotActivity() {
    companion object {
        fun start(context: Context) {
            Intent(context, AutoPilotActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    lateinit var binding: ActivityEmptyBinding
    private val backHandler: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // As task root, finishing alone would leave no screen beneath, so the parent activity
            // declared in the manifest is started first.
            if (isTaskRoot) {
                startActivity(NavUtils.getParentActivityIntent(this@AutoPilotActivity))
                finish()
            } else
                finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        registerBackHandler()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            add(R.id.fragment, AutoPilotFragment().apply {
                arguments = intent.extras
            })
        }.commit()
        intent.apply {
            val action = getAction()
            val data = getData()
            Timber.i("action: %s data: %s", action, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Sends Up through the same back callback, so it gets the task-root handling too.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(backHandler)
    }
}
