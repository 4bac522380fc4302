/*
 * Builds, but does not show, a cancelable help dialog for the autopilot feature. The check box
 * writes its state to SharedPrefs under "hide_ap_tut" on each toggle, and the skip button
 * dismisses the dialog. A WebView with JavaScript enabled loads the bundled autopilot.html, with a
 * lang query made from the activity's current language.
 */
package com.obvero.rpm.helper

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.obvero.rpm.R
import com.obvero.rpm.data.local.prefs.SharedPrefs

object CustomizedDialog {

    fun autoPilotHelp(activity: Activity, sharedPrefs: SharedPrefs): Dialog {

        val inflater = activity.layoutInflater
        val v: View = inflater.inflate(R.layout.layout_dialog_autopilot_help, null, false)
        var builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setView(v)
        builder.setCancelable(true)

        val dialog = builder.create()

        val wvContent = v.findViewById<WebView>(R.id.wvContent)
        val btnSkip = v.findViewById<Button>(R.id.btnSkip)
        val cbHide = v.findViewById<CheckBox>(R.id.cbHide)

        cbHide.setOnCheckedChangeListener { buttonView, isChecked -> sharedPrefs.put("hide_ap_tut", isChecked) }

        // EVENTOS UI
        btnSkip.setOnClickListener {
            dialog.dismiss()
        }

        // The activity must be a LocalizationActivity, or this cast throws ClassCastException.
        val lang = (activity as LocalizationActivity).currentLanguage
        val uri = "file:///android_asset/autopilot.html"
        val url = StringHelper.format("%s?lang=%s", uri, UnitConverter.parseLangCode(lang))
        wvContent.settings.javaScriptEnabled = true
        wvContent.loadUrl(url)

        return dialog

    }

}
