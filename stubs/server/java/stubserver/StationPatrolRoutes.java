// Stand-in for the app's backend: station patrol (sites near a point with their certificates, site
// search, fences around a point, vehicle positions, site contacts, site and vehicle certificates, stop and
// resume work). Sites are SiteRoutes' stationSites (sites.json), vehicles and orgs data.json's, the
// certificates CredentialRoutes' certs (a site's: those whose construction or earth site it is; a vehicle's:
// those that declare it; valid when approved and not disabled); data/stationpatrol.json holds each site's
// work status (stationWork: 1 not started, 2 working, 3 stopped; 2 when not listed), extra contacts and the
// stop/resume records (siteControls). The plate search and the violation event types
// are PatrolReportRoutes' calls, vehicles around a point MonitorRoutes'.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.str;

class StationPatrolRoutes {
    private static final String[] WORK_NAMES = {"", "未开工", "施工中", "已停工"};

    static void register(StubServer s) {
        // Sites near me: {existCert, expired, latitude, longitude, page, size, type}, all strings.
        s.route("POST", "siteservice/v2/sites/search/certs", false, r -> {
            JsonObject f = r.json();
            double lat = number(str(f, "latitude"));
            double lng = number(str(f, "longitude"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject site : sites(s, r, str(f, "type"))) {
                JsonObject row = listRow(s, site, lat, lng);
                if (matches(str(f, "existCert"), str(row, "existCert")) && matches(str(f, "expired"), str(row, "expired"))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
            return StubServer.page(rows, (int) number(str(f, "page")), (int) number(str(f, "size")));
        });
        s.route("GET", "siteservice/v2/sites/search/counts", false, r -> {
            JsonObject out = new JsonObject();
            out.addProperty("constructValidConuts", sites(s, r, "1").size());
            out.addProperty("earthValidConuts", sites(s, r, "2").size());
            return out;
        });
        s.route("GET", "flowableservice/v2/certs/search/sites/counts", false, r -> {
            JsonObject out = new JsonObject();
            out.addProperty("certConstructConuts", sites(s, r, "1").stream().filter(x -> !certs(s, x).isEmpty()).count());
            out.addProperty("certEarthConuts", sites(s, r, "2").stream().filter(x -> !certs(s, x).isEmpty()).count());
            return out;
        });

        // Site search by name: query type, page, size; body {name, status, valid, ...}.
        s.route("POST", "siteservice/v1/sites/search", false, r -> {
            JsonObject f = r.json();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject site : sites(s, r, r.q("type"))) {
                if (str(site, "name").contains(str(f, "name")) && matches(str(f, "status"), str(site, "status"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(site, "id"));
                    row.addProperty("name", str(site, "name"));
                    row.addProperty("type", str(site, "type"));
                    rows.add(row);
                }
            }
            return StubServer.page(rows, r.qInt("page", 1), r.qInt("size", 10));
        });
        // Latest positions (WGS-84) of a vehicle ({vehicleId, status}; "" = any).
        s.route("POST", "gpsservice/v2/vehicles/search", false, r -> {
            JsonObject f = r.json();
            JsonArray out = new JsonArray();
            for (JsonObject v : s.list("vehicles", v -> s.inOrg(str(v, "orgId"), str(r.user, "orgId"))
                    && matches(str(f, "vehicleId"), str(v, "id")) && matches(str(f, "status"), str(v, "vehicleState")))) {
                JsonObject p = new JsonObject();
                p.addProperty("id", str(v, "id"));
                p.addProperty("licenseplateNo", str(v, "licenseplateNo"));
                p.addProperty("orgId", str(v, "orgId"));
                p.addProperty("orgName", str(s.org(str(v, "orgId")), "name"));
                for (String key : new String[]{"latitude", "longitude", "heading", "speed", "gpsTime", "equipmentId",
                        "vehicleState", "mileageToday"}) {
                    if (v.has(key)) {
                        p.add(key, v.get(key));
                    }
                }
                out.add(p);
            }
            return out;
        });

        // Fences of sites of the given types within distance metres of a point: GeoJSON polygons.
        s.route("POST", "gisservice/v1/geometry/search/site", false, r -> {
            JsonObject f = r.json();
            Set<String> types = new LinkedHashSet<>();
            if (f.has("type")) {
                f.getAsJsonArray("type").forEach(t -> types.add(t.getAsString()));
            }
            double lat = f.has("latitude") ? f.get("latitude").getAsDouble() : 0;
            double lng = f.has("longitude") ? f.get("longitude").getAsDouble() : 0;
            double metres = f.has("distance") ? f.get("distance").getAsDouble() : 0;
            JsonArray out = new JsonArray();
            for (JsonObject site : s.list("stationSites", x -> types.contains(str(x, "type"))
                    && matches(str(f, "valid"), str(x, "valid")) && str(x, "coord").contains(";"))) {
                if (MonitorRoutes.distanceKm(lat, lng, site.get("latitude").getAsDouble(),
                        site.get("longitude").getAsDouble()) * 1000 <= metres) {
                    JsonObject g = new JsonObject();
                    g.addProperty("id", "g-" + str(site, "id"));
                    g.addProperty("objectId", str(site, "id"));
                    g.addProperty("name", str(site, "name"));
                    g.addProperty("type", str(site, "type"));
                    g.addProperty("geoJson", geoJson(str(site, "coord")));
                    out.add(g);
                }
            }
            return out;
        });

        // Contacts of a site: its principal, then the listed ones.
        s.route("GET", "siteservice/v2/sites/search/principal", false, r -> {
            JsonObject site = site(s, r.q("siteId"));
            JsonArray out = new JsonArray();
            if (!str(site, "principal").isEmpty()) {
                JsonObject c = new JsonObject();
                c.addProperty("name", str(site, "principal"));
                c.addProperty("phoneNo", str(site, "principalPhoneNo"));
                c.addProperty("type", str(site, "type"));
                c.addProperty("companyName", str(s.org(str(site, "orgId")), "name"));
                out.add(c);
            }
            for (JsonObject c : s.list("stationContacts", c -> str(c, "siteId").equals(str(site, "id")))) {
                JsonObject copy = c.deepCopy();
                copy.remove("siteId");
                out.add(copy);
            }
            return out;
        });

        // Certificates of a site (siteId, type) or of a vehicle (vehicleId): the valid ones.
        s.route("GET", "flowableservice/v2/certs/search/sites", false, r -> {
            JsonObject site = site(s, r.q("siteId"));
            JsonObject out = certBean(s, certs(s, site));
            out.addProperty("siteName", str(site, "name"));
            out.addProperty("expired", work(s, site));
            return out;
        });
        s.route("GET", "flowableservice/v2/certs/search/vehicles/app", false, r -> certBean(s,
                s.list("certs", c -> valid(c) && vehicles(c).contains(r.q("vehicleId")))));

        // Stop (controlType 1) or resume (2) work at a site, and the latest record of a type.
        s.route("POST", "siteservice/v2/sites/controls", false, r -> control(s, r));
        s.route("GET", "siteservice/v2/sites/controls/search/history", false, r -> {
            JsonObject last = null;
            for (JsonObject c : s.list("siteControls", c -> str(c, "siteId").equals(r.q("siteId"))
                    && str(c, "controlType").equals(r.q("controlType")))) {
                last = c;
            }
            if (last == null) {
                throw new StubServer.HttpError(409, "1", "没有停工记录");
            }
            return last;
        });
    }

    /** Valid (valid 0) sites of a type in the caller's region. */
    private static List<JsonObject> sites(StubServer s, StubServer.Req r, String type) {
        String region = str(s.org(str(r.user, "orgId")), "adcode");
        return s.list("stationSites", x -> str(x, "type").equals(type) && str(x, "valid").equals("0")
                && StubServer.inRegion(str(x, "areaCode"), region));
    }

    private static JsonObject site(StubServer s, String id) {
        JsonObject site = s.find("stationSites", x -> str(x, "id").equals(id));
        if (site == null) {
            throw new StubServer.HttpError(409, "1", "站点不存在");
        }
        return site;
    }

    /** The site's work status: 1 not started, 2 working, 3 stopped. */
    private static int work(StubServer s, JsonObject site) {
        JsonObject work = s.data().getAsJsonObject("stationWork");
        return work.has(str(site, "id")) ? work.get(str(site, "id")).getAsInt() : 2;
    }

    private static boolean valid(JsonObject cert) {
        return CredentialRoutes.status(cert) == CredentialRoutes.APPROVED && cert.get("valid").getAsInt() == 1;
    }

    private static List<JsonObject> certs(StubServer s, JsonObject site) {
        return s.list("certs", c -> valid(c)
                && (str(site, "id").equals(str(CredentialRoutes.component(c, "declareConstructionSite"), "textValue"))
                || str(site, "id").equals(str(CredentialRoutes.component(c, "declareEarthSite"), "textValue"))));
    }

    /** The ids of the vehicles a certificate declares. */
    private static List<String> vehicles(JsonObject cert) {
        List<String> ids = new ArrayList<>();
        if (cert.has("declareList")) {
            cert.getAsJsonArray("declareList").forEach(g -> g.getAsJsonObject().getAsJsonArray("vehicleList")
                    .forEach(v -> ids.add(str(v.getAsJsonObject(), "id"))));
        }
        return ids;
    }

    /** StationListBean: the site with its certificate counts, work status and distance (m) from the point. */
    private static JsonObject listRow(StubServer s, JsonObject site, double lat, double lng) {
        List<JsonObject> certs = certs(s, site);
        Set<String> companies = new LinkedHashSet<>();
        Set<String> vehicles = new LinkedHashSet<>();
        for (JsonObject c : certs) {
            companies.add(str(CredentialRoutes.component(c, "declareCompany"), "textValueName"));
            vehicles.addAll(vehicles(c));
        }
        int work = work(s, site);
        JsonObject row = new JsonObject();
        row.addProperty("id", str(site, "id"));
        row.addProperty("name", str(site, "name"));
        row.addProperty("certCount", certs.size());
        row.addProperty("existCert", certs.isEmpty() ? "0" : "1");
        row.addProperty("expired", String.valueOf(work));
        row.addProperty("expiredName", WORK_NAMES[work]);
        row.addProperty("companyCount", companies.size());
        row.addProperty("vehicleCount", vehicles.size());
        row.addProperty("distance", Math.round(MonitorRoutes.distanceKm(lat, lng,
                site.get("latitude").getAsDouble(), site.get("longitude").getAsDouble()) * 1000));
        return row;
    }

    /**
     * StationCertBean: {validCertCounts, siteCertDTO: [{id, templateName, certStatus, previewList}]}; the preview
     * is the number, the sites and the route (code drawRoute: value its roads, text its points "lng,lat;...").
     */
    private static JsonObject certBean(StubServer s, List<JsonObject> certs) {
        JsonArray list = new JsonArray();
        for (JsonObject c : certs) {
            JsonObject dto = new JsonObject();
            dto.addProperty("id", str(c, "id"));
            dto.addProperty("templateName", str(CredentialRoutes.template(s, str(c, "templateId")), "name"));
            dto.addProperty("certStatus", "有效");
            JsonArray preview = new JsonArray();
            preview.add(preview("certNo", "证件编号", str(c, "certNo"), str(c, "certNo")));
            for (String code : new String[]{"declareConstructionSite", "declareEarthSite"}) {
                JsonObject v = CredentialRoutes.component(c, code);
                preview.add(preview(code, str(v, "compName"), str(v, "textValueName"), str(v, "textValueName")));
            }
            if (c.has("routePlan") && c.get("routePlan").isJsonObject()) {
                JsonObject route = c.getAsJsonObject("routePlan");
                preview.add(preview("drawRoute", "运输线路", str(route, "routeRoadName"), str(route, "linePoints")));
            }
            dto.add("previewList", preview);
            list.add(dto);
        }
        JsonObject out = new JsonObject();
        out.addProperty("validCertCounts", certs.size());
        out.add("siteCertDTO", list);
        return out;
    }

    private static JsonObject preview(String code, String name, String value, String text) {
        JsonObject p = new JsonObject();
        p.addProperty("code", code);
        p.addProperty("name", name);
        p.addProperty("value", value);
        p.addProperty("text", text);
        return p;
    }

    /** "lng,lat;lng,lat;..." as a closed GeoJSON polygon. */
    private static String geoJson(String coord) {
        JsonArray ring = new JsonArray();
        for (String point : coord.split(";")) {
            String[] p = point.split(",");
            JsonArray xy = new JsonArray();
            xy.add(Double.parseDouble(p[0]));
            xy.add(Double.parseDouble(p[1]));
            ring.add(xy);
        }
        if (!ring.get(0).equals(ring.get(ring.size() - 1))) {
            ring.add(ring.get(0).deepCopy());
        }
        JsonArray rings = new JsonArray();
        rings.add(ring);
        JsonObject polygon = new JsonObject();
        polygon.addProperty("type", "Polygon");
        polygon.add("coordinates", rings);
        return polygon.toString();
    }

    /**
     * Stores a stop or resume record and sets the site's work status (stopped 3, resumed 2). A stop needs
     * an event, a time and a reason, and the site must not be stopped; a resume needs a reason and a
     * stopped site.
     */
    private static JsonObject control(StubServer s, StubServer.Req r) {
        JsonObject c = r.json();
        JsonObject site = site(s, str(c, "siteId"));
        String type = str(c, "controlType");
        int work = work(s, site);
        if (str(c, "reason").isEmpty()) {
            throw new StubServer.HttpError(409, "1", "请填写理由");
        }
        if (type.equals("1")) {
            if (str(c, "evaluationEventId").isEmpty() || str(c, "violatedAt").isEmpty()) {
                throw new StubServer.HttpError(409, "1", "请选择违规事件和违规时间");
            }
            if (work == 3) {
                throw new StubServer.HttpError(409, "1", "该站点已停工");
            }
        } else if (type.equals("2")) {
            if (work != 3) {
                throw new StubServer.HttpError(409, "1", "该站点未停工");
            }
        } else {
            throw new StubServer.HttpError(409, "1", "管控类型无效");
        }
        c.addProperty("id", "ctl-" + (s.array("siteControls").size() + 1));
        if (str(c, "createdAt").isEmpty()) {
            c.addProperty("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        if (str(c, "createdUserId").isEmpty()) {
            c.addProperty("createdUserId", str(r.user, "id"));
        }
        s.array("siteControls").add(c);
        s.data().getAsJsonObject("stationWork").addProperty(str(site, "id"), type.equals("1") ? 3 : 2);
        return c;
    }

    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
