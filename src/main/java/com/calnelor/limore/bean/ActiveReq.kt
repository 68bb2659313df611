/*
 * Groups a device MAC, a device name and a list of LinkedBean entries.
 */
package com.calnelor.limore.bean

data class ActiveReq(

    val device_mac: String,
    val device_name: String,
    val linked: List<LinkedBean>
)
