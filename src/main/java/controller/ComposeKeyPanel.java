/*
 * Lets the user build one combined key from up to three keyboard or mouse keys. showComposeDialog
 * adds a picker panel and a slot bar to the container. The pickers report each choice back to this
 * object through onKeyBoardData, which appends it to composeBean's paired scanCodeArray and
 * command lists and draws it in the first free slot. A slot counts as taken while its delete icon
 * is visible. Confirm joins the commands into the key's text and passes composeBean to the outer
 * listener. Cancel passes back the bean being edited, if there is one. showComposeDialog must run
 * before any key arrives.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

import java.util.ArrayList;

import cloner.ObjectCloner;

public class ComposeKeyPanel implements KeyboardListener {

    public final Context context;

    public final FrameLayout container;

    public final KeyboardListener listener;
    public final KeyboardConfigHelper configHelper;
    /**
     * Entry i of scanCodeArray pairs with entry i of command, and every add or remove here changes
     * both lists together. The bean starts from initComposeBean's defaults and is replaced by
     * loadBean.
     */
    public KeyBoardModel.KeyBoardTextBean composeBean = new KeyBoardModel.KeyBoardTextBean();
    /**
     * Null while a new compose key is being built. Otherwise it holds the bean passed to loadBean,
     * which is resent unchanged on cancel.
     */
    public KeyBoardModel.KeyBoardTextBean currentBean;

    public TextView keySlot1;
    public TextView keySlot2;
    public TextView keySlot3;

    /**
     * The visibility of each delete icon doubles as slot occupancy: GONE means the slot beside it
     * is free.
     */
    public ImageView deleteSlot1;
    public ImageView deleteSlot2;
    public ImageView deleteSlot3;

    public ComposeKeyPanel(Context context, FrameLayout container, KeyboardConfigHelper helper, KeyboardListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.configHelper = helper;
        initComposeBean();
    }

    public void showComposeDialog(KeyBoardModel.KeyBoardTextBean bean) {
        ViewGroup bottomView = (ViewGroup) LayoutInflater.from(context).inflate(Layout.layout_config_compose_bottom, container, false);
        TextView tv = bottomView.findViewById(ViewIds.id_config_compose_tip);

        ForegroundColorSpan highlightedColorSpan = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        ForegroundColorSpan highlightedColorSpan2 = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        SpannableString spannable = new SpannableString(context.getString(StringIds.config_compose_tip));
        // These offsets need a tip string of at least 18 characters; for a shorter one,
        // SpannableString.setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(highlightedColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(highlightedColorSpan2, 17, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannable);

        // Both pickers get this panel as their listener, so their selections come back to
        // onKeyBoardData instead of going straight to the outer listener.
        KeyboardPanel keyboardPanel = new KeyboardPanel(context, this);
        bottomView.addView(new MouseConfigClickListener(context, this).createView(bottomView));
        bottomView.addView(keyboardPanel.createView(bottomView));
        View view = LayoutInflater.from(context).inflate(Layout.layout_config_compose_top, container, false);
        view.findViewById(ViewIds.id_cancel_add).setOnClickListener(v -> onCancelAdd(bottomView, view, v));
        keySlot1 = view.findViewById(ViewIds.id_compose_key_1);
        keySlot2 = view.findViewById(ViewIds.id_compose_key_2);
        keySlot3 = view.findViewById(ViewIds.id_compose_key_3);
        deleteSlot1 = view.findViewById(ViewIds.id_compose_delete_1);
        deleteSlot2 = view.findViewById(ViewIds.id_compose_delete_2);
        deleteSlot3 = view.findViewById(ViewIds.id_compose_delete_3);
        view.findViewById(ViewIds.id_confirm_add).setOnClickListener(v -> onConfirmAdd(bottomView, view, v));
        // The bottom panel is added before the slot bar, so the slot bar is drawn on top of it.
        container.addView(bottomView);
        container.addView(view);
        // This must follow the slot lookups, because loadBean fills slots through showKeyInSlot.
        loadBean(bean);
    }

    @Override
    public void onHandleData(HandleModel.HandleBaseBean bean) {

    }

    @Override
    public void onKeyBoardData(KeyBoardModel.KeyBoardBaseBean baseBean) {
        // Three is the slot count. A fourth pick is refused with a toast and leaves composeBean
        // unchanged.
        if (composeBean.scanCodeArray.size() == 3) {
            Toast.makeText(context, StringIds.config_compose_max_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (baseBean instanceof KeyBoardModel.KeyBoardTextBean) {
            KeyBoardModel.KeyBoardTextBean bean = (KeyBoardModel.KeyBoardTextBean) baseBean;
            // Only the first code and command of a picked text bean are used. A bean with empty
            // lists throws IndexOutOfBoundsException here.
            composeBean.scanCodeArray.add(bean.scanCodeArray.get(0));
            composeBean.command.add(bean.command.get(0));
            showKeyInSlot(bean.scanCodeArray.get(0), bean.command.get(0));
        } else if (baseBean instanceof KeyBoardModel.KeyBoardMouseBean) {
            KeyBoardModel.KeyBoardMouseBean bean = (KeyBoardModel.KeyBoardMouseBean) baseBean;
            composeBean.scanCodeArray.add(bean.scanCode);
            composeBean.command.add(bean.command);
            showKeyInSlot(bean.scanCode, bean.command);
        }
    }

    public final void initComposeBean() {
        // A new compose key gets placement 35,35, size 58 by 58 and fresh empty lists.
        composeBean.x = 35;
        composeBean.y = 35;
        composeBean.width = 58;
        composeBean.height = 58;
        composeBean.typePress = 0;
        composeBean.scanCodeArray = new ArrayList<>();
        composeBean.command = new ArrayList<>();
    }

    public final void showKeyInSlot(int scanCode, String command) {
        // The slot is null when all three are taken, in which case nothing is drawn.
        TextView view = findFreeSlot(scanCode, command);
        if (view == null) return;
        view.setText("");
        // 80, 82, 79 and 81 are the codes KeyCodeMapper gives the left, up, right and down DPAD
        // keys. Codes 10000 to 10004 each get their own icon. Any other code shows the plain key
        // background with its command as the label.
        if (scanCode == 80) {
            view.setBackgroundResource(Drawable2.config_keyboard_left_normal);
        } else if (scanCode == 82) {
            view.setBackgroundResource(Drawable2.config_keyboard_up_normal);
        } else if (scanCode == 79) {
            view.setBackgroundResource(Drawable2.config_keyboard_right_normal);
        } else if (scanCode == 81) {
            view.setBackgroundResource(Drawable2.config_keyboard_down_normal);
        } else if (scanCode == 10000) {
            view.setBackgroundResource(Drawable2.icon_normal_left_mouse);
        } else if (scanCode == 10001) {
            view.setBackgroundResource(Drawable2.icon_normal_right_mouse);
        } else if (scanCode == 10002) {
            view.setBackgroundResource(Drawable2.icon_config_wheel_up);
        } else if (scanCode == 10003) {
            view.setBackgroundResource(Drawable2.icon_config_wheel_down);
        } else if (scanCode == 10004) {
            view.setBackgroundResource(Drawable2.icon_config_wheel_middle);
        } else {
            view.setBackgroundResource(Drawable2.normal_keyboard_background);
            view.setText(command);
        }
    }

    /**
     * Checks slots 1, 2 and 3 in order and takes the first whose delete icon is GONE, showing that
     * icon to mark the slot taken. The delete listener captures this key's scanCode and command,
     * so tapping it removes that exact pair even if other slots changed in the meantime.
     */
    public final TextView findFreeSlot(int scanCode, String command) {
        if (deleteSlot1.getVisibility() == View.GONE) {
            deleteSlot1.setVisibility(View.VISIBLE);
            deleteSlot1.setOnClickListener(v -> onDeleteSlot1(scanCode, command, v));
            return keySlot1;
        } else if (deleteSlot2.getVisibility() == View.GONE) {
            deleteSlot2.setVisibility(View.VISIBLE);
            deleteSlot2.setOnClickListener(v -> onDeleteSlot2(scanCode, command, v));
            return keySlot2;
        } else if (deleteSlot3.getVisibility() == View.GONE) {
            deleteSlot3.setVisibility(View.VISIBLE);
            deleteSlot3.setOnClickListener(v -> onDeleteSlot3(scanCode, command, v));
            return keySlot3;
        } else {
            return null;
        }
    }

    /**
     * Because scanCode is an Integer, List.remove(Object) is chosen and removes the first equal
     * value. With an int it would remove by index instead: for [80, 44], removing 44 would throw
     * rather than leave [80]. command.remove likewise drops the first equal string.
     */
    public final void clearSlot(ImageView deleteBtn, TextView keySlot, Integer scanCode, String command) {
        deleteBtn.setVisibility(View.GONE);
        keySlot.setBackgroundResource(Drawable2.normal_keyboard_background);
        keySlot.setText("");
        composeBean.scanCodeArray.remove(scanCode);
        composeBean.command.remove(command);
    }

    /**
     * The commands are joined with "+" and no trailing separator. ["a", "b", "c"] gives "a+b+c", a
     * single command gives just that command, and an empty list gives "".
     */
    private void onConfirmAdd(ViewGroup bottomView, View view, View v) {
        container.removeView(bottomView);
        container.removeView(view);
        configHelper.dismissConfig();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < composeBean.command.size(); i++) {
            builder.append(composeBean.command.get(i));
            if (i == composeBean.command.size() - 1) continue;
            builder.append("+");
        }
        composeBean.text = builder.toString();
        listener.onKeyBoardData(composeBean);
    }

    /**
     * Edits on composeBean are dropped. Only an existing bean is resent, so cancelling a new key
     * sends nothing.
     */
    private void onCancelAdd(ViewGroup bottomView, View view, View v) {
        container.removeView(bottomView);
        container.removeView(view);
        configHelper.dismissConfig();
        if (currentBean != null) {
            listener.onKeyBoardData(currentBean);
        }
    }

    /**
     * A null bean means a new key, and the defaults are kept. Otherwise composeBean becomes
     * ObjectCloner's result for the bean, while currentBean keeps the passed reference. Each saved
     * pair is then drawn into the slots in list order.
     */
    public final void loadBean(KeyBoardModel.KeyBoardTextBean bean) {
        if (bean == null) return;
        currentBean = bean;
        composeBean = ObjectCloner.INSTANCE.cloneObj(bean);
        for (int i = 0; i < composeBean.scanCodeArray.size(); i++) {
            showKeyInSlot(composeBean.scanCodeArray.get(i), composeBean.command.get(i));
        }
    }

    private void onDeleteSlot1(int scanCode, String command, View v) {
        clearSlot(deleteSlot1, keySlot1, scanCode, command);
    }

    private void onDeleteSlot2(int scanCode, String command, View v) {
        clearSlot(deleteSlot2, keySlot2, scanCode, command);
    }

    private void onDeleteSlot3(int scanCode, String command, View v) {
        clearSlot(deleteSlot3, keySlot3, scanCode, command);
    }
}
