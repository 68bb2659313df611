/*
 * Implements Retrofit's Callback for the HttpResBean envelope. Every outcome goes either to
 * onSuccess or through fail(), and then to end(). The dialog shows in the constructor and is
 * dismissed in end(), so each request needs its own callback instance.
 */
package app.network2

import app.ui.ClickUtils
import app.ui.StringIds
import com.calnelor.common.base.LoadingDialogManager
import com.calnelor.common.bean.HttpResBean
import com.calnelor.common.network.INetWorkConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ServiceLoader

/**
 * A request's callback: onSuccess with the data of a response whose HTTP status is 2xx and whose
 * code is 200; otherwise onError. While it runs the screen's loading dialog shows (showLoading);
 * the server's message of a refused request (showToast) and a failed request (showErrorToast) show
 * as toasts. onComplete and then onFinish come last, either way. An HTTP 401 ends the login.
 */
abstract class ResponseCallback<T> @JvmOverloads constructor(
    private val showLoading: Boolean = true,
    private val showToast: Boolean = true,
    private val showErrorToast: Boolean = true,
) : Callback<HttpResBean<T>> {

    /**
     * The dialog shows when the callback is built. getLoadingDialog may return null, and then
     * nothing shows.
     */
    init {
        if (showLoading) {
            LoadingDialogManager.getLoadingDialog()?.show()
        }
    }

    abstract fun onSuccess(data: T)

    open fun onError(throwable: Throwable) {}

    open fun onComplete() {}

    open fun onFinish() {}

    override fun onResponse(call: Call<HttpResBean<T>>, response: Response<HttpResBean<T>>) {
        val body = response.body()
        when {
            // A 2xx status, a non-null body and code 200 are all needed. For example, status 200
            // with body code 500 goes to the body != null branch and carries the server's msg.
            response.isSuccessful && body != null && body.code == SUCCESS -> onSuccess(body.data)
            response.code() == 401 -> {
                // The first INetWorkConfig that ServiceLoader finds handles the 401; first()
                // throws if none is registered.
                ServiceLoader.load(INetWorkConfig::class.java).first().verifyToken401()
                fail(ApiErrorException(response.message()), showErrorToast)
            }
            // A refused request uses the showToast flag. Its msg, or an empty string, becomes the
            // message, and an empty message falls back in fail() to the network error text.
            body != null -> fail(ApiErrorException(body.msg ?: ""), showToast)
            else -> fail(ApiErrorException(response.message()), showErrorToast)
        }
        end()
    }

    override fun onFailure(call: Call<HttpResBean<T>>, t: Throwable) {
        fail(t, showErrorToast)
        end()
    }

    private fun fail(throwable: Throwable, toast: Boolean) {
        if (toast) {
            val message = throwable.message
            // Only an ApiErrorException with a non-empty message shows its own text. IO failures
            // and all other throwables show the generic network_error string.
            ClickUtils.showToast(if (message.isNullOrEmpty() || throwable !is ApiErrorException)
                LoadingDialogManager.getApplication().getString(StringIds.network_error) else message)
        }
        // onError runs whether or not a toast was shown.
        onError(throwable)
    }

    private fun end() {
        if (showLoading) {
            LoadingDialogManager.getLoadingDialog()?.dismiss()
        }
        // end() also runs after success. The dialog is dismissed before onComplete and onFinish
        // run.
        onComplete()
        onFinish()
    }

    companion object {
        /** The code of a successful response. */
        const val SUCCESS = 200
    }
}
