/*
 * Opens editing panels for a control layout: a compose editor for a text key, and a bottom dialog
 * whose body depends on a numeric type. It holds the context, the root FrameLayout, the
 * KeyBoardController and a KeyboardListener, and passes the context and listener to each panel it
 * builds. Opening the compose editor hides the controller, and dismissConfig shows it again.
 */
package controller;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.DialogHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.gameplay.KeyBoardController;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

public class KeyboardConfigHelper {
    public final Context context;
    public final FrameLayout rootLayout;
    public final KeyBoardController listener;
    public final KeyboardListener configModel;


    public KeyboardConfigHelper(Context context, FrameLayout rootLayout, KeyBoardController listener, KeyboardListener configModel) {
        this.context = context;
        this.rootLayout = rootLayout;
        this.listener = listener;
        this.configModel = configModel;
    }

    public void showKeyTextEditor(KeyBoardModel.KeyBoardTextBean key) {
        // The compose panel also receives the root layout and this helper. The controller is
        // hidden only after showComposeDialog returns.
        new ComposeKeyPanel(context, rootLayout, this,configModel).showComposeDialog(key);
        listener.hide(true);
    }


    public void showAddPanel(int systemId) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated with no parent, so the content view built below is attached only when addView
        // runs.
        ViewGroup panelRoot = (ViewGroup) inflater.inflate(Layout.layout_config_keyboard_bottom, null);
        TextView tvTip = panelRoot.findViewById(ViewIds.id_config_keyboard_add_tip);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        String tipText = context.getString(StringIds.config_keyboard_add_tip);
        SpannableString spannable = new SpannableString(tipText);
        tvTip.setText(spannable);
        ViewGroup.LayoutParams params = null;
        View contentView = null;
        // Type 1 keeps whatever params the keyboard panel's view already carries. Types 2 and 3
        // reuse their view's params but fix the height at 156 dp, converted to pixels.
        switch (systemId) {
            case 1:
                contentView = new KeyboardPanel(context,configModel).createView(panelRoot);
                params = contentView.getLayoutParams();
                break;
            case 2:
                contentView = new MouseConfigClickListener(context,configModel).createView(panelRoot);
                params = contentView.getLayoutParams();
                params.height = SizeUtils.dp2px(156.0f);
                break;
            case 3:
                contentView = new RockerConfigClickListener(context,configModel).createView(panelRoot);
                params = contentView.getLayoutParams();
                params.height = SizeUtils.dp2px(156.0f);
                break;
        }
        // A systemId outside 1 to 3 ends here: the inflated panel is dropped and no dialog is
        // shown.
        if (contentView == null) {
            return;
        }
        panelRoot.addView(contentView, params);
        DialogHelper.showBottomDialog(panelRoot).show();
    }

    /**
     * Undoes the hide done in showKeyTextEditor by showing the controller again.
     */
    public void dismissConfig() {
        listener.show();
    }
}
