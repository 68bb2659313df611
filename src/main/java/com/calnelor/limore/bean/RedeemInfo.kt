/*
 * Pairs a redemption type code with its extend details; both fields are mutable.
 */
package com.calnelor.limore.bean

public data class RedeemInfo(
    /*兑换类型，2:vip(吱声)，3:游戏时长*/
    var type:Int,
    /*兑换扩展信息*/
    var extend:ExtendInfo
)
