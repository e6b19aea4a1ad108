// Stand-in for the app's backend: sites and stations (site tree by area, site search, the four kinds of
// site detail, facilities, vehicle passages with their media, station alarm types and records) and the
// jurisdiction list, from data/sites.json's stationSites, stationFacilities, stationPassages and
// stationAlarmTypes and data.json's areas and orgs. Callers see the sites of their org's region.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.StubServer.str;

class SiteRoutes {
    /** Detail path of each site type (1 construction site, 2 earth site, 3 parking lot, 4 concrete site). */
    private static final String[] DETAIL_PATHS = {"constructionsites", "earthsites", "parkinglots", "concretesites"};

    static void register(StubServer s) {
        s.route("GET", "siteservice/v1/sites/tree/auth", false, r -> tree(s, r));
        s.route("GET", "siteservice/v1/sites/search", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject site : sites(s, r)) {
                if ((r.q("resouceId").isEmpty() || str(site, "id").equals(r.q("resouceId")))
                        && str(site, "name").contains(r.q("name"))) {
                    out.add(siteRow(s, site));
                }
            }
            return page(out, r);
        });
        for (int i = 0; i < DETAIL_PATHS.length; i++) {
            int type = i + 1;
            s.route("GET", "siteservice/v1/" + DETAIL_PATHS[i] + "/{id}", false, r -> detail(s, r, type));
        }
        s.route("GET", "siteservice/v1/facilities/search", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.list("stationFacilities", f -> str(f, "siteId").equals(r.q("siteId")))) {
                JsonObject copy = f.deepCopy();
                copy.addProperty("siteName", str(site(s, str(f, "siteId")), "name"));
                out.add(copy);
            }
            return page(out, r);
        });
        s.route("GET", "siteservice/v1/passages/search", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : passages(s, p -> str(p, "siteId").equals(r.q("siteId"))
                    && (r.q("equipmentId").isEmpty() || str(p, "equipmentId").equals(r.q("equipmentId"))))) {
                out.add(passageBean(s, p));
            }
            out.sort(StubServer.newestFirst("createdAt"));
            return page(out, r);
        });
        s.route("GET", "siteservice/v2/passages/{id}", false, r -> passageBean(s, passage(s, r.var("id"))));
        s.route("GET", "siteservice/v1/passages/media/{id}", false, r -> {
            JsonElement media = passage(s, r.var("id")).get("media");
            return media == null ? new JsonArray() : media;
        });
        s.route("GET", "gisservice/v1/jurisdiction", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> area : s.data().getAsJsonObject("areas").entrySet()) {
                JsonObject j = new JsonObject();
                j.addProperty("id", area.getKey());
                j.addProperty("name", area.getValue().getAsString());
                j.addProperty("parentId", parentCode(area.getKey()));
                j.addProperty("valid", 0);
                if (StubServer.inRegion(area.getKey(), region(s, r))
                        && (r.q("id").isEmpty() || r.q("id").equals(area.getKey()))
                        && (r.q("parentId").isEmpty() || r.q("parentId").equals(str(j, "parentId")))
                        && str(j, "name").contains(r.q("name"))) {
                    out.add(j);
                }
            }
            out.sort(Comparator.comparing(j -> str(j, "id")));
            return page(out, r);
        });
        s.route("GET", "siteservice/v1/alarm/search/type", false, r -> {
            List<JsonObject> alarms = alarms(s, r);
            JsonArray out = new JsonArray();
            for (JsonObject t : s.list("stationAlarmTypes", t -> str(t, "objectType").equals(r.q("objectType")))) {
                JsonObject bean = t.deepCopy();
                bean.addProperty("alarmCount", alarms.stream()
                        .filter(a -> str(a, "eventTypeId").equals(str(t, "id"))).count());
                out.add(bean);
            }
            return out;
        });
        s.route("GET", "siteservice/v1/alarm/search", false, r -> {
            List<JsonObject> out = alarms(s, r);
            out.removeIf(a -> !r.q("eventTypeId").isEmpty() && !str(a, "eventTypeId").equals(r.q("eventTypeId")));
            out.sort(StubServer.newestFirst("startTime"));
            return page(out, r);
        });
    }

    /** Today in the server's time zone, as the app sees it. */
    private static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    /**
     * Passages matching a filter. They are seeded as days from today ("day") and clock times, so their
     * date-time fields are set from today's date on each request.
     */
    private static List<JsonObject> passages(StubServer s, Predicate<JsonObject> filter) {
        for (JsonObject p : s.list("stationPassages", p -> p.has("day"))) {
            String date = today().plusDays(p.get("day").getAsInt()).toString();
            p.addProperty("startWashAt", date + " " + str(p, "enter"));
            p.addProperty("recognitionAt", date + " " + str(p, "enter"));
            p.addProperty("endWashAt", date + " " + str(p, "leave"));
            p.addProperty("createdAt", date + " " + str(p, "leave"));
        }
        return s.list("stationPassages", filter);
    }

    /** The caller's region: the area code of the user's org. */
    private static String region(StubServer s, StubServer.Req r) {
        return str(s.org(str(r.user, "orgId")), "adcode");
    }

    /** 430102 -> 430100 -> 430000 -> "". */
    private static String parentCode(String code) {
        if (code.endsWith("0000")) {
            return "";
        }
        return code.endsWith("00") ? code.substring(0, 2) + "0000" : code.substring(0, 4) + "00";
    }

    /** Sites in the caller's region, filtered by type, status, valid and areaCode when they are sent. */
    private static List<JsonObject> sites(StubServer s, StubServer.Req r) {
        return s.list("stationSites", site -> StubServer.inRegion(str(site, "areaCode"), region(s, r))
                && StubServer.inRegion(str(site, "areaCode"), r.q("areaCode"))
                && matches(site, "type", r.q("type")) && matches(site, "status", r.q("status"))
                && matches(site, "valid", r.q("valid")));
    }

    private static boolean matches(JsonObject o, String key, String wanted) {
        return wanted.isEmpty() || str(o, key).equals(wanted);
    }

    private static JsonObject site(StubServer s, String id) {
        return s.find("stationSites", site -> str(site, "id").equals(id));
    }

    /** Tree nodes: areas of the region (level 1 province, 2 city, 3 district) and their sites (level 4). */
    private static JsonArray tree(StubServer s, StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> area : s.data().getAsJsonObject("areas").entrySet()) {
            String code = area.getKey();
            if (StubServer.inRegion(code, region(s, r))) {
                out.add(node(code, parentCode(code), area.getValue().getAsString(),
                        code.endsWith("0000") ? "1" : code.endsWith("00") ? "2" : "3"));
            }
        }
        for (JsonObject site : sites(s, r)) {
            out.add(node(str(site, "id"), str(site, "areaCode"), str(site, "name"), "4"));
        }
        return out;
    }

    private static JsonObject node(String id, String pid, String title, String level) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("pid", pid);
        n.addProperty("title", title);
        n.addProperty("level", level);
        return n;
    }

    /** A site row of the search: the site with its facility counts and today's passages. */
    private static JsonObject siteRow(StubServer s, JsonObject site) {
        JsonObject row = site.deepCopy();
        row.remove("detail");
        row.remove("attachments");
        row.addProperty("areaName", areaName(s, str(site, "areaCode")));
        List<JsonObject> facilities = s.list("stationFacilities", f -> str(f, "siteId").equals(str(site, "id")));
        long online = facilities.stream().filter(f -> f.get("online").getAsBoolean()).count();
        row.addProperty("onlineCount", online);
        row.addProperty("offlineCount", facilities.size() - online);
        row.addProperty("todayJobCount", passages(s, p -> str(p, "siteId").equals(str(site, "id"))
                && str(p, "startWashAt").startsWith(today().toString())).size());
        return row;
    }

    private static String areaName(StubServer s, String code) {
        return str(s.data().getAsJsonObject("areas"), code);
    }

    /** SiteDetailBean: {site, the type's own fields, organizationName, attachmentList}; 404 for another type's id. */
    private static JsonObject detail(StubServer s, StubServer.Req r, int type) {
        JsonObject site = site(s, r.var("id"));
        if (site == null || site.get("type").getAsInt() != type) {
            throw new StubServer.HttpError(404, "404", "场站不存在");
        }
        JsonObject bean = site.has("detail") ? site.getAsJsonObject("detail").deepCopy() : new JsonObject();
        bean.add("site", siteRow(s, site));
        bean.addProperty("organizationName", str(s.org(str(site, "orgId")), "name"));
        JsonArray attachments = new JsonArray();
        if (site.has("attachments")) {
            for (JsonElement e : site.getAsJsonArray("attachments")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("objectId", str(site, "id"));
                attachments.add(a);
            }
        }
        bean.add("attachmentList", attachments);
        return bean;
    }

    private static JsonObject passage(StubServer s, String id) {
        List<JsonObject> found = passages(s, x -> str(x, "id").equals(id));
        JsonObject p = found.isEmpty() ? null : found.get(0);
        if (p == null) {
            throw new StubServer.HttpError(404, "404", "通行记录不存在");
        }
        return p;
    }

    /** FacilityAlarmBean: the passage with its facility and the site's type. */
    private static JsonObject passageBean(StubServer s, JsonObject p) {
        JsonObject bean = p.deepCopy();
        bean.remove("media");
        JsonObject f = s.find("stationFacilities", x -> str(x, "equipmentId").equals(str(p, "equipmentId")));
        bean.addProperty("facilityId", str(f, "id"));
        bean.addProperty("facilityName", str(f, "name"));
        bean.addProperty("type", str(site(s, str(p, "siteId")), "type"));
        return bean;
    }

    /**
     * Station alarms (StationAlarmRecordBean): passages with an alarm type, at sites in the caller's region
     * and in adCode, of site type objectType and site objectId when sent, entering between startTime and endTime,
     * of appeal state appealStatus when sent (the passage's, as the appeal filter codes it; 0 未申诉 when unset).
     */
    private static List<JsonObject> alarms(StubServer s, StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : passages(s, p -> !str(p, "eventTypeId").isEmpty())) {
            JsonObject site = site(s, str(p, "siteId"));
            JsonObject type = s.find("stationAlarmTypes", t -> str(t, "id").equals(str(p, "eventTypeId")));
            String at = str(p, "startWashAt");
            if (StubServer.inRegion(str(site, "areaCode"), region(s, r))
                    && StubServer.inRegion(str(site, "areaCode"), r.q("adCode"))
                    && matches(site, "type", r.q("objectType")) && matches(site, "id", r.q("objectId"))
                    && at.compareTo(r.q("startTime")) >= 0
                    && (r.q("endTime").isEmpty() || at.compareTo(r.q("endTime")) <= 0)
                    && (r.q("appealStatus").isEmpty() || r.q("appealStatus").equals(p.has("appealStatus") ? str(p, "appealStatus") : "0"))) {
                JsonObject a = new JsonObject();
                a.addProperty("id", str(p, "id"));
                a.addProperty("objectId", str(site, "id"));
                a.addProperty("objectName", str(site, "name"));
                a.addProperty("objectCodeName", areaName(s, str(site, "areaCode")));
                a.addProperty("address", str(site, "address"));
                a.addProperty("licensePlateNo", str(p, "licenseplateNo"));
                a.addProperty("eventTypeId", str(p, "eventTypeId"));
                a.addProperty("eventTypeName", str(type, "name"));
                a.addProperty("iconPath", str(type, "iconPath"));
                a.addProperty("startTime", at);
                a.addProperty("endTime", str(p, "endWashAt"));
                out.add(a);
            }
        }
        return out;
    }

    /** PageHelper paging; size 0 (as the alarm detail's area query sends) means every row on one page. */
    private static JsonObject page(List<JsonObject> all, StubServer.Req r) {
        int size = r.qInt("size", 10);
        return size <= 0 ? StubServer.page(all, 1, all.size()) : StubServer.page(all, r.qInt("page", 1), size);
    }
}
