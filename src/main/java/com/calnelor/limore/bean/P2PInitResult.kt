/*
 * Pairs a nullable deviceId with an err string; a null deviceId prints as deviceId='null'.
 */
package com.calnelor.limore.bean

data class P2PInitResult(
    val deviceId: String?,
    val err: String
) {

    override fun toString(): String {
        return "P2PInitResult(deviceId='$deviceId', err='$err')"
    }
}
