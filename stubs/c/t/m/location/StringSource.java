package c.t.m.location;

import java.util.List;

/**
 * Stand-in for the Tencent location SDK internal string-list type (used here as
 * c.t.m.location.StringSource), which no published artifact serves. Written from its users
 * StringListView and LazyStringList: a list whose elements read as Strings.
 */
public interface StringSource extends List<Object> {
}
