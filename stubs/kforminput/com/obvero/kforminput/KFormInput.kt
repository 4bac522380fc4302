package com.obvero.kforminput

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Stand-in for the form-input widget library: a label, an icon, a text field and an error line,
 * stacked. It offers the members the app calls; `android:hint` and `android:inputType` in the
 * layout give the label and the input type.
 */
class KFormInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val label = TextView(context)
    private val icon = ImageView(context)
    private val input = EditText(context)
    private val error = TextView(context)

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        label.text = a.getText(0)
        input.inputType = a.getInt(1, input.inputType)
        a.recycle()
        icon.visibility = View.GONE
        error.visibility = View.GONE
        error.setTextColor(0xFFD32F2F.toInt())
        val row = LinearLayout(context)
        row.addView(icon)
        row.addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(label)
        addView(row)
        addView(error)
    }

    val text: CharSequence?
        get() = input.text

    fun setText(text: CharSequence?) = input.setText(text)

    fun setInputType(type: Int) {
        input.inputType = type
    }

    fun setLabel(@StringRes label: Int) = this.label.setText(label)

    fun setIconResource(@DrawableRes resId: Int) {
        icon.setImageResource(resId)
        icon.visibility = View.VISIBLE
    }

    /** Shows the message under the field; an empty one hides the line. */
    fun setError(message: String?) {
        error.text = message
        error.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setError(@StringRes message: Int) = setError(context.getString(message))

    fun addTextChangedListener(watcher: TextWatcher) = input.addTextChangedListener(watcher)

    fun focusInput() {
        input.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The text field inside, for callers that need the EditText itself. */
    val editText: EditText get() = input
}
