package com.calnebex.rxcom

import com.calnebex.rxcom.model.SerialRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * A phone line reached through a USB modem: [start] opens it, [setupConnection] dials,
 * [writeRequest] sends one request and gives the server's code, [stop] closes it.
 */
interface SerialDataIO {
    fun start()

    fun stop(): Completable

    fun setupConnection(): Single<Boolean>

    fun writeRequest(payload: SerialRequest): Single<Int>
}
