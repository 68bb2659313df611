/*
 * Wraps a single link_id string, and toString prints it quoted.
 */
package com.calnelor.limore.bean

data class LinkID(
    val link_id: String
) {
    override fun toString(): String {
        return "LinkID(link_id='$link_id')"
    }
}
