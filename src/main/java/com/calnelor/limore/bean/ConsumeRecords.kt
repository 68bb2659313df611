/*
 * Wraps a list of ConsumeRecord values in one object, kept as given.
 */
package com.calnelor.limore.bean

data class ConsumeRecords(
    val list: List<ConsumeRecord>
)
