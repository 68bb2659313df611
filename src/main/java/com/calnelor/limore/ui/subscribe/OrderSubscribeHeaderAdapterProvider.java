/*
 * Supplies a new OrderHeaderAdapter on every invoke call. The charge-record fragment passes its
 * single INSTANCE to a lazy delegate, which creates the header adapter on first access.
 */
package com.calnelor.limore.ui.subscribe;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class OrderSubscribeHeaderAdapterProvider extends Lambda<OrderHeaderAdapter> implements Function0<OrderHeaderAdapter> {
    public static final OrderSubscribeHeaderAdapterProvider INSTANCE;

    public OrderSubscribeHeaderAdapterProvider() {
        super(0);
    }

    static {
        INSTANCE = new OrderSubscribeHeaderAdapterProvider();
    }

    @Override // kotlin.jvm.functions.Function0
    public final OrderHeaderAdapter invoke() {
        return new OrderHeaderAdapter();
    }
}
