package event

import com.calnelor.limore.bean.DeviceOnline

/**
 * Posted on the event bus when the live socket reports one of the user's PCs going on or off line.
 */
data class DeviceOnlineEvent(val device: DeviceOnline)
