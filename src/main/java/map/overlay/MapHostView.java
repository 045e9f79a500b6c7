package map.overlay;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.mapfactory.MapFactoryRegistry;

/**
 * The map's host view in a layout (the home page's ViewStub cruise_map_view inflates it): it holds
 * the map view of the engine the app is set to, and is the MapView3 that the map scenes drive.
 */
public class MapHostView extends FrameLayout implements MapView3 {

    private final MapView3 map;

    public MapHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = MapFactoryRegistry.INSTANCE.createMapView(context, null, null);
        addView(map.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public T3Map getMap() {
        return map.getMap();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        map.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        map.onStart();
    }

    @Override
    public void onRestart() {
        map.onRestart();
    }

    @Override
    public void onResume() {
        map.onResume();
    }

    @Override
    public void onPause() {
        map.onPause();
    }

    @Override
    public void onStop() {
        map.onStop();
    }

    @Override
    public void onDestroy() {
        map.onDestroy();
    }
}
