/*
 * Carries a single channel string as a request payload.
 */
package com.calnelor.limore.bean

data class ReportInviteCodeReq(val channel: String)
