/*
 * Single-field holder for one share_code string.
 */
package com.calnelor.limore.bean

data class InviteCodeRes(
    val share_code:String,
)
