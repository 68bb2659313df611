/*
 * Loads invite records page by page and activates a record's award. loadRecords sends the shared
 * request's page and size, appends each page's rows to the records LiveData, and publishes a
 * ListDataCompleteBean to loadState so the screen can stop its refresh animations. The next page
 * number comes from the server's reply. activateAward shows the loading dialog, posts the
 * activation, and on success reloads from page 1 so the list reflects the change.
 */
package com.calnelor.limore.ui.inviterecord;

import android.app.Dialog;

import androidx.lifecycle.MutableLiveData;

import com.calnelor.common.base.BaseActivityViewModel;
import com.calnelor.common.base.LoadingDialogManager;
import com.calnelor.limore.bean.ActivateInvitationAwardReq;
import com.calnelor.limore.bean.HttpListReq;
import com.calnelor.limore.bean.HttpListRes;
import com.calnelor.limore.bean.InviteRecordRes;
import com.calnelor.limore.bean.ListDataCompleteBean;

import app.network2.HttpClient;
import app.network2.ResponseCallback;


import java.util.ArrayList;
import java.util.List;

import dialog.ActivityDialog;

import api.InviteApi;
import api.InviteRecordApi;

public final class InviteRecordViewModel extends BaseActivityViewModel {

    /**
     * Used only for award activation; record pages come from an InviteRecordApi service created on
     * each call.
     */
    public final InviteApi api = HttpClient.instance.createService(InviteApi.class);
    public final MutableLiveData<List<InviteRecordRes>> records = new MutableLiveData<>();
    public final MutableLiveData<ListDataCompleteBean> loadState = new MutableLiveData<>();
    /**
     * Holds the page and size shared by successive loadRecords calls, so paging state survives
     * between refresh and load-more.
     */
    public final HttpListReq request = new HttpListReq(1);

    public final void loadRecords(boolean isRefresh) {
        if (isRefresh) {
            // A refresh rewinds to page 1 and clears the existing list in place. Observers are not
            // notified until the response arrives, so the adapter's list is emptied silently until
            // then.
            request.setPage(1);
            List<InviteRecordRes> current = records.getValue();
            if (current != null) {
                current.clear();
            }
        }
        HttpClient.instance.createService(InviteRecordApi.class)
                .getInviteRecords(request.getPage(), request.getSize())
                .enqueue(new ResponseCallback<HttpListRes<InviteRecordRes>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Posting true keeps load-more enabled after a failure, so the same page
                        // can be requested again.
                        loadState.setValue(new ListDataCompleteBean(true));
                    }

                    @Override
                    public void onSuccess(HttpListRes<InviteRecordRes> t) {
                        // The next page follows the page the server reports. If page 2 is
                        // returned, the next load-more asks for page 3.
                        request.setPage(t.getPage() + 1);
                        // When rows are null, the list is left as it was, but loadState is still
                        // posted below.
                        if (t.getRows() != null) {
                            List<InviteRecordRes> list = records.getValue();
                            if (list == null) {
                                // A new list is needed only on the first successful load, before
                                // records has ever held a value.
                                list = new ArrayList<>();
                            }
                            list.addAll(t.getRows());
                            // The same list object is set again so observers are notified of the
                            // appended rows.
                            records.setValue(list);
                        }
                        loadState.setValue(new ListDataCompleteBean(t.hasMore()));
                    }
                });
    }

    public final void activateAward(ActivateInvitationAwardReq req) {
        ActivityDialog loadingDialog = LoadingDialogManager.instance.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        api.activateInvitationAward(req).enqueue(new ResponseCallback<String>(true, false) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The dialog is looked up again from the manager rather than reusing the one shown
                // earlier.
                Dialog dialog = LoadingDialogManager.instance.getLoadingDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String t) {
                loadRecords(true);
            }
        });
    }

    public final MutableLiveData<List<InviteRecordRes>> getRecords() {
        return records;
    }

    public final MutableLiveData<ListDataCompleteBean> getLoadState() {
        return loadState;
    }
}
