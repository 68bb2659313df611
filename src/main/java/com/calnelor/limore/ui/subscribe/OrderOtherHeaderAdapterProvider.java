/*
 * Supplies a new OrderHeaderAdapter on every invoke call. Its single INSTANCE feeds a lazy
 * delegate, so the consume-record fragment creates its header adapter only when first asked.
 */
package com.calnelor.limore.ui.subscribe;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class OrderOtherHeaderAdapterProvider extends Lambda<OrderHeaderAdapter> implements Function0<OrderHeaderAdapter> {
    public static final OrderOtherHeaderAdapterProvider INSTANCE;

    public OrderOtherHeaderAdapterProvider() {
        super(0);
    }

    static {
        INSTANCE = new OrderOtherHeaderAdapterProvider();
    }

    @Override // kotlin.jvm.functions.Function0
    public final OrderHeaderAdapter invoke() {
        return new OrderHeaderAdapter();
    }
}
