package com.tencent.navix.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavRouteExplain;
import com.tencent.navix.publish.R;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drive layer's route-explain card, whose detail button asks for the explain's marker on the map. */
@RunWith(RobolectricTestRunner.class)
public class NavRouteRouteExplainViewTest {

    @Test
    public void theDetailOfAnExplainShownBeforeTheMapIsGivenAddsNoMarker() {
        NavRouteRouteExplainView view = new NavRouteRouteExplainView(RuntimeEnvironment.getApplication());
        // As the drive layer's callback does: the detail asks for the marker.
        view.setActionCallback(explainInfo -> view.showExplainMarker());
        NavRouteExplain jam = new NavRouteExplain(0, 10, 1, true, 2, "Jam ahead",
                Collections.singletonList(new LatLng(39.908, 116.397)), "Avoided a jam", null);
        view.showRouteExplain(new NavDriveRoute(null, "r1", 1000, 120, 0, 0, null, null, null, null, null, null,
                Collections.singletonList(jam), 0, null, null, null, 0, null, null, null, null, 0, null, null));
        assertEquals(View.VISIBLE, view.getVisibility());

        view.findViewById(R.id.navix_ui_route_explain_go_detail).performClick();

        assertNull(view.marker);
    }
}
