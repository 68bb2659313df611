package com.calnelor.limore.bean

/**
 * 游戏分类数据
 */
data class GameCategoryInfo(
    val kinds: List<GameType>
)
