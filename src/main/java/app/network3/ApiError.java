/*
 * Carries the code and message that ApiCallback passes to onError for a failed request.
 */
package app.network3;

/**
 * 网络请求失败时的错误信息。
 */
public class ApiError {

    public final int code;
    public String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 错误的提示信息
     */
    public String getMessage() {
        return this.message;
    }

}
