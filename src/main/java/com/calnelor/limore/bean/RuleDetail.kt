package com.calnelor.limore.bean

/**
 * 游戏内规则信息
 */
public data class RuleDetail(
    /*消耗魔法币*/
    val coin: Int,
    /*分配比例*/
    val rate: Int,
    /*单位 20 分钟，20表示按20分钟计算*/
    val unit: Int
)
