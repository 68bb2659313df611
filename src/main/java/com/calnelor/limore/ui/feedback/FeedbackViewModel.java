/*
 * Holds the feedback screen's network state and posts results to LiveData that the activity
 * observes. Problem types start loading as soon as the view model is built. A submission is first
 * checked by the request itself and only sent if that check passes. A success response sets
 * submitSuccess to true.
 */
package com.calnelor.limore.ui.feedback;

import androidx.lifecycle.MutableLiveData;

import app.network2.HttpClient;
import app.network2.ResponseCallback;
import app.ui.ClickUtils;

import api.FeedbackApi;

import com.calnelor.common.base.BaseActivityViewModel;
import com.calnelor.limore.bean.FeedbackReq;
import com.calnelor.limore.bean.HttpListRes;
import com.calnelor.limore.bean.ProblemRes;

import java.util.List;

public final class FeedbackViewModel extends BaseActivityViewModel {
    /**
     * Created once per view model and shared by both requests.
     */
    public final FeedbackApi api = HttpClient.Companion.createService(FeedbackApi.class);

    public final MutableLiveData<List<ProblemRes>> problems = new MutableLiveData<>();
    public final MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();

    public FeedbackViewModel() {
        super();
        // Starting the load here means the list is fetched once per view model, not on each
        // activity creation.
        loadProblems();
    }

    public void submitFeedback(FeedbackReq feedbackReq) {
        // A non-null result from check is an error message. It is shown as a toast and nothing is
        // sent.
        if (feedbackReq.check() != null) {
            String msg = feedbackReq.check();
            if (msg != null) {
                ClickUtils.showToast(msg);
            }
            return;
        }
        api.submitFeedback(feedbackReq).enqueue(new ResponseCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                // Only success is handled. The activity resets this true back to false once it has
                // shown the dialog.
                getSubmitSuccess().setValue(true);
            }
        });
    }

    public MutableLiveData<List<ProblemRes>> getProblems() {
        return problems;
    }

    public void loadProblems() {
        final ResponseCallback<HttpListRes<ProblemRes>> callback = new ResponseCallback<HttpListRes<ProblemRes>>() {
            @Override
            public void onSuccess(final HttpListRes<ProblemRes> data) {
                // Publishes only the rows of the list response to the problems observers.
                getProblems().setValue(data.getRows());
            }
        };
        api.getFeedbackTypes().enqueue(callback);
    }

    public MutableLiveData<Boolean> getSubmitSuccess() {
        return submitSuccess;
    }
}
