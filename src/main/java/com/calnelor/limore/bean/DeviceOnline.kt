/*
 * Pairs a device id with two integer codes, act_id and scope.
 */
package com.calnelor.limore.bean

data class DeviceOnline (
   val act_id:Int,
   val scope:Int,
   val device_id:String
)
