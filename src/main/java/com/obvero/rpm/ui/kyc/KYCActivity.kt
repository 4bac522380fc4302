package com.obvero.rpm.ui.kyc

import android.content.Intent
import android.os.Bundle

import com.obvero.rpm.ui.base.BaseActivity

import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityEmptyBinding
import com.obvero.rpm.helper.StringHelper

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KYCActivity : BaseActivity() {

    companion object {
        const val URL_KEY = "urk_key"
        const val OPEN_MODE = "open_mode"
    }

    object OpenMode {
        const val KYC = 0
        const val FORGOT_PASS = 1
        const val RESET_PASSWORD = 2
    }

    lateinit var binding: ActivityEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadURL(intent.getStringExtra(URL_KEY), intent.getIntExtra(OPEN_MODE, 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadURL(intent.getStringExtra(URL_KEY), intent.getIntExtra(OPEN_MODE, 0))
    }

    private fun loadURL(url: String?, mode: Int) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val b = Bundle()
        var currentURL: String? = url
        when (mode) {
            OpenMode.KYC -> {
                title = getString(R.string.kyc)
            }

            OpenMode.RESET_PASSWORD -> {
                title = getString(R.string.reset_password)
                currentURL = StringHelper.appendQuery(currentURL, "webviewMode=true")
            }

            OpenMode.FORGOT_PASS -> {
                title = getString(R.string.forgot_password)
                currentURL = StringHelper.appendQuery(currentURL, "webviewMode=true")
                enableBackButton()
            }

            else -> {
                title = getString(R.string.kyc)
            }
        }
        b.putString("url_key", currentURL)
        ft.replace(R.id.fragment, KYCFragment.getInstance(b))
        ft.commit()
    }

    private fun enableBackButton() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

}
