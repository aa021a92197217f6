// Stand-in backend (see StubServer): equipment (types, areas, devices, their maintenance records), house
// pictures, building bills (cash payment, one discount per building and period, paid records; payment by
// the customer's code is a payment service and answers unpaid) and house records with their residents.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import static server.StubServer.text;

final class PropertyApi {
    private static final String WS = "/tc-appserver/ws/";
    private static final String V1 = "/tcGroupClient/v1/";

    private PropertyApi() {
    }

    static void register(StubServer s) {
        registerEquipment(s);
        registerFees(s);
        registerHouses(s);
    }

    private static void registerEquipment(StubServer s) {
        s.route(WS + "equipmentCategoryService/selectByCon", req ->
                s.user(req) == null ? Reply.tokenTimeout() : Reply.ok(s.table("equipmentTypes")));
        s.route(WS + "communityAreaService/selectCommunityAreaByToken", req -> {
            JsonObject user = s.user(req);
            return user == null ? Reply.tokenTimeout() : Reply.ok(ofCommunity(s.table("communityAreas"), user));
        });
        // by name part, or by type code when one is sent
        s.route(WS + "equipmentService/selectByCon", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonArray found = new JsonArray();
            for (JsonElement e : ofCommunity(s.table("equipments"), user)) {
                JsonObject q = e.getAsJsonObject();
                if (req.json.has("equipmentTypeCode") ? req.str("equipmentTypeCode").equals(text(q.get("equipmentTypeCode")))
                        : CommunityApi.has(q, "equipmentName", req.str("equipmentName").trim())) found.add(q);
            }
            return Reply.ok(found);
        });
        s.route(WS + "equipmentService/selectByEquipmentId", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonArray found = new JsonArray();
            for (JsonElement e : ofCommunity(s.table("equipments"), user)) {
                if (req.str("equipmentId").equals(text(e.getAsJsonObject().get("equipmentId")))) found.add(e);
            }
            return Reply.ok(found);
        });
        s.route(WS + "equipmentService/insert", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject q = new JsonObject();
            String problem = fillEquipment(s, q, req, user);
            if (problem != null) return Reply.status(201, problem, null);
            String id = s.newId();
            q.addProperty("id", Integer.parseInt(id));
            q.addProperty("equipmentId", "EQ" + id);
            q.addProperty("equipmentCode", "SB" + new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date()) + id);
            q.addProperty("communityId", text(user.get("communityId")));
            q.add("attachments", new JsonArray());
            s.table("equipments").add(q);
            return Reply.status(200, "添加成功", null);
        });
        s.route(WS + "equipmentService/update", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject q = s.find("equipments", "id", req.str("id"));
            if (q == null || !sameCommunity(q, user)) return Reply.status(201, "设备不存在", null);
            String problem = fillEquipment(s, q, req, user);
            return problem != null ? Reply.status(201, problem, null) : Reply.status(200, "修改成功", null);
        });
        s.route(WS + "equipmentService/delete", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject q = s.find("equipments", "id", req.str("id"));
            if (q == null || !sameCommunity(q, user)) return Reply.status(201, "设备不存在", null);
            s.table("equipments").remove(q);
            return Reply.status(200, "删除成功", null);
        });
        // maintenance records: the work tasks linked to a device, newest first
        s.route(WS + "taskCareService/selectByTaskAssociate", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("equipmentRecords")) {
                if (req.str("taskAssociate").equals(text(e.getAsJsonObject().get("taskAssociate")))) rows.add(e.getAsJsonObject());
            }
            rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray data = new JsonArray();
            for (JsonObject r : rows) data.add(r);
            return Reply.ok(data);
        });
        // house pictures: the whole answer is the picture record
        s.route("/tc-appserver/image/upload", req -> {
            byte[] data = req.fileData.get("uploadFile");
            if (data == null) return new Reply(400, "text/plain", new byte[]{'?'});
            JsonObject o = new JsonObject();
            o.addProperty("id", s.newId());
            o.addProperty("fileName", req.fileNames.get("uploadFile"));
            o.addProperty("savePath", s.keepFile(req.fileNames.get("uploadFile"), data).substring(1));
            return Reply.json(o);
        });
    }

    /** Copies the device's fields from the request, with the type and area names taken from their codes. */
    private static String fillEquipment(StubServer s, JsonObject q, Request req, JsonObject user) {
        if (req.str("equipmentName").trim().isEmpty()) return "设备名称不能为空";
        JsonObject area = s.find("communityAreas", "communityAreaId", req.str("communityAreaId"));
        if (area == null || !sameCommunity(area, user)) return "安装地点有误";
        JsonObject type = s.find("equipmentTypes", "equipmentTypeCode", req.str("equipmentTypeCode"));
        for (String key : new String[]{"equipmentName", "equipmentSerialNumber", "equipmentModel", "equipmentManufacturer",
                "equipmentSupplier", "equipmentInstallationUnit", "equipmentMaintenanceUnit", "equipmentIntroductioDate",
                "equipmentWarrantyPeriod", "describe"}) {
            q.addProperty(key, req.str(key));
        }
        for (String key : new String[]{"isAllowStopOrStart", "runningStatus", "equipmentStatus"}) {
            q.addProperty(key, req.integer(key, -1));
        }
        q.addProperty("equipmentTypeCode", type == null ? "" : text(type.get("equipmentTypeCode")));
        q.addProperty("equipmentType", type == null ? "" : text(type.get("equipmentTypeName")));
        q.addProperty("communityAreaId", text(area.get("communityAreaId")));
        q.addProperty("communityAreaName", text(area.get("communityAreaName")));
        q.add("images", req.json.has("images") ? req.json.get("images") : new JsonArray());
        return null;
    }

    private static void registerFees(StubServer s) {
        // buildings with bills; searchType "1" house number, "2" a resident's phone, "" house number or "%" for all
        s.route(WS + "buildingBillService/queryList", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            String key = req.str("buildingNo").trim();
            JsonArray found = new JsonArray();
            for (JsonElement e : ofCommunity(s.table("buildings"), user)) {
                JsonObject b = e.getAsJsonObject();
                JsonArray bills = new JsonArray();
                for (JsonObject bill : bills(s, text(b.get("buildingId")))) bills.add(feeRecord(b, bill));
                if (bills.size() == 0 || !matches(s, b, key, req.str("searchType"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"buildingId", "buildingNo", "buildingAddress"}) o.add(k, b.get(k));
                o.add("buildingBills", bills);
                JsonArray users = new JsonArray();
                for (JsonObject link : links(s, text(b.get("buildingId")))) users.add(resident(s, link));
                o.add("users", users);
                found.add(o);
            }
            return pageData(found, req, 20);
        });
        s.route(V1 + "buildingBillService/feeChargeDetailDml", req -> {
            List<JsonObject> bills = bills(s, req.str("buildingId"));
            bills.sort((a, b) -> text(b.get("feeTimeframe")).compareTo(text(a.get("feeTimeframe"))));
            JsonArray all = new JsonArray();
            for (JsonObject b : bills) all.add(b);
            JsonObject obj = new JsonObject();
            obj.add("result", CommunityApi.page(all, req.integer("page", 1), req.integer("rows", 15)));
            return CommunityApi.v1("OK", obj);
        });
        // cash received: the bill becomes paid
        s.route(V1 + "buildingBillService/payStatusChange", req -> {
            JsonObject bill = s.find("buildingBills", "id", req.str("id"));
            if (bill == null || "1".equals(text(bill.get("payStatus")))) return CommunityApi.v1("FAIL", null);
            bill.addProperty("payStatus", "1");
            bill.addProperty("feeActualCharge", req.str("feeActualCharge").isEmpty() ? amount(bill) : req.str("feeActualCharge"));
            bill.addProperty("chargeTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            bill.addProperty("chargeUserId", req.str("userId"));
            return CommunityApi.v1("OK", null);
        });
        // payment by the customer's payment code goes through a payment service, which is not here: never paid
        s.route("/wisdomREST/jsb/pay", req -> CommunityApi.v1("FAIL", null));
        // discount: once per building and period (errcode "7"), only on unpaid bills
        s.route(V1 + "feeChargeResultData/getFeeChargeResultData", req -> {
            JsonObject param = req.json.has("resData") ? req.json.getAsJsonObject("resData").getAsJsonObject("param") : new JsonObject();
            JsonObject bill = s.find("buildingBills", "id", text(param.get("id")));
            JsonObject obj = new JsonObject();
            double ratio = param.has("discountRatio") ? param.get("discountRatio").getAsDouble() : 0;
            String errcode = "1";
            String errmsg = "打折成功";
            if (bill == null) {
                errcode = "2";
                errmsg = "账单不存在";
            } else if ("1".equals(text(bill.get("payStatus")))) {
                errcode = "3";
                errmsg = "已缴费的账单不能打折";
            } else if (ratio <= 0 || ratio > 1) {
                errcode = "4";
                errmsg = "折扣率有误";
            } else {
                for (JsonObject other : bills(s, text(bill.get("buildingId")))) {
                    if (text(other.get("feeTimeframe")).equals(text(bill.get("feeTimeframe"))) && other.get("isDiscount").getAsBoolean()) {
                        errcode = "7";
                        errmsg = "每个房产每期只能打折一次";
                    }
                }
            }
            obj.addProperty("errcode", errcode);
            obj.addProperty("errmsg", errmsg);
            if ("1".equals(errcode)) {
                String newAmount = String.format(Locale.US, "%.2f", Double.parseDouble(amount(bill)) * ratio);
                bill.addProperty("feeTradeDebtors", newAmount + "元");
                bill.addProperty("isDiscount", true);
                JsonObject result = new JsonObject();
                result.addProperty("newFeeTradeDebtors", newAmount);
                obj.add("result", result);
            }
            return CommunityApi.v1("OK", obj);
        });
        // paid records of the staff's community, latest payment first
        s.route(WS + "buildingBillService/queryPageListByToken", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : ofCommunity(s.table("buildings"), user)) {
                for (JsonObject bill : bills(s, text(e.getAsJsonObject().get("buildingId")))) {
                    JsonObject fee = feeRecord(e.getAsJsonObject(), bill);
                    if (req.str("status").isEmpty() || req.str("status").equals(text(fee.get("status")))) rows.add(fee);
                }
            }
            rows.sort((a, b) -> text(b.get("chargeTime")).compareTo(text(a.get("chargeTime"))));
            JsonArray all = new JsonArray();
            for (JsonObject r : rows) all.add(r);
            return pageData(all, req, 20);
        });
    }

    private static List<JsonObject> bills(StubServer s, String buildingId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("buildingBills")) {
            if (buildingId.equals(text(e.getAsJsonObject().get("buildingId")))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The amount of a bill without its unit. */
    private static String amount(JsonObject bill) {
        return text(bill.get("feeTradeDebtors")).replace("元", "");
    }

    /** A bill as the fee records read it: the period's first day, the payment day, the sum and 1 when paid. */
    private static JsonObject feeRecord(JsonObject building, JsonObject bill) {
        boolean paid = "1".equals(text(bill.get("payStatus")));
        JsonObject f = new JsonObject();
        f.add("id", bill.get("id"));
        f.add("buildingNo", building.get("buildingNo"));
        f.addProperty("createTime", text(bill.get("feeTimeframe")) + "-01");
        f.addProperty("chargeTime", paid ? text(bill.get("chargeTime")) : "");
        f.addProperty("bill", Double.parseDouble(paid && !text(bill.get("feeActualCharge")).isEmpty()
                ? text(bill.get("feeActualCharge")) : amount(bill)));
        f.addProperty("status", paid ? 1 : 0);
        return f;
    }

    private static void registerHouses(StubServer s) {
        // searchType "1" house number, "2" a resident's phone, "0" house number part (empty: all)
        s.route(WS + "buildingUserService/queryBuildingListPage", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonArray found = new JsonArray();
            for (JsonElement e : ofCommunity(s.table("buildings"), user)) {
                if (matches(s, e.getAsJsonObject(), req.str("searchContent").trim(), req.str("searchType"))) found.add(e);
            }
            return pageData(found, req, 10);
        });
        s.route(V1 + "buildingUserService/queryBuildingDetailInfo", req -> {
            JsonObject b = s.find("buildings", "buildingId", req.str("buildingId"));
            if (b == null) return CommunityApi.v1("FAIL", null);
            JsonObject o = b.deepCopy();
            JsonArray users = new JsonArray();
            for (JsonObject link : links(s, req.str("buildingId"))) {
                JsonObject u = link.deepCopy();
                u.remove("userId");
                u.add("userBaseInfo", resident(s, link));
                users.add(u);
            }
            o.add("buildingUsers", users);
            return CommunityApi.v1("OK", o);
        });
        s.route(WS + "buildingUserService/updateBuildingInfo", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject b = s.find("buildings", "buildingId", req.str("buildingId"));
            if (b == null || !sameCommunity(b, user)) return Reply.status(201, "房屋不存在", null);
            for (String key : new String[]{"decorationStatus", "saleStatus", "leaseStatus"}) {
                if (req.json.has(key)) b.add(key, req.json.get(key));
                else b.remove(key);
            }
            b.add("attachments", req.json.has("images") ? req.json.get("images") : new JsonArray());
            return Reply.status(200, "修改成功", null);
        });
        s.route(WS + "buildingUserService/getUserInfoByMobilePhone", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            return Reply.ok(s.find("houseUsers", "mobilePhone", req.str("mobilePhone")));
        });
        // a resident is one person by phone; the link gives the house and the residence type
        s.route(WS + "buildingUserService/addNewBuildingUser", req -> {
            JsonObject user = s.user(req);
            if (user == null) return Reply.tokenTimeout();
            JsonObject b = s.find("buildings", "buildingId", req.str("buildingId"));
            String phone = req.str("mobilePhone");
            if (b == null || !sameCommunity(b, user)) return Reply.status(201, "房屋不存在", null);
            if (req.str("userName").trim().isEmpty() || !phone.matches("1\\d{10}")) return Reply.status(201, "姓名或手机号有误", null);
            JsonObject person = s.find("houseUsers", "mobilePhone", phone);
            if (person == null) {
                person = new JsonObject();
                person.addProperty("userId", "R" + s.newId());
                person.addProperty("mobilePhone", phone);
                s.table("houseUsers").add(person);
            }
            person.addProperty("userName", req.str("userName").trim());
            person.addProperty("gender", req.integer("gender", 0));
            for (JsonObject link : links(s, req.str("buildingId"))) {
                if (text(link.get("userId")).equals(text(person.get("userId")))) return Reply.status(333, "该住户已在此房屋", null);
            }
            JsonObject link = new JsonObject();
            link.addProperty("id", Integer.parseInt(s.newId()));
            link.addProperty("buildingId", req.str("buildingId"));
            link.add("userId", person.get("userId"));
            if (req.integer("relationType", 0) > 0) link.addProperty("relationType", req.integer("relationType", 0));
            s.table("buildingUsers").add(link);
            return Reply.status(200, "添加成功", null);
        });
        s.route(WS + "buildingUserService/updateBuildingUserInfo", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            JsonObject link = s.find("buildingUsers", "id", req.str("id"));
            if (link == null) return Reply.status(201, "住户不存在", null);
            if (req.integer("relationType", 0) > 0) link.addProperty("relationType", req.integer("relationType", 0));
            else link.remove("relationType");
            return Reply.status(200, "修改成功", null);
        });
        s.route(WS + "buildingUserService/deleteBuildingUser", req -> {
            if (s.user(req) == null) return Reply.tokenTimeout();
            for (Iterator<JsonElement> it = s.table("buildingUsers").iterator(); it.hasNext(); ) {
                if (req.str("id").equals(text(it.next().getAsJsonObject().get("id")))) {
                    it.remove();
                    return Reply.status(200, "删除成功", null);
                }
            }
            return Reply.status(201, "住户不存在", null);
        });
    }

    private static List<JsonObject> links(StubServer s, String buildingId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("buildingUsers")) {
            if (buildingId.equals(text(e.getAsJsonObject().get("buildingId")))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject resident(StubServer s, JsonObject link) {
        return s.find("houseUsers", "userId", text(link.get("userId")));
    }

    /** A house matches a search by house number ("", "0", "1"; "%" or nothing for all) or by a resident's phone ("2"). */
    private static boolean matches(StubServer s, JsonObject building, String key, String searchType) {
        if (key.isEmpty() || "%".equals(key)) return true;
        if (!"2".equals(searchType)) return text(building.get("buildingNo")).contains(key);
        for (JsonObject link : links(s, text(building.get("buildingId")))) {
            JsonObject person = resident(s, link);
            if (person != null && text(person.get("mobilePhone")).contains(key)) return true;
        }
        return false;
    }

    private static JsonArray ofCommunity(JsonArray all, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (sameCommunity(e.getAsJsonObject(), user)) out.add(e);
        }
        return out;
    }

    private static boolean sameCommunity(JsonObject o, JsonObject user) {
        return text(o.get("communityId")).equals(text(user.get("communityId")));
    }

    /** {list, pageSize, size}: one page, whose size below pageSize marks the last one. */
    private static Reply pageData(JsonArray all, Request req, int rows) {
        int size = Math.max(1, req.integer("rows", rows));
        JsonArray list = CommunityApi.page(all, req.integer("page", 1), size);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("pageSize", size);
        data.addProperty("size", list.size());
        return Reply.ok(data);
    }
}
