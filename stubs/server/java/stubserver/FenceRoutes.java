// Stand-in for the app's backend: electric fences of construction sites (type "1") and earth sites
// (type "2"): the paged fence search, and saving/updating a site with its fence ("lng,lat;..."),
// from data/fences.json's fenceSites. A user sees the sites in his organisation's region.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static stubserver.StubServer.str;

class FenceRoutes {
    static void register(StubServer s) {
        // type 1|2|"" (all); status 1 drawn, 0 not drawn, 2 or "" all; name: part of the name.
        s.route("GET", "siteservice/v1/sites/search/fences", false, r -> {
            String status = r.q("status");
            List<JsonObject> list = s.list("fenceSites", f -> visible(s, r, f)
                    && (r.q("type").isEmpty() || str(f, "type").equals(r.q("type")))
                    && (!status.equals("0") && !status.equals("1") || status.equals(drawn(f) ? "1" : "0"))
                    && str(f, "name").contains(r.q("name")));
            list.sort(StubServer.newestFirst("createdAt"));
            list.replaceAll(FenceRoutes::bean);
            return StubServer.page(list, r.qInt("page", 1), r.qInt("size", 10));
        });
        s.route("POST", "siteservice/v1/constructionsites", false, r -> save(s, r, "1", true));
        s.route("PUT", "siteservice/v1/constructionsites", false, r -> save(s, r, "1", false));
        s.route("POST", "siteservice/v1/earthsites", false, r -> save(s, r, "2", true));
        s.route("PUT", "siteservice/v1/earthsites", false, r -> save(s, r, "2", false));
    }

    /** Creates (add) or updates (by body id) a site of the type with the body's name and coord. */
    private static JsonObject save(StubServer s, StubServer.Req r, String type, boolean add) {
        String what = type.equals("1") ? "工地" : "土场";
        JsonObject body = r.json();
        String name = str(body, "name").trim();
        JsonObject site = add ? new JsonObject()
                : s.find("fenceSites", f -> str(f, "type").equals(type) && str(f, "id").equals(str(body, "id"))
                && visible(s, r, f));
        if (site == null) {
            throw new StubServer.HttpError(409, "1", what + "不存在");
        }
        if (name.isEmpty()) {
            throw new StubServer.HttpError(409, "2", what + "名称不能为空");
        }
        if (s.find("fenceSites", f -> str(f, "type").equals(type) && str(f, "name").equals(name) && f != site) != null) {
            throw new StubServer.HttpError(409, "3", what + "名称已存在");
        }
        String coord = body.has("coord") ? checkCoord(str(body, "coord")) : str(site, "coord");
        if (add) {
            site.addProperty("id", "fs-" + (s.array("fenceSites").size() + 1));
            site.addProperty("type", type);
            site.addProperty("adcode", str(s.org(str(r.user, "orgId")), "adcode"));
            site.addProperty("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            s.array("fenceSites").add(site);
        }
        site.addProperty("name", name);
        site.addProperty("coord", coord);
        return bean(site);
    }

    /** The fence as sent: "" (none) or at least three "lng,lat" points joined by ';'. */
    private static String checkCoord(String coord) {
        int n = 0;
        for (String p : coord.split(";")) {
            if (!p.isEmpty() && !p.matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?")) {
                throw new StubServer.HttpError(409, "4", "围栏坐标格式错误");
            }
            n += p.isEmpty() ? 0 : 1;
        }
        if (n > 0 && n < 3) {
            throw new StubServer.HttpError(409, "5", "围栏至少需要三个点");
        }
        return n == 0 ? "" : coord;
    }

    private static boolean drawn(JsonObject f) {
        return !str(f, "coord").isEmpty();
    }

    /** Whether the site lies in the region of the caller's organisation. */
    private static boolean visible(StubServer s, StubServer.Req r, JsonObject f) {
        return StubServer.inRegion(str(f, "adcode"), str(s.org(str(r.user, "orgId")), "adcode"));
    }

    /** FenceListBean: the site with isFence 1 when its fence is drawn. */
    private static JsonObject bean(JsonObject f) {
        JsonObject bean = f.deepCopy();
        bean.addProperty("isFence", drawn(f) ? 1 : 0);
        return bean;
    }
}
