// Stand-in for the app's backend: drivers (biz_driver) -- the driver lists by status, invited drivers
// waiting to be submitted, the face library, invite, submit/edit, detail, audit and its log, and the
// vehicles issued to a driver. Computed from data.json's users, orgs and vehicles and data/drivers.json's
// drivers (status 0 refused, 1 invited / to submit, 2 to audit, 3 passed), driverFaces (faces caught by
// the vehicles' cameras, by identity number), driverAudits and driverAttachTypes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stubserver.StubServer.str;

class DriverRoutes {
    private static final String D = "gpsservice/v1/drivers";

    static void register(StubServer s) {
        // The attachment types join data.json's base-type groups (MonitorRoutes answers basetypes/search).
        if (!s.data().has("baseTypes")) {
            s.data().add("baseTypes", new JsonObject());
        }
        s.data().getAsJsonObject("baseTypes").add("DriverAttachType", s.array("driverAttachTypes"));

        // Registered drivers (status given, or any but 1) and invited ones (status 1), in the caller's org.
        s.route("GET", D, false, r -> StubServer.page(rows(s, r, d -> r.q("status").isEmpty()
                ? status(d) != 1 : String.valueOf(status(d)).equals(r.q("status"))), r.qInt("page", 1), r.qInt("size", 10)));
        s.route("GET", D + "/faces", false, r -> StubServer.page(rows(s, r, d -> status(d) == 1),
                r.qInt("page", 1), r.qInt("size", 10)));
        // Faces of an identity number: all of them for a driver to submit (status 1), else the driver's own.
        s.route("GET", D + "/faces/search", false, r -> {
            JsonObject d = s.find("drivers", x -> str(x, "identityNo").equals(r.q("identityNo"))
                    && s.inOrg(str(x, "companyId"), str(r.user, "orgId")));
            JsonArray out = new JsonArray();
            for (JsonObject f : s.list("driverFaces", f -> str(f, "identityNo").equals(r.q("identityNo")))) {
                if ("1".equals(r.q("status")) || d != null && StubServer.contains(d, "faceIds", str(f, "id"))) {
                    out.add(f);
                }
            }
            return out;
        });
        s.route("POST", D + "/action/invite", false, r -> invite(s, r));
        s.route("POST", D, false, r -> save(s, r));
        s.route("POST", D + "/action/download", false, r -> {
            JsonObject body = r.json();
            JsonObject d = driver(s, r, str(body, "driverId"));
            if (status(d) != 3) {
                throw new StubServer.HttpError(409, "1", "驾驶员未审核通过，不能下发车辆");
            }
            JsonArray ids = body.has("vehicleId") ? body.getAsJsonArray("vehicleId") : new JsonArray();
            if (ids.isEmpty()) {
                throw new StubServer.HttpError(409, "1", "请选择要下发的车辆");
            }
            for (JsonElement id : ids) {
                if (s.find("vehicles", v -> str(v, "id").equals(id.getAsString())
                        && str(v, "orgId").equals(str(d, "companyId"))) == null) {
                    throw new StubServer.HttpError(409, "1", "车辆不属于驾驶员所在企业");
                }
            }
            d.add("vehicleIds", ids);
            return null;
        });
        s.route("GET", D + "/{id}/vehicles", false, r -> {
            JsonObject d = driver(s, r, r.var("id"));
            JsonArray out = new JsonArray();
            for (JsonObject v : s.list("vehicles", v -> str(v, "orgId").equals(str(d, "companyId")))) {
                boolean issued = StubServer.contains(d, "vehicleIds", str(v, "id"));
                JsonObject row = new JsonObject();
                row.addProperty("vehicleId", str(v, "id"));
                row.addProperty("licenseplateNo", str(v, "licenseplateNo"));
                row.addProperty("statusShow", issued ? "已下发" : "未下发");
                row.addProperty("checked", issued);
                out.add(row);
            }
            return out;
        });
        s.route("POST", D + "/{id}/action/audit", false, r -> audit(s, r));
        s.route("GET", D + "/{id}", false, r -> detail(s, driver(s, r, r.var("id"))));

        // The audit log of a driver goes through the vehicle flow search (types=5, vehicleID = the
        // driver's id); every other type is left to VehicleRoutes.
        s.route("GET", "gpsservice/v1/vehicle/flow/search", false, r -> {
            if (!"5".equals(r.q("types"))) {
                throw new StubServer.Pass();
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : s.list("driverAudits", a -> str(a, "driverId").equals(r.q("vehicleID")))) {
                JsonObject row = a.deepCopy();
                JsonObject u = s.find("users", x -> str(x, "id").equals(str(a, "createdUserId")));
                row.addProperty("createdUserName", str(u, "username"));
                list.add(row);
            }
            list.sort(StubServer.newestFirst("createdAt"));
            return StubServer.page(list, r.qInt("page", 1), r.qInt("size", 10));
        });
    }

    private static int status(JsonObject d) {
        return d.get("status").getAsInt();
    }

    private static boolean isCompany(StubServer s, StubServer.Req r) {
        return str(s.org(str(r.user, "orgId")), "orgType").matches("1[012]");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A driver of the caller's org (its subtree). */
    private static JsonObject driver(StubServer s, StubServer.Req r, String id) {
        JsonObject d = s.find("drivers", x -> str(x, "id").equals(id) && s.inOrg(str(x, "companyId"), str(r.user, "orgId")));
        if (d == null) {
            throw new StubServer.HttpError(409, "1", "驾驶员不存在");
        }
        return d;
    }

    /** The list rows of the caller's drivers that pass the filter and the text filters, newest first. */
    private static List<JsonObject> rows(StubServer s, StubServer.Req r, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : s.list("drivers", d -> s.inOrg(str(d, "companyId"), str(r.user, "orgId")) && filter.test(d))) {
            String company = str(s.org(str(d, "companyId")), "name");
            if (str(d, "identityNo").contains(r.q("identityNo")) && str(d, "name").contains(r.q("name"))
                    && str(d, "phoneNo").contains(r.q("phoneNo")) && company.contains(r.q("companyName"))) {
                List<JsonObject> faces = faces(s, d);
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "identityNo", "companyId", "name", "phoneNo", "createdAt"}) {
                    row.addProperty(key, str(d, key));
                }
                row.addProperty("companyName", company);
                row.addProperty("picturePath", faces.isEmpty() ? "" : str(faces.get(0), "picturePath"));
                row.addProperty("pictureCount", faces.size());
                row.addProperty("vehicleCount", d.getAsJsonArray("vehicleIds").size());
                row.addProperty("status", status(d));
                list.add(row);
            }
        }
        list.sort(StubServer.newestFirst("createdAt"));
        return list;
    }

    /** The faces of a driver: all of its identity number while invited, else the ones it was submitted with. */
    private static List<JsonObject> faces(StubServer s, JsonObject d) {
        return s.list("driverFaces", f -> str(f, "identityNo").equals(str(d, "identityNo"))
                && (status(d) == 1 || StubServer.contains(d, "faceIds", str(f, "id"))));
    }

    private static JsonObject detail(StubServer s, JsonObject d) {
        JsonObject out = d.deepCopy();
        out.remove("faceIds");
        out.remove("vehicleIds");
        out.addProperty("companyName", str(s.org(str(d, "companyId")), "name"));
        for (JsonElement e : out.getAsJsonArray("attachment")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject type = s.find("driverAttachTypes", t -> str(t, "code").equals(str(a, "typeCode")));
            a.addProperty("typeCodeName", str(type, "name"));
        }
        return out;
    }

    /** A company invites a driver known by its faces (identity number and name must match). */
    private static String invite(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        String identityNo = str(body, "identityNo");
        if (!isCompany(s, r)) {
            throw new StubServer.HttpError(409, "1", "只有运输企业可以邀请驾驶员");
        }
        if (s.find("driverFaces", f -> str(f, "identityNo").equals(identityNo) && str(f, "name").equals(str(body, "name"))) == null) {
            throw new StubServer.HttpError(409, "1", "没有找到驾驶员，请检查身份证号和姓名是否有误");
        }
        if (s.find("drivers", d -> str(d, "identityNo").equals(identityNo) && str(d, "companyId").equals(str(r.user, "orgId"))) != null) {
            throw new StubServer.HttpError(409, "1", "该驾驶员已在本企业");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", "d-" + UUID.randomUUID());
        d.addProperty("identityNo", identityNo);
        d.addProperty("name", str(body, "name"));
        d.addProperty("phoneNo", "");
        d.addProperty("companyId", str(r.user, "orgId"));
        d.addProperty("status", 1);
        d.addProperty("valid", 0);
        d.addProperty("createdAt", now());
        d.addProperty("createdUserId", str(r.user, "id"));
        for (String key : new String[]{"editedAt", "editedUserId", "auditAt", "auditUserId"}) {
            d.addProperty(key, "");
        }
        d.add("faceIds", new JsonArray());
        d.add("vehicleIds", new JsonArray());
        d.add("attachment", new JsonArray());
        s.array("drivers").add(d);
        return "邀请成功";
    }

    /** Submits an invited driver (no id) or edits a refused or passed one (id); either goes to audit. */
    private static JsonObject save(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject d = str(body, "id").isEmpty()
                ? s.find("drivers", x -> str(x, "identityNo").equals(str(body, "identityNo"))
                        && str(x, "companyId").equals(str(r.user, "orgId")) && status(x) == 1)
                : s.find("drivers", x -> str(x, "id").equals(str(body, "id")) && str(x, "companyId").equals(str(r.user, "orgId")));
        if (d == null) {
            throw new StubServer.HttpError(409, "1", "驾驶员未被本企业邀请");
        }
        if (status(d) == 2) {
            throw new StubServer.HttpError(409, "1", "驾驶员正在审核中");
        }
        if (str(body, "name").isEmpty()) {
            throw new StubServer.HttpError(409, "1", "姓名不能为空");
        }
        if (!str(body, "phoneNo").matches("1\\d{10}")) {
            throw new StubServer.HttpError(409, "1", "手机号格式不正确");
        }
        JsonArray faceIds = body.has("faceIds") ? body.getAsJsonArray("faceIds") : d.getAsJsonArray("faceIds");
        if (faceIds.isEmpty()) {
            throw new StubServer.HttpError(409, "1", "请选择人脸照片");
        }
        d.addProperty("name", str(body, "name"));
        d.addProperty("phoneNo", str(body, "phoneNo"));
        d.addProperty("status", 2);
        d.add("faceIds", faceIds);
        if (!str(body, "id").isEmpty()) {
            d.addProperty("editedAt", now());
            d.addProperty("editedUserId", str(r.user, "id"));
        }
        JsonArray attachment = new JsonArray();
        if (body.has("attachment")) {
            for (JsonElement e : body.getAsJsonArray("attachment")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("id", "da-" + UUID.randomUUID());
                a.addProperty("objectId", str(d, "id"));
                attachment.add(a);
            }
        }
        d.add("attachment", attachment);
        JsonObject out = d.deepCopy();
        out.remove("vehicleIds");
        return out;
    }

    /** A reviewer (not a company) passes (3) or refuses (0) a driver waiting for audit. */
    private static Object audit(StubServer s, StubServer.Req r) {
        JsonObject d = driver(s, r, r.var("id"));
        JsonObject body = r.json();
        String result = str(body, "status");
        if (isCompany(s, r)) {
            throw new StubServer.HttpError(409, "1", "无权审核驾驶员");
        }
        if (status(d) != 2) {
            throw new StubServer.HttpError(409, "1", "该驾驶员不是待审核状态");
        }
        if (!result.equals("0") && !result.equals("3")) {
            throw new StubServer.HttpError(400, "400", "审核结果有误");
        }
        if (result.equals("0") && str(body, "reason").trim().isEmpty()) {
            throw new StubServer.HttpError(409, "1", "请填写拒绝原因");
        }
        String at = now();
        d.addProperty("status", Integer.parseInt(result));
        d.addProperty("auditAt", at);
        d.addProperty("auditUserId", str(r.user, "id"));
        JsonObject log = new JsonObject();
        log.addProperty("id", "dl-" + UUID.randomUUID());
        log.addProperty("driverId", str(d, "id"));
        log.addProperty("auditStatus", result);
        log.addProperty("reason", str(body, "reason"));
        log.addProperty("createdAt", at);
        log.addProperty("createdUserId", str(r.user, "id"));
        s.array("driverAudits").add(log);
        return null;
    }
}
