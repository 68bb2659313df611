/*
 * Holds a link_id string with two integer fields, net_type and net_mode.
 */
package com.calnelor.limore.bean

data class LinkedBean(
    val link_id: String,
    val net_type: Int,
    val net_mode: Int
) {


}
