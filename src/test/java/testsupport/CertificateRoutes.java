package testsupport;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The stand-in's route of the first duty certificate, as the report and schedule route screens draw it. */
public final class CertificateRoutes {
    /** The drive the stand-in's search plans for it: straight from its start to its end. */
    private static final List<LatLng> PLANNED = Arrays.asList(new LatLng(28.1965, 113.002), new LatLng(28.2525, 112.953));

    private CertificateRoutes() {
    }

    /** Leaves the route without line points and road names, so a screen has to plan it. */
    public static void dropLinePoints(Backend backend) {
        JsonObject route = backend.server.data().getAsJsonArray("dutyCerts").get(0).getAsJsonObject().getAsJsonObject("route");
        route.addProperty("linePoints", "");
        route.addProperty("routeRoadName", "");
    }

    /** Waits for the planned drive on the map, switches the route with toggle and checks that the drive is still drawn. */
    public static void assertPlannedDriveStaysWhenToggled(AMap map, View toggle) {
        Backend.waitFor(() -> map.getPolylines().stream().anyMatch(line -> line.getPoints().equals(PLANNED)));
        Screens.click(toggle);
        assertEquals(true, map.getPolylines().stream().anyMatch(line -> line.getPoints().equals(PLANNED)));
    }
}
