// Stand-in for the app's backend: vehicle transport evaluation (biz_evaluation). The records the bundled page
// (assets/build/index.html #/record, #/review, #/recordDetail) lists and shows, the monthly results it ranks
// (#/result) and each record's operation log the native log screen reads; computed from data/evaluation.json's
// evaluations and evaluationLogs with data.json's orgs and vehicles. A caller sees the records of the orgs
// under his own.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.str;

class EvaluationRoutes {
    /** Statuses whose points count: 2 verified (核实通过) and 6 appeal rejected (申诉驳回). */
    private static final List<String> COUNTED = List.of("2", "6");

    static void register(StubServer s) {
        // Records, newest first: status (1 待核实, 2 核实通过, 3 核实驳回, 4 申诉中, 5 申诉通过, 6 申诉驳回) and a
        // keyword in org, site or item when sent; paged.
        s.route("GET", "gpsservice/v2/evaluations/search", false, r -> {
            String keyword = r.q("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : visible(s, r)) {
                JsonObject row = record(s, e);
                if ((r.q("status").isEmpty() || r.q("status").equals(str(e, "status")))
                        && (str(row, "orgName") + str(row, "siteName") + str(row, "item")).contains(keyword)) {
                    found.add(row);
                }
            }
            found.sort(StubServer.newestFirst("createdAt"));
            return StubServer.page(found, r.qInt("pageNum", 1), r.qInt("pageSize", 10));
        });
        s.route("GET", "gpsservice/v2/evaluations/{id}", false, r -> record(s, one(s, r, r.var("id"))));
        // Per org and month (month "yyyy-MM" when sent): {orgId, orgName, month, recordCount, deduction, score =
        // 100 - deduction}, the points of counted records only; latest month first, then best score.
        s.route("GET", "gpsservice/v2/evaluations/results/search", false, r -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject e : visible(s, r)) {
                String month = str(e, "createdAt").substring(0, 7);
                if (!r.q("month").isEmpty() && !r.q("month").equals(month)) {
                    continue;
                }
                JsonObject row = rows.computeIfAbsent(str(e, "orgId") + month, k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("orgId", str(e, "orgId"));
                    n.addProperty("orgName", str(s.org(str(e, "orgId")), "name"));
                    n.addProperty("month", month);
                    n.addProperty("recordCount", 0);
                    n.addProperty("deduction", 0.0);
                    return n;
                });
                row.addProperty("recordCount", row.get("recordCount").getAsInt() + 1);
                if (COUNTED.contains(str(e, "status"))) {
                    row.addProperty("deduction", row.get("deduction").getAsDouble() + e.get("score").getAsDouble());
                }
            }
            JsonArray out = new JsonArray();
            rows.values().stream().peek(o -> o.addProperty("score", 100 - o.get("deduction").getAsDouble()))
                    .sorted(Comparator.comparing((JsonObject o) -> str(o, "month")).reversed()
                            .thenComparing(o -> -o.get("score").getAsDouble()))
                    .forEach(out::add);
            return out;
        });
        // The record's operation log, oldest first.
        s.route("GET", "gpsservice/v2/evaluations/logs/search", false, r -> {
            String id = str(one(s, r, r.q("id")), "id");
            List<JsonObject> logs = s.list("evaluationLogs", l -> str(l, "evaluationId").equals(id));
            logs.sort(Comparator.comparing(l -> str(l, "createdAt")));
            return logs;
        });
    }

    private static List<JsonObject> visible(StubServer s, StubServer.Req r) {
        return s.list("evaluations", e -> s.inOrg(str(e, "orgId"), str(r.user, "orgId")));
    }

    private static JsonObject one(StubServer s, StubServer.Req r, String id) {
        for (JsonObject e : visible(s, r)) {
            if (str(e, "id").equals(id)) {
                return e;
            }
        }
        throw new StubServer.HttpError(409, "1", "考核记录不存在");
    }

    /** The record with its org's name and its vehicle's plate. */
    private static JsonObject record(StubServer s, JsonObject e) {
        JsonObject row = e.deepCopy();
        row.addProperty("orgName", str(s.org(str(e, "orgId")), "name"));
        row.addProperty("licenseplateNo", str(s.find("vehicles", v -> str(v, "id").equals(str(e, "vehicleId"))),
                "licenseplateNo"));
        return row;
    }
}
