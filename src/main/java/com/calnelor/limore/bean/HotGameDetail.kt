/*
 * Pairs one HotGameInfo row with an integer share_coin value.
 */
package com.calnelor.limore.bean

data class HotGameDetail(
    val row: HotGameInfo,
    val share_coin: Int
)
