/*
 * Contributes a fragment-scoped injector for twenty fragment and dialog classes. For each abstract
 * method, Dagger generates a subcomponent and binds its factory into the class-keyed injector map,
 * keyed by the method's return type. The component that installs this module can then inject any
 * of these types through one dispatching injector. Many of the same keys are also bound by the
 * standalone modules in this package, so only one source per key may share a component.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmDialog;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;
import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.evaluate.OrderEvaluateFragment;
import com.briletia.car.driver.order.point.NearbyGarageDialog;
import com.briletia.car.driver.order.point.SelectFromMapFragment;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapFragment;
import com.briletia.car.driver.order.route.CancelRelayOrderDialog;
import com.briletia.car.driver.order.route.RouteServiceFragment;
import com.briletia.car.driver.order.route.SharingRouteServiceFragment;
import com.briletia.car.driver.order.route.VerifyCodeFragment;
import com.briletia.car.driver.order.route.more.ChangePassengerNumDialog;
import com.briletia.car.driver.order.route.more.OneReportDialog;
import com.briletia.car.driver.order.route.more.PreOrderDialog;
import com.briletia.car.driver.order.route.more.SafeCenterDialog;
import app.dispatch2.DispatchTaskFragment;
import app.queue.QueueRuleDialogFragment;
import order.setting.OrderSettingItemFragment;
import zalvovia.ZalvoViaDialogFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Listing OldIndexFragmentSubcomponent makes it a child of whichever component installs this
 * module, so that component can build it. Nothing in this class puts its factory into the injector
 * map.
 */
@Module(
        subcomponents = com.briletia.car.driver.home.OldIndexFragmentModule.OldIndexFragmentSubcomponent.class
)
public abstract class FragmentBindingModule2 {
    /**
     * The key comes from the return type, NearbyGarageDialog, not from the method name.
     * PointFragmentModule binds the same key, so the two modules cannot share a component.
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract NearbyGarageDialog contributePointFragment();

    /**
     * SelectFromMapFragment gets its own key, separate from the SelectFromMapActivity entry.
     * Lookup is by exact class, so subclasses need their own entries.
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract SelectFromMapFragment contributeSelectFromMapFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract PreOrderDialog contributePreOrderDialog();



    /**
     * Keyed by DispatchTaskFragment, the same key OptionFragmentModule binds.
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract DispatchTaskFragment contributeOptionFragment();




    @FragmentScope
    @ContributesAndroidInjector
    public abstract QueueRuleDialogFragment contributeQueueRuleDialogFragment();

    /**
     * Same key as BillConfirmFragmentModule2, so only one of the two may be installed in a
     * component.
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract BillConfirmFragment contributeBillConfirmFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract SubOrderBillConfirmDialog contributeSubOrderBillConfirmDialog();


    @FragmentScope
    @ContributesAndroidInjector
    public abstract RouteServiceFragment contributeRouteServiceFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract SharingRouteServiceFragment contributeSharingRouteServiceFragment();


    @FragmentScope
    @ContributesAndroidInjector
    public abstract OrderDetailFragment contributeOrderDetailFragment();

    /**
     * Same key as EvaluateFragmentModule.
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract OrderEvaluateFragment contributeEvaluateFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract VerifyCodeFragment contributeVerifyCodeFragment();


    @FragmentScope
    @ContributesAndroidInjector
    public abstract CancelRelayOrderDialog contributeRouteDetailFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract ChangePassengerNumDialog contributeMoreRouteFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract OneReportDialog contributeRouteMoreFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract SafeCenterDialog contributeSafeCenterDialog();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract PreOrderMapFragment contributePreorderMapFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract OrderSettingItemFragment contributePreorderFragment();


    @FragmentScope
    @ContributesAndroidInjector
    public abstract ZalvoViaDialogFragment contributeRouteHelpFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract AdvanceDutyFragment contributeAdvanceDutyFragment();

}
