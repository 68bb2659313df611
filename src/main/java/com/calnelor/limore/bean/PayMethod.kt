/*
 * Payment option with image, name and id; payType and isCheck are var, so they can be changed in
 * place.
 */
package com.calnelor.limore.bean

data class PayMethod(
    val img: String,
    val name: String,
    val id: String,
    var payType: PayMethodType,
    var isCheck: Boolean
) {

    override fun toString(): String {
        return "PayMethod(img='$img', name='$name', id='$id', payType=$payType, isCheck=$isCheck)"
    }
}
