/*
 * Maps this module's two data-binding layouts to their binding classes. A layout resource id is
 * first turned into a small local code through a lookup table, then the root view's tag is checked
 * against the expected tag string before the matching binding is built. Two nested static tables
 * map tag strings back to layout ids and numeric variable ids to names. Layouts not known here
 * yield null or 0, and collectDependencies lists the mappers of other modules so those layouts can
 * be resolved there.
 */
package com.briletia.car.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.databinding.FragmentModifyMobileBindingImpl;
import com.briletia.car.driver.databinding.FragmentOnlineDriverDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTMODIFYMOBILE = 1;

  private static final int LAYOUT_FRAGMENTONLINEDRIVERDIALOG = 2;

  /**
   * Keys are R.layout ids and values are the local codes 1 and 2. SparseIntArray.get returns 0 for
   * a missing key, so 0 is never used as a code and lookups test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_mobile, LAYOUT_FRAGMENTMODIFYMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_driver_dialog, LAYOUT_FRAGMENTONLINEDRIVERDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout from this module without its tag cannot be checked, so this case throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMODIFYMOBILE: {
          // The tag must match exactly. For example, a view tagged
          // "layout/fragment_modify_mobile_0" with layout id R.layout.fragment_modify_mobile gets
          // code 1 and a FragmentModifyMobileBindingImpl, and any other tag throws below.
          if ("layout/fragment_modify_mobile_0".equals(tag)) {
            return new FragmentModifyMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINEDRIVERDIALOG: {
          if ("layout/fragment_online_driver_dialog_0".equals(tag)) {
            return new FragmentOnlineDriverDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_driver_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For these layouts the array form only checks that the first view carries a tag and then
    // returns null, so no binding is built from several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag returns 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.t3.car.driver.base.lib.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "empty");
      sKeys.put(2, "error");
      sKeys.put(3, "listener");
      sKeys.put(4, "loading");
      sKeys.put(5, "viewmodel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_modify_mobile_0", R.layout.fragment_modify_mobile);
      sKeys.put("layout/fragment_online_driver_dialog_0", R.layout.fragment_online_driver_dialog);
    }

    private InnerLayoutIdLookup() {}
  }
}
