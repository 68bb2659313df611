/*
 * Click handler that opens the game search screen from the context it was built with. The generic
 * invoke casts its argument to View, so any other argument type throws ClassCastException, and it
 * returns Unit as Kotlin's Function1 expects.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnelor.limore.ui.main.search.SearchGameActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchNavigator extends Lambda implements Function1 {
   public final Context context;

   @Override
   public Object invoke(Object o) {
      invoke((View) o);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      context.startActivity(new Intent(context, SearchGameActivity.class));
   }

   public SearchNavigator(Context context) {
      super(1);
      this.context = context;
   }
}
