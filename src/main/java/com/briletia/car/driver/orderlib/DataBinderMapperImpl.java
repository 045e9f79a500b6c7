/*
 * Picks the generated binding class for each of this module's data-binding layouts. A layout
 * resource id is mapped through INTERNAL_LAYOUT_ID_LOOKUP to a constant from 1 to 11.
 * getDataBinder then builds the binding only after the root view's tag equals that layout's
 * "layout/<name>_0" string. getLayoutId goes the other way, from such a tag to the resource id,
 * through InnerLayoutIdLookup. convertBrIdToString gives names for BR ids through InnerBrLookup.
 * collectDependencies lists the mappers of four other libraries.
 */
package com.briletia.car.driver.orderlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.orderlib.databinding.ActivityGrabOrderNewBindingImpl;
import com.briletia.car.driver.orderlib.databinding.ActivityOrderServiceBindingImpl;
import com.briletia.car.driver.orderlib.databinding.FragmentBillDetailNewBindingImpl;
import com.briletia.car.driver.orderlib.databinding.FragmentNewBillConfirmBindingImpl;
import com.briletia.car.driver.orderlib.databinding.FragmentNewOrderListBindingImpl;
import com.briletia.car.driver.orderlib.databinding.FragmentOrderMapBindingImpl;
import com.briletia.car.driver.orderlib.databinding.ItemDriverIncomeDetailBindingImpl;
import com.briletia.car.driver.orderlib.databinding.ItemOrderListNewBindingImpl;
import com.briletia.car.driver.orderlib.databinding.ItemPassengerPayDetailBindingImpl;
import com.briletia.car.driver.orderlib.databinding.MenuServeUnfoldBindingImpl;
import com.briletia.car.driver.orderlib.databinding.ViewNavigateRouteChooseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 on purpose: SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYGRABORDERNEW = 1;

  private static final int LAYOUT_ACTIVITYORDERSERVICE = 2;

  private static final int LAYOUT_FRAGMENTBILLDETAILNEW = 3;

  private static final int LAYOUT_FRAGMENTNEWBILLCONFIRM = 4;

  private static final int LAYOUT_FRAGMENTNEWORDERLIST = 5;

  private static final int LAYOUT_FRAGMENTORDERMAP = 6;

  private static final int LAYOUT_ITEMDRIVERINCOMEDETAIL = 7;

  private static final int LAYOUT_ITEMORDERLISTNEW = 8;

  private static final int LAYOUT_ITEMPASSENGERPAYDETAIL = 9;

  private static final int LAYOUT_MENUSERVEUNFOLD = 10;

  private static final int LAYOUT_VIEWNAVIGATEROUTECHOOSE = 11;

  /**
   * The capacity of 11 matches the 11 entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grab_order_new, LAYOUT_ACTIVITYGRABORDERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_service, LAYOUT_ACTIVITYORDERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_detail_new, LAYOUT_FRAGMENTBILLDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_bill_confirm, LAYOUT_FRAGMENTNEWBILLCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_order_list, LAYOUT_FRAGMENTNEWORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_map, LAYOUT_FRAGMENTORDERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_income_detail, LAYOUT_ITEMDRIVERINCOMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_list_new, LAYOUT_ITEMORDERLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_passenger_pay_detail, LAYOUT_ITEMPASSENGERPAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_serve_unfold, LAYOUT_MENUSERVEUNFOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_navigate_route_choose, LAYOUT_VIEWNAVIGATEROUTECHOOSE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put in the table yields 0, fails the > 0 test and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check happens before the switch, so a known layout whose root has no tag throws
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGRABORDERNEW: {
          // The tag must match exactly. Any other value for a known layout throws
          // IllegalArgumentException naming the layout and showing the tag received.
          if ("layout/activity_grab_order_new_0".equals(tag)) {
            return new ActivityGrabOrderNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_grab_order_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSERVICE: {
          if ("layout/activity_order_service_0".equals(tag)) {
            return new ActivityOrderServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLDETAILNEW: {
          if ("layout/fragment_bill_detail_new_0".equals(tag)) {
            return new FragmentBillDetailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_detail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWBILLCONFIRM: {
          if ("layout/fragment_new_bill_confirm_0".equals(tag)) {
            return new FragmentNewBillConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_bill_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWORDERLIST: {
          if ("layout/fragment_new_order_list_0".equals(tag)) {
            return new FragmentNewOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERMAP: {
          if ("layout/fragment_order_map_0".equals(tag)) {
            return new FragmentOrderMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERINCOMEDETAIL: {
          if ("layout/item_driver_income_detail_0".equals(tag)) {
            return new ItemDriverIncomeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_income_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERLISTNEW: {
          if ("layout/item_order_list_new_0".equals(tag)) {
            return new ItemOrderListNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSENGERPAYDETAIL: {
          if ("layout/item_passenger_pay_detail_0".equals(tag)) {
            return new ItemPassengerPayDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_passenger_pay_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSERVEUNFOLD: {
          if ("layout/menu_serve_unfold_0".equals(tag)) {
            return new MenuServeUnfoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_serve_unfold is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNAVIGATEROUTECHOOSE: {
          if ("layout/view_navigate_route_choose_0".equals(tag)) {
            return new ViewNavigateRouteChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_navigate_route_choose is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // A null tag and an unknown tag both give 0. For example "layout/fragment_order_map_0" gives
    // R.layout.fragment_order_map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 16. For example 15 gives "viewModel" and
    // 16 gives "viewmodel", which are two different names.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.t3.car.driver.base.lib.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds 17 names under keys 0 to 16 with no gaps; key 0 is "_all".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(17);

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
      sKeys.put(15, "viewModel");
      sKeys.put(16, "viewmodel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, and each value is the
     * resource id of that layout, so the table is the inverse of those tag checks.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_grab_order_new_0", R.layout.activity_grab_order_new);
      sKeys.put("layout/activity_order_service_0", R.layout.activity_order_service);
      sKeys.put("layout/fragment_bill_detail_new_0", R.layout.fragment_bill_detail_new);
      sKeys.put("layout/fragment_new_bill_confirm_0", R.layout.fragment_new_bill_confirm);
      sKeys.put("layout/fragment_new_order_list_0", R.layout.fragment_new_order_list);
      sKeys.put("layout/fragment_order_map_0", R.layout.fragment_order_map);
      sKeys.put("layout/item_driver_income_detail_0", R.layout.item_driver_income_detail);
      sKeys.put("layout/item_order_list_new_0", R.layout.item_order_list_new);
      sKeys.put("layout/item_passenger_pay_detail_0", R.layout.item_passenger_pay_detail);
      sKeys.put("layout/menu_serve_unfold_0", R.layout.menu_serve_unfold);
      sKeys.put("layout/view_navigate_route_choose_0", R.layout.view_navigate_route_choose);
    }

    private InnerLayoutIdLookup() {}
  }
}
