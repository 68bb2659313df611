/*
 * Holds one user's account profile as an immutable value, including registration details, the
 * service_expired_unix Int and an is_vip flag.
 */
package com.calnelor.limore.bean

data class UserInfo(
    val uid: Int,
    val headimgurl: String,
    val email: String,
    val nickname: String,
    val register_type: Int,
    val register_device: String,
    val register_channel: String,
    val register_ip: String,
    val service_expired_unix: Int,
    val is_vip: Boolean
) {
    /**
     * Lists all ten fields in declaration order and puts String values in single quotes, which the
     * generated data-class text does not.
     */
    override fun toString(): String {
        return "UserInfo(uid=$uid, headimgurl='$headimgurl', email='$email', nickname='$nickname', register_type=$register_type, register_device='$register_device', register_channel='$register_channel', register_ip='$register_ip', service_expired_unix=$service_expired_unix, is_vip=$is_vip)"
    }
}
