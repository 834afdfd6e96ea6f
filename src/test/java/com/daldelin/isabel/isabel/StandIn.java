package com.daldelin.isabel.isabel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.daldelin.isabel.isabel.bean.JwtTokenBean;
import com.daldelin.isabel.isabel.utils.JWTUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

/** Test helper: the shared stand-in server, a bounded wait on the main looper, a logged-in user. */
public final class StandIn {
    /**
     * The host and port the app under test calls; call() puts every path after it.
     */
    public static final String BASE = "http://127.0.0.1:8090/";

    private StandIn() {
    }

    /** The stand-in on the settings' port, its state back to the seed. */
    public static ApiServer server() {
        ApiServer server = ApiServer.shared();
        // The server is shared between tests, so reset keeps one test from seeing players, orders
        // or logins left by another.
        server.reset();
        return server;
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // A wall-clock limit, because the loop also sleeps to let background threads finish their
        // work.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs callbacks posted to the main thread, such as RxJava's observeOn
            // results, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Gives the io and server threads 20 ms before idling again.
            Thread.sleep(20);
        }
    }

    /** A tap through ButterKnife's debouncing listener; idling runs its re-enable post, which a test's end would drop. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the stand-in and stores what LoginActivity stores; returns the token. */
    public static String login(Context context, ApiServer server, String phone) throws Exception {
        // Asks for a code first, then reads it from the server with codeFor.
        call("GET", "ysb/user/sendMessage/" + phone, null, null);
        JsonObject login = call("POST", "ysb/user/userLogin",
                "userName=" + phone + "&code=" + server.codeFor(phone), null);
        String jwt = login.getAsJsonObject("data").get("jwt").getAsString();
        // The jwt's subject is JSON for JwtTokenBean; the account id comes from it.
        JwtTokenBean bean = new Gson().fromJson(JWTUtils.parseJWT(jwt).getSubject(), JwtTokenBean.class);
        ConstantInfo.getInstance().setPreValueByKey(context, "user_token", jwt);
        ConstantInfo.getInstance().setPreValueByKey(context, "user_phone", phone);
        ConstantInfo.getInstance().setPreValueByKeyLong(context, "user_accountId", bean.getAccountId());
        return jwt;
    }

    /** A form request to the stand-in, answered as JSON. */
    public static JsonObject call(String method, String path, String form, String token) throws Exception {
        // getInputStream throws IOException on an error status, so a failing call fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The form must already be encoded; values go through enc.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return new Gson().fromJson(body.toString("UTF-8"), JsonObject.class);
        }
    }

    /** Form-encodes one value. */
    public static String enc(String value) throws Exception {
        // Spaces become "+", and Chinese text becomes UTF-8 percent escapes.
        return URLEncoder.encode(value, "UTF-8");
    }
}
