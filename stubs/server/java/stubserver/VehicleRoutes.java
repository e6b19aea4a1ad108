// Stand-in for the app's backend: the vehicle calls (plate search, live state, base data and its
// dictionaries, route certificates, stop/resume/transfer applications and their review, online-rate
// reports, qualification/permit/pass cards), computed from data.json's vehicles, orgs, areas and
// vehicleTypes and data/vehicles.json's vehicleTypeGroups, vehicleFlows, vehicleOnline, vehicleRouteCerts,
// qualifiedCards, transportPermits and passCards.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import static stubserver.StubServer.str;

/**
 * Registers the vehicle endpoints on the stub server, and every handler works directly on the
 * server's shared JSON data. The plate search, the status list, the apply list, the application
 * search and the online reports only show vehicles in the caller's organisation subtree; detail,
 * certificate and card lookups do not check it. Paged answers go through StubServer.page. apply
 * adds a vehicleFlows record with auditStatus 0 and marks the vehicle's serviceApply or
 * transferApply as pending. review accepts only a record still at 0, then moves those states and,
 * when it approves a stop or resume, the vehicle status as well.
 */
class VehicleRoutes {
    static void register(StubServer s) {
        // Plate search (at least two characters) and live state of listed vehicles.
        s.route("GET", "gpsservice/v1/LocationMonitoring/search", false, r -> {
            String plate = r.q("licenseplateNo").trim();
            if (plate.length() < 2) {
                throw new StubServer.HttpError(409, "1", "请输入至少两位字符");
            }
            JsonArray out = new JsonArray();
            for (JsonObject v : mine(s, r)) {
                if (str(v, "licenseplateNo").contains(plate) && state(r, v)
                        && str(org(s, v), "name").contains(r.q("orgname"))) {
                    out.add(status(s, v));
                }
            }
            return out;
        });
        s.route("GET", "gpsservice/v1/LocationMonitoring/VehicleStatusInfo", false, r -> {
            JsonArray out = new JsonArray();
            for (String id : r.q("vehicleList").split(",")) {
                JsonObject v = vehicle(s, id.trim());
                if (v != null && s.inOrg(str(v, "orgId"), str(r.user, "orgId")) && state(r, v)) {
                    out.add(status(s, v));
                }
            }
            return out;
        });

        // Route certificates: how many are valid now, and which were valid at a time or in a range.
        s.route("GET", "flowableservice/v2/certs/search/vehicle/count", false, r -> {
            String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            JsonObject count = new JsonObject();
            count.addProperty("count", certs(s, r.q("vehicleId"), now, now).size());
            return count;
        });
        s.route("GET", "flowableservice/v2/certs/search/history", false, r -> {
            String at = r.q("queryTime");
            JsonArray out = new JsonArray();
            certs(s, r.q("vehicleId"), at.isEmpty() ? r.q("startTime") : at, at.isEmpty() ? r.q("endTime") : at)
                    .forEach(c -> {
                        JsonObject copy = c.deepCopy();
                        copy.remove("vehicleIds");
                        out.add(copy);
                    });
            return out;
        });

        // Dictionaries of the vehicle detail (VehicleExtend, VehicleAttachmentType, VehicleNew).
        s.route("GET", "gpsservice/v2/types/search", false, r -> {
            JsonElement group = s.data().getAsJsonObject("vehicleTypeGroups").get(r.q("groupId"));
            List<JsonObject> list = new ArrayList<>();
            if (group != null) {
                group.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
            }
            list.removeIf(t -> !r.q("valid").isEmpty() && !str(t, "valid").equals(r.q("valid")));
            return StubServer.page(list, r.qInt("page", 1), r.qInt("size", 10));
        });

        // Vehicles with their application states; a temporary plate goes straight to operating.
        s.route("GET", "gpsservice/v1/baseVehicle/search/apply", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : mine(s, r)) {
                if (str(v, "licenseplateNo").contains(r.q("licenseplateNo").trim())
                        && (r.q("vehicleStatus").isEmpty() || str(v, "vehicleStatus").equals(r.q("vehicleStatus")))
                        && (r.q("serviceStatus").isEmpty() || applyGroup(str(v, "serviceApply")).equals(r.q("serviceStatus")))
                        && (r.q("transferStatus").isEmpty() || applyGroup(str(v, "transferApply")).equals(r.q("transferStatus")))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(v, "id"));
                    row.addProperty("licenseplateNo", str(v, "licenseplateNo"));
                    row.addProperty("vehicleStatus", str(v, "vehicleStatus"));
                    row.addProperty("serviceStatus", str(v, "serviceApply"));
                    row.addProperty("transferStatus", str(v, "transferApply"));
                    row.addProperty("companyName", str(org(s, v), "name"));
                    list.add(row);
                }
            }
            list.sort(Comparator.comparing(v -> str(v, "licenseplateNo")));
            return StubServer.page(list, r.qInt("page", 1), r.qInt("size", 10));
        });
        s.route("GET", "gpsservice/v1/baseVehicle/status", false, r -> {
            List<JsonObject> picked = new ArrayList<>();
            for (String id : r.q("vehicleId").split(",")) {
                JsonObject v = vehicle(s, id.trim());
                if (v != null && str(v, "vehicleStatus").equals("0")) {
                    picked.add(v);
                }
            }
            if (picked.isEmpty()) {
                throw new StubServer.HttpError(409, "1", "所选车辆不是临时车牌");
            }
            picked.forEach(v -> v.addProperty("vehicleStatus", "1"));
            return null;
        });
        s.route("GET", "gpsservice/v1/baseVehicle/{vehicleId}", false, r -> detail(s, existing(s, r.var("vehicleId"))));

        // Applications (type 1 stop, 2 resume, 3 transfer) and their review.
        s.route("POST", "gpsservice/v1/vehicle/flow", false, r -> apply(s, r));
        s.route("PUT", "gpsservice/v1/vehicle/flow", false, r -> review(s, r));
        s.route("GET", "gpsservice/v1/vehicle/flow/vehicleId", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : s.list("vehicleFlows", f -> StubServer.contains(f, "vehicleIds", r.q("vehicleId"))
                    && (r.q("type").isEmpty() || str(f, "type").equals(r.q("type"))))) {
                out.add(flow(s, f));
            }
            return out;
        });
        s.route("GET", "gpsservice/v1/vehicle/flow/search", false, r -> {
            List<String> types = Arrays.asList(r.q("types").split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : s.list("vehicleFlows", f -> r.q("types").isEmpty() || types.contains(str(f, "type")))) {
                JsonObject v = vehicle(s, firstVehicle(f));
                String day = str(f, "createdAt").substring(0, 10);
                if (v != null && s.inOrg(str(v, "orgId"), str(r.user, "orgId"))
                        && (r.q("status").isEmpty() || str(f, "auditStatus").equals(r.q("status")))
                        && str(v, "licenseplateNo").contains(r.q("licenseplateNo").trim())
                        && (r.q("companyId").isEmpty() || str(v, "orgId").equals(r.q("companyId")))
                        && StubServer.inRegion(str(org(s, v), "adcode"), r.q("areaCode"))
                        && (r.q("startTime").isEmpty() || day.compareTo(r.q("startTime")) >= 0)
                        && (r.q("endTime").isEmpty() || day.compareTo(r.q("endTime")) <= 0)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "type", "auditStatus", "createdAt"}) {
                        row.addProperty(key, str(f, key));
                    }
                    row.addProperty("vehicleId", str(v, "id"));
                    row.addProperty("licenseplateNo", str(v, "licenseplateNo"));
                    row.addProperty("companyName", str(org(s, v), "name"));
                    list.add(row);
                }
            }
            list.sort(StubServer.newestFirst("createdAt"));
            return StubServer.page(list, r.qInt("page", 1), r.qInt("size", 10));
        });
        s.route("GET", "gpsservice/v1/vehicle/flow/{id}", false, r -> {
            JsonObject f = s.find("vehicleFlows", x -> str(x, "id").equals(r.var("id")));
            if (f == null) {
                throw new StubServer.HttpError(409, "1", "申请不存在");
            }
            return flow(s, f);
        });

        // Online rate for a day: by area, by company of an area, and the vehicles of a company.
        s.route("GET", "gpsservice/v1/report/online/area/day", false, r -> report(s, r, false));
        s.route("GET", "gpsservice/v1/report/online/company/day", false, r -> report(s, r, true));
        s.route("GET", "gpsservice/v1/report/online/vehicle/day", false, r -> {
            LocalDate day = day(r.q("date"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : reported(s, r)) {
                JsonObject row = online(s, v, day);
                if ((r.q("isOnline").isEmpty() || str(row, "isOnline").equals(r.q("isOnline")))
                        && (r.q("isStay").isEmpty() || str(row, "isStay").equals(r.q("isStay")))) {
                    list.add(row);
                }
            }
            list.sort(Comparator.comparing(v -> str(v, "licenseplateNo")));
            return StubServer.page(list, r.qInt("page", 1), r.qInt("size", 10));
        });

        // Cards of a plate: qualification (aqzbh), transport permit (code), pass (dyxh).
        cards(s, "gpsservice/v1/card/qualified", "qualifiedCards", "hphm", "aqzbh", "certificateId", c ->
                c.addProperty("yxzd", valid(str(c, "aqzsysj"), str(c, "syyxqz")) == 1 ? "1" : "0"));
        cards(s, "gpsservice/v1/card/permit", "transportPermits", "licenseplatenumber", "code", "code", c -> {
            int state = str(c, "isdelete").equals("1") ? 4 : valid(str(c, "begindate"), str(c, "enddate"));
            c.addProperty("validstate", String.valueOf(state));
            c.addProperty("validstatename", new String[]{"", "有效", "未生效", "已过期", "已作废"}[state]);
        });
        cards(s, "gpsservice/v1/card/pass", "passCards", "hphm", "dyxh", "approvalId", c ->
                c.addProperty("yxzd", valid(str(c, "ksrq"), str(c, "jsrq")) == 1 ? "1" : "0"));
    }

    // ---- vehicles ----

    /** The vehicles of the caller's organisation (its subtree). */
    private static List<JsonObject> mine(StubServer s, StubServer.Req r) {
        return s.list("vehicles", v -> s.inOrg(str(v, "orgId"), str(r.user, "orgId")));
    }

    private static boolean state(StubServer.Req r, JsonObject v) {
        return r.q("vehiclestate").isEmpty() || str(v, "vehicleState").equals(r.q("vehiclestate"));
    }

    private static JsonObject vehicle(StubServer s, String id) {
        return s.find("vehicles", v -> str(v, "id").equals(id));
    }

    private static JsonObject existing(StubServer s, String id) {
        JsonObject v = vehicle(s, id);
        if (v == null) {
            throw new StubServer.HttpError(409, "1", "车辆不存在");
        }
        return v;
    }

    private static JsonObject org(StubServer s, JsonObject v) {
        return s.org(str(v, "orgId"));
    }

    private static String areaName(StubServer s, String adcode) {
        JsonElement name = s.data().getAsJsonObject("areas").get(adcode);
        return name == null ? "" : name.getAsString();
    }

    private static String typeName(StubServer s, JsonObject v) {
        return str(s.find("vehicleTypes", t -> str(t, "code").equals(str(v, "vehicleType"))), "name");
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
    }

    /** The live state (VehicleStatusInfoBean, also read as VehicleSearchBean). */
    private static JsonObject status(StubServer s, JsonObject v) {
        JsonObject out = new JsonObject();
        out.addProperty("vehicleId", str(v, "id"));
        copy(v, out, "licenseplateNo", "orgId", "vehicleState", "latitude", "longitude", "heading", "speed",
                "mileageToday", "gpsTime", "isExistVideo", "videoChannel", "videoChannelName", "connectionTypeName",
                "color", "equipmentId");
        out.addProperty("phoneNo", str(v, "equipmentPhoneNo"));
        out.addProperty("vehicleTypeId", str(v, "vehicleType"));
        out.addProperty("orgName", str(org(s, v), "name"));
        out.addProperty("adName", areaName(s, str(org(s, v), "adcode")));
        return out;
    }

    /** The base data (VehicleManageDetailInfoBean); serviceStatus/transferStatus are the application states. */
    private static JsonObject detail(StubServer s, JsonObject v) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(v, "id"));
        copy(v, out, "licenseplateNo", "vehicleStatus", "equipmentId", "equipmentName", "equipmentPhoneNo", "isNew",
                "star", "brandName", "modelName", "frmaeNo", "vehicleColorName", "licenseplateColorName", "ownerName",
                "phoneNo", "agencyName", "madedAt", "yearInspAt", "expirationDate", "registerAt", "eliminatedAt",
                "containerVolume", "comment", "attachmentList");
        out.addProperty("serviceStatus", str(v, "serviceApply"));
        out.addProperty("transferStatus", str(v, "transferApply"));
        out.addProperty("vehicleTypeId", str(v, "vehicleType"));
        out.addProperty("vehicleTypeName", typeName(s, v));
        // The vehicle's contact (the station patrol map's contacts) is its owner.
        out.addProperty("principal", str(v, "ownerName"));
        out.addProperty("principalPhoneNo", str(v, "phoneNo"));
        out.addProperty("companyId", str(v, "orgId"));
        out.addProperty("companyName", str(org(s, v), "name"));
        out.addProperty("areaCode", str(org(s, v), "adcode"));
        out.addProperty("areaCodeName", areaName(s, str(org(s, v), "adcode")));
        return out;
    }

    /** 0 nothing pending (none or refused), 1 applying, 2 approved: what the list's apply-state filter picks. */
    private static String applyGroup(String state) {
        return switch (state) {
            case "1", "4" -> "1";
            case "2", "5" -> "2";
            default -> "0";
        };
    }

    // ---- certificates ----

    /** The vehicle's certificates valid at some time between from and to ("" = open end). */
    private static List<JsonObject> certs(StubServer s, String vehicleId, String from, String to) {
        return s.list("vehicleRouteCerts", c -> StubServer.contains(c, "vehicleIds", vehicleId)
                && (to.isEmpty() || str(c, "startTime").compareTo(to) <= 0)
                && (from.isEmpty() || str(c, "endTime").compareTo(from) >= 0));
    }

    // ---- applications ----

    private static String firstVehicle(JsonObject f) {
        JsonArray ids = f.getAsJsonArray("vehicleIds");
        return ids == null || ids.isEmpty() ? "" : ids.get(0).getAsString();
    }

    /** VehicleReviewDetailBean: the record plus the plate, type and company of its vehicle. */
    private static JsonObject flow(StubServer s, JsonObject f) {
        JsonObject out = f.deepCopy();
        JsonObject v = vehicle(s, firstVehicle(f));
        out.addProperty("licenseplateNo", str(v, "licenseplateNo"));
        out.addProperty("vehicleTypeName", v == null ? "" : typeName(s, v));
        out.addProperty("companyName", str(org(s, v), "name"));
        return out;
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    /**
     * A stop (1) needs an operating vehicle, a resume (2) a stopped one, and neither may have an
     * application pending; a transfer (3) may not be pending already. One record per vehicle.
     */
    private static JsonObject apply(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        String type = str(body, "type");
        if (!List.of("1", "2", "3").contains(type)) {
            throw new StubServer.HttpError(409, "1", "申请类型错误");
        }
        if (str(body, "reason").trim().isEmpty()) {
            throw new StubServer.HttpError(409, "2", "请输入申请理由");
        }
        List<JsonObject> vehicles = new ArrayList<>();
        if (body.has("vehicleIds") && body.get("vehicleIds").isJsonArray()) {
            body.getAsJsonArray("vehicleIds").forEach(id -> vehicles.add(existing(s, id.getAsString())));
        }
        if (vehicles.isEmpty()) {
            throw new StubServer.HttpError(409, "3", "请选择车辆");
        }
        for (JsonObject v : vehicles) {
            String plate = str(v, "licenseplateNo");
            if (type.equals("3") ? str(v, "transferApply").equals("1") : applyGroup(str(v, "serviceApply")).equals("1")) {
                throw new StubServer.HttpError(409, "4", plate + "已有申请在审批中");
            }
            if (!type.equals("3") && !str(v, "vehicleStatus").equals(type.equals("1") ? "1" : "2")) {
                throw new StubServer.HttpError(409, "5", plate + (type.equals("1") ? "不是营运车辆" : "不是停运车辆"));
            }
        }
        JsonObject created = null;
        for (JsonObject v : vehicles) {
            JsonObject f = new JsonObject();
            f.addProperty("id", "f-" + (s.array("vehicleFlows").size() + 1));
            f.addProperty("type", type);
            JsonArray ids = new JsonArray();
            ids.add(str(v, "id"));
            f.add("vehicleIds", ids);
            f.addProperty("reason", str(body, "reason"));
            f.addProperty("createdAt", now());
            f.addProperty("createdUserId", str(r.user, "id"));
            f.addProperty("createdUserName", str(r.user, "username"));
            for (String key : new String[]{"auditReason", "auditAt", "auditUserId", "auditUserName"}) {
                f.addProperty(key, "");
            }
            f.addProperty("auditStatus", "0");
            f.add("attachmentList", body.has("attachmentList") ? body.get("attachmentList") : new JsonArray());
            s.array("vehicleFlows").add(f);
            v.addProperty(type.equals("3") ? "transferApply" : "serviceApply", type.equals("2") ? "4" : "1");
            created = f;
        }
        return flow(s, created);
    }

    /** Passes (1) or refuses (2, with a reason) a pending application and moves the vehicle's states. */
    private static JsonObject review(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject f = s.find("vehicleFlows", x -> str(x, "id").equals(str(body, "id")));
        if (f == null) {
            throw new StubServer.HttpError(409, "1", "申请不存在");
        }
        String result = str(body, "auditStatus");
        if (!result.equals("1") && !result.equals("2")) {
            throw new StubServer.HttpError(409, "2", "审核结果错误");
        }
        if (!str(f, "auditStatus").equals("0")) {
            throw new StubServer.HttpError(409, "3", "该申请已审核");
        }
        if (result.equals("2") && str(body, "auditReason").trim().isEmpty()) {
            throw new StubServer.HttpError(409, "4", "请输入审核理由");
        }
        boolean pass = result.equals("1");
        f.addProperty("auditStatus", result);
        f.addProperty("auditReason", str(body, "auditReason"));
        f.addProperty("auditAt", now());
        f.addProperty("auditUserId", str(r.user, "id"));
        f.addProperty("auditUserName", str(r.user, "username"));
        for (JsonElement id : f.getAsJsonArray("vehicleIds")) {
            JsonObject v = vehicle(s, id.getAsString());
            switch (str(f, "type")) {
                case "1" -> v.addProperty("serviceApply", pass ? "5" : "3");
                case "2" -> v.addProperty("serviceApply", pass ? "2" : "6");
                default -> v.addProperty("transferApply", pass ? "2" : "3");
            }
            if (pass && !str(f, "type").equals("3")) {
                boolean operating = str(f, "type").equals("2");
                v.addProperty("vehicleStatus", operating ? "1" : "2");
                // The home summary counts serviceStatus "1" as operating.
                v.addProperty("serviceStatus", operating ? "1" : "0");
            }
        }
        return flow(s, f);
    }

    // ---- online rate ----

    private static LocalDate day(String date) {
        try {
            return LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            throw new StubServer.HttpError(409, "1", "日期格式错误");
        }
    }

    /** The caller's vehicles in the request's area (adcode) and company (companyId). */
    private static List<JsonObject> reported(StubServer s, StubServer.Req r) {
        List<JsonObject> out = mine(s, r);
        out.removeIf(v -> !StubServer.inRegion(str(org(s, v), "adcode"), r.q("adcode"))
                || !r.q("companyId").isEmpty() && !str(v, "orgId").equals(r.q("companyId")));
        return out;
    }

    /**
     * One vehicle's day: online when vehicleOnline has a record for it that many days ago; stopped
     * (isStay 1) when its vehicle status is 2. isNew is reported 1 new / 0 old.
     */
    private static JsonObject online(StubServer s, JsonObject v, LocalDate day) {
        long daysAgo = ChronoUnit.DAYS.between(day, LocalDate.now());
        JsonObject rec = s.find("vehicleOnline", o -> str(o, "vehicleId").equals(str(v, "id"))
                && o.get("daysAgo").getAsLong() == daysAgo);
        boolean on = rec != null;
        boolean stay = str(v, "vehicleStatus").equals("2");
        JsonObject row = new JsonObject();
        row.addProperty("vehicleId", str(v, "id"));
        row.addProperty("licenseplateNo", str(v, "licenseplateNo"));
        row.addProperty("vehicleTypeId", str(v, "vehicleType"));
        row.addProperty("vehicleTypeName", typeName(s, v));
        row.addProperty("isNew", str(v, "isNew").equals("2") ? "0" : "1");
        row.addProperty("isOnline", on ? 1 : 0);
        row.addProperty("isOnlineShow", on ? "在线" : "离线");
        row.addProperty("isStay", stay ? 1 : 0);
        row.addProperty("isStayShow", stay ? "停运" : "营运");
        row.addProperty("duration", on ? rec.get("duration").getAsLong() : 0);
        row.addProperty("mileage", on ? rec.get("mileage").getAsDouble() : 0);
        if (on) {
            row.addProperty("locationAt", day + " " + str(rec, "locationAt"));
        }
        row.addProperty("checkAt", day.toString());
        row.addProperty("companyId", str(v, "orgId"));
        row.addProperty("companyName", str(org(s, v), "name"));
        row.addProperty("adcode", str(org(s, v), "adcode"));
        row.addProperty("adcodeName", areaName(s, str(org(s, v), "adcode")));
        return row;
    }

    /** {sum, list}: the sum row is titled 总上线率 (the app knows it by that title), then one row per group. */
    private static JsonObject report(StubServer s, StubServer.Req r, boolean byCompany) {
        LocalDate day = day(r.q("date"));
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : reported(s, r)) {
            JsonObject row = online(s, v, day);
            all.add(row);
            groups.computeIfAbsent(str(row, byCompany ? "companyId" : "adcode"), k -> new ArrayList<>()).add(row);
        }
        JsonObject sum = counts(all);
        sum.addProperty("adcode", r.q("adcode"));
        sum.addProperty("adcodeName", "总上线率");
        JsonArray list = new JsonArray();
        groups.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(g -> {
            JsonObject row = counts(g.getValue());
            copy(g.getValue().get(0), row, "adcode", "adcodeName");
            if (byCompany) {
                copy(g.getValue().get(0), row, "companyId", "companyName");
            }
            list.add(row);
        });
        JsonObject out = new JsonObject();
        out.add("sum", sum);
        out.add("list", list);
        return out;
    }

    /** Vehicle counts and the online rate (percent of vehicles online, one decimal). */
    private static JsonObject counts(List<JsonObject> rows) {
        int stay = 0;
        int offline = 0;
        int operationOffline = 0;
        int outageOffline = 0;
        for (JsonObject row : rows) {
            boolean off = row.get("isOnline").getAsInt() == 0;
            boolean stopped = row.get("isStay").getAsInt() == 1;
            stay += stopped ? 1 : 0;
            offline += off ? 1 : 0;
            operationOffline += off && !stopped ? 1 : 0;
            outageOffline += off && stopped ? 1 : 0;
        }
        JsonObject c = new JsonObject();
        c.addProperty("totalVehicle", rows.size());
        c.addProperty("operation", rows.size() - stay);
        c.addProperty("outage", stay);
        c.addProperty("offline", offline);
        c.addProperty("operationOffline", operationOffline);
        c.addProperty("outageOffline", outageOffline);
        c.addProperty("onlineRate", rows.isEmpty() ? "" :
                String.format("%.1f", (rows.size() - offline) * 100.0 / rows.size()));
        return c;
    }

    // ---- cards ----

    /** 1 valid today, 2 not yet valid, 3 expired; dates "yyyy-MM-dd HH:mm:ss". */
    private static int valid(String from, String to) {
        String today = LocalDate.now().toString();
        return today.compareTo(from.substring(0, 10)) < 0 ? 2 : today.compareTo(to.substring(0, 10)) > 0 ? 3 : 1;
    }

    /**
     * A paged card list filtered by plate (contains), number and validity (isValiDate or isValidState),
     * and the card of a number for a plate as a one-element list.
     */
    private static void cards(StubServer s, String path, String name, String plateKey, String idKey, String idFilter,
                              Consumer<JsonObject> withState) {
        Function<JsonObject, JsonObject> shown = c -> {
            JsonObject copy = c.deepCopy();
            withState.accept(copy);
            return copy;
        };
        s.route("GET", path, false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : s.list(name, c -> str(c, plateKey).contains(r.q("licenseplateNo"))
                    && (r.q(idFilter).isEmpty() || str(c, idKey).equals(r.q(idFilter))))) {
                JsonObject card = shown.apply(c);
                String state = card.has("yxzd") ? str(card, "yxzd") : str(card, "validstate");
                String wanted = r.q(card.has("yxzd") ? "isValiDate" : "isValidState");
                if (wanted.isEmpty() || wanted.equals(state)) {
                    list.add(card);
                }
            }
            return StubServer.page(list, r.qInt("page", 1), r.qInt("size", 5));
        });
        s.route("GET", path + "/{id}", false, r -> {
            JsonArray out = new JsonArray();
            s.list(name, c -> str(c, idKey).equals(r.var("id")) && str(c, plateKey).contains(r.q("licenseplateNo")))
                    .forEach(c -> out.add(shown.apply(c)));
            return out;
        });
    }
}
