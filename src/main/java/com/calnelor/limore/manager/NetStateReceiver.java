/*
 * Reacts to a broadcast by asking the P2P creator to report network interfaces on the main thread,
 * then reconnecting the live socket if a user is logged in.
 */
package com.calnelor.limore.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import executor.MainThreadExecutor;

import account.UserManager;

import api.LiveSocketManager;

/**
 * 网络状态监听广播
 */
public final class NetStateReceiver extends BroadcastReceiver {


   @Override
   public void onReceive(Context context, Intent intent) {
      // 触发网络信息修改
      MainThreadExecutor.execute(() -> NetStateReceiver.notifyNetChange());

      // When no user is logged in, no socket connection is attempted.
      if (UserManager.INSTANCE.isLoggedIn()) {
         LiveSocketManager.Companion.connect();
      }

   }


   public static final void notifyNetChange() {
      P2pProcessManager.Companion.getCreator().reportInterfaces();
   }

}
