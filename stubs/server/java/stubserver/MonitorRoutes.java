// Stand-in for the app's backend: live monitoring (district/company/vehicle trees, vehicle lists by
// state), vehicles around a point, vehicle types, trips and track points. Vehicles with their live
// state (latitude/longitude WGS-84, heading, speed, gpsTime, ...), orgs and areas come from
// data.json, route certificates from data/vehicles.json's vehicleRouteCerts, GPS tracks from
// data/monitor.json's vehicleTracks, whose daysAgo becomes a date when the server starts. The live
// state of listed vehicles and the certificate count are VehicleRoutes' calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.str;

class MonitorRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A gap longer than this between two points ends a trip. */
    static final int TRIP_GAP_MINUTES = 10;

    static void register(StubServer s) {
        for (JsonObject track : s.list("vehicleTracks", t -> true)) {
            String day = LocalDate.now().minusDays(track.get("daysAgo").getAsLong()).toString();
            for (JsonElement e : track.getAsJsonArray("points")) {
                JsonArray p = e.getAsJsonArray();
                JsonObject point = new JsonObject();
                point.addProperty("vehicleId", str(track, "vehicleId"));
                point.addProperty("gpsTime", day + " " + p.get(0).getAsString());
                point.add("location", latLng(p.get(1).getAsDouble(), p.get(2).getAsDouble()));
                point.add("speed", p.get(3));
                point.add("heading", p.get(4));
                s.array("locations").add(point);
            }
        }

        s.route("GET", "gpsservice/v1/LocationMonitoring/VehicleTree", false, r -> tree(s, r));
        s.route("GET", "gpsservice/v1/LocationMonitoring/VehicleTreeOrganization", false, r -> {
            List<String> companies = csv(r.q("companyIDList"));
            return vehicleBeans(s, scope(s, r, r.q("vehiclestate"), v -> companies.isEmpty()
                    || companies.stream().anyMatch(c -> s.inOrg(str(v, "orgId"), c))));
        });
        s.route("GET", "gpsservice/v1/LocationMonitoring/org/vehicles", false,
                r -> vehicleBeans(s, scope(s, r, r.q("vehicleState"), v -> true)));
        s.route("GET", "gpsservice/v1/baseVehicle/range", false, r -> range(s, r));
        s.route("GET", "gpsservice/v1/basetypes/search", false, r -> {
            JsonElement group = "VehicleTypeID".equals(r.q("groupId")) ? s.array("vehicleTypes")
                    : s.data().getAsJsonObject("baseTypes").get(r.q("groupId"));
            return group == null ? new JsonArray() : group;
        });
        s.route("GET", "gpsservice/v1/locationsection/search/vid/history", false, r -> trips(track(s, r)));
        s.route("GET", "gpsservice/v1/location/search/segmentation", false, r -> {
            JsonObject page = StubServer.page(track(s, r), r.qInt("page", 1), r.qInt("size", 1000));
            JsonObject out = new JsonObject();
            out.add("content", page.get("list"));
            out.add("totalElements", page.get("total"));
            out.add("totalPages", page.get("pages"));
            return out;
        });
    }

    /**
     * The caller's vehicles (its org's subtree, in area `adcode`, of the home screen's vehicle type)
     * in the given state ("" = any) that pass the filter, by plate.
     */
    static List<JsonObject> scope(StubServer s, StubServer.Req r, String state, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : HomeRoutes.vehicles(s, r)) {
            if (s.inOrg(str(v, "orgId"), str(r.user, "orgId")) && (state.isEmpty() || str(v, "vehicleState").equals(state))
                    && filter.test(v)) {
                out.add(v);
            }
        }
        out.sort(Comparator.comparing(v -> str(v, "licenseplateNo")));
        return out;
    }

    /**
     * DistrictVehicleBean rows: districts (level 0, id = area code), companies (level 1, pid = their
     * district) and vehicles (level 2, pid = their company), each kind unless showCode /
     * showCompany / showVehicle is "0". Vehicles match licenseplateNo (part of the plate),
     * vehiclestate and orgname (part of the company name); with a plate or state given, only the
     * companies holding such vehicles are listed, and a district only when it holds a listed company.
     */
    static JsonArray tree(StubServer s, StubServer.Req r) {
        String plate = r.q("licenseplateNo");
        String orgName = r.q("orgname");
        List<JsonObject> vehicles = scope(s, r, r.q("vehiclestate"), v -> str(v, "licenseplateNo").contains(plate)
                && str(company(s, v), "name").contains(orgName));
        List<JsonObject> companies = s.list("orgs", o -> str(o, "orgType").matches("1[012]")
                && s.inOrg(str(o, "id"), str(r.user, "orgId")) && s.inOrg(str(o, "id"), r.q("orgid"))
                && StubServer.inRegion(str(o, "adcode"), r.q("adcode")) && str(o, "name").contains(orgName)
                && (plate.isEmpty() && r.q("vehiclestate").isEmpty() || vehicles.stream().anyMatch(v -> company(s, v) == o)));
        JsonArray out = new JsonArray();
        List<String> districts = new ArrayList<>();
        companies.forEach(c -> {
            if (!districts.contains(str(c, "adcode"))) {
                districts.add(str(c, "adcode"));
            }
        });
        if (!"0".equals(r.q("showCode"))) {
            for (String code : districts) {
                JsonObject row = row(code, code.substring(0, 4) + "00", str(s.data().getAsJsonObject("areas"), code), 0);
                row.addProperty("vehCount", vehicles.stream().filter(v -> str(company(s, v), "adcode").equals(code)).count());
                out.add(row);
            }
        }
        for (JsonObject c : companies) {
            if (!"0".equals(r.q("showCompany"))) {
                JsonObject row = row(str(c, "id"), str(c, "adcode"), str(c, "name"), 1);
                row.addProperty("vehCount", vehicles.stream().filter(v -> company(s, v) == c).count());
                row.addProperty("companyType", str(c, "orgType"));
                out.add(row);
            }
            if (!"0".equals(r.q("showVehicle"))) {
                for (JsonObject v : vehicles) {
                    if (company(s, v) == c) {
                        out.add(vehicleRow(s, v, c));
                    }
                }
            }
        }
        return out;
    }

    private static JsonObject row(String id, String pid, String name, int level) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("pid", pid);
        row.addProperty("name", name);
        row.addProperty("level", level);
        return row;
    }

    private static JsonObject vehicleRow(StubServer s, JsonObject v, JsonObject company) {
        JsonObject row = row(str(v, "id"), str(company, "id"), str(v, "licenseplateNo"), 2);
        row.addProperty("vehicleState", str(v, "vehicleState"));
        row.addProperty("oName", str(company, "name"));
        row.addProperty("vehicleTypeId", str(v, "vehicleType"));
        row.addProperty("vehicleTypeName", typeName(s, v));
        row.addProperty("mileage", v.get("mileageToday").getAsDouble());
        row.addProperty("phone", str(v, "equipmentPhoneNo"));
        row.addProperty("vName", str(v, "videoChannelName"));
        row.addProperty("vId", str(v, "videoChannel"));
        row.add("location", latLng(v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble()));
        copy(v, row, "isExistVideo", "equipmentId", "gpsTime", "speed", "heading");
        return row;
    }

    /** VehicleBean rows (the monitoring lists). */
    private static JsonArray vehicleBeans(StubServer s, List<JsonObject> vehicles) {
        JsonArray out = new JsonArray();
        for (JsonObject v : vehicles) {
            JsonObject company = company(s, v);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", str(v, "id"));
            bean.addProperty("vehicleId", str(v, "id"));
            bean.addProperty("name", str(v, "licenseplateNo"));
            bean.add("vehicleState", v.get("vehicleState"));
            bean.addProperty("level", 2);
            bean.addProperty("companyId", str(company, "id"));
            bean.addProperty("companyName", str(company, "name"));
            bean.addProperty("adcode", str(company, "adcode"));
            bean.addProperty("adcodeName", str(s.data().getAsJsonObject("areas"), str(company, "adcode")));
            bean.addProperty("vehicleTypeId", str(v, "vehicleType"));
            bean.addProperty("vehicleTypeName", typeName(s, v));
            bean.addProperty("phoneNo", str(v, "equipmentPhoneNo"));
            copy(v, bean, "isExistVideo", "gpsTime", "connectionTypeName", "color", "equipmentId");
            out.add(bean);
        }
        return out;
    }

    /**
     * VehicleRange rows: the caller's vehicles within `range` km of the point lng/lat (GCJ-02, the
     * map's frame; vehicle positions are moved from WGS-84 into it first), of `status` ("" = any)
     * and of one of the types in `vehicleType` (csv, "" = any), nearest first, distance in km.
     */
    static JsonArray range(StubServer s, StubServer.Req r) {
        double lat;
        double lng;
        double km;
        try {
            lat = Double.parseDouble(r.q("lat"));
            lng = Double.parseDouble(r.q("lng"));
            km = Double.parseDouble(r.q("range"));
        } catch (NumberFormatException e) {
            throw new StubServer.HttpError(409, "1", "查询位置或范围无效");
        }
        List<String> types = csv(r.q("vehicleType"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : scope(s, r, r.q("status"), v -> types.isEmpty() || types.contains(str(v, "vehicleType")))) {
            double[] gcj = wgsToGcj(v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble());
            double d = distanceKm(lat, lng, gcj[0], gcj[1]);
            if (d <= km) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", str(v, "id"));
                bean.addProperty("vehicleId", str(v, "id"));
                bean.addProperty("licenseplateNo", str(v, "licenseplateNo"));
                bean.addProperty("companyName", str(company(s, v), "name"));
                bean.add("status", v.get("vehicleState"));
                bean.addProperty("isCert", certified(s, str(v, "id")) ? 1 : 0);
                bean.addProperty("isExistVideo", str(v, "isExistVideo"));
                bean.addProperty("distance", Math.round(d * 100) / 100.0);
                bean.addProperty("lastCommunicateTimeStamp", millis(str(v, "gpsTime")));
                bean.addProperty("phoneNo", str(v, "equipmentPhoneNo"));
                bean.add("location", latLng(v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble()));
                copy(v, bean, "equipmentId", "videoChannel", "videoChannelName", "heading", "speed", "mileageToday");
                found.add(bean);
            }
        }
        found.sort(Comparator.comparingDouble(b -> b.get("distance").getAsDouble()));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** Whether the vehicle holds a route certificate valid now (what VehicleRoutes' count counts). */
    static boolean certified(StubServer s, String vehicleId) {
        String now = LocalDateTime.now().format(TIME);
        return s.find("vehicleRouteCerts", c -> StubServer.contains(c, "vehicleIds", vehicleId)
                && str(c, "startTime").compareTo(now) <= 0 && str(c, "endTime").compareTo(now) >= 0) != null;
    }

    /**
     * The track points of the caller's vehicle `vehicleId` from startTime to endTime (both
     * "yyyy-MM-dd HH:mm:ss", inclusive), oldest first.
     */
    static List<JsonObject> track(StubServer s, StubServer.Req r) {
        if (s.find("vehicles", v -> str(v, "id").equals(r.q("vehicleId")) && s.inOrg(str(v, "orgId"), str(r.user, "orgId"))) == null) {
            throw new StubServer.HttpError(409, "1", "车辆不存在");
        }
        String from = r.q("startTime");
        String to = r.q("endTime");
        if (!from.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d") || !to.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")
                || from.compareTo(to) > 0) {
            throw new StubServer.HttpError(409, "1", "查询时间段无效");
        }
        List<JsonObject> points = s.list("locations", p -> str(p, "vehicleId").equals(r.q("vehicleId"))
                && str(p, "gpsTime").compareTo(from) >= 0 && str(p, "gpsTime").compareTo(to) <= 0);
        points.sort(Comparator.comparing(p -> str(p, "gpsTime")));
        return points;
    }

    /**
     * VehiclePathBean rows: the points cut into trips wherever two points lie more than
     * TRIP_GAP_MINUTES apart; a trip needs two points. Mileage is the length of its line in km.
     */
    static JsonArray trips(List<JsonObject> points) {
        JsonArray out = new JsonArray();
        int start = 0;
        for (int i = 1; i <= points.size(); i++) {
            if (i == points.size() || millis(str(points.get(i), "gpsTime")) - millis(str(points.get(i - 1), "gpsTime"))
                    > TRIP_GAP_MINUTES * 60000L) {
                if (i - start > 1) {
                    double km = 0;
                    for (int j = start + 1; j < i; j++) {
                        double[] a = location(points.get(j - 1));
                        double[] b = location(points.get(j));
                        km += distanceKm(a[0], a[1], b[0], b[1]);
                    }
                    JsonObject trip = new JsonObject();
                    trip.addProperty("vehicleId", str(points.get(start), "vehicleId"));
                    trip.addProperty("startTime", str(points.get(start), "gpsTime"));
                    trip.addProperty("endTime", str(points.get(i - 1), "gpsTime"));
                    trip.addProperty("mileage", Math.round(km * 100) / 100.0);
                    out.add(trip);
                }
                start = i;
            }
        }
        return out;
    }

    // ---- helpers

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    /** The vehicle's company: its org or the nearest org above it of type 10-12. */
    private static JsonObject company(StubServer s, JsonObject v) {
        JsonObject o = s.org(str(v, "orgId"));
        while (o != null && !str(o, "orgType").matches("1[012]")) {
            o = s.org(str(o, "parentId"));
        }
        return o;
    }

    private static String typeName(StubServer s, JsonObject v) {
        return str(s.find("vehicleTypes", t -> str(t, "code").equals(str(v, "vehicleType"))), "name");
    }

    private static List<String> csv(String value) {
        return value.isEmpty() ? new ArrayList<>() : Arrays.asList(value.split(","));
    }

    private static JsonArray latLng(double lat, double lng) {
        JsonArray a = new JsonArray();
        a.add(lat);
        a.add(lng);
        return a;
    }

    /** [lat, lng] of a track point. */
    private static double[] location(JsonObject point) {
        JsonArray at = point.getAsJsonArray("location");
        return new double[]{at.get(0).getAsDouble(), at.get(1).getAsDouble()};
    }

    private static long millis(String time) {
        return time.isEmpty() ? 0 : LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** WGS-84 to GCJ-02, the published offset formula (Krasovsky ellipsoid). */
    static double[] wgsToGcj(double lat, double lng) {
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double rad = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(rad) * Math.sin(rad);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(rad) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }
}
