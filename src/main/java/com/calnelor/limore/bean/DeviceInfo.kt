/*
 * Describes one device with its id, password, ownership, online and kick flags, name and kind.
 */
package com.calnelor.limore.bean

/**
 * Only lab is a var, so it alone can be reassigned after construction.
 */
data class DeviceInfo constructor(
    val id:Int,
    val device_id: String,
    val password: String,
    val own: Boolean,//是否为自己Account的设备
    val online:Boolean,
    val kick: Boolean,
    val name:String,
    var lab:String,//lab标签
    val kind: Int,
) {
    /**
     * Prints every field, including password.
     */
    override fun toString() =
        "DeviceInfo(id=$id, device_id='$device_id', password='$password', own=$own, online=$online, kick=$kick, name='$name', lab='$lab', kind=$kind)"
}
