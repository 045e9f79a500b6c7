package tmap.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import app.animation2.OffsetAnimation;
import com.briletia.driver.map.bean.T3LatLng;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapContext;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import map.overlay.Marker2;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Both Tencent wrappers (tmap.marker and map.overlay) report the flatness, visibility and
 * info-window setting the SDK marker holds, and move the marker by an offset animation's screen pixels.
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

    @Test
    public void offsetMovesTheMarkerByItsPixels() {
        assertOffsetMovesByPixels(TencentMarker::new);
        assertOffsetMovesByPixels(map.overlay.TencentMarker::new);
    }

    /** On this map a screen point's x is the longitude and its y the latitude. */
    private static void assertOffsetMovesByPixels(BiFunction<TencentMap, Marker, Marker2> wrapper) {
        LatLng[] target = new LatLng[1];
        TencentMapContext context = proxy(TencentMapContext.class, (name, arg) -> {
            if (name.equals("createTranslateAnimation")) target[0] = (LatLng) arg;
            return null;
        });
        Projection projection = proxy(Projection.class, (name, arg) -> name.equals("toScreenLocation")
                ? new Point((int) ((LatLng) arg).longitude, (int) ((LatLng) arg).latitude)
                : new LatLng(((Point) arg).y, ((Point) arg).x));
        Marker2 marker = wrapper.apply(proxy(TencentMap.class, (name, arg) -> name.equals("getMapContext") ? context
                : name.equals("getProjection") ? projection : null), standIn(Marker.class, null));
        marker.setPosition(new T3LatLng(30, 120));

        marker.setAnimation(new OffsetAnimation(new Point(5, -10)));
        assertEquals(new LatLng(20, 125), target[0]);
    }

    private static <T> T proxy(Class<T> type, BiFunction<String, Object, Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answer.apply(method.getName(), args == null ? null : args[0])));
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
