/*
 * Carries one message: an integer type, a payload of caller-chosen type S, and user, client and
 * config ids.
 */
package com.calnelor.limore.bean

data class CloudMsg<S> (
    val type:Int,
    val data:S,
    val user_id:Int,
    val client:Int,
    val config_id:Int
) {
    /**
     * Codes 7, 11 and 12 are not defined, and 13 is listed last.
     */
    companion object {
        const val QUEUE = 1
        const val CLOUD_PC = 2
        const val OUT_LINE = 3
        const val COIN = 4
        const val ERROR_DIS_CONNECT = 5
        const val SUCCESS_CONNECT = 6
        const val NOTICE_TIME_SURPLUS = 8
        const val NOTICE_CLOSE_VIEW = 9
        const val ERROR_SWITCH = 10
        const val DIALOG_REMINDER = 20
        const val ARCHIVE_FAILED = 13
    }
}
