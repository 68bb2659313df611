/*
 * Runs BaseApplication's startup first, then puts a P2pCallbackRelay into BaseGamePlayActivity's
 * static p2pConnectCallback on every process start.
 */
package com.calnelor.limore

import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity
import com.calnelor.common.base.BaseApplication
import com.calnelor.limore.manager.P2pCallbackRelay

/**
 * The application that the manifest names: BaseApplication's start, then the game-play screen
 * gets the relay of its start and end to the P2P agent.
 */
class LimoreApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Set in Application.onCreate, before any activity is created, so every game-play screen
        // finds it.
        BaseGamePlayActivity.p2pConnectCallback = P2pCallbackRelay()
    }
}
