// Stand-in for the app's backend: certificates (biz_credential) -- add permission, the form, submit and
// save temporarily, the three lists (created by me, waiting for me, handled by me), detail, action
// permissions, approve/reject, the approval flow and the operation log. Computed from data.json's
// templates, certs, users and orgs and data/credentials.json's certForms (components and approvers per
// template), certValues (form values) and certLogs. A record's status there is 0 pending, 1 approved,
// 2 rejected, 6 draft; the app's is one more (1 审核中, 2 审核成功, 3 被拒绝, 7 待提交).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.StubServer.str;

class CredentialRoutes {
    static void register(StubServer s) {
        s.route("GET", "flowableservice/v1/cert/template/permission", false, r -> result(s.find("templates",
                t -> str(t, "id").equals(r.q("certTempId")) && t.get("status").getAsInt() == 1) != null));
        s.route("GET", "flowableservice/v1/cert/search", false, r -> list(s, r,
                c -> str(c, "createdUserId").equals(r.userId())));
        s.route("GET", "flowableservice/v1/cert/task/search", false, r -> list(s, r,
                c -> c.get("status").getAsInt() == 0 && StubServer.contains(c, "nextApproverIds", r.userId())));
        s.route("GET", "flowableservice/v1/cert/task/done/search", false, r -> list(s, r,
                c -> !s.list("certLogs", l -> str(l, "certId").equals(str(c, "id")) && str(l, "userId").equals(r.userId())
                        && l.get("operate").getAsInt() != 1).isEmpty()));
        s.route("GET", "flowableservice/v1/cert/action/edit/permisssion", false, r -> {
            JsonObject c = cert(s, r.q("id"));
            return result(str(c, "createdUserId").equals(r.userId()) && c.get("status").getAsInt() != 1);
        });
        s.route("GET", "flowableservice/v1/cert/action/delay/permission", false, r -> approvedOwn(s, r));
        s.route("GET", "flowableservice/v1/cert/action/renewal/permission", false, r -> approvedOwn(s, r));
        s.route("PATCH", "flowableservice/v1/cert/task/complete", false, r -> decide(s, r, true));
        s.route("PATCH", "flowableservice/v1/cert/task/reject", false, r -> decide(s, r, false));
        s.route("GET", "flowableservice/v1/cert/flow/nodes/{id}", false, r -> nodes(s, cert(s, r.var("id"))));
        s.route("GET", "flowableservice/v1/cert/logs/search", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : s.list("certLogs", l -> str(l, "certId").equals(r.q("certId")))) {
                JsonObject copy = l.deepCopy();
                copy.addProperty("userName", userName(s, str(l, "userId")));
                copy.add("certInstanceHistoryList", new JsonArray());
                out.add(copy);
            }
            return out;
        });
        s.route("GET", "flowableservice/v1/cert/template/component", false, r -> {
            JsonObject form = s.find("certForms", f -> str(f, "templateId").equals(r.q("templateId")));
            return form == null ? new JsonArray() : form.getAsJsonArray("components");
        });
        s.route("POST", "flowableservice/v1/cert", false, r -> {
            save(s, r, 0);
            return null;
        });
        s.route("POST", "flowableservice/v2/certs/temporary/save", false, r -> save(s, r, 6));
        // Last: its {id} would also match the other four-segment paths above.
        s.route("GET", "flowableservice/v1/cert/{id}", false, r -> detail(s, cert(s, r.var("id"))));
    }

    private static JsonObject result(boolean yes) {
        JsonObject o = new JsonObject();
        o.addProperty("result", yes ? "Y" : "N");
        return o;
    }

    private static JsonObject cert(StubServer s, String id) {
        JsonObject c = s.find("certs", x -> str(x, "id").equals(id));
        if (c == null) {
            throw new StubServer.HttpError(409, "1", "证件不存在");
        }
        return c;
    }

    private static JsonObject approvedOwn(StubServer s, StubServer.Req r) {
        JsonObject c = cert(s, r.q("certId"));
        return result(c.get("status").getAsInt() == 1 && str(c, "createdUserId").equals(r.userId()));
    }

    private static String userName(StubServer s, String id) {
        return str(s.find("users", u -> str(u, "id").equals(id)), "username");
    }

    /** One page of the template's certificates that pass the filter, newest first, as CertListBean rows. */
    private static JsonObject list(StubServer s, StubServer.Req r, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> found = s.list("certs", c -> str(c, "templateId").equals(r.q("certTempId")) && filter.test(c));
        found.sort(StubServer.newestFirst("createdAt"));
        for (JsonObject c : found) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "id"));
            row.addProperty("taskId", "task-" + str(c, "id"));
            row.addProperty("orgName", str(s.org(str(s.find("users", u -> str(u, "id").equals(str(c, "createdUserId"))), "orgId")), "name"));
            row.addProperty("createdAt", str(c, "createdAt"));
            row.addProperty("status", c.get("status").getAsInt() + 1);
            List<String> next = new ArrayList<>();
            c.getAsJsonArray("nextApproverIds").forEach(id -> next.add(userName(s, id.getAsString())));
            row.addProperty("nextApproval", c.get("status").getAsInt() == 0 ? String.join(",", next) : "");
            JsonArray preview = new JsonArray();
            for (JsonObject v : s.list("certValues", v -> str(v, "certId").equals(str(c, "id")) && str(v, "groupId").equals("base"))) {
                JsonObject p = new JsonObject();
                p.addProperty("name", str(v, "compName"));
                p.addProperty("value", str(v, "textValueName"));
                preview.add(p);
            }
            row.add("previewList", preview);
            rows.add(row);
        }
        return StubServer.page(rows, r.qInt("page", 1), r.qInt("size", 10));
    }

    /** CertDetailBean: the record with its form values grouped by group, in their order. */
    private static JsonObject detail(StubServer s, JsonObject c) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(c, "id"));
        out.addProperty("certTempId", str(c, "templateId"));
        out.addProperty("status", c.get("status").getAsInt() + 1);
        out.addProperty("flag", 1);
        out.addProperty("isGeneratePrint", 0);
        out.addProperty("createdUserId", str(c, "createdUserId"));
        out.addProperty("createdAt", str(c, "createdAt"));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject v : s.list("certValues", v -> str(v, "certId").equals(str(c, "id")))) {
            JsonObject g = groups.computeIfAbsent(str(v, "groupId"), id -> {
                JsonObject n = new JsonObject();
                n.addProperty("groupId", id);
                n.addProperty("groupName", str(v, "groupName"));
                n.add("certCompInstanceList", new JsonArray());
                return n;
            });
            g.getAsJsonArray("certCompInstanceList").add(v);
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        out.add("compGroupList", list);
        out.add("companyVehicleList", new JsonArray());
        out.add("declareList", new JsonArray());
        return out;
    }

    /** Approve: the caller leaves the next approvers, the last one approves the record. Reject ends it. */
    private static Object decide(StubServer s, StubServer.Req r, boolean pass) {
        JsonObject body = r.json();
        JsonObject c = cert(s, str(body, "certId"));
        String userId = str(body, "userId");
        if (c.get("status").getAsInt() != 0 || !StubServer.contains(c, "nextApproverIds", userId)) {
            throw new StubServer.HttpError(409, "1", "当前用户无权审批该证件");
        }
        JsonArray next = c.getAsJsonArray("nextApproverIds");
        next.remove(new com.google.gson.JsonPrimitive(userId));
        if (!pass) {
            c.add("nextApproverIds", new JsonArray());
            c.addProperty("status", 2);
        } else if (next.isEmpty()) {
            c.addProperty("status", 1);
        }
        JsonObject log = new JsonObject();
        log.addProperty("id", "log-" + (s.array("certLogs").size() + 1));
        log.addProperty("certId", str(c, "id"));
        log.addProperty("userId", userId);
        log.addProperty("operate", pass ? 2 : 3);
        log.addProperty("operateName", pass ? "审批通过" : "审批拒绝");
        log.addProperty("comments", str(body, "comments"));
        log.addProperty("createdAt", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        s.array("certLogs").add(log);
        return null;
    }

    /**
     * A new certificate from a CertSaveBean: pending (0) for the template's approvers, or a draft (6, shown as
     * 待提交) kept for its author; its form values join certValues. Answers the stored record.
     */
    private static JsonObject save(StubServer s, StubServer.Req r, int status) {
        JsonObject body = r.json();
        JsonObject form = s.find("certForms", f -> str(f, "templateId").equals(str(body, "certTempId")));
        if (form == null) {
            throw new StubServer.HttpError(409, "1", "证件模板不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", "cert-" + (s.array("certs").size() + 1));
        c.addProperty("templateId", str(body, "certTempId"));
        c.addProperty("status", status);
        c.addProperty("createdUserId", r.userId());
        c.add("nextApproverIds", status == 0 ? form.getAsJsonArray("approverIds").deepCopy() : new JsonArray());
        c.addProperty("createdAt", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        JsonArray values = body.getAsJsonArray("certCompInstanceList");
        for (int i = 0; values != null && i < values.size(); i++) {
            JsonObject v = values.get(i).getAsJsonObject();
            for (com.google.gson.JsonElement e : form.getAsJsonArray("components")) {
                JsonObject comp = e.getAsJsonObject();
                if (str(comp, "code").equals(str(v, "compTempCode"))) {
                    JsonObject value = new JsonObject();
                    value.addProperty("certId", str(c, "id"));
                    value.addProperty("groupId", str(comp, "groupId"));
                    value.addProperty("groupName", str(comp, "groupName"));
                    value.addProperty("compTempCode", str(comp, "code"));
                    value.addProperty("compName", str(comp, "name"));
                    value.addProperty("type", str(comp, "type"));
                    value.addProperty("textValue", str(v, "textValue"));
                    value.addProperty("textValueName", str(v, "textValue"));
                    s.array("certValues").add(value);
                }
            }
        }
        s.array("certs").add(c);
        return c;
    }

    /** The flow: the applicant's node, one node per decision, then the pending node with its approvers. */
    private static JsonArray nodes(StubServer s, JsonObject c) {
        JsonArray out = new JsonArray();
        out.add(node("申请", "sponsor", userName(s, str(c, "createdUserId")), str(c, "createdAt"), ""));
        for (JsonObject l : s.list("certLogs", l -> str(l, "certId").equals(str(c, "id")) && l.get("operate").getAsInt() != 1)) {
            out.add(node(str(l, "operateName"), "approve", userName(s, str(l, "userId")), str(l, "createdAt"), str(l, "comments")));
        }
        if (c.get("status").getAsInt() == 0) {
            JsonObject pending = node("审批", "approve", "", "", "");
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

    private static JsonObject node(String name, String code, String candidate, String at, String comments) {
        JsonObject n = new JsonObject();
        n.addProperty("name", name);
        n.addProperty("code", code);
        n.addProperty("candidateName", candidate);
        n.addProperty("createdAt", at);
        n.addProperty("comments", comments);
        n.addProperty("flag", !at.isEmpty());
        n.add("userList", new JsonArray());
        n.add("parallelList", new JsonArray());
        return n;
    }
}
