/*
 * Pairs an address string with an integer delay, and toString prints both.
 */
package com.calnelor.limore.bean

data class IpValue(val ip: String, val delay: Int) {

    override fun toString(): String {
        return "IpValue(ip='$ip', delay=$delay)"
    }
}
