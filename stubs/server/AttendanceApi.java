// Stand-in backend (see StubServer): attendance groups and places, punches (正常/迟到/早退 from the group's
// times, 外勤 for out-of-office punches) with today's progress workMark, and the punch history. Times are Beijing time.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

final class AttendanceApi {
    private AttendanceApi() {
    }

    static void register(StubServer s) {
        s.route("/tcGroupClient/v1/punChManager/getAtteancePlace", req -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.table("attendanceGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (!g.getAsJsonArray("userIds").contains(new com.google.gson.JsonPrimitive(req.str("userId")))
                        || !req.str("attenceType").equals(StubServer.text(g.get("attenceType")))) continue;
                JsonObject out = g.deepCopy();
                out.remove("userIds");
                out.addProperty("workMark", punchesToday(s, req.str("userId"), g).size());
                out.add("attdancePlaceVoList", places(s, g));
                groups.add(out);
            }
            return v1("001", groups);
        });

        s.route("/tcGroupClient/v1/punChManager/punCh", req -> {
            JsonObject g = s.find("attendanceGroups", "id", req.str("id"));
            JsonObject user = s.find("users", "userId", req.str("userId"));
            if (g == null || user == null) return v1("003", null);
            JsonArray today = punchesToday(s, req.str("userId"), g);
            int mark = today.size() + 1;
            if (mark > 2 * g.get("workShiftNum").getAsInt()) return v1("003", null);
            String result = "外勤";
            if (req.integer("punchResult", 1) == 1) {
                String[] lal = req.str("lal").split(",");
                if (lal.length < 3 || !inRange(s, g, Double.parseDouble(lal[lal.length - 1]), Double.parseDouble(lal[lal.length - 2]))) {
                    return v1("003", null);
                }
                // shift k of "08:30-12:00,13:30-17:30"; on-duty after its start is late, off-duty before its end is early
                String[] times = StubServer.text(g.get("attenceTime")).split(",");
                String[] shift = times[Math.min((mark - 1) / 2, times.length - 1)].split("-");
                String now = beijing("HH:mm");
                if (mark % 2 == 1) {
                    result = now.compareTo(shift[0]) > 0 ? "迟到" : "正常";
                } else if (now.compareTo(shift[1]) < 0) {
                    if (!"true".equals(req.str("check"))) return v1("002", null);
                    result = "早退";
                } else {
                    result = "正常";
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", Integer.parseInt(s.newId()));
            p.addProperty("userId", req.str("userId"));
            p.addProperty("userName", StubServer.text(user.get("userName")));
            p.addProperty("communityId", StubServer.text(g.get("communityId")));
            p.add("attenceGroupId", g.get("id"));
            p.add("attenceType", g.get("attenceType"));
            p.add("attenceTime", g.get("attenceTime"));
            p.addProperty("attenceDate", beijing("yyyy-MM-dd"));
            p.addProperty("punchTime", beijing("yyyy-MM-dd HH:mm:ss"));
            p.addProperty("workMark", mark);
            p.add("workShiftNum", g.get("workShiftNum"));
            p.addProperty("punchResult", result);
            p.addProperty("lal", req.str("lal"));
            if (req.get("images") != null) p.add("images", req.get("images"));
            s.table("attendancePunches").add(p);
            return v1("001", p);
        });

        // the request names no group: the place joins the first group
        s.route("/tcGroupClient/v1/punChManager/initAttencePlace", req -> {
            if (!req.str("latitude").matches("-?[0-9.]+") || !req.str("longitude").matches("-?[0-9.]+")
                    || !req.str("effectiveRange").matches("[0-9]+") || req.str("attendancePlace").isEmpty()) return v1("003", null);
            JsonObject p = new JsonObject();
            p.addProperty("id", Integer.parseInt(s.newId()));
            p.add("attenceGroupId", s.table("attendanceGroups").get(0).getAsJsonObject().get("id"));
            p.addProperty("attendancePlace", req.str("attendancePlace"));
            p.addProperty("latitude", Double.parseDouble(req.str("latitude")));
            p.addProperty("longitude", Double.parseDouble(req.str("longitude")));
            p.addProperty("effectiveRange", Integer.parseInt(req.str("effectiveRange")));
            s.table("attendancePlaces").add(p);
            return v1("000", p);
        });

        // by name when one is given, else by date; newest first
        s.route("/tcGroupClient/v1/punChManager/getAtteanceList", req -> {
            JsonArray found = new JsonArray();
            JsonArray all = s.table("attendancePunches");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject p = all.get(i).getAsJsonObject();
                if (req.str("userName").isEmpty() ? req.str("attenceDate").equals(StubServer.text(p.get("attenceDate")))
                        : CommunityApi.has(p, "userName", req.str("userName"))) found.add(p);
            }
            JsonObject obj = new JsonObject();
            obj.add("list", CommunityApi.page(found, req.integer("page", 1), req.integer("rows", 10)));
            return v1("OK", obj);
        });
    }

    private static Reply v1(String returnCode, JsonElement obj) {
        return CommunityApi.v1(returnCode, obj);
    }

    private static JsonArray places(StubServer s, JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("attendancePlaces")) {
            if (e.getAsJsonObject().get("attenceGroupId").equals(g.get("id"))) out.add(e);
        }
        return out;
    }

    private static JsonArray punchesToday(StubServer s, String userId, JsonObject g) {
        JsonArray out = new JsonArray();
        String today = beijing("yyyy-MM-dd");
        for (JsonElement e : s.table("attendancePunches")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(StubServer.text(p.get("userId"))) && p.get("attenceGroupId").equals(g.get("id"))
                    && today.equals(StubServer.text(p.get("attenceDate")))) out.add(p);
        }
        return out;
    }

    /** Within the effective range (metres) of one of the group's places. */
    private static boolean inRange(StubServer s, JsonObject g, double lat, double lng) {
        for (JsonElement e : places(s, g)) {
            JsonObject p = e.getAsJsonObject();
            double dLat = Math.toRadians(lat - p.get("latitude").getAsDouble());
            double dLng = Math.toRadians(lng - p.get("longitude").getAsDouble());
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(p.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
            if (2 * 6378137 * Math.asin(Math.min(1, Math.sqrt(a))) <= p.get("effectiveRange").getAsDouble()) return true;
        }
        return false;
    }

    private static String beijing(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return f.format(new Date());
    }
}
