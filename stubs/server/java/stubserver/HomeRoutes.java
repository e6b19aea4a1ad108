// Stand-in for the app's backend: the home tab's calls (vehicle summary, latest notice, vehicle
// types, published templates, certificate/application/patrol-report counts), computed from
// data.json's vehicles, orgs, notices, vehicleTypes, templates, certs, apps and patrolReports.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.str;

class HomeRoutes {
    static void register(StubServer s) {
        s.route("GET", "gpsservice/v2/vehicles/search/status", false, r -> summary(vehicles(s, r)));
        s.route("GET", "gpsservice/v2/notices/search/latest", false,
                r -> s.list("notices", n -> true).stream().min(StubServer.newestFirst("publishAt")).orElse(null));
        s.route("GET", "gpsservice/v1/vehicles/types", false, r -> s.array("vehicleTypes"));
        s.route("GET", "flowableservice/v1/cert/template/published/app", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : s.list("templates", t -> t.get("status").getAsInt() == 1
                    && (r.q("type").isEmpty() || str(t, "type").equals(r.q("type"))))) {
                JsonObject copy = t.deepCopy();
                copy.addProperty("count", todo(s, "certs", r.userId(), str(t, "id")));
                out.add(copy);
            }
            return out;
        });
        s.route("GET", "flowableservice/v1/cert/todo/amount", false, r -> amount(todo(s, "certs", r.userId(), null)));
        s.route("GET", "flowableservice/v2/apps/search/counts", false, r -> amount(todo(s, "apps", r.userId(), null)));
        s.route("GET", "gpsservice/v2/inspections/reports/search", false, r -> StubServer.page(PatrolReportRoutes.reports(s, r),
                r.qInt("page", 1), r.qInt("size", 10)));
    }

    /**
     * The vehicles in the caller's view: of org `orgid` (its subtree), in area `adcode`, and of the
     * type in the VehicleTypes cookie (0 or none = all types).
     */
    static List<JsonObject> vehicles(StubServer s, StubServer.Req r) {
        String type = r.cookie("VehicleTypes");
        String orgId = r.q("orgid").isEmpty() ? r.q("orgId") : r.q("orgid");
        return s.list("vehicles", v -> s.inOrg(str(v, "orgId"), orgId)
                && StubServer.inRegion(str(s.org(str(v, "orgId")), "adcode"), r.q("adcode"))
                && (type.isEmpty() || type.equals("0") || str(v, "vehicleType").equals(type)));
    }

    /** HomeSummaryBean. vehicleState: 0 abnormal, 1 offline, 2 moving, 3 stopped; online = not offline. */
    static JsonObject summary(List<JsonObject> vehicles) {
        int[] states = new int[4];
        int operate = 0;
        int operateOnline = 0;
        Set<String> orgs = new HashSet<>();
        for (JsonObject v : vehicles) {
            int state = v.get("vehicleState").getAsInt();
            states[state]++;
            orgs.add(str(v, "orgId"));
            if (str(v, "serviceStatus").equals("1")) {
                operate++;
                operateOnline += state == 1 ? 0 : 1;
            }
        }
        int sum = vehicles.size();
        JsonObject bean = new JsonObject();
        bean.addProperty("sumCount", sum);
        bean.addProperty("ycCount", states[0]);
        bean.addProperty("lxCount", states[1]);
        bean.addProperty("xsCount", states[2]);
        bean.addProperty("tcCount", states[3]);
        bean.addProperty("qyCount", orgs.size());
        bean.addProperty("zxl", sum == 0 ? 0 : Math.round((sum - states[1]) * 1000.0 / sum) / 10.0);
        bean.addProperty("operateCount", operate);
        bean.addProperty("operateOnlineCount", operateOnline);
        return bean;
    }

    /** Pending records (status 0) of a list whose next approvers hold the user, optionally of one template. */
    static int todo(StubServer s, String name, String userId, String templateId) {
        return s.list(name, c -> c.get("status").getAsInt() == 0 && StubServer.contains(c, "nextApproverIds", userId)
                && (templateId == null || str(c, "templateId").equals(templateId))).size();
    }

    private static JsonObject amount(int n) {
        JsonObject bean = new JsonObject();
        bean.addProperty("result", String.valueOf(n));
        return bean;
    }
}
