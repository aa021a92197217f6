// Stand-in backend (see StubServer): the dry-clean order centre (dryCleanServer v1) and the
// face-to-face pay service, which is only a stand-in: it builds the QR text and never marks paid.
package server;

import static server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class DryCleanApi {
    private static final String P = "/tcGroupClient/v1/dryCleanServer/";

    private DryCleanApi() {
    }

    static void register(StubServer s) {
        s.route(P + "selectCleanOrderList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("dryCleanOrders")) {
                JsonObject o = e.getAsJsonObject();
                String st = str(o, "status");
                if (!st.equals(req.str("status")) && !st.equals(req.str("orderStatus"))) continue;
                if (req.json.has("communityId") && !str(o, "communityId").equals(req.str("communityId"))) continue;
                if (req.json.has("receivingUserId") && !str(o, "receivingUserId").equals(req.str("receivingUserId"))) continue;
                rows.add(o);
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTime")), Long.parseLong(str(a, "createTime"))));
            int size = Math.max(1, req.integer("rows", 10));
            int from = (Math.max(1, req.integer("page", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(rows.size(), from + size); i++) list.add(rows.get(i));
            JsonObject obj = new JsonObject();
            obj.add("list", list);
            return ok(obj);
        });
        s.route(P + "insertOrder", req -> {
            JsonObject o = s.find("dryCleanOrders", "id", req.str("id"));
            if (o == null || !str(o, "orderNo").equals(req.str("orderNo"))) return fail("订单不存在");
            if (!"0".equals(str(o, "status"))) return fail("订单已被接单");
            o.addProperty("status", "1");
            o.addProperty("receivingUserId", req.str("receivingUserId"));
            o.addProperty("receivingPhone", req.str("receivingPhone"));
            return ok(null);
        });
        s.route(P + "getcleanOrderDetail", req -> {
            JsonObject o = s.find("dryCleanOrders", "orderNo", req.str("orderNo"));
            return o == null ? fail("订单不存在") : ok(o.get("buyer"));
        });
        s.route(P + "selectClassifyList", req -> {
            JsonArray obj = new JsonArray();
            for (JsonElement e : s.table("dryCleanClassifies")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "parentId").equals(req.str("parentId"))) continue;
                JsonArray children = new JsonArray();
                for (JsonElement k : s.table("dryCleanClassifies")) {
                    if (str(k.getAsJsonObject(), "parentId").equals(str(c, "classifyId"))) children.add(k);
                }
                JsonObject one = c.deepCopy();
                one.add("dryCleanseClassifyList", children);
                obj.add(one);
            }
            return ok(obj);
        });
        s.route(P + "selectClassifyGoods", req -> {
            JsonArray obj = new JsonArray();
            for (JsonElement e : s.table("dryCleanGoods")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "classifyId").equals(req.str("classifyId")) && str(g, "communityId").equals(req.str("communityId"))) obj.add(g);
            }
            return ok(obj);
        });
        s.route(P + "getOrderStatus", req -> {
            JsonObject o = s.find("dryCleanOrders", "orderNo", req.str("orderNo"));
            if (o == null) return fail("订单不存在");
            JsonObject obj = new JsonObject();
            obj.add("status", o.get("status"));
            return ok(obj);
        });
        // Goods are priced from the catalogue; the QR payment (payType 1) leaves the order unpaid (2),
        // since the pay service is a stand-in that never pays; cash and card at the counter finish it (3).
        s.route(P + "saveOrder", req -> {
            JsonObject o = s.find("dryCleanOrders", "orderNo", req.str("orderNo"));
            if (o == null || !"1".equals(str(o, "status"))) return fail("订单状态不可收费");
            String payType = req.str("payType");
            if (!payType.matches("[012]")) return fail("请选择支付方式");
            JsonElement list = req.get("goodsIdList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return fail("请选择物品");
            JsonArray goods = new JsonArray();
            double money = 0;
            int count = 0;
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = s.find("dryCleanGoods", "id", str(item, "id"));
                int n = item.has("goodCount") ? item.get("goodCount").getAsInt() : 0;
                if (g == null || n < 1) return fail("物品有误");
                money += Double.parseDouble(str(g, "marketPrice")) * n;
                count += n;
                JsonObject kept = new JsonObject();
                kept.add("id", g.get("id"));
                kept.addProperty("goodCount", n);
                goods.add(kept);
            }
            double freight = "0".equals(req.str("isFreight")) ? Double.parseDouble(req.str("freight")) : 0;
            o.add("goodsIdList", goods);
            o.addProperty("orderMoney", String.format("%.2f", money));
            o.addProperty("orderCount", String.valueOf(count));
            o.addProperty("isFreight", freight > 0 ? "0" : "1");
            o.addProperty("freight", String.format("%.2f", freight));
            o.addProperty("payType", payType);
            o.addProperty("status", "1".equals(payType) ? "2" : "3");
            return ok(null);
        });
        s.route(P + "getcleanOrderGood", req -> {
            JsonObject o = s.find("dryCleanOrders", "orderNo", req.str("orderNo"));
            if (o == null || !o.has("goodsIdList")) return fail("订单无物品");
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goodsIdList")) {
                JsonObject g = s.find("dryCleanGoods", "id", str(e.getAsJsonObject(), "id")).deepCopy();
                g.add("goodCount", e.getAsJsonObject().get("goodCount"));
                goods.add(g);
            }
            JsonObject obj = new JsonObject();
            for (String k : new String[]{"freight", "orderMoney", "payType"}) obj.add(k, o.get(k));
            obj.add("goodsIdList", goods);
            return ok(obj);
        });
        s.route(P + "updateCleanOrder", req -> {
            JsonObject o = s.find("dryCleanOrders", "id", req.str("id"));
            if (o == null || !str(o, "orderNo").equals(req.str("orderNo"))) return fail("订单不存在");
            if (!"4".equals(req.str("status")) || req.str("refuseOrder").trim().isEmpty()) return fail("请填写取消理由");
            if (!str(o, "status").matches("[12]")) return fail("订单状态不可取消");
            o.addProperty("status", "4");
            o.addProperty("refuseOrder", req.str("refuseOrder"));
            return ok(null);
        });
        s.route("/wisdomREST/pay/alipayf2fPay", req -> {
            JsonObject o = s.find("dryCleanOrders", "orderNo", req.str("orderNo"));
            if (o == null || !"2".equals(str(o, "status"))) return fail("订单不是待支付状态");
            double total = Double.parseDouble(str(o, "orderMoney")) + Double.parseDouble(str(o, "freight"));
            return ok(new JsonPrimitive("f2fpay-standin:orderNo=" + str(o, "orderNo") + "&amount=" + String.format("%.2f", total) + "&state=unpaid"));
        });
    }


    /** {returnCode:"OK", obj}: the answer of the dry-clean and pay services. */
    private static Reply ok(JsonElement obj) {
        JsonObject r = new JsonObject();
        r.addProperty("returnCode", "OK");
        if (obj != null) r.add("obj", obj);
        return Reply.json(r);
    }

    private static Reply fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("returnCode", "FAIL");
        r.addProperty("msg", msg);
        return Reply.json(r);
    }
}
