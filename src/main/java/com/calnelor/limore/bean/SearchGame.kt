/*
 * Describes one game search result. Every field has a default, so the class can also be built with
 * no arguments.
 */
package com.calnelor.limore.bean

public data class SearchGame(
    val game_id: Int = 0,    /*游戏id*/
    val game_name: String = "",    /*游戏名*/
    val g_id: String = "",        /*记录游戏日志id*/
    val act_free: Boolean = false,       /*是否免费试玩*/
    val save: Int = 0,
    val on_steam: Boolean = false,
    val accountSelect: Int = 0,   /*实际大区和界面选择大区不匹配，0 界面选择的大区，1 实际大区*/
    val conn_tips: String = ""

) {
    /**
     * Prints every property, wrapping the string fields in single quotes.
     */
    override fun toString(): String {
        return "SearchGame(game_id=$game_id, game_name='$game_name', g_id='$g_id', act_free=$act_free, save=$save, on_steam=$on_steam, accountSelect=$accountSelect, conn_tips='$conn_tips')"
    }
}
