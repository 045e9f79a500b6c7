package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletia.adriver.widget.PoiSearchView;
import com.briletia.lib.data.entity.PoiTypeEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list shown through updateData follows a new list of another length. */
@RunWith(RobolectricTestRunner.class)
public class BaseBindingAdapterTest {

    @Test
    public void updateDataWithAShorterListShowsItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        PoiSearchView.PoiTypeAdapter adapter = new PoiSearchView.PoiTypeAdapter();
        grid.setAdapter(adapter);
        activity.setContentView(grid);

        adapter.updateData(Arrays.asList(type("加油站", 1), type("充电站", 2), type("停车场", 3),
                type("洗车", 4), type("餐饮", 5)));
        layOut(grid);
        assertEquals(5, grid.getChildCount());

        adapter.updateData(Arrays.asList(type("加油站", 1), type("充电站", 2)));
        layOut(grid);
        assertEquals(2, grid.getChildCount());
    }

    private static PoiTypeEntity type(String name, int navType) {
        return new PoiTypeEntity(name, navType, 1, null, null);
    }

    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
