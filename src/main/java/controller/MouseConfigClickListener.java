/*
 * Builds a panel of five buttons and turns taps on it into KeyBoardModel.KeyBoardMouseBean
 * objects. createView inflates the panel and registers this object as the click handler of each
 * button. onClick then builds a bean with a fixed position and size, fills in a label string and
 * scanCode according to the tapped button, and passes it to the KeyboardListener.
 */
package controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.cloudgame.http.model.KeyBoardModel;

public class MouseConfigClickListener implements View.OnClickListener {
    public final Context context;
    public final KeyboardListener listener;

    public MouseConfigClickListener(Context applicationContext, KeyboardListener listener) {
        this.context = applicationContext;
        this.listener = listener;
    }

    /**
     * root supplies layout parameters only, since attachToRoot is false, so the caller must add
     * the returned view itself. Clicks reach onClick only after this method has registered the
     * handlers.
     */
    public View createView(ViewGroup root) {
        View view = LayoutInflater.from(context).inflate(Layout.layout_config_mouse_view, root, false);
        view.findViewById(ViewIds.id_left_mouse).setOnClickListener(this);
        view.findViewById(ViewIds.id_right_mouse).setOnClickListener(this);
        view.findViewById(ViewIds.id_middle_wheel).setOnClickListener(this);
        view.findViewById(ViewIds.id_up_wheel).setOnClickListener(this);
        view.findViewById(ViewIds.id_down_wheel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        KeyBoardModel.KeyBoardMouseBean mouseBean = new KeyBoardModel.KeyBoardMouseBean();
        mouseBean.typePress = 0;
        mouseBean.x = 35;
        mouseBean.y = 35;
        mouseBean.width = 58;
        mouseBean.height = 58;
        // An id matching none of the five branches leaves command and scanCode untouched by this
        // method, yet the bean is still delivered.
        int id = v.getId();
        if (id == ViewIds.id_left_mouse) {
            mouseBean.command = context.getString(StringIds.left_button);
            mouseBean.scanCode = 10000;
        } else if (id == ViewIds.id_right_mouse) {
            mouseBean.command = context.getString(StringIds.right_button);
            mouseBean.scanCode = 10001;
        } else if (id == ViewIds.id_middle_wheel) {
            mouseBean.command = context.getString(StringIds.middle_button);
            mouseBean.scanCode = 10004;
        } else if (id == ViewIds.id_up_wheel) {
            mouseBean.command = context.getString(StringIds.roll_up);
            mouseBean.scanCode = 10002;
        } else if (id == ViewIds.id_down_wheel) {
            mouseBean.command = context.getString(StringIds.roll_down);
            mouseBean.scanCode = 10003;
        }
        // A null listener is allowed; the bean is then built and discarded.
        if (listener != null) {
            listener.onKeyBoardData(mouseBean);
        }
    }
}
