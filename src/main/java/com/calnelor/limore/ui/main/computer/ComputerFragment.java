/*
 * Shows devices as a two-column grid, with a header adapter and a guide adapter stacked before the
 * device list adapter through a QuickAdapterHelper. initView registers the fragment on the default
 * EventBus, attaches the helper's combined adapter, observes the view model's device list and asks
 * for a first load. Device-online and P2P-init events each ask for another load. Each delivered
 * list either hides the guide and submits the devices, or restores the guide and clears them.
 * onDestroyView unregisters from the bus, pairing with the registration in initView.
 */
package com.calnelor.limore.ui.main.computer;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.QuickAdapterHelper;
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.FragmentComputerBinding;
import com.calnelor.common.base.BaseFragment;
import com.calnelor.limore.bean.DeviceInfo;

import event.DeviceOnlineEvent;
import event.P2pInitSucEvent;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ComputerFragment extends BaseFragment<FragmentComputerBinding, DeviceInfoViewModel> {
    /**
     * LazyThreadSafetyMode.NONE builds the adapter on first read without locking, so first reads
     * must stay on one thread, here the main thread.
     */
    private final Lazy headerAdapter = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> new ComputerHeaderAdapter(this, getMViewModel()));
    private final Lazy guideAdapter = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> new ComputerGuideAdapter(this));
    /**
     * Uses Kotlin's default synchronized lazy mode, unlike the other three fields.
     */
    private final Lazy adapter = LazyKt.lazy(() -> new ComputerListAdapter(getMViewModel()));
    /**
     * Building the helper forces all three adapters to be created. The header is added before the
     * guide, so the guide sits at index 1, which is the index the empty-list branch re-adds it at.
     */
    private final Lazy mHelper = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> new QuickAdapterHelper.Builder(getAdapter()).build()
                    .addBeforeAdapter(getHeaderAdapter())
                    .addBeforeAdapter(getGuideAdapter()));

    public final ComputerListAdapter getAdapter() {
        return (ComputerListAdapter)this.adapter.getValue();
    }

    public final ComputerGuideAdapter getGuideAdapter() {
        return (ComputerGuideAdapter)this.guideAdapter.getValue();
    }

    public final ComputerHeaderAdapter getHeaderAdapter() {
        return (ComputerHeaderAdapter)this.headerAdapter.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_computer;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The check avoids EventBus throwing when the same subscriber registers twice, for example
        // if initView runs again before onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        RecyclerView recyclerView = this.getMDataBinding().recyclerDeviceList;
        Context context = this.requireContext();
        recyclerView.setLayoutManager(new QuickGridLayoutManager(context, 2));
        this.getMDataBinding().recyclerDeviceList.setHasFixedSize(true);
        // The helper's adapter is set rather than the list adapter alone, so the header and guide
        // rows appear above the devices.
        this.getMDataBinding().recyclerDeviceList.setAdapter(this.getMHelper().getAdapter());
        LiveData deviceList = this.getMViewModel().getDeviceList();
        // Without devices the guide is shown right after the header
        Function1<List<DeviceInfo>, Unit> deviceListObserver = list -> {
            // A list of three devices takes this branch: the guide is removed and the three items
            // fill the grid under the header.
            if (list.size() > 0) {
                this.getMHelper().removeAdapter(this.getGuideAdapter());
                this.getAdapter().submitList(list);
            } else {
                // An empty list re-adds the guide and clears the previously submitted devices.
                this.getMHelper().addBeforeAdapter(1, this.getGuideAdapter());
                this.getAdapter().submitList(null);
            }
            return Unit.INSTANCE;
        };

        // Observing with the view lifecycle as owner stops delivery once the view is destroyed.
        deviceList.observe(getViewLifecycleOwner(), o -> deviceListObserver.invoke((List<DeviceInfo>) o));
        // The result comes back through the observer above, not as a return value.
        this.getMViewModel().loadDeviceList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops onDeviceOnline and onP2pInitSuc from reaching the view model
        // after the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    private QuickAdapterHelper getMHelper() {
        return (QuickAdapterHelper)this.mHelper.getValue();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onDeviceOnline(DeviceOnlineEvent event) {
        this.getMViewModel().loadDeviceList();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onP2pInitSuc(P2pInitSucEvent event) {
        LogUtils.dTag("dev_fix", "receive onP2pInitSucEvent");
        this.getMViewModel().loadDeviceList();
    }

}
