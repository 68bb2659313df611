package event

import com.calnelor.limore.bean.Area

/**
 * Posted on the event bus when AreaManager has pinged the areas: every area by delay, and the
 * config-three (duration) and config-one (coin) areas, each with its default checked.
 */
data class AreaEvent(val areas: List<Area>, val threeAreas: List<Area>, val oneAreas: List<Area>)
