package com.obvero.rpm.data.model

import com.obvero.rpm.data.api.response.ApiError

/**
 * The outcome of a call to the server: the body it answered with, the error body it sent with its
 * status code, or a call still under way.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T?) : Resource<T>()

    data class DataError(val code: Int, val errorBody: ApiError?) : Resource<Nothing>()

    object Loading : Resource<Nothing>()
}
