/*
 * Builds and manages an on-screen gamepad layout inside a RelativeLayout container. A HandleBean's
 * lists of keys, analog sticks and direction pads become views placed at screen-scaled positions,
 * and each view's remove listener deletes both the view and its bean from the list it was built
 * with. currentHandle holds the layout being edited, while cachedHandle holds a clone taken on
 * load and after each successful save. Network calls save the layout, upload it as a keyboard
 * file, query handle status and fetch remote layouts, and report to the ControllerPanel through
 * dispatchResult as a result flag (0 success, 1 error) and an operation code (1 save, 2 load or
 * status 0, 3 status 1).
 */
package com.calnelor.cloudgame.gameplay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.model.ControllerSettingBean;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.HandleModel.DirectionBean;
import com.calnelor.cloudgame.http.model.HandleModel.HandleBaseBean;
import com.calnelor.cloudgame.http.model.HandleModel.HandleBean;
import com.calnelor.cloudgame.http.model.HandleModel.HandleListBean;
import com.calnelor.cloudgame.http.model.HandleModel.KeyBean;
import com.calnelor.cloudgame.http.model.HandleModel.RockerBean;
import com.calnelor.cloudgame.http.model.PostPCControllerResponse;
import com.calnelor.cloudgame.widget.ControllerGameHandleTextView;
import com.calnelor.cloudgame.widget.handlerocker.HandleRockerView;
import com.calnelor.cloudgame.widget.handlerocker.LeftAnalogStick;
import com.calnelor.cloudgame.widget.handlerocker.RightAnalogStick;

import app.network3.ApiCallback;
import app.network3.ApiClient;
import app.network3.ApiError;
import cloner.ObjectCloner;
import app.request.KeyboardUploadBody;
import app.util.DimensionUtils;

import controller.ColorResources;
import controller.Drawable2;
import controller.DrawableResources;
import controller.HandleDirectionView;
import controller.StringIds;
import controller.TouchCallback;

import java.util.ArrayList;
import java.util.List;

public class GameHandleManager {
    /**
     * Passed to every key, stick and direction view this class creates, so all controls report
     * touches to the same listener.
     */
    public final Context context;
    public final TouchCallback controllerListener;
    /**
     * Passed only to the two analog stick constructors.
     */
    public final HandleRockerView rockerListener;
    /**
     * Parent of every control view; removal listeners detach views from here.
     */
    public final RelativeLayout container;
    /**
     * Receives every network result through dispatchResult and the selected layout through
     * setCurrentBean.
     */
    public final ControllerPanel handleCallback;

    /**
     * The layout being edited. It stays null until loadHandle, addHandleBean or loadRemoteHandle
     * sets it, and clearCurrentHandle resets it.
     */
    public HandleBean currentHandle;
    /**
     * Clone made with ObjectCloner in loadHandle before any view is built, and again after each
     * successful save.
     */
    public HandleBean cachedHandle;

    /**
     * Fifteen names walked in order by createDefaultHandle, where each one matches one switch
     * case. The first twelve become keys, rocker_l and rocker_r become sticks, and Direction
     * becomes a direction pad. The same strings are matched through propertyArray[0] by
     * applyKeyBackground and addRockerView.
     */
    public final String[] keyNames = {
            "LT", "LB", "RT", "RB", "LS", "RS", "Pause", "Start",
            "A", "B", "X", "Y", "rocker_l", "rocker_r", "Direction"
    };

    /**
     * Only stores its collaborators. No view is created until a load or add call.
     */
    public GameHandleManager(Context context, TouchCallback controllerListener, HandleRockerView rockerListener, RelativeLayout container, ControllerPanel handleCallback) {
        this.context = context;
        this.controllerListener = controllerListener;
        this.rockerListener = rockerListener;
        this.container = container;
        this.handleCallback = handleCallback;
    }

    /**
     * Sends the current layout under the given name and id. With a null currentHandle the request
     * carries no handleList. Errors report (1, 1) and leave cachedHandle unchanged.
     */
    public void saveController(String fileName, int controllerId, ControllerPanel.Callback callback) {
        ControllerSettingBean controllerSettingsBean = new ControllerSettingBean();
        controllerSettingsBean.controllerID = controllerId;
        controllerSettingsBean.name = fileName;
        if (currentHandle != null) {
            controllerSettingsBean.handleList = currentHandle.handleListBean;
        }
        ApiClient.getInstance().getApiService().saveHandleSettings(controllerSettingsBean).enqueue(new ApiCallback<PostPCControllerResponse>() {
            @Override
            public void onSuccess(PostPCControllerResponse data) {
                // Success is reported as (0, 1) before any local state changes. The server's
                // returned controllerID, not the id that was passed in, is then used in both
                // branches.
                handleCallback.dispatchResult(0, 1, data, null);
                // With a callback, onDone runs first and no upload follows. With a null callback,
                // the layout is also uploaded as a file under the server's id.
                if (callback != null) {
                    callback.onDone();
                    handleCallback.setCurrentBean(currentHandle, data.data.controllerID);
                    cachedHandle = ObjectCloner.INSTANCE.cloneObj(currentHandle);
                } else {
                    handleCallback.setCurrentBean(currentHandle, data.data.controllerID);
                    cachedHandle = ObjectCloner.INSTANCE.cloneObj(currentHandle);
                    uploadFile(data.data.controllerID, fileName);
                }
            }

            @Override
            public void onError(ApiError error) {
                handleCallback.dispatchResult(1, 1, null, error);
            }
        });
    }

    /**
     * Registers the saved controller id and name through uploadKeyboard. The outcome is shown only
     * as a short Toast and is never passed to handleCallback.
     */
    public final void uploadFile(int controllerId, String fileName) {
        KeyboardUploadBody requestBean = new KeyboardUploadBody();
        requestBean.fileId = controllerId;
        requestBean.name = fileName;
        ApiClient.getInstance().getApiService().uploadKeyboard(requestBean).enqueue(new ApiCallback<BaseModel>() {
            @Override
            public void onError(ApiError error) {
                Toast.makeText(context, StringIds.upload_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseModel data) {
                Toast.makeText(context, StringIds.upload_suc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null bean returns without touching any state. Views are added without removing those
     * already in the container.
     */
    public void loadHandle(int gameId, HandleBean bean) {
        if (bean == null) {
            return;
        }
        // The clone is taken and given the gameId before the list check. A bean with a null
        // handleListBean therefore still replaces cachedHandle but leaves currentHandle and
        // bean.gameId unchanged.
        cachedHandle = ObjectCloner.INSTANCE.cloneObj(bean);
        cachedHandle.gameId = gameId;
        HandleListBean handleListBean = bean.handleListBean;
        if (handleListBean == null) {
            return;
        }
        List<KeyBean> keyList = handleListBean.keyList;
        List<DirectionBean> directionList = handleListBean.directionList;
        List<RockerBean> rockerList = handleListBean.rockerList;

        // Sticks are added first, then direction pads, then keys. RelativeLayout draws later
        // children over earlier ones, so keys sit on top where controls overlap. Null or empty
        // lists are skipped.
        if (rockerList != null && rockerList.size() > 0) {
            for (RockerBean rockerBean : rockerList) {
                // Each view receives the bean's own list, so its remove listener edits the same
                // list that becomes currentHandle's below.
                addRockerView(rockerBean, rockerList);
            }
        }
        if (directionList != null && directionList.size() > 0) {
            for (DirectionBean directionBean : directionList) {
                addDirectionView(directionBean, directionList);
            }
        }
        if (keyList != null && keyList.size() > 0) {
            for (KeyBean keyBean : keyList) {
                addKeyView(keyBean, keyList);
            }
        }
        bean.gameId = gameId;
        // The caller's bean itself becomes currentHandle, with no copy. Later additions and
        // removals change the caller's object.
        currentHandle = bean;
    }

    /**
     * Appends one control to the current layout and shows it at once. A null bean returns before
     * any state changes.
     */
    public void addHandleBean(int gameId, HandleBaseBean bean) {
        if (bean == null) {
            return;
        }
        // Creates an empty layout lazily. gameId is used only here and is ignored when a layout
        // already exists.
        if (currentHandle == null) {
            currentHandle = new HandleBean();
            HandleListBean handleListBean = new HandleListBean();
            List<KeyBean> keyList = new ArrayList<>();
            List<DirectionBean> directionList = new ArrayList<>();
            List<RockerBean> rockerList = new ArrayList<>();
            handleListBean.keyList = keyList;
            handleListBean.directionList = directionList;
            handleListBean.rockerList = rockerList;
            currentHandle.gameId = gameId;
            currentHandle.handleListBean = handleListBean;
        }

        // Each branch replaces a null list before appending, then builds the view. A bean of any
        // other type still causes the empty layout to be created but adds nothing.
        if (bean instanceof KeyBean) {
            if (currentHandle.handleListBean.keyList == null) {
                currentHandle.handleListBean.keyList = new ArrayList<>();
            }
            currentHandle.handleListBean.keyList.add((KeyBean) bean);
            addKeyView((KeyBean) bean, currentHandle.handleListBean.keyList);
        } else if (bean instanceof RockerBean) {
            if (currentHandle.handleListBean.rockerList == null) {
                currentHandle.handleListBean.rockerList = new ArrayList<>();
            }
            currentHandle.handleListBean.rockerList.add((RockerBean) bean);
            addRockerView((RockerBean) bean, currentHandle.handleListBean.rockerList);
        } else if (bean instanceof DirectionBean) {
            if (currentHandle.handleListBean.directionList == null) {
                currentHandle.handleListBean.directionList = new ArrayList<>();
            }
            currentHandle.handleListBean.directionList.add((DirectionBean) bean);
            addDirectionView((DirectionBean) bean, currentHandle.handleListBean.directionList);
        }
    }

    /**
     * List.remove(Object) drops the first element equal to keyBean, then the view is detached.
     * Both steps run together, so the list and the container stay in step.
     */
    private void removeKeyView(List<KeyBean> keyList, KeyBean keyBean, ControllerGameHandleTextView view) {
        keyList.remove(keyBean);
        container.removeView(view);
    }

    /**
     * Builds one key view from its bean. The bean must already be in keyList for its removal to
     * take effect.
     */
    public void addKeyView(KeyBean keyBean, List<KeyBean> keyList) {
        ControllerGameHandleTextView keyView = new ControllerGameHandleTextView(context);
        keyView.setHandleKey(keyBean);
        keyView.setScanCodeArray(keyBean.scanCodeArray);
        keyView.setClickType(keyBean.typePress);
        keyView.setControllerListener(controllerListener);
        keyView.setRemoveViewListener(() -> removeKeyView(keyList, keyBean, keyView));
        // Sets the background from propertyArray[0] before the text is set. Unknown key names keep
        // the view's default background.
        applyKeyBackground(keyBean, keyView);
        keyView.setText(keyBean.text);
        keyView.setTextColor(context.getResources().getColor(ColorResources.c_ffffff));
        keyView.setGravity(Gravity.CENTER);
        // Null or empty textSize falls back to 12 sp. Otherwise Float.parseFloat reads it, so
        // "12f" becomes 12.0 and "20f" becomes 20.0. Text that is not numeric throws
        // NumberFormatException.
        if (TextUtils.isEmpty(keyBean.textSize)) {
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(keyBean.textSize));
        }
        RelativeLayout.LayoutParams params = createLayoutParams(keyBean.width, keyBean.height, keyBean);
        container.addView(keyView, params);
    }

    /**
     * Picks one of five selector drawables by key name. Normal and pressed are always given the
     * same resource.
     */
    public final void applyKeyBackground(KeyBean keyBean, ControllerGameHandleTextView view) {
        // Requires a non-null, non-empty propertyArray with a non-null first element, because
        // switching on a null String throws NullPointerException.
        switch (keyBean.propertyArray[0]) {
            case "LT":
                view.normalBackground = view.pressedBackground = DrawableResources.selector_handle_lt;
                break;
            case "LB":
                view.normalBackground = view.pressedBackground = DrawableResources.selector_handle_lb;
                break;
            case "RT":
                view.normalBackground = view.pressedBackground = DrawableResources.selector_handle_rt;
                break;
            case "RB":
                view.normalBackground = view.pressedBackground = DrawableResources.selector_handle_rb;
                break;
            case "A":
            // Face buttons, stick clicks, Pause and Start all share the base selector. Only the
            // four shoulder controls get their own.
            case "B":
            case "X":
            case "Y":
            case "LS":
            case "RS":
            case "Pause":
            case "Start":
                view.normalBackground = view.pressedBackground = DrawableResources.selector_handle_base;
                break;
            default:
                // Unknown keys keep their default background.
                return;
        }
        view.setBackgroundResource(view.normalBackground);
    }

    /**
     * Both stick removers work like removeKeyView but take the matching stick type so the lambda
     * can capture the typed view.
     */
    private void removeLeftRockerView(List<RockerBean> rockerList, RockerBean rockerBean, LeftAnalogStick view) {
        rockerList.remove(rockerBean);
        container.removeView(view);
    }

    private void removeRightRockerView(List<RockerBean> rockerList, RockerBean rockerBean, RightAnalogStick view) {
        rockerList.remove(rockerBean);
        container.removeView(view);
    }

    /**
     * A null or empty propertyArray, or a first name other than rocker_l or rocker_r, adds no
     * view. The bean still stays in the list.
     */
    public void addRockerView(RockerBean rockerBean, List<RockerBean> rockerList) {
        if (rockerBean.propertyArray != null && rockerBean.propertyArray.length > 0) {
            switch (rockerBean.propertyArray[0]) {
                case "rocker_l":
                    LeftAnalogStick leftView = new LeftAnalogStick(rockerListener, controllerListener, context);
                    // Both sticks use the same background drawable and differ only in view class.
                    leftView.setBackgroundResource(Drawable2.icon_handle_direction);
                    leftView.setHandleRocker(rockerBean);
                    leftView.setRemoveViewListener(() -> removeLeftRockerView(rockerList, rockerBean, leftView));
                    RelativeLayout.LayoutParams paramsLeft = createLayoutParams(rockerBean.width, rockerBean.height, rockerBean);
                    container.addView(leftView, paramsLeft);
                    break;
                case "rocker_r":
                    RightAnalogStick rightView = new RightAnalogStick(rockerListener, controllerListener, context);
                    rightView.setBackgroundResource(Drawable2.icon_handle_direction);
                    rightView.setHandleRocker(rockerBean);
                    rightView.setRemoveViewListener(() -> removeRightRockerView(rockerList, rockerBean, rightView));
                    RelativeLayout.LayoutParams paramsRight = createLayoutParams(rockerBean.width, rockerBean.height, rockerBean);
                    container.addView(rightView, paramsRight);
                    break;
            }
        }
    }

    private void removeDirectionView(List<DirectionBean> directionList, DirectionBean directionBean, HandleDirectionView directionView) {
        directionList.remove(directionBean);
        container.removeView(directionView);
    }

    /**
     * Unlike keys and sticks, every DirectionBean gets a view, and propertyArray is never read
     * here.
     */
    public void addDirectionView(DirectionBean directionBean, List<DirectionBean> list) {
        HandleDirectionView directionView = new HandleDirectionView(context);
        directionView.setControllerListener(controllerListener);
        directionView.setHandleDirection(directionBean);
        directionView.setRemoveViewListener(() -> removeDirectionView(list, directionBean, directionView));
        RelativeLayout.LayoutParams params = createLayoutParams(directionBean.width, directionBean.height, directionBean);
        container.addView(directionView, params);
    }

    // Scales the bean's design position to the current screen and uses it as the view's margins.
    public final RelativeLayout.LayoutParams createLayoutParams(int width, int height, HandleBaseBean bean) {
        // A width and height of -1 together mean wrap content (-2). If only one of them is -1,
        // both values still go through SizeUtils.dp2px.
        RelativeLayout.LayoutParams params;
        if (width == -1 && height == -1) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new RelativeLayout.LayoutParams(SizeUtils.dp2px(width), SizeUtils.dp2px(height));
        }
        // Example: bean.x of 34 with a scale of 1.25 gives 42.5, and the int cast truncates it to
        // 42. Without an Activity context the cast throws ClassCastException.
        int percentW = (int) (bean.x * DimensionUtils.getScaleX((Activity) context));
        int percentH = (int) (bean.y * DimensionUtils.getScaleY((Activity) context));
        // Side effect: the scaled position is stored back into the bean as showX and showY before
        // SizeUtils.dp2px is applied.
        bean.showX = percentW;
        bean.showY = percentH;
        params.leftMargin = SizeUtils.dp2px(percentW);
        params.topMargin = SizeUtils.dp2px(percentH);
        return params;
    }

    /**
     * Builds a fifteen-control starting layout from keyNames at fixed design coordinates, which
     * createLayoutParams later scales. Shoulder and face keys are 57, stick clicks, Pause and
     * Start are 43, sticks are 112 and the pad is 100.
     */
    public void createDefaultHandle(int gameId) {
        HandleBean handleBean = new HandleBean();
        HandleListBean handleListBean = new HandleListBean();
        List<KeyBean> keyBeans = new ArrayList<>();
        List<DirectionBean> directionBeans = new ArrayList<>();
        List<RockerBean> rockerBeans = new ArrayList<>();

        // Each pass allocates one bean of each type, but only the bean matching the name is added.
        // The other two are dropped.
        for (String name : keyNames) {
            KeyBean keyBean = new KeyBean();
            RockerBean rockerBean = new RockerBean();
            DirectionBean directionBean = new DirectionBean();
            switch (name) {
                case "LT":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"LT"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{4369};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 34;
                    keyBean.y = 60;
                    keyBeans.add(keyBean);
                    break;

                case "LB":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"LB"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{256};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 92;
                    keyBean.y = 107;
                    keyBeans.add(keyBean);
                    break;

                case "RT":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"RT"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{8738};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 548;
                    keyBean.y = 60;
                    keyBeans.add(keyBean);
                    break;

                case "RB":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"RB"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{512};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 490;
                    keyBean.y = 107;
                    keyBeans.add(keyBean);
                    break;

                case "LS":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"LS"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{64};
                    keyBean.height = 43;
                    keyBean.width = 43;
                    keyBean.x = 34;
                    keyBean.y = 162;
                    keyBeans.add(keyBean);
                    break;

                case "RS":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"RS"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{128};
                    keyBean.height = 43;
                    keyBean.width = 43;
                    keyBean.x = 563;
                    keyBean.y = 162;
                    keyBeans.add(keyBean);
                    break;

                case "Pause":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"Pause"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{32};
                    keyBean.height = 43;
                    keyBean.width = 43;
                    keyBean.x = 167;
                    keyBean.y = 34;
                    keyBeans.add(keyBean);
                    break;

                case "Start":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"Start"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{16};
                    keyBean.height = 43;
                    keyBean.width = 43;
                    keyBean.x = 429;
                    keyBean.y = 34;
                    keyBeans.add(keyBean);
                    break;

                case "A":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"A"};
                    // Face buttons use 20f text, while every other key in this layout uses 12f.
                    keyBean.textSize = "20f";
                    keyBean.scanCodeArray = new int[]{4096};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 487;
                    keyBean.y = 285;
                    keyBeans.add(keyBean);
                    break;

                case "B":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"B"};
                    keyBean.textSize = "20f";
                    keyBean.scanCodeArray = new int[]{8192};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 536;
                    keyBean.y = 237;
                    keyBeans.add(keyBean);
                    break;

                case "X":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"X"};
                    keyBean.textSize = "20f";
                    keyBean.scanCodeArray = new int[]{16384};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 439;
                    keyBean.y = 237;
                    keyBeans.add(keyBean);
                    break;

                case "Y":
                    keyBean.text = name;
                    keyBean.propertyArray = new String[]{"Y"};
                    keyBean.textSize = "20f";
                    keyBean.scanCodeArray = new int[]{-32768};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 487;
                    keyBean.y = 188;
                    keyBeans.add(keyBean);
                    break;

                case "rocker_l":
                    // Stick and pad beans get no text or scan codes, only a name, a size and a
                    // position.
                    rockerBean.propertyArray = new String[]{"rocker_l"};
                    rockerBean.height = 112;
                    rockerBean.width = 112;
                    rockerBean.x = 33;
                    rockerBean.y = 224;
                    rockerBeans.add(rockerBean);
                    break;

                case "rocker_r":
                    rockerBean.propertyArray = new String[]{"rocker_r"};
                    rockerBean.height = 112;
                    rockerBean.width = 112;
                    rockerBean.x = 320;
                    rockerBean.y = 229;
                    rockerBeans.add(rockerBean);
                    break;

                case "Direction":
                    directionBean.propertyArray = new String[]{"Direction"};
                    directionBean.height = 100;
                    directionBean.width = 100;
                    directionBean.x = 168;
                    directionBean.y = 241;
                    directionBeans.add(directionBean);
                    break;
            }
        }
        handleListBean.keyList = keyBeans;
        handleListBean.rockerList = rockerBeans;
        handleListBean.directionList = directionBeans;
        handleBean.handleListBean = handleListBean;
        // Hands the finished layout to loadHandle, which builds all views and makes it
        // currentHandle. This also refreshes cachedHandle.
        loadHandle(gameId, handleBean);
    }

    /**
     * Queries handle info with the given status. Status 0 reports under code 2 and status 1 under
     * code 3. Any other status produces no dispatch in either path.
     */
    public void updateHandleStatus(int id, int status) {
        ApiClient.getInstance().getApiService().getHandleInfo(id, status).enqueue(new ApiCallback<HandleModel>() {
            @Override
            public void onError(ApiError error) {
                if (status == 0) {
                    handleCallback.dispatchResult(1, 2, null, error);
                } else if (status == 1) {
                    handleCallback.dispatchResult(1, 3, null, error);
                }
            }

            @Override
            public void onSuccess(HandleModel data) {
                // currentHandle is never changed here. The response is only passed on to
                // handleCallback.
                if (status == 0) {
                    handleCallback.dispatchResult(0, 2, data, null);
                } else if (status == 1) {
                    handleCallback.dispatchResult(0, 3, data, null);
                    // Sets the shared static flag only after a successful status-1 call, never on
                    // error.
                    GameControlOverlay.handleSelected = true;
                }
            }
        });
    }

    /**
     * Fetches a remote layout page for the game. No views are built here.
     */
    public void loadRemoteHandle(int gameId, int page, int mode) {
        ApiClient.getInstance().getApiService().getHandpadDetail(gameId, page).enqueue(new ApiCallback<HandleModel>() {
            @Override
            public void onSuccess(HandleModel data) {
                // Success is always reported as (0, 2) first, whatever the mode.
                handleCallback.dispatchResult(0, 2, data, null);
                // Mode 0 adopts the server's layout only when no currentHandle exists, so a local
                // layout takes priority. The panel is then given gameId as the id, while
                // saveController passes a controller id. Other modes skip this step.
                if (mode == 0) {
                    if (currentHandle == null) {
                        currentHandle = data.data;
                    }
                    handleCallback.setCurrentBean(currentHandle, gameId);
                }
                // The panel refresh runs only when the context is a BaseGamePlayActivity, and
                // never on error.
                if (context instanceof BaseGamePlayActivity) {
                    ((BaseGamePlayActivity) context).refreshHandlePanel();
                }
            }

            @Override
            public void onError(ApiError error) {
                handleCallback.dispatchResult(1, 2, null, error);
            }
        });
    }

    /**
     * bean must be non-null, because its gameId is read before loadHandle's own null check. Views
     * are added again from the bean's lists.
     */
    public void reloadHandle(HandleBean bean) {
        loadHandle(bean.gameId, bean);
    }

    /**
     * Drops only the reference. Views stay in the container and cachedHandle is kept. The next
     * addHandleBean starts a new empty layout.
     */
    public void clearCurrentHandle() {
        currentHandle = null;
    }

    public HandleBean getCurrentHandleValue() {
        return currentHandle;
    }

    /**
     * Null until loadHandle runs with a non-null bean or a save succeeds.
     */
    public HandleBean getCachedHandle() {
        return cachedHandle;
    }
}
