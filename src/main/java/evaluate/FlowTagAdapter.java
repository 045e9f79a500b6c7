/*
 * Adapts a list of strings to a flow layout. For each item it inflates the given layout resource,
 * whose root must be a TextView, and sets the item as the view's text.
 */
package evaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.briletia.lib.view.flowlayout.BaseTagAdapter;
import com.briletia.lib.view.flowlayout.FlowLayout;

import java.util.List;

public class FlowTagAdapter extends BaseTagAdapter<String> {

    public LayoutInflater inflater;
    public int layoutRes;

    public FlowTagAdapter(Context context, @LayoutRes int layoutRes, List<String> data) {
        super(data);
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        // The parent is passed so the inflated view gets its layout params, but it is not attached
        // here; the caller adds it.
        TextView tvView = (TextView) inflater.inflate(layoutRes, parent, false);
        tvView.setText(item);
        return tvView;
    }

}
