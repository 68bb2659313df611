/*
 * Holds one consume record as nine read-only constructor values; nothing here derives or checks
 * them.
 */
package com.calnelor.limore.bean

data class ConsumeRecord (
    val change: Int,
    val client: Int,
    val config_id: Int,
    val end: Int,
    val id: Int,
    val order_no: String,
    val pay_type: Int,
    val price: Int,
    val start: Int
) {
    /**
     * Replaces the generated data-class toString with fixed text naming each field.
     */
    override fun toString() =
        "ConsumeRecord(charge=$change, client=$client, config_id=$config_id, end=$end, id=$id, order_no='$order_no', pay_type=$pay_type, price=$price, start=$start)"
}
