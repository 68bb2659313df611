/*
 * One blocking POST over HttpURLConnection. It sets 15-second timeouts and the headers, writes the
 * body, reads the whole answer from the input or error stream as UTF-8, and always disconnects.
 * ApiAction calls it on its worker thread.
 */
package app.analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The analytics SDK's HTTP: one POST of packed bytes, with the server's locale as the language.
 */
public class HttpClient {
    /**
     * Starts as the device default; setServerLocale changes it for every later request, which
     * reads it when building headers.
     */
    public static Locale serverLocale = Locale.getDefault();

    public static void setServerLocale(Locale locale) {
        serverLocale = locale;
    }

    /** Posts body to url; returns the status code and the response text. */
    public static Response post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // toLanguageTag gives the BCP 47 form, for example en-US.
            connection.setRequestProperty("Accept-Language", serverLocale.toLanguageTag());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Status 400 and above reads the error stream, which can be null; lower codes read the
            // input stream.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    // Reads until end of stream. The text is gathered as raw bytes and decoded
                    // once, so a multibyte character split across two buffers still decodes whole.
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                }
            }
            // A null error stream leaves the text empty, so the Response still carries the status
            // code.
            return new Response(code, text.toString(StandardCharsets.UTF_8.name()));
        } finally {
            // Disconnect runs on success and on every exception, timeouts included.
            connection.disconnect();
        }
    }

    public static class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
