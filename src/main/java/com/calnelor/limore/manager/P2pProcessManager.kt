/*
 * Drives a native peer-to-peer agent through JnaP2pUtils from one shared instance. initAgent
 * starts the agent with a per-user private key kept in CacheUtils, linkDevice and doneAgent open
 * and close a device session, and closeAgent stops the agent. A background thread started by
 * startListening polls P2PAgentEvent and sends each JSON event through handleEvent. handleEvent
 * updates the network fields, reports activity over the socket, shows a toast once per kind, or
 * posts a CloseConnectEvent. requestLinkId opens a connection record over HTTP and endLinkIfAny
 * closes it, with linkId as the state shared between them.
 */
package com.calnelor.limore.manager

import android.content.IntentFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import app.network2.HttpClient
import app.network2.executeOrNull
import app.network2.ResponseCallback
import org.greenrobot.eventbus.EventBus
import api.DeviceApi
import api.LiveSocketManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.raldavik.limore.R
import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity
import com.calnelor.common.base.BaseApplication
import com.calnelor.common.base.LoadingDialogManager
import com.calnelor.limore.bean.DeviceIdReq
import com.calnelor.limore.bean.EndConnRecordReq
import com.calnelor.limore.bean.P2PInitResult
import com.calnelor.limore.tools.DoneArg
import com.calnelor.limore.tools.EventArg
import com.calnelor.limore.tools.InitArg
import com.calnelor.limore.tools.IpAdrr
import com.calnelor.limore.tools.JnaP2pUtils
import com.calnelor.limore.tools.LinkArg
import com.calnelor.limore.tools.LinkRet
import com.calnelor.limore.tools.P2pEvent
import com.calnelor.limore.tools.StopArg
import event.P2pInitSucEvent
import model.CloseConnectEvent
import org.json.JSONObject
import singleton.SingletonHolder
import unnamed.JsonHelper
import viewmodel.CacheUtils
import viewmodel.ResourceHelper

class P2pProcessManager private constructor() {

    /**
     * Set to true as soon as initAgent starts and to false only by closeAgent; volatile so a write
     * on one thread is seen by readers on others.
     */
    @Volatile
    var initialized = false
        private set
    private val tag = "P2ProcessManager"

    private val api = HttpClient.instance.createService(DeviceApi::class.java)

    /**
     * Read on every pass of listenEvents; once closeAgent clears it, the loop exits after its
     * current P2PAgentEvent call returns.
     */
    @Volatile
    private var running = true


    /**
     * Holds the link_id from the last requestLinkId, or empty text when there is none;
     * endLinkIfAny uses that emptiness to decide whether a record must be closed.
     */
    var linkId: String = ""
        private set
    /**
     * Per event kind, false means the toast was recorded but not shown and true means it was
     * shown; the presence of a key alone blocks repeats until doneAgent clears the map.
     */
    private val shownEvents = mutableMapOf<String, Boolean>()

    /**
     * Hands the private constructor reference to SingletonHolder as its creator.
     */
    companion object : SingletonHolder<P2pProcessManager>() {
        private val factory = ::P2pProcessManager

        override fun creator() = factory
    }

    fun getTagName(): String {
        return tag
    }

    /**
     * listenEvents never returns while running is true, so it gets a thread of its own until
     * closeAgent is called; on the main thread it would freeze the app.
     */
    fun startListening() {
        // Reset first so that a restart after closeAgent does not leave the new loop straight
        // away.
        running = true
        Thread {
            listenEvents()
        }.start()
    }

    /**
     * 获取手机ip信息
     */
    fun reportInterfaces() {
        // Passes the interface list, as the text built by P2pEvent.getInterfacesAsString, to the
        // native agent inside a by-value struct.
        val ipAdrr = IpAdrr.ByValue()
        val interfaces = P2pEvent().getInterfacesAsString()
        ipAdrr.cidr = interfaces
        LogUtils.iTag(tag, "ipAdrr-->${ipAdrr.cidr}")
        JnaP2pUtils.INSTANCE.HackerCIDR(ipAdrr)
    }

    // 初始化
    fun initAgent(token: String): P2PInitResult {
        // Marked before the native call, so it stays true even when init returns an error.
        initialized = true
        val initArg = InitArg.ByValue()
        initArg.x_token = token
        initArg.device_kind = "android"
        initArg.rendezvous = "p2p/host"
        initArg.bootstraps = ""
        initArg.protocol_id = "p2p/agent/1.0.0"
        // Reuses the key saved for the current user_id, or empty text when none is stored.
        initArg.private_key = loadPrivateKey()
        initArg.cloud_idc = "https://api.p2p-agent.example"
        val initRet = JnaP2pUtils.INSTANCE.P2PAgentInit(initArg)
        // The native layer reports success as the err text "nil"; only then are the device id and
        // the returned key cached and P2pInitSucEvent posted, while a failure still returns err to
        // the caller.
        if (TextUtils.equals(initRet.err, "nil")) {
            CacheUtils.put("device_id", initRet.device_id)
            savePrivateKey(initRet.private_key)
            EventBus.getDefault().post(P2pInitSucEvent())
        }
        return P2PInitResult(initRet.device_id, initRet.err)
    }

    // 关闭
    fun closeAgent() {
        // Native failures are swallowed, so the finally block always stops the event loop and
        // clears initialized.
        try {
            val stopArg = StopArg.ByValue()
            JnaP2pUtils.INSTANCE.P2PAgentClose(stopArg)
        } catch (e: Exception) {
        } finally {
            // 关闭进程时取消循环
            running = false
            initialized = false
        }
    }

    // done 关闭某个设备
    fun doneAgent(deviceId: String?, reason: String) {
        // Whatever the native call does, finally closes any open connection record with reason and
        // forgets the shown toasts, so the next session can show them again.
        try {
            val doneArg = DoneArg.ByValue()
            doneArg.device_id = deviceId
            JnaP2pUtils.INSTANCE.P2PAgentDone(doneArg)
        } catch (e: Exception) {
        } finally {
            endLinkIfAny(reason)
            shownEvents.clear()
        }
    }

    /**
     * Written by handleEvent from the event body's net_type.
     */
    var netType: String = ""

    var netMode: String = ""

    var relayNetMode: String = ""

    /**
     * For example, an event with net_type "wan" leads to 2, and an empty value before any event
     * gives 0.
     */
    fun parseNetType(s: String = netType): Int = when (s) {
        "lan" -> 1
        "wan" -> 2
        else -> 0
    }

    // link 连接设备
    fun linkDevice(deviceId: String?, password: String?): LinkRet {
        // On an exception the caller gets a LinkRet built with its no-argument constructor instead
        // of an error.
        return try {
            val linkArg = LinkArg.ByValue()
            linkArg.device_id = deviceId
            linkArg.password = password
            JnaP2pUtils.INSTANCE.P2PAgentLink(linkArg)
        } catch (e: Exception) {
            LinkRet()
        }
    }

    fun requestLinkId(deviceId: String, t: Int, nt: Int): String {
        val req = DeviceIdReq(
            deviceId, t, nt
        )
        // Replaces linkId with the server's link_id; a null response or a missing field leaves it
        // empty, which drops any earlier id.
        val resp = api.linkDevice(req).executeOrNull()
        resp?.let { HttpClient.instance.handleResponse(it) }
        linkId = resp?.body()?.data?.link_id.orEmpty()
        return linkId
    }

    fun endLinkIfAny(reason: String) {
        // linkId is cleared right after the request is queued, so a second call for the same
        // session sends nothing.
        if (linkId.isBlank()) return
        endConnectionRecord(linkId, reason)
        linkId = ""
    }

    fun endConnectionRecord(linkID: String, reason: String) {
        val req = EndConnRecordReq(linkID, reason)
        // The outcome goes to EndRecordCallback, which has error toasts turned off and does
        // nothing on success, so the user sees no feedback.
        api.endConnectionRecord(req).enqueue(
            EndRecordCallback(reason)
        )
    }

    class EndRecordCallback(
        private val reason: String
    ) : ResponseCallback<String>(showErrorToast = false) {

        override fun onSuccess(data: String) {
        }
    }

    //--------------------------------- 事件回调处理 ---------------------------------

    /**
     * 循环获取事件
     */
    fun listenEvents() {
        LogUtils.dTag(tag, "call listenerEvent")
        while (running) {
            val ev = EventArg.ByValue()
            LogUtils.dTag(tag, "start listener P2PAgentEvent")
            val retEv = JnaP2pUtils.INSTANCE.P2PAgentEvent(ev)
            val event = retEv.event
            // A null or blank event just starts the next pass, and running is checked only between
            // native calls.
            if (event.isNullOrBlank()) {
                continue
            }

            // Parsed with Gson; handleEvent then runs on this same listening thread.
            val eventJson = GsonUtils.fromJson(retEv.event, P2pEvent::class.java)
            LogUtils.dTag(tag, "P2PAgentEvent-->${retEv.event}")

            // 发送事件到 UI 层
            handleEvent(eventJson)
        }
    }

    /**
     * 事件处理逻辑
     */
    fun handleEvent(event: P2pEvent) {
        // Branches are tested in this order, so an event whose flags match several of them takes
        // only the first.
        if (event.isNeedRepActive) {
            netMode = event.body.net_mode
            netType = event.body.net_type
            LiveSocketManager.sendDeviceActive()
        } else if (event.isNeedShowAcTop) {
            val kind = event.kind
            // 同类事件只记录一次
            if (shownEvents.containsKey(kind)) {
                return
            } else {
                shownEvents[event.kind] = false
            }
            if (BaseGamePlayActivity.gameRunning) {
                showToast(event.toastContent)
                shownEvents[event.kind] = true
            }
        } else if (event.isNeedShowToast) {
            if (event.toastContent.isNotBlank()) {
                // 过滤空消息
                try {
                    EventBus.getDefault().post(
                        CloseConnectEvent(
                            event.toastContent,
                            if (event.kind == "EVT_L2R_ERR") {
                                // Only EVT_L2R_ERR carries its error text, cut to 5000 characters;
                                // a 6200-character error keeps characters 0 to 4999, and every
                                // other kind sends an empty string.
                                if (event.body.error.length > 5000) {
                                    event.body.error.substring(0, 5000)
                                } else {
                                    event.body.error
                                }
                            } else {
                                ""
                            }
                        )
                    )
                } catch (e: Exception) {
                }
            }
        } else if (event.kind == "EVT_LOG_NTF") {
        }
    }

    /**
     * 补充显示之前记录但未显示的 HPC 提示
     */
    fun showHpcToasts() {
        // Shows only kinds stored as false and does not set them to true, so calling this twice
        // shows each toast twice.
        if (shownEvents["EVT_HPC_AT"] == false) showToast(ResourceHelper.getString(R.string.toast_event_hpc_at))
        if (shownEvents["EVT_HPC_OK"] == false) showToast(ResourceHelper.getString(R.string.toast_event_hpc_ok))
    }

    //--------------------------------- 事件回调处理 ---------------------------------

    /**
     * provateKey 保存
     */
    fun savePrivateKey(privateKey: String) {
        // Keys are stored as one JSON object that maps user_id text to a key.
        val privateKeyList = CacheUtils.getString("private_key_list")
        val userId = CacheUtils.getInt("user_id")
        // 1. 解析已有 JSON 数据
        val jsonObject: MutableMap<String, String> = if (privateKeyList.isEmpty()) {
            mutableMapOf()
        } else {
            JsonHelper.toMap(JSONObject(privateKeyList)) as MutableMap<String, String>
        }

        // 2. 检查是否已存在
        if (TextUtils.isEmpty(privateKeyList) || !jsonObject.containsKey(userId.toString())) {
            // 不存在则添加新字段
            jsonObject[userId.toString()] = privateKey
            // 3. 转换为 JSON 字符串
            CacheUtils.put("private_key_list", GsonUtils.toJson(jsonObject))
        }
    }

    /**
     * privateKey 获取
     */
    fun loadPrivateKey(): String {
        // Returns empty text when nothing is stored or the current user_id has no entry, and
        // initAgent passes that on as the private key.
        val userId = CacheUtils.getInt("user_id")
        val privateKeyList = CacheUtils.getString("private_key_list")
        if (privateKeyList.isEmpty()) return ""
        val jsonObject = JsonHelper.toMap(JSONObject(privateKeyList)) as MutableMap<String, String>
        if (!jsonObject.containsKey(userId.toString())) return ""
        LogUtils.iTag("private_key", "privateKey-->***")
        return jsonObject[userId.toString()] ?: ""
    }

    /**
     * 检测网络变化广播
     */
    fun registerNetworkReceiver() {
        // Registers a NetStateReceiver for connectivity broadcasts on the application returned by
        // LoadingDialogManager.
        val receiver = NetStateReceiver()
        val filter = IntentFilter().apply {
            addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
        }
        LoadingDialogManager.getApplication().registerReceiver(receiver, filter)
        LogUtils.iTag(tag, "registerNetworkReceiver")
    }

    /**
     * 显示底部 toast
     */
    fun showToast(content: String) {
        // Inflates a custom layout with the application context and shows it centred through
        // ToastUtils; the !! throws if the layout has no tv_toast.
        val toastView = LayoutInflater.from(BaseApplication.instance.applicationContext)
            .inflate(R.layout.layout_toast_computer_no_exist, null)
        val tvToast = toastView.findViewById<TextView>(R.id.tv_toast)!!
        tvToast.text = content
        ToastUtils.make()
            .setGravity(Gravity.CENTER, 0, 0)
            .show(toastView)
    }

    /**
     * Maps "p2p-circuit" to 1 and every other value, empty text included, to 2.
     */
    fun netModeToInt(s: String = netMode): Int =
        if (s == "p2p-circuit") 1 else 2

}
