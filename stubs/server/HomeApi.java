// Stand-in backend (see StubServer): home (notices, current community, login and click records), Me (user info,
// the user's communities and switching), password change with an SMS code, and the app's version file.
package server;

import static server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class HomeApi {
    private static final String EMPLOYEE = "/tc-appserver/ws/userEmployeeInfoService/";
    private static final Random RANDOM = new Random();

    private HomeApi() {
    }

    static void register(StubServer s) {
        // Notices ("notices") of the token user's current community, newest first.
        s.route("/tc-appserver/ws/noticeBillService/selectByToken", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("notices")) {
                JsonObject o = e.getAsJsonObject();
                if (text(o.get("communityId")).equals(text(user.get("communityId"))) && o.get("isdelete").getAsInt() == 0) list.add(o);
            }
            list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return Reply.ok(out);
        });
        // The page of a link notice (type 1): its content as HTML.
        s.route("/notice/page", req -> {
            JsonObject o = s.find("notices", "id", req.str("id"));
            if (o == null) return Reply.notFound();
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + text(o.get("title")) + "</h3><p>"
                    + text(o.get("noticeContent")) + "</p></body></html>";
            return Reply.bytes(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        });

        s.route("/tc-appserver/ws/communityService/currentCommunity", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject c = s.find("communities", "communityId", text(user.get("communityId")));
            return c == null ? Reply.status(206, "没有所属小区", null) : Reply.ok(c);
        });
        // The communities the user belongs to ("userCommunities"), the current one first.
        s.route(EMPLOYEE + "selectcommunityByToken", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("userCommunities")) {
                JsonObject m = e.getAsJsonObject();
                if (!text(m.get("userId")).equals(text(user.get("userId")))) continue;
                JsonObject c = s.find("communities", "communityId", text(m.get("communityId")));
                if (c == null) continue;
                out.add(c);
                if (text(c.get("communityId")).equals(text(user.get("communityId")))) out.set(out.size() - 1, out.set(0, c));
            }
            return Reply.ok(out);
        });
        s.route(EMPLOYEE + "changeUserCommunity", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            if (!member(s, text(user.get("userId")), req.str("communityId"))) return Reply.status(206, "不是该小区的员工", null);
            user.addProperty("communityId", req.str("communityId"));
            return Reply.ok(null);
        });
        // The employee record ("employees") of the token user.
        s.route(EMPLOYEE + "getUserInfoByToken", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject emp = s.find("employees", "userId", text(user.get("userId")));
            return emp == null ? Reply.status(201, "没有员工信息", null) : Reply.ok(emp);
        });

        // Password change: the SMS code is not sent but kept ("smsCodes", one per phone) and checked once.
        s.route("/userAuth/services/UserManage/getShortMessageCode", req -> {
            if (s.find("users", "moblePhone", req.str("moblePhone")) == null) return auth("sm001", "用户不存在");
            JsonObject sent = s.find("smsCodes", "moblePhone", req.str("moblePhone"));
            if (sent == null) {
                sent = new JsonObject();
                sent.addProperty("moblePhone", req.str("moblePhone"));
                s.table("smsCodes").add(sent);
            }
            sent.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sent.addProperty("requestType", req.str("requestType"));
            return auth("sm000", "验证码已发送");
        });
        s.route("/userAuth/services/UserManage/doUpdatePassword/", req -> {
            JsonObject user = s.find("users", "moblePhone", req.str("moblePhone"));
            JsonObject sent = s.find("smsCodes", "moblePhone", req.str("moblePhone"));
            if (user == null) return auth("cp001", "用户不存在");
            if (sent == null || !text(sent.get("code")).equals(req.str("smcode"))) return auth("cp002", "验证码错误");
            if (!text(user.get("pwd")).equals(req.str("pwd"))) return auth("cp003", "原密码错误");
            String pwd = req.str("newPassword");
            if (pwd.length() < 6 || !pwd.equals(req.str("confirmPassword"))) return auth("cp004", "新密码不符合要求");
            user.addProperty("pwd", pwd);
            s.table("smsCodes").remove(sent);
            return auth("cp000", "密码修改成功");
        });

        s.route("/tcGroupClient/v1/UserLoginInfoCtroller/addUserLoginInfo", req -> record(s, "loginRecords", req));
        s.route("/h5Server/v1/User/insertUserReportData", req -> record(s, "userReports", req));

        // The version file of the static host: app_version.xml beside the seed, GB2312 as the app reads it.
        s.route("/version/sample/app_version.xml", req -> {
            File seed = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
            return Reply.bytes(Files.readAllBytes(new File(seed.getAbsoluteFile().getParentFile(), "app_version.xml").toPath()), "text/xml");
        });
    }

    private static boolean member(StubServer s, String userId, String communityId) {
        for (JsonElement e : s.table("userCommunities")) {
            JsonObject m = e.getAsJsonObject();
            if (text(m.get("userId")).equals(userId) && text(m.get("communityId")).equals(communityId)) return true;
        }
        return false;
    }

    private static Reply auth(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("responseText", text);
        return Reply.json(o);
    }

    /** Keeps the posted record in the collection; the tcGroupClient/h5Server answer. */
    private static Reply record(StubServer s, String table, Request req) {
        if (req.json.size() == 0) return Reply.json(returnCode("FAIL"));
        s.table(table).add(req.json);
        return Reply.json(returnCode("OK"));
    }

    private static JsonObject returnCode(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", code);
        return o;
    }
}
