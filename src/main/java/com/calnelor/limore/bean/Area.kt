/*
 * Record of one area in which area_ids, delay, isMinDelay and isCheck can change after
 * construction; only ipValues may be null.
 */
package com.calnelor.limore.bean

data class Area(

    val code: Int,
    val config_id: List<Int>,
    val name: String,
    val ping: String,
    val pings: List<String>,
    var area_ids: List<Int>,
    val queue_cnt: Map<Int,Int>,
    val rate: Map<Int,Int>,
    var delay: Int,
    var isMinDelay: Boolean,
    val ipValues: List<IpValue>?,
    val config_ids: List<Map<String,Int>>,
    var isCheck: Boolean
) {
    /**
     * Changing a var field changes equals and hashCode, so don't mutate an Area while it is a key
     * in a hash collection; a null ipValues prints as null.
     */
    override fun toString(): String {
        return "Area(code=$code, config_id=$config_id, name='$name', ping='$ping', pings=$pings, area_ids=$area_ids, queue_cnt=$queue_cnt, rate=$rate, delay=$delay, isMinDelay=$isMinDelay, ipValues=$ipValues, config_ids=$config_ids, isCheck=$isCheck)"
    }
}
