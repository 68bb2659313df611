/*
 * Click handler that sends a purchase report with trigger event 401 and click source "top", then
 * opens the coin list screen from the context it was built with. As a Kotlin Function1, the
 * generic invoke casts its argument to View and returns Unit.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnelor.limore.bean.PurchaseReportReq;
import com.calnelor.limore.ui.subscribe.CoinListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import purchase.EventLogManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CoinListNavigator extends Lambda implements Function1 {
   public final Context context;

   @Override
   public Object invoke(Object o) {
      invoke((View) o);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      // A null View throws here, before any report is built or sent.
      Intrinsics.checkNotNullParameter(it, "it");
      PurchaseReportReq req = new PurchaseReportReq();
      req.setTrigger_event(401);
      req.setClick_source("top");
      EventLogManager.Companion.getInstance().sendReport(req);
      context.startActivity(new Intent(context, CoinListActivity.class));
   }

   public CoinListNavigator(Context context) {
      super(1);
      this.context = context;
   }
}
