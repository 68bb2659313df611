/*
 * Holds a feedback request, with companion constants for the source field and a check on the
 * chosen types.
 */
package com.calnelor.limore.bean

import com.raldavik.limore.R
import com.calnelor.common.base.LoadingDialogManager

data class FeedbackReq(
    val email: String?,
    val remark: String?,
    val source: Int,
    val type_ids: List<Int>,
) {
    /**
     * Returns the localized please-choose-type string when type_ids is empty, otherwise null, so a
     * null result means the check passed.
     */
    fun check(): String? = if (type_ids.isEmpty()) {
        LoadingDialogManager.getApplication().resources.getString(R.string.please_choose_type)
    } else null

    companion object {
        /** 注销账号反馈 */
        const val SOURCE_CANCELLATION_FEEDBACK = 1

        /** 自主反馈 */
        const val SOURCE_AUTONOMOUS_FEEDBACK = 2
    }
}
