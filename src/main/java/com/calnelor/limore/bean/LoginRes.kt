/*
 * Parcelable login response built with @Parcelize; only register_channel is nullable and mutable.
 */
package com.calnelor.limore.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * "headimgurl": "",
"id": 9006428,
"jwt": "<jwt>",
"jwt_expires_at": 1592207604,
"nickname": "在线"
 */
@Parcelize
data class LoginRes(val headimgurl: String, val id: Int, val jwt: String, val jwt_expires_at: Long, val nickname: String, var register_channel: String?) :
    Parcelable {

    /**
     * Prefixes D to the numeric id, so id 9006428 gives D9006428.
     */
    fun getInviteCode(): String {
        return "D" + id
    }
}
