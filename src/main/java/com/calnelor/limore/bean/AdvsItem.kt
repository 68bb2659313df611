/*
 * Read-only record of one entry: string fields, a disable flag, a default_show flag and two
 * integer grade fields.
 */
package com.calnelor.limore.bean

data class AdvsItem(

    val disable: Boolean,
    val extend: String,
    val img: String,
    val link: String,
    val main_title: String,
    val op_type: String,
    val pos: String,
    val sub_title: String,
    val default_show: Boolean,
    val grade_type: Int,
    val grade_id: Int
) {
    /**
     * String fields print inside single quotes, while Booleans and Ints print bare, in declaration
     * order.
     */
    override fun toString(): String {
        return "AdvsItem(disable=$disable, extend='$extend', img='$img', link='$link', main_title='$main_title', op_type='$op_type', pos='$pos', sub_title='$sub_title', default_show=$default_show, grade_type=$grade_type, grade_id=$grade_id)"
    }
}
