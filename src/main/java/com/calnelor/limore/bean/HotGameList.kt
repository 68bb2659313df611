/*
 * Groups a total count and release_no with a list of HotGame rows.
 */
package com.calnelor.limore.bean

data class HotGameList(
    val count: Int,
    val release_no: Int,
    val rows: List<HotGame>
)
