package com.calnelor.limore.ui.setting;

import android.view.View;

import account.UserManager;

import runtime.KotlinChecks;
import runtime.LambdaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogoutClickHandler extends LambdaBase implements Function1 {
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
        KotlinChecks.checkNotNullParameter(view, "it");
        UserManager.INSTANCE.logout();
    }
}
