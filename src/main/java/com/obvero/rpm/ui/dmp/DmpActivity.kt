/*
 * Hosts the DMP screens and allows them only while a user is logged in: each resume checks
 * userAuth and, if no one is logged in, closes the screen. The system back button, the toolbar
 * close button and the home item all go through the back dispatcher to backHandler. backHandler
 * finishes the activity, and when it is the last one in its task it first opens the parent
 * activity so the app does not simply close.
 */
package com.obvero.rpm.ui.dmp

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.core.app.NavUtils
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.obvero.rpm.R
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.custom.SingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DmpActivity : Hilt_DmpActivity() {

    companion object {
        const val OPEN_SPECIAL_DMP_KEY: String = "_open_special_dmp"
    }

    @Inject
    lateinit var userAuth: UserAuth

    /**
     * Enabled from the start, so it takes every back press in place of the default handling.
     */
    private val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // At the task root nothing is left underneath, so the parent declared for this
            // activity is started before finishing.
            if (isTaskRoot) {
                val upIntent = NavUtils.getParentActivityIntent(this@DmpActivity)
                startActivity(upIntent)
                finish()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dmp)
        setUpToolbar()
        registerBackHandler()
    }

    override fun onResume() {
        super.onResume()
        // Sends the user back through backHandler, so the screen closes.
        if (!userAuth.isUserLogin()) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setUpToolbar() {
        getNavController()?.also { navController ->
            val appBarConfig = AppBarConfiguration.Builder(
                R.id.navigation_device_list,
                R.id.navigation_list_dmp,
                R.id.navigation_local_webpage
            ).build()
            NavigationUI.setupActionBarWithNavController(this, getNavController()!!, appBarConfig)
            navController.addOnDestinationChangedListener { _, _, _ -> }
        }

        supportActionBar?.apply {
            // The custom toolbar layout supplies its own close button, so the up arrow is turned
            // off.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE)
            setDisplayShowCustomEnabled(true)
            setDisplayHomeAsUpEnabled(false)
            setCustomView(R.layout.toolbar_dmp)
            elevation = 0F
            customView.findViewById<ImageButton>(R.id.imb_close).setOnClickListener(object :
                SingleClickListener() {
                override fun performClick(v: View?) {
                    onBackPressedDispatcher.onBackPressed()
                }
            })
        } ?: return
        title = getString(R.string.dmp_activity_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Sends home through backHandler too, so it behaves the same way as the close
                // button.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(backHandler)
    }

}
