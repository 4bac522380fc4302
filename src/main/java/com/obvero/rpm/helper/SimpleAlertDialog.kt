/*
 * Shows an app-styled dialog configured through a Builder: callers set title, message, icon and up
 * to two buttons, then build or show it. The Builder keeps every setting and is handed to the
 * dialog, which reads its fields in onCreate on first show, so Builder changes made before that
 * moment still apply. Companion factories preset the icon and a localized title for the warning,
 * error, success and info kinds. A button without a listener dismisses the dialog, and build adds
 * an OK button when none was set.
 */
package com.obvero.rpm.helper

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

import com.obvero.rpm.R

/**
 * The app's alert dialog: an icon for its kind, a title, a message and up to two buttons.
 */
class SimpleAlertDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_helpers_simple_alert)
        // A transparent window background leaves only the layout's own drawing, without the
        // platform dialog background behind it.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Spans the screen width and wraps its height to the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With false, neither the back key nor a touch outside closes the dialog.
        setCancelable(builder.cancelable)

        findViewById<ImageView>(R.id.helpers_alert_icon).setImageResource(builder.iconRes)
        findViewById<TextView>(R.id.helpers_alert_title).apply {
            text = builder.title
            // A null or empty title hides the view so it leaves no blank gap; the message below
            // follows the same rule.
            visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.helpers_alert_message).apply {
            text = builder.message
            visibility = if (builder.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        bindButton(findViewById(R.id.helpers_alert_positive), builder.positive, DialogInterface.BUTTON_POSITIVE)
        bindButton(findViewById(R.id.helpers_alert_negative), builder.negative, DialogInterface.BUTTON_NEGATIVE)
        // Runs on every dismissal, including button clicks, back press and direct dismiss calls.
        setOnDismissListener { builder.dismissListener?.invoke() }
    }

    private fun bindButton(button: Button, spec: ButtonSpec?, which: Int) {
        if (spec == null) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        button.text = spec.text
        // Icon 0 means none; otherwise it sits on the start side, which mirrors in right-to-left
        // layouts.
        if (spec.iconRes != 0) button.setCompoundDrawablesRelativeWithIntrinsicBounds(spec.iconRes, 0, 0, 0)
        // With a listener the dialog stays open unless the listener closes it, because the elvis
        // runs dismiss only when the listener is null and invoke returns Unit.
        button.setOnClickListener {
            // Without a listener a button just closes the dialog.
            spec.listener?.invoke(this, which) ?: dismiss()
        }
    }

    /**
     * Button settings captured by the Builder; iconRes 0 stands for no icon.
     */
    internal class ButtonSpec(
        val text: String,
        @DrawableRes val iconRes: Int,
        val listener: ((DialogInterface, Int) -> Unit)?
    )

    /**
     * Collects settings in internal fields the dialog reads directly; activity also supplies the
     * default OK text and is the dialog's context.
     */
    class Builder(private val activity: Context) {
        internal var title: String? = null
        internal var message: String? = null
        internal var cancelable = true
        @DrawableRes
        internal var iconRes: Int = R.drawable.ic_helpers_alert_info
        internal var positive: ButtonSpec? = null
        internal var negative: ButtonSpec? = null
        internal var dismissListener: (() -> Unit)? = null
        @RawRes
        internal var animationRes: Int = 0

        fun setTitle(title: String?) = apply { this.title = title }

        fun setMessage(message: String?) = apply { this.message = message }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setIcon(@DrawableRes iconRes: Int) = apply { this.iconRes = iconRes }

        fun setPositiveButton(text: String, listener: ((DialogInterface, Int) -> Unit)? = null) =
            setPositiveButton(text, 0, listener)

        /**
         * A null icon is stored as 0, meaning no icon.
         */
        fun setPositiveButton(text: String, @DrawableRes icon: Int?, listener: ((DialogInterface, Int) -> Unit)? = null) =
            apply { positive = ButtonSpec(text, icon ?: 0, listener) }

        fun setNegativeButton(text: String, listener: ((DialogInterface, Int) -> Unit)? = null) =
            setNegativeButton(text, 0, listener)

        fun setNegativeButton(text: String, @DrawableRes icon: Int?, listener: ((DialogInterface, Int) -> Unit)? = null) =
            apply { negative = ButtonSpec(text, icon ?: 0, listener) }

        fun onDismiss(listener: () -> Unit) = apply { dismissListener = listener }

        /**
         * An animation (a raw Lottie file) to play in place of the icon. The app carries no
         * animation player, so the dialog keeps the icon of its kind.
         */
        fun setAnimation(@RawRes animation: Int) = apply { animationRes = animation }

        fun build(): SimpleAlertDialog {
            // A dialog always offers a way out.
            if (positive == null && negative == null) {
                // Uses the platform's localized OK text with no listener, so it only dismisses;
                // this changes the Builder, so a later setNegativeButton still leaves OK in place.
                positive = ButtonSpec(activity.getString(android.R.string.ok), 0, null)
            }
            return SimpleAlertDialog(activity, this)
        }

        /** The dialog callers show themselves (same as build). */
        fun create(): SimpleAlertDialog = build()

        /**
         * Each call builds and shows a new dialog; every dialog from one Builder reads the same
         * settings.
         */
        fun show(): SimpleAlertDialog = build().also { it.show() }
    }

    companion object {
        /**
         * Each kind pairs its own icon with a localized title string; a null message hides the
         * message view.
         */
        fun warning(context: Context, msg: String?): Builder =
            kind(context, R.drawable.ic_helpers_alert_warning, R.string.helpers_alert_warning, msg)

        /**
         * The resource is resolved to text at once, with the given context.
         */
        fun warning(context: Context, @StringRes message: Int): Builder = warning(context, context.getString(message))

        fun error(context: Context, message: String?): Builder =
            kind(context, R.drawable.ic_helpers_alert_error, R.string.helpers_alert_error, message)

        fun success(context: Context, message: String?): Builder =
            kind(context, R.drawable.ic_helpers_alert_success, R.string.helpers_alert_success, message)

        fun success(context: Context, @StringRes message: Int): Builder = success(context, context.getString(message))

        fun info(context: Context, message: String?): Builder =
            kind(context, R.drawable.ic_helpers_alert_info, R.string.helpers_alert_info, message)

        private fun kind(context: Context, @DrawableRes icon: Int, @StringRes title: Int, message: String?): Builder =
            Builder(context).setIcon(icon).setTitle(context.getString(title)).setMessage(message)
    }
}
