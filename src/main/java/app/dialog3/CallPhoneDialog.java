/*
 * Shows a borderless confirmation dialog that cannot be cancelled and spans 80% of the screen
 * width, with a close view and a phone view. Either view dismisses the dialog first and then
 * reports the choice through the optional CallPhoneListener, which the caller sets with
 * setCallback before the user taps. Window settings are reapplied in onStart each time the
 * fragment starts, and show goes through the base class's showSafely.
 */
package app.dialog3;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.base.BaseDialogFragment;

public class CallPhoneDialog extends BaseDialogFragment {

    /**
     * Optional; each click handler checks it for null, so a dialog without a listener still
     * dismisses.
     */
    public CallPhoneListener callback;


    public static CallPhoneDialog newInstance() {
        CallPhoneDialog dialog = new CallPhoneDialog();
        // An empty Bundle is attached so getArguments() is non-null, although nothing in this
        // class reads from it.
        dialog.setArguments(new Bundle());
        return dialog;

    }

    @Override
    public void onDialogConfigurationChanged() {
        getDialog().setCancelable(false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Example: a 1080 px wide display gives a window 864 px wide; the height is kept as the
        // window already has it.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //宽度为屏幕宽度的80%
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8),
                getDialog().getWindow().getAttributes().height);
    }


    public CallPhoneListener getCallback() {
        return callback;
    }

    public void setCallback(CallPhoneListener callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_call_phone, container, false);

        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.tv_phone).setOnClickListener(this::onPhoneConfirmClicked);
        return view;
    }

    @SensorsDataInstrumented
    private void onPhoneConfirmClicked(View v) {
        // A rapid repeat tap is still recorded by the analytics helper but neither dismisses nor
        // notifies.
        if(AppExtKt.isFastClick(v)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Dismissal is requested before the callback runs, so whatever the listener opens starts
        // after this dialog is on its way out.
        dismiss();
        if (callback != null) {
            callback.onPhoneClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        if(AppExtKt.isFastClick(v)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        dismiss();
        if (callback != null) {
            callback.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onStart() {
        super.onStart();
        onDialogConfigurationChanged();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        showSafely(fragmentManager, tag);
    }

    public interface CallPhoneListener {
        void onCancel();

        void onPhoneClick();
    }

}
