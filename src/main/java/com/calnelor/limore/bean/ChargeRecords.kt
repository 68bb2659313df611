/*
 * Holds a list of ChargeRecord values as one object.
 */
package com.calnelor.limore.bean

data class ChargeRecords(
    val list: List<ChargeRecord>
) {
    override fun toString(): String {
        return "ConsumeRecords(list=$list)"
    }
}
