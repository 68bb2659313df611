/*
 * Pairs an idx string with its AdvsItem list; toString prints advs before idx.
 */
package com.calnelor.limore.bean

data class Advs(

    val idx: String,
    val advs: List<AdvsItem>
) {
    override fun toString(): String {
        return "Advs(advs=$advs, idx='$idx')"
    }
}
