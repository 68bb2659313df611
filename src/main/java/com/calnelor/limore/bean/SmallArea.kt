/*
 * Describes one server area with its address, delay, queue count and list of sub-area codes.
 */
package com.calnelor.limore.bean

public data class SmallArea(
    val code: Int,
    val ip: String,
    val delay: Int,
    val configId: Int,
    val queueCnt: Int,
    val smallCode: Int,
    val name: String,
    val smallCodes: List<Int>
) {
    /**
     * Prints every property, with ip and name in single quotes.
     */
    override fun toString(): String {
        return "SmallArea(code=$code, ip='$ip', delay=$delay, configId=$configId, queueCnt=$queueCnt, smallCode=$smallCode, name='$name', smallCodes=$smallCodes)"
    }
}
