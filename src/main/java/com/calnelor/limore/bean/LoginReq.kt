/*
 * Pairs a login type with a token; the companion constants define GOOGLE as 1 and FACEBOOK as 2.
 */
package com.calnelor.limore.bean

data class LoginReq(val type: Int, val token: String) {
    companion object {
        const val GOOGLE = 1
        const val FACEBOOK = 2
    }
}
