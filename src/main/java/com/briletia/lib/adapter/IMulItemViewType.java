package com.briletia.lib.adapter;

/**
 * 多种条目布局：按位置与数据决定 viewType，再由 viewType 取布局
 */
public interface IMulItemViewType<T> {
    int getViewTypeCount();

    int getItemViewType(int position, T t);

    int getLayoutId(int viewType);
}
