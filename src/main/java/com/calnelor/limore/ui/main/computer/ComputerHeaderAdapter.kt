/*
 * Builds the single full-width header row of the computer page and wires its buttons to area
 * selection, reloading the device list, the instruction dialog and connecting by device ID.
 * Connecting runs in the view model's coroutine scope. The typed ID must be non-empty and pass
 * isDeviceExist before showInputPwdDialog asks for a password. Submitting it calls tryLink, and
 * startGamePlay runs only if the result has no error and act_sube is not "false". Each failure
 * ends the coroutine with a toast.
 */
package com.calnelor.limore.ui.main.computer

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.ui.setDebouncedClickListener
import obnodex.AreaManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raldavik.limore.R
import com.raldavik.limore.databinding.DialogInputPwdBinding
import com.raldavik.limore.databinding.DialogInstructionBinding
import com.calnelor.common.base.BaseDialog
import com.calnelor.common.base.LoadingDialogManager
import com.calnelor.limore.bean.NullDataBean
import com.calnelor.limore.manager.P2pProcessManager
import com.calnelor.limore.ui.dialog.InputPwdDialog
import com.calnelor.limore.ui.dialog.InstructionDialog
import com.chad.library.adapter.base.fullspan.FullSpanAdapterType
import kotlinx.coroutines.launch
import purchase.ClickCallback
import viewmodel.ResourceHelper

/**
 * 电脑页面头部适配器
 */
class ComputerHeaderAdapter(
    val fragment: ComputerFragment,
    val viewModel: DeviceInfoViewModel
) : BaseSingleItemAdapter<Any, QuickViewHolder>(), FullSpanAdapterType {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // The same header_computer layout serves the one item this adapter shows.
        return QuickViewHolder(R.layout.header_computer, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, item: Any?) {
        holder.getView<View>(R.id.layout_play).setDebouncedClickListener {
            AreaManager.instance.startAreaSelect()
        }
        holder.getView<View>(R.id.layout_refresh).setDebouncedClickListener {
            viewModel.loadDeviceList()
        }
        // 使用说明
        holder.getView<View>(R.id.tv_helps).setDebouncedClickListener {
            val dialog: BaseDialog<DialogInstructionBinding, NullDataBean> = InstructionDialog()
            dialog.show(fragment.childFragmentManager, null)
        }
        // Checks that the entered device exists before asking for its password
        holder.getView<LinearLayout>(R.id.layout_conn).setOnClickListener(object : ClickCallback() {
            override fun onGuardClick(v: View) {
                // The check runs in the view model's scope, so the coroutine's lifetime follows
                // the view model, not this header view.
                viewModel.viewModelScope.launch {
                    // The ID is read when the button is tapped, so it always holds the text
                    // currently in the field.
                    val deviceID = holder.getView<EditText>(R.id.ed_computer).text.toString()
                    // Only an empty field is rejected here; text such as " " still goes on to the
                    // existence lookup.
                    if (TextUtils.isEmpty(deviceID)) {
                        ToastUtils.showShort(R.string.toast_id_null)
                        return@launch
                    }
                    if (!viewModel.isDeviceExist(deviceID)) {
                        // The inflated layout has no parent and is handed to the toast as its
                        // custom view.
                        val view =  LayoutInflater.from(context)
                            .inflate(R.layout.layout_toast_computer_no_exist, null)

                        ToastUtils.make().setGravity(17, 0, 0).show(view)
                        return@launch
                    }
                    // This is reached only when the ID is non-empty and the lookup found it.
                    showInputPwdDialog(deviceID)
                }
            }
        })
    }

    /**
     * Returns true for every item type, so the header spans the full row in any grid layout.
     */
    override fun isFullSpanItem(itemType: Int): Boolean {
        // 头部占满一行
        return true
    }
    
    fun showInputPwdDialog(deviceID: String) {
        val dialog: BaseDialog<DialogInputPwdBinding, NullDataBean> = InputPwdDialog(object : InputPwdDialog.PasswordListener {
            override fun onPasswordSubmit(pwd: String) {
                viewModel.viewModelScope.launch {
                    // The loading dialog stays up while tryLink runs; if getLoadingDialog returns
                    // null, showing and hiding are both skipped.
                    LoadingDialogManager.getLoadingDialog()?.show()
                    val result = viewModel.tryLink(deviceID, pwd)
                    LoadingDialogManager.getLoadingDialog()?.hide()
                    // "nil" is the only err value treated as success. For example, err "timeout"
                    // shows the error_toast_prefix format filled with "timeout". A null err also
                    // differs from "nil", so it counts as an error.
                    if (!TextUtils.equals(result.err, "nil")) {
                        val format = ResourceHelper.getString(R.string.error_toast_prefix)
                        ToastUtils.showShort(String.format(format, result.err))
                        return@launch
                    }
                    // Only the exact string "false" stops here; any other value, null included,
                    // goes on to play.
                    if (TextUtils.equals(result.act_sube, "false")) {
                        val str = ResourceHelper.getString(R.string.toast_event_act_sube)
                        P2pProcessManager.instance.showToast(str)
                        return@launch
                    }
                    // The device ID is passed together with the link result.
                    viewModel.startGamePlay(fragment.requireContext(), result, deviceID)
                }
            }
        })
        // Unlike the instruction dialog, this dialog uses the activity's fragment manager. The
        // cast throws if the adapter's context is not a FragmentActivity.
        dialog.show((context as FragmentActivity).supportFragmentManager, null)
    }
}
