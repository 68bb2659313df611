/*
 * Describes one charge record with order, amount, payment, text and prize fields.
 */
package com.calnelor.limore.bean

data class ChargeRecord(
    val created_at: Int,
    val id: Int,
    val money: Int,
    val order_no: String,
    val pay_status: Int,
    val pay_type: Int,
    val real_money: Int,
    val remark: String,
    val subject: String,
    val prize_id: Int
) {
    /**
     * Only order_no, remark and subject are wrapped in single quotes.
     */
    override fun toString(): String {
        return "ChargeRecord(created_at=$created_at, id=$id, money=$money, order_no='$order_no', pay_status=$pay_status, pay_type=$pay_type, real_money=$real_money, remark='$remark', subject='$subject', prize_id=$prize_id)"
    }
}
