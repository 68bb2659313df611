/*
 * Supplies a new RechargeRecordAdapter on every invoke call. The charge-record fragment passes its
 * single INSTANCE to a lazy delegate, so the records adapter is created when first asked for.
 */
package com.calnelor.limore.ui.subscribe;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RechargeRecordAdapterProvider extends Lambda<RechargeRecordAdapter> implements Function0<RechargeRecordAdapter> {
    public static final RechargeRecordAdapterProvider INSTANCE;

    public RechargeRecordAdapterProvider() {
        super(0);
    }

    static {
        INSTANCE = new RechargeRecordAdapterProvider();
    }

    @Override // kotlin.jvm.functions.Function0
    public final RechargeRecordAdapter invoke() {
        return new RechargeRecordAdapter();
    }
}
