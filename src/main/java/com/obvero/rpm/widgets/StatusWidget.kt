package com.obvero.rpm.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.obvero.rpm.R

/**
 * Line of status under a measurement: the server connection, or the last error.
 */
class StatusWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun onConnectionUpdate(connected: Boolean) {
        visibility = View.VISIBLE
        setTextColor(if (connected) COLOR_OK else COLOR_ERROR)
        setText(if (connected) R.string.helpers_status_connected else R.string.helpers_status_disconnected)
    }

    /** Shows [message] as an error; null or empty hides the line. */
    fun updateErrorMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            text = ""
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        setTextColor(COLOR_ERROR)
        text = message
    }

    companion object {
        private val COLOR_OK = Color.rgb(0x38, 0x8E, 0x3C)
        private val COLOR_ERROR = Color.rgb(0xD3, 0x2F, 0x2F)
    }
}
