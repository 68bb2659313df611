/*
 * Shows one tab of saved controller layouts and passes every action from its MyControllerAdapter
 * to the game-play activity that hosts it. The tab's mode travels in the fragment arguments. It is
 * read when the view is created and then handed to the adapter, and to the host with each
 * selection or edit.
 */
package com.calnelor.cloudgame.gameplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calnelor.cloudgame.BaseFragment;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import controller.Layout;
import controller.MyControllerAdapter;

/**
 * One tab of the game screen's "my controllers" panel (mode 0 official, 1 mine, 2 collected): the
 * saved keyboard and gamepad layouts, which the screen picks, edits, uses or adds to.
 */
public class MyControllerFragment extends BaseFragment {
    public int mode;
    public MyControllerAdapter adapter;

    /**
     * The mode is kept in the arguments, so a recreated fragment still has it.
     */
    public static MyControllerFragment newInstance(int mode) {
        MyControllerFragment fragment = new MyControllerFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments or no key, the tab works as mode 1.
        mode = getArguments() == null ? 1 : getArguments().getInt("mode", 1);
        View view = inflater.inflate(Layout.refresh_recyclerview, container, false);
        adapter = new MyControllerAdapter(this, mode);
        adapter.attach(view);
        return view;
    }

    public BaseGamePlayActivity host() {
        // Throws when the fragment is detached or the activity is not a BaseGamePlayActivity.
        return (BaseGamePlayActivity) requireActivity();
    }

    /** The picked row (null once it is deleted) becomes the menu's layout to edit. */
    public void onSelectedItem(MyControllerBean item) {
        host().onControllerSelected(item, mode);
    }

    /** True when the layout is in use on screen; such a layout can't be deleted. */
    public boolean isControllerInUse(int controllerId) {
        return host().controllerPanel.isIndexSelected(controllerId);
    }

    public void addController() {
        host().createController();
    }

    public void editController(MyControllerBean item, int slot) {
        host().switchController(item, slot);
    }

    public void editController(MyControllerBean item) {
        // Uses this tab's mode as the slot.
        editController(item, mode);
    }
}
