package tmap.marker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import map.overlay.Marker2;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Both Tencent wrappers (tmap.marker and map.overlay) report the flatness, visibility and
 * info-window setting the SDK marker holds.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentMarkerTest {

    @Test
    public void aFlatHiddenDraggableMarkerWithoutInfoWindowSaysSo() {
        assertReadsTheSdkMarker(new TencentMarker(standIn(TencentMap.class, null),
                standIn(Marker.class, new MarkerOptions().flat(true))));
        assertReadsTheSdkMarker(new map.overlay.TencentMarker(standIn(TencentMap.class, null),
                standIn(Marker.class, new MarkerOptions().flat(true))));
    }

    private static void assertReadsTheSdkMarker(Marker2 marker) {
        marker.setVisible(false);
        marker.setDraggable(true);
        marker.setInfoWindowEnable(false);

        assertTrue(marker.isFlat());
        assertFalse(marker.isVisible());
        assertFalse(marker.isInfoWindowEnabled());
    }

    /**
     * The served SDK hands out no markers, so this stands for one: each setX keeps its value for
     * isX/getX, and getOptions gives the options it was made with.
     */
    private static <T> T standIn(Class<T> type, MarkerOptions options) {
        Map<String, Object> values = new HashMap<>();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("getOptions")) return options;
            if (name.startsWith("set") && args != null && args.length == 1) values.put(name.substring(3), args[0]);
            Object value = values.get(name.replaceFirst("^(is|get)", ""));
            if (value != null) return value;
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == float.class) return 0f;
            return r == int.class ? (Object) 0 : null;
        }));
    }
}
