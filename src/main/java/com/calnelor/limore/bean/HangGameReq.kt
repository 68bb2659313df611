/*
 * Carries an operation code and a game id that defaults to 0 when not given.
 */
package com.calnelor.limore.bean

data class HangGameReq(
    val opr: Int,   // 操作类型
    val tid: Int = 0 // 游戏id
)
