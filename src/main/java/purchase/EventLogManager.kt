/*
 * Sends purchase reports to the server, and opens the coin list when a ReportEvent arrives on the
 * EventBus. sendReport keeps the last request in purchaseReport. PurchaseManager later edits that
 * same object and sends it again as the payment goes on. registerBus must be called before onEvent
 * can receive anything. onEvent first reports the click, then connects billing through
 * PurchaseManager, and only after that starts CoinListActivity.
 */
package purchase

import analytics.ReportEvent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.network2.HttpClient
import app.network2.ResponseCallback
import com.blankj.utilcode.util.LogUtils
import com.calnelor.common.base.ApplicationHelper
import com.calnelor.limore.bean.PurchaseReportReq
import com.calnelor.limore.ui.subscribe.CoinListActivity
import id.PurchaseApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import singleton.SingletonHolder
import kotlin.reflect.KFunction

class EventLogManager private constructor() {

    /**
     * The companion hands the private constructor to SingletonHolder, and callers reach the single
     * object through instance.
     */
    companion object : SingletonHolder<EventLogManager>() {
        override fun creator(): KFunction<EventLogManager> = ::EventLogManager
    }

    /**
     * Holds the last request given to sendReport and is null until the first report. The purchase
     * callbacks change fields on this same object and send it again.
     */
    var purchaseReport: PurchaseReportReq? = null
        private set

    private val api = HttpClient.createService(PurchaseApi::class.java)

    /**
     * SupervisorJob stops one failed launch from cancelling the scope's other coroutines. The
     * scope is created on first use.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    /**
     * 上报-点击浮窗
     */
    fun reportFloatClick() {
        // Builds a fresh request with trigger_event 401 and click source float, and sending it
        // also makes it the stored purchaseReport.
        val req = PurchaseReportReq()
        req.trigger_event = 401
        req.click_source = "float"
        EventLogManager.instance.sendReport(req)
    }

    /**
     * 获取网络类型
     */
    fun getNetworkType(): String {
        val cm = ApplicationHelper.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Below API 23 the method skips the check and returns an empty string. A null capabilities
        // object matches the empty branch and falls through to the same empty result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm.getNetworkCapabilities(cm.activeNetwork).run {
                when {
                    this == null -> {

                    }
                    // VPN is checked first so that the underlying transport gets a prefix. For
                    // example, a VPN over Wi-Fi gives VPN-wifi while plain Wi-Fi gives wifi, and
                    // any other transport gives an empty string.
                    this.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                        return when {
                            this.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "VPN-wifi"
                            this.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "VPN-cellular"
                            else -> ""
                        }
                    }
                    else -> {
                        return when {
                            this.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                            this.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                                "cellular"
                            }
                            else -> ""
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * 注册eventbus
     */
    fun registerBus() {
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so the check makes repeated
            // calls harmless.
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 发送订阅事件上报
     * @param req 上报参数
     */
    fun sendReport(req: PurchaseReportReq) {
        // The request is stored before it is queued so that later purchase callbacks can reuse it.
        // The success body is empty and no toast is shown.
        purchaseReport = req
        api.sendReport(req).enqueue(object : ResponseCallback<String>(showToast = false) {
            override fun onSuccess(data: String) {

            }
        })
    }

    /**
     * 点击浮窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReportEvent) {
        reportFloatClick()
        try {
            // The activity opens only after a billing connection succeeds, possibly after retries.
            // The try block only catches exceptions thrown while the connection is being started,
            // not those thrown inside the callback.
            PurchaseManager.instance.startConnection {
                scope.launch (Dispatchers.Main) {
                    val context = ApplicationHelper.getApplication()
                    val intent = Intent(context, CoinListActivity::class.java)
                    // Starting an activity from the application context rather than an Activity
                    // needs the new-task flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            LogUtils.dTag(PurchaseManager.instance.logTag, "e.msg--->${e.message}")
        }
    }
}
