// Stand-in for the app's backend: the trip-count report the bundled page (assets/build/index.html) reads:
// trips counted by origin site or by vehicle, and the trips themselves, from data/countreport.json's
// countTrips (dated in days from today) joined with stationSites, vehicles and orgs. A caller sees the
// trips that leave sites in his org's region.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.str;

class CountReportRoutes {
    static void register(StubServer s) {
        // Trips between startTime and endTime (days, "yyyy-MM-dd"), newest first.
        s.route("GET", "countservice/v1/trips/search", false, r -> {
            List<JsonObject> trips = trips(s, r);
            trips.sort(StubServer.newestFirst("startTime"));
            return trips;
        });
        // groupBy site: per origin site {id, name, tripCount, vehicleCount, mileage}; groupBy vehicle: per
        // vehicle {id, name (plate), companyName, tripCount, mileage}; most trips first.
        s.route("GET", "countservice/v1/trips/count", false, r -> {
            boolean bySite = r.q("groupBy").equals("site");
            if (!bySite && !r.q("groupBy").equals("vehicle")) {
                throw new StubServer.HttpError(409, "3", "groupBy只能是site或vehicle");
            }
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            Map<String, HashSet<String>> vehicles = new LinkedHashMap<>();
            for (JsonObject t : trips(s, r)) {
                String id = str(t, bySite ? "siteId" : "vehicleId");
                JsonObject row = rows.computeIfAbsent(id, k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("id", k);
                    n.addProperty("name", str(t, bySite ? "siteName" : "licenseplateNo"));
                    if (!bySite) {
                        n.addProperty("companyName", str(t, "companyName"));
                    }
                    n.addProperty("tripCount", 0);
                    n.addProperty("mileage", 0.0);
                    return n;
                });
                row.addProperty("tripCount", row.get("tripCount").getAsInt() + 1);
                row.addProperty("mileage", Math.round((row.get("mileage").getAsDouble()
                        + t.get("mileage").getAsDouble()) * 10) / 10.0);
                vehicles.computeIfAbsent(id, k -> new HashSet<>()).add(str(t, "vehicleId"));
                if (bySite) {
                    row.addProperty("vehicleCount", vehicles.get(id).size());
                }
            }
            JsonArray out = new JsonArray();
            rows.values().stream().sorted(Comparator.comparing((JsonObject o) -> -o.get("tripCount").getAsInt())
                    .thenComparing(o -> str(o, "name"))).forEach(out::add);
            return out;
        });
    }

    /**
     * Trips leaving sites of the caller's region, starting between the days startTime and endTime
     * (both included), of siteId, vehicleId and sites whose name holds siteName when these are sent.
     */
    private static List<JsonObject> trips(StubServer s, StubServer.Req r) {
        LocalDate from = day(r, "startTime");
        LocalDate to = day(r, "endTime");
        if (from.isAfter(to)) {
            throw new StubServer.HttpError(409, "2", "开始日期不能晚于结束日期");
        }
        String region = str(s.org(str(r.user, "orgId")), "adcode");
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.list("countTrips", t -> true)) {
            LocalDate date = today.plusDays(t.get("day").getAsInt());
            JsonObject site = site(s, str(t, "siteId"));
            JsonObject vehicle = s.find("vehicles", v -> str(v, "id").equals(str(t, "vehicleId")));
            if (date.isBefore(from) || date.isAfter(to) || !StubServer.inRegion(str(site, "areaCode"), region)
                    || !str(site, "name").contains(r.q("siteName"))
                    || !r.q("siteId").isEmpty() && !r.q("siteId").equals(str(t, "siteId"))
                    || !r.q("vehicleId").isEmpty() && !r.q("vehicleId").equals(str(t, "vehicleId"))) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("id", str(t, "id"));
            bean.addProperty("vehicleId", str(t, "vehicleId"));
            bean.addProperty("licenseplateNo", str(vehicle, "licenseplateNo"));
            bean.addProperty("companyName", str(s.org(str(vehicle, "orgId")), "name"));
            bean.addProperty("siteId", str(site, "id"));
            bean.addProperty("siteName", str(site, "name"));
            bean.addProperty("targetSiteName", str(site(s, str(t, "targetSiteId")), "name"));
            bean.addProperty("startTime", date + " " + str(t, "start"));
            bean.addProperty("endTime", date + " " + str(t, "end"));
            bean.add("mileage", t.get("mileage"));
            out.add(bean);
        }
        return out;
    }

    private static JsonObject site(StubServer s, String id) {
        return s.find("stationSites", x -> str(x, "id").equals(id));
    }

    /** A query parameter holding a day, "yyyy-MM-dd"; 409 when it is missing or not a day. */
    private static LocalDate day(StubServer.Req r, String name) {
        try {
            return LocalDate.parse(r.q(name));
        } catch (DateTimeParseException e) {
            throw new StubServer.HttpError(409, "1", name + "应为yyyy-MM-dd的日期");
        }
    }
}
