/*
 * Carries a link id and a reason; toString shows both quoted.
 */
package com.calnelor.limore.bean

data class EndConnRecordReq constructor(
    val link_id: String,
    val reason: String
) {
    override fun toString() =
        "EndConnRecordReq(link_id='$link_id', reason='$reason')"
}
