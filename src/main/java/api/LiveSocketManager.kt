/*
 * Keeps at most one OkHttp WebSocket, opened only for a signed-in user, and acts as that socket's
 * own listener. connect opens it. onOpen then announces the app with the cached token, and
 * sendDeviceActive sends the cached device id. onMessage turns only the online and offline actions
 * into EventBus events. onClosed and onFailure clear the field, so the next connect opens a fresh
 * socket. The companion forwards every call to the single instance.
 */
package api

import account.UserManager
import app.network3.ApiClient
import com.calnelor.common.network.ServerSettings
import com.calnelor.limore.bean.DeviceOnline
import com.calnelor.limore.bean.WebSocketBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import event.DeviceOnlineEvent
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import viewmodel.CacheUtils

/**
 * The live socket to the server while a user is signed in: it says the app is on line, reports
 * the device active, and turns the server's device on/off-line messages into DeviceOnlineEvent.
 */
class LiveSocketManager private constructor() : WebSocketListener() {
    /**
     * One Gson both writes outgoing WebSocketBean messages and parses incoming text.
     */
    private val gson = Gson()
    private var socket: WebSocket? = null

    /** Opens the socket unless it is open; a closed or failed one is opened again. */
    @Synchronized
    fun connect() {
        // The check and the assignment happen under the same lock as closed(), so two connect
        // calls at once still open only one socket. A signed-out user gets no socket; a later call
        // after sign-in opens one.
        if (socket == null && UserManager.isLoggedIn()) {
            val request = Request.Builder().url(ServerSettings.websocketUrl()).build()
            // newWebSocket returns at once and connects in the background; onOpen runs on this
            // listener once the socket is up.
            socket = ApiClient.getInstance().okHttpClient.newWebSocket(request, this)
        }
    }

    fun sendDeviceActive() {
        send(WebSocketBean(WebSocketBean.ACTION_AVTIVE, CacheUtils.getString("device_id")))
    }

    private fun send(message: WebSocketBean<*>) {
        // With no socket the message is dropped without notice; nothing here queues it for later.
        socket?.send(gson.toJson(message))
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // The first message on every new socket is ONLINE with the cached token, so each reconnect
        // announces the app again.
        send(WebSocketBean(WebSocketBean.ACTION_ONLINE, CacheUtils.getString("token")))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val message = gson.fromJson(text, JsonObject::class.java)
        // action is read as an int. A missing action gives null and matches no branch, just as any
        // other action does.
        when (message.get("action")?.asInt) {
            // Online and offline both map the data field to DeviceOnline. The event is posted on
            // the socket's callback thread.
            WebSocketBean.ACTION_ONLINE, WebSocketBean.ACTION_OFFLINE ->
                EventBus.getDefault().post(DeviceOnlineEvent(gson.fromJson(message.get("data"), DeviceOnline::class.java)))
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed(webSocket)

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed(webSocket)

    @Synchronized
    private fun closed(webSocket: WebSocket) {
        // Identity check: a late close or failure of an older socket must not clear the socket
        // opened after it.
        if (socket === webSocket) {
            socket = null
        }
    }

    companion object {
        /**
         * JvmField lets Java code read LiveSocketManager.instance as a plain static field.
         */
        @JvmField
        val instance = LiveSocketManager()

        fun connect() = instance.connect()

        fun sendDeviceActive() = instance.sendDeviceActive()
    }
}
