/*
 * Title bar that inflates the main title layout into itself and gives two of its views debounced
 * click handlers. The search area opens game search, and the game-time icon sends a purchase
 * report and then opens the coin list.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.raldavik.limore.R;

import app.ui.ClickUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TopSearchBar extends LinearLayout {

    public TopSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // With this as root, the layout is attached and the bar itself is returned, so the lookups
        // below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_title, this);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.\u2026.layout_main_title, this)");

        final View searchView = view.findViewById(R.id.layout_search);
        Intrinsics.checkNotNullExpressionValue(searchView, "view.findViewById<Linear\u2026yout>(R.id.layout_search)");
        ClickUtils.setDebouncedClickListener(searchView, new SearchNavigator(context));

        final View gameTimeView = view.findViewById(R.id.iv_game_time);
        Intrinsics.checkNotNullExpressionValue(gameTimeView, "view.findViewById<ImageView>(R.id.iv_game_time)");
        ClickUtils.setDebouncedClickListener(gameTimeView, new CoinListNavigator(context));
    }

}
