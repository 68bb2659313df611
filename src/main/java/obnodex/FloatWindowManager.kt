/*
 * Shows a floating status window over the current activity while PcConnectManager reports a busy
 * connection, and removes it otherwise. Creating the single instance registers a callback whose e
 * override hides the window and whose d override calls showFloat after 1000 ms, so the window is
 * rebuilt from the latest state each time. showFloat either rewrites the queue text of the
 * existing window or builds a new one whose text and buttons depend on queue position and
 * connection state. The buttons lead to stopAndHide, ActivityConnector.connect, or a
 * dispatcher-change request sent on a coroutine scope owned by the instance.
 */
package obnodex

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api.GameApi
import singleton.SingletonHolder
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.g_2
import com.blankj.utilcode.util.p_2
import com.raldavik.limore.R
import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity
import com.calnelor.cloudgame.gameplay.GamePlayActivity
import executor.MainThreadExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.network2.HttpClient
import viewmodel.ResourceHelper.getString
import app.ui.ImageLoader
import app.ui.ClickUtils.setDebouncedClickListener
import account.UserManager
import app.util.DimensionUtils

/**
 * Only reachable through the companion SingletonHolder, so every caller shares one instance, one
 * floatTag window and one coroutine scope.
 */
class FloatWindowManager private constructor() {


    /**
     * The same tag is passed to .o when the window is built and to c9.a_2.e, d and b, which ties
     * creation, lookup and removal to one window.
     */
    private val floatTag = "float"
    var isFirstShow = true

    /**
     * The SupervisorJob keeps one failed request coroutine from cancelling the others; the scope
     * is only created on the first switch click.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    init {
        // Runs once per instance; because the class is a singleton, the callback is registered
        // once unless registerActivityCallback is called again.
        registerActivityCallback()
    }

    //停止并且隐藏悬浮窗
    fun stopAndHide() {
        // Disconnects before hiding, so no later showFloat finds a busy manager and brings the
        // window back.
        ActivityConnector.disconnect()
        hideFloat()
    }

    //显示悬浮窗
    fun showFloat() {
        val connectManager = PcConnectManager.get()
        // When the manager is not busy, no window may stay on screen, so any existing one is
        // removed first.
        if (!connectManager.isBusy()) {
            hideFloat()
            p_2.j("LwWebSocket", "float don't show ${connectManager.state.value}")
            return
        }
        val position = connectManager.queuePosition
        // When a queued window exists, only its tv_name text changes; position 3 sets
        // float_line_pre formatted with 3 and returns without rebuilding.
        if (c9.a_2.e(floatTag) && position > 0) {
            val view = c9.a_2.d(floatTag)
            val tvName = view?.findViewById<TextView>(R.id.tv_name)
            if (tvName != null) {

                tvName.text =
                    String.format(getString(R.string.float_line_pre), position)
            }
            p_2.j("LwWebSocket", "RenroTec is show update queue return")
            return
        }

        // Otherwise a new window is built against the activity held here; the reconnect handler in
        // the last branch later passes this same activity to connect.
        val currentActivity = a_2.e()
        p_2.j("LwWebSocket", "show float currentActivity ${currentActivity.componentName}")
        c9.a_2.f(currentActivity)
            .j(R.layout.layout_float_window) { view ->
                val loginRes = UserManager.getLoginRes()
                val ivHead = view.findViewById<ImageView>(R.id.iv_head)
                ImageLoader.loadRoundedImageWithDefaults(ivHead,
                    loginRes.headimgurl,
                    20f
                )
                // A positive position means waiting in a queue: only cancel is shown, and it ends
                // the connection.
                if (position > 0) {
                    view.findViewById<TextView>(R.id.tv_name).text =
                        String.format(getString(R.string.float_line_pre), position)
                    view.findViewById<TextView>(R.id.tv_cancel).visibility =
                        View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_reconnect).visibility =
                        View.GONE
                    view.findViewById<TextView>(R.id.tv_disconnect).visibility = View.GONE
                    setDebouncedClickListener(view.findViewById<TextView>(R.id.tv_cancel)) {
                        stopAndHide()
                    }
                } else {
                    val state = PcConnectManager.get()
                    // The state checks run in a fixed order (other device, switching, restarting,
                    // then any other busy state), so only the first match sets up the view.
                    if (state.isOnOtherConnect()) {
                        view.findViewById<TextView>(R.id.tv_name).text =
                            getString(R.string.other_device_connect)
                        view.findViewById<TextView>(R.id.tv_reconnect).text =
                            getString(R.string.text_switch)
                        view.findViewById<TextView>(R.id.tv_cancel).visibility =
                            View.GONE
                        view.findViewById<TextView>(R.id.tv_reconnect).visibility =
                            View.VISIBLE
                        view.findViewById<TextView>(R.id.tv_disconnect).visibility =
                            View.VISIBLE
                        setDebouncedClickListener(view.findViewById<TextView>(R.id.tv_disconnect)) {
                            stopAndHide()
                        }
                        setDebouncedClickListener(view.findViewById<TextView>(R.id.tv_reconnect)) {
                            // The request runs on IO; runCatching turns any thrown exception into
                            // a null response, so a failed call shows neither the success view nor
                            // the failure toast.
                            scope.launch(Dispatchers.IO) {
                                val response = runCatching {
                                    HttpClient.createService(GameApi::class.java)
                                        .askChangeDispatcher().execute()
                                }.getOrNull()
                                // Views are touched only after moving to Main. Code 0 hides every
                                // button and shows switch_wait; any other code shows switch_fail
                                // and leaves the buttons as they were.
                                scope.launch(Dispatchers.Main) {
                                    response?.body()?.let {
                                        if (it.code == 0) {
                                            view.findViewById<TextView>(R.id.tv_cancel).visibility =
                                                View.GONE
                                            view.findViewById<TextView>(R.id.tv_reconnect).visibility =
                                                View.GONE
                                            view.findViewById<TextView>(R.id.tv_disconnect).visibility =
                                                View.GONE
                                            view.findViewById<TextView>(R.id.tv_name).text =
                                                getString(R.string.switch_wait)
                                            PcConnectManager.get().showLocalReswitch()
                                        } else {
                                            ToastUtils.w(R.string.switch_fail)
                                        }
                                    }

                                }
                            }
                        }
                    } else if (state.isOnSwitching()) {
                        // While switching, no button is offered and only the connecting text is
                        // shown; floatWidth also picks 170 for this case.
                        view.findViewById<TextView>(R.id.tv_cancel).visibility =
                            View.GONE
                        view.findViewById<TextView>(R.id.tv_reconnect).visibility =
                            View.GONE
                        view.findViewById<TextView>(R.id.tv_disconnect).visibility =
                            View.GONE
                        view.findViewById<TextView>(R.id.tv_name).text =
                            getString(R.string.other_device_connecting)
                    } else if (state.isRestarting()) {
                        // While restarting, the reconnect button shows the restarting label, and
                        // its click only logs without connecting.
                        view.findViewById<TextView>(R.id.tv_name).text =
                            PcConnectManager.get().areaName
                        view.findViewById<TextView>(R.id.tv_cancel).visibility =
                            View.GONE
                        view.findViewById<TextView>(R.id.tv_reconnect).visibility =
                            View.VISIBLE
                        view.findViewById<TextView>(R.id.tv_disconnect).visibility =
                            View.VISIBLE
                        view.findViewById<TextView>(R.id.tv_reconnect).text =
                            getString(R.string.restarting)
                        setDebouncedClickListener(view.findViewById<TextView>(R.id.tv_reconnect)) {
                            p_2.j("LwWebSocket", "restarting don't connect")
                        }
                        setDebouncedClickListener(view.findViewById<TextView>(R.id.tv_disconnect)) {
                            stopAndHide()
                        }
                    } else {
                        // Any other busy state shows the area name; reconnect connects the saved
                        // activity, then hides the window.
                        p_2.j("LwWebSocket", "float currentType ${state.state.value}")
                        view.findViewById<TextView>(R.id.tv_name).text =
                            PcConnectManager.get().areaName
                        view.findViewById<TextView>(R.id.tv_cancel).visibility =
                            View.GONE
                        view.findViewById<TextView>(R.id.tv_reconnect).visibility =
                            View.VISIBLE
                        view.findViewById<TextView>(R.id.tv_disconnect).visibility =
                            View.VISIBLE
                        setDebouncedClickListener(view.findViewById<TextView>(R.id.tv_reconnect)) {
                            p_2.j("LwWebSocket", "float reconnect OnClick")
                            // Connects before hiding, so the window is removed right after the
                            // connection is started.
                            ActivityConnector.connect(currentActivity)
                            hideFloat()
                        }
                        setDebouncedClickListener(view.findViewById<TextView>(R.id.tv_disconnect)) {
                            stopAndHide()
                        }
                    }
                }
            }
            .g(true)
            .m(f9.a_2.CURRENT_ACTIVITY)//跟随当前Activity
            .n(f9.b_2.RESULT_RIGHT)//吸边方向右边
            .f(d9.c_2())
            .h(GamePlayActivity::class.java, BaseGamePlayActivity::class.java)
            .l(
                DimensionUtils.getScreenWidth() - g_2.a(floatWidth(position)),
                DimensionUtils.getScreenHeight() - g_2.a(200f)
            )
            .i(Gravity.END or Gravity.CENTER_VERTICAL, 0, 200)
            .k(Gravity.END)
            .d {
                a { isCreated, msg, view -> }
                m {}
                l {}
                b {}
                n { view, motionEvent -> }
                c { view, motionEvent -> }
                d {}
            }.o(floatTag)
            .p()
    }

    //隐藏悬浮窗
    fun hideFloat() {
        c9.a_2.b(floatTag)
    }

    /**
     * Gives the value the builder passes through g_2.a to set the initial x from the right screen
     * edge: position 2 gives 148, no queue while switching gives 170, and any other case gives
     * 190.
     */
    private fun floatWidth(position: Int): Float {
        return if (position > 0) {
            148f
        } else if (PcConnectManager.get().isOnSwitching()) {
            170f
        } else 190f
    }

    /**
     * Each call registers another callback object, so calling this besides init doubles the hide
     * and show work.
     */
    fun registerActivityCallback() {
        p_2.j("LwWebSocket", "registerActivityCall")
        a_2.a(object : c0_2.a_2() {
            // Hides on every e callback, so a window never stays across the change from one
            // activity to another.
            override fun e(activity: Activity) {
                p_2.j("LwWebSocket", "onActivityStarted $activity")
                hideFloat()
            }

            override fun d(activity: Activity) {
                // The 1000 ms delay lets the new activity settle before showFloat reads a_2.e()
                // and the connection state, which may have changed during the wait.
                MainThreadExecutor.postDelayed(1000, Runnable {
                    showFloat()
                    p_2.j("LwWebSocket", "onActivityResumed $activity")
                })
            }
        })
    }

    /**
     * creator hands the private constructor to SingletonHolder, which builds the single instance.
     */
    companion object : SingletonHolder<FloatWindowManager>() {
        override fun creator() = ::FloatWindowManager
    }
}
