package com.obvero.rpm.helper

import android.content.Context
import androidx.annotation.StringRes
import com.obvero.rpm.data.api.response.ApiError
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Reads the error bodies the backend sends ({"type": ..., "message": ...}) and picks the text
 * to show for a failure.
 */
object ErrorHandler {

    /** An unreadable or missing body gives an ApiError with no message. */
    fun parse(body: ResponseBody?): ApiError {
        val text = body?.string()
        if (text.isNullOrEmpty()) return ApiError()
        return try {
            Gson().fromJson(text, ApiError::class.java) ?: ApiError()
        } catch (e: Exception) {
            ApiError()
        }
    }

    /** The server's error when t is an HTTP error reply, else null. */
    fun parseServerError(t: Throwable?): ApiError? {
        if (t !is HttpException) return null
        return parse(t.response()?.errorBody())
    }

    /**
     * The server's message for an ApiError or an HTTP error reply, the text itself for a String,
     * a failure's own message (e.g. a failed Result's), and the default message for anything else
     * or one without a message.
     */
    fun getMessage(activity: Context, error: Any?, @StringRes defaultMessageResId: Int): String {
        val message = when (error) {
            is ApiError -> error.message
            is String -> error
            is HttpException -> parseServerError(error)?.message
            is Throwable -> error.message
            else -> null
        }
        return if (message.isNullOrEmpty()) activity.getString(defaultMessageResId) else message
    }
}
