/*
 * Pairs a title and an optional Area with an item type and free flag. When absent, area prints as
 * null.
 */
package com.calnelor.limore.bean

data class AreaEntity(
    val title:String,
    val area:Area?,
    val itemType: Int,
    val is_free:Boolean
) {
    override fun toString(): String {
        return "AreaEntity(title='$title', area=$area, itemType=$itemType, is_free=$is_free)"
    }
}
