// Stand-in backend (see StubServer): one answer, and the shapes that the app's servers answer in.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {
    public final int code;
    public final String contentType;
    public final byte[] body;

    public Reply(int code, String contentType, byte[] body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(Object o) {
        String s = o instanceof JsonElement ? o.toString() : StubServer.GSON.toJson(o);
        return new Reply(200, "application/json;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(byte[] data, String contentType) {
        return new Reply(200, contentType, data);
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** {status, msg, data}: the answer of the token services. */
    public static Reply status(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return json(o);
    }

    public static Reply ok(JsonElement data) {
        return status(200, "成功", data);
    }

    /** The answer to a token that no login issued. */
    public static Reply tokenTimeout() {
        return status(20005, "token失效", null);
    }
}
