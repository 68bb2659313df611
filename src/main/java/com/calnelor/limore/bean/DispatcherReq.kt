/*
 * Gathers ten read-only request values, one being a list of area numbers; the data class supplies
 * equality, copy and toString.
 */
package com.calnelor.limore.bean

data class DispatcherReq(
    val config_id: Int,
    val areas: List<Int>,
    val conn_type: Int,
    val cost_type: Int,
    val official_account_boot: Boolean,
    val game_id: Int,
    val desktop_plan: Int,
    val cost_scope: Int,
    val roomId: Int,
    val account_type:Int
)
