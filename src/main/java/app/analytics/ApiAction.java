/*
 * ActionFactory builds it; the caller then binds a SessionPack, adds observers and calls
 * performRequest. Packing runs on the caller's thread and the POST on a shared single-thread
 * executor. Every result, including a packing error, goes through deliver onto the main looper.
 */
package app.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calnelor.common.network.ServerSettings;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics2.PackWriter;
import analytics2.SessionPack;

/**
 * One upload of a SessionPack to the analytics address: packed by PackWriter, posted off the main
 * thread, and the result handed to the observers on the main thread (success on a 2xx status).
 */
public class ApiAction {
    /**
     * One worker shared by all actions, so uploads run one at a time in the order they were
     * requested.
     */
    private static final ExecutorService network = Executors.newSingleThreadExecutor();
    /**
     * Observers are always called through this handler, so they run on the main thread whatever
     * thread the result came from.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Context context;
    /**
     * Each observer gets exactly one callback per performRequest.
     */
    private final List<ResponseObserver> observers = new ArrayList<>();
    private SessionPack pack;

    public ApiAction(Context context) {
        this.context = context;
    }

    public void bindArgs(SessionPack pack) {
        this.pack = pack;
    }

    public void addObserver(ResponseObserver observer) {
        observers.add(observer);
    }

    public void performRequest() {
        final byte[] body;
        try {
            // The pack must be bound before this call. An unbound pack fails right here and is
            // reported as code -1, like any other packing error.
            ByteArrayOutputStream out = new ByteArrayOutputStream(pack.byteSize());
            new PackWriter(out).writePackable(pack);
            body = out.toByteArray();
        } catch (Exception e) {
            deliver(-1, e.toString(), null);
            return;
        }
        // The address is read at call time, before the work moves to the worker thread.
        final String url = ServerSettings.analyticsUrl();
        network.execute(() -> {
            try {
                HttpClient.Response response = HttpClient.post(url, body);
                deliver(response.code, response.body, response);
            } catch (Exception e) {
                deliver(-1, e.toString(), null);
            }
        });
    }

    private void deliver(int code, String message, Object response) {
        mainHandler.post(() -> {
            for (ResponseObserver observer : observers) {
                // Codes 200 to 299 succeed and pass the HttpClient.Response object. -1 and every
                // other status go to onActionError, carrying either the exception text or the
                // response body.
                if (code >= 200 && code < 300) {
                    observer.onActionSuccess(response);
                } else {
                    observer.onActionError(code, message);
                }
            }
        });
    }
}
