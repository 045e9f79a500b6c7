/*
 * List-style contract for changing and querying a holder's items, by position or by value, one at
 * a time or in bulk.
 */
package ui.recycler;

import java.util.List;

public interface ListOperations<DATA> {

    void add(int position, DATA data);

    void add(DATA data);

    void remove(int position);

    void remove(DATA data);

    void set(int position, DATA data);

    void set(DATA oldData, DATA newData);

    void addAll(List<DATA> data);

    boolean contains(DATA data);

    void clear();

    void replaceAll(List<DATA> newData);

    void insertAll(int position,List<DATA> data);

    void setAll(List<DATA> newData);

    void removeAll(List<DATA> dataList);

    void retainAll(List<DATA> dataList);

    boolean containsAll(List<DATA> dataList);

}
