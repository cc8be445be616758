package com.eldatia.jdwz.app.units.do_exercises.viewmodel;

import android.app.Activity;

import cn.net.liantigou.pdu.Pdu;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Asks the app's server, at the settings' "app.server", for a question's data. */
public class DoExerciseViewModel {
    private final Activity activity;

    public DoExerciseViewModel(Activity activity) {
        this.activity = activity;
    }

    /** Asks off the main thread and calls back on it with the response, or null when it fails. */
    public void getNotes2Page(String questionId, int page, Callback callback) {
        String path = "/notes?question=" + URLEncoder.encode(questionId, StandardCharsets.UTF_8) + "&page=" + page;
        new Thread(() -> {
            String response = request(path, null);
            activity.runOnUiThread(() -> callback.onResponse(response));
        }).start();
    }

    /** A blocking request to the app's server: GET, or POST where body is given; null on failure. */
    public static String request(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Pdu.dp.get("app.server") + path).openConnection();
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public interface Callback {
        void onResponse(String response);
    }
}
