// Stand-in for the app's backend: the message centre (paged list, mark read, delete, read all) and
// the base-type groups (MessageType ...), from data.json's messages and baseTypes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.str;

class MessageRoutes {
    static void register(StubServer s) {
        s.route("GET", "flowableservice/v2/message/notices/search", false, r -> {
            List<JsonObject> list = s.list("messages", m -> str(m, "userId").equals(r.userId())
                    && (r.q("messageType").isEmpty() || str(m, "messageType").equals(r.q("messageType"))));
            list.sort(StubServer.newestFirst("createdAt"));
            return StubServer.page(list, r.qInt("page", 1), r.qInt("size", 15));
        });
        s.route("POST", "flowableservice/v2/message/notices/batch/handle", false, r -> {
            List<JsonObject> hit = own(s, r);
            hit.forEach(m -> m.addProperty("status", "1"));
            return count(hit.size());
        });
        s.route("POST", "flowableservice/v2/message/notices/batch/strike", false, r -> {
            List<JsonObject> hit = own(s, r);
            hit.forEach(s.array("messages")::remove);
            return count(hit.size());
        });
        s.route("GET", "flowableservice/v2/message/notices/batch/handle/all", false, r -> {
            List<JsonObject> hit = s.list("messages", m -> str(m, "userId").equals(r.userId())
                    && str(m, "status").equals("0"));
            hit.forEach(m -> m.addProperty("status", "1"));
            return count(hit.size());
        });
        s.route("GET", "gpsservice/v1/basetypes/search/batch", false, r -> {
            JsonObject groups = s.data().getAsJsonObject("baseTypes");
            JsonObject out = new JsonObject();
            for (String id : r.q("groupIds").split(",")) {
                JsonElement group = groups.get(id.trim());
                out.add(id.trim(), group == null ? new JsonArray() : group);
            }
            return out;
        });
    }

    /** The caller's messages named by the body's "ids". */
    private static List<JsonObject> own(StubServer s, StubServer.Req r) {
        Set<String> ids = new HashSet<>();
        JsonElement sent = r.json().get("ids");
        if (sent != null && sent.isJsonArray()) {
            sent.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        }
        return s.list("messages", m -> ids.contains(str(m, "id")) && str(m, "userId").equals(str(r.user, "id")));
    }

    private static JsonObject count(int n) {
        JsonObject out = new JsonObject();
        out.addProperty("count", n);
        return out;
    }
}
