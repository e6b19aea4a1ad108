// Stand-in for the app's backend: duty schedules (biz_shedule) -- the duty template, the duty list with
// its filters, create, detail, edit, the vehicle tree of a duty and the vehicle report, the operation log,
// the certificates a duty may belong to with their routes, and the short site lists of the list filter.
// From data/schedules.json's dutyTemplates, dutyCerts, dutyVehicleFlags and duties and data.json's users,
// orgs and vehicles and data/sites.json's stationSites. A duty's values hold each component's stored text
// by component code; its schedulingDate is today plus the seed's dayOffset.
// The duty template's components are answered by ApplicationRoutes' templates/component, so the
// template joins appTemplates here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.str;

class ScheduleRoutes {
    private static final String F = "flowableservice/v2/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        for (JsonObject d : s.list("duties", d -> d.has("dayOffset"))) {
            d.getAsJsonObject("values").addProperty("schedulingDate",
                    LocalDate.now().plusDays(d.get("dayOffset").getAsInt()).toString());
            d.remove("dayOffset");
        }
        s.list("dutyTemplates", t -> true).forEach(t -> s.array("appTemplates").add(t));

        s.route("GET", F + "templates", false, r -> {
            // Asked with a type, it is another part's template.
            if (!r.q("type").isEmpty()) {
                throw new StubServer.Pass();
            }
            return usableTemplate(s, r, "dutyTemplates");
        });
        s.route("GET", F + "duties/search", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : s.list("duties", d -> s.inOrg(str(d, "orgId"), str(r.user, "orgId")) && matches(d, r))) {
                rows.add(listRow(s, d));
            }
            rows.sort(StubServer.newestFirst("createdAt"));
            return StubServer.page(rows, r.qInt("page", 1), r.qInt("size", 5));
        });
        s.route("GET", F + "duties/permissions/search", false, r -> editBean(s, duty(s, r.q("id"))));
        s.route("POST", F + "duties", false, r -> save(s, r, null));
        s.route("PUT", F + "duties", false, r -> save(s, r, duty(s, str(r.json(), "id"))));
        s.route("POST", F + "duties/vehicles/action/report", false, r -> report(s, r));
        s.route("GET", F + "duties/{id}/operations", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : duty(s, r.var("id")).getAsJsonArray("logs")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("operate", l.get("operate"));
                row.addProperty("createdUserName", userName(s, str(l, "userId")));
                row.addProperty("createdAt", str(l, "at"));
                row.addProperty("log", str(l, "log"));
                out.add(row);
            }
            return out;
        });
        s.route("GET", F + "duties/{id}", false, r -> detail(s, duty(s, r.var("id"))));
        s.route("GET", "gpsservice/v2/vehicles/duties", false, r -> vehicleTree(s, r));
        s.route("GET", F + "certs/search", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.list("dutyCerts", c -> (r.q("constructSiteId").isEmpty()
                    || str(c, "constructSiteId").equals(r.q("constructSiteId")))
                    && (r.q("dutyTime").isEmpty() || r.q("dutyTime").compareTo(str(c, "startTime")) >= 0
                    && r.q("dutyTime").compareTo(str(c, "endTime")) <= 0))) {
                out.add(certRow(s, c));
            }
            return out;
        });
        s.route("GET", F + "certs/routes/search", false, r -> {
            JsonObject c = s.find("dutyCerts", x -> str(x, "certId").equals(r.q("certId")));
            if (c == null) {
                throw new StubServer.Pass();
            }
            JsonObject route = c.has("route") ? c.getAsJsonObject("route").deepCopy() : new JsonObject();
            route.addProperty("certId", r.q("certId"));
            return route;
        });
        s.route("GET", "siteservice/v1/constructionsites/search/app", false, r -> shortSites(s, r, 1));
        s.route("GET", "siteservice/v1/earthsites/search/app", false, r -> shortSites(s, r, 2));
    }

    // ---- look-ups ----

    private static JsonObject duty(StubServer s, String id) {
        JsonObject d = s.find("duties", x -> str(x, "id").equals(id));
        if (d == null) {
            throw new StubServer.HttpError(404, "404", "排班不存在");
        }
        return d;
    }

    /** A site of stationSites, or an empty object; also ReportRoutes'. */
    /** {"template": {id, name}} of the first template under this key that the caller's org may use ({} if none). */
    static JsonObject usableTemplate(StubServer s, StubServer.Req r, String key) {
        JsonObject out = new JsonObject();
        JsonObject t = s.find(key, x -> s.inOrg(str(r.user, "orgId"), str(x, "orgId")));
        if (t != null) {
            JsonObject template = new JsonObject();
            template.addProperty("id", str(t, "id"));
            template.addProperty("name", str(t, "name"));
            out.add("template", template);
        }
        return out;
    }

    static JsonObject site(StubServer s, String id) {
        JsonObject site = s.find("stationSites", x -> str(x, "id").equals(id));
        return site == null ? new JsonObject() : site;
    }

    /** A certificate picker row for a dutyCerts entry, with its sites' names and places; also ReportRoutes'. */
    static JsonObject certRow(StubServer s, JsonObject c) {
        JsonObject site = site(s, str(c, "constructSiteId"));
        JsonObject earth = site(s, str(c, "earthSiteId"));
        JsonObject row = new JsonObject();
        row.addProperty("id", str(c, "certId"));
        row.addProperty("constructSiteId", str(c, "constructSiteId"));
        row.addProperty("constructSiteName", str(site, "name"));
        row.addProperty("earthSiteId", str(c, "earthSiteId"));
        row.addProperty("earthSiteName", str(earth, "name"));
        row.addProperty("startTime", str(c, "startTime"));
        row.addProperty("endTime", str(c, "endTime"));
        row.addProperty("trivelTime", str(c, "trivelTime"));
        row.add("latitude", site.get("latitude"));
        row.add("longitude", site.get("longitude"));
        row.add("latitude2", earth.get("latitude"));
        row.add("longitude2", earth.get("longitude"));
        return row;
    }

    private static String userName(StubServer s, String id) {
        return str(s.find("users", u -> str(u, "id").equals(id)), "username");
    }

    private static String value(JsonObject duty, String code) {
        return str(duty.getAsJsonObject("values"), code);
    }

    private static List<JsonObject> components(StubServer s, JsonObject duty) {
        JsonObject t = s.find("dutyTemplates", x -> str(x, "id").equals(str(duty, "templateId")));
        List<JsonObject> out = new ArrayList<>();
        t.getAsJsonArray("components").forEach(c -> out.add(c.getAsJsonObject()));
        return out;
    }

    /** What a component's stored text reads as: a site's name, "已选择" for a certificate (the app names the shift itself). */
    private static String shown(StubServer s, String code, String text) {
        if (text.isEmpty()) {
            return "";
        }
        switch (code) {
            case "constructionSite":
            case "earthSite":
                return str(site(s, text), "name");
            case "certificate":
                return "已选择";
            default:
                return text;
        }
    }

    private static String shift(String frequency) {
        return "1".equals(frequency) ? "白班" : "2".equals(frequency) ? "夜班" : frequency;
    }

    private static boolean matches(JsonObject d, StubServer.Req r) {
        String expiry = value(d, "certexpiredDate");
        boolean inRange = true;
        if (!r.q("beginDate").isEmpty() || !r.q("endDate").isEmpty()) {
            String[] range = expiry.split("~");
            inRange = range.length == 2 && (r.q("endDate").isEmpty() || range[0].compareTo(r.q("endDate")) <= 0)
                    && (r.q("beginDate").isEmpty() || range[1].compareTo(r.q("beginDate")) >= 0);
        }
        return inRange && (r.q("date").isEmpty() || value(d, "schedulingDate").equals(r.q("date")))
                && (r.q("constructionSiteId").isEmpty() || value(d, "constructionSite").equals(r.q("constructionSiteId")))
                && (r.q("earthSiteId").isEmpty() || value(d, "earthSite").equals(r.q("earthSiteId")))
                && (r.q("shift").isEmpty() || value(d, "frequency").equals(r.q("shift")));
    }

    // ---- answers ----

    /** ScheduleListBean: the duty with its site's name, four preview rows and its vehicles. */
    private static JsonObject listRow(StubServer s, JsonObject d) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "taskId", "type", "createdAt"}) {
            row.addProperty(key, str(d, key));
        }
        row.addProperty("status", d.get("status").getAsInt());
        row.addProperty("certId", value(d, "certificate"));
        row.addProperty("needCount", value(d, "needCount"));
        row.addProperty("expiredDate", value(d, "certexpiredDate"));
        row.addProperty("constructionSiteName", str(site(s, value(d, "constructionSite")), "name"));
        JsonArray preview = new JsonArray();
        for (JsonObject c : components(s, d)) {
            String code = str(c, "code");
            if (code.equals("schedulingDate") || code.equals("frequency") || code.equals("earthSite") || code.equals("needCount")) {
                JsonObject p = new JsonObject();
                p.addProperty("name", str(c, "name"));
                p.addProperty("value", code.equals("frequency") ? shift(value(d, code)) : shown(s, code, value(d, code)));
                preview.add(p);
            }
        }
        row.add("previewList", preview);
        JsonArray vehicles = new JsonArray();
        for (JsonElement v : d.getAsJsonArray("vehicleIds")) {
            JsonObject o = new JsonObject();
            o.add("vehicleId", v);
            vehicles.add(o);
        }
        row.add("dutyVehicleList", vehicles);
        return row;
    }

    private static JsonObject siteBean(StubServer s, String id) {
        JsonObject site = site(s, id).deepCopy();
        site.remove("detail");
        site.remove("attachments");
        site.addProperty("areaName", str(s.data().getAsJsonObject("areas"), str(site, "areaCode")));
        JsonObject out = new JsonObject();
        out.add("site", site);
        return out;
    }

    /** ScheduleDetailBean: the template's groups with the duty's values, the two sites, the route and the reports. */
    private static JsonObject detail(StubServer s, JsonObject d) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(d, "id"));
        out.addProperty("templateId", str(d, "templateId"));
        out.addProperty("status", d.get("status").getAsInt());
        JsonArray groups = new JsonArray();
        JsonObject t = s.find("dutyTemplates", x -> str(x, "id").equals(str(d, "templateId")));
        for (JsonElement g : t.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            JsonArray instances = new JsonArray();
            for (JsonObject c : components(s, d)) {
                if (str(c, "groupId").equals(str(group, "groupId"))) {
                    JsonObject i = new JsonObject();
                    i.addProperty("componentCode", str(c, "code"));
                    i.addProperty("componentName", str(c, "name"));
                    i.addProperty("textValue", value(d, str(c, "code")));
                    i.addProperty("textValueName", shown(s, str(c, "code"), value(d, str(c, "code"))));
                    i.addProperty("attr", str(c, "attr"));
                    instances.add(i);
                }
            }
            group.add("componentInstanceList", instances);
            groups.add(group);
        }
        out.add("componentGroupList", groups);
        out.add("constructionSite", siteBean(s, value(d, "constructionSite")));
        out.add("earthSite", siteBean(s, value(d, "earthSite")));
        out.add("routePlan", d.has("routePlan") ? d.get("routePlan") : JsonNull.INSTANCE);
        JsonArray reports = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("reports")) {
            JsonObject rep = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("userName", userName(s, str(rep, "userId")));
            row.addProperty("reportDate", str(rep, "reportDate"));
            row.addProperty("vehicleCount", rep.getAsJsonArray("vehicleIds").size());
            JsonArray plates = new JsonArray();
            for (JsonElement v : rep.getAsJsonArray("vehicleIds")) {
                JsonObject plate = new JsonObject();
                plate.addProperty("licenseplateNo", str(s.find("vehicles", x -> str(x, "id").equals(v.getAsString())), "licenseplateNo"));
                plates.add(plate);
            }
            row.add("dutyVehicleList", plates);
            reports.add(row);
        }
        out.add("dutyVehicleOperateDTOList", reports);
        return out;
    }

    /** ScheduleEditBean: the template's components with the duty's values, its vehicles and route. */
    private static JsonObject editBean(StubServer s, JsonObject d) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(d, "id"));
        out.addProperty("status", d.get("status").getAsInt());
        JsonArray comps = new JsonArray();
        for (JsonObject c : components(s, d)) {
            JsonObject comp = c.deepCopy();
            comp.addProperty("instanceId", str(d, "id") + "-" + str(c, "id"));
            comp.addProperty("textValue", value(d, str(c, "code")));
            comp.addProperty("textValueName", shown(s, str(c, "code"), value(d, str(c, "code"))));
            comp.addProperty("editFlag", 1);
            comps.add(comp);
        }
        out.add("compList", comps);
        JsonArray vehicles = new JsonArray();
        for (JsonElement v : d.getAsJsonArray("vehicleIds")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(d, "id") + "-" + v.getAsString());
            o.addProperty("dutyId", str(d, "id"));
            o.add("vehicleId", v);
            o.addProperty("status", 1);
            o.addProperty("valid", 0);
            vehicles.add(o);
        }
        out.add("dutyVehicleList", vehicles);
        out.add("routePlan", d.has("routePlan") ? d.get("routePlan") : JsonNull.INSTANCE);
        return out;
    }

    /** Creates (duty null) or updates a duty from a ScheduleSaveBean; a required component left empty is refused. */
    private static JsonObject save(StubServer s, StubServer.Req r, JsonObject duty) {
        JsonObject b = r.json();
        JsonObject t = s.find("dutyTemplates", x -> str(x, "id").equals(duty == null ? str(b, "templateId") : str(duty, "templateId")));
        if (t == null) {
            throw new StubServer.HttpError(404, "404", "模板不存在");
        }
        JsonObject values = new JsonObject();
        if (b.has("componentInstanceList")) {
            for (JsonElement e : b.getAsJsonArray("componentInstanceList")) {
                values.addProperty(str(e.getAsJsonObject(), "componentCode"), str(e.getAsJsonObject(), "textValue"));
            }
        }
        for (JsonElement c : t.getAsJsonArray("components")) {
            JsonObject comp = c.getAsJsonObject();
            if (comp.get("isRequired").getAsInt() == 1 && str(values, str(comp, "code")).isEmpty()
                    && !"reportVehicle".equals(str(comp, "code")) && !"routePlan".equals(str(comp, "code"))) {
                throw new StubServer.HttpError(400, "400", str(comp, "name") + "不能为空");
            }
        }
        if (!str(values, "needCount").matches("\\d*")) {
            throw new StubServer.HttpError(400, "400", "所需车辆数须为整数");
        }
        JsonArray vehicleIds = new JsonArray();
        if (b.has("dutyVehicleList")) {
            for (JsonElement e : b.getAsJsonArray("dutyVehicleList")) {
                vehicleIds.add(str(e.getAsJsonObject(), "vehicleId"));
            }
        }
        JsonObject d = duty;
        String now = LocalDateTime.now().format(TIME);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", "duty-" + (s.array("duties").size() + 1));
            d.addProperty("templateId", str(t, "id"));
            d.addProperty("taskId", str(b, "taskId"));
            d.addProperty("orgId", str(r.user, "orgId"));
            d.addProperty("status", 1);
            d.addProperty("createdUserId", str(r.user, "id"));
            d.addProperty("createdAt", now);
            d.add("reports", new JsonArray());
            d.add("logs", new JsonArray());
            s.array("duties").add(d);
            if (vehicleIds.size() > 0) {
                // The vehicles picked on the form count as the creator's first report.
                JsonObject rep = new JsonObject();
                rep.addProperty("userId", str(r.user, "id"));
                rep.addProperty("reportDate", now);
                rep.add("vehicleIds", vehicleIds.deepCopy());
                d.getAsJsonArray("reports").add(rep);
            }
        }
        d.addProperty("type", str(values, "certificate").isEmpty() ? "1" : "2");
        d.add("values", values);
        d.add("vehicleIds", vehicleIds);
        if (b.has("routePlan") && b.get("routePlan").isJsonObject()) {
            JsonObject route = b.getAsJsonObject("routePlan").deepCopy();
            route.remove("startPoint");
            route.remove("endPoint");
            d.add("routePlan", route);
        }
        JsonObject log = new JsonObject();
        log.addProperty("operate", duty == null ? 1 : 2);
        log.addProperty("userId", str(r.user, "id"));
        log.addProperty("at", now);
        log.addProperty("log", duty == null ? "新建排班" : "编辑排班");
        d.getAsJsonArray("logs").add(log);
        JsonObject out = b.deepCopy();
        out.addProperty("id", str(d, "id"));
        return out;
    }

    /**
     * The vehicle tree of a duty: root "1" the free vehicles, root "2" those held by another duty of
     * the same day, under one group per such duty. The vehicles are the certificate's, or without one
     * those of the caller's organisation.
     */
    private static JsonObject vehicleTree(StubServer s, StubServer.Req r) {
        JsonObject duty = r.q("dutyId").isEmpty() ? null : duty(s, r.q("dutyId"));
        String date = duty == null ? LocalDate.now().toString() : value(duty, "schedulingDate");
        JsonObject cert = s.find("dutyCerts", c -> str(c, "certId").equals(r.q("certId")));
        List<JsonObject> vehicles = new ArrayList<>();
        if (cert != null) {
            for (JsonElement id : cert.getAsJsonArray("vehicleIds")) {
                vehicles.add(s.find("vehicles", v -> str(v, "id").equals(id.getAsString())));
            }
        } else {
            vehicles = s.list("vehicles", v -> s.inOrg(str(v, "orgId"), str(r.user, "orgId")));
        }
        List<JsonObject> others = s.list("duties", d -> (duty == null || !str(d, "id").equals(str(duty, "id")))
                && value(d, "schedulingDate").equals(date));
        JsonArray tree = new JsonArray();
        tree.add(node("1", "0", 1, "空闲车辆"));
        JsonObject scheduled = node("2", "0", 1, "已排班车辆");
        tree.add(scheduled);
        JsonObject flags = s.data().has("dutyVehicleFlags") ? s.data().getAsJsonObject("dutyVehicleFlags") : new JsonObject();
        int scheduledCount = 0;
        List<String> groups = new ArrayList<>();
        for (JsonObject v : vehicles) {
            String pid = "1";
            for (JsonObject d : others) {
                if (StubServer.contains(d, "vehicleIds", str(v, "id"))) {
                    pid = str(d, "id");
                    if (!groups.contains(pid)) {
                        groups.add(pid);
                        tree.add(node(pid, "2", 2, str(site(s, value(d, "constructionSite")), "name")
                                + " " + shift(value(d, "frequency"))));
                    }
                    scheduledCount++;
                    break;
                }
            }
            JsonObject n = node(str(v, "id"), pid, 3, str(v, "licenseplateNo"));
            n.addProperty("vehicleOperationStatus", 1);
            if (flags.has(str(v, "id"))) {
                flags.getAsJsonObject(str(v, "id")).entrySet().forEach(f -> n.add(f.getKey(), f.getValue()));
            }
            tree.add(n);
        }
        scheduled.addProperty("childrenCount", scheduledCount);
        JsonObject out = new JsonObject();
        out.add("tree", tree);
        return out;
    }

    private static JsonObject node(String id, String pid, int type, String name) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("pid", pid);
        n.addProperty("type", type);
        n.addProperty("name", name);
        n.addProperty("title", name);
        return n;
    }

    /** Reports vehicles for a duty; a vehicle taken from another duty leaves that one. */
    private static String report(StubServer s, StubServer.Req r) {
        JsonObject b = r.json();
        JsonObject d = duty(s, str(b, "dutyId"));
        JsonArray list = b.has("dutyVehicleList") ? b.getAsJsonArray("dutyVehicleList") : new JsonArray();
        if (list.size() == 0) {
            throw new StubServer.HttpError(400, "400", "请选择上报车辆");
        }
        JsonArray reported = new JsonArray();
        for (JsonElement e : list) {
            String vehicleId = str(e.getAsJsonObject(), "vehicleId");
            String from = str(e.getAsJsonObject(), "dutyId");
            if (!from.isEmpty() && !from.equals(str(d, "id"))) {
                duty(s, from).getAsJsonArray("vehicleIds").remove(new com.google.gson.JsonPrimitive(vehicleId));
            }
            if (!StubServer.contains(d, "vehicleIds", vehicleId)) {
                d.getAsJsonArray("vehicleIds").add(vehicleId);
            }
            reported.add(vehicleId);
        }
        String now = LocalDateTime.now().format(TIME);
        JsonObject rep = new JsonObject();
        rep.addProperty("userId", str(r.user, "id"));
        rep.addProperty("reportDate", now);
        rep.add("vehicleIds", reported);
        d.getAsJsonArray("reports").add(rep);
        d.getAsJsonObject("values").addProperty("reportCount", String.valueOf(d.getAsJsonArray("vehicleIds").size()));
        JsonObject log = new JsonObject();
        log.addProperty("operate", 4);
        log.addProperty("userId", str(r.user, "id"));
        log.addProperty("at", now);
        log.addProperty("log", "上报车辆" + reported.size() + "辆");
        d.getAsJsonArray("logs").add(log);
        return "上报成功";
    }

    /** The filter's site lists: id and name of the sites of one type in the caller's region; size 0 = all. */
    private static JsonObject shortSites(StubServer s, StubServer.Req r, int type) {
        String region = str(s.org(str(r.user, "orgId")), "adcode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : s.list("stationSites", x -> x.get("type").getAsInt() == type
                && StubServer.inRegion(str(x, "areaCode"), region) && str(x, "name").contains(r.q("name")))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(site, "id"));
            row.addProperty("name", str(site, "name"));
            out.add(row);
        }
        int size = r.qInt("size", 0);
        return StubServer.page(out, r.qInt("page", 1), size > 0 ? size : Math.max(out.size(), 1));
    }
}
