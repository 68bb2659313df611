/*
 * Stateless shared factory whose invoke builds a new SearchGameAdapter on each call; it is the
 * lazy initializer for the search results adapter.
 */
package com.calnelor.limore.ui.main.search;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class GameAdapterFactory extends Lambda<SearchGameAdapter> implements Function0<SearchGameAdapter> {
    public static final GameAdapterFactory INSTANCE = new GameAdapterFactory();

    public GameAdapterFactory() {
        super(0);
    }

    @Override
    public final SearchGameAdapter invoke() {
        return new SearchGameAdapter();
    }
}
