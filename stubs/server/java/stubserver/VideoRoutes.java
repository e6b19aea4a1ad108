// Stand-in for the video proxy (MVSP, JT/T 1078) that the device SDK stand-in logs in through: the
// proxy knows the video terminals by SIM number, from data.json's vehicles (equipmentPhoneNo) and
// data/sites.json's stationFacilities (phoneNo). The activation service hands it out as videoip,
// "127.0.0.1:<port>".
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.str;

class VideoRoutes {
    /** RESPONSE.ERRORCODE: the terminal can be reached, no video terminal has that SIM, it is offline. */
    static final int OK = 0;
    static final int NO_TERMINAL = 1;
    static final int OFFLINE = 2;

    static void register(StubServer s) {
        s.route("GET", "mvsp/login", true, r -> {
            String sim = r.q("simCardNum");
            JsonObject vehicle = s.find("vehicles", v -> !sim.isEmpty() && str(v, "equipmentPhoneNo").equals(sim));
            JsonObject facility = s.find("stationFacilities", f -> !sim.isEmpty() && str(f, "phoneNo").equals(sim));
            int code;
            if (vehicle != null && !str(vehicle, "videoChannel").isEmpty()) {
                // vehicleState 1 is offline.
                code = str(vehicle, "vehicleState").equals("1") ? OFFLINE : OK;
            } else if (facility != null && !str(facility, "videoChannel").isEmpty()) {
                code = facility.get("online").getAsBoolean() ? OK : OFFLINE;
            } else {
                code = NO_TERMINAL;
            }
            JsonObject response = new JsonObject();
            response.addProperty("ERRORCODE", code);
            JsonObject answer = new JsonObject();
            answer.add("RESPONSE", response);
            return answer;
        });
    }
}
