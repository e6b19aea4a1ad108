// Stand-in for the app's backend: vehicle alarms (counts by type, paged records, detail, orbit),
// appeals, alarm attention/subscription settings, and the alarm map's geometries and sites. Computed
// from data/alarms.json (alarmTypes, alarms, alarmTrackPoints, alarmAppeals, alarmConfigs,
// alarmSubscribes, stationAlarmLevels, gisGeometries), data.json's vehicles, orgs, areas and users,
// and sites.json's stationSites and stationAlarmTypes. Seeded alarm and track times are given as
// daysAgo (days before the day the stand-in starts) and times of day, so the alarm feed always has a
// today and a yesterday.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.StubServer.str;

class AlarmRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Speeding alarms: the only ones that may be appealed. */
    private static final Set<String> APPEALABLE = Set.of("264", "265", "267", "268");

    static void register(StubServer s) {
        datedSeeds(s);
        // "group" before "{id}": the same number of path parts.
        s.route("GET", "gpsservice/v1/alarm/group", false, r -> groups(s, r));
        s.route("POST", "gpsservice/v2/alarms", false, r -> {
            List<JsonObject> hits = s.list("alarms", alarmFilter(s, r, r.json()));
            hits.sort(StubServer.newestFirst("startTime"));
            List<JsonObject> rows = new ArrayList<>();
            hits.forEach(a -> rows.add(record(s, a)));
            return StubServer.page(rows, r.qInt("page", 1), r.qInt("size", 10));
        });
        s.route("GET", "gpsservice/v1/alarm/{id}", false, r -> detail(s, alarm(s, r.var("id"))));
        s.route("GET", "gpsservice/v1/alarm/location/{alarmId}/detail", false, r -> {
            JsonObject a = alarm(s, r.var("alarmId"));
            JsonArray points = new JsonArray();
            s.list("alarmTrackPoints", p -> str(p, "vehicleId").equals(str(a, "vehicleId"))
                    && between(str(p, "gt"), str(a, "startTime"), str(a, "endTime"))).stream()
                    .sorted(StubServer.newestFirst("gt").reversed())
                    .forEach(p -> {
                        JsonObject point = new JsonObject();
                        point.add("loc", p.get("loc"));
                        point.addProperty("gt", str(p, "gt"));
                        points.add(point);
                    });
            JsonArray out = new JsonArray();
            out.add(points);
            return out;
        });
        s.route("GET", "gpsservice/v1/alarm/flow/alarmId", false, r -> {
            JsonObject appeal = appeal(s, alarm(s, r.q("alarmId")));
            if (appeal != null) {
                return appeal;
            }
            JsonObject none = new JsonObject();
            none.addProperty("alarmId", r.q("alarmId"));
            return none;
        });
        s.route("POST", "gpsservice/v1/alarm/flow", false, r -> appealAlarm(s, r));
        s.route("GET", "gpsservice/v1/alarmconfig/search/userId", false, r -> config(s, r.userId()));
        s.route("POST", "gpsservice/v1/alarmconfig", false, r -> saveConfig(s, r, false));
        s.route("POST", "siteservice/v1/alarmconfig", false, r -> saveConfig(s, r, true));
        s.route("GET", "gpsservice/v1/alarmsubscribe/search", false, r -> subscriptions(s, r.userId(), 0));
        s.route("GET", "siteservice/v1/alarmsubscribe/search", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : subscriptions(s, r.userId(), r.qInt("objectType", -1))) {
                JsonObject sub = e.getAsJsonObject();
                if (matches(r.q("attention"), str(sub, "attention")) && matches(r.q("subscribe"), str(sub, "subscribe"))
                        && matches(r.q("level"), str(sub, "level")) && str(sub, "name").contains(r.q("name"))) {
                    out.add(sub);
                }
            }
            return out;
        });

        // The alarm map's layers (its jurisdictions come from SiteRoutes, certificates from VehicleRoutes).
        s.route("GET", "gisservice/v1/geometry", false, r -> StubServer.page(s.list("gisGeometries",
                        g -> matches(r.q("id"), str(g, "id")) && str(g, "name").contains(r.q("name"))
                                && matches(r.q("objectId"), str(g, "objectId")) && matches(r.q("type"), str(g, "type"))
                                && matches(r.q("valid"), str(g, "valid"))),
                r.qInt("page", 1), r.qInt("size", 10)));
        // Sites (type 1) or earth sites (type 2) of SiteRoutes' stationSites in the visible rectangle
        // lngLat "lngTopLeft,latTopLeft;lngBottomRight,latBottomRight".
        s.route("GET", "siteservice/v1/sites/list", false, r -> {
            double[] box = Arrays.stream(r.q("lngLat").split("[,;]")).mapToDouble(Double::parseDouble).toArray();
            JsonArray out = new JsonArray();
            for (JsonObject site : s.list("stationSites", site -> str(site, "type").equals(r.q("type"))
                    && str(site, "valid").equals("0")
                    && site.get("longitude").getAsDouble() >= box[0] && site.get("longitude").getAsDouble() <= box[2]
                    && site.get("latitude").getAsDouble() <= box[1] && site.get("latitude").getAsDouble() >= box[3])) {
                JsonObject bean = new JsonObject();
                for (String key : new String[]{"name", "type", "coord", "latitude", "longitude", "address"}) {
                    if (site.has(key)) {
                        bean.add(key, site.get(key));
                    }
                }
                out.add(bean);
            }
            return out;
        });
    }

    /** Turns the seeds' daysAgo + time of day into dates: alarms' startTime/endTime, pictures' capturedAt, points' gt. */
    private static void datedSeeds(StubServer s) {
        for (JsonObject a : s.list("alarms", a -> a.has("daysAgo"))) {
            LocalDate day = LocalDate.now().minusDays(a.remove("daysAgo").getAsInt());
            a.addProperty("startTime", day + " " + str(a, "start"));
            a.addProperty("endTime", day + " " + str(a, "end"));
            a.remove("start");
            a.remove("end");
            if (a.has("pictureList")) {
                for (JsonElement p : a.getAsJsonArray("pictureList")) {
                    p.getAsJsonObject().addProperty("capturedAt", day + " " + str(p.getAsJsonObject(), "time"));
                    p.getAsJsonObject().remove("time");
                }
            }
        }
        for (JsonObject p : s.list("alarmTrackPoints", p -> p.has("daysAgo"))) {
            p.addProperty("gt", LocalDate.now().minusDays(p.remove("daysAgo").getAsInt()) + " " + str(p, "time"));
            p.remove("time");
        }
    }

    /**
     * Alarms the caller may see (vehicles of the caller's org and below) that pass the filters
     * common to the count and the list: time window (startTime in [startTime, endTime]), event
     * type, vehicles, area codes, the review stages and the appeal state. A review stage sent as 1
     * keeps only alarms that passed it; -1 (or nothing) leaves that stage out. appealStatus (0 未申诉,
     * 1 待处理, 2 已通过, 3 未通过) is the alarm's auditStatus (1 none, 2 in review, 3 passed, 4 refused) less one.
     */
    private static Predicate<JsonObject> alarmFilter(StubServer s, StubServer.Req r, JsonObject f) {
        Set<String> vehicleIds = strings(f.get("vehicleIds"));
        Set<String> adCodes = strings(f.get("adCode"));
        String orgRoot = str(r.user, "orgId");
        return a -> {
            JsonObject v = vehicle(s, str(a, "vehicleId"));
            String adcode = str(s.org(str(v, "orgId")), "adcode");
            return v != null && s.inOrg(str(v, "orgId"), orgRoot)
                    && between(str(a, "startTime"), str(f, "startTime"), str(f, "endTime"))
                    && matches(str(f, "eventTypeId"), str(a, "eventTypeId"))
                    && (vehicleIds.isEmpty() || vehicleIds.contains(str(a, "vehicleId")))
                    && (adCodes.isEmpty() || adCodes.stream().anyMatch(c -> StubServer.inRegion(adcode, c)))
                    && (!str(f, "algorithmStatus").equals("1") || str(a, "algorithmStatus").equals("1"))
                    && (!str(f, "confirmStatus").equals("1") || str(a, "confirmStatus").equals("1"))
                    && (str(f, "appealStatus").isEmpty()
                        || str(f, "appealStatus").equals(String.valueOf(Integer.parseInt(str(a, "auditStatus")) - 1)));
        };
    }

    /**
     * Alarm counts per vehicle alarm type, in alarmTypes order, types without alarms left out.
     * The query carries the list's filters as strings (adCode one code, objectId one vehicle);
     * isAttention "1" keeps only the types the user attends to.
     */
    private static JsonArray groups(StubServer s, StubServer.Req r) {
        JsonObject f = new JsonObject();
        for (String key : new String[]{"startTime", "endTime", "eventTypeId", "algorithmStatus", "confirmStatus"}) {
            f.addProperty(key, r.q(key));
        }
        f.addProperty("vehicleIds", r.q("objectId"));
        f.addProperty("adCode", r.q("adCode"));
        Predicate<JsonObject> filter = alarmFilter(s, r, f);
        JsonArray out = new JsonArray();
        for (JsonElement e : subscriptions(s, r.userId(), 0)) {
            JsonObject sub = e.getAsJsonObject();
            String type = str(sub, "eventTypeId");
            long count = s.list("alarms", a -> str(a, "eventTypeId").equals(type) && filter.test(a)).size();
            if (count > 0 && (!r.q("isAttention").equals("1") || str(sub, "attention").equals("1"))) {
                JsonObject group = new JsonObject();
                group.addProperty("eventTypeID", type);
                group.addProperty("eventTypeName", str(sub, "name"));
                group.addProperty("count", count);
                out.add(group);
            }
        }
        return out;
    }

    /** One list row: the alarm with its type, vehicle, company and area names. */
    private static JsonObject record(StubServer s, JsonObject a) {
        JsonObject v = vehicle(s, str(a, "vehicleId"));
        JsonObject org = s.org(str(v, "orgId"));
        JsonObject type = alarmType(s, str(a, "eventTypeId"));
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "eventTypeId", "speed", "auditStatus", "startTime", "endTime", "address",
                "startLatitude", "startLongitude"}) {
            if (a.has(key)) {
                row.add(key, a.get(key));
            }
        }
        row.addProperty("eventTypeName", str(type, "eventTypeName"));
        row.addProperty("iconPath", str(type, "iconPath"));
        row.addProperty("objectName", str(v, "licenseplateNo"));
        row.addProperty("companyName", str(org, "name"));
        row.addProperty("objectCodeName", str(s.data().getAsJsonObject("areas"), str(org, "adcode")));
        return row;
    }

    /** The alarm detail: the row plus driver, positions, status, duration (s), latest appeal and media. */
    private static JsonObject detail(StubServer s, JsonObject a) {
        JsonObject out = record(s, a);
        out.addProperty("objectId", str(a, "vehicleId"));
        for (String key : new String[]{"driverName", "alarmSource", "endLatitude", "endLongitude", "startLocationJson",
                "pictureList"}) {
            if (a.has(key)) {
                out.add(key, a.get(key));
            }
        }
        out.addProperty("duration", String.valueOf(Duration.between(LocalDateTime.parse(str(a, "startTime"), TIME),
                LocalDateTime.parse(str(a, "endTime"), TIME)).getSeconds()));
        out.add("alarmFlowEntity", appeal(s, a));
        return out;
    }

    /**
     * Appeals an alarm: only speeding alarms, with a reason, and only when it has no appeal yet or
     * the last one was sent back (auditResult "1"). The appeal goes to review (auditResult "2"),
     * and so does the alarm (auditStatus "2").
     */
    private static JsonObject appealAlarm(StubServer s, StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject a = alarm(s, str(body, "alarmId"));
        if (!APPEALABLE.contains(str(a, "eventTypeId"))) {
            throw new StubServer.HttpError(409, "1", "该类报警不能申诉");
        }
        if (str(body, "appealReason").trim().isEmpty()) {
            throw new StubServer.HttpError(409, "1", "申诉理由不能为空");
        }
        JsonObject last = appeal(s, a);
        if (last != null && !str(last, "auditResult").equals("1")) {
            throw new StubServer.HttpError(409, "1", "该报警已申诉，请勿重复提交");
        }
        JsonObject appeal = new JsonObject();
        appeal.addProperty("id", "ap-" + (s.array("alarmAppeals").size() + 1));
        appeal.addProperty("alarmId", str(a, "id"));
        appeal.addProperty("appealReason", str(body, "appealReason").trim());
        appeal.addProperty("auditResult", "2");
        appeal.addProperty("auditUserId", "");
        appeal.addProperty("auditUserName", "");
        appeal.addProperty("createdUserId", str(r.user, "id"));
        appeal.addProperty("createdUserName", str(r.user, "username"));
        appeal.addProperty("createdAt", LocalDateTime.now().format(TIME));
        s.array("alarmAppeals").add(appeal);
        a.addProperty("auditStatus", "2");
        return appeal;
    }

    /** The user's alarm config (the time window of the day, "HH:mm:ss"); the whole day until one is saved. */
    private static JsonObject config(StubServer s, String userId) {
        JsonObject c = s.find("alarmConfigs", x -> str(x, "userId").equals(userId));
        if (c != null) {
            return c;
        }
        c = new JsonObject();
        c.addProperty("id", "cfg-" + userId);
        c.addProperty("userId", userId);
        c.addProperty("cycleFrom", "00:00:00");
        c.addProperty("cycleTo", "23:59:59");
        return c;
    }

    /**
     * Saves the caller's time window and the attention/subscribe switches of the listed alarm
     * types: vehicle alarm types (gpsservice) or station alarm types (siteservice). Answers the
     * saved config with the caller's settings of those types.
     */
    private static JsonObject saveConfig(StubServer s, StubServer.Req r, boolean stations) {
        JsonObject body = r.json();
        String userId = str(r.user, "id");
        for (String key : new String[]{"cycleFrom", "cycleTo"}) {
            if (!str(body, key).matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d")) {
                throw new StubServer.HttpError(409, "1", "时间段格式错误");
            }
        }
        List<JsonObject> known = new ArrayList<>();
        for (int objectType = stations ? 1 : 0; objectType <= (stations ? 4 : 0); objectType++) {
            known.addAll(types(s, objectType));
        }
        List<JsonObject[]> items = new ArrayList<>();
        JsonElement list = body.get("alarmSubscribeList");
        for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject type = known.stream().filter(t -> str(t, "eventTypeId").equals(str(item, "eventTypeId")))
                    .findFirst().orElseThrow(() -> new StubServer.HttpError(409, "1", "未知的报警类型"));
            items.add(new JsonObject[]{item, type});
        }
        JsonObject c = config(s, userId);
        if (!s.array("alarmConfigs").contains(c)) {
            s.array("alarmConfigs").add(c);
        }
        c.addProperty("cycleFrom", str(body, "cycleFrom"));
        c.addProperty("cycleTo", str(body, "cycleTo"));
        JsonArray saved = new JsonArray();
        for (JsonObject[] item : items) {
            JsonObject sub = setting(s, userId, item[1]);
            if (sub == null) {
                sub = new JsonObject();
                sub.addProperty("userId", userId);
                sub.add("objectType", item[1].get("objectType"));
                sub.add("eventTypeId", item[1].get("eventTypeId"));
                s.array("alarmSubscribes").add(sub);
            }
            sub.addProperty("attention", str(item[0], "attention").equals("1") ? 1 : 0);
            sub.addProperty("subscribe", str(item[0], "subscribe").equals("1") ? 1 : 0);
            saved.add(subscription(s, userId, item[1]));
        }
        JsonObject out = c.deepCopy();
        out.add("alarmSubscribeList", saved);
        return out;
    }

    /**
     * The alarm types of an object type as {objectType, eventTypeId, name, level}: vehicles (0) from
     * alarmTypes; stations (1 site, 2 earth, 3 parking, 4 concrete) from SiteRoutes' stationAlarmTypes,
     * with their levels from stationAlarmLevels (无级别 when absent).
     */
    private static List<JsonObject> types(StubServer s, int objectType) {
        List<JsonObject> out = new ArrayList<>();
        if (objectType == 0) {
            for (JsonObject t : s.list("alarmTypes", t -> true)) {
                out.add(type(0, str(t, "eventTypeId"), str(t, "eventTypeName"), str(t, "level")));
            }
        } else {
            JsonObject levels = s.data().getAsJsonObject("stationAlarmLevels");
            for (JsonObject t : s.list("stationAlarmTypes", t -> str(t, "objectType").equals(String.valueOf(objectType)))) {
                String level = str(levels, str(t, "id"));
                out.add(type(objectType, str(t, "id"), str(t, "name"), level.isEmpty() ? "无级别" : level));
            }
        }
        return out;
    }

    private static JsonObject type(int objectType, String eventTypeId, String name, String level) {
        JsonObject type = new JsonObject();
        type.addProperty("objectType", objectType);
        type.addProperty("eventTypeId", eventTypeId);
        type.addProperty("name", name);
        type.addProperty("level", level);
        return type;
    }

    /** The user's setting of each alarm type of an object type (attention on and subscription off by default). */
    private static JsonArray subscriptions(StubServer s, String userId, int objectType) {
        JsonArray out = new JsonArray();
        types(s, objectType).forEach(t -> out.add(subscription(s, userId, t)));
        return out;
    }

    private static JsonObject subscription(StubServer s, String userId, JsonObject type) {
        JsonObject set = setting(s, userId, type);
        JsonObject sub = new JsonObject();
        sub.addProperty("id", "sub-" + userId + "-" + str(type, "objectType") + "-" + str(type, "eventTypeId"));
        sub.addProperty("alarmConfigId", str(config(s, userId), "id"));
        for (String key : new String[]{"eventTypeId", "name", "level"}) {
            sub.add(key, type.get(key));
        }
        sub.addProperty("attention", set == null ? 1 : set.get("attention").getAsInt());
        sub.addProperty("subscribe", set == null ? 0 : set.get("subscribe").getAsInt());
        return sub;
    }

    private static JsonObject setting(StubServer s, String userId, JsonObject type) {
        return s.find("alarmSubscribes", x -> str(x, "userId").equals(userId)
                && str(x, "objectType").equals(str(type, "objectType"))
                && str(x, "eventTypeId").equals(str(type, "eventTypeId")));
    }

    private static JsonObject alarm(StubServer s, String id) {
        JsonObject a = s.find("alarms", x -> str(x, "id").equals(id));
        if (a == null) {
            throw new StubServer.HttpError(409, "1", "报警不存在");
        }
        return a;
    }

    /** The alarm's latest appeal, or null. */
    private static JsonObject appeal(StubServer s, JsonObject alarm) {
        List<JsonObject> appeals = s.list("alarmAppeals", x -> str(x, "alarmId").equals(str(alarm, "id")));
        return appeals.isEmpty() ? null : appeals.get(appeals.size() - 1);
    }

    private static JsonObject alarmType(StubServer s, String eventTypeId) {
        return s.find("alarmTypes", t -> str(t, "eventTypeId").equals(eventTypeId));
    }

    private static JsonObject vehicle(StubServer s, String id) {
        return s.find("vehicles", v -> str(v, "id").equals(id));
    }

    /** Whether time lies in [from, to] (same "yyyy-MM-dd HH:mm:ss" form); an empty bound is open. */
    private static boolean between(String time, String from, String to) {
        return (from.isEmpty() || time.compareTo(from) >= 0) && (to.isEmpty() || time.compareTo(to) <= 0);
    }

    /** An empty filter matches anything. */
    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** The non-empty strings of a JSON array, or of one string. */
    private static Set<String> strings(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.isJsonNull() ? "" : x.getAsString()));
        } else if (e != null && e.isJsonPrimitive()) {
            out.add(e.getAsString());
        }
        out.remove("");
        return out;
    }
}
