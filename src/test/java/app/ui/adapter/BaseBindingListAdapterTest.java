package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list shown through updateData follows a new list of another length. */
@RunWith(RobolectricTestRunner.class)
public class BaseBindingListAdapterTest {

    @Test
    public void updateDataWithAShorterListShowsItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextAdapter adapter = new TextAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);

        adapter.updateData(Arrays.asList("加油站", "充电站", "停车场", "洗车", "餐饮"));
        layOut(list);
        assertEquals(5, list.getChildCount());

        adapter.updateData(Arrays.asList("加油站", "充电站"));
        layOut(list);
        assertEquals(2, list.getChildCount());
    }

    /** The smallest adapter on the class: one TextView a row. */
    private static class TextAdapter extends BaseBindingListAdapter<String, ViewBinding> {
        TextAdapter() {
            super(new DiffUtil.ItemCallback<String>() {
                @Override
                public boolean areItemsTheSame(@NonNull String a, @NonNull String b) {
                    return a.equals(b);
                }

                @Override
                public boolean areContentsTheSame(@NonNull String a, @NonNull String b) {
                    return a.equals(b);
                }
            });
        }

        @NonNull
        @Override
        public ListBindingViewHolder<ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new ListBindingViewHolder<>(() -> row);
        }

        @Override
        public void bindItem(@NonNull ListBindingViewHolder<ViewBinding> holder, int position,
                @NonNull ViewBinding binding, @NonNull String item) {
            ((TextView) binding.getRoot()).setText(item);
        }
    }

    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
