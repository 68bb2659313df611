/*
 * Holds one invitation record whose snake_case field names match the JSON keys in the sample
 * above, with reward kept as a decimal string.
 */
package com.calnelor.limore.bean

//    {
//        "invitee_uid": 10000,
//        "created_at": 1563758292211,
//        "client": 1,
//        "reward": "0.50000000",
//        "is_deliver": 1,
//        "id": 14
//    }
data class InviteRecordRes(
    val client: Int,
    val created_at: Long,
    val id: Int,
    val invitee_nickname: String,
    val invitee_uid: Int,
    val reward: String,
    val is_deliver: Int
) {
    /**
     * Quotes the string fields, so the sample reward prints as reward='0.50000000'.
     */
    override fun toString(): String {
        return "InviteRecordRes(client=$client, created_at=$created_at, id=$id, invitee_nickname='$invitee_nickname', invitee_uid=$invitee_uid, reward='$reward', is_deliver=$is_deliver)"
    }
}
