// Stand-in for the app's backend: intelligent control (biz_control). Control orders made from the
// published type-1 templates of data.json, their approval, logs and change records, the control key,
// the vehicle control panel and the command history; computed from control.json's controlComponents,
// controlFlows, controlKeys, vehicleControls, controlOrders, controlLogs and controlRecords together
// with data.json's templates, users, orgs and vehicles.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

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
        s.route("GET", "flowableservice/v1/cert/template/component", false, r -> {
            List<JsonObject> comps = s.list("controlComponents", c -> str(c, "certTemplateId").equals(r.q("templateId")));
            comps.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
            return comps;
        });
        s.route("GET", "flowableservice/v1/cert/search", false, r -> orders(s, r,
                o -> str(o, "createdUserId").equals(r.userId())
                        && (r.q("status").isEmpty() || str(o, "status").equals(r.q("status")))));
        s.route("GET", "flowableservice/v1/cert/task/search", false, r -> orders(s, r,
                o -> o.get("status").getAsInt() == 1 && StubServer.contains(o, "nextApproverIds", r.userId())));
        s.route("GET", "flowableservice/v1/cert/task/done/search", false, r -> orders(s, r,
                o -> StubServer.contains(o, "doneUserIds", r.userId())));
        s.route("GET", "flowableservice/v1/cert/logs/search", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : s.list("controlLogs", l -> str(l, "certId").equals(r.q("certId")))) {
                JsonObject bean = l.deepCopy();
                bean.remove("history");
                bean.addProperty("userName", str(user(s, str(l, "userId")), "username"));
                bean.add("certInstanceHistoryList", l.get("history"));
                out.add(bean);
            }
            return out;
        });
        s.route("GET", "flowableservice/v1/cert/logs/{id}", false, r -> {
            JsonObject log = found(s.find("controlLogs", l -> str(l, "id").equals(r.var("id"))), "日志不存在");
            JsonObject bean = new JsonObject();
            bean.add("certInstanceHistoryList", log.get("history"));
            return bean;
        });
        s.route("GET", "flowableservice/v1/cert/{id}", false, r -> detail(order(s, r.var("id"))));
        s.route("PATCH", "flowableservice/v1/cert/task/complete", false, r -> decide(s, r, true));
        s.route("PATCH", "flowableservice/v1/cert/task/reject", false, r -> decide(s, r, false));
        s.route("POST", "flowableservice/v1/cert", false, r -> submit(s, r));
        s.route("PUT", "flowableservice/v1/cert/status", false, r -> {
            JsonObject body = r.json();
            JsonObject o = order(s, str(body, "id"));
            if (!str(o, "createdUserId").equals(str(r.user, "id")) || o.get("commandStatus").getAsInt() != 5
                    && str(body, "type").equals("1")) {
                throw new StubServer.HttpError(409, "409", "无权下发该任务");
            }
            if (str(body, "type").equals("0")) {
                o.addProperty("status", Integer.parseInt(str(body, "status")));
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

    private static JsonObject found(JsonObject o, String message) {
        if (o == null) {
            throw new StubServer.HttpError(404, "404", message);
        }
        return o;
    }

    private static JsonObject order(StubServer s, String id) {
        return found(s.find("controlOrders", o -> str(o, "id").equals(id)), "任务不存在");
    }

    /** A page of orders of template certTempId that pass the filter, newest first, as list rows. */
    private static JsonObject orders(StubServer s, StubServer.Req r, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.list("controlOrders", o -> str(o, "certTempId").equals(r.q("certTempId")) && filter.test(o))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(o, "id"));
            row.addProperty("taskId", o.get("status").getAsInt() == 1 ? "task-" + str(o, "id") : "");
            row.addProperty("orgName", str(s.org(str(user(s, str(o, "createdUserId")), "orgId")), "name"));
            row.addProperty("status", o.get("status").getAsInt());
            row.addProperty("createdAt", str(o, "createdAt"));
            List<String> names = new ArrayList<>();
            for (JsonElement id : o.getAsJsonArray("nextApproverIds")) {
                names.add(str(user(s, id.getAsString()), "username"));
            }
            row.addProperty("nextApproval", String.join(",", names));
            JsonArray preview = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("components")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("name", str(c, "compName"));
                p.addProperty("code", str(c, "compTempCode"));
                p.addProperty("value", str(c, "compTempCode").equals("taskCommand") ? str(c, "textValue") : str(c, "textValueName"));
                preview.add(p);
            }
            row.add("previewList", preview);
            rows.add(row);
        }
        rows.sort(StubServer.newestFirst("createdAt"));
        return StubServer.page(rows, r.qInt("page", 1), r.qInt("size", 5));
    }

    private static JsonObject detail(JsonObject o) {
        JsonArray comps = new JsonArray();
        int sort = 0;
        for (JsonElement e : o.getAsJsonArray("components")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("certId", str(o, "id"));
            c.addProperty("sort", ++sort);
            comps.add(c);
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "base");
        group.addProperty("groupName", "基础信息");
        group.add("certCompInstanceList", comps);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", str(o, "id"));
        bean.addProperty("certTempId", str(o, "certTempId"));
        bean.addProperty("status", o.get("status").getAsInt());
        bean.addProperty("createdAt", str(o, "createdAt"));
        bean.addProperty("createdUserId", str(o, "createdUserId"));
        bean.add("compGroupList", groups);
        return bean;
    }

    /** Approves or rejects a pending order; only one of its next approvers may, with its own task id. */
    private static Object decide(StubServer s, StubServer.Req r, boolean pass) {
        JsonObject body = r.json();
        JsonObject o = order(s, str(body, "certId"));
        String userId = str(r.user, "id");
        if (o.get("status").getAsInt() != 1 || !StubServer.contains(o, "nextApproverIds", userId)
                || !str(body, "taskId").equals("task-" + str(o, "id"))) {
            throw new StubServer.HttpError(409, "409", "该任务不在您的待审批中");
        }
        if (str(body, "comments").isEmpty()) {
            throw new StubServer.HttpError(409, "409", "请填写审批意见");
        }
        o.addProperty("status", pass ? 2 : 3);
        o.add("nextApproverIds", new JsonArray());
        o.getAsJsonArray("doneUserIds").add(userId);
        log(s, o, userId, "审批", pass ? 1 : 2, pass ? "审批通过" : "审批拒绝", str(body, "comments"));
        if (pass) {
            issue(s, o, userId);
        }
        return null;
    }

    /** Creates an order from a TaskSubmitBean; a template without approvers needs the control key (commandStatus 5). */
    private static JsonObject submit(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        String templateId = str(body, "certTempId");
        JsonObject template = found(s.find("templates", t -> str(t, "id").equals(templateId) && isControlTemplate(t)),
                "管控模板不存在");
        JsonObject o = new JsonObject();
        o.addProperty("id", "co-" + (s.array("controlOrders").size() + 1));
        o.addProperty("certTempId", str(template, "id"));
        o.addProperty("createdUserId", str(r.user, "id"));
        o.addProperty("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        o.add("doneUserIds", new JsonArray());
        JsonArray comps = new JsonArray();
        JsonElement sent = body.get("certCompInstanceList");
        for (JsonObject tc : s.list("controlComponents", c -> str(c, "certTemplateId").equals(templateId))) {
            JsonObject in = null;
            for (JsonElement e : sent == null || !sent.isJsonArray() ? new JsonArray() : sent.getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "compTempCode").equals(str(tc, "code"))) {
                    in = e.getAsJsonObject();
                }
            }
            String value = str(in, "textValue");
            if (value.isEmpty() && tc.get("required").getAsInt() == 1) {
                throw new StubServer.HttpError(409, "409", str(tc, "name") + "为必填项");
            }
            String name = value;
            if (str(tc, "code").equals("taskVehicle")) {
                JsonObject v = found(s.find("vehicles", x -> str(x, "id").equals(value)), "车辆不存在");
                o.addProperty("vehicleId", str(v, "id"));
                name = str(v, "licenseplateNo");
            }
            JsonObject c = new JsonObject();
            c.addProperty("compTempCode", str(tc, "code"));
            c.addProperty("compTempId", str(tc, "id"));
            c.addProperty("compName", str(tc, "name"));
            c.addProperty("textValue", value);
            c.addProperty("textValueName", name);
            c.addProperty("extTextValue", str(in, "extTextValue"));
            comps.add(c);
        }
        o.add("components", comps);
        JsonObject flow = s.find("controlFlows", f -> str(f, "templateId").equals(templateId));
        JsonArray approvers = flow == null ? new JsonArray() : flow.getAsJsonArray("approverIds").deepCopy();
        o.addProperty("status", 1);
        o.addProperty("commandStatus", approvers.isEmpty() ? 5 : 1);
        o.add("nextApproverIds", approvers);
        s.array("controlOrders").add(o);
        log(s, o, str(r.user, "id"), "发起", 0, "提交", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", str(o, "id"));
        answer.addProperty("commandStatus", o.get("commandStatus").getAsInt());
        return answer;
    }

    private static void log(StubServer s, JsonObject o, String userId, String name, int operate, String operateName,
                            String comments) {
        JsonObject l = new JsonObject();
        l.addProperty("id", "cl-" + (s.array("controlLogs").size() + 1));
        l.addProperty("certId", str(o, "id"));
        l.addProperty("name", name);
        l.addProperty("userId", userId);
        l.addProperty("operate", operate);
        l.addProperty("operateName", operateName);
        l.addProperty("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        l.addProperty("comments", comments);
        l.add("history", new JsonArray());
        s.array("controlLogs").add(l);
    }

    /**
     * Sends an order's command to its vehicle: taskCommand's textValue "lock,speed,lift,control"
     * ("" = untouched) sets the vehicle's states, and a command record is added.
     */
    private static void issue(StubServer s, JsonObject o, String userId) {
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
