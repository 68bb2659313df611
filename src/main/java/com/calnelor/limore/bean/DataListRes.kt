/*
 * Carries one page of results with its paging numbers.
 */
package com.calnelor.limore.bean

/**
 * 通用返回数组和更多信息
 */
data class DataListRes<T>(
    val page: Int?,
    val size: Int?,
    val count: Int?,
    val data: List<T>?
) {

    /**
     * Multiplies page by size; for page 2, size 10, count 25 that gives 20 < 25, so true; a null
     * field throws.
     */
    fun hasMore(): Boolean {
        return page!! * size!! < count!!
    }
}
