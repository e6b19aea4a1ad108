// Stand-in for the app's backend: patrol reports (巡查上报) and the look-ups their screens use -- the report
// lists, detail with its flow, create/save, transfer, finish, review and delete; event types, districts,
// the org/user tree, objects to report on (sites, earth sites, vehicles, companies) and check items.
// Reports are data.json's patrolReports (seeded further from data/patrolreports.json's
// patrolReportSeed), their flow records patrolReportFlows; look-ups come from patrolEvents,
// patrolCheckItems, stationSites, vehicles, orgs, users and areas.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.str;

class PatrolReportRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Report fields a create or update may set (null ones in the body leave the stored value). */
    private static final String[] FIELDS = {"status", "comment", "attachment", "eventDegree", "eventType", "objectType",
            "insObject", "insObjectName", "insTime", "areaCode", "address", "detailedAddress", "pointLocation",
            "receiverType", "handleMode", "deadline", "userId", "valid", "review", "checkAttachment", "checkComment"};

    static void register(StubServer s) {
        for (JsonElement e : s.array("patrolReportSeed")) {
            s.array("patrolReports").add(e);
        }
        s.route("GET", "gpsservice/v2/inspections/reports/{id}", false, r -> detail(s, report(s, r.var("id"))));
        s.route("POST", "gpsservice/v2/inspections/reports", false, r -> save(s, r));
        s.route("POST", "gpsservice/v2/inspections/reports/transfer", false, r -> transfer(s, r));
        s.route("DELETE", "gpsservice/v2/inspections/reports/{id}", false, r -> {
            JsonObject p = report(s, r.var("id"));
            if (!str(p, "status").equals("0") || !str(p, "createdUserId").equals(str(r.user, "id"))) {
                throw new StubServer.HttpError(409, "409", "只能删除自己的草稿");
            }
            s.array("patrolReports").remove(p);
            return null;
        });
        s.route("POST", "gpsservice/v2/evaluations/events/search", false, r -> {
            JsonObject q = r.json();
            JsonArray types = q.has("objectTypeIdList") ? q.getAsJsonArray("objectTypeIdList") : new JsonArray();
            String name = str(q, "name");
            List<JsonObject> out = s.list("patrolEvents", e -> (types.isEmpty() || types.contains(e.get("objectTypeId")))
                    && str(e, "name").contains(name));
            JsonObject pager = q.has("pagerQuery") ? q.getAsJsonObject("pagerQuery") : new JsonObject();
            int size = pager.has("size") ? pager.get("size").getAsInt() : 0;
            return size <= 0 ? StubServer.page(out, 1, out.size())
                    : StubServer.page(out, pager.get("page").getAsInt(), size);
        });
        s.route("GET", "siteservice/v1/basetypes/search", false,
                r -> s.data().has("patrolCheckItems") && r.q("groupId").equals("CheckingResult")
                        ? s.array("patrolCheckItems") : new JsonArray());
        s.route("GET", "gisservice/v1/jurisdiction/search", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> area : s.data().getAsJsonObject("areas").entrySet()) {
                String code = area.getKey();
                int level = code.endsWith("0000") ? 1 : code.endsWith("00") ? 2 : 3;
                if (StubServer.inRegion(code, region(s, r)) && (r.q("levels").isEmpty() || r.q("levels").equals("" + level))
                        && area.getValue().getAsString().contains(r.q("name"))) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", code);
                    j.addProperty("name", area.getValue().getAsString());
                    j.addProperty("myLevel", level);
                    j.addProperty("valid", 0);
                    out.add(j);
                }
            }
            out.sort(Comparator.comparing(j -> str(j, "id")));
            return StubServer.page(out, r.qInt("page", 1), r.qInt("size", 10));
        });
        s.route("GET", "authservice/v2/organizations/nodes/search", false, r -> {
            JsonArray out = new JsonArray();
            JsonObject root = s.org(r.q("orgId"));
            if (root != null) {
                out.add(orgNode(s, root, r.q("text")));
            }
            return out;
        });
        s.route("POST", "siteservice/v1/constructionsites/search", false, r -> objectSites(s, r, 1));
        s.route("POST", "siteservice/v1/earthsites/search", false, r -> objectSites(s, r, 2));
        s.route("GET", "gpsservice/v1/baseVehicle/search", false, r -> {
            String orgId = str(r.user, "orgId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : s.list("vehicles", v -> s.inOrg(str(v, "orgId"), orgId)
                    && str(v, "licenseplateNo").contains(r.q("licenseplateNo")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(v, "id"));
                row.addProperty("licenseplateNo", str(v, "licenseplateNo"));
                row.addProperty("companyName", str(s.org(str(v, "orgId")), "name"));
                out.add(row);
            }
            return StubServer.page(out, r.qInt("page", 1), r.qInt("size", 10));
        });
        s.route("GET", "gpsservice/v1/companies/search", false, r -> {
            String orgId = str(r.user, "orgId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.list("orgs", o -> str(o, "orgType").equals("10") && s.inOrg(str(o, "id"), orgId))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(o, "id"));
                row.addProperty("name", str(o, "name"));
                out.add(row);
            }
            return StubServer.page(out, r.qInt("page", 1), r.qInt("size", 10));
        });
    }

    // ---- lists ----

    /**
     * Reports of a list type (status 0 draft, 1 waiting to be assigned, 2 in hand, 3 finished, 4 overdue;
     * userId is who holds it now: a user, or an area code while receiverType is 1):
     * 1 waiting for me (in hand or overdue, held by me), 2 handled by me (I transferred or finished it),
     * 3 started by me (drafts too); area tasks of the caller's region: 4 waiting to be assigned,
     * 5 in hand or overdue, 6 finished, where userId picks the holder. Then the eventDegree, eventType
     * and areaCode filters; newest first.
     */
    static List<JsonObject> reports(StubServer s, StubServer.Req r) {
        String me = str(r.user, "id");
        String userId = r.q("userId");
        String type = r.q("type");
        String region = region(s, r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject stored : s.list("patrolReports", p -> true)) {
            JsonObject p = withStatus(stored);
            String status = str(p, "status");
            boolean inHand = status.equals("2") || status.equals("4");
            boolean ofRegion = StubServer.inRegion(str(p, "areaCode"), region);
            boolean holder = userId.isEmpty() || str(p, "userId").equals(userId);
            boolean byType = switch (type) {
                case "1" -> inHand && str(p, "userId").equals(me);
                case "2" -> !s.list("patrolReportFlows", f -> str(f, "insReportId").equals(str(p, "id"))
                        && str(f, "handlerId").equals(me) && !str(f, "status").equals("1")).isEmpty();
                case "3" -> str(p, "createdUserId").equals(me);
                case "4" -> status.equals("1") && ofRegion;
                case "5" -> inHand && ofRegion && holder;
                case "6" -> status.equals("3") && ofRegion && holder;
                default -> false;
            };
            if (byType && (r.q("eventDegree").isEmpty() || str(p, "eventDegree").equals(r.q("eventDegree")))
                    && (r.q("eventType").isEmpty() || str(p, "eventType").equals(r.q("eventType")))
                    && StubServer.inRegion(str(p, "areaCode"), r.q("areaCode"))) {
                out.add(p);
            }
        }
        out.sort(StubServer.newestFirst("createdAt"));
        return out;
    }

    /** A copy whose status reads 4 (overdue) once a report in hand is past its deadline. */
    private static JsonObject withStatus(JsonObject p) {
        JsonObject copy = p.deepCopy();
        String deadline = str(p, "deadline");
        if (str(p, "status").equals("2") && deadline.length() >= 16
                && deadline.substring(0, 16).compareTo(LocalDateTime.now().format(TIME).substring(0, 16)) < 0) {
            copy.addProperty("status", "4");
        }
        return copy;
    }

    // ---- one report ----

    private static JsonObject report(StubServer s, String id) {
        JsonObject p = s.find("patrolReports", x -> str(x, "id").equals(id));
        if (p == null) {
            throw new StubServer.HttpError(404, "404", "上报不存在");
        }
        return p;
    }

    /** InspectionDetailBean: the report, its area and event names and its flow records, oldest first. */
    private static JsonObject detail(StubServer s, JsonObject p) {
        JsonObject out = withStatus(p);
        out.addProperty("areaCodeName", str(s.data().getAsJsonObject("areas"), str(p, "areaCode")));
        JsonObject event = s.find("patrolEvents", e -> str(e, "id").equals(str(p, "eventType")));
        out.addProperty("eventName", str(event, "name"));
        JsonArray flows = new JsonArray();
        s.list("patrolReportFlows", f -> str(f, "insReportId").equals(str(p, "id"))).stream()
                .sorted(Comparator.comparing(f -> str(f, "createdAt"))).forEach(flows::add);
        out.add("insReportFlowDTOList", flows);
        return out;
    }

    /**
     * Create or update (by id) from a PatrolBean. A draft (status 0) stays with its creator; any other
     * status is a step of the flow: its insReportFlowDTO is recorded, and the report goes to the
     * flow's receiver (a user, or while it waits to be assigned, the area in userId).
     */
    private static JsonObject save(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        String me = str(r.user, "id");
        String id = str(body, "id");
        JsonObject p;
        if (id.isEmpty()) {
            p = new JsonObject();
            p.addProperty("id", "r-" + UUID.randomUUID().toString().substring(0, 8));
            p.addProperty("createdUserId", me);
            p.addProperty("createdAt", now());
            s.array("patrolReports").add(p);
        } else {
            p = report(s, id);
            String status = str(withStatus(p), "status");
            if (status.equals("3")) {
                throw new StubServer.HttpError(409, "409", "该上报已办结");
            }
            if (status.equals("0") && !str(p, "createdUserId").equals(me)) {
                throw new StubServer.HttpError(409, "409", "无权修改该草稿");
            }
        }
        for (String f : FIELDS) {
            if (body.has(f) && !body.get(f).isJsonNull()) {
                p.add(f, body.get(f));
            }
        }
        if (str(p, "status").isEmpty()) {
            throw new StubServer.HttpError(409, "409", "状态不能为空");
        }
        p.addProperty("editedAt", now());
        p.addProperty("editedUserId", me);
        JsonObject flow = body.has("insReportFlowDTO") && body.get("insReportFlowDTO").isJsonObject()
                ? body.getAsJsonObject("insReportFlowDTO") : null;
        if (!str(p, "status").equals("0") && flow != null) {
            addFlow(s, p, flow, me, null);
        }
        return p;
    }

    /** A flow record (TransferBean): transfer (status 2) to a user, or finish (status 3). */
    private static JsonObject transfer(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject p = report(s, str(body, "insReportId"));
        String status = str(withStatus(p), "status");
        if (status.equals("0") || status.equals("3")) {
            throw new StubServer.HttpError(409, "409", status.equals("0") ? "草稿不能办理" : "该上报已办结");
        }
        if (str(body, "status").equals("2") && user(s, str(body, "receiverId")) == null) {
            throw new StubServer.HttpError(409, "409", "请选择转交人员");
        }
        addFlow(s, p, body, str(r.user, "id"), str(body, "insReportStatus"));
        return body;
    }

    /**
     * Records a flow step and moves the report: its handler and receiver follow the step, and its status
     * becomes newStatus (null: the saved report's own status stands).
     */
    private static void addFlow(StubServer s, JsonObject p, JsonObject step, String me, String newStatus) {
        JsonObject flow = new JsonObject();
        for (String f : new String[]{"status", "insReportStatus", "receiverType", "receiverId", "comment", "attachment"}) {
            flow.addProperty(f, str(step, f));
        }
        flow.addProperty("id", "f-" + UUID.randomUUID().toString().substring(0, 8));
        flow.addProperty("insReportId", str(p, "id"));
        flow.addProperty("handlerId", me);
        flow.addProperty("handlerName", str(user(s, me), "username"));
        String receiverType = str(step, "receiverType");
        String receiverId = str(step, "receiverId");
        flow.addProperty("receiverName", receiverType.equals("1")
                ? str(s.data().getAsJsonObject("areas"), receiverId) : str(user(s, receiverId), "username"));
        flow.addProperty("createdAt", now());
        flow.addProperty("createdUserId", me);
        flow.addProperty("valid", "0");
        s.array("patrolReportFlows").add(flow);

        if (newStatus != null) {
            p.addProperty("status", newStatus);
        }
        p.addProperty("handlerId", me);
        p.addProperty("handlerName", str(flow, "handlerName"));
        p.addProperty("receiverId", receiverId);
        p.addProperty("receiverName", str(flow, "receiverName"));
        if (!receiverType.isEmpty() && !str(p, "status").equals("3")) {
            p.addProperty("receiverType", receiverType);
        }
        if (!receiverId.isEmpty()) {
            p.addProperty("userId", receiverId);
        }
    }

    // ---- look-ups ----

    /** The caller's region: its org's area code. */
    private static String region(StubServer s, StubServer.Req r) {
        return str(s.org(str(r.user, "orgId")), "adcode");
    }

    private static JsonObject user(StubServer s, String id) {
        return s.find("users", u -> str(u, "id").equals(id));
    }

    /** An org with its users, then its child orgs: key = id, title = name, ext = a tag (the user's org). */
    private static JsonObject orgNode(StubServer s, JsonObject org, String text) {
        JsonObject node = new JsonObject();
        node.addProperty("key", str(org, "id"));
        node.addProperty("title", str(org, "name"));
        node.addProperty("ext", "部门");
        JsonArray children = new JsonArray();
        for (JsonObject u : s.list("users", u -> str(u, "orgId").equals(str(org, "id"))
                && str(u, "username").contains(text))) {
            JsonObject leaf = new JsonObject();
            leaf.addProperty("key", str(u, "id"));
            leaf.addProperty("title", str(u, "username"));
            leaf.addProperty("ext", str(org, "name"));
            children.add(leaf);
        }
        for (JsonObject child : s.list("orgs", o -> str(o, "parentId").equals(str(org, "id"))
                && !str(o, "orgType").equals("10"))) {
            children.add(orgNode(s, child, text));
        }
        node.add("children", children);
        return node;
    }

    /** Construction sites (1) or earth sites (2) of the caller's region, valid ones when the body asks. */
    private static JsonObject objectSites(StubServer s, StubServer.Req r, int type) {
        String valid = str(r.json(), "valid");
        String region = region(s, r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : s.list("stationSites", x -> x.get("type").getAsInt() == type
                && (valid.isEmpty() || str(x, "valid").equals(valid)) && StubServer.inRegion(str(x, "areaCode"), region))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(site, "id"));
            row.addProperty("name", str(site, "name"));
            row.addProperty("address", str(site, "address"));
            out.add(row);
        }
        return StubServer.page(out, r.qInt("page", 1), r.qInt("size", 10));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
