// Stand-in for the app's backend: activation service (scanCode), login config, login, token refresh,
// user menus, password change and push-device registration, answered from data.json's
// activationCodes, config, users, orgs, areas and menuSets.
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.str;

class AuthRoutes {
    static void register(StubServer s) {
        // Activation: an activation code names the city; the API base is this server.
        s.route("GET", "opsservice/v1/app/scanCode", true, r -> {
            JsonObject code = s.find("activationCodes", c -> str(c, "code").equals(r.q("code")));
            if (code == null) {
                throw new StubServer.HttpError(409, "1", "激活码无效");
            }
            String host = "http://127.0.0.1:" + s.port();
            JsonObject bean = new JsonObject();
            bean.addProperty("appip", host + "/api/");
            bean.addProperty("picip", host + "/upload_files/");
            // The video proxy (VideoRoutes) is this server too; the app wants it as host:port.
            bean.addProperty("videoip", "127.0.0.1:" + s.port());
            bean.add("cityid", code.get("cityid"));
            bean.addProperty("cityname", str(code, "cityname"));
            bean.addProperty("pname", str(code, "pname"));
            return bean;
        });
        // No AES "config" is sent: AESUtil holds placeholder keys, and the app then uses the plain fields.
        s.route("GET", "authservice/v1/config", true, r -> s.data().getAsJsonObject("config"));
        s.route("POST", "authservice/login", true, r -> {
            JsonObject body = r.json();
            JsonObject user = checkPassword(s, r, str(body, "username"), str(body, "password"), "用户名或密码错误");
            if (user.has("firstLogin") && user.get("firstLogin").getAsBoolean()) {
                throw new StubServer.HttpError(409, "10", "首次登录请修改密码");
            }
            return loginBean(s, user, s.newSession(user));
        });
        s.route("GET", "authservice/v1/token/refresh/{refreshToken}", true, r -> {
            String userId = s.useRefreshToken(r.var("refreshToken"));
            JsonObject user = userId == null ? null : user(s, userId);
            if (user == null) {
                // 409 (not 401): the app's refresh callers then fall back to logging in with the stored account.
                throw new StubServer.HttpError(409, "11", "登录信息已失效");
            }
            return loginBean(s, user, s.newSession(user));
        });
        s.route("GET", "authservice/v1/user/{userId}", false, r -> {
            JsonObject user = user(s, r.var("userId"));
            if (user == null) {
                throw new StubServer.HttpError(409, "1", "用户不存在");
            }
            return loginBean(s, user, null);
        });
        // Open: a first-login account changes its password before it has a token.
        s.route("POST", "authservice/v1/user/pwd", true, r -> {
            JsonObject body = r.json();
            JsonObject user = checkPassword(s, r, str(body, "userName"), str(body, "password"), "原密码错误");
            String newPassword = s.password(r, str(body, "newPassword"));
            if (newPassword == null || newPassword.isEmpty()) {
                throw new StubServer.HttpError(409, "2", "新密码不能为空");
            }
            user.addProperty("password", newPassword);
            user.addProperty("firstLogin", false);
            s.endSessions(str(user, "id"));
            return null;
        });
        s.route("POST", "authservice/v2/users/devices", false, r -> {
            JsonObject body = r.json();
            String userId = str(body, "userId");
            s.array("devices").remove(device(s, userId));
            JsonObject device = new JsonObject();
            device.addProperty("id", "dev-" + userId);
            device.addProperty("userId", userId);
            device.addProperty("deviceId", str(body, "deviceId"));
            s.array("devices").add(device);
            return device;
        });
        s.route("PUT", "authservice/v2/users/devices/action/reset", false, r -> {
            JsonObject device = device(s, str(r.json(), "userId"));
            return s.array("devices").remove(device) ? "1" : "0";
        });
    }

    private static JsonObject user(StubServer s, String id) {
        return s.find("users", u -> str(u, "id").equals(id));
    }

    private static JsonObject device(StubServer s, String userId) {
        return s.find("devices", d -> str(d, "userId").equals(userId));
    }

    /** The user whose (RSA-encrypted) password matches, else a 409 with the given message. */
    private static JsonObject checkPassword(StubServer s, StubServer.Req r, String name, String sent, String message) {
        JsonObject user = s.find("users", u -> str(u, "username").equals(name));
        if (user == null || !str(user, "password").equals(s.password(r, sent))) {
            throw new StubServer.HttpError(409, "1", message);
        }
        return user;
    }

    /**
     * LoginBean: id, name (the account name: the app stores it as the user name it logs in with),
     * org, company (the nearest company org, orgType 10-12), area codes of the org, menus, tokens.
     */
    private static JsonObject loginBean(StubServer s, JsonObject user, String[] session) {
        JsonObject org = s.org(str(user, "orgId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("id", str(user, "id"));
        bean.addProperty("name", str(user, "username"));
        bean.addProperty("orgId", str(org, "id"));
        bean.addProperty("orgType", str(org, "orgType"));
        JsonObject company = org;
        while (company != null && !str(company, "orgType").matches("1[012]")) {
            company = s.org(str(company, "parentId"));
        }
        bean.addProperty("companyId", str(company, "id"));
        bean.addProperty("companyName", str(company, "name"));
        if (session != null) {
            bean.addProperty("token", session[0]);
            bean.addProperty("refreshToken", session[1]);
        }
        String ad = str(org, "adcode");
        JsonObject areas = s.data().getAsJsonObject("areas");
        JsonObject dto = new JsonObject();
        String[] levels = {"province", "city", "district"};
        String[] codes = {ad.substring(0, 2) + "0000", ad.substring(0, 4) + "00", ad};
        for (int i = 0; i < 3 && (i == 0 || !codes[i].equals(codes[i - 1])); i++) {
            dto.addProperty(levels[i] + "AdCode", codes[i]);
            dto.addProperty(levels[i] + "AdName", str(areas, codes[i]));
        }
        bean.add("globalAdCodeDTO", dto);
        bean.add("menus", s.data().getAsJsonObject("menuSets").get(str(user, "menuSet")));
        return bean;
    }
}
