/*
 * One page of results; hasMore is true while page*size < count, e.g. 2*20 < 45.
 */
package com.calnelor.limore.bean

data class HttpList<T>(
    val page: Int?,
    val size: Int?,
    val count: Int?,
    val list: List<T>?,
){
    fun hasMore() = (page!!*size!!<count!!)
}
