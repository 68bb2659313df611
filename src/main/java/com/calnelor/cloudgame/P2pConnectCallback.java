/*
 * A two-method callback; BaseGamePlayActivity keeps one in its static p2pConnectCallback.
 */
package com.calnelor.cloudgame;

/**
 * What the P2P agent's callbacks are relayed to.
 */
public interface P2pConnectCallback {
    void done(String deviceID, String reason);

    void handleEventInAc();
}
