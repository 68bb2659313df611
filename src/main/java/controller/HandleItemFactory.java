/*
 * Builds the palette of gamepad controls a user can add. Each button tap becomes a new HandleModel
 * bean with a default size and the fixed start point 34, 34, and the bean is handed to the
 * KeyboardListener. createView inflates one of two layouts and wires its buttons to this factory's
 * onClick. onClick maps the tapped id to addKey, addRocker or addDirection.
 */
package controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.cloudgame.http.model.HandleModel;

public class HandleItemFactory implements View.OnClickListener {
    public final Context context;
    public final KeyboardListener listener;

    public HandleItemFactory(Context context, KeyboardListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Type 1 gives the layout that also has both sticks and the arrow pad; any other value gives
     * the compose layout. Both layouts must hold the twelve ids wired below, or findViewById
     * returns null.
     */
    public View createView(ViewGroup parent, int type) {
        View view;
        if (type == 1) {
            view = LayoutInflater.from(context).inflate(Layout.layout_config_handle_normal_view, parent, false);
            view.findViewById(ViewIds.id_l).setOnClickListener(this);
            view.findViewById(ViewIds.id_r).setOnClickListener(this);
            view.findViewById(ViewIds.id_arrow).setOnClickListener(this);
        } else {
            view = LayoutInflater.from(context).inflate(Layout.layout_config_handle_compose_view, parent, false);
        }
        view.findViewById(ViewIds.id_lt).setOnClickListener(this);
        view.findViewById(ViewIds.id_lb).setOnClickListener(this);
        view.findViewById(ViewIds.id_rb).setOnClickListener(this);
        view.findViewById(ViewIds.id_rt).setOnClickListener(this);
        view.findViewById(ViewIds.id_ls).setOnClickListener(this);
        view.findViewById(ViewIds.id_rs).setOnClickListener(this);
        view.findViewById(ViewIds.id_pause).setOnClickListener(this);
        view.findViewById(ViewIds.id_start).setOnClickListener(this);
        view.findViewById(ViewIds.id_x).setOnClickListener(this);
        view.findViewById(ViewIds.id_y).setOnClickListener(this);
        view.findViewById(ViewIds.id_a).setOnClickListener(this);
        view.findViewById(ViewIds.id_b).setOnClickListener(this);
        return view;
    }

    /**
     * The key is square, with its side taken as the smaller of width and height; for example, 57
     * and 43 would give 43. If no listener is set, the new key is dropped without notice.
     */
    public final void addKey(String text, String textSize, int keycode, int keyHeight, int keyWidth) {
        HandleModel.KeyBean keyBean = new HandleModel.KeyBean();
        keyBean.text = text;
        // The label also serves as the only property entry.
        keyBean.propertyArray = new String[]{text};
        keyBean.textSize = textSize;
        keyBean.scanCodeArray = new int[]{keycode};
        keyBean.height = keyWidth > keyHeight ? keyHeight : keyWidth;
        keyBean.width = keyWidth > keyHeight ? keyHeight : keyWidth;
        keyBean.x = 34;
        keyBean.y = 34;
        if (null != listener) {
            listener.onHandleData(keyBean);
        }
    }

    /**
     * Sticks are 112 square and carry their key name as their only property.
     */
    public final void addRocker(String rockerKey) {
        HandleModel.HandleBaseBean handleBean = new HandleModel.RockerBean();
        handleBean.propertyArray = new String[]{rockerKey};
        handleBean.height = 112;
        handleBean.width = 112;
        handleBean.x = 34;
        handleBean.y = 34;
        if (null != listener) {
            listener.onHandleData(handleBean);
        }
    }

    public final void addDirection() {
        HandleModel.HandleBaseBean handleBean = new HandleModel.DirectionBean();
        handleBean.propertyArray = new String[]{"Direction"};
        // A 100 square pad shows as progress 34 on HandleDirectionView's size seek bar.
        handleBean.height = 100;
        handleBean.width = 100;
        handleBean.x = 34;
        handleBean.y = 34;
        if (null != listener) {
            listener.onHandleData(handleBean);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Shoulder and face keys are 57 square, and stick clicks and Pause/Start are 43. Face
        // letters use the larger 20f text, and scan codes are passed on as given.
        if (vId == ViewIds.id_lt) {
            addKey("LT", "12f", 0x1111, 57, 57);
        } else if (vId == ViewIds.id_lb) {
            addKey("LB", "12f", 0x0100, 57, 57);
        } else if (vId == ViewIds.id_rb) {
            addKey("RB", "12f", 0x0200, 57, 57);
        } else if (vId == ViewIds.id_rt) {
            addKey("RT", "12f", 0x2222, 57, 57);
        } else if (vId == ViewIds.id_ls) {
            addKey("LS", "12f", 0x0040, 43, 43);
        } else if (vId == ViewIds.id_rs) {
            addKey("RS", "12f", 0x0080, 43, 43);
        } else if (vId == ViewIds.id_pause) {
            addKey("Pause", "12f", 0x0020, 43, 43);
        } else if (vId == ViewIds.id_start) {
            addKey("Start", "12f", 0x0010, 43, 43);
        } else if (vId == ViewIds.id_x) {
            addKey("X", "20f", 0x4000, 57, 57);
        } else if (vId == ViewIds.id_y) {
            addKey("Y", "20f", -0x8000, 57, 57);
        } else if (vId == ViewIds.id_a) {
            addKey("A", "20f", 0x1000, 57, 57);
        } else if (vId == ViewIds.id_b) {
            addKey("B", "20f", 0x2000, 57, 57);
        } else if (vId == ViewIds.id_l) {
            addRocker("rocker_l");
        } else if (vId == ViewIds.id_r) {
            addRocker("rocker_r");
        } else if (vId == ViewIds.id_arrow) {
            addDirection();
        }
    }
}
