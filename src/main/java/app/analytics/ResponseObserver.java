/*
 * Subclasses keep the action they watch and get one of the two calls each time that action
 * delivers.
 */
package app.analytics;

/**
 * Told, on the main thread, how its action's request ended.
 */
public abstract class ResponseObserver {
    public final ApiAction action;

    public ResponseObserver(ApiAction action) {
        this.action = action;
    }

    /**
     * respObj is the HttpClient.Response that ApiAction passes.
     */
    public abstract void onActionSuccess(Object respObj);

    public abstract void onActionError(int errCode, String errMsg);
}
