// Stand-in for the app's backend: daily reports (biz_report) -- the report template, the report list with its
// filters, create, submit, detail, edit, approve and reject along the template's flow, the flow nodes, the
// operation log with each edit's before and after, the vehicle tree of a report, and the certificates a report
// may belong to.
// From data/reports.json's reportTemplates and reports, data.json's users, orgs and vehicles, data/credentials.json's
// certs (a certificate is offered only while approved there, status 1; its project name is its projectName
// component), what data/schedules.json's dutyCerts says of a certificate (sites, validity, travel time, vehicles;
// ScheduleRoutes answers its route), and data/sites.json's stationSites.
// A report's values hold each component's stored text by component code; its brief date is today plus the
// seed's dayOffset, and the seed's createdAgo, reportedAgo and ago are minutes before the stand-in started.
// Status: 1 not submitted, 2 in approval (node = index of the pending flow node), 3 approved, 4 rejected.
// The template's components are answered by ApplicationRoutes' templates/component, so the template joins
// appTemplates here (status 0: not an application form). The template path is shared with the duty schedules:
// requests without type 3 pass on to ScheduleRoutes, whose certificate routes and short site lists
// (siteservice/v1/*sites/search/app) serve the reports too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static stubserver.ScheduleRoutes.site;
import static stubserver.StubServer.str;

class ReportRoutes {
    private static final String B = "flowableservice/v2/reports/briefs";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        for (JsonObject rep : s.list("reports", x -> x.has("dayOffset"))) {
            LocalDate brief = LocalDate.now().plusDays(rep.get("dayOffset").getAsInt());
            rep.addProperty("briefTime", brief + " 17:00:00");
            rep.getAsJsonObject("values").addProperty("schedulingDate", brief.toString());
            rep.addProperty("createdAt", ago(rep.remove("createdAgo")));
            if (rep.has("reportedAgo")) {
                rep.addProperty("reportedAt", ago(rep.remove("reportedAgo")));
            }
            for (String list : new String[]{"approvals", "operations"}) {
                for (JsonElement e : rep.getAsJsonArray(list)) {
                    e.getAsJsonObject().addProperty("at", ago(e.getAsJsonObject().remove("ago")));
                }
            }
            JsonObject cert = cert(s, str(rep.getAsJsonObject("values"), "certificate"));
            if (cert != null) {
                rep.getAsJsonObject("values").addProperty("certexpiredDate", str(cert, "startTime") + "~" + str(cert, "endTime"));
            }
            rep.remove("dayOffset");
        }
        s.list("reportTemplates", t -> true).forEach(t -> s.array("appTemplates").add(t));

        s.route("GET", "flowableservice/v2/templates", false, r -> {
            // type 3 is the daily report
            if (!r.q("type").equals("3")) {
                throw new StubServer.Pass();
            }
            return ScheduleRoutes.usableTemplate(s, r, "reportTemplates");
        });
        s.route("GET", B + "/search", false, r -> search(s, r));
        s.route("POST", B, false, r -> save(s, r, null));
        s.route("PUT", B + "/{id}", false, r -> save(s, r, report(s, r.var("id"))));
        s.route("POST", B + "/action/report", false, r -> submit(s, r));
        s.route("PATCH", B + "/action/complete", false, r -> decide(s, r, true));
        s.route("PATCH", B + "/action/reject", false, r -> decide(s, r, false));
        s.route("GET", B + "/edit/permission", false, r -> {
            JsonObject out = new JsonObject();
            out.addProperty("result", mayEdit(s, report(s, r.q("briefId")), r.user, r.q("taskId")) ? "Y" : "N");
            return out;
        });
        s.route("GET", B + "/permissions/search", false, r -> editBean(s, report(s, r.q("id"))));
        s.route("GET", B + "/{id}/flow/nodes", false, r -> nodes(s, report(s, r.var("id"))));
        s.route("GET", B + "/{id}/operations", false, r -> {
            JsonObject rep = report(s, r.var("id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : rep.getAsJsonArray("operations")) {
                JsonObject op = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", str(op, "id"));
                row.addProperty("briefId", str(rep, "id"));
                row.addProperty("operate", op.get("operate").getAsInt());
                row.addProperty("taskDefinitionKey", str(op, "node"));
                row.addProperty("operateContent", str(op, "content"));
                row.addProperty("createdUserId", str(op, "userId"));
                row.addProperty("createdUserName", userName(s, str(op, "userId")));
                row.addProperty("createdAt", str(op, "at"));
                row.addProperty("log", str(op, "log"));
                out.add(row);
            }
            return out;
        });
        s.route("GET", B + "/{id}/operations/{operationId}", false, r -> {
            for (JsonElement e : report(s, r.var("id")).getAsJsonArray("operations")) {
                JsonObject op = e.getAsJsonObject();
                if (str(op, "id").equals(r.var("operationId"))) {
                    return op.has("record") ? op.get("record") : emptyRecord();
                }
            }
            throw new StubServer.HttpError(404, "404", "操作记录不存在");
        });
        s.route("GET", B + "/{id}", false, r -> detail(s, report(s, r.var("id"))));
        s.route("GET", "gpsservice/v2/vehicles/reports/briefs", false, r -> vehicleTree(s, r));
        s.route("GET", "flowableservice/v2/certs/search/brief", false, r -> {
            JsonArray out = new JsonArray();
            // approved, still valid tomorrow (the day a new report is for), of the site when one is asked
            String day = LocalDate.now().plusDays(1).toString();
            for (JsonObject c : s.list("dutyCerts", c -> approved(s, str(c, "certId")) && str(c, "endTime").compareTo(day) >= 0
                    && (r.q("constructSiteId").isEmpty() || str(c, "constructSiteId").equals(r.q("constructSiteId"))))) {
                out.add(ScheduleRoutes.certRow(s, c));
            }
            return out;
        });
    }

    // ---- look-ups ----

    private static JsonObject report(StubServer s, String id) {
        JsonObject rep = s.find("reports", x -> str(x, "id").equals(id));
        if (rep == null) {
            throw new StubServer.HttpError(404, "404", "日报不存在");
        }
        return rep;
    }

    private static JsonObject template(StubServer s, JsonObject rep) {
        String id = str(rep, "templateId");
        JsonObject t = s.find("reportTemplates", x -> id.isEmpty() || str(x, "id").equals(id));
        if (t == null) {
            throw new StubServer.HttpError(404, "404", "模板不存在");
        }
        return t;
    }

    /** What a report may take from a certificate, or null. */
    private static JsonObject cert(StubServer s, String id) {
        return s.find("dutyCerts", x -> str(x, "certId").equals(id));
    }

    /** The certificate's project name (its id when it has none). */
    private static String certName(StubServer s, String id) {
        JsonObject c = s.find("certs", x -> str(x, "id").equals(id));
        JsonObject name = c != null && c.has("components") ? CredentialRoutes.component(c, "projectName") : null;
        return name != null ? str(name, "textValueName") : id;
    }

    private static boolean approved(StubServer s, String certId) {
        JsonObject c = s.find("certs", x -> str(x, "id").equals(certId));
        return c != null && c.get("status").getAsInt() == 1;
    }

    private static JsonObject user(StubServer s, String id) {
        return s.find("users", u -> str(u, "id").equals(id));
    }

    private static String userName(StubServer s, String id) {
        return str(user(s, id), "username");
    }

    private static JsonObject vehicle(StubServer s, String id) {
        return s.find("vehicles", v -> str(v, "id").equals(id));
    }

    private static JsonArray flow(StubServer s, JsonObject rep) {
        return template(s, rep).getAsJsonArray("flow");
    }

    private static List<String> approvers(StubServer s, JsonObject rep, int node) {
        List<String> ids = new ArrayList<>();
        JsonArray flow = flow(s, rep);
        if (node > 0 && node < flow.size() && flow.get(node).getAsJsonObject().has("approverIds")) {
            flow.get(node).getAsJsonObject().getAsJsonArray("approverIds").forEach(e -> ids.add(e.getAsString()));
        }
        return ids;
    }

    /** The pending task of the report, "" unless it is in approval. */
    private static String taskId(JsonObject rep) {
        return rep.get("status").getAsInt() == 2 ? "task-" + str(rep, "id") + "-" + rep.get("node").getAsInt() : "";
    }

    /** Whether the user is asked to decide the report now. */
    private static boolean isPending(StubServer s, JsonObject rep, String userId) {
        return rep.get("status").getAsInt() == 2 && approvers(s, rep, rep.get("node").getAsInt()).contains(userId);
    }

    /** The creator while it is not submitted or was rejected, or the pending approver of a node that may edit. */
    private static boolean mayEdit(StubServer s, JsonObject rep, JsonObject user, String taskId) {
        int status = rep.get("status").getAsInt();
        if (str(rep, "createdUserId").equals(str(user, "id"))) {
            return status == 1 || status == 4;
        }
        return isPending(s, rep, str(user, "id")) && taskId.equals(taskId(rep))
                && flow(s, rep).get(rep.get("node").getAsInt()).getAsJsonObject().has("edit");
    }

    private static JsonObject values(JsonObject rep) {
        return rep.getAsJsonObject("values");
    }

    private static List<String> vehicleIds(JsonObject rep) {
        List<String> ids = new ArrayList<>();
        rep.getAsJsonArray("vehicleIds").forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    private static String plates(StubServer s, List<String> ids) {
        List<String> out = new ArrayList<>();
        ids.forEach(id -> out.add(str(vehicle(s, id), "licenseplateNo")));
        return String.join(",", out);
    }

    /** What a component's stored text reads as. */
    private static String valueName(StubServer s, JsonObject rep, String code) {
        String value = str(values(rep), code);
        switch (code) {
            case "constructionSite":
            case "earthSite":
                return str(site(s, value), "name");
            case "certificate":
                return value.isEmpty() ? "" : certName(s, value);
            case "routePlan":
                JsonElement route = rep.get("routePlan");
                return route != null && route.isJsonObject() && !str(route.getAsJsonObject(), "linePoints").isEmpty() ? "已绘制" : "";
            case "reportVehicle":
                return plates(s, vehicleIds(rep));
            case "reportCount":
                return value.isEmpty() && !vehicleIds(rep).isEmpty() ? String.valueOf(vehicleIds(rep).size()) : value;
            default:
                return value;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The time the given number of minutes before now. */
    private static String ago(JsonElement minutes) {
        return LocalDateTime.now().minusMinutes(minutes.getAsLong()).format(TIME);
    }

    // ---- answers ----

    /** ListPageBean of ReportListBean: the reports of the caller's org tree (or its own or asked of it), filtered. */
    private static JsonObject search(StubServer s, StubServer.Req r) {
        String me = str(r.user, "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rep : s.list("reports", x -> true)) {
            boolean asked = false;
            for (int i = 1; i < flow(s, rep).size(); i++) {
                asked |= approvers(s, rep, i).contains(me);
            }
            boolean decided = false;
            for (JsonElement a : rep.getAsJsonArray("approvals")) {
                decided |= str(a.getAsJsonObject(), "userId").equals(me);
            }
            String creatorOrg = str(user(s, str(rep, "createdUserId")), "orgId");
            boolean visible = s.inOrg(creatorOrg, str(r.user, "orgId")) || str(rep, "createdUserId").equals(me) || asked;
            boolean audit = r.q("auditStatus").isEmpty() || r.q("auditStatus").equals("1") && isPending(s, rep, me)
                    || r.q("auditStatus").equals("2") && decided;
            if (visible && audit
                    && (r.q("status").isEmpty() || r.q("status").equals(str(rep, "status")))
                    && (r.q("constructionSiteId").isEmpty() || r.q("constructionSiteId").equals(str(values(rep), "constructionSite")))
                    && (r.q("earthSiteId").isEmpty() || r.q("earthSiteId").equals(str(values(rep), "earthSite")))
                    && str(rep, "briefTime").startsWith(r.q("date"))) {
                rows.add(rep);
            }
        }
        rows.sort(StubServer.newestFirst("createdAt"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rep : rows) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(rep, "id"));
            row.addProperty("taskId", isPending(s, rep, me) ? taskId(rep) : "");
            row.addProperty("certId", str(values(rep), "certificate"));
            row.addProperty("needCount", str(values(rep), "needCount"));
            row.addProperty("status", rep.get("status").getAsInt());
            row.addProperty("createdUserId", str(rep, "createdUserId"));
            row.addProperty("constructionSiteName", valueName(s, rep, "constructionSite"));
            JsonArray preview = new JsonArray();
            for (JsonElement c : template(s, rep).getAsJsonArray("components")) {
                JsonObject comp = c.getAsJsonObject();
                if (str(comp, "isPreview").equals("1")) {
                    JsonObject p = new JsonObject();
                    p.addProperty("name", str(comp, "name"));
                    p.addProperty("value", valueName(s, rep, str(comp, "code")));
                    preview.add(p);
                }
            }
            row.add("previewList", preview);
            JsonArray vehicles = new JsonArray();
            for (String id : vehicleIds(rep)) {
                JsonObject v = new JsonObject();
                v.addProperty("vehicleId", id);
                vehicles.add(v);
            }
            row.add("briefVehicleList", vehicles);
            out.add(row);
        }
        return StubServer.page(out, r.qInt("page", 1), r.qInt("size", 5));
    }

    /** ReportDetailBean: the component groups of the template with the report's values, sites, route, vehicles. */
    private static JsonObject detail(StubServer s, JsonObject rep) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "briefTime", "createdAt", "createdUserId"}) {
            d.addProperty(k, str(rep, k));
        }
        d.addProperty("templateId", str(template(s, rep), "id"));
        d.addProperty("status", rep.get("status").getAsInt());
        d.addProperty("createdUserName", userName(s, str(rep, "createdUserId")));
        JsonObject t = template(s, rep);
        JsonArray groups = new JsonArray();
        for (JsonElement g : t.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            JsonArray instances = new JsonArray();
            for (JsonElement c : t.getAsJsonArray("components")) {
                JsonObject comp = c.getAsJsonObject();
                if (str(comp, "groupId").equals(str(group, "groupId"))) {
                    JsonObject inst = new JsonObject();
                    inst.addProperty("id", str(rep, "id") + "-" + str(comp, "id"));
                    inst.addProperty("componentId", str(comp, "id"));
                    inst.addProperty("componentCode", str(comp, "code"));
                    inst.addProperty("componentName", str(comp, "name"));
                    inst.addProperty("attr", str(comp, "attr"));
                    inst.addProperty("textValue", str(values(rep), str(comp, "code")));
                    inst.addProperty("textValueName", valueName(s, rep, str(comp, "code")));
                    instances.add(inst);
                }
            }
            group.add("componentInstanceList", instances);
            groups.add(group);
        }
        d.add("componentGroupList", groups);
        for (String side : new String[]{"constructionSite", "earthSite"}) {
            JsonObject site = site(s, str(values(rep), side));
            if (site.has("id")) {
                JsonObject bean = site.deepCopy();
                bean.remove("detail");
                bean.remove("attachments");
                bean.addProperty("areaName", str(s.data().getAsJsonObject("areas"), str(site, "areaCode")));
                JsonObject wrap = new JsonObject();
                wrap.addProperty("id", str(site, "id"));
                wrap.add("site", bean);
                d.add(side, wrap);
            }
        }
        d.add("routePlan", rep.has("routePlan") ? rep.get("routePlan") : JsonNull.INSTANCE);
        JsonArray vehicles = new JsonArray();
        for (String id : vehicleIds(rep)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", str(rep, "id") + "-" + id);
            v.addProperty("briefId", str(rep, "id"));
            v.addProperty("vehicleId", id);
            v.addProperty("licenseplateNo", str(vehicle(s, id), "licenseplateNo"));
            v.addProperty("valid", 0);
            v.addProperty("createdAt", str(rep, "createdAt"));
            v.addProperty("createdUserId", str(rep, "createdUserId"));
            vehicles.add(v);
        }
        d.add("briefVehicleList", vehicles);
        return d;
    }

    /** ReportEditBean: the template's components with the saved values, the vehicles and the route. */
    private static JsonObject editBean(StubServer s, JsonObject rep) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "createdAt", "createdUserId", "briefTime"}) {
            d.addProperty(k, str(rep, k));
        }
        d.addProperty("status", rep.get("status").getAsInt());
        JsonArray comps = new JsonArray();
        for (JsonElement c : template(s, rep).getAsJsonArray("components")) {
            JsonObject comp = c.getAsJsonObject().deepCopy();
            comp.addProperty("instanceId", str(rep, "id") + "-" + str(comp, "id"));
            comp.addProperty("textValue", str(values(rep), str(comp, "code")));
            comp.addProperty("textValueName", valueName(s, rep, str(comp, "code")));
            comp.addProperty("editFlag", 1);
            comps.add(comp);
        }
        d.add("compList", comps);
        JsonArray vehicles = new JsonArray();
        for (String id : vehicleIds(rep)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", str(rep, "id") + "-" + id);
            v.addProperty("vehicleId", id);
            v.addProperty("valid", 0);
            v.addProperty("createdAt", str(rep, "createdAt"));
            v.addProperty("createdUserId", str(rep, "createdUserId"));
            vehicles.add(v);
        }
        d.add("briefVehicleList", vehicles);
        d.add("routePlan", rep.has("routePlan") ? rep.get("routePlan") : JsonNull.INSTANCE);
        return d;
    }

    /** Creates (rep null) or updates a report from a ReportSaveBean; an update records what changed. */
    private static JsonObject save(StubServer s, StubServer.Req r, JsonObject rep) {
        JsonObject body = r.json();
        boolean create = rep == null;
        if (create) {
            rep = new JsonObject();
            rep.addProperty("id", newId(s));
            rep.addProperty("templateId", str(body, "templateId"));
            rep.addProperty("status", 1);
            rep.addProperty("node", 0);
            rep.addProperty("createdUserId", str(r.user, "id"));
            rep.addProperty("createdAt", now());
            rep.addProperty("briefTime", str(body, "briefTime"));
            rep.add("values", new JsonObject());
            rep.add("vehicleIds", new JsonArray());
            rep.add("approvals", new JsonArray());
            rep.add("operations", new JsonArray());
        } else if (!mayEdit(s, rep, r.user, str(body, "taskId"))) {
            throw new StubServer.HttpError(409, "409", "无编辑权限");
        }
        JsonObject values = new JsonObject();
        if (body.has("componentInstanceList")) {
            for (JsonElement e : body.getAsJsonArray("componentInstanceList")) {
                values.addProperty(str(e.getAsJsonObject(), "componentCode"), str(e.getAsJsonObject(), "textValue"));
            }
        }
        for (JsonElement c : template(s, rep).getAsJsonArray("components")) {
            JsonObject comp = c.getAsJsonObject();
            if (comp.get("isRequired").getAsInt() == 1 && !comp.get("code").getAsString().matches("reportVehicle|routePlan")
                    && str(values, str(comp, "code")).isEmpty()) {
                throw new StubServer.HttpError(409, "409", str(comp, "name") + "不能为空");
            }
        }
        JsonArray ids = new JsonArray();
        if (body.has("briefVehicleList")) {
            body.getAsJsonArray("briefVehicleList").forEach(e -> ids.add(str(e.getAsJsonObject(), "vehicleId")));
        }
        JsonElement route = body.has("routePlan") && body.get("routePlan").isJsonObject() ? body.getAsJsonObject("routePlan").deepCopy() : JsonNull.INSTANCE;
        if (route.isJsonObject()) {
            route.getAsJsonObject().remove("startPoint");
            route.getAsJsonObject().remove("endPoint");
        }
        JsonObject before = rep.deepCopy();
        rep.add("values", values);
        rep.add("vehicleIds", ids);
        rep.add("routePlan", route);
        JsonObject op = operation(rep, create ? 1 : 2, str(r.user, "id"), create ? "新建日报" : "编辑日报", "");
        if (create) {
            op.addProperty("log", "新建日报备");
            s.array("reports").add(rep);
        } else {
            JsonObject record = record(s, template(s, rep), before, rep);
            List<String> changed = new ArrayList<>();
            record.getAsJsonArray("componentInstanceHistoryList").forEach(e -> changed.add(str(e.getAsJsonObject(), "compName")));
            op.addProperty("log", changed.isEmpty() ? "未修改内容" : "修改了" + String.join("、", changed));
            op.add("record", record);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", str(rep, "id"));
        return out;
    }

    /** ReportOperateRecordBean of an edit: each changed component with old and new names, the route and plates. */
    private static JsonObject record(StubServer s, JsonObject t, JsonObject before, JsonObject after) {
        JsonArray list = new JsonArray();
        for (JsonElement c : t.getAsJsonArray("components")) {
            JsonObject comp = c.getAsJsonObject();
            String code = str(comp, "code");
            String old = valueName(s, before, code);
            String now = valueName(s, after, code);
            boolean routeChanged = code.equals("routePlan") && !Objects.equals(before.get("routePlan"), after.get("routePlan"));
            if (!old.equals(now) || routeChanged) {
                JsonObject h = new JsonObject();
                h.addProperty("compCode", code);
                h.addProperty("compName", str(comp, "name"));
                h.addProperty("componentId", str(comp, "id"));
                h.addProperty("oldTextValue", str(values(before), code));
                h.addProperty("textValue", str(values(after), code));
                h.addProperty("oldValueName", old);
                h.addProperty("valueName", now);
                list.add(h);
            }
        }
        JsonObject out = emptyRecord();
        out.add("componentInstanceHistoryList", list);
        JsonObject route = new JsonObject();
        JsonElement oldRoute = before.get("routePlan");
        JsonElement newRoute = after.get("routePlan");
        for (String k : new String[]{"startPointName", "startPointLocation", "endPointName", "endPointLocation", "linePoints",
                "routeRoadName", "wayPoint", "wayPointNames", "lineWidthValue", "speedLimitValue", "name"}) {
            route.addProperty(k, newRoute != null && newRoute.isJsonObject() ? str(newRoute.getAsJsonObject(), k) : "");
            route.addProperty("old" + Character.toUpperCase(k.charAt(0)) + k.substring(1),
                    oldRoute != null && oldRoute.isJsonObject() ? str(oldRoute.getAsJsonObject(), k) : "");
        }
        route.addProperty("certId", str(values(after), "certificate"));
        out.add("routePlanHistoryEntity", route);
        out.add("reportBriefVehicleHistoryList", plateArray(s, before));
        out.add("reportBriefVehicleList", plateArray(s, after));
        return out;
    }

    /** rpt-<n>, the first n past the number of reports that is free. */
    private static String newId(StubServer s) {
        for (int n = s.array("reports").size() + 1; ; n++) {
            String id = "rpt-" + n;
            if (s.find("reports", x -> str(x, "id").equals(id)) == null) {
                return id;
            }
        }
    }

    private static JsonArray plateArray(StubServer s, JsonObject rep) {
        JsonArray plates = new JsonArray();
        vehicleIds(rep).forEach(id -> plates.add(str(vehicle(s, id), "licenseplateNo")));
        return plates;
    }

    private static JsonObject emptyRecord() {
        JsonObject out = new JsonObject();
        out.add("componentInstanceHistoryList", new JsonArray());
        out.add("reportBriefVehicleHistoryList", new JsonArray());
        out.add("reportBriefVehicleList", new JsonArray());
        return out;
    }

    private static JsonObject operation(JsonObject rep, int operate, String userId, String content, String log) {
        JsonObject op = new JsonObject();
        op.addProperty("id", "op-" + (rep.getAsJsonArray("operations").size() + 1));
        op.addProperty("operate", operate);
        op.addProperty("userId", userId);
        op.addProperty("content", content);
        op.addProperty("log", log);
        op.addProperty("at", now());
        rep.getAsJsonArray("operations").add(op);
        return op;
    }

    /** Submits a saved or rejected report of the caller: it goes to the first approval node. */
    private static String submit(StubServer s, StubServer.Req r) {
        JsonObject rep = report(s, str(r.json(), "id"));
        int status = rep.get("status").getAsInt();
        if (!str(rep, "createdUserId").equals(str(r.user, "id")) || status != 1 && status != 4) {
            throw new StubServer.HttpError(409, "409", "该日报已呈报或无权呈报");
        }
        rep.addProperty("status", 2);
        rep.addProperty("node", 1);
        rep.add("approvals", new JsonArray());
        rep.addProperty("reportedAt", now());
        operation(rep, 3, str(r.user, "id"), "呈报", "呈报日报备").addProperty("node", "sponsor");
        return "ok";
    }

    /** The pending approver's decision: agree moves to the next node (the last one approves), reject ends it. */
    private static String decide(StubServer s, StubServer.Req r, boolean agree) {
        JsonObject body = r.json();
        JsonObject rep = report(s, str(body, "briefId"));
        String me = str(r.user, "id");
        if (!isPending(s, rep, me) || !str(body, "taskId").equals(taskId(rep))) {
            throw new StubServer.HttpError(409, "409", "该任务已处理或无权处理");
        }
        int node = rep.get("node").getAsInt();
        JsonObject a = new JsonObject();
        a.addProperty("node", node);
        a.addProperty("userId", me);
        a.addProperty("agree", agree);
        a.addProperty("comments", str(body, "comments"));
        a.addProperty("at", now());
        rep.getAsJsonArray("approvals").add(a);
        operation(rep, 4, me, agree ? "审批通过" : "审批拒绝", str(body, "comments"))
                .addProperty("node", str(flow(s, rep).get(node).getAsJsonObject(), "code"));
        if (!agree) {
            rep.addProperty("status", 4);
            rep.addProperty("node", 0);
        } else if (node + 1 >= flow(s, rep).size()) {
            rep.addProperty("status", 3);
            rep.addProperty("node", 0);
        } else {
            rep.addProperty("node", node + 1);
        }
        return "ok";
    }

    /** CertProcessNodeBean list: the sponsor, then each approval node with its decision or its candidates. */
    private static JsonArray nodes(StubServer s, JsonObject rep) {
        JsonArray out = new JsonArray();
        JsonArray flow = flow(s, rep);
        int status = rep.get("status").getAsInt();
        for (int i = 0; i < flow.size(); i++) {
            JsonObject def = flow.get(i).getAsJsonObject();
            JsonObject n = new JsonObject();
            n.addProperty("name", str(def, "name"));
            n.addProperty("code", str(def, "code"));
            JsonArray users = new JsonArray();
            if (i == 0) {
                JsonObject creator = user(s, str(rep, "createdUserId"));
                n.addProperty("flag", status != 1);
                n.addProperty("candidateName", str(creator, "username"));
                n.addProperty("candidateOrgName", str(s.org(str(creator, "orgId")), "name"));
                n.addProperty("createdAt", status != 1 ? str(rep, "reportedAt") : "");
                n.addProperty("comments", "");
            } else {
                JsonObject decision = null;
                for (JsonElement e : rep.getAsJsonArray("approvals")) {
                    if (e.getAsJsonObject().get("node").getAsInt() == i) {
                        decision = e.getAsJsonObject();
                    }
                }
                List<String> names = new ArrayList<>();
                for (String id : approvers(s, rep, i)) {
                    JsonObject u = user(s, id);
                    names.add(str(u, "username"));
                    JsonObject row = new JsonObject();
                    row.addProperty("name", str(u, "username"));
                    row.addProperty("phoneNo", str(u, "phoneNo"));
                    users.add(row);
                }
                boolean agreed = decision != null && decision.get("agree").getAsBoolean();
                JsonObject who = decision == null ? null : user(s, str(decision, "userId"));
                n.addProperty("flag", agreed);
                n.addProperty("candidateName", who != null ? str(who, "username") : String.join(",", names));
                n.addProperty("candidateOrgName", who != null ? str(s.org(str(who, "orgId")), "name") : "");
                n.addProperty("createdAt", decision != null ? str(decision, "at") : "");
                n.addProperty("comments", decision == null ? "" : (agreed ? "" : "拒绝：") + str(decision, "comments"));
            }
            n.add("userList", users);
            out.add(n);
        }
        return out;
    }

    /**
     * ScheduleVehicleBean: root "1" holds the certificate's vehicles (or the caller's org's) free that day, root
     * "2" a group per other report of the same day (not rejected) with the ones it took; flags from the vehicle.
     */
    private static JsonObject vehicleTree(StubServer s, StubServer.Req r) {
        JsonObject own = r.q("briefId").isEmpty() ? null : report(s, r.q("briefId"));
        String day = own != null ? str(own, "briefTime").substring(0, 10) : LocalDate.now().plusDays(1).toString();
        JsonObject cert = cert(s, r.q("certId"));
        List<String> pool = new ArrayList<>();
        if (cert != null && cert.has("vehicleIds")) {
            cert.getAsJsonArray("vehicleIds").forEach(e -> pool.add(e.getAsString()));
        } else {
            s.list("vehicles", v -> s.inOrg(str(v, "orgId"), str(r.user, "orgId"))).forEach(v -> pool.add(str(v, "id")));
        }
        JsonArray tree = new JsonArray();
        tree.add(node("1", "0", 1, "空闲车辆"));
        tree.add(node("2", "0", 1, "已报备车辆"));
        Map<String, String> taken = new LinkedHashMap<>();
        for (JsonObject other : s.list("reports", x -> x != own && x.get("status").getAsInt() != 4
                && str(x, "briefTime").startsWith(day))) {
            boolean any = false;
            for (String id : vehicleIds(other)) {
                if (pool.contains(id) && !taken.containsKey(id)) {
                    taken.put(id, str(other, "id"));
                    any = true;
                }
            }
            if (any) {
                tree.add(node(str(other, "id"), "2", 2, valueName(s, other, "constructionSite")));
            }
        }
        for (String id : pool) {
            JsonObject v = vehicle(s, id);
            JsonObject n = node(id, taken.getOrDefault(id, "1"), 3, str(v, "licenseplateNo"));
            n.addProperty("name", str(v, "licenseplateNo"));
            int state = v.get("vehicleState").getAsInt();
            boolean inService = str(v, "serviceStatus").equals("1");
            n.addProperty("outage", inService ? 0 : 1);
            n.addProperty("black", v.has("black") ? v.get("black").getAsInt() : 0);
            n.addProperty("abnormal", state == 0 ? 1 : 0);
            n.addProperty("fault", v.has("fault") ? v.get("fault").getAsInt() : 0);
            n.addProperty("offline", state == 1 ? 1 : 0);
            n.addProperty("unqualified", v.has("unqualified") ? v.get("unqualified").getAsInt() : 0);
            n.addProperty("vehicleOperationStatus", inService ? 1 : 2);
            tree.add(n);
        }
        JsonObject out = new JsonObject();
        out.add("tree", tree);
        return out;
    }

    private static JsonObject node(String id, String pid, int type, String title) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("pid", pid);
        n.addProperty("type", type);
        n.addProperty("title", title);
        return n;
    }
}
