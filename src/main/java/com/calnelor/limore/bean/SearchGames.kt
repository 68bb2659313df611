/*
 * Wraps a list of SearchGame results under a rows field.
 */
package com.calnelor.limore.bean

public data class SearchGames(
    val rows: List<SearchGame>
)
