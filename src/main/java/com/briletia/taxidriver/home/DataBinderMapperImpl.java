/*
 * Maps this module's data-binding layouts to their binding classes for the data-binding runtime. A
 * layout resource id is first turned into a small local number, and the root view's tag is checked
 * against the expected tag text before the matching binding is built. Layouts from other libraries
 * are left to the mappers that collectDependencies returns. Two static tables translate tags back
 * to layout ids and numeric variable ids to their names.
 */
package com.briletia.taxidriver.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletia.taxidriver.home.databinding.ActivityHealthCodeBindingImpl;
import com.briletia.taxidriver.home.databinding.ActivityHeatMapKtBindingImpl;
import com.briletia.taxidriver.home.databinding.ActivityLivingCheckBindingImpl;
import com.briletia.taxidriver.home.databinding.DialogUploadVideoBindingImpl;
import com.briletia.taxidriver.home.databinding.FragmentTodoDriverStudyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYHEALTHCODE = 1;

  private static final int LAYOUT_ACTIVITYHEATMAPKT = 2;

  private static final int LAYOUT_ACTIVITYLIVINGCHECK = 3;

  private static final int LAYOUT_DIALOGUPLOADVIDEO = 4;

  private static final int LAYOUT_FRAGMENTTODODRIVERSTUDY = 5;

  /**
   * Holds the five layouts of this module keyed by resource id; the capacity is only an initial
   * size.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_code, LAYOUT_ACTIVITYHEALTHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heat_map_kt, LAYOUT_ACTIVITYHEATMAPKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_living_check, LAYOUT_ACTIVITYLIVINGCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload_video, LAYOUT_DIALOGUPLOADVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_driver_study, LAYOUT_FRAGMENTTODODRIVERSTUDY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.activity_living_check yields 3 and selects that case, while a layout of
    // another library yields 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The binding is chosen by the root tag, so an untagged view of a known layout is an error,
      // not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHEALTHCODE: {
          // Only this exact tag is accepted; any other tag for a known layout throws instead of
          // returning null.
          if ("layout/activity_health_code_0".equals(tag)) {
            return new ActivityHealthCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEATMAPKT: {
          if ("layout/activity_heat_map_kt_0".equals(tag)) {
            return new ActivityHeatMapKtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_heat_map_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVINGCHECK: {
          if ("layout/activity_living_check_0".equals(tag)) {
            return new ActivityLivingCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_living_check is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPLOADVIDEO: {
          if ("layout/dialog_upload_video_0".equals(tag)) {
            return new DialogUploadVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upload_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODODRIVERSTUDY: {
          if ("layout/fragment_todo_driver_study_0".equals(tag)) {
            return new FragmentTodoDriverStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo_driver_study is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not own the layout, so the runtime can try another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // views[0] supplies the tag below, and this guard makes sure it exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, a known layout still goes through the tag check and then gets null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the six mappers added below; the runtime consults them for layouts and
    // ids outside this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.t3.car.driver.base.lib.DataBinderMapperImpl());
    result.add(new com.briletia.camera.DataBinderMapperImpl());
    result.add(new com.briletia.car.driver.orderlib.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Variable ids 0 to 17 in name order, with 0 for _all; convertBrIdToString reads this table.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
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
      sKeys.put(13, "passengerPayItem");
      sKeys.put(14, "remarklistener");
      sKeys.put(15, "videoViewModel");
      sKeys.put(16, "viewModel");
      sKeys.put(17, "viewmodel");
    }

    /**
     * Private so the class only serves its static table.
     */
    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * The reverse of the tag checks in getDataBinder: each expected tag maps to its layout
     * resource id, which getLayoutId returns.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_health_code_0", R.layout.activity_health_code);
      sKeys.put("layout/activity_heat_map_kt_0", R.layout.activity_heat_map_kt);
      sKeys.put("layout/activity_living_check_0", R.layout.activity_living_check);
      sKeys.put("layout/dialog_upload_video_0", R.layout.dialog_upload_video);
      sKeys.put("layout/fragment_todo_driver_study_0", R.layout.fragment_todo_driver_study);
    }

    private InnerLayoutIdLookup() {}
  }
}
