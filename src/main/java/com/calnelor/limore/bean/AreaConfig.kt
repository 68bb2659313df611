/*
 * Carries one region's settings: popularity flag, display texts, queue messages and coin rule.
 */
package com.calnelor.limore.bean

data class AreaConfig(
    val region_id:Int,
    val popular:Boolean,
    val pop_text:String,
    val link_text:String,
    val queue_text:List<String>,
    val rule_coin:RuleCoin
) {
    /**
     * Only pop_text and link_text are wrapped in single quotes.
     */
    override fun toString(): String {
        return "AreaConfig(region_id=$region_id, popular=$popular, pop_text='$pop_text', link_text='$link_text', queue_text=$queue_text, rule_coin=$rule_coin)"
    }
}
