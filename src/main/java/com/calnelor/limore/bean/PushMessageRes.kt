/*
 * Describes one push message whose type, button_type and href_type carry the codes in the
 * companion. For example, type 2 is an image message, button_type 0 means no button and href_type
 * 2 opens the link externally.
 */
package com.calnelor.limore.bean

data class PushMessageRes(
    val button_text: String,
    val button_type: Int,
    val content: String,
    val href: String,
    val href_type: Int,
    val id: Int,
    val pic_url: String,
    val seq: String,
    val title: String,
    val type: Int
) {
    companion object {
        /**
         * 类型
         */
        //文本
        const val TYPE_TEXT = 1
        //图片
        const val TYPE_IMAGE = 2

        /**
         * 按钮类型
         */
        //无按钮
        const val BTN_TYPE_HAS_NOT_BTN = 0

        //有按钮
        const val BTN_TYPE_HAS_BTN = 1

        /**
         * 打开方式
         */
        //无
        const val HREF_TYEPE_NULL = 0

        //内部打开
        const val HREF_TYEPE_PC = 1

        //外链打开
        const val HREF_TYEPE_LINK = 2

    }
}
