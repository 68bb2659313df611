/*
 * Bundles a device id with two network numbers; toString lists all three.
 */
package com.calnelor.limore.bean

data class DeviceIdReq  constructor(
    val device_id: String,
    val net_mode: Int,
    val net_type: Int
) {
    override fun toString() =
        "DeviceIdReq(device_id='$device_id', net_mode=$net_mode, net_type=$net_type)"
}
