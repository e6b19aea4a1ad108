// Stand-in for the app's backend: applications (biz_application) -- published application templates
// and their form components, the three lists, create, detail, edit with its change record, approve and
// reject through the template's flow (parallel branches too), the flow and the operation log; and the
// pickers' data: companies, vehicles, construction and earth sites, file upload. From
// data/applications.json's appTemplates, appUserPhones, appBaseTypes and data.json's apps, users, orgs,
// vehicles and data/sites.json's stationSites.
// An app record's status is 0 in review (as HomeRoutes counts it), 2 passed, 3 rejected; the app's
// screens call "in review" 1, so answers say 1 for 0. node is the index of the pending flow node.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.str;

class ApplicationRoutes {
    private static final String T = "flowableservice/v2/";

    static void register(StubServer s) {
        // The base types of the template site attributes join data.json's groups (MonitorRoutes
        // answers gpsservice/v1/basetypes/search from them).
        JsonObject groups = s.data().has("baseTypes") ? s.data().getAsJsonObject("baseTypes") : new JsonObject();
        s.data().getAsJsonObject("appBaseTypes").entrySet().forEach(e -> groups.add(e.getKey(), e.getValue()));
        s.data().add("baseTypes", groups);

        s.route("GET", T + "templates/published/app", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : s.list("appTemplates", t -> t.get("status").getAsInt() == 1
                    && (r.q("type").isEmpty() || str(t, "type").equals(r.q("type"))))) {
                JsonObject copy = t.deepCopy();
                copy.remove("components");
                copy.remove("nodes");
                copy.addProperty("count", HomeRoutes.todo(s, "apps", r.userId(), str(t, "id")));
                out.add(copy);
            }
            return out;
        });
        s.route("GET", T + "templates/component", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : template(s, r.q("templateId")).getAsJsonArray("components")) {
                JsonObject copy = c.getAsJsonObject().deepCopy();
                copy.addProperty("editFlag", 1);
                out.add(copy);
            }
            return out;
        });
        s.route("GET", T + "apps/permission", false, r -> result(mayApply(s, template(s, r.q("appTempId")), r.user)));
        s.route("POST", T + "apps/search", false, r -> search(s, r));
        s.route("POST", T + "apps", false, r -> {
            create(s, r);
            return null;
        });
        s.route("GET", T + "apps/edit/permission", false, r -> result(mayEdit(s, app(s, r.q("id")), r.q("taskId"), r.user)));
        s.route("GET", T + "apps/{id}", false, r -> detail(s, app(s, r.var("id"))));
        s.route("GET", T + "apps/{id}/permissions", false, r -> {
            JsonObject app = app(s, r.var("id"));
            return components(s, app, mayEdit(s, app, r.q("taskId"), r.user) ? 1 : 2);
        });
        s.route("GET", T + "apps/{id}/detail/permissions", false, r -> components(s, app(s, r.var("id")), 2));
        s.route("PUT", T + "apps/{id}", false, r -> {
            update(s, r, app(s, r.var("id")));
            return null;
        });
        s.route("PATCH", T + "apps/action/complete", false, r -> {
            act(s, r, true);
            return null;
        });
        s.route("PATCH", T + "apps/action/reject", false, r -> {
            act(s, r, false);
            return null;
        });
        s.route("GET", T + "apps/{id}/flow/logs", false, r -> flow(s, app(s, r.var("id"))));
        s.route("GET", T + "apps/{id}/logs", false, r -> {
            JsonObject app = app(s, r.var("id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : app.getAsJsonArray("logs")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject user = user(s, str(l, "userId"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(l, "id"));
                row.addProperty("appId", str(app, "id"));
                row.addProperty("orgName", str(s.org(str(user, "orgId")), "name"));
                row.addProperty("createdUserName", str(user, "username"));
                row.addProperty("operateContent", str(l, "content"));
                row.addProperty("createdAt", str(l, "at"));
                row.addProperty("log", str(l, "log"));
                row.add("operate", l.get("operate"));
                out.add(row);
            }
            return out;
        });
        s.route("GET", T + "apps/{id}/operations/{operationId}", false, r -> {
            JsonObject ops = app(s, r.var("id")).getAsJsonObject("operations");
            if (ops == null || !ops.has(r.var("operationId"))) {
                throw new StubServer.HttpError(404, "404", "操作记录不存在");
            }
            return ops.get(r.var("operationId"));
        });

        // The pickers of the form.
        s.route("GET", "authservice/v1/organizations/search/company", false, r -> {
            String root = r.q("orgId").isEmpty() ? str(r.user, "orgId") : r.q("orgId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.list("orgs", o -> str(o, "orgType").equals("10") && s.inOrg(str(o, "id"), root)
                    && str(o, "name").contains(r.q("name")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(o, "id"));
                row.addProperty("name", str(o, "name"));
                row.addProperty("areaCode", str(o, "adcode"));
                out.add(row);
            }
            return StubServer.page(out, r.qInt("page", 1), r.qInt("size", 16));
        });
        s.route("POST", "gpsservice/v1/baseVehicle/cert/tree", false, r -> vehicles(s, r));
        s.route("GET", "siteservice/v1/constructionsites/search", false, r -> sites(s, r, 1));
        s.route("GET", "siteservice/v1/earthsites/search", false, r -> sites(s, r, 2));
        s.route("POST", "gpsservice/v1/attachment/multiUpload", false, r -> upload(s, r));
    }

    // ---- look-ups ----

    static JsonObject template(StubServer s, String id) {
        JsonObject t = s.find("appTemplates", x -> str(x, "id").equals(id));
        if (t == null) {
            throw new StubServer.HttpError(404, "404", "模板不存在");
        }
        return t;
    }

    static JsonObject app(StubServer s, String id) {
        JsonObject a = s.find("apps", x -> str(x, "id").equals(id));
        if (a == null) {
            throw new StubServer.HttpError(404, "404", "申请不存在");
        }
        return a;
    }

    static JsonObject user(StubServer s, String id) {
        return s.find("users", u -> str(u, "id").equals(id));
    }

    private static JsonArray nodes(StubServer s, JsonObject app) {
        return template(s, str(app, "templateId")).getAsJsonArray("nodes");
    }

    private static int node(JsonObject app) {
        return app.get("node").getAsInt();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JsonObject result(boolean yes) {
        JsonObject o = new JsonObject();
        o.addProperty("result", yes ? "Y" : "N");
        return o;
    }

    /** The task of the pending node: task-<app>-<node>; "" when the app is not in review. */
    private static String taskId(JsonObject app) {
        return app.get("status").getAsInt() == 0 ? "task-" + str(app, "id") + "-" + node(app) : "";
    }

    /** A published template's applicants: users of the orgs (subtrees) it names. */
    private static boolean mayApply(StubServer s, JsonObject t, JsonObject user) {
        if (t.get("status").getAsInt() != 1) {
            return false;
        }
        for (JsonElement root : t.getAsJsonArray("applicantOrgs")) {
            if (s.inOrg(str(user, "orgId"), root.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean approverNow(JsonObject app, String taskId, JsonObject user) {
        return !taskId.isEmpty() && taskId.equals(taskId(app)) && StubServer.contains(app, "nextApproverIds", str(user, "id"));
    }

    /**
     * Edit: the creator while the first approval node has not acted, or the current approver of a node
     * marked edit, with its task.
     */
    static boolean mayEdit(StubServer s, JsonObject app, String taskId, JsonObject user) {
        if (app.get("status").getAsInt() != 0) {
            return false;
        }
        boolean untouched = node(app) == 1 && app.getAsJsonArray("history").size() == 1;
        JsonObject node = nodes(s, app).get(node(app)).getAsJsonObject();
        return untouched && str(app, "createdUserId").equals(str(user, "id"))
                || approverNow(app, taskId, user) && node.has("edit") && node.get("edit").getAsBoolean();
    }

    private static JsonObject value(JsonObject app, String componentId) {
        for (JsonElement e : app.getAsJsonArray("values")) {
            if (str(e.getAsJsonObject(), "componentId").equals(componentId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- lists ----

    /** auditStatus 0 created by the user, 1 waiting for the user, 2 handled by the user; newest first. */
    private static JsonObject search(StubServer s, StubServer.Req r) {
        JsonObject q = r.json();
        String user = str(q, "userId").isEmpty() ? str(r.user, "id") : str(q, "userId");
        String audit = str(q, "auditStatus");
        List<JsonObject> found = s.list("apps", a -> (str(q, "templateId").isEmpty() || str(a, "templateId").equals(str(q, "templateId")))
                && switch (audit) {
                    case "0" -> str(a, "createdUserId").equals(user);
                    case "1" -> a.get("status").getAsInt() == 0 && StubServer.contains(a, "nextApproverIds", user);
                    case "2" -> StubServer.contains(a, "handledBy", user);
                    default -> false;
                });
        found.sort(StubServer.newestFirst("createdAt"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : found) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(a, "id"));
            row.addProperty("taskId", audit.equals("1") ? taskId(a) : "");
            row.addProperty("createdUserName", str(user(s, str(a, "createdUserId")), "username"));
            row.addProperty("status", status(a));
            row.addProperty("createdAt", str(a, "createdAt"));
            row.addProperty("nextApprover", names(s, a.getAsJsonArray("nextApproverIds")));
            JsonArray preview = new JsonArray();
            for (JsonElement c : template(s, str(a, "templateId")).getAsJsonArray("components")) {
                JsonObject comp = c.getAsJsonObject();
                if (comp.get("isPreview").getAsInt() == 1) {
                    JsonObject v = value(a, str(comp, "id"));
                    JsonObject p = new JsonObject();
                    p.addProperty("name", str(comp, "name"));
                    p.addProperty("value", str(v, "textValueName"));
                    p.add("type", comp.get("type"));
                    preview.add(p);
                }
            }
            row.add("previewList", preview);
            rows.add(row);
        }
        return StubServer.page(rows, q.has("page") ? q.get("page").getAsInt() : 1, q.has("size") ? q.get("size").getAsInt() : 5);
    }

    private static int status(JsonObject app) {
        int status = app.get("status").getAsInt();
        return status == 0 ? 1 : status;
    }

    private static String names(StubServer s, JsonArray ids) {
        List<String> out = new ArrayList<>();
        for (JsonElement id : ids) {
            out.add(str(user(s, id.getAsString()), "username"));
        }
        return String.join(",", out);
    }

    // ---- detail and components ----

    private static JsonObject detail(StubServer s, JsonObject app) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "templateId", "createdAt", "createdUserId", "serialNumber"}) {
            d.addProperty(k, str(app, k));
        }
        d.addProperty("status", status(app));
        d.addProperty("createdUserName", str(user(s, str(app, "createdUserId")), "username"));
        d.addProperty("processDefinedId", str(template(s, str(app, "templateId")), "processDefinedId"));
        d.addProperty("processInstanceId", "pi-" + str(app, "id"));
        for (JsonElement c : template(s, str(app, "templateId")).getAsJsonArray("components")) {
            JsonObject comp = c.getAsJsonObject();
            JsonObject v = value(app, str(comp, "id"));
            int type = str(comp, "code").equals("selectConstruction") ? 1 : str(comp, "code").equals("selectEarth") ? 2 : 0;
            JsonObject site = v == null || type == 0 ? null
                    : s.find("stationSites", x -> str(x, "id").equals(str(v, "textValue")));
            if (site != null) {
                JsonObject wrap = new JsonObject();
                JsonObject bean = site.deepCopy();
                bean.remove("detail");
                bean.remove("attachments");
                bean.addProperty("type", String.valueOf(type));
                wrap.add("site", bean);
                d.add(type == 1 ? "constructionSite" : "earthSite", wrap);
            }
        }
        return d;
    }

    /** AppEditTemplateBean: the record with every template component and its value; editFlag 1 edit, 2 read. */
    private static JsonObject components(StubServer s, JsonObject app, int editFlag) {
        JsonObject bean = detail(s, app);
        bean.remove("constructionSite");
        bean.remove("earthSite");
        bean.addProperty("status", app.get("status").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonElement c : template(s, str(app, "templateId")).getAsJsonArray("components")) {
            JsonObject comp = c.getAsJsonObject().deepCopy();
            JsonObject v = value(app, str(comp, "id"));
            comp.addProperty("editFlag", editFlag);
            comp.addProperty("instanceId", v == null ? "" : str(app, "id") + "-" + str(comp, "id"));
            comp.addProperty("textValue", str(v, "textValue"));
            comp.addProperty("textValueName", str(v, "textValueName"));
            list.add(comp);
        }
        bean.add("compList", list);
        return bean;
    }

    // ---- create, edit, approve ----

    /** The sent component values, checked against the template: required ones filled, phone and plate formats. */
    private static JsonArray values(StubServer s, JsonObject t, JsonObject body) {
        JsonArray out = new JsonArray();
        JsonArray sent = body.has("componentInstanceList") ? body.getAsJsonArray("componentInstanceList") : new JsonArray();
        for (JsonElement c : t.getAsJsonArray("components")) {
            JsonObject comp = c.getAsJsonObject();
            JsonObject v = null;
            for (JsonElement e : sent) {
                if (str(e.getAsJsonObject(), "componentId").equals(str(comp, "id"))) {
                    v = e.getAsJsonObject();
                }
            }
            String text = str(v, "textValue");
            boolean required = JsonParser.parseString(str(comp, "attr")).getAsJsonObject().has("requ")
                    && str(JsonParser.parseString(str(comp, "attr")).getAsJsonObject(), "requ").equals("1");
            if (required && text.isEmpty()) {
                throw new StubServer.HttpError(400, "400", str(comp, "name") + "为必填项");
            }
            if (!text.isEmpty() && comp.get("type").getAsInt() == 27 && !text.matches("1[3-9]\\d{9}|(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?")) {
                throw new StubServer.HttpError(400, "400", str(comp, "name") + "格式不正确");
            }
            if (!text.isEmpty()) {
                JsonObject kept = new JsonObject();
                kept.addProperty("componentId", str(comp, "id"));
                kept.addProperty("textValue", text);
                kept.addProperty("textValueName", str(v, "textValueName"));
                out.add(kept);
            }
        }
        return out;
    }

    private static void create(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject t = template(s, str(body, "templateId"));
        if (!mayApply(s, t, r.user)) {
            throw new StubServer.HttpError(403, "403", "无新增权限");
        }
        JsonObject app = new JsonObject();
        String at = now();
        int n = 1;
        for (JsonObject a : s.list("apps", a -> str(a, "id").matches("app-\\d+"))) {
            n = Math.max(n, Integer.parseInt(str(a, "id").substring(4)) + 1);
        }
        app.addProperty("id", "app-" + n);
        app.addProperty("templateId", str(t, "id"));
        app.addProperty("status", 0);
        app.addProperty("createdUserId", str(r.user, "id"));
        app.addProperty("createdAt", at);
        app.addProperty("serialNumber", "SQ" + at.replaceAll("\\D", "").substring(0, 8) + String.format("%04d", n));
        app.addProperty("node", 0);
        app.add("values", values(s, t, body));
        app.add("handledBy", new JsonArray());
        app.add("nextApproverIds", new JsonArray());
        app.add("history", new JsonArray());
        app.add("logs", new JsonArray());
        record(app, 0, -1, r.user, "", false);
        log(app, r.user, "发起申请", "新增申请", 1);
        advance(s, app);
        s.array("apps").add(app);
    }

    private static void update(StubServer s, StubServer.Req r, JsonObject app) {
        JsonObject body = r.json();
        if (!mayEdit(s, app, str(body, "taskId"), r.user)) {
            throw new StubServer.HttpError(403, "403", "无编辑权限");
        }
        JsonObject t = template(s, str(app, "templateId"));
        JsonArray values = values(s, t, body);
        // The change record: one row per component whose value changed.
        JsonArray changes = new JsonArray();
        String opId = "op-" + str(app, "id") + "-" + (app.getAsJsonArray("logs").size() + 1);
        String at = now();
        for (JsonElement c : t.getAsJsonArray("components")) {
            JsonObject comp = c.getAsJsonObject();
            JsonObject old = value(app, str(comp, "id"));
            JsonObject neu = null;
            for (JsonElement e : values) {
                if (str(e.getAsJsonObject(), "componentId").equals(str(comp, "id"))) {
                    neu = e.getAsJsonObject();
                }
            }
            if (!str(old, "textValue").equals(str(neu, "textValue"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", opId + "-" + str(comp, "id"));
                row.addProperty("componentId", str(comp, "id"));
                row.addProperty("componentCode", str(comp, "code"));
                row.addProperty("compName", str(comp, "name"));
                row.addProperty("compCode", str(comp, "code"));
                row.add("type", comp.get("type"));
                row.addProperty("textValue", str(neu, "textValue"));
                row.addProperty("valueName", str(neu, "textValueName"));
                row.addProperty("oldTextValue", str(old, "textValue"));
                row.addProperty("oldValueName", str(old, "textValueName"));
                row.addProperty("objectType", 6);
                row.addProperty("objectId", str(app, "id"));
                row.addProperty("operationId", opId);
                row.addProperty("createdAt", at);
                row.addProperty("createdUserId", str(r.user, "id"));
                changes.add(row);
            }
        }
        app.add("values", values);
        if (!app.has("operations")) {
            app.add("operations", new JsonObject());
        }
        app.getAsJsonObject("operations").add(opId, changes);
        JsonObject entry = log(app, r.user, "修改申请", "修改了" + changes.size() + "项", 2);
        entry.addProperty("id", opId);
    }

    /** Approve (pass) or reject the pending node by its task; a comment is needed where the template says so. */
    private static void act(StubServer s, StubServer.Req r, boolean pass) {
        JsonObject body = r.json();
        JsonObject app = app(s, str(body, "appId"));
        if (!approverNow(app, str(body, "taskId"), r.user)) {
            throw new StubServer.HttpError(400, "400", "该任务已处理或无权处理");
        }
        JsonObject t = template(s, str(app, "templateId"));
        String comments = str(body, "comments");
        if (t.get("commentRequired").getAsInt() == 1 && comments.isEmpty()) {
            throw new StubServer.HttpError(400, "400", "审批意见必填");
        }
        String user = str(r.user, "id");
        JsonObject node = nodes(s, app).get(node(app)).getAsJsonObject();
        int branch = -1;
        if (node.has("branches")) {
            JsonArray branches = node.getAsJsonArray("branches");
            for (int i = 0; i < branches.size() && branch < 0; i++) {
                if (!branchDone(app, node(app), i) && StubServer.contains(branches.get(i).getAsJsonObject(), "approverIds", user)) {
                    branch = i;
                }
            }
        }
        record(app, node(app), branch, r.user, comments, !pass);
        if (!StubServer.contains(app, "handledBy", user)) {
            app.getAsJsonArray("handledBy").add(user);
        }
        log(app, r.user, pass ? "审批通过" : "审批拒绝", comments, 1);
        if (!pass) {
            app.addProperty("status", 3);
            app.add("nextApproverIds", new JsonArray());
        } else if (node.has("branches")) {
            JsonArray waiting = new JsonArray();
            JsonArray branches = node.getAsJsonArray("branches");
            for (int i = 0; i < branches.size(); i++) {
                if (!branchDone(app, node(app), i)) {
                    branches.get(i).getAsJsonObject().getAsJsonArray("approverIds").forEach(waiting::add);
                }
            }
            app.add("nextApproverIds", waiting);
            if (waiting.isEmpty()) {
                advance(s, app);
            }
        } else {
            advance(s, app);
        }
    }

    /** Moves to the next node: its approvers (all branches' for a parallel node), or passed after the last. */
    private static void advance(StubServer s, JsonObject app) {
        JsonArray nodes = nodes(s, app);
        int next = node(app) + 1;
        app.addProperty("node", next);
        JsonArray approvers = new JsonArray();
        if (next < nodes.size()) {
            JsonObject node = nodes.get(next).getAsJsonObject();
            if (node.has("branches")) {
                node.getAsJsonArray("branches").forEach(b -> b.getAsJsonObject().getAsJsonArray("approverIds").forEach(approvers::add));
            } else {
                node.getAsJsonArray("approverIds").forEach(approvers::add);
            }
        } else {
            app.addProperty("status", 2);
        }
        app.add("nextApproverIds", approvers);
    }

    private static boolean branchDone(JsonObject app, int node, int branch) {
        return handled(app, node, branch) != null;
    }

    /** The history entry of a node (and branch, -1 = none). */
    private static JsonObject handled(JsonObject app, int node, int branch) {
        for (JsonElement e : app.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            int b = h.has("branch") ? h.get("branch").getAsInt() : -1;
            if (h.get("node").getAsInt() == node && b == branch) {
                return h;
            }
        }
        return null;
    }

    private static void record(JsonObject app, int node, int branch, JsonObject user, String comments, boolean reject) {
        JsonObject h = new JsonObject();
        h.addProperty("node", node);
        if (branch >= 0) {
            h.addProperty("branch", branch);
        }
        h.addProperty("userId", str(user, "id"));
        h.addProperty("at", now());
        h.addProperty("comments", comments);
        if (reject) {
            h.addProperty("reject", true);
        }
        app.getAsJsonArray("history").add(h);
    }

    private static JsonObject log(JsonObject app, JsonObject user, String content, String log, int operate) {
        JsonObject l = new JsonObject();
        l.addProperty("id", "log-" + str(app, "id") + "-" + (app.getAsJsonArray("logs").size() + 1));
        l.addProperty("userId", str(user, "id"));
        l.addProperty("at", now());
        l.addProperty("content", content);
        l.addProperty("log", log);
        l.addProperty("operate", operate);
        app.getAsJsonArray("logs").add(l);
        return l;
    }

    // ---- flow ----

    /** One AppProcessNodeBean per template node; a parallel node lists its branches. */
    private static JsonArray flow(StubServer s, JsonObject app) {
        JsonArray out = new JsonArray();
        JsonArray nodes = nodes(s, app);
        for (int i = 0; i < nodes.size(); i++) {
            JsonObject node = nodes.get(i).getAsJsonObject();
            if (node.has("branches")) {
                JsonObject bean = new JsonObject();
                bean.addProperty("name", str(node, "name"));
                bean.addProperty("code", str(node, "code"));
                JsonArray parallel = new JsonArray();
                boolean all = true;
                JsonArray branches = node.getAsJsonArray("branches");
                for (int b = 0; b < branches.size(); b++) {
                    JsonObject child = nodeBean(s, branches.get(b).getAsJsonObject(), handled(app, i, b));
                    all &= child.get("flag").getAsBoolean();
                    JsonArray children = new JsonArray();
                    children.add(child);
                    JsonObject branch = new JsonObject();
                    branch.add("lastestNode", child);
                    branch.add("childList", children);
                    parallel.add(branch);
                }
                bean.addProperty("flag", all);
                bean.addProperty("candidateName", "");
                bean.add("parallelList", parallel);
                out.add(bean);
            } else {
                JsonObject bean = nodeBean(s, node, handled(app, i, -1));
                if (i == 0) {
                    bean.addProperty("candidateName", str(user(s, str(app, "createdUserId")), "username"));
                }
                out.add(bean);
            }
        }
        return out;
    }

    private static JsonObject nodeBean(StubServer s, JsonObject node, JsonObject done) {
        JsonObject bean = new JsonObject();
        bean.addProperty("name", str(node, "name"));
        bean.addProperty("code", str(node, "code"));
        bean.addProperty("flag", done != null);
        JsonArray users = new JsonArray();
        List<String> names = new ArrayList<>();
        if (node.has("approverIds")) {
            for (JsonElement id : node.getAsJsonArray("approverIds")) {
                JsonObject u = user(s, id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("name", str(u, "username"));
                row.add("phoneNo", s.data().getAsJsonObject("appUserPhones").get(id.getAsString()));
                users.add(row);
                names.add(str(u, "username"));
            }
        }
        bean.add("userList", users);
        if (done != null) {
            JsonObject u = user(s, str(done, "userId"));
            bean.addProperty("candidateName", str(u, "username"));
            bean.addProperty("candidateOrgName", str(s.org(str(u, "orgId")), "name"));
            bean.addProperty("createdAt", str(done, "at"));
            bean.addProperty("comments", (done.has("reject") ? "拒绝：" : "") + str(done, "comments"));
        } else {
            bean.addProperty("candidateName", String.join(",", names));
        }
        return bean;
    }

    // ---- pickers ----

    /** The vehicles of the types asked (",1,3"), of a company (its subtree) when given, of the caller's view. */
    private static JsonArray vehicles(StubServer s, StubServer.Req r) {
        JsonObject q = r.json();
        String types = str(q, "vehicleTypes");
        String company = str(q, "companyId").isEmpty() ? str(r.user, "orgId") : str(q, "companyId");
        JsonArray out = new JsonArray();
        for (JsonObject v : s.list("vehicles", v -> s.inOrg(str(v, "orgId"), company)
                && (types.replace(",", "").isEmpty() || ("," + types + ",").contains("," + str(v, "vehicleType") + ","))
                && str(v, "licenseplateNo").contains(str(q, "licenseplateNo")))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(v, "id"));
            row.addProperty("name", str(v, "licenseplateNo"));
            // A vehicle node (type 2) under its company (pid, title): the certificate form groups them by company.
            row.addProperty("type", 2);
            row.addProperty("pid", str(v, "orgId"));
            JsonObject org = s.find("orgs", o -> str(o, "id").equals(str(v, "orgId")));
            row.addProperty("title", org == null ? "" : str(org, "name"));
            // A vehicle out of service cannot be named on an application.
            boolean off = !str(v, "serviceStatus").equals("1");
            row.addProperty("flag", off ? 1 : 0);
            row.addProperty("msg", off ? "车辆已停运" : "");
            out.add(row);
        }
        return out;
    }

    /** Sites of one type in the areas asked (comma list; "" = all), by name; 20 a page. */
    private static JsonObject sites(StubServer s, StubServer.Req r, int type) {
        String[] areas = r.q("areaCode").split(",");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : s.list("stationSites", x -> x.get("type").getAsInt() == type && str(x, "name").contains(r.q("name")))) {
            boolean inArea = false;
            for (String a : areas) {
                inArea |= StubServer.inRegion(str(site, "areaCode"), a);
            }
            if (inArea) {
                JsonObject row = site.deepCopy();
                row.remove("detail");
                row.remove("attachments");
                row.addProperty("areaName", str(s.data().getAsJsonObject("areas"), str(site, "areaCode")));
                out.add(row);
            }
        }
        return StubServer.page(out, r.qInt("page", 1), r.qInt("size", 20));
    }

    /** Keeps each uploaded part under a path in apps/uploads (served at upload_files/<path>); answers path and name. */
    private static JsonArray upload(StubServer s, StubServer.Req r) {
        JsonArray out = new JsonArray();
        String boundary = Pattern.quote("\r\n--" + r.header("Content-Type").replaceFirst(".*boundary=", ""));
        Matcher m = Pattern.compile("filename=\"([^\"]+)\".*?\r\n\r\n(.*?)" + boundary, Pattern.DOTALL)
                .matcher(new String(r.bytes, StandardCharsets.ISO_8859_1));
        while (m.find()) {
            s.files.put("apps/uploads/" + m.group(1), m.group(2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject row = new JsonObject();
            row.addProperty("attachmentPath", "apps/uploads/" + m.group(1));
            row.addProperty("name", m.group(1));
            out.add(row);
        }
        if (out.isEmpty()) {
            throw new StubServer.HttpError(400, "400", "未收到文件");
        }
        return out;
    }
}
