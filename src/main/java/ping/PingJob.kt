/*
 * Each job pulls from AreaManager's shared queue until nextPing gives an empty host. setListener
 * must be called before start, or results are dropped.
 */
package ping

import obnodex.AreaManager
import java.net.InetAddress

/**
 * One of AreaManager's ping workers: on its own thread it takes hosts from AreaManager.nextPing()
 * until that returns "", measures the round trip to each in milliseconds (left blank when the host
 * does not answer), reports it through putPingDelay, and then onJobFinished.
 */
class PingJob : Thread() {
    interface Listener {
        fun putPingDelay(ip: String?, delay: String?)
        fun onJobFinished(job: PingJob)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun run() {
        var host = AreaManager.getInstance().nextPing()
        while (host.isNotEmpty()) {
            listener?.putPingDelay(host, measure(host))
            host = AreaManager.getInstance().nextPing()
        }
        listener?.onJobFinished(this)
    }

    private fun measure(host: String): String {
        // Any exception, such as a failed name lookup, gives a blank delay, as for an unanswered
        // host.
        return try {
            // Timing starts before getByName, so any name lookup is counted in the delay.
            val start = System.nanoTime()
            // For example, 23,400,000 ns elapsed gives "23"; integer division drops the fraction.
            if (InetAddress.getByName(host).isReachable(TIMEOUT_MS)) {
                ((System.nanoTime() - start) / 1_000_000).toString()
            } else ""
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        private const val TIMEOUT_MS = 1000
    }
}
