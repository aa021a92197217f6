// Stand-in backend (see StubServer): server time, work plans, leave requests with their approval flows, resident audits.
package server;

import static server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ApprovalApi {
    private static final String V1 = "/tcGroupClient/v1/";

    private ApprovalApi() {
    }

    static void register(StubServer s) {
        s.route("/tc-appserver/ws/imageService/getServerTime", req -> s.user(req) == null ? Reply.tokenTimeout()
                : Reply.ok(new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))));

        // Work plans ("workLogs"): the token user's plans of one type (0 day, 1 week, 2 month) dated in [startDate, endDate].
        s.route("/tc-appserver/ws/workLogService/selectByCon", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonArray out = new JsonArray();
            for (JsonObject o : s.rows("workLogs")) {
                String d = text(o.get("workDate"));
                if (text(o.get("userId")).equals(text(user.get("userId"))) && text(o.get("type")).equals(req.str("type"))
                        && d.compareTo(req.str("startDate")) >= 0 && d.compareTo(req.str("endDate")) <= 0) out.add(o);
            }
            return Reply.ok(out);
        });
        s.route("/tc-appserver/ws/workLogService/insert", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(s.newId()));
            o.add("userId", user.get("userId"));
            o.addProperty("type", req.integer("type", 0));
            o.addProperty("workDate", req.str("workDate"));
            s.table("workLogs").add(o);
            return writeLog(o, req);
        });
        s.route("/tc-appserver/ws/workLogService/updateWorkLog", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject o = s.find("workLogs", "id", req.str("id"));
            if (o == null || !text(o.get("userId")).equals(text(user.get("userId")))) return Reply.status(201, "计划不存在", null);
            return writeLog(o, req);
        });

        // Leave: the community's process types, each with its flow of approvers ("approvalProcesses"); the requests
        // ("approvals") keep one step per approver reached so far: approvalState 0 waiting, 1 agreed, 2 dismissed.
        s.route(V1 + "ApprovalService/approvalApplyProcessList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : s.rows("approvalProcesses")) {
                if (!text(p.get("communityId")).equals(req.str("communityId"))) continue;
                JsonObject t = new JsonObject();
                t.add("processId", p.get("processId"));
                t.add("processName", p.get("processName"));
                out.add(t);
            }
            return v1("001", out);
        });
        s.route(V1 + "ApprovalService/approvalInitiation", req -> {
            JsonObject p = s.find("approvalProcesses", "processId", req.str("processId"));
            if (p == null || s.find("users", "userId", req.str("userId")) == null || req.str("applyContext").isEmpty())
                return new Reply(400, "text/plain", new byte[0]);
            JsonObject r = new JsonObject();
            r.addProperty("id", Integer.parseInt(s.newId()));
            for (String k : new String[]{"userId", "processId", "applyContext", "businessId", "communityId"}) r.add(k, req.get(k));
            r.addProperty("applyStartTime", millis(req.str("applyStartTime")));
            r.addProperty("applyEndTime", millis(req.str("applyEndTime")));
            r.addProperty("approvalState", 0);
            r.add("steps", new JsonArray());
            nextStep(r, p);
            s.table("approvals").add(r);
            return v1("001", JsonNull.INSTANCE);
        });
        s.route(V1 + "ApprovalService/approvalApplyRecordList", req -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : s.rows("approvals")) {
                if (!text(r.get("userId")).equals(req.str("userId"))) continue;
                JsonObject a = new JsonObject();
                for (String k : new String[]{"id", "processId", "applyContext", "applyStartTime", "applyEndTime", "approvalState", "businessId"})
                    a.add(k, r.get(k));
                mine.add(0, a);
            }
            JsonObject obj = new JsonObject();
            obj.add("list", page(mine, req));
            return v1("001", obj);
        });
        s.route(V1 + "ApprovalService/initiatorNameDetails", req -> {
            JsonObject r = s.find("approvals", "id", req.str("id"));
            if (r == null) return v1("002", JsonNull.INSTANCE);
            JsonArray list = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("steps")) {
                JsonObject st = e.getAsJsonObject(), o = new JsonObject();
                o.add("approvalState", st.get("approvalState"));
                o.addProperty("approvalName", name(s, st.get("approvalId")));
                o.add("approvalRemark", st.get("approvalRemark"));
                list.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.add("approvalExecuteVoList", list);
            return v1("001", obj);
        });
        approvalList(s, "waitForApproval", 0);
        approvalList(s, "haveBeenApproval", 1);
        approvalList(s, "rejectApproval", 2);
        s.route(V1 + "ApprovalService/approvalAgreeComplete", req -> decide(s, req, true));
        s.route(V1 + "ApprovalService/approvalDismissal", req -> decide(s, req, false));

        s.route("/tc-appserver/ws/leaveService/getUserList", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            String q = req.str("searchContent");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : s.rows("users")) {
                if (!text(u.get("userName")).contains(q) && !text(u.get("moblePhone")).contains(q)) continue;
                JsonObject o = new JsonObject();
                o.add("userId", u.get("userId"));
                o.add("employeeName", u.get("userName"));
                o.add("mobilePhone", u.get("moblePhone"));
                found.add(o);
            }
            JsonArray list = page(found, req);
            JsonObject data = new JsonObject();
            data.addProperty("pageSize", req.integer("rows", 20));
            data.addProperty("size", list.size());
            data.add("list", list);
            return Reply.ok(data);
        });
        // Hands the waiting step of request id over to another approver.
        s.route("/tc-appserver/ws/leaveService/modifyApproval", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            JsonObject r = s.find("approvals", "id", req.str("id"));
            JsonObject st = r == null ? null : waitingStep(r);
            boolean ok = st != null && s.find("users", "userId", req.str("approvalUser")) != null;
            if (ok) st.addProperty("approvalId", req.str("approvalUser"));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("msg", ok ? "成功" : "无法转发");
            o.addProperty("ok", ok);
            return Reply.json(o);
        });

        // Resident audits ("residentAudits"): auditStatus "1" waiting, "2" rejected (with auditCommnet), "3" passed.
        s.route(V1 + "userBaseInfoService/getUserInfoCheckList", req -> {
            List<JsonObject> waiting = new ArrayList<>();
            for (JsonObject a : s.rows("residentAudits")) {
                if (!text(a.get("communityId")).equals(req.str("communityId")) || !"1".equals(text(a.get("auditStatus")))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "auditStatus", "relationType", "userName"}) o.add(k, a.get(k));
                waiting.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.add("list", page(waiting, req));
            return v1("OK", obj);
        });
        s.route(V1 + "userBaseInfoService/getCheckUserDetail", req -> {
            JsonObject a = s.find("residentAudits", "id", req.str("id"));
            if (a == null) return v1("FAIL", JsonNull.INSTANCE);
            JsonObject o = a.deepCopy();
            JsonObject c = s.find("communities", "communityId", text(a.get("communityId")));
            o.add("communityName", c == null ? JsonNull.INSTANCE : c.get("communityName"));
            return v1("OK", o);
        });
        s.route(V1 + "userBaseInfoService/updatekUserStatusById", req -> {
            JsonObject a = s.find("residentAudits", "id", req.str("id"));
            String status = req.str("auditStatus");
            if (a == null || !"1".equals(text(a.get("auditStatus"))) || !(status.equals("3")
                    || status.equals("2") && !req.str("auditCommnet").trim().isEmpty())) return v1("FAIL", JsonNull.INSTANCE);
            a.addProperty("auditStatus", status);
            a.addProperty("auditCommnet", req.str("auditCommnet"));
            a.addProperty("auditUserId", req.str("userId"));
            return v1("OK", JsonNull.INSTANCE);
        });
    }

    /** The approver's steps in that state (0 waiting, 1 agreed, 2 dismissed), each as the request seen from that step. */
    private static void approvalList(StubServer s, String name, int state) {
        s.route(V1 + "ApprovalService/" + name, req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : s.rows("approvals")) {
                if (!text(r.get("communityId")).equals(req.str("communityId"))) continue;
                JsonArray steps = r.getAsJsonArray("steps");
                for (int i = 0; i < steps.size(); i++) {
                    JsonObject st = steps.get(i).getAsJsonObject();
                    if (text(st.get("approvalId")).equals(req.str("userId")) && st.get("approvalState").getAsInt() == state)
                        found.add(asApprove(s, r, st, i));
                }
            }
            JsonArray list = page(found, req);
            JsonObject obj = new JsonObject();
            obj.add("list", list);
            obj.addProperty("pageSize", req.integer("rows", 15));
            obj.addProperty("size", list.size());
            return v1("001", obj);
        });
    }

    private static JsonObject asApprove(StubServer s, JsonObject r, JsonObject st, int i) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"id", "processId", "applyContext", "applyStartTime", "applyEndTime", "businessId"}) a.add(k, r.get(k));
        a.add("taskStartId", r.get("id"));
        a.add("processName", s.find("approvalProcesses", "processId", text(r.get("processId"))).get("processName"));
        a.add("initiatorName", r.get("userId"));
        a.addProperty("initiatorForName", name(s, r.get("userId")));
        a.add("approvalState", st.get("approvalState"));
        a.add("approvalId", st.get("approvalId"));
        a.addProperty("approvalName", name(s, st.get("approvalId")));
        a.add("approvalRemark", st.get("approvalRemark"));
        a.addProperty("currentId", String.valueOf(i));
        a.addProperty("approvalOrder", String.valueOf(i + 1));
        return a;
    }

    /** Agree passes the request to the flow's next approver (or completes it: state 1); dismiss ends it (state 2). */
    private static Reply decide(StubServer s, Request req, boolean agree) {
        JsonObject r = s.find("approvals", "id", req.str("id"));
        JsonObject st = r == null ? null : waitingStep(r);
        if (st == null || !text(st.get("approvalId")).equals(req.str("userId"))) return v1("002", JsonNull.INSTANCE);
        st.addProperty("approvalState", agree ? 1 : 2);
        st.addProperty("approvalRemark", req.str("approvalRemark"));
        if (!agree) r.addProperty("approvalState", 2);
        else if (!nextStep(r, s.find("approvalProcesses", "processId", text(r.get("processId"))))) r.addProperty("approvalState", 1);
        return v1("001", JsonNull.INSTANCE);
    }

    /** Adds a waiting step for the flow's next approver; false when the flow has none left. */
    private static boolean nextStep(JsonObject r, JsonObject process) {
        JsonArray steps = r.getAsJsonArray("steps");
        JsonArray flow = process.getAsJsonArray("approvers");
        if (steps.size() >= flow.size()) return false;
        JsonObject st = new JsonObject();
        st.add("approvalId", flow.get(steps.size()));
        st.addProperty("approvalState", 0);
        st.add("approvalRemark", JsonNull.INSTANCE);
        steps.add(st);
        return true;
    }

    private static JsonObject waitingStep(JsonObject r) {
        JsonArray steps = r.getAsJsonArray("steps");
        JsonObject last = steps.size() == 0 ? null : steps.get(steps.size() - 1).getAsJsonObject();
        return last != null && last.get("approvalState").getAsInt() == 0 && r.get("approvalState").getAsInt() == 0 ? last : null;
    }

    private static Reply writeLog(JsonObject o, Request req) {
        o.addProperty("workPlan", req.str("workPlan"));
        JsonElement images = req.get("images");
        o.add("images", images != null && images.isJsonArray() ? images : new JsonArray());
        return Reply.ok(null);
    }

    private static String name(StubServer s, JsonElement userId) {
        JsonObject u = s.find("users", "userId", text(userId));
        return u == null ? null : text(u.get("userName"));
    }

    /** "yyyy-MM-dd  HH:mm:ss" (one or more spaces) as epoch milliseconds. */
    private static long millis(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time.trim().replaceAll("\\s+", " ")).getTime();
    }

    private static JsonArray page(List<JsonObject> all, Request req) {
        int rows = Math.max(1, req.integer("rows", 20)), from = (Math.max(1, req.integer("page", 1)) - 1) * rows;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + rows); i++) out.add(all.get(i));
        return out;
    }

    private static Reply v1(String returnCode, JsonElement obj) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", returnCode);
        o.add("obj", obj);
        o.add("errMessage", "OK".equals(returnCode) || "001".equals(returnCode) ? JsonNull.INSTANCE : new JsonPrimitive("操作失败"));
        return Reply.json(o);
    }
}
