/*
 * Supplies a new ConsumeRecordAdapter on every invoke call. The shared INSTANCE is handed to a
 * lazy delegate, so the fragment builds its records adapter on first use.
 */
package com.calnelor.limore.ui.subscribe;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ConsumeRecordAdapterProvider extends Lambda<ConsumeRecordAdapter> implements Function0<ConsumeRecordAdapter> {
    public static final ConsumeRecordAdapterProvider INSTANCE;

    public ConsumeRecordAdapterProvider() {
        super(0);
    }

    static {
        INSTANCE = new ConsumeRecordAdapterProvider();
    }

    @Override // kotlin.jvm.functions.Function0
    public final ConsumeRecordAdapter invoke() {
        return new ConsumeRecordAdapter();
    }
}
