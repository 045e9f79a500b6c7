package ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that looks at its RecyclerView's layout manager to give headers and footers the full span.
 */
public interface SpanAdapter {

    boolean hasLayoutManager();

    RecyclerView.LayoutManager getLayoutManager();
}
