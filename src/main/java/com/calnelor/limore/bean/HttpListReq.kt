/*
 * Paging request with a mutable page and a size that defaults to 20, and JvmOverloads gives Java a
 * one-argument constructor.
 */
package com.calnelor.limore.bean

open class HttpListReq @JvmOverloads constructor(
    var page: Int,
    val size: Int = 20,
)
