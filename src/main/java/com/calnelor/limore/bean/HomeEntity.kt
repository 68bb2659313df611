/*
 * One home list item holding a single game or a list of games, tagged by itemType.
 */
package com.calnelor.limore.bean

/**
 * 首页界面list item 数据类
 */
data class HomeEntity(
    val hotGame: HotGame?,
    val data: List<HotGame>?,
    val itemType: Int,
    val release_no : Int,
    val sectionTitle: String = "",
    val id: Int = 0
) {
    /**
     * Leaves out id, so items that differ only by id print the same.
     */
    override fun toString(): String {
        return "HomeEntity(hotGame=$hotGame, data=$data, sectionTitle='$sectionTitle', itemType=$itemType, release_no=$release_no)"
    }
}
