package ui.recycler;

import android.view.View;

/**
 * An adapter whose list is framed by header views before the data rows and footer views after.
 */
public interface HeaderFooterAdapter {

    boolean isHeader(int position);

    boolean isFooter(int position);

    void addHeaderView(View headerView);

    boolean removeHeaderView(View headerView);

    int getHeaderCount();

    void addFooterView(View footerView);

    boolean removeFooterView(View footerView);

    int getFooterCount();
}
