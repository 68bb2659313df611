/*
 * Binds one controller entry (a MyControllerBean) into a list row and routes every user action on
 * that row to the MyControllerAdapter given at construction. The fixed mode picks how the row
 * behaves: modes 0 and 2 wire inline edit, like and collect buttons on an expandable panel, while
 * mode 1 disables expanding and shows a more button that opens an edit/rename/delete popup. bind
 * first fills the status views through bindStatus, then wires the mode-specific actions, and
 * finally applies the selection highlight. The highlight step depends on the expandable flag that
 * the mode switch has just set.
 */
package controller;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DimensionUtils;

import com.calnelor.cloudgame.http.bean.MyControllerBean;
import com.calnelor.cloudgame.refresh.BaseViewHolder;
import com.calnelor.common.base.LoadingDialogManager;

/**
 * control holder
 */
public class ControllerViewHolder extends BaseViewHolder<MyControllerBean> {
    /**
     * Fixed for the holder's lifetime; it picks the action wiring in bind and the thumb icon rule
     * in bindStatus, and it is passed back to the adapter with each inline action.
     */
    public final int mode;
    public final TextView controllerTypeText;
    public final LinearLayout itemLayout;
    public final TextView nameText;
    public final ImageView moreButton;
    /**
     * Reset on every bind from mode; when false, setExpandVisibility does nothing, so the expand
     * panel keeps the visibility it already has.
     */
    public boolean expandable = true;
    public final LinearLayout expandLayout;
    public final LinearLayout keyEditLayout;
    public final LinearLayout collectionLayout;
    public final LinearLayout thumbLayout;
    public final TextView thumbUpCountText;
    public final TextView verifyText;
    public final TextView friendUploadText;
    public final TextView usedCountText;
    public final TextView authorText;
    public final ImageView thumbUpBigImage;
    public final ImageView thumbUpImage;
    public final ImageView collectionImage;
    /**
     * Receives every user action from this row and supplies the selected position used for
     * highlighting.
     */
    public final MyControllerAdapter listener;
    public final RelativeLayout friendUploadBg;

    /**
     * Looks up every child view once; each id must exist in the row layout, since findViewById
     * returns null for a missing id and bind would then fail.
     */
    public ControllerViewHolder(View itemView, int mode, MyControllerAdapter listener) {
        super(itemView);
        this.mode = mode;
        this.listener = listener;

        controllerTypeText = itemView.findViewById(ViewIds.id_controller);
        itemLayout = itemView.findViewById(ViewIds.id_controller_item);
        nameText = itemView.findViewById(ViewIds.id_name);
        moreButton = itemView.findViewById(ViewIds.id_more);

        expandLayout = itemView.findViewById(ViewIds.expand_controller_item);
        keyEditLayout = itemView.findViewById(ViewIds.id_key_edit_key);
        collectionLayout = itemView.findViewById(ViewIds.id_key_collection);
        thumbLayout = itemView.findViewById(ViewIds.id_key_thumb);
        thumbUpCountText = itemView.findViewById(ViewIds.id_thumb_up_count);
        verifyText = itemView.findViewById(ViewIds.id_verify);
        friendUploadText = itemView.findViewById(ViewIds.id_friend_upload_text);
        usedCountText = itemView.findViewById(ViewIds.id_used_count);
        authorText = itemView.findViewById(ViewIds.id_author);
        thumbUpBigImage = itemView.findViewById(ViewIds.id_thumb_up_img_big);
        thumbUpImage = itemView.findViewById(ViewIds.id_thumb_up_img);
        collectionImage = itemView.findViewById(ViewIds.id_collection_img);
        friendUploadBg = itemView.findViewById(ViewIds.id_friend_upload_bg);
    }

    /**
     * The popup handlers forward the chosen action to the adapter and then dismiss the menu, so it
     * closes after any choice.
     */
    private void onEditItem(MyControllerBean data, PopupWindow popupWindow, View view) {
        listener.editController(data);
        popupWindow.dismiss();
    }

    private void onResetNameItem(MyControllerBean data, PopupWindow popupWindow, View view) {
        listener.showRenameDialog(data);
        popupWindow.dismiss();
    }

    private void onDeleteItem(MyControllerBean data, PopupWindow popupWindow, View view) {
        listener.confirmDelete(data);
        popupWindow.dismiss();
    }

    /**
     * Builds a new 67×90 dp popup on each tap, converting the size to pixels, and drops it down
     * under moreButton. Each entry's listener captures the bean that was bound at the time of the
     * tap.
     */
    private void showPopupMenu(MyControllerBean data, View anchorView) {
        View popupView = LayoutInflater.from(itemView.getContext())
                .inflate(Layout.popup_window_pc_controller_item, null);
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                DimensionUtils.dp2px(itemView.getContext(), 67.0F),
                DimensionUtils.dp2px(itemView.getContext(), 90.0F)
        );
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(moreButton);

        popupView.findViewById(ViewIds.id_edit)
                .setOnClickListener(v -> onEditItem(data, popupWindow, v));
        popupView.findViewById(ViewIds.id_reset_name)
                .setOnClickListener(v -> onResetNameItem(data, popupWindow, v));
        popupView.findViewById(ViewIds.id_delete)
                .setOnClickListener(v -> onDeleteItem(data, popupWindow, v));
    }

    @Override
    public void bind(MyControllerBean data) {
        // With null data nothing is reset, so a recycled row keeps showing its previous contents.
        if (data == null) {
            return;
        }
        // A controllerType other than 0 or 1 leaves the label text and colour unchanged from the
        // last bind.
        if (data.controllerType == 0) {
            controllerTypeText.setText(itemView.getContext().getString(StringIds.color_keyboard));
            controllerTypeText.setTextColor(itemView.getContext().getResources().getColor(ColorResources.c_9EE72B));
        } else if (data.controllerType == 1) {
            controllerTypeText.setText(itemView.getContext().getString(StringIds.color_handle));
            controllerTypeText.setTextColor(itemView.getContext().getResources().getColor(ColorResources.c_2BCAE7));
        }


        bindStatus(data);
        nameText.setText(data.controllerName);

        // A mode outside 0–2 matches no case, so expandable keeps its previous value and no
        // actions are wired.
        switch (mode) {
            case 0:
            case 2: {
                moreButton.setVisibility(View.GONE);
                expandable = true;
                bindClickListeners(data);
                break;
            }
            case 1:{
                // 只展示右侧更多，点击更多才出现选项
                expandable = false;
                moreButton.setVisibility(View.VISIBLE);
                // Rebinding replaces this listener, so the popup always acts on the most recently
                // bound bean.
                moreButton.setOnClickListener(v -> showPopupMenu(data, v));
                break;
            }
        }

        // Must run after the switch: in mode 1, expandable is already false, so only the border
        // changes and the panel is not shown.
        if (position == listener.getSelectedPosition()) {
            setItemBackground(DrawableResources.shape_key_border);
            setExpandVisibility(View.VISIBLE);
        } else {
            setExpandVisibility(View.GONE);
            setItemBackground(DrawableResources.shape_key_border_normal);
        }
    }

    /**
     * Wires the three inline actions, each forwarding the bound bean together with the holder's
     * mode to the adapter.
     */
    public final void bindClickListeners(MyControllerBean data) {
        keyEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.editControllerAt(data, mode);
            }
        });
        thumbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking happens only while isLike is false, so tapping an already-liked item does
                // nothing here.
                if (!data.isLike) {
                    listener.likeController(data, mode);
                }
            }

        });
        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toggleCollection(data, mode);
            }

        });
    }

    /**
     * Refreshes the icons, counts, author, origin label and review text from the bean, without
     * wiring any click handlers.
     */
    public final void bindStatus(MyControllerBean data) {
        // In mode 1 the large thumb icon is always thumb_up, whatever isLike holds.
        if (mode == 1) {
            thumbUpBigImage.setImageResource(Drawable2.thumb_up);
        } else {
            thumbUpBigImage.setImageResource(data.isLike ? Drawable2.thumb_up : Drawable2.thumb_down);
        }
        // Concatenating with "" passes a String, because TextView.setText(int) would treat the
        // number as a string resource id.
        thumbUpCountText.setText("" + data.thumbUpNum);
        authorText.setText(data.author);
        usedCountText.setText("" + data.usedNum);

        friendUploadText.setText(data.type == 0
                ? LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.official_recommendation)
                : LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.upload_by_netizens));

        Drawable officialBg = itemView.getContext().getDrawable(Drawable2.official_upload);
        Drawable friendBg = itemView.getContext().getDrawable(Drawable2.friend_upload);
        // Only type 0 gets the official background; any other type, for example 2, gets the friend
        // background, matching the label chosen above.
        friendUploadBg.setBackground(data.type != 0 ? friendBg : officialBg);
        thumbUpImage.setImageResource(data.isLike ? Drawable2.thumb_up_small : Drawable2.thumb_down_small);
        collectionImage.setImageResource(data.isCollection ? Drawable2.collection_small : Drawable2.uncollection_small);

        // 审核状态
        if (data.verifyStatus == 1) {
            // Status 1 shows the under-review text and hides the like count and the large thumb in
            // every mode.
            verifyText.setText(LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.under_review));
            thumbUpCountText.setVisibility(View.GONE);
            thumbUpBigImage.setVisibility(View.GONE);
        } else if ((data.verifyStatus == 0 && mode == 1) ||
                (data.verifyStatus == 3 && mode == 1)) {
            // Statuses 0 and 3 hide the like count only in mode 1; in mode 0, status 0 falls to
            // the last branch and shows them.
            verifyText.setText("");
            thumbUpCountText.setVisibility(View.GONE);
            thumbUpBigImage.setVisibility(View.GONE);
        } else {
            // Every other case, such as status 2 in any mode, clears the review text and makes the
            // like views visible again, undoing a hide left over from an earlier bind.
            verifyText.setText("");
            thumbUpCountText.setVisibility(View.VISIBLE);
            thumbUpBigImage.setVisibility(View.VISIBLE);
        }
    }

    public void setExpandVisibility(int visibility) {
        if (expandable) {
            expandLayout.setVisibility(visibility);
        }
    }

    /**
     * Takes a drawable resource id, not a colour value.
     */
    public void setItemBackground(int background) {
        itemLayout.setBackgroundResource(background);
    }


}
