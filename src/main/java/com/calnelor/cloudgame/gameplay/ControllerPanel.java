/*
 * Acts as the presenter between the in-game controller panel and two managers, one for keyboard
 * layouts and one for handle layouts, both built in initialize and both given this presenter. Most
 * methods first strip the overlay views from the game container, then pass the loading, fetching,
 * saving or restoring work to one manager. Results come back through dispatchResult,
 * onStatusChanged or handleSelect and reach the attached ControlListener through withView.
 * currentBean and currentIndex record the chosen layout so that applyCurrentBean can put it back
 * on screen. initialize must run first, because the methods that use the managers, gameContainer
 * or panelView read fields that only it sets.
 */
package com.calnelor.cloudgame.gameplay;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;
import com.calnelor.cloudgame.widget.handlerocker.HandleRockerView;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

import controller.ControlListener;
import controller.ShiftStateListener;
import controller.StreamConfig;
import controller.TouchCallback;
import mvp.BasePresenter;
import app.network3.ApiError;

/**
 * 游戏内 控制器面板
 */
public class ControllerPanel extends BasePresenter<ControlListener> {
    /**
     * The chosen layout; applyCurrentBean acts only when it is a HandleModel.HandleBean or a
     * KeyBoardModel.KeyBoardListBean.
     */
    public BaseBean currentBean;
    /**
     * Starts at -1 and is changed only by setCurrentBean, so isIndexSelected(-1) is true until
     * something is chosen.
     */
    public int currentIndex = -1;

    /**
     * Created in initialize together with handleController; both are null before that call.
     */
    public KeyBoardManager keyBoardController;
    public GameHandleManager handleController;

    public StreamConfig panelView;
    /**
     * Holds the stream surface and the overlay views that clearExtraViews removes.
     */
    public RelativeLayout gameContainer;


    public void setHandleBean(int controllerIndex, HandleModel.HandleBean item) {
        handleController.loadHandle(controllerIndex, item);
    }

    public void setHandleBaseBean(int controllerIndex, HandleModel.HandleBaseBean bean) {
        handleController.addHandleBean(controllerIndex, bean);
    }

    public void setKeyBoardBean(KeyBoardModel.KeyBoardBaseBean item) {
        keyBoardController.addKey(item);
    }

    public boolean isIndexSelected(int i) {
        return currentIndex == i;
    }

    public void removeHandle(int i) {
        // Replaces slot i with a default handle rather than just dropping it.
        handleController.createDefaultHandle(i);
    }

    public void setCurrentBean(BaseBean bean, int tap) {
        currentBean = bean;
        currentIndex = tap;
        // The tap index goes to panelView as the custom width; a bean of any other type leaves the
        // earlier custom height in place.
        panelView.setCustomWidth(tap);

        // 1 for a handle, 0 for a keyboard
        if (currentBean instanceof HandleModel.HandleBean) {
            panelView.setCustomHeight(1);
        }else if (currentBean instanceof KeyBoardModel.KeyBoardListBean){
            panelView.setCustomHeight(0);
        }
    }

    public void selectKeyBoardIndex(int index) {
        // Fetches the keyboard at index with a fixed 0 as the second argument.
        keyBoardController.fetchKeyBoard(index, 0);
    }

    /**
     * change state to refresh
     *
     * @param controllerIndex point controller
     * @param i               2 -> show or load the cached handle, 3 -> show the cached handle
     */
    public void onStatusChanged(int controllerIndex, int i) {
        // Values other than 2 and 3 do nothing. For example, i = 2 while handleLocked is set
        // returns at once; otherwise a cached handle is sent to the listener, and with no cache
        // slot controllerIndex is given status 1.
        switch (i) {
            case 2:
                // The lock check comes before clearExtraViews, so a locked handle keeps its
                // overlays.
                if (GamePlayState.handleLocked) {
                    return;
                }
                clearExtraViews();
                if (handleController.getCachedHandle() != null) {
                    withView(this::notifyHandleCurrent);
                } else {
                    handleController.updateHandleStatus(controllerIndex, 1);
                }
                break;

            case 3:
                clearExtraViews();
                // Unlike case 2, this skips both the lock check and the null check, so the
                // listener gets whatever getCachedHandle returns.
                withView(this::notifyCurrentHandle);
                break;
        }
    }

    private void notifyHandleQueue(ControlListener controlListener) {
        // Sends the manager's current handle value; handleSelect calls this only after it has seen
        // that the value is non-null.
        controlListener.onHandleData(handleController.getCurrentHandleValue());
    }

    private void notifyHandleCurrent(ControlListener controlListener) {
        controlListener.onHandleData(handleController.getCachedHandle());
    }

    private void notifyCurrentHandle(ControlListener controlListener) {
        controlListener.onHandleData(handleController.getCachedHandle());
    }

    /**
     * init panel
     *
     * @param context       context
     * @param keyBoardClick click
     * @param callback      callback
     * @param root          root view
     * @param view          handle rocker
     * @param panelView     panel
     */
    public void initialize(Context context,
                         ShiftStateListener keyBoardClick,
                         TouchCallback callback,
                         RelativeLayout root,
                         HandleRockerView view,
                         StreamConfig panelView) {

        // Stored before the managers are built, because the handle manager receives gameContainer.
        gameContainer = root;
        this.panelView = panelView;

        keyBoardController = new KeyBoardManager(context, keyBoardClick, root, this);
        handleController = new GameHandleManager(context, callback, view, gameContainer, this);
    }

    public void stopKeyBoard() {
        clearExtraViews();
        keyBoardController.clearCurrentBean();
    }

    /**
     * remove all child views after the first one, except the GLSurfaceView
     */
    public void clearExtraViews() {
        int childCount = gameContainer.getChildCount();
        // Counts down from the last child to index 1, so each removal never shifts a child that is
        // still to be visited, and child 0 is never removed. For example, with children [A, GL, B,
        // C] it removes C, then B, and keeps GL.
        for (int i = childCount - 1; i > 0; i--) {
            View childAt = gameContainer.getChildAt(i);
            if (!(childAt instanceof YokaCaptureGLSurfaceView)) {
                gameContainer.removeView(childAt);
            }
        }
    }

    public void applyCurrentBean() {
        // When the bean is null or of another type, nothing happens, and the overlays also stay.
        if (currentBean instanceof HandleModel.HandleBean) {
            HandleModel.HandleBean handle = (HandleModel.HandleBean) currentBean;
            clearExtraViews();
            handleController.reloadHandle(handle);

        } else if (currentBean instanceof KeyBoardModel.KeyBoardListBean) {
            KeyBoardModel.KeyBoardListBean keyBoard = (KeyBoardModel.KeyBoardListBean) currentBean;
            clearExtraViews();
            keyBoardController.loadKeyBoard(keyBoard);
        }
    }

    public void selectKeyBoard(int k) {
        clearExtraViews();
        // With no backup bean the keyboard is fetched by index k; otherwise refreshKeyBoard is
        // used instead of a fetch.
        if (keyBoardController.getBackupBean() == null) {
            selectKeyBoardIndex(k);
        } else {
            keyBoardController.refreshKeyBoard();
        }
    }

    public void resetKeyBoard() {
        keyBoardController.revertKeyBoard();
    }

    public void updateHandle(int i, int w, int h) {
        clearExtraViews();
        handleController.loadRemoteHandle(i, w, h);
    }

    /**
     * handle key board api
     */
    public void updateKeyBoard(int i, int j, int k) {
        keyBoardController.fetchControllerKeyBoard(i, j, k);
    }

    /**
     * handle result
     *
     * @param code 0->handle, other->keyboard
     * @param i    result type 1, 2 or 3
     */
    public void dispatchResult(int code, int i, BaseModel data, ApiError error) {
        // For code 0, types 3 and 2 send the model's data to onHandleData and type 1 calls
        // onRefresh. For any other code, types 1, 2 and 3 call onResult with that same number and
        // the error. Any other type does nothing. For example, code 5 with i = 2 gives onResult(2,
        // error).
        switch (i) {
            case 3:
                if (code == 0) {

                    // The cast assumes code 0 always carries a HandleModel; a null model is
                    // skipped, as in type 2.
                    HandleModel model = (HandleModel) data;
                    if (model != null) {
                        withView(controlListener -> notifyHandleData(model, controlListener));
                    }
                } else {
                    withView(controlListener -> notifyKeyBoardData(error, controlListener));
                }
                break;

            case 1:
                if (code == 0) {
                    withView(ControlListener::onRefresh);

                } else {
                    withView(controlListener -> notifyKeyBoardTrigger(error, controlListener));
                }
                break;

            case 2:

                if (code == 0) {
                    HandleModel handleModel = (HandleModel) data;
                    if (handleModel != null) {
                        withView(controlListener -> notifyHandleDataOnClick(handleModel, controlListener));
                    }
                } else {
                    withView(controlListener -> notifyKeyBoardOnly(error, controlListener));
                }
                break;

        }
    }

    public void handleSelect(int index) {
        clearExtraViews();
        HandleModel.HandleBean currentBean = handleController.getCurrentHandleValue();
        // A null value asks the manager to set slot index to status 0; otherwise the value goes
        // straight to the listener.
        if (currentBean == null) {
            handleController.updateHandleStatus(index, 0);
        } else {
            withView(this::notifyHandleQueue);
        }
    }

    /**
     * Handed to the managers' save methods unchanged; this class never calls onDone itself.
     */
    public interface Callback {
        void onDone();
    }

    public void storeHandleData(String fileName, int type, Callback callback) {
        handleController.saveController(fileName, type, callback);
    }

    public void storeKeyboardData(String fileName, int status, Callback callback) {
        keyBoardController.saveKeyBoard(fileName, status, callback);
    }

    /**
     * Static helpers that dispatchResult's lambdas call with the listener; the number passed to
     * onResult equals the result type that selected the helper.
     */
    public static void notifyKeyBoardTrigger(ApiError error, ControlListener controlListener) {
        controlListener.onResult(1, error);
    }

    public static void notifyKeyBoardOnly(ApiError error, ControlListener controlListener) {
        controlListener.onResult(2, error);
    }

    public static void notifyHandleDataOnClick(HandleModel handleModel, ControlListener controlListener) {
        controlListener.onHandleData(handleModel.data);
    }

    public static void notifyKeyBoardData(ApiError error, ControlListener controlListener) {
        controlListener.onResult(3, error);
    }

    public static void notifyHandleData(HandleModel data, ControlListener controlListener) {
        // data must be non-null, which both call sites in dispatchResult check first.
        controlListener.onHandleData(data.data);
    }

    public void stopHandle() {
        // Works like stopKeyBoard, but clears the handle manager's current layout instead.
        clearExtraViews();
        handleController.clearCurrentHandle();
    }
}
