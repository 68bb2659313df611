/*
 * Backs a paged list of saved controller layouts. mode is sent with each list or search request
 * and also decides whether an add button, its text and an empty-list image appear. A row click
 * marks that row selected, expands it and reports its bean to the hosting MyControllerFragment.
 * Delete, rename, collect and like call the API, and all but delete reload the first page on
 * success. The selection lives in selectedHolder and selectedPosition, which several callbacks
 * reset. requesting blocks a second collect toggle until the pending one answers. The host
 * fragment must be a MyControllerFragment, since several paths cast to it.
 */
package controller;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network3.ApiCallback;
import app.network3.ApiClient;
import app.network3.ApiError;
import app.util.DialogHelper;

import com.calnelor.cloudgame.BaseFragment;
import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.gameplay.MyControllerFragment;
import com.calnelor.cloudgame.http.bean.MyControllerBean;
import com.calnelor.cloudgame.http.model.MyControllerListModel;
import com.calnelor.cloudgame.refresh.BaseRefreshAdapter;
import com.calnelor.common.base.LoadingDialogManager;

import executor.MainThreadExecutor;

import retrofit2.Call;

import app.request.KeyboardCollectBody;
import app.request.KeyboardLikeBody;

public class MyControllerAdapter extends BaseRefreshAdapter<MyControllerBean, MyControllerListModel, ControllerViewHolder> {
    /**
     * Fixed at construction. 0 gives no add listener and no empty image, 2 also gives no empty
     * image, and only 1 gets add-button text.
     */
    public final int mode;
    /**
     * The holder currently drawn as selected, or null when there is none; it is kept so the
     * previous row can be restyled on the next click.
     */
    public ControllerViewHolder selectedHolder = null;
    /**
     * -1 means nothing is selected. It is set from the clicked holder's position and reset to -1
     * on refresh, delete, like and collect.
     */
    public int selectedPosition = -1;
    /**
     * Guards toggleCollection against overlapping requests; both outcomes of CollectCallback clear
     * it.
     */
    public boolean requesting = false;

    public MyControllerAdapter(BaseFragment fragment,int mode) {
        super(fragment, false, true);
        this.mode = mode;
    }

    private void selectItem(ControllerViewHolder clickHolder, View view) {
        // The old selection is restyled first, so only one row shows the selected border and
        // expanded area at a time. Clicking the same row twice restyles it to normal and then
        // straight back to selected.
        if (selectedHolder != null) {
            selectedHolder.setItemBackground(DrawableResources.shape_key_border_normal);
            selectedHolder.setExpandVisibility(View.GONE);
        }
        selectedHolder = clickHolder;
        selectedHolder.setItemBackground(DrawableResources.shape_key_border);
        selectedHolder.setExpandVisibility(View.VISIBLE);
        selectedPosition = clickHolder.position;
        // The bean is read from getItems at the holder's stored position, so that position must
        // still index the current list.
        MyControllerBean controller = getItems().get(selectedPosition);
        ((MyControllerFragment) fragment).onSelectedItem(controller);
    }



    /**
     * The delete request is sent only when isControllerInUse returns false. A true result shows
     * the in-use message and sends nothing.
     */
    private void deleteController(MyControllerBean item, View v) {
        if (((MyControllerFragment) fragment).isControllerInUse(item.controllerID)) {
            Toast.makeText(fragment.getContext(), StringIds.in_use_deletion_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The item travels in DeleteCallback so that its success path can report it through
        // onItemSelected.
        ApiClient.getInstance().getApiService().deleteKeyHandle(item.controllerID)
                .enqueue(new DeleteCallback(this, item));
    }

    private void renameController(EditText editText, AlertDialog dialog, MyControllerBean item, View v) {
        // The name is trimmed first, so a name of only spaces counts as empty: it shows a message
        // and keeps the dialog open for another try.
        String name = editText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(fragment.getContext(), StringIds.edit_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes before the request is sent. The new name is carried in RenameCallback
        // and written to the bean only on success.
        dialog.dismiss();
        ApiClient.getInstance().getApiService().renameKeyHandle(item.controllerID, name).enqueue(new RenameCallback(this, item, name));
    }

    public void toggleCollection(MyControllerBean file, int position) {
        // While a toggle is in flight, further calls return at once, so rapid taps send only one
        // request.
        if (requesting) return;
        requesting = true;
        KeyboardCollectBody request = new KeyboardCollectBody();
        request.fileId = file.controllerID;
        // Requests the opposite of the current state, but the bean itself is flipped only when the
        // server reports success. Example: isCollection true sends isColl false.
        request.isColl = !file.isCollection;
        ApiClient.getInstance().getApiService().collectKeyboard(request)
                .enqueue(new CollectCallback(this, file, position));
    }

    @Override
    public ControllerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.fragment.getContext()).inflate(Layout.item_pc_controller_list, parent, false);
        // The row click listener captures this holder, so selectItem reads the holder's position
        // at click time rather than at creation.
        ControllerViewHolder holder = new ControllerViewHolder(view,this.mode,this);
        view.setOnClickListener(v -> selectItem(holder, v));
        return holder;
    }

    public void confirmDelete(MyControllerBean item) {
        // Only the first action gets a listener, which runs deleteController; null is passed for
        // the second.
        DialogHelper.createConfirmDialog(fragment.getContext(),
                fragment.getString(StringIds.confirm_delete),
                fragment.getString(StringIds.confirm),
                fragment.getString(StringIds.cancel),
                fragment.getString(StringIds.confirm_delete_controller),
                v -> deleteController(item, v),
                null).show();
    }

    @Override
    public View.OnClickListener getAddClickListener() {
        // Returns null in mode 0; in every other mode the listener asks the fragment to add a
        // controller.
        return (mode == 0) ? null : (v) -> onAddClicked(v);
    }

    private void onAddClicked(View v) {
        ((MyControllerFragment) fragment).addController();
    }

    @Override
    public int getItemViewType(MyControllerBean item) {
        // Every row uses view type 0.
        return 0;
    }

    @Override
    public String getAddButtonText() {
        if (mode != 1) return "";
        // The string is resolved through the application held by LoadingDialogManager, not through
        // the fragment.
        return LoadingDialogManager.INSTANCE.getApplication()
                .getString(StringIds.add_my_controller);
    }

    @Override
    public int getEmptyImageRes() {
        return (mode == 0 || mode == 2) ? 0 : Drawable2.icon_no_my_controller;
    }

    public void showRenameDialog(MyControllerBean item) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(Layout.dialog_config_name, null);
        EditText etName = view.findViewById(ViewIds.id_input_keyboard_name);
        // The close icon is hidden, leaving cancel and confirm as the only buttons, and the field
        // starts with the current name.
        view.findViewById(ViewIds.id_close_dialog).setVisibility(View.GONE);
        etName.setText(item.controllerName);
        TextView tvCancel = view.findViewById(ViewIds.id_cancel);
        tvCancel.setText(StringIds.cancel);
        TextView tvSave = view.findViewById(ViewIds.id_save);
        tvSave.setText(StringIds.confirm);
        AlertDialog dialog = new AlertDialog.Builder(fragment.getContext()).create();
        dialog.setView(view);
        dialog.show();
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm runs renameController, which leaves the dialog open when the trimmed name is
        // empty.
        tvSave.setOnClickListener(v -> renameController(etName, dialog, item, v));
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }

    @Override
    public Call<MyControllerListModel> requestPage(boolean refresh, int page, int pageSize) {
        // mode is sent with every page request, so each mode fetches its own list from the server.
        return ApiClient.getInstance().getApiService().listKeyboards(page, pageSize, mode);
    }

    @Override
    public Call<MyControllerListModel> requestSearchPage(boolean refresh, int page, int pageSize, String search) {
        return ApiClient.getInstance().getApiService().searchKeyboards(page, pageSize, mode, search);
    }

    public void reloadList() {
        // A reload always restarts from the first page.
        loadFirstPage();
    }

    public void setSelectedPosition(int position) {
        // The new position is stored before the reload. If the base class calls onRefreshStart
        // during that reload, it goes back to -1.
        selectedPosition = position;
        reloadList();
    }

    @Override
    public void onDataLoaded(MyControllerListModel model) {
    }

    @Override
    public void onMoreDataLoaded(MyControllerListModel model) {
    }

    @Override
    public void onRefreshStart() {
        // Any refresh drops the selection index, while selectedHolder is left unchanged.
        selectedPosition = -1;
    }

    @Override
    public void onLoadFinished() {
    }

    public void likeController(MyControllerBean item, int position) {
        KeyboardLikeBody request = new KeyboardLikeBody();
        request.fileId = item.controllerID;
        // Always sends isLike true.
        request.isLike = true;
        ApiClient.getInstance().getApiService().likeKeyboard(request).enqueue(new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                // On success the bean is updated locally before the selection is cleared and the
                // first page reloaded. Example: thumbUpNum 4 becomes 5.
                item.isLike = true;
                item.thumbUpNum++;
                selectedPosition = -1;
                loadFirstPage();
                Toast.makeText(fragment.getContext(), StringIds.like_succeeded, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ApiError error) {
                Toast.makeText(fragment.getContext(), StringIds.like_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void editControllerAt(MyControllerBean item, int position) {
        ((MyControllerFragment) fragment).editController(item, position);
    }

    public void editController(MyControllerBean item) {
        ((MyControllerFragment) fragment).editController(item);
    }

    /**
     * On success, clears both selection fields and tells the fragment nothing is selected, then
     * hands the deleted bean to onItemSelected. On failure it only shows a message.
     */
    public static class DeleteCallback extends ApiCallback<BaseModel> {
        public final MyControllerAdapter adapter;
        public final MyControllerBean bean;

        public DeleteCallback(MyControllerAdapter adapter, MyControllerBean item) {
            this.adapter = adapter;
            this.bean = item;
        }

        @Override
        public void onSuccess(BaseModel result) {
            adapter.selectedHolder = null;
            adapter.selectedPosition = -1;
            ((MyControllerFragment) adapter.fragment).onSelectedItem(null);
            adapter.onItemSelected(bean);
            Toast.makeText(adapter.fragment.getContext(), StringIds.delete_succeeded, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(ApiError error) {
            Toast.makeText(adapter.fragment.getContext(), StringIds.delete_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success, writes the new name into the bean and reloads the first page. On failure the
     * bean keeps its old name.
     */
    public static class RenameCallback extends ApiCallback<BaseModel> {
        public final MyControllerAdapter adapter;
        public final MyControllerBean bean;
        public final String name;

        public RenameCallback(MyControllerAdapter adapter, MyControllerBean item, String name) {
            this.adapter = adapter;
            this.bean = item;
            this.name = name;
        }

        @Override
        public void onSuccess(BaseModel result) {
            Toast.makeText(adapter.fragment.getContext(), StringIds.update_name_succeeded, Toast.LENGTH_SHORT).show();
            bean.controllerName = name;
            adapter.loadFirstPage();
        }

        @Override
        public void onError(ApiError error) {
            Toast.makeText(adapter.fragment.getContext(), StringIds.failed_to_update_name, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * tab holds the position passed to toggleCollection, and the refresh task compares it with 2.
     * Success flips isCollection, so the toast reads the flipped value: a bean that was not
     * collected now reads true and shows the collected message. Both paths clear requesting.
     */
    public static class CollectCallback extends ApiCallback<BaseModel> {
        public final MyControllerAdapter adapter;
        public final MyControllerBean bean;
        public final int tab;

        public CollectCallback(MyControllerAdapter adapter, MyControllerBean item, int index) {
            this.adapter = adapter;
            this.bean = item;
            this.tab = index;
        }

        @Override
        public void onSuccess(BaseModel result) {
            bean.isCollection = !bean.isCollection;
            adapter.requesting = false;
            adapter.selectedPosition = -1;
            // The list change and reload are posted through MainThreadExecutor, after the flag and
            // selection have already been reset here.
            MainThreadExecutor.execute(new CollectRefreshTask(this));
            Toast.makeText(adapter.fragment.getContext(),
                    bean.isCollection ? adapter.fragment.getContext().getString(StringIds.collection_succeeded)
                            : adapter.fragment.getContext().getString(StringIds.cancel_collection_successfully),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(ApiError error) {
            adapter.requesting = false;
            Toast.makeText(adapter.fragment.getContext(), StringIds.like_failed, Toast.LENGTH_SHORT).show();
        }

        public static class CollectRefreshTask implements Runnable {
            public final CollectCallback callback;

            public CollectRefreshTask(CollectCallback result) {
                this.callback = result;
            }

            @Override
            public void run() {
                // In the collection tab an uncollected item leaves the list
                if (callback.tab == 2 && !callback.bean.isCollection) {
                    // remove(Object) matches by equals. Example: in tab 2, a bean that was just
                    // uncollected is dropped; in other tabs it stays and the reload refreshes it.
                    callback.adapter.getItems().remove(callback.bean);
                }
                callback.adapter.loadFirstPage();
            }
        }
    }
}
