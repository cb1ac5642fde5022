/*
 * Runs one HTTP GET per execute on a new background thread and posts the outcome to the main
 * looper, so the listener may touch views. The listener is used when the outcome is delivered and
 * requestId is read at that time too, so both are set before execute.
 */
package com.weather.widget;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.AsyncRequestListener;

/**
 * Fetches the first URL off the main thread and hands the body (or the failure) to the listener on
 * the main thread, tagged with requestId.
 */
public class WeatherRequestTask {
    public int requestId;
    private AsyncRequestListener listener;

    public void setListener(AsyncRequestListener listener) {
        this.listener = listener;
    }

    public void execute(String... urls) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // Only the first URL is used; with none, the index throws, and like every other
                // failure this goes to asyncRequestError.
                String body = get(urls[0]);
                main.post(() -> listener.asyncRequestSuccess(body, requestId));
            } catch (Exception e) {
                main.post(() -> listener.asyncRequestError(e));
            }
        }, "WeatherRequestTask").start();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each give up after 10 seconds with an exception, which also ends
        // in asyncRequestError.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status but 200 fails; a 404 gives "HTTP 404 for " plus the URL, and that
            // answer's body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            // Runs after success and failure alike.
            connection.disconnect();
        }
    }
}
