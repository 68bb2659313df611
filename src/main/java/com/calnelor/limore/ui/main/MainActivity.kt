/*
 * Hosts four fragments in a ViewPager2 with swiping turned off, under a custom bottom bar. Tapping
 * a bar item calls selectTab, which moves the pager. The page-change callback then repaints the
 * old and new tab icon and title colour and tracks the selection in currentIndex. initData runs
 * the first-launch requests only when there is no saved state, connects the live socket, may start
 * the P2P agent on a background thread, and shows dialogs when the view model's LiveData emits.
 * initView also shows a guide dialog and a letter dialog once each, guarded by CacheUtils flags.
 */
package com.calnelor.limore.ui.main

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.raldavik.limore.R
import com.raldavik.limore.databinding.ActivityMainBinding
import com.calnelor.common.base.BaseActivity
import com.calnelor.common.base.BaseFragment
import com.calnelor.limore.bean.TitleContentBean
import com.calnelor.limore.ui.dialog.NewUserGuideDialog
import com.calnelor.limore.ui.dialog.PrizeDialog
import com.calnelor.limore.ui.dialog.TitleContentDialog
import com.calnelor.limore.ui.dialog.UpdateVersionDialog
import com.calnelor.limore.ui.main.computer.ComputerFragment
import com.calnelor.limore.ui.main.discover.DiscoverFragment
import com.calnelor.limore.ui.main.game.GameFragment
import com.calnelor.limore.view.FragmentPagerAdapter
import androidx.databinding.ViewDataBinding
import account.UserManager
import com.blankj.utilcode.util.ToastUtils
import com.calnelor.limore.manager.P2pProcessManager
import viewmodel.CacheUtils
import viewmodel.ResourceHelper

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {

    // 资源id图标，第一个为未选择,第二个为已经选择
    private val discoverIcons =
        arrayOf(R.mipmap.ic_discover, R.mipmap.ic_discover_select)//发现
    /**
     * Each pair holds the unselected icon at index 0 and the selected icon at index 1.
     */
    private val gameIcons = arrayOf(R.mipmap.ic_game, R.mipmap.ic_game_select)//游戏
    private val computerIcons =
        arrayOf(R.mipmap.ic_computer, R.mipmap.ic_computer_select)//电脑
    private val myIcons = arrayOf(R.mipmap.ic_my, R.mipmap.ic_my_select)//我的

    //所有icon
    private val tabIcons = arrayOf(
        discoverIcons,
        gameIcons,
        computerIcons,
        myIcons
    )

    //布局
    private val tabLayouts: Array<LinearLayout?> = arrayOfNulls(tabIcons.size)
    /**
     * Indexed like tabIcons and filled in initView from the bottom bar children, which must follow
     * the same order.
     */
    private val tabIconViews: Array<ImageView?> = arrayOfNulls(tabIcons.size)
    private val tabTitleViews: Array<TextView?> = arrayOfNulls(tabIcons.size)
    /**
     * The tab currently drawn as selected; it starts at 0 to match the pager's initial item.
     */
    private var currentIndex = 0
    /**
     * The order must match tabIcons and the bottom bar, since one index picks the page, the icon
     * pair and the layout.
     */
    private val fragments: Array<BaseFragment<out ViewDataBinding, *>> = arrayOf(
        DiscoverFragment(),
        GameFragment(),
        ComputerFragment(),
        MyFragment()
    )
    override fun getLayoutId2(): Int {
        return R.layout.activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Skipped on recreation, e.g. rotation, so the version check and invite upload run only on
        // a fresh start.
        if (savedInstanceState == null) {
            viewModel.checkVersion()
            viewModel.uploadInviteIfNeeded()
        }

        viewModel.connectLiveSocket()
        // A saved user's P2P agent is started here, as sign-in starts it (LoginViewModel.refresh)
        if (UserManager.isLoggedIn() && !P2pProcessManager.getInstance().initialized) Thread {
            // An err of "nil" is treated as success and starts listening; any other value shows
            // the init error toast.
            if (P2pProcessManager.getInstance().initAgent(CacheUtils.get("token")).err == "nil") {
                P2pProcessManager.getInstance().startListening()
            } else {
                ToastUtils.showShort(R.string.init_error_toast)
            }
        }.start()
        viewModel.versionLiveData.observe(this) {
            it?.let {
                UpdateVersionDialog().apply {
                    data = it
                }.show(supportFragmentManager, null)
                // Clearing the value after showing stops a later re-observe from showing the same
                // dialog again; the null emission is ignored by let.
                viewModel.versionLiveData.value = null
            }
        }

        viewModel.invitePrizeLiveData.observe(this) {
            it?.let {
                PrizeDialog().apply {
                    data = it
                }.show(supportFragmentManager, "")
                // Cleared for the same reason as the version dialog.
                viewModel.invitePrizeLiveData.value = null
            }
        }
    }

    override fun initView() {
        // With swiping off, pages change only through selectTab.
        dataBinding.viewPager.isUserInputEnabled = false
        dataBinding.viewPager.adapter = FragmentPagerAdapter(this, fragments)
        dataBinding.viewPager.currentItem = 0
        // The limit covers every page, so switching tabs keeps the fragments alive instead of
        // recreating them.
        dataBinding.viewPager.offscreenPageLimit = tabIcons.size

        for (index in tabLayouts.indices) {
            // Each bar child must be a LinearLayout with the icon at child 0 and the title at
            // child 1; any other structure fails the casts with ClassCastException.
            tabLayouts[index] =
                dataBinding.bottomLayout.getChildAt(index) as LinearLayout
            tabIconViews[index] = tabLayouts[index]!!.getChildAt(0) as ImageView
            tabTitleViews[index] = tabLayouts[index]!!.getChildAt(1) as TextView
            // The tag stores the index so the shared click lambda knows which tab was tapped.
            tabLayouts[index]!!.tag = index
            tabLayouts[index]!!.setOnClickListener { v ->
                val tabIndex = v.tag as Int
                selectTab(tabIndex)
            }
        }

        dataBinding.viewPager.registerOnPageChangeCallback(onPageChangeListener)

        showNewUserGuide()

        showLetterDialog()
    }

    private fun showLetterDialog() {
        // The flag is saved right after show, so the letter appears at most once while the cache
        // keeps it.
        if (CacheUtils.getBoolean("IS_SHOW_LETTER", false)) {
            return
        }
        TitleContentDialog().apply {
            data = (
                TitleContentBean(
                    ResourceHelper.getString(R.string.letter_title),
                    ResourceHelper.getString(R.string.letter_content),
                    ResourceHelper.getString(R.string.letter_btn)
                )
            )
            setOnClickBtnListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(ResourceHelper.getString(R.string.discord_url))
                // The link opens only if some activity can handle it; the dialog is dismissed
                // either way.
                if (intent.resolveActivity(packageManager) != null) {
                    this@MainActivity.startActivity(intent)
                }
                dismiss()
            }
        }.show(supportFragmentManager, null)
        CacheUtils.put("IS_SHOW_LETTER", true)
    }

    private fun showNewUserGuide() {
        // Same show-once pattern, using the "also_guide" key.
        if (!CacheUtils.getBoolean("also_guide", false)) {
            NewUserGuideDialog().show(supportFragmentManager, null)
            CacheUtils.put("also_guide", true)
        }
    }

    private val onPageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The old tab is reset before currentIndex moves; e.g. going from 0 to 2 gives
                // Discover ic_discover in #616989 and Computer ic_computer_select in white.
                tabIconViews[currentIndex]!!.setImageResource(tabIcons[currentIndex][0])
                tabTitleViews[currentIndex]!!.setTextColor(Color.parseColor("#616989"))
                currentIndex = position
                tabIconViews[currentIndex]!!.setImageResource(tabIcons[currentIndex][1])
                tabTitleViews[currentIndex]!!.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the pager no longer keeps a callback that refers to this activity.
        dataBinding.viewPager.unregisterOnPageChangeCallback(onPageChangeListener)
    }

    /**
     * 选择tab
     *
     * @param index
     */
    fun selectTab(index: Int) {
        //设置显示哪个界面就选择对应的tab
        dataBinding.viewPager.setCurrentItem(index, true)
    }
}
