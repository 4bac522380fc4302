/*
 * Stand-in for es.dmoral.toasty.Toasty (the Toasty library, served only from JitPack).
 * Holds only the calls the app makes: success/error/warning toasts with the given text and length.
 * The kind is shown as a prefix mark on the text instead of the library's coloured, iconed frame.
 */
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object Toasty {

    @JvmStatic
    @JvmOverloads
    fun success(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        make(context, "\u2714 ", message, duration)

    @JvmStatic
    @JvmOverloads
    fun success(context: Context, @StringRes message: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
        success(context, context.getString(message), duration)

    @JvmStatic
    @JvmOverloads
    fun error(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        make(context, "\u2716 ", message, duration)

    @JvmStatic
    @JvmOverloads
    fun error(context: Context, @StringRes message: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
        error(context, context.getString(message), duration)

    @JvmStatic
    @JvmOverloads
    fun warning(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        make(context, "\u26A0 ", message, duration)

    @JvmStatic
    @JvmOverloads
    fun warning(context: Context, @StringRes message: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
        warning(context, context.getString(message), duration)

    private fun make(context: Context, mark: String, message: CharSequence, duration: Int): Toast =
        Toast.makeText(context, mark + message, duration)
}
