/*
 * Wraps a list of Area objects in a single holder.
 */
package com.calnelor.limore.bean

data class Areas(
    val list: List<Area>
)
