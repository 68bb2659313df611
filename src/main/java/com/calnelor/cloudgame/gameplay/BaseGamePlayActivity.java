/*
 * Ties the game screen's parts together in onCreate and keeps them in public fields.
 * ControllerPanel draws the current layout into gameContainer and the two editors change it; their
 * save, reset and leave actions come back here as number codes and are passed on to
 * ControllerPanel. The "my controllers" panel is inflated once, then added to or removed from
 * rootView, and choosing a layout stops the shown ones before the new one loads. Visibility and
 * alpha changes act on every gameContainer child except the capture surface view. EventBus
 * registration and the static gameRunning flag span onCreate to onDestroy.
 */
package com.calnelor.cloudgame.gameplay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calnelor.cloudgame.P2pConnectCallback;
import com.calnelor.cloudgame.http.bean.MyControllerBean;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;
import com.calnelor.cloudgame.widget.handlerocker.HandleRockerView;
import com.calnelor.limore.ui.subscribe.CoinListActivity;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;
import com.raldavik.limore.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog.UploadKeyboardDialog;
import app.network3.ApiError;
import app.util.SharedPrefs;
import controller.ControlListener;
import controller.GamePlayMenu;
import controller.KeyboardActionListener;
import controller.KeyboardController;
import controller.KeyboardListener;
import controller.Layout;
import controller.ShiftStateListener;
import controller.StreamConfig;
import controller.TouchCallback;
import controller.ViewIds;
import model.ChargeEvent;
import model.CloseConnectEvent;

/**
 * The game-play screen's overlay: the stream view in a container (id_keyboard_root) that also holds
 * the on-screen gamepad or keyboard and mouse keys (ControllerPanel), their two editors
 * (KeyBoardController for keyboard layouts, GameControlOverlay for gamepad layouts), the "my
 * controllers" panel, the on-screen text keyboard and the floating menu. What the controls send
 * goes to the stream through the subclass (GamePlayActivity).
 */
public abstract class BaseGamePlayActivity extends AppCompatActivity implements ShiftStateListener,
        KeyboardActionListener, TouchCallback, ControlListener, KeyboardListener, HandleRockerView {
    /** A game screen is open (the P2P agent shows its notices only then). */
    public static boolean gameRunning = false;
    /** Where the game's start and end go to the P2P link (the program sets it at its start). */
    public static P2pConnectCallback p2pConnectCallback;

    /**
     * Handed to both editors, the text keyboard and the menu; the controller list panel is added
     * to it and removed from it.
     */
    public FrameLayout rootView;
    /**
     * Holds the capture surface together with the controls' views. Its non-surface children are
     * what the visibility and alpha code walks through.
     */
    public RelativeLayout gameContainer;
    public YokaCaptureGLSurfaceView surfaceView;
    public StreamConfig streamConfig;
    /**
     * Created with the activity, so it exists before onCreate. It is wired by attachView and
     * initialize in onCreate and paired with detachView in onDestroy.
     */
    public final ControllerPanel controllerPanel = new ControllerPanel();
    public KeyBoardController keyBoardController;
    public GameControlOverlay gameControlOverlay;
    public KeyboardController keyboardController;
    public TextView keyboardToggle;
    public GamePlayMenu gamePlayMenu;
    public View controllerListPanel;
    /**
     * Last state set by onOverlayVisibility. restoreKeyboardVisibility applies it again, so views
     * added later match it.
     */
    public boolean overlaysVisible = true;
    /** Which kind of layout the "my controllers" panel adds: a gamepad, or keyboard and mouse. */
    public boolean creatingHandle = false;

    /** The stream view's session: the settings the menu edits. */
    public abstract StreamConfig createStreamConfig();

    /**
     * Order matters here. The three views must be found and streamConfig created before
     * ControllerPanel.initialize takes gameContainer and streamConfig, and before the menu binds
     * the session; otherwise they would receive null. gameRunning turns true only after everything
     * is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_play);
        rootView = findViewById(ViewIds.id_root_view);
        gameContainer = findViewById(ViewIds.id_keyboard_root);
        surfaceView = findViewById(ViewIds.surface_view);
        // Created once per onCreate. The menu and ControllerPanel hold the same object, so a
        // setting the menu edits is what the panel reads.
        streamConfig = createStreamConfig();

        controllerPanel.attachView(this);
        controllerPanel.initialize(this, this, this, gameContainer, this, streamConfig);
        keyBoardController = new KeyBoardController(this, rootView, this);
        keyBoardController.initViews();
        // Top-bar codes from the keyboard editor go to onKeyboardConfigAction. The gamepad
        // editor's codes go to onHandleConfigAction, and its save opens the same naming dialog
        // with handle set to true.
        keyBoardController.setActionListener(this::onKeyboardConfigAction);
        gameControlOverlay = new GameControlOverlay(this, rootView, this);
        gameControlOverlay.configPanel.setActionListener(this::onHandleConfigAction);
        gameControlOverlay.configPanel.setSaveListener(() -> showSaveDialog(true));

        keyboardToggle = findViewById(ViewIds.id_keyboard);
        LinearLayout bottomBar = findViewById(ViewIds.id_layout_bottom);
        keyboardController = new KeyboardController(this, rootView, keyboardToggle, bottomBar);
        // initPanels must run before the toggle gets its click handler, because toggleTextKeyboard
        // reads the letter panel's root view.
        keyboardController.initPanels();
        keyboardToggle.setOnClickListener(v -> toggleTextKeyboard());

        gamePlayMenu = new GamePlayMenu(this, rootView);
        gamePlayMenu.bindSession(streamConfig, 2);
        // Registered near the end, so the event handlers below can run only once every field they
        // use is set.
        EventBus.getDefault().register(this);
        gameRunning = true;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so EventBus keeps no reference to the destroyed
        // activity.
        gameRunning = false;
        EventBus.getDefault().unregister(this);
        controllerPanel.detachView();
        super.onDestroy();
    }

    /**
     * MAIN thread mode lets any thread post the event while the toast and finish still run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseConnect(CloseConnectEvent event) {
        Toast.makeText(this, event.content, Toast.LENGTH_LONG).show();
        finish();
    }

    /** The menu's charge button: the coin list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCharge(ChargeEvent event) {
        // Opens the coin list on top of the game; this activity is not finished and stays on the
        // back stack.
        startActivity(new Intent(this, CoinListActivity.class));
    }

    // ---- the on-screen text keyboard ----

    public final void toggleTextKeyboard() {
        // Only a VISIBLE root view of the letter panel counts as open; INVISIBLE or GONE counts as
        // closed, and the click expands it.
        if (keyboardController.letterPanel.getRootView().getVisibility() == View.VISIBLE) {
            keyboardController.collapse();
        } else {
            keyboardController.expand();
        }
    }

    /** The menu's keyboard button: the toggle shows, and the text keyboard opens. */
    @Override
    public void onOpenKeyboard() {
        keyboardToggle.setVisibility(View.VISIBLE);
        keyboardController.expand();
    }

    // ---- the controls on screen ----

    /** 0 shows the on-screen controls, 8 hides them; the stream view always stays. */
    @Override
    public void onOverlayVisibility(int visibility) {
        // Only exactly VISIBLE (0) counts as shown: INVISIBLE (4) hides the controls as GONE, just
        // as 8 does.
        overlaysVisible = visibility == View.VISIBLE;
        restoreKeyboardVisibility();
    }

    public void restoreKeyboardVisibility() {
        // Children are walked by index, and the surface is skipped by type, so any number of added
        // controls is covered. For example, with overlaysVisible false, a container of the surface
        // plus three controls ends with only the surface showing.
        for (int i = 0; i < gameContainer.getChildCount(); i++) {
            View child = gameContainer.getChildAt(i);
            if (!(child instanceof YokaCaptureGLSurfaceView)) {
                child.setVisibility(overlaysVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * True when the container holds only the surface or nothing at all; a single INVISIBLE or GONE
     * control makes it false.
     */
    public boolean allOverlaysVisible() {
        for (int i = 0; i < gameContainer.getChildCount(); i++) {
            View child = gameContainer.getChildAt(i);
            if (!(child instanceof YokaCaptureGLSurfaceView) && child.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * False for an empty container or one holding only the surface.
     */
    public boolean hasNonCaptureChildren() {
        for (int i = 0; i < gameContainer.getChildCount(); i++) {
            if (!(gameContainer.getChildAt(i) instanceof YokaCaptureGLSurfaceView)) {
                return true;
            }
        }
        return false;
    }

    /** The keys' transparency (CURRENT_KEY_ALPHA, in percent), applied at once and kept. */
    public void showAlphaDialog() {
        // Inflated without a parent, so the dialog decides where the view goes.
        View view = LayoutInflater.from(this).inflate(Layout.layout_change_alpha, null);
        SeekBar seekBar = view.findViewById(ViewIds.id_seekbar);
        // Starts at 20 when no value is stored yet.
        seekBar.setProgress(SharedPrefs.getInt(this, "CURRENT_KEY_ALPHA", 20));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Every change is stored as it happens, dragging included, so the dialog keeps the
                // last value however it is closed.
                SharedPrefs.putInt(BaseGamePlayActivity.this, "CURRENT_KEY_ALPHA", progress);
                for (int i = 0; i < gameContainer.getChildCount(); i++) {
                    View child = gameContainer.getChildAt(i);
                    if (!(child instanceof YokaCaptureGLSurfaceView)) {
                        // Progress means transparency, not opacity: 20 gives alpha (100 - 20) /
                        // 100 = 0.8, 0 gives fully opaque keys, and 100 would give alpha 0 while
                        // the keys stay in place.
                        child.setAlpha((100 - progress) / 100f);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        new AlertDialog.Builder(this).setView(view).show();
    }

    /**
     * Both refresh methods check their editor's static flag first, so calling one while its editor
     * is closed does nothing.
     */
    public void refreshHandlePanel() {
        if (GameControlOverlay.isEditMode) {
            gameControlOverlay.configPanel.updateAlphaButtonVisibility();
        }
    }

    public void refreshControllerPanel() {
        if (KeyBoardController.keyboardShown) {
            keyBoardController.refresh();
        }
    }

    // ---- the "my controllers" panel ----

    /** The menu's "create key": the panel of saved layouts, on the "mine" tab. */
    public void initControllerPanel() {
        // Built and wired only once; later calls reuse the same view and its listeners.
        if (controllerListPanel == null) {
            controllerListPanel = LayoutInflater.from(this).inflate(Layout.layout_pc_controller, rootView, false);
            controllerListPanel.findViewById(ViewIds.id_recommend).setOnClickListener(v -> showControllerTab(0));
            controllerListPanel.findViewById(ViewIds.id_my).setOnClickListener(v -> showControllerTab(1));
            controllerListPanel.findViewById(ViewIds.id_collection).setOnClickListener(v -> showControllerTab(2));
            // The two select buttons only set creatingHandle. createController reads it later, and
            // since it starts false, a new layout is a keyboard layout until the gamepad button is
            // tapped.
            controllerListPanel.findViewById(ViewIds.id_select_keyboard).setOnClickListener(v -> creatingHandle = false);
            controllerListPanel.findViewById(ViewIds.id_select_handle).setOnClickListener(v -> creatingHandle = true);
            controllerListPanel.findViewById(ViewIds.id_close).setOnClickListener(v -> closeControllerPanel());
            // Ignored while the menu has no selectedProfile; otherwise the layout is shown and the
            // panel closes.
            controllerListPanel.findViewById(ViewIds.id_use_controller).setOnClickListener(v -> {
                if (gamePlayMenu.selectedProfile != null) {
                    useController(gamePlayMenu.selectedProfile);
                    closeControllerPanel();
                }
            });
        }
        // A view can have only one parent, so adding the panel again while it is shown would
        // throw; the null check skips the add in that case.
        if (controllerListPanel.getParent() == null) {
            rootView.addView(controllerListPanel);
        }
        // Always opens on tab 1, whichever tab was shown last.
        showControllerTab(1);
    }

    public final void showControllerTab(int mode) {
        // replace drops the tab fragment shown before it, and commitNow finishes the transaction
        // before returning. Modes 0, 1 and 2 come from the recommend, mine and collection buttons.
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.id_keyboards, MyControllerFragment.newInstance(mode))
                .commitNow();
    }

    public final void closeControllerPanel() {
        // removeView on a panel that is not attached leaves rootView unchanged, so closing twice
        // does no harm.
        if (controllerListPanel != null) {
            rootView.removeView(controllerListPanel);
        }
    }

    /**
     * A null item sets the index to -1 whatever slot is passed.
     */
    public void onControllerSelected(MyControllerBean item, int slot) {
        gamePlayMenu.setController(item);
        gamePlayMenu.setSelectedIndex(item == null ? -1 : slot);
    }

    /** Shows a saved layout from the server in place of the current one. */
    public void useController(MyControllerBean item) {
        // Both kinds are stopped before either one loads, so switching from a gamepad layout to a
        // keyboard layout, or back, starts with neither running.
        controllerPanel.stopKeyBoard();
        controllerPanel.stopHandle();
        // Only CONTROLLER_HANDLE loads through handleSelect; every other type is treated as a
        // keyboard layout.
        if (item.controllerType == MyControllerBean.CONTROLLER_HANDLE) {
            controllerPanel.handleSelect(item.controllerID);
        } else {
            controllerPanel.selectKeyBoardIndex(item.controllerID);
        }
        // The layout is recorded as current by its id alone, with no bean object.
        controllerPanel.setCurrentBean(null, item.controllerID);
    }

    /** Shows a saved layout and opens its editor. */
    public void switchController(MyControllerBean item, int slot) {
        // The list closes first, so the editor opens over the game without the panel on top of it.
        closeControllerPanel();
        useController(item);
        openEditor(item.controllerType == MyControllerBean.CONTROLLER_HANDLE);
    }

    /** A new layout: the gamepad starts from the default one, a keyboard from no keys. */
    public void createController() {
        closeControllerPanel();
        controllerPanel.stopKeyBoard();
        controllerPanel.stopHandle();
        // The current id is reset to 0 before either editor opens.
        controllerPanel.setCurrentBean(null, 0);
        if (creatingHandle) {
            controllerPanel.removeHandle(0);
        }
        openEditor(creatingHandle);
    }

    public final void openEditor(boolean handle) {
        if (handle) {
            gameControlOverlay.show();
        } else {
            keyBoardController.show();
        }
    }

    /** The menu's "configure keys": the keyboard layout's editor. */
    @Override
    public void onConfigureKeys(int scaleMode) {
        openEditor(false);
    }

    // ---- the editors ----

    /** 10 save, 11 reset, 12 leave without saving (ConfigKeyboardTopBar). */
    public void onKeyboardConfigAction(int action) {
        // Each code is checked in turn, and any other code, such as 13, is ignored. Reset and
        // leave run the same resetKeyBoard call.
        if (action == 10) {
            showSaveDialog(false);
        } else if (action == 11) {
            controllerPanel.resetKeyBoard();
        } else if (action == 12) {
            controllerPanel.resetKeyBoard();
        }
    }

    /**
     * 2 back to the default gamepad, 3 leave without saving: the gamepad as it was last loaded or
     * saved comes back (KeyboardConfigPanel).
     */
    public void onHandleConfigAction(int action) {
        // The extra views are cleared and the gamepad stopped before removeHandle runs with the
        // current index. Any other code, such as 1, does nothing.
        if (action == 2) {
            controllerPanel.clearExtraViews();
            controllerPanel.stopHandle();
            controllerPanel.removeHandle(controllerPanel.currentIndex);
        } else if (action == 3) {
            gameControlOverlay.hide();
            controllerPanel.onStatusChanged(controllerPanel.currentIndex, 3);
        }
    }

    /** Names the layout being edited and saves it, or saves and uploads it to the shared list. */
    public final void showSaveDialog(boolean handle) {
        // A fresh bean seeds the dialog with an empty name and an id taken from currentIndex but
        // clamped at 0, so -1 becomes 0 while 5 stays 5; verifyStatus starts at -1.
        MyControllerBean bean = new MyControllerBean();
        bean.controllerName = "";
        bean.controllerID = Math.max(controllerPanel.currentIndex, 0);
        bean.verifyStatus = -1;
        // The two buttons differ only in the callback they give save(): upload passes null, and a
        // plain save passes an empty lambda.
        new UploadKeyboardDialog(this, bean, UploadKeyboardDialog.MODE_SAVE, new UploadKeyboardDialog.UploadCallback<MyControllerBean>() {
            @Override
            public void onUpload(MyControllerBean controller) {
                save(handle, controller, null);
            }

            @Override
            public void onSave(MyControllerBean controller) {
                save(handle, controller, () -> { });
            }

            // Cancel leaves both the layout and the editor as they were.
            @Override
            public void onCancel() {
            }
        }).show();
    }

    public final void save(boolean handle, MyControllerBean controller, ControllerPanel.Callback callback) {
        // Saving a gamepad also hides its overlay; after a keyboard save, this method closes
        // nothing.
        if (handle) {
            controllerPanel.storeHandleData(controller.controllerName, controller.controllerID, callback);
            gameControlOverlay.hide();
        } else {
            controllerPanel.storeKeyboardData(controller.controllerName, controller.controllerID, callback);
        }
    }

    /** A combo key being edited goes back to the compose editor. */
    public void sendKeyboardText(KeyBoardModel.KeyBoardTextBean bean) {
        keyBoardController.setKeyText(bean);
    }

    @Override
    public void onKeyBoardData(KeyBoardModel.KeyBoardBaseBean data) {
        // Takes no index, unlike the gamepad's setHandleBaseBean, which is stored under
        // currentIndex.
        controllerPanel.setKeyBoardBean(data);
    }

    @Override
    public void onHandleData(HandleModel.HandleBaseBean data) {
        controllerPanel.setHandleBaseBean(controllerPanel.currentIndex, data);
    }

    // ---- ControllerPanel's results ----

    @Override
    public void onHandleData(HandleModel.HandleBean data) {
        // A null gamepad answer is ignored. Otherwise the old extra views are cleared before the
        // new data is set, and the visibility is applied again, so a hidden overlay stays hidden
        // for the new views.
        if (data != null) {
            controllerPanel.clearExtraViews();
            controllerPanel.setHandleBean(controllerPanel.currentIndex, data);
            restoreKeyboardVisibility();
        }
    }

    @Override
    public void onRefresh() {
        // The toast takes the string resource id directly.
        Toast.makeText(this, controller.StringIds.save_successfully, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(int code, ApiError error) {
        // With no ApiError the fixed save_failed text shows; otherwise the error's own message
        // shows.
        Toast.makeText(this, error == null ? getString(controller.StringIds.save_failed) : error.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
