// Stand-in for the app's backend: certificates (biz_credential) and the control orders of biz_control,
// which are certificates of a control template (templates of type "1") -- one store, one handler set for
// the shared flowableservice/v1/cert/* endpoints: the form, add permission, submit, save temporarily,
// edit, extend/renew (a new record related to the old), the three lists, detail, action permissions,
// approve/reject, send back, cancel, disable, printed certificates, the approval flow, the operation log
// with its before/after record, and the form's pickers (sites, earth sites, seconded companies; the
// applications' form shares the site pickers).
//
// Data (data/credentials.json), read by other parts too:
//   certs: one record per certificate or control order: id, templateId (data.json's templates),
//     status (0 审核中, 1 审核成功, 2 被拒绝, 3 已撤回, 5 已注销, 6 待提交; the app's code is one more),
//     valid (0 = disabled), flag (1 申领, 2 延续, 3 变更), relatedCertId, certNo, createdUserId, createdAt,
//     startTime/endTime (the validity), nextApproverIds (who still has to approve), components (the form
//     values: compTempCode, compTempId, compName, type, groupId, groupName, textValue, textValueName,
//     extTextValue; the site is declareConstructionSite's textValue, the earth site declareEarthSite's),
//     routePlan (start/end points "lng,lat", wayPoint, linePoints "lng,lat;...", routeRoadName, ...),
//     declareList (the declared vehicles by company), secondedCompanyList, companyVehicleList (seconded
//     vehicles by company), isGeneratePrint; control orders also vehicleId and commandStatus.
//   certComponents: the form of each template; certFlows: the approvers of each template; certLogs: what
//     was done (operate 0 提交, 1 审批通过, 2 审批拒绝, 3 编辑, 4 注销, 5 停用, 8 暂存, 9 退回) with the
//     changed values (history); certPrints: printed certificates; certBaseTypes: dictionaries that join
//     data.json's baseTypes (CertProjectReason).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.StubServer.str;

class CredentialRoutes {
    static final int PENDING = 0;
    static final int APPROVED = 1;
    static final int REJECTED = 2;
    static final int CANCELLED = 5;
    static final int DRAFT = 6;

    private static final String V1 = "flowableservice/v1/cert";

    static void register(StubServer s) {
        s.data().getAsJsonObject("certBaseTypes").entrySet()
                .forEach(e -> s.data().getAsJsonObject("baseTypes").add(e.getKey(), e.getValue()));

        // ---- templates and the form ----
        s.route("GET", V1 + "/template/permission", false, r -> result(s.find("templates",
                t -> str(t, "id").equals(r.q("certTempId")) && t.get("status").getAsInt() == 1) != null));
        s.route("GET", V1 + "/template/component", false, r -> form(s, r.q("templateId")));

        // ---- the three lists ----
        s.route("GET", V1 + "/search", false, r -> list(s, r, c -> str(c, "createdUserId").equals(r.userId())
                && (r.q("status").isEmpty() || status(c) + 1 == r.qInt("status", -1))));
        s.route("GET", V1 + "/task/search", false, r -> list(s, r, c -> pendingFor(c, r.userId())));
        s.route("GET", V1 + "/task/done/search", false, r -> list(s, r, c -> !s.list("certLogs",
                l -> str(l, "certId").equals(str(c, "id")) && str(l, "userId").equals(r.userId())
                        && List.of(1, 2, 9).contains(l.get("operate").getAsInt())).isEmpty()));

        // ---- permissions ----
        s.route("GET", V1 + "/action/edit/permisssion", false, r -> {
            JsonObject c = cert(s, r.q("id"));
            boolean own = str(c, "createdUserId").equals(r.userId()) && List.of(PENDING, REJECTED, DRAFT).contains(status(c));
            return result(own || pendingFor(c, r.userId()));
        });
        s.route("GET", V1 + "/action/delay/permission", false, r -> approvedOwn(s, r));
        s.route("GET", V1 + "/action/renewal/permission", false, r -> approvedOwn(s, r));
        s.route("GET", V1 + "/permissions/search", false, r -> editForm(s, r));

        // ---- saving ----
        s.route("POST", V1, false, r -> {
            // TaskSubmitBean: the control order screens read id and commandStatus.
            JsonObject c = save(s, r, PENDING);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", str(c, "id"));
            answer.add("commandStatus", c.get("commandStatus"));
            return answer;
        });
        s.route("PUT", V1, false, r -> {
            update(s, r);
            return null;
        });
        s.route("POST", "flowableservice/v2/certs/temporary/save", false, r -> save(s, r, DRAFT));

        // ---- decisions and actions ----
        s.route("PATCH", V1 + "/task/complete", false, r -> decide(s, r, true));
        s.route("PATCH", V1 + "/task/reject", false, r -> decide(s, r, false));
        s.route("POST", "flowableservice/v2/certs/search/back", false, r -> backNodes(s, approverOf(s, r)));
        s.route("POST", "flowableservice/v2/certs/action/back", false, r -> {
            // Back to the last node passed: the applicant's (a draft again) or an approver's (who decides again).
            JsonObject c = approverOf(s, r);
            List<JsonObject> nodes = backNodes(s, c);
            JsonObject node = nodes.get(nodes.size() - 1);
            if (nodes.size() == 1) {
                c.addProperty("status", DRAFT);
                c.add("nextApproverIds", new JsonArray());
            } else {
                c.getAsJsonArray("nextApproverIds").add(str(node, "userId"));
            }
            log(s, c, str(r.user, "id"), "审批", 9, "退回", str(r.json(), "comment"), new JsonArray())
                    .addProperty("backNodeName", str(node, "nodeName"));
            return "退回成功";
        });
        s.route("PUT", V1 + "/action/logout", false, r -> {
            JsonObject c = cert(s, str(r.json(), "id"));
            boolean mayCancel = str(c, "createdUserId").equals(str(r.user, "id")) || s.data().getAsJsonObject("menuSets")
                    .getAsJsonArray(str(r.user, "menuSet")).toString().contains("\"certLogout\"");
            if (!mayCancel || status(c) == CANCELLED) {
                throw new StubServer.HttpError(409, "1", mayCancel ? "证件已注销" : "无权注销该证件");
            }
            c.addProperty("status", CANCELLED);
            c.add("nextApproverIds", new JsonArray());
            log(s, c, str(r.user, "id"), "注销", 4, "注销", "", new JsonArray());
            return null;
        });
        s.route("PUT", "flowableservice/v2/certs/{id}/action/disable", false, r -> {
            JsonObject c = cert(s, r.var("id"));
            if (status(c) != APPROVED || c.get("valid").getAsInt() == 0) {
                throw new StubServer.HttpError(409, "1", "只能停用有效的证件");
            }
            c.addProperty("valid", 0);
            log(s, c, str(r.user, "id"), "停用", 5, "停用", "", new JsonArray());
            return "停用成功";
        });
        s.route("GET", V1 + "/print/search", false, r -> s.list("certPrints", p -> str(p, "certId").equals(r.q("certId"))
                && str(p, "vehicleId").contains(r.q("vehicleId")) && str(p, "licenseplateNo").contains(r.q("licenseplateNo"))
                && (r.q("isPrint").isEmpty() || str(p, "isPrint").equals(r.q("isPrint")))));

        // ---- flow and log ----
        s.route("GET", V1 + "/flow/nodes/{id}", false, r -> nodes(s, cert(s, r.var("id"))));
        s.route("GET", V1 + "/logs/search", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : s.list("certLogs", l -> str(l, "certId").equals(r.q("certId")))) {
                JsonObject bean = l.deepCopy();
                bean.remove("history");
                bean.addProperty("userName", userName(s, str(l, "userId")));
                bean.addProperty("createdUserId", str(l, "userId"));
                bean.add("certInstanceHistoryList", l.get("history"));
                out.add(bean);
            }
            return out;
        });
        s.route("GET", V1 + "/logs/{id}", false, r -> {
            JsonObject l = s.find("certLogs", x -> str(x, "id").equals(r.var("id")));
            if (l == null) {
                throw new StubServer.HttpError(404, "404", "日志不存在");
            }
            JsonObject bean = new JsonObject();
            JsonArray history = new JsonArray();
            for (JsonElement e : l.getAsJsonArray("history")) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.addProperty("certOperateId", str(l, "id"));
                history.add(h);
            }
            bean.add("certInstanceHistoryList", history);
            for (String k : new String[]{"routePlanHistoryEntity", "declareList", "oldDeclareList"}) {
                if (l.has(k)) {
                    bean.add(k, l.get(k));
                }
            }
            return bean;
        });

        // ---- the form's pickers ----
        s.route("GET", "siteservice/v1/constructionsites/search/app", false, r -> sites(s, r, 1));
        s.route("GET", "siteservice/v1/earthsites/search/app", false, r -> sites(s, r, 2));
        s.route("GET", "gpsservice/v1/companies/tree/search", false, r -> {
            List<String> excluded = List.of(r.q("excludeCompanyIds").split(","));
            JsonArray out = new JsonArray();
            for (JsonObject o : s.list("orgs", o -> str(o, "orgType").equals("10") && !excluded.contains(str(o, "id"))
                    && str(o, "name").contains(r.q("name")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(o, "id"));
                row.addProperty("name", str(o, "name"));
                row.addProperty("type", 1);
                out.add(row);
            }
            return out;
        });

        // Last: its {id} would also match the other two-segment paths under cert/ above.
        s.route("GET", V1 + "/{id}", false, r -> detail(s, cert(s, r.var("id"))));
    }

    // ---- look-ups ----

    static JsonObject cert(StubServer s, String id) {
        JsonObject c = s.find("certs", x -> str(x, "id").equals(id));
        if (c == null) {
            throw new StubServer.HttpError(409, "1", "证件不存在");
        }
        return c;
    }

    static int status(JsonObject c) {
        return c.get("status").getAsInt();
    }

    /** The certificate's value of the template row with that code, or null. */
    static JsonObject component(JsonObject cert, String code) {
        for (JsonElement e : cert.getAsJsonArray("components")) {
            if (str(e.getAsJsonObject(), "compTempCode").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean pendingFor(JsonObject c, String userId) {
        return status(c) == PENDING && StubServer.contains(c, "nextApproverIds", userId);
    }

    static JsonObject template(StubServer s, String id) {
        JsonObject t = s.find("templates", x -> str(x, "id").equals(id));
        if (t == null) {
            throw new StubServer.HttpError(409, "1", "证件模板不存在");
        }
        return t;
    }

    /** The template's components in their order. */
    static List<JsonObject> form(StubServer s, String templateId) {
        List<JsonObject> comps = s.list("certComponents", c -> str(c, "certTemplateId").equals(templateId));
        comps.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        return comps;
    }

    private static JsonObject result(boolean yes) {
        JsonObject o = new JsonObject();
        o.addProperty("result", yes ? "Y" : "N");
        return o;
    }

    private static JsonObject approvedOwn(StubServer s, StubServer.Req r) {
        JsonObject c = cert(s, r.q("certId"));
        return result(status(c) == APPROVED && c.get("valid").getAsInt() == 1
                && str(c, "createdUserId").equals(r.userId()));
    }

    private static String userName(StubServer s, String id) {
        return str(s.find("users", u -> str(u, "id").equals(id)), "username");
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** A cert whose pending task (body: id or certId, taskId) belongs to the caller. */
    private static JsonObject approverOf(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject c = cert(s, str(body, body.has("certId") ? "certId" : "id"));
        if (!pendingFor(c, str(r.user, "id")) || !str(body, "taskId").equals("task-" + str(c, "id"))) {
            throw new StubServer.HttpError(409, "409", "该任务不在您的待审批中");
        }
        return c;
    }

    // ---- lists and detail ----

    /** One page of the template's records that pass the filter, newest first, as list rows. */
    private static JsonObject list(StubServer s, StubServer.Req r, Predicate<JsonObject> filter) {
        List<JsonObject> found = s.list("certs", c -> str(c, "templateId").equals(r.q("certTempId")) && filter.test(c));
        found.sort(StubServer.newestFirst("createdAt"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : found) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "id"));
            row.addProperty("taskId", status(c) == PENDING ? "task-" + str(c, "id") : "");
            JsonObject creator = s.find("users", u -> str(u, "id").equals(str(c, "createdUserId")));
            row.addProperty("orgName", str(s.org(str(creator, "orgId")), "name"));
            row.addProperty("createdAt", str(c, "createdAt"));
            row.addProperty("status", status(c) + 1);
            List<String> next = new ArrayList<>();
            c.getAsJsonArray("nextApproverIds").forEach(id -> next.add(userName(s, id.getAsString())));
            row.addProperty("nextApproval", String.join(",", next));
            JsonArray preview = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("components")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "groupId").equals("base") && !str(v, "type").equals("9")) {
                    JsonObject p = new JsonObject();
                    p.addProperty("name", str(v, "compName"));
                    p.addProperty("code", str(v, "compTempCode"));
                    p.addProperty("value", str(v, "textValueName"));
                    preview.add(p);
                }
            }
            row.add("previewList", preview);
            rows.add(row);
        }
        return StubServer.page(rows, r.qInt("page", 1), r.qInt("size", 10));
    }

    /** CertDetailBean / ControlDetailBean: the record with its values grouped as the template orders them. */
    private static JsonObject detail(StubServer s, JsonObject c) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(c, "id"));
        out.addProperty("certTempId", str(c, "templateId"));
        out.addProperty("status", status(c) + 1);
        out.addProperty("flag", c.has("flag") ? c.get("flag").getAsInt() : 1);
        out.addProperty("valid", c.get("valid").getAsInt());
        out.addProperty("isGeneratePrint", c.has("isGeneratePrint") ? c.get("isGeneratePrint").getAsInt() : 0);
        out.addProperty("createdUserId", str(c, "createdUserId"));
        out.addProperty("createdAt", str(c, "createdAt"));
        out.addProperty("editedAt", str(c, "editedAt"));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        int sort = 0;
        for (JsonObject v : sorted(s, c)) {
            JsonObject g = groups.computeIfAbsent(str(v, "groupId"), id -> {
                JsonObject n = new JsonObject();
                n.addProperty("groupId", id);
                n.addProperty("groupName", str(v, "groupName"));
                n.add("certCompInstanceList", new JsonArray());
                return n;
            });
            JsonObject value = v.deepCopy();
            value.addProperty("id", str(c, "id") + "-" + str(v, "compTempId"));
            value.addProperty("certId", str(c, "id"));
            value.addProperty("sort", ++sort);
            g.getAsJsonArray("certCompInstanceList").add(value);
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        out.add("compGroupList", list);
        for (String k : new String[]{"routePlan", "declareList", "companyVehicleList"}) {
            if (c.has(k) && !c.get(k).isJsonNull()) {
                out.add(k, c.get(k));
            }
        }
        return out;
    }

    /** The record's values in the order of its template's components. */
    private static List<JsonObject> sorted(StubServer s, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : form(s, str(c, "templateId"))) {
            for (JsonElement e : c.getAsJsonArray("components")) {
                if (str(e.getAsJsonObject(), "compTempId").equals(str(t, "id"))) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /**
     * CertEditTemplateBean: the template's form filled with the record's values, its vehicles and route.
     * nodeCode is "sponsor" for the author of a draft, rejected or pending record, else the approver's node.
     */
    private static JsonObject editForm(StubServer s, StubServer.Req r) {
        JsonObject c = cert(s, r.q("id"));
        JsonObject out = new JsonObject();
        out.addProperty("id", str(c, "id"));
        out.addProperty("createdAt", str(c, "createdAt"));
        out.addProperty("createdUserId", str(c, "createdUserId"));
        out.addProperty("processDefinedId", str(template(s, str(c, "templateId")), "processDefinedId"));
        out.addProperty("processInstanceId", "pi-" + str(c, "id"));
        out.addProperty("relatedCertID", str(c, "relatedCertId"));
        out.addProperty("status", status(c));
        out.addProperty("nodeCode", str(c, "createdUserId").equals(r.userId()) && !pendingFor(c, r.userId())
                ? "sponsor" : "approve");
        JsonArray comps = new JsonArray();
        for (JsonObject t : form(s, str(c, "templateId"))) {
            JsonObject comp = t.deepCopy();
            for (JsonElement e : c.getAsJsonArray("components")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "compTempId").equals(str(t, "id"))) {
                    comp.addProperty("instanceId", str(c, "id") + "-" + str(t, "id"));
                    comp.addProperty("textValue", str(v, "textValue"));
                    comp.addProperty("textValueName", str(v, "textValueName"));
                    comp.addProperty("extTextValue", str(v, "extTextValue"));
                }
            }
            comps.add(comp);
        }
        out.add("compList", comps);
        if (c.has("routePlan") && !c.get("routePlan").isJsonNull()) {
            out.add("routePlan", c.get("routePlan"));
        }
        JsonArray declareVehicles = new JsonArray();
        JsonArray declareList = new JsonArray();
        for (JsonElement e : array(c, "declareList")) {
            JsonObject company = e.getAsJsonObject();
            JsonObject group = new JsonObject();
            group.addProperty("id", str(company, "id"));
            group.addProperty("name", str(company, "name"));
            group.addProperty("selected", true);
            JsonArray vehicles = new JsonArray();
            for (JsonElement ve : array(company, "vehicleList")) {
                JsonObject v = ve.getAsJsonObject();
                JsonObject dv = new JsonObject();
                dv.addProperty("id", str(c, "id") + "-" + str(v, "id"));
                dv.addProperty("certId", str(c, "id"));
                dv.addProperty("vehicleId", str(v, "id"));
                declareVehicles.add(dv);
                JsonObject row = new JsonObject();
                row.addProperty("id", str(v, "id"));
                row.addProperty("licenseplateNo", str(v, "licenseplateNo"));
                row.addProperty("flag", 0);
                row.addProperty("selected", true);
                vehicles.add(row);
            }
            group.add("vehicleList", vehicles);
            declareList.add(group);
        }
        out.add("declareVehicleList", declareVehicles);
        out.add("declareList", declareList);
        out.add("secondedCompanyList", array(c, "secondedCompanyList"));
        out.add("companyVehicleList", array(c, "companyVehicleList"));
        return out;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ---- saving ----

    /**
     * A new record from a CertSaveBean / TaskSubmitBean: pending (0) for the template's approvers, or a
     * draft (6) kept for its author (a draft sent again with its id is updated). Required values are
     * checked on submit; a control template without approvers waits for the control key (commandStatus 5).
     * A delay or renewal (flag 2/3) relates to the record it extends.
     */
    private static JsonObject save(StubServer s, StubServer.Req r, int status) {
        JsonObject body = r.json();
        String templateId = str(body, "certTempId");
        JsonObject template = template(s, templateId);
        if (template.get("status").getAsInt() != 1) {
            throw new StubServer.HttpError(409, "1", "证件模板未发布");
        }
        JsonObject c = status == DRAFT && !str(body, "id").isEmpty() ? cert(s, str(body, "id")) : null;
        boolean fresh = c == null;
        if (fresh) {
            c = new JsonObject();
            c.addProperty("id", (isControl(template) ? "co-" : "cert-") + (s.array("certs").size() + 1));
            c.addProperty("templateId", templateId);
            c.addProperty("createdUserId", str(r.user, "id"));
            c.addProperty("createdAt", now());
        }
        c.addProperty("flag", Math.max(1, intOf(body, "flag")));
        c.addProperty("valid", 1);
        c.addProperty("relatedCertId", str(body, "relatedCertID"));
        c.addProperty("isGeneratePrint", 0);
        fill(s, c, body, status == PENDING);
        JsonObject flow = s.find("certFlows", f -> str(f, "templateId").equals(templateId));
        JsonArray approvers = flow == null ? new JsonArray() : flow.getAsJsonArray("approverIds").deepCopy();
        c.addProperty("status", status);
        c.add("nextApproverIds", status == PENDING ? approvers : new JsonArray());
        if (isControl(template)) {
            c.addProperty("commandStatus", approvers.isEmpty() ? 5 : 1);
        }
        if (fresh) {
            s.array("certs").add(c);
        }
        log(s, c, str(r.user, "id"), "发起", status == PENDING ? 0 : 8, status == PENDING ? "提交" : "暂存", "",
                new JsonArray());
        return c;
    }

    /**
     * PUT cert: the author sends a draft, rejected or sent-back record again (it goes back to the
     * approvers), or an approver with the pending task edits it; the changed values are logged.
     */
    private static void update(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject c = cert(s, str(body, "id"));
        String userId = str(r.user, "id");
        boolean author = str(c, "createdUserId").equals(userId) && List.of(REJECTED, DRAFT, PENDING).contains(status(c));
        if (!author && !pendingFor(c, userId)) {
            throw new StubServer.HttpError(409, "1", "无权修改该证件");
        }
        JsonObject before = c.deepCopy();
        fill(s, c, body, true);
        c.addProperty("editedAt", now());
        JsonArray history = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("components")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject old = null;
            for (JsonElement o : before.getAsJsonArray("components")) {
                if (str(o.getAsJsonObject(), "compTempId").equals(str(v, "compTempId"))) {
                    old = o.getAsJsonObject();
                }
            }
            if (!str(old, "textValue").equals(str(v, "textValue"))) {
                JsonObject h = new JsonObject();
                h.addProperty("compCode", str(v, "compTempCode"));
                h.addProperty("compName", str(v, "compName"));
                h.addProperty("compTempId", str(v, "compTempId"));
                h.addProperty("type", str(v, "type"));
                h.addProperty("oldValue", str(old, "textValue"));
                h.addProperty("oldValueName", str(old, "textValueName"));
                h.addProperty("value", str(v, "textValue"));
                h.addProperty("valueName", str(v, "textValueName"));
                history.add(h);
            }
        }
        if (author && status(c) != PENDING) {
            JsonObject flow = s.find("certFlows", f -> str(f, "templateId").equals(str(c, "templateId")));
            c.addProperty("status", PENDING);
            c.add("nextApproverIds", flow == null ? new JsonArray() : flow.getAsJsonArray("approverIds").deepCopy());
            log(s, c, userId, "发起", 0, "提交", "", history);
        } else {
            log(s, c, userId, author ? "发起" : "审批", 3, "编辑", "", history);
        }
    }

    /** Takes the form values, vehicles and route of a save body into the record; required ones on submit. */
    private static void fill(StubServer s, JsonObject c, JsonObject body, boolean submit) {
        JsonArray sent = body.has("certCompInstanceList") && body.get("certCompInstanceList").isJsonArray()
                ? body.getAsJsonArray("certCompInstanceList") : new JsonArray();
        JsonArray comps = new JsonArray();
        String vehicleId = "";
        for (JsonObject t : form(s, str(c, "templateId"))) {
            JsonObject in = null;
            for (JsonElement e : sent) {
                if (str(e.getAsJsonObject(), "compTempCode").equals(str(t, "code"))) {
                    in = e.getAsJsonObject();
                }
            }
            String value = str(in, "textValue");
            boolean byList = List.of("routePlan", "drawRoute", "declareVehicle", "secondedVehicle").contains(str(t, "code"));
            if (submit && !byList && value.isEmpty() && t.get("required").getAsInt() == 1) {
                throw new StubServer.HttpError(409, "409", str(t, "name") + "为必填项");
            }
            String name = valueName(s, t, value, str(in, "extTextValue"));
            if (str(t, "code").equals("taskVehicle")) {
                JsonObject v = s.find("vehicles", x -> str(x, "id").equals(value));
                if (v == null) {
                    throw new StubServer.HttpError(404, "404", "车辆不存在");
                }
                vehicleId = value;
            }
            if (str(t, "code").equals("expiredDate") && value.contains("~")) {
                // "yyyy-MM-dd~yyyy-MM-dd", or with the times when the template's dateFormat is 1.
                String[] range = value.split("~");
                c.addProperty("startTime", range[0].length() > 10 ? range[0] : range[0] + " 00:00:00");
                c.addProperty("endTime", range[1].length() > 10 ? range[1] : range[1] + " 23:59:59");
            }
            if (in == null && !byList) {
                continue;
            }
            JsonObject v = new JsonObject();
            v.addProperty("compTempCode", str(t, "code"));
            v.addProperty("compTempId", str(t, "id"));
            v.addProperty("compName", str(t, "name"));
            v.addProperty("type", str(t, "type"));
            v.addProperty("groupId", str(t, "groupId"));
            v.addProperty("groupName", str(t, "groupName"));
            v.addProperty("textValue", value);
            v.addProperty("textValueName", name);
            v.addProperty("extTextValue", str(in, "extTextValue"));
            comps.add(v);
        }
        c.add("components", comps);
        if (!vehicleId.isEmpty()) {
            c.addProperty("vehicleId", vehicleId);
        }
        JsonElement route = body.get("routePlan");
        boolean hasRoute = route != null && route.isJsonObject() && !str(route.getAsJsonObject(), "linePoints").isEmpty();
        if (hasRoute) {
            JsonObject rp = route.getAsJsonObject().deepCopy();
            rp.addProperty("certId", str(c, "id"));
            rp.addProperty("id", "rp-" + str(c, "id"));
            c.add("routePlan", rp);
        } else if (!c.has("routePlan")) {
            c.add("routePlan", com.google.gson.JsonNull.INSTANCE);
        }
        for (JsonElement e : comps) {
            JsonObject v = e.getAsJsonObject();
            if (submit && List.of("routePlan", "drawRoute").contains(str(v, "compTempCode"))
                    && c.get("routePlan").isJsonNull() && required(s, str(v, "compTempId"))) {
                throw new StubServer.HttpError(409, "409", str(v, "compName") + "为必填项");
            }
        }
        c.add("declareList", declareList(s, array(body, "declareVehicleList")));
        c.add("secondedCompanyList", array(body, "secondedCompanyList").deepCopy());
        JsonArray seconded = new JsonArray();
        for (JsonElement e : array(body, "secondedCompanyList")) {
            JsonObject sc = e.getAsJsonObject();
            JsonArray ids = new JsonArray();
            array(sc, "secondedVehicleList").forEach(v -> ids.add(str(v.getAsJsonObject(), "vehicleId")));
            JsonObject group = declareList(s, ids).size() > 0 ? declareList(s, ids).get(0).getAsJsonObject() : new JsonObject();
            group.addProperty("id", str(sc, "companyId"));
            group.addProperty("name", str(sc, "companyName"));
            seconded.add(group);
        }
        c.add("companyVehicleList", seconded);
    }

    private static boolean required(StubServer s, String compId) {
        JsonObject t = s.find("certComponents", x -> str(x, "id").equals(compId));
        return t != null && t.get("required").getAsInt() == 1;
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The vehicles (ids, or objects with vehicleId) grouped by company, as the detail shows them. */
    private static JsonArray declareList(StubServer s, JsonArray ids) {
        Map<String, JsonObject> byCompany = new LinkedHashMap<>();
        for (JsonElement e : ids) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "vehicleId") : e.getAsString();
            JsonObject v = s.find("vehicles", x -> str(x, "id").equals(id));
            if (v == null) {
                throw new StubServer.HttpError(404, "404", "车辆不存在");
            }
            JsonObject org = s.org(str(v, "orgId"));
            JsonObject group = byCompany.computeIfAbsent(str(org, "id"), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("id", str(org, "id"));
                g.addProperty("name", str(org, "name"));
                g.add("vehicleList", new JsonArray());
                return g;
            });
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("licenseplateNo", str(v, "licenseplateNo"));
            row.addProperty("companyId", str(org, "id"));
            row.addProperty("companyName", str(org, "name"));
            group.getAsJsonArray("vehicleList").add(row);
            group.addProperty("vehicleCount", group.getAsJsonArray("vehicleList").size());
        }
        JsonArray out = new JsonArray();
        byCompany.values().forEach(out::add);
        return out;
    }

    /** What a value reads as: the picked record's name for pickers, "a至b" for date ranges, else itself. */
    private static String valueName(StubServer s, JsonObject t, String value, String ext) {
        switch (str(t, "code")) {
            case "taskVehicle":
                return str(s.find("vehicles", x -> str(x, "id").equals(value)), "licenseplateNo");
            case "declareConstructionSite":
            case "declareEarthSite":
                return str(s.find("stationSites", x -> str(x, "id").equals(value)), "name");
            case "declareCompany":
                return str(s.org(value), "name");
            case "projectReason":
                // The code; the app sends the name it showed (with the text typed for "其他") as ext.
                for (JsonElement e : s.data().getAsJsonObject("baseTypes").getAsJsonArray("CertProjectReason")) {
                    if (str(e.getAsJsonObject(), "code").equals(value)) {
                        return ext.isEmpty() ? str(e.getAsJsonObject(), "name") : ext;
                    }
                }
                return value;
            case "routePlan":
            case "drawRoute":
                return str(t, "name");
            default:
                return value;
        }
    }

    // ---- decisions ----

    /**
     * Approve: the caller leaves the next approvers; when none is left the record is approved (a control
     * order's command is then sent). Reject ends it. Only a next approver, with the record's task id.
     */
    private static Object decide(StubServer s, StubServer.Req r, boolean pass) {
        JsonObject c = approverOf(s, r);
        JsonObject body = r.json();
        String userId = str(r.user, "id");
        JsonObject template = template(s, str(c, "templateId"));
        if (str(body, "comments").isEmpty() && (isControl(template) || str(template, "commentRequired").equals("1"))) {
            throw new StubServer.HttpError(409, "409", "请填写审批意见");
        }
        JsonArray next = c.getAsJsonArray("nextApproverIds");
        next.remove(new JsonPrimitive(userId));
        if (!pass) {
            c.add("nextApproverIds", new JsonArray());
            c.addProperty("status", REJECTED);
        } else if (next.isEmpty()) {
            c.addProperty("status", APPROVED);
            if (str(c, "certNo").isEmpty() && !isControl(template)) {
                c.addProperty("certNo", "ZY" + str(c, "createdAt").substring(0, 4) + "-" + str(c, "id").replaceAll("\\D", ""));
            }
        }
        log(s, c, userId, "审批", pass ? 1 : 2, pass ? "审批通过" : "审批拒绝", str(body, "comments"), new JsonArray());
        if (pass && status(c) == APPROVED && isControl(template)) {
            ControlRoutes.issue(s, c, userId);
        }
        return null;
    }

    static boolean isControl(JsonObject template) {
        return str(template, "type").equals("1");
    }

    static JsonObject log(StubServer s, JsonObject c, String userId, String name, int operate, String operateName,
                          String comments, JsonArray history) {
        JsonObject l = new JsonObject();
        l.addProperty("id", "log-" + (s.array("certLogs").size() + 1));
        l.addProperty("certId", str(c, "id"));
        l.addProperty("name", name);
        l.addProperty("userId", userId);
        l.addProperty("operate", operate);
        l.addProperty("operateName", operateName);
        l.addProperty("comments", comments);
        l.addProperty("createdAt", now());
        l.add("history", history);
        s.array("certLogs").add(l);
        return l;
    }

    /** The flow: the applicant's node, one node per decision, then the pending node with its approvers. */
    private static JsonArray nodes(StubServer s, JsonObject c) {
        JsonArray out = new JsonArray();
        out.add(node(s, "申请", "sponsor", str(c, "createdUserId"), str(c, "createdAt"), ""));
        for (JsonObject l : s.list("certLogs", l -> str(l, "certId").equals(str(c, "id"))
                && List.of(1, 2, 9).contains(l.get("operate").getAsInt()))) {
            out.add(node(s, str(l, "operateName"), "approve", str(l, "userId"), str(l, "createdAt"), str(l, "comments")));
        }
        if (status(c) == PENDING) {
            JsonObject pending = node(s, "审批", "approve", "", "", "");
            JsonArray users = new JsonArray();
            List<String> names = new ArrayList<>();
            c.getAsJsonArray("nextApproverIds").forEach(id -> {
                JsonObject u = new JsonObject();
                u.addProperty("name", userName(s, id.getAsString()));
                u.addProperty("phoneNo", "");
                users.add(u);
                names.add(userName(s, id.getAsString()));
            });
            pending.addProperty("candidateName", String.join(",", names));
            pending.add("userList", users);
            out.add(pending);
        }
        return out;
    }

    /**
     * CertBackNodeBean: the nodes the record passed since it was last sent, in order: the applicant's (申请), then
     * each approver's (审批) but those waiting to decide again, each with who handled it.
     */
    private static List<JsonObject> backNodes(StubServer s, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.list("certLogs", l -> str(l, "certId").equals(str(c, "id")))) {
            int operate = l.get("operate").getAsInt();
            String userId = str(l, "userId");
            if (operate == 0) {
                out.clear();
            } else if (operate == 1 && !StubServer.contains(c, "nextApproverIds", userId)) {
                out.subList(1, out.size()).removeIf(n -> str(n, "userId").equals(userId));
            } else {
                continue;
            }
            JsonObject node = new JsonObject();
            node.addProperty("nodeName", operate == 0 ? "申请" : str(l, "name"));
            node.addProperty("userId", userId);
            JsonArray candidates = new JsonArray();
            JsonObject candidate = new JsonObject();
            candidate.addProperty("candidateName", userName(s, userId));
            candidates.add(candidate);
            node.add("candidateList", candidates);
            out.add(node);
        }
        return out;
    }

    private static JsonObject node(StubServer s, String name, String code, String userId, String at, String comments) {
        JsonObject n = new JsonObject();
        n.addProperty("name", name);
        n.addProperty("code", code);
        n.addProperty("candidateName", userName(s, userId));
        JsonObject user = s.find("users", u -> str(u, "id").equals(userId));
        n.addProperty("candidateOrgName", str(s.org(str(user, "orgId")), "name"));
        n.addProperty("createdAt", at);
        n.addProperty("comments", comments);
        n.addProperty("flag", !at.isEmpty());
        n.add("userList", new JsonArray());
        n.add("parallelList", new JsonArray());
        return n;
    }

    // ---- pickers ----

    /**
     * The form pickers' sites of one type (1 construction, 2 earth) in the areas asked (areaCodes, a comma list;
     * "" = all), by name, with their area and position, in pages. A call for all at once (size 0, the duty and
     * report filters' short lists) is ScheduleRoutes'.
     */
    private static JsonObject sites(StubServer s, StubServer.Req r, int type) {
        if (r.qInt("size", 0) <= 0) {
            throw new StubServer.Pass();
        }
        String[] areas = r.q("areaCodes").split(",");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : s.list("stationSites", x -> x.get("type").getAsInt() == type
                && str(x, "name").contains(r.q("name")))) {
            boolean inArea = false;
            for (String a : areas) {
                inArea |= StubServer.inRegion(str(site, "areaCode"), a);
            }
            if (inArea) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "name", "areaCode", "latitude", "longitude"}) {
                    row.add(k, site.get(k));
                }
                row.addProperty("code", str(site.getAsJsonObject("detail"), "number"));
                out.add(row);
            }
        }
        return StubServer.page(out, r.qInt("page", 1), r.qInt("size", 16));
    }
}
