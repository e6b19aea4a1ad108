// Stand-in for the app's backend: intelligent control (biz_control). Control orders are certificates
// of the published type-1 templates of data.json: their form, lists, detail, approval and logs are
// CredentialRoutes' (one store, credentials.json's certs). Here: the control templates, starting or
// sending an order's command, the control key, the vehicle control panel and the command history;
// computed from control.json's controlKeys, vehicleControls and controlRecords together with the certs
// and data.json's templates, users, orgs and vehicles.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.str;

class ControlRoutes {
    private static final String[] COMMANDS = {"isLock", "isLimitSpeed", "isLimitLift", "controlStatus"};

    static void register(StubServer s) {
        s.route("GET", "flowableservice/v1/cert/template/published/created", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : s.list("templates", t -> isControlTemplate(t))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", str(t, "id"));
                bean.addProperty("name", str(t, "name"));
                out.add(bean);
            }
            return out;
        });
        s.route("PUT", "flowableservice/v1/cert/status", false, r -> {
            JsonObject body = r.json();
            JsonObject o = CredentialRoutes.cert(s, str(body, "id"));
            if (!str(o, "createdUserId").equals(str(r.user, "id")) || o.get("commandStatus").getAsInt() != 5
                    && str(body, "type").equals("1")) {
                throw new StubServer.HttpError(409, "409", "无权下发该任务");
            }
            if (str(body, "type").equals("0")) {
                // The app's status code is one more than the stored one.
                o.addProperty("status", Integer.parseInt(str(body, "status")) - 1);
            } else {
                o.addProperty("commandStatus", Integer.parseInt(str(body, "status")));
                issue(s, o, str(r.user, "id"));
            }
            return new JsonObject();
        });
        s.route("GET", "authservice/v2/users/controls/keys/{key}", false, r -> {
            JsonObject key = s.find("controlKeys", k -> str(k, "userId").equals(str(r.user, "id")));
            if (key == null || !str(key, "key").equals(r.var("key"))) {
                throw new StubServer.HttpError(409, "409", "控制密钥错误");
            }
            return new JsonObject();
        });
        s.route("GET", "gpsservice/v1/LocationMonitoring/vehicles", false, r -> {
            JsonArray out = new JsonArray();
            for (String id : r.q("vehicleList").split(",")) {
                JsonObject v = s.find("vehicles", x -> str(x, "id").equals(id));
                if (v != null) {
                    out.add(vehicleInfo(s, v));
                }
            }
            return out;
        });
        s.route("GET", "opsequipmentservice/v2/equipments/controls/objects/{id}/controls", false, r -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject c : s.list("controlRecords", c -> str(c, "objectId").equals(r.var("id")))) {
                JsonObject bean = c.deepCopy();
                bean.addProperty("createdUserName", str(user(s, str(c, "createdUserId")), "username"));
                records.add(bean);
            }
            records.sort(StubServer.newestFirst("createdAt"));
            return StubServer.page(records, r.qInt("page", 1), r.qInt("size", 5));
        });
    }

    private static boolean isControlTemplate(JsonObject t) {
        return str(t, "type").equals("1") && t.get("status").getAsInt() == 1;
    }

    private static JsonObject user(StubServer s, String id) {
        return s.find("users", u -> str(u, "id").equals(id));
    }

    /**
     * Sends an order's command to its vehicle: taskCommand's textValue "lock,speed,lift,control"
     * ("" = untouched) sets the vehicle's states, and a command record is added.
     */
    static void issue(StubServer s, JsonObject o, String userId) {
        String vehicleId = str(o, "vehicleId");
        JsonObject state = s.find("vehicleControls", c -> str(c, "vehicleId").equals(vehicleId));
        if (state == null) {
            state = new JsonObject();
            state.addProperty("vehicleId", vehicleId);
            for (String k : COMMANDS) {
                state.addProperty(k, 0);
            }
            s.array("vehicleControls").add(state);
        }
        String name = "";
        String reason = "";
        for (JsonElement e : o.getAsJsonArray("components")) {
            JsonObject c = e.getAsJsonObject();
            switch (str(c, "compTempCode")) {
                case "taskCommand" -> {
                    String[] parts = (str(c, "textValue") + ",,,,").split(",", -1);
                    for (int i = 0; i < COMMANDS.length; i++) {
                        if (!parts[i].isEmpty()) {
                            state.addProperty(COMMANDS[i], Integer.parseInt(parts[i]));
                        }
                    }
                }
                case "taskName" -> name = str(c, "textValue");
                case "taskReason", "taskDescription" -> reason = reason.isEmpty() ? str(c, "textValue") : reason;
                default -> {
                }
            }
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject record = new JsonObject();
        record.addProperty("id", "cr-" + (s.array("controlRecords").size() + 1));
        record.addProperty("objectId", vehicleId);
        record.addProperty("certId", str(o, "id"));
        record.addProperty("name", name);
        record.addProperty("reasons", reason);
        record.addProperty("createdAt", now);
        record.addProperty("receivedAt", now);
        record.addProperty("createdUserId", userId);
        record.addProperty("status", 0);
        s.array("controlRecords").add(record);
    }

    /** ControlVehicleInfoBean: the vehicle, its company, photos and control states. */
    private static JsonObject vehicleInfo(StubServer s, JsonObject v) {
        JsonObject org = s.org(str(v, "orgId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("vehicleId", str(v, "id"));
        bean.addProperty("licenseplateNo", str(v, "licenseplateNo"));
        bean.addProperty("companyId", str(org, "id"));
        bean.addProperty("companyName", str(org, "name"));
        bean.addProperty("equipmentId", str(v, "equipmentId"));
        bean.addProperty("gpsTime", str(v, "gpsTime"));
        bean.add("latitude", v.get("latitude"));
        bean.add("longitude", v.get("longitude"));
        List<String> photos = new ArrayList<>();
        JsonElement attachments = v.get("attachmentList");
        for (JsonElement a : attachments == null ? new JsonArray() : attachments.getAsJsonArray()) {
            if (str(a.getAsJsonObject(), "typeCode").equals("2")) {
                photos.add(str(a.getAsJsonObject(), "attachmentPath"));
            }
        }
        bean.addProperty("attachmentPath", String.join(";", photos));
        JsonObject state = s.find("vehicleControls", c -> str(c, "vehicleId").equals(str(v, "id")));
        for (String k : COMMANDS) {
            bean.add(k, state == null ? new JsonPrimitive(0) : state.get(k));
        }
        return bean;
    }
}
