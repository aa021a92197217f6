// Stand-in backend (see StubServer): morning readings and their comments, the suggestion box, documents (types,
// search, the files themselves on the static host) and the staff contacts.
package server;

import static server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class OfficeApi {
    private static final String WS = "/tc-appserver/ws/";

    private OfficeApi() {
    }

    static void register(StubServer s) {
        // Morning readings ("morningReads", dated daysAgo days before today): those of readingTime's day, or with no
        // readingTime every reading up to today (the history), newest first.
        s.route(WS + "mrService/getMRByUserIdAndDateStr", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.rows("morningReads")) {
                JsonObject r = o.deepCopy();
                r.addProperty("readingTime", day(-o.get("daysAgo").getAsInt()) + " 07:30:00");
                if (req.str("readingTime").isEmpty() || text(r.get("readingTime")).startsWith(req.str("readingTime"))) list.add(r);
            }
            list.sort((a, b) -> text(b.get("readingTime")).compareTo(text(a.get("readingTime"))));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return Reply.ok(out);
        });
        // Comments ("morningReadComments") of one reading, newest first, paged.
        s.route(WS + "mrcService/getMRCByMRid", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.rows("morningReadComments")) if (text(o.get("readingId")).equals(req.str("readingId"))) list.add(o);
            list.sort((a, b) -> text(b.get("commentTime")).compareTo(text(a.get("commentTime"))));
            int rows = Math.max(req.integer("rows", 15), 1);
            int from = Math.max(req.integer("page", 1) - 1, 0) * rows;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + rows, list.size()); i++) page.add(list.get(i));
            JsonObject data = new JsonObject();
            data.add("list", page);
            data.addProperty("pageSize", rows);
            data.addProperty("size", page.size());
            data.addProperty("total", list.size());
            return Reply.ok(data);
        });
        s.route(WS + "mrcService/insertMrc", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            if (s.find("morningReads", "id", req.str("readingId")) == null) return Reply.status(201, "晨读不存在", null);
            if (req.str("commentContent").trim().isEmpty()) return Reply.status(201, "评论内容为空", null);
            JsonObject c = new JsonObject();
            c.addProperty("id", Integer.parseInt(s.newId()));
            c.addProperty("readingId", req.integer("readingId", 0));
            c.add("userId", user.get("userId"));
            c.add("userName", user.get("userName"));
            c.addProperty("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.addProperty("commentContent", req.str("commentContent"));
            s.table("morningReadComments").add(c);
            return Reply.ok(null);
        });

        // The anonymous suggestion box ("suggestions").
        s.route("/tcGroupClient/v1/suggestionServer/submitSuggestion", req -> {
            JsonObject o = new JsonObject();
            if (req.str("promoteSuggestion").isEmpty()) {
                o.addProperty("returnCode", "FAIL");
                return Reply.json(o);
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("id", Integer.parseInt(s.newId()));
            kept.addProperty("promoteSuggestion", req.str("promoteSuggestion"));
            kept.addProperty("createTime", System.currentTimeMillis());
            s.table("suggestions").add(kept);
            o.addProperty("returnCode", "OK");
            return Reply.json(o);
        });

        // Documents: types ("documentTypes") and documents ("documents": type, name, url on the static host,
        // uploadTime in ms, text content) searched by type, name part and upload time range, newest first.
        s.route(WS + "documentService/queryDocumentType", req -> s.user(req) == null ? Reply.tokenTimeout()
                : Reply.ok(s.table("documentTypes")));
        s.route(WS + "documentService/queryList", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.rows("documents")) {
                long t = o.get("uploadTime").getAsLong();
                if (!req.str("documentTypeId").isEmpty() && !text(o.get("documentTypeId")).equals(req.str("documentTypeId"))) continue;
                if (!text(o.get("documentName")).contains(req.str("documentName"))) continue;
                if (!req.str("uploadTimeBegin").isEmpty() && t < Long.parseLong(req.str("uploadTimeBegin"))) continue;
                if (!req.str("uploadTimeEnd").isEmpty() && t > Long.parseLong(req.str("uploadTimeEnd"))) continue;
                JsonObject r = o.deepCopy();
                r.remove("content");
                list.add(r);
            }
            list.sort((a, b) -> Long.compare(b.get("uploadTime").getAsLong(), a.get("uploadTime").getAsLong()));
            int rows = req.integer("rows", 0);
            int from = rows > 0 ? Math.max(req.integer("page", 1) - 1, 0) * rows : 0;
            JsonArray page = new JsonArray();
            for (int i = from; i < (rows > 0 ? Math.min(from + rows, list.size()) : list.size()); i++) page.add(list.get(i));
            JsonObject data = new JsonObject();
            data.add("list", page);
            data.addProperty("total", list.size());
            return Reply.ok(data);
        });
        // The document files themselves, at their url on the static host.
        for (JsonObject doc : s.rows("documents")) {
            s.route("/" + text(doc.get("url")), req -> {
                JsonObject o = s.find("documents", "url", req.path.substring(1));
                return o == null ? Reply.notFound()
                        : Reply.bytes(text(o.get("content")).getBytes(StandardCharsets.UTF_8), "application/octet-stream");
            });
        }

        // Staff contacts ("employees") of a department; every key present, "" for a missing number.
        s.route(WS + "userEmployeeInfoService/selectByCon", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            JsonArray out = new JsonArray();
            for (JsonObject o : s.rows("employees")) {
                if (!text(o.get("deptId")).equals(req.str("deptId"))) continue;
                JsonObject r = new JsonObject();
                for (String k : new String[]{"employType", "employeeName", "mobilePhone", "mobilePhone2", "mobilePhone3"})
                    r.addProperty(k, text(o.get(k)));
                out.add(r);
            }
            return Reply.ok(out);
        });
    }

    /** The date offset days from today, "yyyy-MM-dd". */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
