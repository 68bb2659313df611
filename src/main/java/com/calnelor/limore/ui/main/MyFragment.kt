/*
 * Backs the "My" tab. It shows the logged-in user's profile, keeps a coin label in step with a
 * cached count, and sends each menu row to an activity or dialog. initData fills the profile and
 * watches the view model's prize result, showing a prize dialog for each non-null value and then
 * clearing it. initView seeds the coin label from the "LAST_COINS" cache and updates both label
 * and cache when coinLiveData brings a new number. onResume asks the view model to reload coins,
 * so those updates arrive each time the fragment comes back to the front.
 */
package com.calnelor.limore.ui.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.ui.ImageLoader
import app.ui.setDebouncedClickListener
import com.blankj.utilcode.util.LogUtils
import com.raldavik.limore.R
import com.raldavik.limore.databinding.DialogInvitationCodeBinding
import com.raldavik.limore.databinding.DialogPrizeBinding
import com.raldavik.limore.databinding.FragmentMyBinding
import com.calnelor.common.base.BaseDialog
import com.calnelor.common.base.BaseFragment
import com.calnelor.limore.bean.NullDataBean
import com.calnelor.limore.bean.PrizeBean
import com.calnelor.limore.bean.PurchaseReportReq
import com.calnelor.limore.ui.aboutus.AboutUsActivity
import com.calnelor.limore.ui.dialog.InvitationCodeDialog
import com.calnelor.limore.ui.dialog.PrizeDialog
import com.calnelor.limore.ui.feedback.FeedbackActivity
import com.calnelor.limore.ui.inviterecord.OrderRecordActivity
import com.calnelor.limore.ui.invitereward.InviteRewardActivity
import com.calnelor.limore.ui.setting.RedeemCodeActivity
import com.calnelor.limore.ui.setting.SettingActivity
import com.calnelor.limore.ui.subscribe.CoinListActivity
import com.calnelor.limore.ui.subscribe.SubscribeListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import purchase.EventLogManager
import purchase.PurchaseManager
import account.UserManager
import viewmodel.CacheUtils
import viewmodel.ResourceHelper

class MyFragment : BaseFragment<FragmentMyBinding, MainViewModel>() {
    override fun getLayoutId() = R.layout.fragment_my

    override fun initData() {
        // Avatar, id and nickname are set only for a logged-in user; otherwise the layout's
        // defaults stay on screen.
        if (UserManager.isLoggedIn()) {
            val res = UserManager.getLoginRes()
            ImageLoader.loadHeaderImage(mDataBinding.ivAvatar, res.headimgurl)
            // The label is the localized id text, a colon and the numeric id, so id 12345 shows as
            // "<id text>:12345".
            mDataBinding.tvId.text = "${resources.getString(R.string.id)}:${res.id}"
            mDataBinding.tvNickname.text = res.nickname.toString()
        }
        mViewModel.reportPrizeLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                val dialog: BaseDialog<DialogPrizeBinding, PrizeBean> = PrizeDialog()
                it.isVerify = true
                dialog.data = it
                dialog.show(childFragmentManager, null)
                // Clearing the value means a later observer, such as one added after the view is
                // recreated, does not get the same prize and show the dialog twice.
                mViewModel.reportPrizeLiveData.value = null
            }
        }
    }

    override fun initView() {
        // Shows the last cached count at once, before the reload started in onResume has answered.
        mDataBinding.tvCoin.text =
            String.format(
                ResourceHelper.getString(R.string.text_coin_capital),
                CacheUtils.getInt("LAST_COINS")
            )
        // 监听币数据变化
        mViewModel.coinLiveData.observe(viewLifecycleOwner) {
            val lastCoins = CacheUtils.getInt("LAST_COINS")
            // Only a changed count redraws the label and rewrites the cache; with 50 cached, an
            // emitted 50 does nothing, while an emitted 80 shows 80 and stores 80.
            if (lastCoins != it) {
                mDataBinding.tvCoin.text =
                    String.format(
                        ResourceHelper.getString(R.string.text_coin_capital),
                        it
                    )
                CacheUtils.put("LAST_COINS", it)
            }
        }
        // 我的邀请
        mDataBinding.llInvite.setDebouncedClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    InviteRewardActivity::class.java
                )
            )
        }
        // 邀请码&渠道号
        mDataBinding.itvInvitationCode.setDebouncedClickListener {
            // With a register channel already on record, it is reported straight away, and the !!
            // relies on that check. Without one, the dialog lets the user enter a code instead.
            if (UserManager.hasRegisterChannel()) {
                mViewModel.reportInviteCode(UserManager.getLoginRes().register_channel!!)
            } else {
                val dialog: BaseDialog<DialogInvitationCodeBinding, NullDataBean> = InvitationCodeDialog()
                dialog.show(childFragmentManager, null)
            }
        }
        // 反馈
        mDataBinding.itvFeedback.setDebouncedClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    FeedbackActivity::class.java
                )
            )
        }
        // 设置
        mDataBinding.itvSetting.setDebouncedClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    SettingActivity::class.java
                )
            )
        }
        // 关于我们
        mDataBinding.itvAboutUs.setDebouncedClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    AboutUsActivity::class.java
                )
            )
        }
        // 兑换码
        mDataBinding.itvRedeem.setDebouncedClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    RedeemCodeActivity::class.java
                )
            )
        }

        mDataBinding.tvSub.setDebouncedClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    SubscribeListActivity::class.java
                )
            )
        }

        mDataBinding.tvBuy.setDebouncedClickListener {
            try {
                // The report and the coin list wait for the startConnection callback. The
                // try/catch covers only the call that starts the connection, not the work done
                // later inside the coroutine.
                PurchaseManager.getFactory().startConnection {
                    // 上报付费页触发事件401
                    mViewModel.viewModelScope.launch(Dispatchers.Main) {
                        val purchaseReportReq = PurchaseReportReq()
                        // Event 401 together with the source "mine" marks this screen as where the
                        // purchase page was opened.
                        purchaseReportReq.trigger_event = 401
                        purchaseReportReq.click_source = "mine"
                        EventLogManager.instance.sendReport(purchaseReportReq)

                        val intent = Intent(requireContext(), CoinListActivity::class.java)
                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                // A failure here only logs under the purchase factory's tag, so the tap does
                // nothing visible.
                LogUtils.eTag(PurchaseManager.getFactory().logTag, "e.msg--->${e.message}")
            }
        }
        // discord
        mDataBinding.itvDiscord.setDebouncedClickListener {
            activity?.let { ctx ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(ResourceHelper.getString(R.string.discord_url))
                    // The resolveActivity check skips the launch when no installed app can open
                    // the link, instead of letting startActivity throw.
                    if (intent.resolveActivity(ctx.packageManager) != null) {
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    // 忽略异常，防止崩溃
                }
            }
        }
        // 订单记录
        mDataBinding.itvOrder.setDebouncedClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    OrderRecordActivity::class.java
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coins bought or redeemed on other screens appear on return; the
        // result comes back through coinLiveData as observed in initView.
        mViewModel.loadUserCoin()
    }
}
