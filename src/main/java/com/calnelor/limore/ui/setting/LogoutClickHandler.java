/*
 * Shared, stateless click handler for the settings logout text. The generic invoke casts its
 * argument to View, a null view is rejected with an exception, and the handler then calls
 * UserManager.logout and returns Unit.
 */
package com.calnelor.limore.ui.setting;

import android.view.View;

import account.UserManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogoutClickHandler extends Lambda implements Function1 {
    public static final LogoutClickHandler INSTANCE = new LogoutClickHandler();

    public LogoutClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        UserManager.INSTANCE.logout();
    }
}
