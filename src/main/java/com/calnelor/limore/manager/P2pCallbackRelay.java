/*
 * Forwards callbacks from the cloud-game P2P connect layer to the P2P process manager's creator,
 * and rejects null arguments before passing them on.
 */
package com.calnelor.limore.manager;

import com.calnelor.cloudgame.P2pConnectCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * 中继p2p连接的回调
 */

public final class P2pCallbackRelay implements P2pConnectCallback {

    @Override
    public void done(String deviceID, String reason) {
        Intrinsics.checkNotNullParameter(deviceID, "deviceID");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // Both parameters were checked as non-null above, so doneAgent never receives null here.
        P2pProcessManager.Companion.getCreator().doneAgent(deviceID, reason);
    }

    @Override
    public void handleEventInAc() {
        P2pProcessManager.Companion.getCreator().showHpcToasts();
    }

}
