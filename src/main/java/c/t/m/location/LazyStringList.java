/*
 * Keeps a list of strings whose elements may be stored as String, LazyString or UTF-8 bytes, and
 * decodes them on read. getString converts an element and may write the String back into its slot,
 * so later reads skip decoding. Mutators call ensureMutable before touching items and bump
 * modCount. A shared empty instance is made immutable at class load and exposed as READ_ONLY.
 */
package c.t.m.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public class LazyStringList extends BaseStringList implements StringListView, RandomAccess {
  private static final LazyStringList INSTANCE = new LazyStringList();
  private final List<Object> items;

  static {
    // INSTANCE is created before this block runs, and READ_ONLY is assigned after it, so READ_ONLY
    // always refers to the immutable list.
    INSTANCE.makeImmutable();
  }

  public static final StringListView READ_ONLY = INSTANCE;

  public LazyStringList() {
    this(10);
  }

  public LazyStringList(int initialCapacity) {
    this(new ArrayList<Object>(initialCapacity));
  }

  private LazyStringList(ArrayList<Object> list) {
    items = list;
  }

  public LazyStringList(StringListView from) {
    items = new ArrayList<Object>(from.size());
    // Copies the source's raw elements through addAll, so lazy or byte values stay undecoded.
    addAll(from);
  }

  @Override
  public Object get(int index) {
    return getString(index);
  }

  public String getString(int index) {
    // Reading can replace the stored element with its decoded String; that write goes straight to
    // items, without ensureMutable or a modCount change.
    Object obj = items.get(index);
    if (obj instanceof String) {
      String result = (String) obj;
      return result;
    } else if (obj instanceof LazyString) {
      LazyString lazyValue = (LazyString) obj;
      String result = lazyValue.decode();
      // keep the decoded string in place of the lazy value when allowed
      if (lazyValue.isCacheable()) {
        items.set(index, result);
      }
      return result;
    } else {
      byte[] byteArray = (byte[]) obj;
      String result = ByteStrings.decodeUtf8(byteArray);
      // Bytes are replaced by their String only when they are valid UTF-8; otherwise they stay and
      // are decoded again on each read.
      if (ByteStrings.isUtf8(byteArray)) {
        items.set(index, result);
      }
      return result;
    }
  }

  @Override
  public Object getRaw(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public boolean addAll(Collection c) {
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, Collection c) {
    ensureMutable();
    Collection<?> cs = c;
    // A StringListView source is read through its unmodifiable raw list, so its LazyString and
    // byte elements are copied without decoding.
    if (cs instanceof StringListView) {
      cs = ((StringListView) c).asUnmodifiableList();
    }
    boolean ret = items.addAll(index, cs);
    // modCount is bumped even when nothing was added.
    modCount++;
    return ret;
  }

  @Override public boolean equals(Object o) {
    return super.equals(o);
  }

  @Override
  public boolean remove(Object o) {
    return super.remove(o);
  }

  @Override
  public void add(int index, Object o) {
    // Casts to String, so a non-String element throws ClassCastException.
    addString(index, (String) o);
  }

  public void addString(int index, String element) {
    ensureMutable();
    items.add(index, element);
    modCount++;
  }

  @Override
  public void addLazy(LazyString value) {
    ensureMutable();
    items.add(value);
    modCount++;
  }

  @Override
  public Object remove(int index) {
    return removeString(index);
  }

  public String removeString(int index) {
    ensureMutable();
    Object ret = items.remove(index);
    modCount++;
    // Returns the removed element decoded, without storing anything.
    return stringOf(ret);
  }

  @Override
  public boolean removeAll(Collection collection) {
    return super.removeAll(collection);
  }

  @Override
  public void clear() {
    ensureMutable();
    items.clear();
    modCount++;
  }

  @Override
  public Object set(int index, Object s) {
    return setString(index, (String) s);
  }

  public String setString(int index, String s) {
    ensureMutable();
    // Replacing an element is not a structural change, so modCount stays the same; the old element
    // is returned decoded.
    return stringOf(items.set(index, s));
  }

  private static String stringOf(Object element) {
    if (element instanceof String) {
      return (String) element;
    }
    if (element instanceof LazyString) {
      return ((LazyString) element).decode();
    }
    return ByteStrings.decodeUtf8((byte[]) element);
  }

  @Override
  public boolean retainAll(Collection collection) {
    return super.retainAll(collection);
  }

  @Override
  public List<?> asUnmodifiableList() {
    return Collections.unmodifiableList(items);
  }

  @Override
  public StringListView asReadOnly() {
    // Returns itself once immutable, otherwise a ReadOnlyStringList wrapping this list.
    return isMutable() ? new ReadOnlyStringList(this) : this;
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public boolean isMutable() {
    return super.isMutable();
  }
}
