/*
 * Settings panel for choosing one of four connect types, the picture scale and keyboard vibration.
 * setupViews, run as the panel's setUp, restores the saved connect type and vibration state from
 * SharedPrefs and the scale from StreamConfig, then wires the listeners. A connect-type click
 * stores its number under LAST_CONNECT_TYPE, re-highlights the four options, posts the number on
 * the default EventBus and notifies a KeyboardActionListener activity. The scale value reaches the
 * activity only when the seek bar is released, and the vibration switch is saved on each toggle.
 */
package app.settings;

import static controller.DrawableResources.*;
import static controller.ViewIds.*;
import static viewmodel.ResourceHelper.getDrawable;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.dialog.MoreSettingDialog;
import app.util.SharedPrefs;
import controller.KeyboardActionListener;
import controller.StreamConfig;
import model.IntCountHolder;

public class ConnectTypePanel extends BasePanel {
    public StreamConfig settings;
    public int connectType;
    public MoreSettingDialog.DismissCallback listener;
    public boolean hideLowDelay;
    // Index 0 is a placeholder so that a stored connect type (1-4) maps directly to its view id.
    public List<Integer> connectTypeIds = new ArrayList<Integer>() {
        {
            add(0);
            add(tv_auto_connect);
            add(tv_picture_connect);
            add(id_low_delay1);
            add(id_low_delay2);
        }
    };

    public ConnectTypePanel(Activity activity, int layoutId, boolean isReady, ViewGroup root, StreamConfig settings, MoreSettingDialog.DismissCallback listener, boolean hideLowDelay) {
        super(activity, layoutId, isReady, root);
        this.settings = settings;
        this.listener = listener;
        this.hideLowDelay = hideLowDelay;
    }

    /**
     * Maps the four option ids to types 1 to 4 and saves the result. Any other id leaves
     * connectType as it was, but still re-highlights and reposts it.
     */
    private void onConnectTypeClicked(View v) {
        if (v.getId() == tv_auto_connect) {
            connectType = 1;
            SharedPrefs.putInt(activityRef.get(), "LAST_CONNECT_TYPE", 1);
        } else if (v.getId() == tv_picture_connect) {
            connectType = 2;
            SharedPrefs.putInt(activityRef.get(), "LAST_CONNECT_TYPE", 2);
        } else if (v.getId() == id_low_delay1) {
            connectType = 3;
            SharedPrefs.putInt(activityRef.get(), "LAST_CONNECT_TYPE", 3);
        } else if (v.getId() == id_low_delay2) {
            connectType = 4;
            SharedPrefs.putInt(activityRef.get(), "LAST_CONNECT_TYPE", 4);
        }
        highlightConnectType(v.getId());
        // The event carries the numeric type from 1 to 4, not the view id.
        EventBus.getDefault().post(new IntCountHolder(connectType));
        if (activityRef.get() instanceof KeyboardActionListener) {
            ((KeyboardActionListener) activityRef.get()).onConnectTypeSelected();
        }
    }

    /**
     * enableVibrate is the one-slot array captured by the switch listener in setupViews, so the
     * current state is kept there. The CompoundButton argument is unused.
     */
    private void onVibratorChanged(boolean[] enableVibrate, CompoundButton compoundButton, boolean b) {
        enableVibrate[0] = b;
        SharedPrefs.putBoolean(activityRef.get(), "keyboard_vibrator_switch", enableVibrate[0]);
    }

    @Override
    public void setUp() {
        setupViews();
    }

    public final void setupViews() {
        // Only the first low-delay option is hidden. It still gets its click listener below, but
        // it cannot be tapped while GONE.
        if (hideLowDelay) {
            findView(id_low_delay1).setVisibility(View.GONE);
        }
        // The stored type must be 1 to 4 because it indexes connectTypeIds, where 0 maps to the
        // placeholder and anything above 4 throws IndexOutOfBoundsException. The default of 1
        // selects tv_auto_connect.
        connectType = SharedPrefs.getInt(activityRef.get(), "LAST_CONNECT_TYPE", 1);
        findView(connectTypeIds.get(connectType)).setBackground(getDrawable(bg_ff2babe8_round12dp));

        View.OnClickListener listener = this::onConnectTypeClicked;
        findView(tv_auto_connect).setOnClickListener(listener);
        findView(tv_picture_connect).setOnClickListener(listener);
        findView(id_low_delay1).setOnClickListener(listener);
        findView(id_low_delay2).setOnClickListener(listener);

        // The seek bar works in steps of 1/20 of the stored value.
        final float[] value = {settings.getAspectRatio()};
        SeekBar seekBar = (SeekBar) findView(id_seekbar);
        // Example: a stored value of 1.5 gives progress 30. The int cast truncates, so 1.04 gives
        // 20, which reads back as 1.0.
        seekBar.setProgress((int) (20 * value[0]));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every move, but the value is sent only once the drag ends, and
                // StreamConfig is not written here.
                value[0] = progress / 20f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The activity is cast without an instanceof check, so this handler requires the
            // activity to implement KeyboardActionListener.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((KeyboardActionListener) activityRef.get()).onScale(value[0]);
            }
        });

        Switch switchVibrator = (Switch) findView(id_switch_vibrator);
        // Vibration defaults to on when nothing has been saved.
        boolean[] enableVibrate = {SharedPrefs.getBoolean(activityRef.get(), "keyboard_vibrator_switch", true)};
        switchVibrator.setChecked(enableVibrate[0]);
        switchVibrator.setOnCheckedChangeListener((compoundButton, b) -> this.onVibratorChanged(enableVibrate, compoundButton, b));
    }

    /**
     * Fills the background of the option whose id is connectViewId and borders the other three.
     * The 0 entry is skipped because it is not a real view id.
     */
    public final void highlightConnectType(int connectViewId) {
        for (int id : connectTypeIds) {
            if (id == 0) {
                continue;
            }
            findView(id).setBackground(getDrawable(id == connectViewId ? bg_ff2babe8_round12dp : border_ff75758a_round1dp));
        }
    }
}
