/*
 * Runs area selection as a singleton: it loads the user and optional game info, then opens the
 * area list screen, and separately fetches areas and measures their ping delays. getAreas stores
 * the areas and queues their ping targets through collectPings, which starts six PingJob workers
 * when none are running. Each worker takes targets from nextPing and reports results to
 * putPingDelay. When the last worker reports finishing, publishAreas sorts the areas by delay,
 * splits them by config id and posts an AreaEvent.
 */
package obnodex

import api.GameApi
import singleton.SingletonHolder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.calnelor.limore.bean.Area
import com.calnelor.limore.bean.GameContainInfo
import com.calnelor.limore.bean.User
import com.calnelor.limore.ui.cloud.AreaListActivity
import event.AreaEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.network2.HttpClient
import ping.PingJob
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KFunction

class AreaManager private constructor() : PingJob.Listener {
    companion object : SingletonHolder<AreaManager>() {
        /**
         * The singleton holder builds the single instance through this reference to the private
         * constructor.
         */
        private val constructorRef: KFunction<AreaManager> = ::AreaManager

        override fun creator(): KFunction<AreaManager> = constructorRef
    }

    private class AreaDelayComparator : Comparator<Area> {
        override fun compare(o1: Area, o2: Area): Int {
            return compareValues(o1.delay.toUInt(), o2.delay.toUInt())
        }
    }

    private class ConfigThreeDelayComparator : Comparator<Area> {
        override fun compare(o1: Area, o2: Area): Int {
            return compareValues(o1.delay.toUInt(), o2.delay.toUInt())
        }
    }

    private class ConfigOneDelayComparator : Comparator<Area> {
        override fun compare(o1: Area, o2: Area): Int {
            return compareValues(o1.delay.toUInt(), o2.delay.toUInt())
        }
    }

    private var user: User? = null
    private val api = HttpClient.createService(GameApi::class.java)
    /**
     * Number of PingJob workers that startPingJobs launches at a time.
     */
    private val maxJobs = 6
    /**
     * Queue of ping targets shared with the workers; every access locks on this list.
     */
    private val pendingPings = arrayListOf<String>()
    private val pendingConfigs = arrayListOf<String>()
    private val jobs = arrayListOf<PingJob>()
    /**
     * True from the moment the workers are launched until the last one finishes, so collectPings
     * does not start a second set while one is active.
     */
    private val running = AtomicBoolean(false)
    /**
     * Measured delay strings keyed by ping target and written by the workers under their own lock;
     * publishAreas reads them to fill in each area's delay.
     */
    private val pingDelays = linkedMapOf<String, String>()
    private val areas = arrayListOf<Area>()
    private val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    /**
     * The launched coroutine stops without opening the screen if the user request returns no data.
     * Game info is only fetched when gameId is above zero, so the default of 0 opens the list with
     * null game info.
     */
    fun startAreaSelect(gameId: Int = 0) {
        scope.launch {
            withContext(Dispatchers.IO) {
                val api = HttpClient.createService(GameApi::class.java)
                val res = api.getUserInfo().execute()?.body()?.data
                if (res == null) {
                    return@withContext
                }
                user = res
                val context = ActivityUtils.getTopActivity()
                var gameInfo: GameContainInfo? = null
                if (gameId > 0) {
                    gameInfo = getInstance().getGameContainInfo(gameId)
                }
                // Starting the activity is switched back to the main thread, since the work above
                // runs on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    AreaListActivity.start(context, gameInfo)
                }
            }
        }
    }

    /**
     * The call blocks on the IO dispatcher, and the result is null when the response or its body
     * is missing.
     */
    suspend fun getGameContainInfo(gameId: Int): GameContainInfo? {
        var info: GameContainInfo? = null
        withContext(Dispatchers.IO) {
            val body = api.getGameContainInfo(gameId, null).execute()
            LogUtils.dTag("dev_fix", "getGameContainInfo body-->" + body?.body())
            info = body?.body()?.data
        }
        return info
    }

    override fun putPingDelay(
        ip: String?,
        delay: String?
    ) {
        synchronized(pingDelays) {
            // Reports with a null or blank target or delay are dropped, so they never replace an
            // earlier value.
            if (ip.isNullOrBlank() || delay.isNullOrBlank()) return@synchronized

            pingDelays[ip] =  delay
        }

    }

    override fun onJobFinished(job: PingJob) {
        synchronized(jobs) {
            jobs.remove(job)
            // The worker that empties the list publishes the results and clears the running flag
            // under the same lock.
            if (jobs.isEmpty()) {
                publishAreas()
                running.set(false)
            }
        }

    }

    suspend fun getAreas(type: Int) {
        val areas = arrayListOf<Area>()
        val body = withContext(Dispatchers.IO) {
            api.getAreas(0).execute()
        }
        // Only a non-empty result replaces the stored areas and starts pinging. Otherwise an event
        // with three empty lists is posted and the previous areas stay as they were.
        body?.body()?.data?.list?.let { areas.addAll(it) }

        if (areas.isEmpty()) {
            EventBus.getDefault().post(AreaEvent(emptyList(), emptyList(), emptyList()))
        } else {
            this.areas.clear()
            this.areas.addAll(areas)
            collectPings(areas)
        }

    }

    /**
     * Workers call this repeatedly to take targets in queue order, and it returns an empty string
     * once the queue is drained.
     */
    fun nextPing(): String {
        synchronized(pendingPings) {
            return if (pendingPings.size > 0) {
                pendingPings.removeAt(0)
            } else {
                ""
            }
        }
    }

    fun publishAreas() {
        for (item in areas) {
            // Missing or unparsable-as-missing entries become -1, which the comparators read as
            // unsigned, so areas never pinged sort after every measured one. A delay string such
            // as "42.7" becomes 42.
            val delay = pingDelays[item.ping]?.toDouble()?.toInt() ?: -1
            item.delay = delay
        }

        if (areas.size > 1) {
            areas.sortWith(AreaDelayComparator())
        }

        // After the ascending sort, the first area has the lowest delay.
        areas[0].isMinDelay = true

        val configThreeAreas = areas.filter {
            hasConfigThree(it.config_ids)
        }
        val threeOut = configThreeAreas.sortedWith(ConfigThreeDelayComparator())
            .map { it.copy() }
        val configOneAreas = areas.filter {
            hasConfigOne(it.config_ids)
        }

        val oneOut = configOneAreas.sortedWith(ConfigOneDelayComparator()).map { it.copy() }
        // Pick one default entry on the copies. If the user has coins, the first config-1 area is
        // chosen. Otherwise, if the user has duration, the first config-3 area is chosen.
        // Otherwise config-1 is preferred and config-3 is the fallback. Example: coin 0, duration
        // 5 and some config-3 areas gives the fastest config-3 area. No entry is marked when the
        // user was never loaded.
        user?.let {
            if (it.coin > 0 && oneOut.isNotEmpty()) {
                oneOut[0].isCheck = true
            } else if (it.duration > 0 && threeOut.isNotEmpty()) {
                threeOut[0].isCheck = true
            } else {
                if (oneOut.isNotEmpty()) {
                    oneOut[0].isCheck = true
                } else if (threeOut.isNotEmpty()) {
                    threeOut[0].isCheck = true
                }
            }
        }
        // The full list is posted as a new list, so readers of the event do not hold the manager's
        // own list.
        EventBus.getDefault().post(AreaEvent(ArrayList<Area>().apply {
            addAll(areas)
        }, threeOut, oneOut))
    }

    /**
     * True when any map in the area's config list has the key "3".
     */
    fun hasConfigThree(maps: List<Map<String, Int>>): Boolean {
        return maps.any { map ->
            map.containsKey("3")
        }
    }

    fun hasConfigOne(maps: List<Map<String, Int>>): Boolean {
        return maps.any { map ->
            map.containsKey("1")
        }
    }

    fun collectPings(areas: List<Area>) {
        try {
            synchronized(pendingPings) {
                // The linked set drops targets that several areas share but keeps their first-seen
                // order, so each target is queued once per call.
                val pings = linkedSetOf<String>()
                for (item in areas) {
                    pings.addAll(item.pings)
                }
                pendingPings.addAll(pings)
            }

            if (!running.get()) {
                startPingJobs()
            }
        } catch (ignore: Exception) {
            // failures while queueing pings are ignored
        }

    }

    /**
     * Launches the workers without locking the list, so it depends on none of them having finished
     * yet.
     */
    fun startPingJobs() {
        running.set(true)
        repeat(maxJobs) {
            val job = PingJob()
            jobs.add(job)
            job.setListener(this)
            job.start()
        }
    }
}
