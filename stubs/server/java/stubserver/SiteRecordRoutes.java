// Stand-in for the app's backend: site records (construction sites, type 1, and earth sites, type 2) as the
// site record screens file them: the record list the list page shows, a record's detail, adding and updating
// a record, and the form's pickers (form configuration and base types, jurisdictions, companies by type, the
// organisation tree), from data/siterecords.json and data.json's areas and orgs. A user sees the records of
// his organisation's region. The detail, add and update endpoints are shared with the station and fence
// parts: requests that are not about a record (an id that is no record's, a body without "site") pass on.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.str;

class SiteRecordRoutes {
    private static final String[] PATHS = {"constructionsites", "earthsites"};
    private static final String[] STATUS_NAMES = {"", "待审核", "已通过", "已驳回"};

    static void register(StubServer s) {
        // type 1|2; name: part of the name; status: 1 to review, 2 passed, 3 rejected, "" all.
        s.route("GET", "siteservice/v2/sites/search/records", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : s.list("siteRecords", x -> visible(s, r, x)
                    && String.valueOf(x.get("recordType").getAsInt()).equals(r.q("type"))
                    && str(x.getAsJsonObject("site"), "name").contains(r.q("name"))
                    && (r.q("status").isEmpty() || r.q("status").equals(str(x.getAsJsonObject("site"), "status"))))) {
                out.add(row(rec));
            }
            out.sort(StubServer.newestFirst("createdAt"));
            return StubServer.page(out, r.qInt("page", 1), r.qInt("size", 10));
        });
        for (int i = 0; i < PATHS.length; i++) {
            int type = i + 1;
            s.routeFirst("GET", "siteservice/v1/" + PATHS[i] + "/{id}", false, r -> {
                JsonObject rec = record(s, r.var("id"), type);
                if (rec == null) {
                    throw new StubServer.Pass();
                }
                if (!visible(s, r, rec)) {
                    throw new StubServer.HttpError(404, "404", "记录不存在");
                }
                return named(s, rec);
            });
            s.routeFirst("POST", "siteservice/v1/" + PATHS[i], false, r -> save(s, r, type, true));
            s.routeFirst("PUT", "siteservice/v1/" + PATHS[i], false, r -> save(s, r, type, false));
        }

        // groupIds: group ids joined by ','; each group's base types, under its id.
        s.route("GET", "siteservice/v1/basetypes/search/batch", false, r -> {
            JsonObject groups = s.data().getAsJsonObject("siteRecordBaseTypes");
            JsonObject out = new JsonObject();
            for (String group : r.q("groupIds").split(",")) {
                JsonArray list = new JsonArray();
                if (groups.has(group)) {
                    for (JsonElement e : groups.getAsJsonArray(group)) {
                        JsonObject t = e.getAsJsonObject().deepCopy();
                        t.addProperty("groupId", group);
                        list.add(t);
                    }
                }
                out.add(group, list);
            }
            return out;
        });
        // The areas of the organisation's region as a tree, its own area the root.
        s.route("GET", "gisservice/v2/jurisdictions/search/site", false, r -> {
            String orgId = r.q("orgId").isEmpty() ? str(r.user, "orgId") : r.q("orgId");
            String code = str(s.org(orgId), "adcode");
            JsonArray out = new JsonArray();
            if (s.data().getAsJsonObject("areas").has(code)) {
                out.add(area(s, code, "0"));
            }
            return out;
        });
        // typeCode: company type codes joined by ','; the companies of any of them.
        s.route("GET", "gpsservice/v1/companies/search/type", false, r -> {
            List<String> codes = Arrays.asList(r.q("typeCode").split(","));
            JsonArray out = new JsonArray();
            for (JsonObject c : s.list("siteRecordCompanies", c -> {
                for (JsonElement t : c.getAsJsonArray("typeCodes")) {
                    if (codes.contains(t.getAsString())) {
                        return true;
                    }
                }
                return false;
            })) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(c, "id"));
                row.addProperty("name", str(c, "name"));
                out.add(row);
            }
            return out;
        });
        // The organisation id (the caller's by default) and what lies under it; departmentList=1 adds the
        // departments and leaves the companies out.
        s.route("GET", "authservice/v2/organizations/tree", false, r -> {
            String id = r.q("id").isEmpty() ? str(r.user, "orgId") : r.q("id");
            JsonArray out = new JsonArray();
            if (s.org(id) != null) {
                out.add(orgNode(s, id, r.q("departmentList").equals("1")));
            }
            return out;
        });
    }

    /** Adds (add) or updates (by body id) a record of the type from a body holding its "site". */
    private static JsonObject save(StubServer s, StubServer.Req r, int type, boolean add) {
        JsonObject body = r.json();
        if (!body.has("site") || !body.get("site").isJsonObject()) {
            throw new StubServer.Pass();
        }
        String what = type == 1 ? "工地" : "土场";
        JsonObject rec = add ? null : record(s, str(body, "id"), type);
        if (!add && (rec == null || !visible(s, r, rec))) {
            throw new StubServer.HttpError(404, "404", "记录不存在");
        }
        JsonObject site = body.getAsJsonObject("site");
        String name = str(site, "name").trim();
        String areaCode = str(site, "areaCode");
        String from = str(site, "effectiveFrom").replace(" 00:00:00", "");
        String end = str(site, "effectiveEnd").replace(" 00:00:00", "");
        if (name.isEmpty()) {
            throw new StubServer.HttpError(409, "1", what + "名称不能为空");
        }
        if (!s.data().getAsJsonObject("areas").has(areaCode)
                || !StubServer.inRegion(areaCode, str(s.org(str(r.user, "orgId")), "adcode"))) {
            throw new StubServer.HttpError(409, "2", "管辖区不在本单位辖区内");
        }
        if (!from.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}") || from.compareTo(end) > 0) {
            throw new StubServer.HttpError(409, "3", "有效期不正确");
        }
        JsonObject same = s.find("siteRecords", x -> x.get("recordType").getAsInt() == type
                && str(x.getAsJsonObject("site"), "name").equals(name));
        if (same != null && same != rec) {
            throw new StubServer.HttpError(409, "4", what + "名称已存在");
        }
        for (String p : str(site, "coord").split(";")) {
            if (!p.isEmpty() && !p.matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?")) {
                throw new StubServer.HttpError(409, "5", "围栏坐标格式错误");
            }
        }
        JsonObject saved = body.deepCopy();
        if (add) {
            saved.addProperty("id", "sr-" + (s.array("siteRecords").size() + 1));
            saved.addProperty("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            if (str(site, "createdUserId").isEmpty()) {
                saved.getAsJsonObject("site").addProperty("createdUserId", str(r.user, "id"));
            }
        } else {
            saved.addProperty("createdAt", str(rec, "createdAt"));
        }
        saved.addProperty("recordType", type);
        JsonObject savedSite = saved.getAsJsonObject("site");
        savedSite.addProperty("name", name);
        savedSite.addProperty("effectiveFrom", from);
        savedSite.addProperty("effectiveEnd", end);
        // What is sent for review (1) or passed (2) stays; anything else (a re-declared rejection) goes to review.
        int status = savedSite.has("status") ? savedSite.get("status").getAsInt() : 0;
        savedSite.addProperty("status", status == 1 || status == 2 ? status : 1);
        for (String list : new String[]{"organizationList", "siteOrganizationList", "siteCompanyList", "attachmentList"}) {
            if (saved.has(list) && saved.get(list).isJsonArray()) {
                for (JsonElement e : saved.getAsJsonArray(list)) {
                    e.getAsJsonObject().addProperty(list.equals("attachmentList") ? "objectId" : "siteId", str(saved, "id"));
                }
            }
        }
        if (add) {
            s.array("siteRecords").add(saved);
        } else {
            JsonArray all = s.array("siteRecords");
            all.set(indexOf(all, rec), saved);
        }
        return named(s, saved);
    }

    private static int indexOf(JsonArray all, JsonObject rec) {
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) == rec) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject record(StubServer s, String id, int type) {
        return s.find("siteRecords", x -> str(x, "id").equals(id) && x.get("recordType").getAsInt() == type);
    }

    private static boolean visible(StubServer s, StubServer.Req r, JsonObject rec) {
        return StubServer.inRegion(str(rec.getAsJsonObject("site"), "areaCode"), str(s.org(str(r.user, "orgId")), "adcode"));
    }

    /** A row of the list page: the site's name, place, validity and review status. */
    private static JsonObject row(JsonObject rec) {
        JsonObject site = rec.getAsJsonObject("site");
        JsonObject row = new JsonObject();
        row.addProperty("id", str(rec, "id"));
        for (String key : new String[]{"name", "address", "effectiveFrom", "effectiveEnd", "principal"}) {
            row.addProperty(key, str(site, key));
        }
        int status = site.get("status").getAsInt();
        row.addProperty("status", status);
        row.addProperty("statusName", status < STATUS_NAMES.length ? STATUS_NAMES[status] : "");
        row.addProperty("createdAt", str(rec, "createdAt"));
        return row;
    }

    /** The record with the names of its codes filled in, as the detail, add and update answers send it. */
    private static JsonObject named(StubServer s, JsonObject rec) {
        JsonObject bean = rec.deepCopy();
        bean.remove("recordType");
        bean.remove("createdAt");
        JsonObject site = bean.getAsJsonObject("site");
        site.addProperty("id", str(bean, "id"));
        site.addProperty("areaName", str(s.data().getAsJsonObject("areas"), str(site, "areaCode")));
        site.addProperty("starName", baseName(s, "StarType", str(site, "star")));
        if (rec.get("recordType").getAsInt() == 1) {
            bean.addProperty("constructSiteTypeName", baseName(s, "ConstructSiteType", str(bean, "constructSiteType")));
            bean.addProperty("cargoName", baseName(s, "CargoType", str(bean, "cargoId")));
            bean.addProperty("projectName", baseName(s, "ProjectType", str(bean, "projectId")));
            bean.addProperty("buildCompanyName", companyName(s, str(bean, "buildCompany")));
            bean.addProperty("operationCompanyName", companyName(s, str(bean, "operationCompany")));
            bean.addProperty("estimationCompanyName", companyName(s, str(bean, "estimationCompany")));
        } else {
            bean.addProperty("disposalTypeName", baseName(s, "DisposalType", str(bean, "disposalType")));
            bean.addProperty("typeName", baseName(s, "DisposalSiteType", str(bean, "type")));
            bean.addProperty("orgName", orgName(s, str(bean, "orgId")));
        }
        return bean;
    }

    private static String baseName(StubServer s, String group, String code) {
        for (JsonElement e : s.data().getAsJsonObject("siteRecordBaseTypes").getAsJsonArray(group)) {
            if (str(e.getAsJsonObject(), "code").equals(code)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static String companyName(StubServer s, String id) {
        return str(s.find("siteRecordCompanies", c -> str(c, "id").equals(id)), "name");
    }

    private static String orgName(StubServer s, String id) {
        JsonObject org = s.org(id);
        return org != null ? str(org, "name") : str(s.find("siteRecordDepartments", d -> str(d, "id").equals(id)), "name");
    }

    /** JurisdictionsBean of an area and the areas under it (the next level of its code). */
    private static JsonObject area(StubServer s, String code, String pid) {
        JsonObject node = new JsonObject();
        node.addProperty("key", code);
        node.addProperty("title", str(s.data().getAsJsonObject("areas"), code));
        node.addProperty("pid", pid);
        JsonArray children = new JsonArray();
        String prefix = code.replaceAll("(00)+$", "");
        for (Map.Entry<String, JsonElement> e : s.data().getAsJsonObject("areas").entrySet()) {
            String child = e.getKey();
            if (!child.equals(code) && child.startsWith(prefix)
                    && child.replaceAll("(00)+$", "").length() == prefix.length() + 2) {
                children.add(area(s, child, code));
            }
        }
        node.addProperty("count", children.size());
        node.add("children", children);
        return node;
    }

    /** JurisdictionsBean of an organisation (or department) and what lies under it. */
    private static JsonObject orgNode(StubServer s, String id, boolean departments) {
        JsonObject node = new JsonObject();
        node.addProperty("key", id);
        node.addProperty("title", orgName(s, id));
        JsonObject org = s.org(id);
        node.addProperty("pid", org != null ? str(org, "parentId") : str(s.find("siteRecordDepartments",
                d -> str(d, "id").equals(id)), "parentId"));
        JsonArray children = new JsonArray();
        for (JsonObject o : s.list("orgs", o -> str(o, "parentId").equals(id)
                && !(departments && str(o, "orgType").equals("10")))) {
            children.add(orgNode(s, str(o, "id"), departments));
        }
        if (departments) {
            for (JsonObject d : s.list("siteRecordDepartments", d -> str(d, "parentId").equals(id))) {
                children.add(orgNode(s, str(d, "id"), true));
            }
        }
        node.addProperty("count", children.size());
        node.add("children", children);
        return node;
    }
}
