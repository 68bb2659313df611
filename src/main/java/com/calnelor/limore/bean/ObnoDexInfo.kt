/*
 * A flat record of string and integer fields, with equality, copy and toString generated by the
 * data class.
 */
package com.calnelor.limore.bean

/**
 * area_name is the only nullable field and defaults to an empty string. client is the only
 * reassignable field, and current_connect's elements have no declared type.
 */
data class ObnoDexInfo(
    val mac: String,
    val token: String,
    val port: String,
    val ip: String,
    val wss: String,
    val bit: String,
    val mouse: String,
    val config_id: Int,
    val position: String,
    var client: Int,
    val device_id: String,
    val transmitMode: String,
    val area_name: String? = "",
    val p_area_name: String,
    val connect_time: String,
    val game_info: String,
    val lan_ip_address: String,
    val first_connect_timestamp: Int,
    val keyboardType: Int,
    val keyboard: Int,
    val tid: Int,
    val desktop_plan: Int,
    val mid: Int,
    val now: Int,
    val first: Int,
    val playmode: String,
    val current_connect: List<Any>,
    val title: String,
    val body: String
)
