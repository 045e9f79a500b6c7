/*
 * Declares a string list that also exposes raw elements, lazy additions and read-only views.
 */
package c.t.m.location;

import java.util.List;

public interface StringListView extends StringSource {
  void addLazy(LazyString value);

  Object getRaw(int index);

  List<?> asUnmodifiableList();

  StringListView asReadOnly();
}
