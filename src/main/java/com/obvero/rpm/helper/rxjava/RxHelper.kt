package com.obvero.rpm.helper.rxjava

import com.obvero.rpm.data.model.Result

import io.reactivex.rxjava3.core.Single

object RxHelper {

    /** Turns the outcome of [single] into a Result, so the returned Single never errors. */
    @JvmStatic
    fun <T : Any> wrapSingle(single: Single<T>): Single<Result<T>> =
        single.map { Result.response(it) }
            .onErrorReturn { Result.error(it) }

    /** Subscriber that ignores what it gets. */
    @JvmStatic
    fun ignoreHandler(any: Any?) {
        // nothing to do
    }
}
