/*
 * Pairs a lab value with a device_id; toString prints both quoted.
 */
package com.calnelor.limore.bean

data class UpdateDeviceTagReq(
    val lab: String,
    val device_id: String
) {
    override fun toString(): String {
        return "UpdateDeviceTagReq(lab='$lab', device_id='$device_id')"
    }
}
