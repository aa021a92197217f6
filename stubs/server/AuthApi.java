// Stand-in backend (see StubServer): password and token login, the user's permission flags.
package server;

import com.google.gson.JsonObject;

import java.util.UUID;

final class AuthApi {
    private AuthApi() {
    }

    static void register(StubServer s) {
        s.route("/userAuth/services/UserManage/doLogin/", req -> {
            JsonObject o = new JsonObject();
            if (!req.str("token").isEmpty() && req.str("moblePhone").isEmpty()) {
                o.addProperty("responseCode", s.tokens.containsKey(req.str("token")) ? "LT000" : "LT002");
                JsonObject r = new JsonObject();
                r.addProperty("userID", s.tokens.getOrDefault(req.str("token"), ""));
                o.add("result", r);
                return Reply.json(o);
            }
            JsonObject user = s.find("users", "moblePhone", req.str("moblePhone"));
            if (user == null) {
                o.addProperty("responseCode", "L003");
            } else if (!StubServer.text(user.get("pwd")).equals(req.str("pwd"))) {
                o.addProperty("responseCode", "L004");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                s.tokens.put(token, StubServer.text(user.get("userId")));
                JsonObject r = new JsonObject();
                r.addProperty("token", token);
                r.addProperty("userID", StubServer.text(user.get("userId")));
                o.addProperty("responseCode", "L000");
                o.add("result", r);
            }
            return Reply.json(o);
        });
        s.route("/tc-appserver/ws/roleServer/getUserRole", req -> {
            JsonObject user = s.user(req);
            return user == null ? Reply.tokenTimeout() : Reply.ok(user.get("permissions"));
        });
    }
}
