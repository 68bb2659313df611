/*
 * Same paging check as HttpList, over rows: page 3 of size 20 with count 60 gives 60 < 60, so
 * hasMore is false.
 */
package com.calnelor.limore.bean

data class HttpListRes<T>(
    val page: Int?,
    val size: Int?,
    val count: Int?,
    val rows: List<T>?,
){
    fun hasMore() = (page!!*size!!<count!!)
}
