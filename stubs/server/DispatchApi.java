// Stand-in backend (see StubServer): dispatching work tasks (not dispatched, dispatched, done),
// the staff to choose from, and appointing a task, which creates the assignees' deal records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.TaskApi.num;
import static server.TaskApi.same;
import static server.TaskApi.v1;

final class DispatchApi {
    private DispatchApi() {
    }

    private static final String V1 = "/tcGroupClient/v1/";
    private static final int GREENING = 2;

    static void register(StubServer s) {
        s.route(V1 + "taskCareService/queryNotReceivetask", req -> {
            JsonObject user = s.find("users", "userId", req.str("userId"));
            if (user == null) return v1("ERROR", null, "用户不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (same(t, user, "communityId") && TaskApi.log(s, num(t, "id"), 0) == null) out.add(bean(s, t));
            }
            return page(out, req);
        });
        s.route(V1 + "taskService/selectTaskByType", req -> {
            JsonObject user = s.find("users", "userId", req.str("userId"));
            if (user == null) return v1("ERROR", null, "用户不存在");
            boolean done = req.integer("type", 1) == 2;
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("tasks")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject log = current(s, t);
                if (same(t, user, "communityId") && log != null && (num(log, "dealStatus") >= 2) == done) out.add(bean(s, t));
            }
            return page(out, req);
        });
        s.route(V1 + "userEmployeeInfoService/selectUserList", req -> {
            JsonObject me = s.find("users", "userId", req.str("userId"));
            if (me == null) return v1("ERROR", null, "用户不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (same(u, me, "communityId") && CommunityApi.has(u, "userName", req.str("searchContent").trim())) {
                    out.add(TaskApi.staff(u));
                }
            }
            return v1("OK", out, null);
        });
        s.route(V1 + "taskService/appointTaskForUser", req -> {
            JsonObject task = s.find("tasks", "id", req.integer("taskId", 0));
            JsonObject receiver = s.find("users", "userId", req.str("userId"));
            JsonObject supervisor = s.find("users", "userId", req.str("controlUserId"));
            boolean greening = task != null && num(task, "taskType") == GREENING;
            if (task == null) return v1("ERROR", null, "工单不存在");
            if (TaskApi.log(s, num(task, "id"), 0) != null) return v1("ERROR", null, "该工单已派出");
            if (receiver == null) return v1("ERROR", null, "请选择接单人");
            if (greening && supervisor == null) return v1("ERROR", null, "请选择监督人");
            if (greening && same(receiver, supervisor, "userId")) return v1("ERROR", null, "接单人和监督人不能为同一人");
            s.table("taskLogs").add(TaskApi.newLog(s, num(task, "id"), receiver, 0));
            if (greening) s.table("taskLogs").add(TaskApi.newLog(s, num(task, "id"), supervisor, 1));
            return v1("OK", null, null);
        });
        s.route(V1 + "taskService/feedbackTaskDetailById", req -> {
            JsonObject task = s.find("tasks", "id", req.integer("id", 0));
            JsonObject log = task == null ? null : current(s, task);
            if (log == null) return v1("ERROR", null, "工单不存在");
            JsonObject o = new JsonObject();
            o.add("userName", log.get("userName"));
            o.add("dealContent", log.get("dealContent"));
            o.addProperty("dealStatus", StubServer.text(log.get("dealStatus")));
            o.add("dealTime", log.get("dealTime"));
            o.add("images", log.get("images"));
            JsonArray evaluates = TaskApi.thread(s, num(TaskApi.log(s, num(task, "id"), 0), "evaluateId"), "taskEvaluates");
            if (evaluates.size() > 0) o.add("level", evaluates.get(0).getAsJsonObject().get("level"));
            o.add("evaluateVoList", evaluates);
            return v1("OK", o, null);
        });
    }

    /** The record that tells where a dispatched task stands: the executor's, then the checker's once executed. */
    private static JsonObject current(StubServer s, JsonObject task) {
        JsonObject exec = TaskApi.log(s, num(task, "id"), 0);
        JsonObject check = TaskApi.log(s, num(task, "id"), 1);
        return exec != null && check != null && num(exec, "dealStatus") == 2 ? check : exec;
    }

    /** A task as the dispatcher's lists carry it: numeric strings for type and status, the assignees' names. */
    private static JsonObject bean(StubServer s, JsonObject task) {
        JsonObject b = task.deepCopy();
        b.addProperty("taskType", StubServer.text(task.get("taskType")));
        JsonObject log = current(s, task);
        JsonObject exec = TaskApi.log(s, num(task, "id"), 0);
        JsonObject check = TaskApi.log(s, num(task, "id"), 1);
        if (log != null) b.addProperty("dealStatus", StubServer.text(log.get("dealStatus")));
        if (exec != null) b.add("employeeName", exec.get("userName"));
        if (check != null) b.add("controlUserName", check.get("userName"));
        return b;
    }

    private static Reply page(JsonArray all, Request req) {
        JsonObject o = new JsonObject();
        o.add("list", CommunityApi.page(all, req.integer("page", 1), req.integer("rows", 10)));
        return v1("OK", o, null);
    }
}
