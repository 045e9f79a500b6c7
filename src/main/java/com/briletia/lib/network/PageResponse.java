/*
 * Public-field holder for one page of a list result plus its paging flags; the static helpers read
 * a response without callers checking its fields.
 */
package com.briletia.lib.network;

import java.util.ArrayList;
import java.util.List;

public class PageResponse<T> {

    public int pageSize;
    public int currPage;
    public boolean hasMore;
    public int totalCount;
    public List<T> list;
    /**
     * 按月查询的列表：全部记录是否已查完
     */
    public boolean isEnd;
    /**
     * 按月查询的列表：查询月份（yyyyMM），下一页从这个月份继续
     */
    public String queryMonth;

    public PageResponse() {
    }

    public static <T> List<T> getPageData(PageResponse<T> response) {
        // Returns a new empty list when the response or its list is null, so callers can loop
        // without a null check.
        return response != null && response.list != null ? response.list : new ArrayList<>();
    }

    public static <T> boolean isLastPage(PageResponse<T> response) {
        // True exactly when hasMore is false; the response must not be null.
        return response.hasMore ? false : true;
    }

}
