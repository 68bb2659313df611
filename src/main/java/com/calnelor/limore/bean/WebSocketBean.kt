/*
 * Wraps one socket event as an action code and a payload of any type. The timestamp defaults to
 * System.currentTimeMillis() when the object is created.
 */
package com.calnelor.limore.bean

data class WebSocketBean<T>(val action: Int, val data: T, val timestamp: Long = System.currentTimeMillis()) {

    companion object {

        /**
         * 接收到消息
         */
        const val ACTION_PUSH_MESSAGE = 10001

        /**
         * 本地上线
         */
        const val ACTION_ONLINE = 10002

        /**
         * 本地掉线
         */
        const val ACTION_LOCAL_OFFLINE = 10003

        /**
         * 接受到下线消息
         */
        const val ACTION_OFFLINE = 10004

        /**
         * 云端消息
         */
        const val ACTION_CLOUD = 10006

        /**
         * At 1, this code lies outside the 10001–10006 range used by the other actions.
         */
        const val ACTION_AVTIVE = 1
    }

}
