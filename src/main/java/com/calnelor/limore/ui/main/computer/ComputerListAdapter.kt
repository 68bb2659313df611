/*
 * Renders DeviceInfo entries as cards showing name, note and online status, plus an action button
 * whose label, colours and background follow the online state. Every button hands its work to
 * DeviceInfoViewModel inside viewModelScope. The action button links to an online device and
 * starts play, or refreshes an offline one. The close icon kicks the device after a confirmation
 * dialog, and the note icon opens a floating editor that updates the tag. On success the adapter
 * changes its own data by replacing the entry, removing it or writing its lab field, so the
 * affected card is redrawn.
 */
package com.calnelor.limore.ui.main.computer

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.LayoutComputerItemBinding
import com.calnelor.common.base.LoadingDialogManager
import com.calnelor.limore.bean.DeviceInfo
import com.calnelor.limore.input.FloatEditorActivity
import com.calnelor.limore.input.FloatEditorConfig
import com.calnelor.limore.input.InputListener
import com.calnelor.limore.manager.P2pProcessManager
import com.calnelor.limore.ui.dialog.ConfirmKickDialog
import app.ui.onClickWithBounceAnim
import purchase.ClickCallback
import viewmodel.ResourceHelper
import kotlinx.coroutines.launch

/**
 * The view model is both the source of every remote call and the coroutine scope they run in, so
 * pending clicks follow the view model's lifetime rather than the view's.
 */
class ComputerListAdapter(
    val viewModel: DeviceInfoViewModel,
) : BaseQuickAdapter<DeviceInfo, ComputerListAdapter.VH>() {

    /**
     * The binding is inflated from the parent's context with attachToRoot false, since
     * RecyclerView attaches the item view itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: LayoutComputerItemBinding = LayoutComputerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: DeviceInfo?
    ) {
        // Views are filled only for a non-null item, while the listeners below are attached either
        // way; each listener checks item with ?. before acting.
        if (item != null) {
            holder.binding.tvName.text = item.name
            // An empty lab shows the add_note prompt in place of a blank note.
            holder.binding.tvNote.text = if (item.lab.isEmpty()) {
                ResourceHelper.getString(R.string.add_note)
            } else {
                item.lab
            }
            holder.binding.tvStatus.text = ResourceHelper.getString(
                if (item.online) R.string.text_online
                else R.string.text_offline
            )
            holder.binding.tvStatus.setTextColor(
                ResourceHelper.getColor(
                    if (item.online) {
                        R.color.color_FF91FF94
                    } else {
                        R.color.color_FFF45151
                    }
                )
            )
            holder.binding.ivStatus.setImageResource(
                if (item.online) R.drawable.circle_ff91ff94_5dp else R.drawable.circle_fff45151_5dp
            )

            holder.binding.tvConnect.setTextColor(
                ResourceHelper.getColor(
                    if (item.online) {
                        R.color.white
                    } else {
                        R.color.color_FFD6C6FA
                    }
                )
            )
            if (item.online) {
                // The action reads "disconnect" only when relayNetMode equals this device's id.
                // For example, with relayNetMode "A1", a card for "A1" shows disconnect and one
                // for "B2" shows connect. TextUtils.equals also counts two nulls as equal.
                val netmode_devid = (P2pProcessManager.getInstance() as P2pProcessManager).relayNetMode
                holder.binding.tvConnect.text = ResourceHelper.getString(
                    if (TextUtils.equals(netmode_devid,item.device_id))
                        R.string.text_disconnect
                    else
                        R.string.text_connect
                )
            } else {
                holder.binding.tvConnect.text = ResourceHelper.getString(R.string.text_refresh)
            }
            holder.binding.llAction.background = ResourceHelper.getDrawable(
                if (item.online) R.drawable.shape_ffa86eff_to_ff565cfc_round20dp
                else R.drawable.border_ffd6c6fa_width1dp
            )
            // INVISIBLE rather than GONE keeps the button's space, so cards of kind 3 keep the
            // same layout.
            holder.binding.llAction.visibility = if (item.kind==3) View.INVISIBLE else View.VISIBLE
        }
        holder.binding.llAction.setOnClickListener(object : ClickCallback() {
            override fun onGuardClick(view: View) {
                viewModel.viewModelScope.launch {
                     item?.let {
                        // Online devices are linked, offline ones get their info refreshed
                        if (it.online) {
                            // The loading dialog covers only the suspended tryLink call and is
                            // hidden before its result is inspected.
                            LoadingDialogManager.getLoadingDialog()?.show()
                            var newDevInfo = viewModel.tryLink(it.device_id, it.password)
                            LoadingDialogManager.getLoadingDialog()?.hide()
                            // An err of "nil" is treated as success. Even then, act_sube "false"
                            // shows a toast and returns before startGamePlay is reached.
                            if (TextUtils.equals(newDevInfo.err, "nil")) {
                                if (TextUtils.equals(newDevInfo.act_sube,"false")){
                                    (P2pProcessManager.getInstance() as P2pProcessManager).showToast(ResourceHelper.getString(
                                        R.string.toast_event_act_sube))
                                    return@launch
                                }
                                viewModel.startGamePlay(this@ComputerListAdapter.context,
                                    newDevInfo,
                                    it.device_id)
                            } else {
                                // Any other err is inserted into the error_toast_prefix format
                                // string and shown as a short toast.
                                ToastUtils.showShort(String.format(ResourceHelper.getString(R.string.error_toast_prefix), newDevInfo.err))
                            }
                        } else {
                            val newDevInfo = viewModel.refreshDeviceInfo(it.device_id)
                            // Position is looked up from the item when the refresh returns, not
                            // from the holder, because the list may have shifted or the holder
                            // may have been recycled while the refresh was running.
                            val pos = itemIndexOfFirst(it)
                            // A null refresh result, or an item no longer in the list, leaves the
                            // data untouched.
                            if (newDevInfo!=null && pos >= 0) set(pos, newDevInfo)
                        }
                    }
                }

            }
        })
        holder.binding.ivClose.onClickWithBounceAnim {
            ConfirmKickDialog().apply {
                setListener(object : ConfirmKickDialog.ConfirmListener {
                    override fun onConfirm() {
                        // The kick runs only after the user confirms. The dialog is shown through
                        // the context cast to FragmentActivity, so the adapter must be attached to
                        // one.
                        viewModel.viewModelScope.launch {
                            item?.let {
                                val ret = viewModel.kickDevice(it.device_id)
                                if (ret) {
                                    // The entry is removed by the item itself, not by position, so
                                    // the right card goes even if the list shifted during the
                                    // call.
                                    remove(it)
                                }
                            }
                        }
                    }
                })
            }.show((context as FragmentActivity).supportFragmentManager, null)
        }

        holder.binding.ivNote.onClickWithBounceAnim {
            FloatEditorActivity.start(
                context = this@ComputerListAdapter.context,
                listener = object : InputListener {
                    override fun onContainerReady(container: ViewGroup) {

                    }

                    override fun onTextConfirmed(text: String?) {
                        text?.let {
                            viewModel.viewModelScope.launch {
                                // The note is saved remotely first, and the local item is changed
                                // only when updateDeviceTag returns true.
                                if (viewModel.updateDeviceTag(it, item?.device_id?:"")) {
                                    item?.lab = it
                                    // The lab field is changed in place and the card is redrawn at
                                    // the holder's current adapter position, read when the update
                                    // finishes.
                                    notifyItemChanged(holder.bindingAdapterPosition)
                                }
                            }
                        }
                    }

                    override fun onCancel() {

                    }
                },
                config = FloatEditorConfig(
                    layoutResId = R.layout.layout_keyboard_float_input,
                    containerId = R.id.layout_key_parent,
                    confirmBtnId = R.id.layout_confirm,
                    targetEditId = R.id.ed_notes
                )
            )
        }

    }

}
