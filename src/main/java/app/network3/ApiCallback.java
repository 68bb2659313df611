/*
 * Turns Retrofit's two callbacks into onSuccess and onError for bodies that extend BaseModel.
 * Every failure becomes an ApiError with a numeric code and a message from the app's string
 * resources. Success needs both HTTP status 200 and a body code of 200. Subclasses implement only
 * onSuccess and onError.
 */
package app.network3;

import androidx.annotation.NonNull;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.common.base.LoadingDialogManager;

import controller.StringIds;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T extends BaseModel> implements Callback<T> {


    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        // Transport failures map to codes as follows: a timeout gives 30, ConnectException gives
        // 31 and UnknownError gives 32. Anything else also gives 31, with the same message as
        // ConnectException.
        if (t instanceof SocketTimeoutException) {
            onError(new ApiError(30, LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.time_out)));

        } else if (t instanceof ConnectException) {
            onError(new ApiError(31, LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.network_not_awesome)));

        } else if (t instanceof UnknownError) {
            onError(new ApiError(32, LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.server_not_found)));

        } else {
            onError(new ApiError(31, LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.network_not_awesome)));

        }
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        releaseResponse(call.request());

        if (response.code() == 200) {
            if (response.body() != null) {
                if (response.body().mCode == 200) {
                    onSuccess(response.body());

                } else if (response.body().mCode != 3) {
                    // code 3 is not reported as an error
                    onError(new ApiError(response.body().mCode, response.body().mErrorMsg));

                }

            } else {
                onError(new ApiError(1,  LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.server_crashed)));

            }

        } else {
            // Any other HTTP status, for example 404 or 500, is reported as 504 with the network
            // message, so the real status is not passed on.
            onError(new ApiError(504,  LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.network_not_awesome)));

        }

    }

    public abstract void onSuccess(T response);

    public abstract void onError(ApiError error);

    public final void releaseResponse(Request request) {
        String method = request.method();
        RequestBody requestBody = request.body();
        String url = request.url().toString();

    }
}
