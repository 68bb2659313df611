/*
 * Describes a game kind by id and title, with a mutable isCheck flag for its selected state.
 */
package com.calnelor.limore.bean

/**
 * 游戏基础信息 包括游戏名称游戏id等
 */
data class GameType(
    val id: Int,       // id
    val title: String,
    var isCheck: Boolean //是否选中
) {
    override fun toString(): String {
        return "GameType(id=$id, title='$title', isCheck=$isCheck)"
    }
}
