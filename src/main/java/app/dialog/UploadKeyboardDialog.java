/*
 * Dialog for naming a keyboard and mouse controller configuration and then saving or uploading it.
 * The mode given at construction picks the title and which action buttons show. The dialog cannot
 * be cancelled by back or by an outside touch, so it closes only through the close icon or an
 * action. Every action button checks that the trimmed name is non-empty and dismisses; when a
 * callback is set, it also writes the name into the controller and passes it on. Closing calls
 * onCancel instead.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import controller.Layout;
import controller.ViewIds;
import controller.StringIds;
import viewmodel.ResourceHelper;

/// 上传键鼠配置Dialog
public class UploadKeyboardDialog extends Dialog implements View.OnClickListener {
    /**
     * Any mode other than MODE_SAVE, including MODE_UPLOAD, is treated as upload mode by initTitle
     * and initButtons.
     */
    public static int MODE_SAVE = 1;
    public static int MODE_UPLOAD = 2;

    public int mode;
    public MyControllerBean controller;
    public Context context;
    public UploadCallback callback;
    public Button saveButton;
    public Button uploadUseButton;
    public Button uploadButton;
    public EditText nameInput;
    public TextView  titleView;

    public UploadKeyboardDialog(Context context,
                                MyControllerBean controller,
                                int mode,
                                UploadCallback<MyControllerBean> callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(Layout.dialog_playgame_upload_keyboard);
        initViews();
        // Set after setContentView, so the width of 300 takes effect. The value is converted by
        // SizeUtils.dp2px.
        getWindow().setLayout(SizeUtils.dp2px(300.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public final void initViews() {
        initTitle();
        initButtons();
        initNameInput();
        initPrizeText();
        // The close icon shares onClick with the buttons and is told apart by its view id.
        findTypedView(ImageView.class, ViewIds.id_dialog_upload_close).setOnClickListener(this);
    }

    public final void initTitle() {
        titleView = findTypedView(TextView.class, ViewIds.id_gameplay_title);
        if(mode ==MODE_SAVE){
            titleView.setText(StringIds.save_configuration);
        }else {
            titleView.setText(StringIds.upload_configuration);
        }
    }

    public final void initButtons() {
        saveButton = findTypedView(Button.class, ViewIds.id_gameplay_save);
        uploadUseButton = findTypedView(Button.class, ViewIds.id_gameplay_upload_use);
        uploadButton = findTypedView(Button.class, ViewIds.id_gameplay_upload);
        if(mode == MODE_SAVE){
            saveButton.setVisibility(View.VISIBLE);
            uploadUseButton.setVisibility(View.VISIBLE);
            uploadButton.setVisibility(View.GONE);
        }else{
            saveButton.setVisibility(View.GONE);
            uploadUseButton.setVisibility(View.GONE);
            uploadButton.setVisibility(View.VISIBLE);
        }
        // A verifyStatus of 1 hides the save button in either mode, after the mode-based
        // visibility has been applied.
        if(controller.verifyStatus == 1){
            saveButton.setVisibility(View.GONE);
        }

        saveButton.setOnClickListener(this);
        uploadUseButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    public final void initNameInput() {
        nameInput = findTypedView(EditText.class, ViewIds.id_gameplay_upload_name);
        if(controller != null){
            nameInput.setText(controller.controllerName);
            // Places the cursor at the end of the prefilled name.
            nameInput.setSelection(controller.controllerName.length());
        }
    }

    public final void initPrizeText() {
        TextView prizeText =findTypedView(TextView.class, ViewIds.id_gameplay_prize);
        // Wrapped as a SpannableString with no spans added here, so it shows as the plain resource
        // string.
        SpannableString spannableString = new SpannableString(ResourceHelper.getString(StringIds.key_upload_prize));
        prizeText.setText(spannableString);
    }

    /**
     * Dismisses first, then notifies the callback, if one is set, without touching the controller.
     */
    public final void cancelDialog(){
        dismiss();
        if(callback != null){
            callback.onCancel();
        }
    }

    public final void onUploadAndUse() {
        // Whitespace-only names count as empty: a toast is shown and the dialog stays open.
        if(TextUtils.isEmpty(nameInput.getText().toString().trim())){
            Toast.makeText(getContext(),StringIds.edit_name_empty,Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if(callback != null){
            // The trimmed name is written into the passed controller object itself, so the
            // callback receives the same instance with the new name.
            controller.controllerName = nameInput.getText().toString().trim();
            // Both upload-and-use and plain upload end in callback.onUpload, so the callback
            // cannot tell them apart by method.
            callback.onUpload(controller);
        }
    }

    public final void onSave() {
        if(TextUtils.isEmpty(nameInput.getText().toString().trim())){
            Toast.makeText(getContext(),StringIds.edit_name_empty,Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if(callback != null){
            controller.controllerName = nameInput.getText().toString().trim();
            callback.onSave(controller);
        }
    }

    public final void onUpload() {
        if(TextUtils.isEmpty(nameInput.getText().toString().trim())){
            Toast.makeText(getContext(),StringIds.edit_name_empty,Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if(callback != null){
            controller.controllerName = nameInput.getText().toString().trim();
            callback.onUpload(controller);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not matched below are ignored.
        int id = view.getId();
        if(id == ViewIds.id_gameplay_save){
            onSave();
        }else if(id == ViewIds.id_gameplay_upload_use){
            onUploadAndUse();
        }else if(id == ViewIds.id_gameplay_upload){
            onUpload();
        }else if(id == ViewIds.id_dialog_upload_close){
            cancelDialog();
        }
    }

    /**
     * Generic in the controller type; this dialog always calls it with a MyControllerBean.
     */
    public interface UploadCallback<T>{
        void onUpload(T controller);
        void onSave(T controller);
        void onCancel();
    }

    /**
     * The Class argument only fixes the return type. The found view is cast unchecked, so a
     * mismatched type fails with a ClassCastException where the caller assigns it, and a missing
     * id yields null.
     */
    public <T extends View> T findTypedView(Class<T> ignored, int id) {
        View viewById = this.findViewById(id);
        if (viewById != null) {
            return (T) viewById;
        }
        return null;
    }
}
