/*
 * Builds and edits an on-screen key layout over a game view. Each text key, mouse key and rocker
 * in a KeyBoardListBean becomes a view in keyBoardLayout, and touches on those views reach
 * controllerListener as key press and release events. Two copies of the layout are kept:
 * currentBean, which addKey and the views' remove listeners change, and backupBean, the last
 * loaded or saved state that revertKeyBoard restores. loadKeyBoard and the two fetch methods fill
 * both copies before drawing. saveKeyBoard posts currentBean and, on success, hands a copy to the
 * presenter and makes it the new backup.
 */
package com.calnelor.cloudgame.gameplay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.network3.ApiCallback;
import app.network3.ApiClient;
import app.network3.ApiError;
import app.util.DimensionUtils;
import app.util.SharedPrefs;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;
import com.calnelor.cloudgame.http.model.KeyBoardSettingBean;
import com.calnelor.cloudgame.http.model.PostPCControllerResponse;
import com.calnelor.cloudgame.widget.GameKeyBoardTextView;
import com.calnelor.cloudgame.widget.RockerView;
import com.calnelor.common.base.LoadingDialogManager;

import controller.ColorResources;
import controller.Drawable2;
import controller.DrawableResources;
import controller.ShiftStateListener;
import controller.StringIds;

import cloner.ObjectCloner;
import app.request.KeyboardUploadBody;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardManager {

    /**
     * Used for views, toasts and resources. createLayoutParams casts it to Activity, and
     * fetchControllerKeyBoard refreshes it when it is a BaseGamePlayActivity.
     */
    public final Context context;
    /**
     * Parent of every key view this class creates; each view's position comes from the margins set
     * by createLayoutParams.
     */
    public final RelativeLayout keyBoardLayout;
    /**
     * Receives a cloned layout and controller ID after a save or controller fetch, and is asked to
     * clear the extra views before each redraw.
     */
    public final ControllerPanel presenter;
    /**
     * Receives key presses (true) and releases (false) from text keys, mouse keys and rockers.
     */
    public final ShiftStateListener controllerListener;
    /**
     * Last loaded or saved layout. revertKeyBoard clones it back into currentBean, so it is only
     * ever replaced, not edited.
     */
    public KeyBoardModel.KeyBoardListBean backupBean;
    /**
     * Working layout being edited. addKey appends to it, the remove methods delete from it, and
     * saveKeyBoard sends it as is. It is null until a load, fetch or addKey.
     */
    public KeyBoardModel.KeyBoardListBean currentBean;


    public KeyBoardManager(Context context, ShiftStateListener controllerListener, RelativeLayout keyBoardLayout, ControllerPanel presenter) {
        this.context = context;
        this.controllerListener = controllerListener;
        this.keyBoardLayout = keyBoardLayout;
        this.presenter = presenter;
    }


    /**
     * Runs from a text key view's remove listener. It drops the bean from the model and the view
     * from the screen together, so the two stay in step. Assumes currentBean and its textKeyList
     * are set.
     */
    private void removeTextKey(KeyBoardModel.KeyBoardTextBean keyBoardTextBean, GameKeyBoardTextView keyBoardTextView) {
        currentBean.textKeyList.remove(keyBoardTextBean);
        keyBoardLayout.removeView(keyBoardTextView);
    }

    /**
     * Mouse-key counterpart of removeTextKey, run from that view's remove listener.
     */
    private void removeMouseKey(KeyBoardModel.KeyBoardMouseBean keyBoardMouseBean, GameKeyBoardTextView keyBoardTextView) {
        currentBean.mouseKeyList.remove(keyBoardMouseBean);
        keyBoardLayout.removeView(keyBoardTextView);
    }

    /**
     * Rocker counterpart of removeTextKey, run from the rocker's remove listener.
     */
    private void removeRockerKey(KeyBoardModel.KeyBoardRockerBean keyBoardRockerBean, RockerView rockerView) {
        currentBean.rockerKeyList.remove(keyBoardRockerBean);
        keyBoardLayout.removeView(rockerView);
    }


    /**
     * Side effect: this writes showX and showY back into the bean. x and y are design coordinates,
     * scaled to this screen as the gamepad's are (DimensionUtils.getScaleX/Y); showX and showY are
     * then passed through SizeUtils.dp2px. The context must be an Activity, or the cast throws.
     */
    public final RelativeLayout.LayoutParams createLayoutParams(int width, int height, KeyBoardModel.KeyBoardBaseBean bean) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Example: x = 200 with a scale of 1.5 gives showX = 300, and leftMargin becomes 300 dp in
        // pixels. The int cast truncates, so 201 × 1.25 = 251.25 becomes 251.
        bean.showX = (int) (bean.x * DimensionUtils.getScaleX((Activity) context));
        bean.showY = (int) (bean.y * DimensionUtils.getScaleY((Activity) context));
        // Margins are measured from the layout's top-left corner, so each key is placed
        // independently of the others.
        layoutParams.leftMargin = SizeUtils.dp2px(bean.showX);
        layoutParams.topMargin = SizeUtils.dp2px(bean.showY);
        return layoutParams;
    }

    // Releases the keys of a direction: HID codes W/A/S/D for type 0, arrow keys for type 1
    public final void sendDirectionKey(ShiftStateListener controllerListener, RockerView.Direction direction, int controlType) {
        // DIRECTION_CENTER matches no case, so releasing from center sends nothing; a controlType
        // other than 0 or 1 also sends nothing.
        switch (direction) {
            case DIRECTION_LEFT: {
                if (controlType == 0) {
                    controllerListener.onShiftChanged(false, 4);
                } else if (controlType == 1) {
                    controllerListener.onShiftChanged(false, 80);
                }
            }
            break;
            case DIRECTION_RIGHT: {
                if (controlType == 0) {
                    controllerListener.onShiftChanged(false, 7);
                } else if (controlType == 1) {
                    controllerListener.onShiftChanged(false, 79);
                }
            }
            break;
            case DIRECTION_UP: {
                if (controlType == 0) {
                    controllerListener.onShiftChanged(false, 26);
                } else if (controlType == 1) {
                    controllerListener.onShiftChanged(false, 82);
                }
            }
            break;
            case DIRECTION_DOWN: {
                if (controlType == 0) {
                    controllerListener.onShiftChanged(false, 22);
                } else if (controlType == 1) {
                    controllerListener.onShiftChanged(false, 81);
                }
            }
            break;
            // Diagonals release both component keys, vertical first, mirroring the two presses
            // made in createRockerListener.
            case DIRECTION_UP_LEFT: {
                if (controlType == 0) {
                    controllerListener.onShiftChanged(false, 26);
                    controllerListener.onShiftChanged(false, 4);
                } else if (controlType == 1) {
                    controllerListener.onShiftChanged(false, 82);
                    controllerListener.onShiftChanged(false, 80);
                }
            }
            break;
            case DIRECTION_UP_RIGHT: {
                if (controlType == 0) {
                    controllerListener.onShiftChanged(false, 26);
                    controllerListener.onShiftChanged(false, 7);
                } else if (controlType == 1) {
                    controllerListener.onShiftChanged(false, 82);
                    controllerListener.onShiftChanged(false, 79);
                }
            }
            break;
            case DIRECTION_DOWN_LEFT: {
                if (controlType == 0) {
                    controllerListener.onShiftChanged(false, 22);
                    controllerListener.onShiftChanged(false, 4);
                } else if (controlType == 1) {
                    controllerListener.onShiftChanged(false, 81);
                    controllerListener.onShiftChanged(false, 80);
                }
            }
            break;
            case DIRECTION_DOWN_RIGHT: {
                if (controlType == 0) {
                    controllerListener.onShiftChanged(false, 22);
                    controllerListener.onShiftChanged(false, 7);
                } else if (controlType == 1) {
                    controllerListener.onShiftChanged(false, 81);
                    controllerListener.onShiftChanged(false, 79);
                }
            }
            break;
        }
    }

    /**
     * Adds a view for every entry in listBean's three lists without removing existing views, so
     * callers clear the layout first when redrawing. Null lists are skipped, and each view is
     * bound to listBean's own bean objects.
     */
    public final void showKeyBoard(KeyBoardModel.KeyBoardListBean listBean) {
        if (listBean == null) {
            return;
        }
        // The stored value is a transparency percentage. Views get alpha (100 − alpha) / 100, so
        // the default 20 gives 0.8 and 100 makes keys fully transparent.
        int alpha = SharedPrefs.getInt(LoadingDialogManager.INSTANCE.getApplication(), "CURRENT_KEY_ALPHA", 20);
        if (listBean.textKeyList != null) {
            for (int i = 0; i < listBean.textKeyList.size(); i++) {
                KeyBoardModel.KeyBoardTextBean keyBoardTextBean = listBean.textKeyList.get(i);
                addTextKeyView(keyBoardTextBean, alpha);
            }
        }
        if (listBean.mouseKeyList != null) {
            for (int i = 0; i < listBean.mouseKeyList.size(); i++) {
                addMouseKeyView(listBean.mouseKeyList.get(i), alpha);
            }
        }
        if (listBean.rockerKeyList != null) {
            for (int i = 0; i < listBean.rockerKeyList.size(); i++) {
                addRockerView(listBean.rockerKeyList.get(i), alpha);
            }
        }
    }

    /**
     * Two separate clones keep edits to currentBean from reaching backupBean, which revertKeyBoard
     * later copies back.
     */
    public void loadKeyBoard(KeyBoardModel.KeyBoardListBean listBean) {
        this.currentBean = ObjectCloner.INSTANCE.cloneObj(listBean);
        this.backupBean = ObjectCloner.INSTANCE.cloneObj(listBean);
        // Draws from the caller's listBean, not from either clone.
        showKeyBoard(listBean);
    }

    /**
     * Adds one new key both to the screen and to currentBean, so a later saveKeyBoard includes it.
     * A bean of any other subclass is ignored.
     */
    public void addKey(KeyBoardModel.KeyBoardBaseBean baseBean) {
        if (baseBean == null) {
            return;
        }
        // Same preference as in showKeyBoard, read here through the manager's own context.
        int alpha = SharedPrefs.getInt(context, "CURRENT_KEY_ALPHA", 20);
        // Starting from no layout, for example after clearCurrentBean, is allowed; the needed list
        // is created lazily below.
        if (currentBean == null) {
            currentBean = new KeyBoardModel.KeyBoardListBean();
        }
        if (baseBean instanceof KeyBoardModel.KeyBoardTextBean) {
            KeyBoardModel.KeyBoardTextBean keyBoardTextBean = (KeyBoardModel.KeyBoardTextBean) baseBean;
            addTextKeyView(keyBoardTextBean, alpha);

            if (currentBean.textKeyList == null) {
                currentBean.textKeyList = new ArrayList<>();
            }
            currentBean.textKeyList.add(keyBoardTextBean);

        } else if (baseBean instanceof KeyBoardModel.KeyBoardMouseBean) {
            KeyBoardModel.KeyBoardMouseBean keyBoardMouseBean = (KeyBoardModel.KeyBoardMouseBean) baseBean;
            addMouseKeyView(keyBoardMouseBean, alpha);

            if (currentBean.mouseKeyList == null) {
                currentBean.mouseKeyList = new ArrayList<>();
            }
            currentBean.mouseKeyList.add(keyBoardMouseBean);

        } else if (baseBean instanceof KeyBoardModel.KeyBoardRockerBean) {
            KeyBoardModel.KeyBoardRockerBean keyBoardRockerBean = (KeyBoardModel.KeyBoardRockerBean) baseBean;
            addRockerView(keyBoardRockerBean, alpha);

            if (currentBean.rockerKeyList == null) {
                currentBean.rockerKeyList = new ArrayList<>();
            }
            currentBean.rockerKeyList.add(keyBoardRockerBean);
        }
    }

    /**
     * Builds one keyboard key view. A single arrow-key code (80 left, 82 up, 79 right, 81 down,
     * matching the drawable names) shows an arrow icon without text. Any other key, including
     * multi-code combinations, shows its text centred in white. Expects scanCodeArray to be
     * non-null.
     */
    public final void addTextKeyView(final KeyBoardModel.KeyBoardTextBean keyBoardTextBean, int alpha) {
        if (keyBoardTextBean == null) {
            return;
        }
        GameKeyBoardTextView gameKeyBoardTextView = new GameKeyBoardTextView(context);
        gameKeyBoardTextView.setScanCodeArray(keyBoardTextBean.scanCodeArray);
        gameKeyBoardTextView.setControllerListener(controllerListener);
        gameKeyBoardTextView.setKeyBoard(keyBoardTextBean);
        // The lambda captures both the bean and the view, so removal deletes exactly this pair.
        gameKeyBoardTextView.setRemoveViewListener(() -> removeTextKey(keyBoardTextBean, gameKeyBoardTextView));
        // Bean sizes are in dp and are converted to pixels here for the layout params.
        int width = SizeUtils.dp2px(keyBoardTextBean.width);
        int height = SizeUtils.dp2px(keyBoardTextBean.height);
        // Text size in dip scales with the key's dp width: a 64-dp key gives 64 / 4 − 2 = 14, and
        // an 80-dp key gives 18.
        float textSize = keyBoardTextBean.width / 4f - 2;
        int selectId = Drawable2.select_keyboard_background;
        int normalId = Drawable2.normal_keyboard_background;
        int backgroundId = DrawableResources.selector_keyboard_background;
        if (keyBoardTextBean.scanCodeArray.size() == 1) {
            if (keyBoardTextBean.scanCodeArray.get(0) == 80) {
                selectId = Drawable2.config_keyboard_left_select;
                normalId = Drawable2.config_keyboard_left_normal;
                backgroundId = DrawableResources.selector_config_keyboard_left;
            } else if (keyBoardTextBean.scanCodeArray.get(0) == 82) {
                selectId = Drawable2.config_keyboard_up_select;
                normalId = Drawable2.config_keyboard_up_normal;
                backgroundId = DrawableResources.selector_config_keyboard_up;
            } else if (keyBoardTextBean.scanCodeArray.get(0) == 79) {
                selectId = Drawable2.config_keyboard_right_select;
                normalId = Drawable2.config_keyboard_right_normal;
                backgroundId = DrawableResources.selector_config_keyboard_right;
            } else if (keyBoardTextBean.scanCodeArray.get(0) == 81) {
                selectId = Drawable2.config_keyboard_down_select;
                normalId = Drawable2.config_keyboard_down_normal;
                backgroundId = DrawableResources.selector_config_keyboard_down;
            } else {
                gameKeyBoardTextView.setText(keyBoardTextBean.text);
                gameKeyBoardTextView.setTextColor(context.getResources().getColor(ColorResources.c_ffffff));
                gameKeyBoardTextView.setGravity(Gravity.CENTER);
                gameKeyBoardTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
        } else {
            gameKeyBoardTextView.setText(keyBoardTextBean.text);
            gameKeyBoardTextView.setTextColor(context.getResources().getColor(ColorResources.c_ffffff));
            gameKeyBoardTextView.setGravity(Gravity.CENTER);
            gameKeyBoardTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        // The select and normal drawables go to the view separately from the selector background,
        // which is applied right after.
        gameKeyBoardTextView.setBackgroundResources(selectId, normalId);
        gameKeyBoardTextView.setBackgroundResource(backgroundId);
        int padding = SizeUtils.dp2px(10f);
        gameKeyBoardTextView.setPadding(padding, padding, padding, padding);
        // Caps the label width at four ems.
        gameKeyBoardTextView.setMaxEms(4);
        gameKeyBoardTextView.setAlpha((100 - alpha) / 100f);
        // Overwrites the bean's showX and showY, so it must run after the bean's x and y are
        // final.
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(width, height, keyBoardTextBean);
        keyBoardLayout.addView(gameKeyBoardTextView, layoutParams);
    }


    /**
     * Builds a mouse key. The view takes a list of codes, so the single scanCode is wrapped in a
     * one-element list. Codes 10000 to 10004 each select their own icon pair and selector; any
     * other code leaves the view with no background. Unlike text keys, no text, padding or text
     * size is set.
     */
    public final void addMouseKeyView(final KeyBoardModel.KeyBoardMouseBean keyBoardMouseBean, int alpha) {
        if (keyBoardMouseBean == null) {
            return;
        }
        GameKeyBoardTextView gameKeyBoardTextView = new GameKeyBoardTextView(context);
        List<Integer> scanCodeArray = new ArrayList<>();
        scanCodeArray.add(keyBoardMouseBean.scanCode);
        gameKeyBoardTextView.setScanCodeArray(scanCodeArray);
        gameKeyBoardTextView.setControllerListener(controllerListener);
        gameKeyBoardTextView.setKeyBoard(keyBoardMouseBean);
        gameKeyBoardTextView.setRemoveViewListener(() -> removeMouseKey(keyBoardMouseBean, gameKeyBoardTextView));
        int width = SizeUtils.dp2px(keyBoardMouseBean.width);
        int height = SizeUtils.dp2px(keyBoardMouseBean.height);
        if (keyBoardMouseBean.scanCode == 10000) {
            int selectId = Drawable2.icon_select_left_mouse;
            int normalId = Drawable2.icon_normal_left_mouse;
            int backgroundId = DrawableResources.selector_left_mouse;
            gameKeyBoardTextView.setBackgroundResources(selectId, normalId);
            gameKeyBoardTextView.setBackgroundResource(backgroundId);
        } else if (keyBoardMouseBean.scanCode == 10001) {
            int selectId = Drawable2.icon_select_right_mouse;
            int normalId = Drawable2.icon_normal_right_mouse;
            int backgroundId = DrawableResources.selector_right_mouse;
            gameKeyBoardTextView.setBackgroundResources(selectId, normalId);
            gameKeyBoardTextView.setBackgroundResource(backgroundId);
        } else if (keyBoardMouseBean.scanCode == 10002) {
            int selectId = Drawable2.icon_selector_config_wheel_up;
            int normalId = Drawable2.icon_config_wheel_up;
            int backgroundId = DrawableResources.selector_up_wheel;
            gameKeyBoardTextView.setBackgroundResources(selectId, normalId);
            gameKeyBoardTextView.setBackgroundResource(backgroundId);
        } else if (keyBoardMouseBean.scanCode == 10003) {
            int selectId = Drawable2.icon_selector_config_wheel_down;
            int normalId = Drawable2.icon_config_wheel_down;
            int backgroundId = DrawableResources.selector_down_wheel;
            gameKeyBoardTextView.setBackgroundResources(selectId, normalId);
            gameKeyBoardTextView.setBackgroundResource(backgroundId);
        } else if (keyBoardMouseBean.scanCode == 10004) {
            int selectId = Drawable2.icon_selector_config_wheel_middle;
            int normalId = Drawable2.icon_config_wheel_middle;
            int backgroundId = DrawableResources.selector_click_wheel;
            gameKeyBoardTextView.setBackgroundResources(selectId, normalId);
            gameKeyBoardTextView.setBackgroundResource(backgroundId);
        }
        gameKeyBoardTextView.setAlpha((100 - alpha) / 100f);
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(width, height, keyBoardMouseBean);
        keyBoardLayout.addView(gameKeyBoardTextView, layoutParams);
    }

    /**
     * Builds a rocker. directionType 0 or 1 chooses the area background, and the same value goes
     * to the listener as controlType, which decides the key set sent. Any other type gets no area
     * background and sends no keys.
     */
    public final void addRockerView(final KeyBoardModel.KeyBoardRockerBean keyBoardRockerBean, int alpha) {
        if (keyBoardRockerBean == null) {
            return;
        }
        RockerView rockerView = new RockerView(context, null);
        rockerView.setRockerBean(keyBoardRockerBean);
        rockerView.setRemoveListener(() -> removeRockerKey(keyBoardRockerBean, rockerView));
        if (keyBoardRockerBean.directionType == 0) {
            rockerView.setAreaBackground(Drawable2.rocker_background);
            rockerView.setRockerBackground(Drawable2.rocker_move_background);
        } else if (keyBoardRockerBean.directionType == 1) {
            rockerView.setAreaBackground(Drawable2.rocker_direction_background);
            rockerView.setRockerBackground(Drawable2.rocker_move_background);
        }
        int width = SizeUtils.dp2px(keyBoardRockerBean.width);
        int height = SizeUtils.dp2px(keyBoardRockerBean.height);
        // The knob radius is one sixth of the pixel width, using integer division: 180 px gives
        // 180 / 3 = 60, then 30.
        rockerView.setRockerRadius(width / 3 / 2);
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(width, height, keyBoardRockerBean);
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
        // Each rocker gets its own listener instance, so each one tracks its held direction
        // separately.
        rockerView.setDirection(RockerView.DirectionMode.DIRECTION_8, createRockerListener(controllerListener, keyBoardRockerBean.directionType));
        rockerView.setAlpha((100 - alpha) / 100f);
        keyBoardLayout.addView(rockerView, layoutParams);
    }


    /**
     * Posts currentBean under the given name and ID. A null response or missing data ends
     * silently, with no toast. On success with a callback, the callback runs and the saved state
     * is handed on. Without a callback, the layout is also registered through uploadFile under the
     * returned controller ID.
     */
    public void saveKeyBoard(String name, int internal, ControllerPanel.Callback callback) {
        KeyBoardSettingBean settingBean = new KeyBoardSettingBean();
        settingBean.keyBoardID = internal;
        settingBean.name = name;
        settingBean.listBean = currentBean;

        ApiClient.getInstance().getApiService().saveKeySettings(settingBean)
            .enqueue(new ApiCallback<PostPCControllerResponse>() {
                @Override
                public void onSuccess(PostPCControllerResponse postPCControllerResponse) {
                    if (postPCControllerResponse == null || postPCControllerResponse.data == null) {
                        return;
                    }
                    Toast.makeText(context, StringIds.save_successfully, Toast.LENGTH_LONG).show();
                    if (callback != null) {
                        callback.onDone();
                        // The presenter gets its own clone, so further edits to currentBean do not
                        // change its copy.
                        presenter.setCurrentBean
                            (ObjectCloner.INSTANCE.cloneObj(currentBean), postPCControllerResponse.data.controllerID);
                        // The saved state becomes the new revert point.
                        backupBean = ObjectCloner.INSTANCE.cloneObj(currentBean);
                    } else {
                        presenter.setCurrentBean
                            (ObjectCloner.INSTANCE.cloneObj(currentBean), postPCControllerResponse.data.controllerID);
                        // Runs only when no callback was given; its outcome is reported only by
                        // toast.
                        uploadFile(postPCControllerResponse.data.controllerID, name);
                        backupBean = ObjectCloner.INSTANCE.cloneObj(currentBean);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // A network or server failure leaves currentBean and backupBean unchanged, so
                    // the edits can be saved again.
                    Toast.makeText(context, StringIds.save_failed, Toast.LENGTH_LONG).show();
                }
            });
    }

    /**
     * Sends the saved controller ID as fileId, together with the scheme name. Success and failure
     * are shown only as short toasts and change no state.
     */
    public final void uploadFile(int controllerId, String schemeName) {
        KeyboardUploadBody request = new KeyboardUploadBody();
        request.fileId = controllerId;
        request.name = schemeName;

        ApiClient.getInstance().getApiService().uploadKeyboard(request)
            .enqueue(new ApiCallback<BaseModel>() {
                @Override
                public void onError(ApiError error) {
                    Toast.makeText(context, StringIds.upload_fail, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(BaseModel baseModel) {
                    Toast.makeText(context, StringIds.upload_suc, Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * Replaces both copies with the server's layout and redraws. backupBean takes the response
     * object itself, while currentBean gets a clone. Failures and empty data are ignored, leaving
     * the current layout on screen.
     */
    public void fetchKeyBoard(int controllerId, int schemeId) {
        ApiClient.getInstance().getApiService()
            .getKeyboardInfo(controllerId, schemeId)
            .enqueue(new ApiCallback<KeyBoardModel>() {
                @Override
                public void onSuccess(KeyBoardModel keyBoardModel) {
                    if (keyBoardModel.data != null && keyBoardModel.data.keyBoardListBean != null) {
                        backupBean = keyBoardModel.data.keyBoardListBean;
                        currentBean = ObjectCloner.INSTANCE.cloneObj(backupBean);
                        // Old key views are cleared before drawing, so the new layout does not
                        // stack on the old one.
                        presenter.clearExtraViews();
                        showKeyBoard(currentBean);
                    }
                }

                @Override
                public void onError(ApiError error) {

                }
            });
    }

    /**
     * Works like fetchKeyBoard but calls getKeyboardDetail. With type 0 it also hands a clone to
     * the presenter under controllerId. Afterwards, a BaseGamePlayActivity host refreshes its
     * controller panel and keyboard visibility.
     */
    public void fetchControllerKeyBoard(int controllerId, int schemeId, int type) {
        ApiClient.getInstance().getApiService()
            .getKeyboardDetail(controllerId, schemeId)
            .enqueue(new ApiCallback<KeyBoardModel>() {
                @Override
                public void onSuccess(KeyBoardModel keyBoardModel) {
                    if (keyBoardModel.data != null && keyBoardModel.data.keyBoardListBean != null) {
                        backupBean = keyBoardModel.data.keyBoardListBean;
                        currentBean = ObjectCloner.INSTANCE.cloneObj(backupBean);
                        if (type == 0) {
                            presenter.setCurrentBean
                                (ObjectCloner.INSTANCE.cloneObj(backupBean), controllerId);
                        }
                        presenter.clearExtraViews();
                        showKeyBoard(currentBean);
                        // The refresh only happens when the host is that activity; other contexts
                        // get the redraw alone.
                        if (context instanceof BaseGamePlayActivity) {
                            ((BaseGamePlayActivity) context).refreshControllerPanel();
                            ((BaseGamePlayActivity) context).restoreKeyboardVisibility();
                        }
                    }
                }

                @Override
                public void onError(ApiError error) {

                }
            });
    }


    /**
     * Adds views for currentBean on top of whatever the layout already holds; unlike
     * revertKeyBoard, it does not call clearExtraViews first.
     */
    public void refreshKeyBoard() {
        showKeyBoard(currentBean);
    }

    /**
     * After this, addKey starts a fresh layout, while backupBean is kept.
     */
    public void clearCurrentBean() {
        currentBean = null;
    }

    /**
     * Discards unsaved edits. It clears the added views and redraws a fresh clone of backupBean,
     * so backupBean stays untouched for the next revert.
     */
    public void revertKeyBoard() {
        presenter.clearExtraViews();
        currentBean = ObjectCloner.INSTANCE.cloneObj(backupBean);
        showKeyBoard(currentBean);
    }

    public KeyBoardModel.KeyBoardListBean getBackupBean() {
        return backupBean;
    }

    /**
     * Returns a stateful listener that turns rocker directions into key presses. currentDirection
     * holds the direction whose keys are down, and each change releases those keys through
     * sendDirectionKey before pressing the new ones. Example with controlType 0: moving UP then
     * UP_RIGHT releases 26, then presses 26 and 7, so the shared key is briefly released and
     * pressed again.
     */
    public final RockerView.RockerListener createRockerListener(ShiftStateListener controllerListener, int controlType) {

        return new RockerView.RockerListener() {
            // Starts at center, whose release sends nothing.
            public RockerView.Direction currentDirection = RockerView.Direction.DIRECTION_CENTER;

            @Override
            public void onStart() {
                // Only logs; keys are sent only on direction changes.
                Log.e("GamePlayActivity", "Direction:" + "onStart");
            }

            @Override
            public void onDirectionChanged(RockerView.Direction direction) {
                Log.e("GamePlayActivity", "Direction:" + direction);
                // Repeated reports of the same direction are ignored, so keys are pressed only
                // once per change.
                if (direction != currentDirection) {
                    sendDirectionKey(controllerListener, currentDirection, controlType);
                    switch (direction) {
                        case DIRECTION_CENTER:
                            // Center only records the state; its keys were already released above.
                            currentDirection = RockerView.Direction.DIRECTION_CENTER;
                            break;
                        case DIRECTION_LEFT: {
                            currentDirection = RockerView.Direction.DIRECTION_LEFT;
                            if (controlType == 0) {
                                controllerListener.onShiftChanged(true, 4);
                            } else if (controlType == 1) {
                                controllerListener.onShiftChanged(true, 80);
                            }
                        }
                        break;
                        case DIRECTION_RIGHT: {
                            currentDirection = RockerView.Direction.DIRECTION_RIGHT;
                            if (controlType == 0) {
                                controllerListener.onShiftChanged(true, 7);
                            } else if (controlType == 1) {
                                controllerListener.onShiftChanged(true, 79);
                            }
                        }
                        break;
                        case DIRECTION_UP: {
                            currentDirection = RockerView.Direction.DIRECTION_UP;
                            if (controlType == 0) {
                                controllerListener.onShiftChanged(true, 26);
                            } else if (controlType == 1) {
                                controllerListener.onShiftChanged(true, 82);
                            }
                        }
                        break;

                        case DIRECTION_DOWN: {
                            currentDirection = RockerView.Direction.DIRECTION_DOWN;
                            if (controlType == 0) {
                                controllerListener.onShiftChanged(true, 22);
                            } else if (controlType == 1) {
                                controllerListener.onShiftChanged(true, 81);
                            }

                        }
                        break;
                        // Diagonals press the vertical key first, then the horizontal one.
                        case DIRECTION_UP_LEFT: {
                            currentDirection = RockerView.Direction.DIRECTION_UP_LEFT;
                            if (controlType == 0) {
                                controllerListener.onShiftChanged(true, 26);
                                controllerListener.onShiftChanged(true, 4);
                            } else if (controlType == 1) {
                                controllerListener.onShiftChanged(true, 82);
                                controllerListener.onShiftChanged(true, 80);
                            }

                        }
                        break;
                        case DIRECTION_DOWN_LEFT: {
                            currentDirection = RockerView.Direction.DIRECTION_DOWN_LEFT;
                            if (controlType == 0) {
                                controllerListener.onShiftChanged(true, 22);
                                controllerListener.onShiftChanged(true, 4);
                            } else if (controlType == 1) {
                                controllerListener.onShiftChanged(true, 81);
                                controllerListener.onShiftChanged(true, 80);
                            }

                        }
                        break;
                        case DIRECTION_UP_RIGHT: {
                            currentDirection = RockerView.Direction.DIRECTION_UP_RIGHT;
                            if (controlType == 0) {
                                controllerListener.onShiftChanged(true, 26);
                                controllerListener.onShiftChanged(true, 7);
                            } else if (controlType == 1) {
                                controllerListener.onShiftChanged(true, 82);
                                controllerListener.onShiftChanged(true, 79);
                            }
                        }
                        break;
                        case DIRECTION_DOWN_RIGHT: {
                            currentDirection = RockerView.Direction.DIRECTION_DOWN_RIGHT;
                            if (controlType == 0) {
                                controllerListener.onShiftChanged(true, 22);
                                controllerListener.onShiftChanged(true, 7);
                            } else if (controlType == 1) {
                                controllerListener.onShiftChanged(true, 81);
                                controllerListener.onShiftChanged(true, 79);
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFinish() {
                Log.e("GamePlayActivity", "Direction:" + "onFinish");
                sendDirectionKey(controllerListener, currentDirection, controlType);
                currentDirection = RockerView.Direction.DIRECTION_CENTER;
            }
        };
    }
}
