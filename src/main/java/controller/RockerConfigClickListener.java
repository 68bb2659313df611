/*
 * Inflates a two-button panel and makes this object the click handler of both buttons. On a tap it
 * sends a KeyBoardModel.KeyBoardRockerBean with fixed position, size and rockerType 2 to the
 * KeyboardListener.
 */
package controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.cloudgame.http.model.KeyBoardModel;

public class RockerConfigClickListener implements View.OnClickListener {
    public final Context context;
    public final KeyboardListener listener;

    public RockerConfigClickListener(Context applicationContext, KeyboardListener listener) {
        this.context = applicationContext;
        this.listener = listener;
    }

    /**
     * attachToRoot is false, so the caller adds the returned view.
     */
    public View createView(ViewGroup root) {
        View view = LayoutInflater.from(context).inflate(Layout.layout_config_rocker_view, root, false);
        view.findViewById(ViewIds.id_keyboard_rocker).setOnClickListener(this);
        view.findViewById(ViewIds.id_direction_rocker).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        KeyBoardModel.KeyBoardRockerBean rockerBean = new KeyBoardModel.KeyBoardRockerBean();
        rockerBean.x = 100;
        rockerBean.y = 100;
        rockerBean.width = 102;
        rockerBean.height = 102;
        rockerBean.rockerType = 2;
        // directionType is 0 for id_keyboard_rocker and 1 for id_direction_rocker. Any other id
        // leaves it unset by this method.
        int id = v.getId();
        if (id == ViewIds.id_keyboard_rocker) {
            rockerBean.directionType = 0;
        } else if (id == ViewIds.id_direction_rocker) {
            rockerBean.directionType = 1;
        }
        // With no listener the new bean is dropped.
        if (listener != null) {
            listener.onKeyBoardData(rockerBean);
        }
    }
}
