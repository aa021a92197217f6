// Stand-in backend (see StubServer): visitors, picture uploads, car registrations, security warnings,
// door keys, open logs and visitor passes (QR pictures drawn with zxing), and the neighbour chat rooms.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;

final class CommunityApi {
    private CommunityApi() {
    }

    static void register(StubServer s) {
        s.route("/tc-appserver/pic/upload", req -> {
            byte[] data = req.fileData.get("uploadFile");
            if (data == null) return Reply.status(201, "没有文件", null);
            JsonObject o = new JsonObject();
            o.addProperty("url", s.keepFile(req.fileNames.get("uploadFile"), data).substring(1));
            return Reply.json(o);
        });

        // visitors: the list parses visitTime as epoch milliseconds
        s.route("/tc-appserver/ws/userVisitInfoService/insertVisitor", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            if (req.str("visitorName").trim().isEmpty()) return Reply.status(201, "请填写姓名", null);
            if (!req.str("visitorType").matches("[012]")) return Reply.status(201, "请选择访客类型", null);
            JsonObject v = req.json.deepCopy();
            v.remove("token");
            v.addProperty("id", s.newId());
            v.addProperty("communityId", StubServer.text(user.get("communityId")));
            v.addProperty("visitTime", String.valueOf(System.currentTimeMillis()));
            s.table("visitors").add(v);
            return Reply.status(200, "登记成功", null);
        });
        s.route("/tc-appserver/ws/userVisitInfoService/selectByCon", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.table("visitors")) {
                JsonObject v = e.getAsJsonObject();
                if (TaskApi.same(v, user, "communityId") && has(v, "visitorName", req.str("visitorName"))
                        && (req.str("visitorType").isEmpty() || req.str("visitorType").equals(StubServer.text(v.get("visitorType"))))) {
                    found.add(v);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", page(found, req.integer("page", 1), req.integer("rows", 20)));
            return Reply.ok(data);
        });

        // car registrations
        s.route("/tc-appserver/ws/carOwnerRegistrationServer/queryCarRegitration", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            String text = req.str("searchContent").trim();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.table("cars")) {
                JsonObject c = e.getAsJsonObject();
                if (has(c, "plateNo", text) || has(c, "linkMan", text) || has(c, "linkManTel", text)) found.add(c);
            }
            return Reply.ok(found);
        });
        s.route("/tc-appserver/ws/carOwnerRegistrationServer/addCarRegitration", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            Reply bad = checkCar(s, req);
            if (bad != null) return bad;
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            copyCar(req, c);
            s.table("cars").add(c);
            return Reply.ok(c);
        });
        s.route("/tc-appserver/ws/carOwnerRegistrationServer/modifyCarRegitration", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            JsonObject c = s.find("cars", "id", req.str("id"));
            if (c == null) return Reply.status(201, "没有该车辆登记", null);
            Reply bad = checkCar(s, req);
            if (bad != null) return bad;
            copyCar(req, c);
            return Reply.ok(c);
        });

        // security warnings
        s.route("/tcGroupClient/v1/warn/list", req -> {
            JsonArray all = s.table("warnings");
            JsonObject obj = new JsonObject();
            obj.addProperty("total", all.size());
            obj.add("list", page(all, req.integer("page", 1), req.integer("rows", 10)));
            return v1("OK", obj);
        });
        s.route("/tcGroupClient/v1/warn/detail", req -> {
            JsonObject w = s.find("warnings", "id", req.str("id"));
            return w == null ? v1("ERROR", null) : v1("OK", w);
        });

        // phone door: a user without keys is not a certified resident (data null)
        s.route("/tc-opendoor/services/ownerServer/getOpenKey", req -> {
            JsonArray keys = new JsonArray();
            for (JsonElement e : s.table("doorKeys")) {
                if (req.str("userId").equals(StubServer.text(e.getAsJsonObject().get("userId")))) keys.add(e);
            }
            JsonObject o = new JsonObject();
            o.add("data", keys.size() == 0 ? null : keys);
            return Reply.json(o);
        });
        s.route("/tc-opendoor/services/opendoorLogServer/insertOpendoorLog", req -> {
            JsonObject log = req.json.deepCopy();
            log.addProperty("id", s.newId());
            s.table("doorLogs").add(log);
            return Reply.status(200, "成功", null);
        });
        s.route("/tc-opendoor/services/visitorServer/getVisitorPassport", req -> {
            if (s.find("doorKeys", "userId", req.str("userId")) == null) return Reply.status(201, "没有开门权限", null);
            if (req.str("visitorName").trim().isEmpty()) return Reply.status(201, "请填写访客姓名", null);
            long start = Long.parseLong(req.str("startTime")), end = Long.parseLong(req.str("endTime"));
            if (end <= start || end <= System.currentTimeMillis()) return Reply.status(201, "有效时间不正确", null);
            JsonObject pass = req.json.deepCopy();
            String id = s.newId();
            pass.addProperty("id", id);
            pass.addProperty("usedTimes", 0);
            String path = s.keepFile("visitor_" + id + ".png", qrPng("LLINGVISITOR:" + id + ":" + start + ":" + end)).substring(1);
            pass.addProperty("qrUrl", path);
            s.table("visitorPasses").add(pass);
            return Reply.status(200, "成功", new com.google.gson.JsonPrimitive(path));
        });

        // neighbour chat rooms and their owners, managers and black lists
        String chat = "/emchatServer/services/";
        s.route(chat + "iMChatRoomServer/findChatRoomList", req -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.table("chatRooms")) {
                JsonObject r = e.getAsJsonObject();
                if (req.str("communityId").equals(StubServer.text(r.get("communityId"))) && has(r, "roomsName", req.str("roomsName"))) {
                    found.add(r);
                }
            }
            return roomUsers(from(found, req));
        });
        s.route(chat + "iMChatRoomUserServer/findBlackUserList", req -> roomUsers(from(members(s, "chatBlackList", req), req)));
        s.route(chat + "iMChatRoomUserServer/findOwnerList", req -> roomUsers(from(members(s, "chatOwners", req), req)));
        s.route(chat + "iMChatRoomUserServer/addfitOwner", req -> addMember(s, "chatOwners", req, "2"));
        s.route(chat + "iMChatRoomUserServer/removefitOwner", req -> removeMember(s, "chatOwners", req));
        s.route(chat + "iMChatRoomUserServer/addBlackUser", req -> addMember(s, "chatBlackList", req, null));
        s.route(chat + "iMChatRoomUserServer/romoveBlackUser", req -> removeMember(s, "chatBlackList", req));
        s.route(chat + "iMChatRoomUserServer/getNickName", req -> {
            JsonObject u = s.find("emUsers", "emUserId", req.str("emUserId"));
            return u == null ? Reply.status(201, "没有该用户", null) : Reply.ok(u);
        });
    }

    private static Reply checkCar(StubServer s, Request req) {
        if (req.str("plateNo").trim().isEmpty()) return Reply.status(201, "车牌号不能为空", null);
        JsonObject other = s.find("cars", "plateNo", req.str("plateNo").trim());
        if (other != null && !StubServer.text(other.get("id")).equals(req.str("id"))) return Reply.status(201, "该车牌已登记", null);
        return null;
    }

    private static void copyCar(Request req, JsonObject c) {
        for (String k : new String[]{"plateNo", "linkMan", "linkManTel", "linkManAddress", "drivingLicensePhoto"}) {
            c.addProperty(k, req.str(k).trim());
        }
    }

    private static JsonArray members(StubServer s, String table, Request req) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.table(table)) {
            if (req.str("chatRoomId").equals(StubServer.text(e.getAsJsonObject().get("chatRoomId")))) found.add(e);
        }
        return found;
    }

    private static Reply addMember(StubServer s, String table, Request req, String userType) {
        if (req.str("emUserId").isEmpty()) return Reply.status(201, "缺少成员", null);
        for (JsonElement e : members(s, table, req)) {
            if (req.str("emUserId").equals(StubServer.text(e.getAsJsonObject().get("emUserId")))) return Reply.status(201, "已存在", null);
        }
        JsonObject m = new JsonObject();
        m.addProperty("chatRoomId", req.str("chatRoomId"));
        m.addProperty("emUserId", req.str("emUserId"));
        if (userType != null) m.addProperty("userType", userType);
        s.table(table).add(m);
        return Reply.status(200, "成功", null);
    }

    /** Removes the member; a room owner (userType "1") stays. */
    private static Reply removeMember(StubServer s, String table, Request req) {
        for (Iterator<JsonElement> it = s.table(table).iterator(); it.hasNext(); ) {
            JsonObject m = it.next().getAsJsonObject();
            if (req.str("chatRoomId").equals(StubServer.text(m.get("chatRoomId")))
                    && req.str("emUserId").equals(StubServer.text(m.get("emUserId"))) && !"1".equals(StubServer.text(m.get("userType")))) {
                it.remove();
                return Reply.status(200, "成功", null);
            }
        }
        return Reply.status(201, "没有该成员", null);
    }

    private static JsonArray from(JsonArray all, Request req) {
        JsonArray out = new JsonArray();
        int from = req.integer("fromSize", 0), size = req.integer("pageSize", 20);
        for (int i = from; i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    private static Reply roomUsers(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("resultList", list);
        return Reply.ok(data);
    }

    /** Page n (from 1) of rows records. */
    static JsonArray page(JsonArray all, int page, int rows) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * rows; i < all.size() && i < Math.max(page, 1) * rows; i++) out.add(all.get(i));
        return out;
    }

    /** The record's field contains the text (an empty text matches every record). */
    static boolean has(JsonObject o, String field, String text) {
        return text.isEmpty() || StubServer.text(o.get(field)).contains(text);
    }


    static Reply v1(String returnCode, JsonElement obj) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", returnCode);
        if (obj != null) o.add("obj", obj);
        return Reply.json(o);
    }

    private static byte[] qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
