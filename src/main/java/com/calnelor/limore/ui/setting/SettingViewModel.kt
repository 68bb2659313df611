/*
 * Backs the settings screen with two actions: copying the download-address string resource to the
 * clipboard with a toast, and clearing caches in a coroutine on the view model's scope. The cache
 * calculator's clear runs first, then Glide's disk cache, and the toast appears last with the
 * calculator's returned tip.
 */
package com.calnelor.limore.ui.setting

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.bumptech.glide.Glide
import com.raldavik.limore.R
import com.calnelor.common.base.ApplicationHelper
import com.calnelor.common.base.BaseActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.CacheSizeCalculator
import viewmodel.ResourceHelper

class SettingViewModel:BaseActivityViewModel()
{
    fun copyDownloadAddress()
    {
        ClipboardUtils.copyText(ResourceHelper.getString(R.string.apk_download_address))
        val toast = ApplicationHelper.getApplication().getString(R.string.copy_to_clip)
        ClickUtils.showToast(toast)
    }

    fun clearCache(context: Context) = viewModelScope.launch {
        val cacheTip = CacheSizeCalculator.getInstance().clearCache(context)
        // Glide requires its disk cache to be cleared off the main thread, so this runs on IO, and
        // the toast waits until it finishes.
        withContext(Dispatchers.IO) {
            Glide.get(context).clearDiskCache()
        }
        ClickUtils.showToast("$cacheTip ${context.getString(R.string.clear_cache_toast)}")
    }

}
