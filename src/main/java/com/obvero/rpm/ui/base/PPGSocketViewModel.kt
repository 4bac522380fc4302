/*
 * Streams processed PPG results from a Socket.IO connection into LiveData. connect registers
 * lifecycle handlers and opens the socket, moving state to OPENING, then OPEN on connect or CLOSED
 * on disconnect or error. Once connected, onSocketReady subscribes to the monitoring event, whose
 * payloads become ProcessedPPGData in processedData. Socket callbacks arrive off the main thread,
 * so every update uses postValue.
 */
package com.obvero.rpm.ui.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.R
import dagger.hilt.android.qualifiers.ApplicationContext
import io.socket.client.Socket
import io.socket.engineio.client.EngineIOException
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

class PPGSocketViewModel @Inject constructor(@ApplicationContext val context: Context, private val mSocket: Socket) : ViewModel() {

    private val MONITORING_EVENT_KEY = "monitoring"

    val processedData: MutableLiveData<ProcessedPPGData> = MutableLiveData()
    val state: MutableLiveData<ReadyState> = MutableLiveData<ReadyState>(ReadyState.CLOSED)
    val socketError: MutableLiveData<String> = MutableLiveData()


    fun connect() {
        mSocket.on(Socket.EVENT_CONNECT) {
            state.postValue(ReadyState.OPEN)
            // An empty string clears any earlier failure message for observers.
            socketError.postValue("")
            onSocketReady()
        }

        mSocket.on(Socket.EVENT_DISCONNECT) {
            state.postValue(ReadyState.CLOSED)
            socketError.postValue("")
        }

        mSocket.on("status") {
            Timber.i("SOCKET.IO: on status changed ${it[0]}")
        }

        // Both this server error event and a failed connection attempt mark the socket closed and
        // publish the connection-failed message.
        mSocket.on("error") {
            state.postValue(ReadyState.CLOSED)
            onSocketError(it[0])
        }

        mSocket.on(Socket.EVENT_CONNECT_ERROR) {
            state.postValue(ReadyState.CLOSED)
            onSocketError(it[0])
        }

        Timber.i("SOCKET.IO: connect to socket.io")
        state.postValue(ReadyState.OPENING)
        socketError.postValue("")
        mSocket.connect()
    }


    /**
     * Observers always get the same localized text; the packet type only changes what is logged.
     */
    private fun onSocketError(packet: Any) {
        socketError.postValue(context.getString(R.string.connection_failed))
        when (packet) {
            is EngineIOException -> Timber.e("SOCKET.IO: on ${Socket.EVENT_CONNECT_ERROR} code=%s", packet.code)
            is String -> Timber.e("SOCKET.IO: on ${Socket.EVENT_CONNECT_ERROR} msg=: %s", packet)
            else -> Timber.e("SOCKET.IO: on ${Socket.EVENT_CONNECT_ERROR} unidentified error")
        }
    }

    private fun onSocketReady() {
        // Removing earlier monitoring listeners first keeps a reconnect from adding a second
        // handler that would post each packet twice.
        mSocket.off(MONITORING_EVENT_KEY)
        mSocket.on(MONITORING_EVENT_KEY) {
            Timber.i("on monitoring: %s", it[0])
            onProcessedDataReceived(it)
        }
    }

    private fun onProcessedDataReceived(data: Array<out Any>) {
        // Only String and JSONObject payloads are used, the object by its JSON text; any other
        // type is dropped. Parsing runs here, on the socket's thread.
        when (data[0]) {
            is String -> processedData.postValue(ProcessedPPGData(data[0] as String))
            is JSONObject -> processedData.postValue(ProcessedPPGData(data[0].toString()))
        }

    }


    fun disconnect() {
        // Called with no arguments, off() removes every handler, including the connect and
        // disconnect ones, so state is not set to CLOSED by this disconnect and connect must run
        // again to re-register handlers.
        mSocket.off()
        mSocket.disconnect()
    }

    override fun onCleared() {
        super.onCleared()
        disconnect()
    }
}
