/*
 * Holds one page of navigation items along with its paging data: current page, page size, total
 * count and a more-pages flag.
 */
package com.briletia.lib.data.entity;

import java.util.List;

public class NavigationEntity {
    private boolean hasMore;
    private int currPage;
    private int pageSize;
    private int totalCount;
    private List<NavigationItemEntity> list;

    public int getCurrPage() {
        return currPage;
    }

    /**
     * Returns the held list itself, or null if it was never set.
     */
    public List<NavigationItemEntity> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns hasMore as stored; it is not worked out from currPage, pageSize and totalCount.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<NavigationItemEntity> list) {
        this.list = list;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
