/*
 * Shows the detail page for one game. It is opened through start() with a HotGame and a release
 * number in the intent extras. initView reads the game back, asks the view model to load details
 * by game_id and release number, and fills the image, name, intro and banner from each observed
 * HotGameInfo. The other controls either pass the game id to AreaManager or work with the pc_link
 * string resource by copying it or opening it in a viewer. The extra keys are reached only through
 * getDetailDataKey and getReleaseNoKey, so the writer in start() and the readers below always use
 * the same names.
 */
package com.calnelor.limore.ui.main.game

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Observer
import app.ui.ClickUtils
import app.ui.ImageLoader
import obnodex.AreaManager
import com.blankj.utilcode.util.ClipboardUtils
import com.raldavik.limore.R
import com.raldavik.limore.databinding.ActivityGameDetailBinding
import com.calnelor.common.base.BaseActivity
import com.calnelor.limore.bean.HotGame
import com.calnelor.limore.bean.HotGameInfo
import links.LinkHelper
import viewmodel.ResourceHelper

class GameDetailActivity : BaseActivity<ActivityGameDetailBinding, GameDetailViewModel>() {
    companion object {
        private val EXTRA_DETAIL_DATA = "DETAIL_DATA"
        private val EXTRA_RELEASE_NO = "RELEASE_NO"

        fun getDetailDataKey(): String {
            return EXTRA_DETAIL_DATA
        }

        fun getReleaseNoKey(): String {
            return EXTRA_RELEASE_NO
        }


        /**
         * Both values are read back only by getGameFromIntent and getReleaseNoFromIntent, which
         * rely on the keys used here.
         */
        fun start(context: Context, detail: HotGame, releaseNo: Int) {
            val intent = Intent(context, GameDetailActivity::class.java)
            intent.putExtra(getDetailDataKey(), detail)
            intent.putExtra(getReleaseNoKey(), releaseNo)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        ClickUtils.setDebouncedClickListener(dataBinding.ivBack) {
            onBackPressedDispatcher.onBackPressed()
        }

        // 游戏详情
        viewModel.gameInfo.observe(this, Observer {
            bindGameInfo(it)
        })

        // If the extra is missing or is not a HotGame, no detail is requested and the views keep
        // their layout defaults.
        val game = getGameFromIntent()
        game?.let {
            viewModel.loadGameDetail(it.game_id, getReleaseNoFromIntent())
        }

        ClickUtils.setDebouncedClickListener(dataBinding.tvPlay) {
            // The intent is read again on each click instead of being cached, so the game sent to
            // area selection is the one this screen was opened with.
            getGameFromIntent()?.let {
                AreaManager.getInstance().startAreaSelect(it.game_id)
            }
        }

        // 复制pc链接
        ClickUtils.setDebouncedClickListener(dataBinding.tvCopy) {
            ClipboardUtils.copyText(ResourceHelper.getString(R.string.pc_link))
            val message = getString(R.string.copy_pc_toast)
            ClickUtils.showToast(message)
        }

        val pcLink = ResourceHelper.getString(R.string.pc_link)
        LinkHelper.setLink(
            dataBinding.tvPcLink,
            pcLink,
            "#1AB5FF",
            false,
            true
        ) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The link is attached before the intent is resolved, so this asks whether any
            // activity handles it.
            intent.data =
                Uri.parse(ResourceHelper.getString(R.string.pc_link))
            // Without this check, startActivity would throw ActivityNotFoundException when nothing
            // can open the link, so the click does nothing in that case.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Each emission builds a new GameDetailBannerAdapter from game_media, which replaces the
     * banner's previous pages.
     */
    fun bindGameInfo(info: HotGameInfo) {

        // 游戏图片
        ImageLoader.loadImageWithDefaults(dataBinding.ivGame, info.main_img)

        // 游戏名称
        dataBinding.tvGameName.text = info.game_name

        // 游戏简介
        dataBinding.tvIntro.text = info.intro

        //  游戏媒体资源
        dataBinding.banner.setAdapter(GameDetailBannerAdapter(info.game_media))
        dataBinding.banner.setBannerGalleryMZ(10)
    }

    fun getGameFromIntent(): HotGame? {
        val key = getDetailDataKey()
        // API 33 and later use the typed overload, while older versions use the untyped call with
        // a safe cast, so a value of the wrong type gives null instead of a crash.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(key, HotGame::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(key) as? HotGame
        }
    }

    fun getReleaseNoFromIntent(): Int {
        // A missing extra gives 0, and start() always sets it.
        return intent.getIntExtra(getReleaseNoKey(), 0);
    }
}
