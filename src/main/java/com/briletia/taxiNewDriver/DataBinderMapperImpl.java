/*
 * Maps this module's one data-binding layout, activity_order_setting, to its binding class, and
 * converts between layout tags, layout IDs and BR ids. INTERNAL_LAYOUT_ID_LOOKUP turns the
 * resource ID into a local constant that getDataBinder switches on. InnerLayoutIdLookup does the
 * reverse lookup, from a tag string, and InnerBrLookup gives each BR id its name.
 * collectDependencies lists the library modules' mappers so they can resolve the layouts this
 * mapper does not know.
 */
package com.briletia.taxiNewDriver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletia.taxiNewDriver.databinding.ActivityOrderSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYORDERSETTING = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briletia.taxiNewDriver.R.layout.activity_order_setting, LAYOUT_ACTIVITYORDERSETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout ID skips this block and returns null, meaning this mapper has no binding
    // for it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYORDERSETTING: {
          // The inflated root's tag must match exactly; any other tag throws
          // IllegalArgumentException instead of returning a binding.
          if ("layout/activity_order_setting_0".equals(tag)) {
            return new ActivityOrderSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_setting is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For the known layout, the method only
    // checks that views[0] has a tag and then still returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Example: the tag "layout/activity_order_setting_0" gives R.layout.activity_order_setting; an
    // unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0..19.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nine mappers are added, matching the list's initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.t3.car.driver.base.lib.DataBinderMapperImpl());
    result.add(new com.briletia.camera.DataBinderMapperImpl());
    result.add(new com.briletia.car.driver.DataBinderMapperImpl());
    result.add(new com.briletia.car.driver.msglib.DataBinderMapperImpl());
    result.add(new com.briletia.car.driver.orderlib.DataBinderMapperImpl());
    result.add(new com.briletia.taxidriver.home.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 is "_all" and the rest are sorted by name, so "viewModel" and "viewmodel" get
      // separate ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "applyPaymentListener");
      sKeys.put(2, "billModel");
      sKeys.put(3, "callpassengerlistener");
      sKeys.put(4, "changepricelistener");
      sKeys.put(5, "driverIncomeItem");
      sKeys.put(6, "empty");
      sKeys.put(7, "error");
      sKeys.put(8, "godeptlistener");
      sKeys.put(9, "grabOrderViewModel");
      sKeys.put(10, "item");
      sKeys.put(11, "listener");
      sKeys.put(12, "loading");
      sKeys.put(13, "msgCenter");
      sKeys.put(14, "orderSettingModel");
      sKeys.put(15, "passengerPayItem");
      sKeys.put(16, "remarklistener");
      sKeys.put(17, "videoViewModel");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "viewmodel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_order_setting_0", com.briletia.taxiNewDriver.R.layout.activity_order_setting);
    }

    private InnerLayoutIdLookup() {}
  }
}
