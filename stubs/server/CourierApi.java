// Stand-in backend (see StubServer): courier parcels of the staff's community (tc-appserver
// express services): companies, receivers' addresses, check-in with a pickup code, search, check-out.
package server;

import static server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class CourierApi {
    private static final String P = "/tc-appserver/ws/express/";
    private static final Random RANDOM = new Random();

    private CourierApi() {
    }

    static void register(StubServer s) {
        s.route(P + "company/list", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            JsonArray data = new JsonArray();
            for (JsonElement e : s.table("expressCompanies")) {
                if (e.getAsJsonObject().get("isDelete").getAsInt() == 0) data.add(e);
            }
            return Reply.ok(data);
        });
        s.route(P + "addressInfoList", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            return Reply.ok(address(s, str(user, "communityId"), req.str("phone")));
        });
        s.route(P + "in", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            String community = str(user, "communityId");
            String wayBillNo = req.str("wayBillNo").trim();
            if (wayBillNo.isEmpty() || s.find("expressCompanies", "id", req.str("expressId")) == null) {
                return Reply.status(201, "快递单号或快递公司有误", null);
            }
            if (s.find("expressParcels", "wayBillNo", wayBillNo) != null) return Reply.status(333, "入库重复", null);
            String captcha;
            do {
                captcha = String.format("%06d", RANDOM.nextInt(1000000));
            } while (s.find("expressParcels", "captcha", captcha) != null);
            String mobile = req.str("receiveMobile");
            JsonObject p = new JsonObject();
            p.addProperty("id", Integer.parseInt(s.newId()));
            p.addProperty("communityId", community);
            p.addProperty("wayBillNo", wayBillNo);
            p.addProperty("expressId", req.integer("expressId", 0));
            p.addProperty("receiveName", req.str("receiveName"));
            p.addProperty("receiveMobile", mobile);
            p.addProperty("receiveAddress", req.str("receiveAddress"));
            p.addProperty("address", req.str("receiveAddress"));
            p.addProperty("captcha", captcha);
            p.addProperty("arriveTime", String.valueOf(System.currentTimeMillis()));
            p.addProperty("collectOpterId", str(user, "userId"));
            p.addProperty("wayBillStatus", 0);
            // The pickup-code SMS is not sent here: a well-formed mobile number counts as sent (1), else failed (3).
            p.addProperty("msgStatusCode", mobile.matches("1\\d{10}") ? 1 : 3);
            s.table("expressParcels").add(p);
            // The receiver's name and address are remembered for the next parcel to that phone.
            JsonObject a = address(s, community, mobile);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", Integer.parseInt(s.newId()));
                a.addProperty("communityId", community);
                a.addProperty("phone", mobile);
                s.table("expressAddresses").add(a);
            }
            if (!req.str("receiveName").isEmpty()) a.addProperty("receiveName", req.str("receiveName"));
            a.addProperty("receiveAddress", req.str("receiveAddress"));
            return Reply.ok(null);
        });
        s.route(P + "search", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            String content = req.str("content").trim();
            JsonObject found = null;
            for (JsonElement e : s.table("expressParcels")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "communityId").equals(str(user, "communityId"))) continue;
                if (!content.equals(str(p, "captcha")) && !content.equals(str(p, "wayBillNo"))) continue;
                if (found == null || p.get("wayBillStatus").getAsInt() != 2) found = p;
            }
            return Reply.ok(found);
        });
        s.route(P + "out", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject p = s.find("expressParcels", "id", req.str("id"));
            if (p == null || !str(p, "communityId").equals(str(user, "communityId")) || p.get("wayBillStatus").getAsInt() == 2) {
                return Reply.status(201, "出库异常", null);
            }
            p.addProperty("wayBillStatus", 2);
            p.addProperty("signTime", String.valueOf(System.currentTimeMillis()));
            return Reply.ok(null);
        });
        // Filter 0 all, 1 not out, 2 overdue, 3 SMS failed; newest first.
        s.route(P + "searchList", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            int status = req.integer("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("expressParcels")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "communityId").equals(str(user, "communityId"))) continue;
                int way = p.get("wayBillStatus").getAsInt();
                if (status == 1 && way != 0 || status == 2 && way != 1 || status == 3 && p.get("msgStatusCode").getAsInt() != 3) continue;
                rows.add(p);
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "arriveTime")), Long.parseLong(str(a, "arriveTime"))));
            int size = Math.max(1, req.integer("rows", 5));
            int from = (Math.max(1, req.integer("page", 1)) - 1) * size;
            JsonArray data = new JsonArray();
            for (int i = from; i < Math.min(rows.size(), from + size); i++) data.add(rows.get(i));
            return Reply.ok(data);
        });
    }

    private static JsonObject address(StubServer s, String community, String phone) {
        for (JsonElement e : s.table("expressAddresses")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "communityId").equals(community) && str(a, "phone").equals(phone)) return a;
        }
        return null;
    }
}
