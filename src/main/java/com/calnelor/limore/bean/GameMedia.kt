/*
 * Pairs a media type code with its URL, and gives it a readable toString.
 */
package com.calnelor.limore.bean

data class GameMedia(
    val type: Int, // 类型
    val url: String
) {
    override fun toString(): String {
        return "GameMedia(type=$type, url='$url')"
    }
}
