/*
 * Shows the add-key step for one kind of key. For type 1, it fills a bottom layout with a
 * highlighted tip and a view from HandleItemFactory, then shows it through
 * DialogHelper.showBottomDialog. For type 2, it opens a ComposeConfigPanel over the container
 * instead and shows no tip. Any other type shows nothing.
 */
package controller;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.DialogHelper;

import com.calnelor.cloudgame.gameplay.GameControlOverlay;

public class KeyAddTipDialog {

    public final Context context;

    public final GameControlOverlay gameOverlay;

    public final FrameLayout container;

    public final KeyboardListener listener;

    public KeyAddTipDialog(Context context, GameControlOverlay gameOverlay, FrameLayout container, KeyboardListener listener) {
        this.context = context;
        this.gameOverlay = gameOverlay;
        this.container = container;
        this.listener = listener;
    }

    public void showAddTip(int type) {
        // Inflated without a parent, so the layout root's own layout_ attributes are not applied.
        ViewGroup dialogView = (ViewGroup) LayoutInflater.from(this.context).inflate(Layout.layout_config_handle_bottom, null);
        TextView tv = dialogView.findViewById(ViewIds.id_config_handle_add_tip);

        ForegroundColorSpan highlightedColorSpan = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        ForegroundColorSpan highlightedColorSpan2 = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        ForegroundColorSpan highlightedColorSpan3 = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        SpannableString spannable = new SpannableString(context.getString(StringIds.config_keyboard_add_tip));
        // The spans reach index 21, so the tip string must have at least 21 characters or setSpan
        // throws IndexOutOfBoundsException.
        spannable.setSpan(highlightedColorSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(highlightedColorSpan2, 9, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(highlightedColorSpan3, 16, 21, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannable);

        View cloneView = null;
        ViewGroup.LayoutParams layoutParams = null;
        switch (type) {
            case 1:
                HandleItemFactory factory = new HandleItemFactory(this.context, this.listener);
                cloneView = factory.createView(dialogView, 1);
                // The params the created view already holds are reused when it is added to
                // dialogView.
                layoutParams = cloneView.getLayoutParams();
                break;
            case 2:
                ComposeConfigPanel composePanel = new ComposeConfigPanel(this.context, this.container);
                composePanel.showComposePanel();
                return;
        }
        // Reached with null for any type other than 1 and 2.
        if (cloneView == null) {
            return;
        }
        dialogView.addView(cloneView, layoutParams);
        DialogHelper.showBottomDialog(dialogView).show();
    }

}
