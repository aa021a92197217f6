package com.jalmetec.mycommunity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.jalmetec.mycommunity.utils.PermissionsUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;

import java.util.HashMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cz.msebera.android.httpclient.client.protocol.ClientContext;

import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** Test helper: the stand-in backend, started once and reset per test, and waiting on the main looper. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    /** The stand-in backend with a fresh store, reached through the proxy setting. */
    public static synchronized StubServer fresh() throws Exception {
        // FileProvider caches its roots statically, but each test has a new files folder.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // ButterKnife's click debouncing is one static flag, re-set by a post that a test's end may leave unrun
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = StubServer.start().useAsProxy();
        } else {
            server.reset();
        }
        // The HTTP client shares one context among its requests, and reads the connection's user
        // token from it after each answer: a concurrent request may have released that connection
        // by then. A token already in the context skips that read.
        AsyncHttpClient client = ReflectionHelpers.getStaticField(TCHttpUtil.class, "asynClient");
        client.getHttpContext().setAttribute(ClientContext.USER_TOKEN, "stand-in");
        return server;
    }

    /** Signs the seeded user in as a successful login leaves it: token, user id, phone and permissions stored. */
    public static String login(String userId) {
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, userId);
        SharePreferenceUtils.setAccessToken(token);
        SharePreferenceUtils.setAccessUserID(userId);
        PermissionsUtils.clearPermissions();
        PermissionsUtils.savePermissions(server.find("users", "userId", userId).get("permissions").toString());
        return token;
    }

    /** Runs the main looper until the condition holds (answers of the HTTP client arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
