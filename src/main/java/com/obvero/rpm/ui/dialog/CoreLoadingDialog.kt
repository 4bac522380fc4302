package com.obvero.rpm.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar

/** The app's loading dialog: a spinner over the screen while a request runs. */
class CoreLoadingDialog(
    context: Context,
    cancelable: Boolean,
    cancelListener: DialogInterface.OnCancelListener?
) : Dialog(context) {

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
        setOnCancelListener(cancelListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(ProgressBar(context))
    }

    /** Shows the dialog; the user may cancel it with back, which calls [onCancel]. */
    fun showWithCancelListener(onCancel: () -> Unit) {
        setCancelable(true)
        setOnCancelListener { onCancel() }
        if (!isShowing) show()
    }

    companion object {
        /** A loading dialog that the user can't cancel. */
        @JvmStatic
        fun load(context: Context): Dialog = CoreLoadingDialog(context, false, null)

        @JvmStatic
        fun show(dialog: Dialog?) {
            if (dialog != null && !dialog.isShowing) dialog.show()
        }

        @JvmStatic
        fun dismiss(dialog: Dialog?) {
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        }
    }
}
