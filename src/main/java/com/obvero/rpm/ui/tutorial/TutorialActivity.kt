/*
 * Shows a TutorialFragment in an otherwise empty layout, passes the intent's extras to it as its
 * arguments, and closes when Up is pressed.
 */
package com.obvero.rpm.ui.tutorial

import android.os.Bundle
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityEmptyBinding
import dagger.hilt.android.AndroidEntryPoint

/** Hosts the tutorial for screens whose graph has no tutorial destination; the extras are its arguments. */
@AndroidEntryPoint
class TutorialActivity : Hilt_TutorialActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityEmptyBinding.inflate(layoutInflater).root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // After recreation the fragment manager restores the fragment itself, so the fragment is
        // added only on the first create.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, TutorialFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up simply ends this activity.
        finish()
        return true
    }
}
