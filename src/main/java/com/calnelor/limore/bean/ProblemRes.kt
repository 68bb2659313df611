/*
 * One selectable problem item; isSelect starts false unless passed.
 */
package com.calnelor.limore.bean

import androidx.annotation.Keep

@Keep
data class ProblemRes(val id:Int,val title:String,var isSelect:Boolean = false)
