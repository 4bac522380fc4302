/*
 * Creates socket.io sockets on the "/general" namespace of a realtime server, whose URL comes from
 * a system property or a fixed fallback. Both polling and websocket transports use HttpClient's
 * OkHttp client for the caller's token store.
 */
package com.obvero.rpm.di

import com.obvero.rpm.data.model.TokenStore
import com.obvero.rpm.interfaces.ICredentialStore

import io.socket.client.IO
import io.socket.client.Socket

import java.net.URI

class SocketClient(private val httpClient: HttpClient) {
    companion object {
        /** System property naming the realtime (socket.io) server, e.g. one on this machine; else the product's. */
        const val REALTIME_URL_PROPERTY = "rpm.realtime.url"

        fun realtimeUrl(): String = System.getProperty(REALTIME_URL_PROPERTY) ?: "https://realtime.example"
    }

    private val MOBILE_NAMESPACE = "/general"
    /**
     * This overload pulls the token store from the credential store and delegates.
     */
    fun getSocketClient(cred: ICredentialStore): Socket {
        val tokenStore: TokenStore = cred.tokenStore
        return getSocketClient(tokenStore)
    }

    /**
     * Returns an unconnected socket; the caller must call connect(). forceNew gives each call its
     * own manager. Reconnects run every 5000 ms without practical limit, and the connect timeout
     * is 120000 ms (two minutes). rememberUpgrade=false means every connection starts on polling
     * before upgrading.
     */
    fun getSocketClient(tokenStore: TokenStore): Socket {
        val options = IO.Options()
        options.path = "/socket.io"
        options.timeout = 120000
        options.reconnection = true
        options.reconnectionAttempts = Int.MAX_VALUE
        options.reconnectionDelay = 5000
        options.upgrade = true
        options.rememberUpgrade = false
        options.forceNew = true
        options.transports = arrayOf("polling", "websocket")
        options.webSocketFactory = httpClient.getClient(tokenStore)
        options.callFactory = httpClient.getClient(tokenStore)

        val socket = IO.socket(URI.create(realtimeUrl() + MOBILE_NAMESPACE), options)
        return socket
    }
}
