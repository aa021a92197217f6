// Stand-in backend (see StubServer): work tasks on the receiving side (one deal record per assignee),
// their evaluations, and repair orders (grab, dispatch, feedback with fittings).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TaskApi {
    private TaskApi() {
    }

    private static final String WS = "/tc-appserver/ws/";

    static void register(StubServer s) {
        // ---- work tasks: deal records move 0 -> 1 (take) -> 2 (feedback), or 0 -> 3 (refuse)
        s.route(WS + "taskService/selectByToken", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            return Reply.ok(CommunityApi.page(myTasks(s, user, req.integer("dealStatus", 0)),
                    req.integer("page", 1), req.integer("rows", 10)));
        });
        s.route(WS + "taskService/selectByTokenNoPage", req -> {
            JsonObject user = s.user(req);
            return user == null ? Reply.tokenTimeout() : Reply.ok(myTasks(s, user, req.integer("dealStatus", 0)));
        });
        s.route(WS + "taskLogService/takeTaskByTaskId", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject log = myLog(s, user, req.integer("taskId", 0), req.integer("attached", 0));
            if (log == null || num(log, "dealStatus") != 0) return Reply.status(201, "任务状态已改变", null);
            if (num(log, "attached") == 1) {
                JsonObject exec = log(s, num(log, "taskId"), 0);
                if (exec == null || num(exec, "dealStatus") != 2) return Reply.status(201, "执行人尚未完成，暂不能接受检查", null);
            }
            log.addProperty("dealStatus", 1);
            log.addProperty("takeTime", System.currentTimeMillis());
            return Reply.status(200, "任务已接受", null);
        });
        s.route(WS + "taskLogService/refuseTaskByTaskId", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            if (req.str("dealContent").trim().isEmpty()) return Reply.status(201, "请输入拒绝原因", null);
            JsonObject log = myLog(s, user, req.integer("taskId", 0), -1);
            if (log == null || num(log, "dealStatus") != 0) return Reply.status(201, "任务状态已改变", null);
            log.addProperty("dealStatus", 3);
            log.addProperty("dealContent", req.str("dealContent"));
            log.addProperty("dealTime", System.currentTimeMillis());
            return Reply.status(200, "已拒绝任务", null);
        });
        s.route(WS + "taskLogService/feedbackTaskByTaskId", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject log = myLog(s, user, req.integer("taskId", 0), -1);
            if (log == null || num(log, "dealStatus") != 1) return Reply.status(201, "请先接受任务", null);
            int finish = req.integer("finishStatus", 1);
            if (finish == 4 && s.find("users", "userId", req.str("userId")) == null) return Reply.status(201, "请选择上报人", null);
            log.addProperty("dealStatus", 2);
            log.addProperty("finishStatus", finish);
            log.addProperty("dealContent", req.str("dealContent"));
            log.addProperty("dealTime", System.currentTimeMillis());
            log.add("images", req.get("images") instanceof JsonArray ? req.get("images") : new JsonArray());
            if (finish == 4) {
                // reported: the chosen person gets the task to accept
                s.table("taskLogs").add(newLog(s, num(log, "taskId"), s.find("users", "userId", req.str("userId")), num(log, "attached")));
            }
            return Reply.status(200, "反馈成功", null);
        });
        s.route(WS + "taskLogService/selectByTaskId", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("taskLogs")) {
                JsonObject log = e.getAsJsonObject();
                if (num(log, "taskId") != req.integer("taskId", 0)) continue;
                JsonObject r = log.deepCopy();
                JsonObject eval = s.find("taskEvaluates", "id", num(log, "evaluateId"));
                if (eval != null) r.add("taskLogEvaluate", eval);
                out.add(r);
            }
            return Reply.ok(out);
        });
        s.route(WS + "taskLogService/getEvaluates", req -> thread(s, req, "taskEvaluates"));
        s.route(WS + "taskLogService/submitEvaluate", req -> reply(s, req, "taskEvaluates"));
        s.route("/tcGroupClient/v1/taskLogService/queryReportUserList", req -> {
            JsonObject me = s.find("users", "userId", req.str("userId"));
            if (me == null) return v1("ERROR", null, "用户不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (same(u, me, "communityId") && !same(u, me, "userId")) {
                    out.add(staff(u));
                }
            }
            return v1("OK", out, null);
        });

        // ---- repair orders: 1 (to grab) or 2 (to dispatch) -> 3 (taken, with a history) -> 4 (finished)
        s.route(WS + "homeMaintenanceServer/getUserDegree", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonElement appoint = user.getAsJsonObject("permissions").get("permission_appointTaskManage");
            return Reply.ok(new com.google.gson.JsonPrimitive(appoint != null && appoint.getAsInt() == 1 ? 2 : 1));
        });
        s.route(WS + "homeMaintenanceServer/getHomeMaintenances", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("repairOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (same(o, user, "communityId") && num(o, "status") == req.integer("status", 1)) out.add(listItem(s, o));
            }
            return Reply.ok(out);
        });
        s.route(WS + "homeMaintenanceServer/queryMyWorkOrders", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonArray out = new JsonArray();
            int status = req.integer("status", 1) == 2 ? 4 : 3;
            for (JsonElement e : s.table("repairOrders")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject h = history(s, o);
                if (num(o, "status") == status && h != null && same(h, user, "executorId", "userId")) out.add(listItem(s, o));
            }
            return Reply.ok(out);
        });
        s.route(WS + "homeMaintenanceServer/queryWorkOrderDetail", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            JsonObject o = s.find("repairOrders", "workOrderNumber", req.str("workOrderNumber"));
            if (o == null) return Reply.status(201, "工单不存在", null);
            JsonObject r = listItem(s, o);
            r.add("userBaseInfo", o.get("userBaseInfo"));
            JsonObject h = history(s, o);
            if (h != null) r.add("homeMaintenanceHistory", h);
            JsonObject eval = root(s, "repairEvaluates", o);
            if (eval != null) r.add("homeMaintenanceEvaluate", eval);
            return Reply.ok(r);
        });
        s.route(WS + "homeMaintenanceServer/competitionForOrder", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            return take(s, req.str("workOrderNumber"), 1, user, "该工单已被抢");
        });
        s.route(WS + "homeMaintenanceServer/querySchedulings", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (same(u, user, "communityId")) {
                    JsonObject p = new JsonObject();
                    p.add("userId", u.get("userId"));
                    p.add("userName", u.get("userName"));
                    out.add(p);
                }
            }
            return Reply.ok(out);
        });
        s.route(WS + "homeMaintenanceServer/assignWorkOrder", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            JsonObject executor = s.find("users", "userId", req.str("userId"));
            if (executor == null) return Reply.status(201, "请选择指派人员", null);
            return take(s, req.str("workOrderNumber"), 2, executor, "该工单已指派");
        });
        s.route(WS + "homeMaintenanceServer/modifyHistory", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject h = s.find("repairHistories", "id", req.str("id"));
            JsonObject o = h == null ? null : s.find("repairOrders", "workOrderNumber", StubServer.text(h.get("workOrderNumber")));
            if (o == null || num(o, "status") != 3 || !same(h, user, "executorId", "userId")) return Reply.status(201, "工单状态已改变", null);
            JsonArray fittings = new JsonArray();
            if (req.get("homeMaintenanceFittings") instanceof JsonArray) {
                for (JsonElement f : req.get("homeMaintenanceFittings").getAsJsonArray()) {
                    if (num(f.getAsJsonObject(), "quantity") > 0) fittings.add(f);
                }
            }
            h.addProperty("content", req.str("content"));
            h.addProperty("status", req.integer("status", 2));
            h.addProperty("serviceEndTime", System.currentTimeMillis());
            h.add("imageUrls", req.get("imageUrls") instanceof JsonArray ? req.get("imageUrls") : new JsonArray());
            h.add("homeMaintenanceFittings", fittings);
            o.addProperty("status", 4);
            return Reply.status(200, "反馈成功", null);
        });
        s.route(WS + "homeMaintenanceServer/queryFittingList", req ->
                s.user(req) == null ? Reply.tokenTimeout() : Reply.ok(s.table("fittings")));
        s.route(WS + "homeMaintenanceServer/queryEcaluates", req -> thread(s, req, "repairEvaluates"));
        s.route(WS + "homeMaintenanceServer/addEcaluate", req -> reply(s, req, "repairEvaluates"));
    }

    /** The user's work tasks whose own record has that deal status: the task with the record's fields. */
    private static JsonArray myTasks(StubServer s, JsonObject user, int dealStatus) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("taskLogs")) {
            JsonObject log = e.getAsJsonObject();
            JsonObject task = s.find("tasks", "id", num(log, "taskId"));
            if (task == null || num(log, "dealStatus") != dealStatus || !same(log, user, "userId")) continue;
            JsonObject t = task.deepCopy();
            for (String k : new String[]{"userId", "userName", "attached", "dealStatus", "finishStatus"}) t.add(k, log.get(k));
            out.add(t);
        }
        return out;
    }

    /** The user's record of the task (of that role, or any when attached is -1). */
    private static JsonObject myLog(StubServer s, JsonObject user, int taskId, int attached) {
        for (JsonElement e : s.table("taskLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (num(log, "taskId") == taskId && same(log, user, "userId") && (attached < 0 || num(log, "attached") == attached)) return log;
        }
        return null;
    }

    /** The task's first record of that role (0 executor, 1 checker), or null. */
    static JsonObject log(StubServer s, int taskId, int attached) {
        for (JsonElement e : s.table("taskLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (num(log, "taskId") == taskId && num(log, "attached") == attached) return log;
        }
        return null;
    }

    /** A new deal record of the task for that user, not yet accepted. */
    static JsonObject newLog(StubServer s, int taskId, JsonObject user, int attached) {
        JsonObject log = new JsonObject();
        log.addProperty("id", Integer.parseInt(s.newId()));
        log.addProperty("taskId", taskId);
        log.add("userId", user.get("userId"));
        log.add("userName", user.get("userName"));
        log.addProperty("attached", attached);
        log.addProperty("dealStatus", 0);
        log.addProperty("finishStatus", 0);
        log.addProperty("dealContent", "");
        log.addProperty("dealTime", 0);
        log.addProperty("takeTime", 0);
        log.add("images", new JsonArray());
        log.addProperty("evaluateId", 0);
        return log;
    }

    /** Moves an order from the given status to 3 with a history for the executor. */
    private static Reply take(StubServer s, String number, int from, JsonObject executor, String taken) {
        JsonObject o = s.find("repairOrders", "workOrderNumber", number);
        if (o == null) return Reply.status(201, "工单不存在", null);
        if (num(o, "status") != from) return Reply.status(201, taken, null);
        o.addProperty("status", 3);
        JsonObject h = new JsonObject();
        h.addProperty("id", Integer.parseInt(s.newId()));
        h.addProperty("workOrderNumber", number);
        h.add("executorId", executor.get("userId"));
        h.add("executorName", executor.get("userName"));
        h.addProperty("content", "");
        h.addProperty("status", 0);
        h.addProperty("serviceEndTime", 0);
        h.add("imageUrls", new JsonArray());
        h.add("homeMaintenanceFittings", new JsonArray());
        s.table("repairHistories").add(h);
        return Reply.status(200, "接单成功", null);
    }

    private static JsonObject history(StubServer s, JsonObject order) {
        return s.find("repairHistories", "workOrderNumber", StubServer.text(order.get("workOrderNumber")));
    }

    /** An order as lists carry it: no history and no owner record (they are not Serializable in the app). */
    private static JsonObject listItem(StubServer s, JsonObject o) {
        JsonObject r = o.deepCopy();
        r.remove("userBaseInfo");
        JsonObject h = history(s, o);
        if (h != null) r.add("historyStatus", h.get("status"));
        return r;
    }

    /** The owner's evaluation of an order (the one without a parent). */
    private static JsonObject root(StubServer s, String table, JsonObject order) {
        for (JsonElement e : s.table(table)) {
            JsonObject ev = e.getAsJsonObject();
            if (num(ev, "parentId") == 0 && same(ev, order, "workOrderNumber")) return ev;
        }
        return null;
    }

    /** An evaluation followed by its replies. */
    static JsonArray thread(StubServer s, int id, String table) {
        JsonArray out = new JsonArray();
        JsonObject root = s.find(table, "id", id);
        if (root == null) return out;
        out.add(root);
        for (JsonElement e : s.table(table)) {
            if (num(e.getAsJsonObject(), "parentId") == id) out.add(e);
        }
        return out;
    }

    private static Reply thread(StubServer s, Request req, String table) {
        return s.user(req) == null ? Reply.tokenTimeout() : Reply.ok(thread(s, req.integer("id", 0), table));
    }

    private static Reply reply(StubServer s, Request req, String table) {
        if (s.user(req) == null) return Reply.tokenTimeout();
        JsonObject root = s.find(table, "id", req.integer("parentId", 0));
        if (root == null) return Reply.status(201, "评价不存在", null);
        if (req.str("content").trim().isEmpty()) return Reply.status(201, "请输入回复内容", null);
        JsonObject ev = new JsonObject();
        ev.addProperty("id", Integer.parseInt(s.newId()));
        ev.addProperty("parentId", num(root, "id"));
        ev.add("workOrderNumber", root.get("workOrderNumber"));
        ev.addProperty("userType", req.integer("userType", 2));
        ev.addProperty("level", 0);
        ev.addProperty("createTime", System.currentTimeMillis());
        ev.addProperty("content", req.str("content"));
        s.table(table).add(ev);
        return Reply.ok(null);
    }

    static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(StubServer.text(o.get(field)).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean same(JsonObject a, JsonObject b, String field) {
        return same(a, b, field, field);
    }

    private static boolean same(JsonObject a, JsonObject b, String fieldA, String fieldB) {
        return StubServer.text(a.get(fieldA)).equals(StubServer.text(b.get(fieldB)));
    }

    static Reply v1(String returnCode, JsonElement obj, String errMessage) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", returnCode);
        if (obj != null) o.add("obj", obj);
        if (errMessage != null) o.addProperty("errMessage", errMessage);
        return Reply.json(o);
    }

    /** A staff member as the person pickers list one. */
    static JsonObject staff(JsonObject u) {
        JsonObject p = new JsonObject();
        p.add("userId", u.get("userId"));
        p.add("employeeName", u.get("userName"));
        p.add("mobilePhone", u.get("moblePhone"));
        return p;
    }
}
