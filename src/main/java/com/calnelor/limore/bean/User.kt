/*
 * Holds a user's coin count and a mutable duration value.
 */
package com.calnelor.limore.bean

public data class User(
    val coin: Int,
    var duration: Int
)
