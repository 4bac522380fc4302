/*
 * Shows the soft keyboard for a given view, and hides it for whatever window an activity has
 * focused.
 */
package com.obvero.rpm.helper

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyBoardHelper {
    fun focusAndShowKB(context: Context, view: View) {
        // Making the view focusable in touch mode lets requestFocus succeed while in touch mode,
        // so showSoftInput targets this view.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val inputMethodManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            context.getSystemService(InputMethodManager::class.java)
        else
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hide(activity: Activity) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // check if no view has focus:
        val view = activity.currentFocus ?: View(activity)
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
