/*
 * Carries a single integer id, which is all its generated equality compares.
 */
package com.calnelor.limore.bean

data class ActivateInvitationAwardReq(

	val id: Int
)
