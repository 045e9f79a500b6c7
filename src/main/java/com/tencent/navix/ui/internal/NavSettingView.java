/*
 * Settings panel that inflates a layout holding three radio groups (day/night theme, map
 * orientation and voice prompt mode) and a close icon, and passes the user's picks to a
 * SettingCallback. The programmatic setters and the two status listeners check radio buttons, and
 * that fires the same group listeners a tap does, so code-driven changes can reach the callback
 * too. The chosen nav mode and TTS mode are kept in fields. refreshTheme recolours the title,
 * labels, group backgrounds, each radio button and both panel backgrounds through
 * NightThemeResolver. The setters, the status listeners and a day/night choice re-run it.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.core.util.NightThemeResolver;
import com.tencent.navix.publish.R;

public class NavSettingView extends RelativeLayout implements DayNightStatusListener, NavModeListener {
    /**
     * Ids that setViewVisible accepts for showing or hiding a whole section; they are the same
     * layout ids initViews looks up, so the TTS id finds the view held in ttsGroupLayout.
     */
    public static final int VIEW_ID_TTS_GROUP = R.id.nav_setting_tts_group;
    public static final int VIEW_ID_DAY_NIGHT_MODE_GROUP = R.id.nav_setting_day_night_mode_group;
    public static final int VIEW_ID_NAV_MODE_GROUP = R.id.nav_setting_nav_mode_group;
    private RadioButton autoModeButton;
    private RadioButton dayModeButton;
    private TextView dayNightModeText;
    private View dayNightGroupView;
    private TextView navModeText;
    private RadioGroup navModeRadioGroup;
    private RadioButton navMode3dButton;
    private RadioButton navModeNorthButton;
    private TextView settingTitleText;
    private ImageView closeButton;
    private RadioButton nightModeButton;
    private RadioGroup dayNightRadioGroup;
    private NavSettingView.SettingCallback settingCallback;
    private TextView ttsModeText;
    private LinearLayout ttsGroupLayout;
    private LinearLayout settingModeLayout;
    private RadioGroup ttsModeRadioGroup;
    /**
     * Last TTS mode set in code or chosen by the user; the TTS group listener compares against it
     * and reports only real changes.
     */
    private NavTTSMode ttsMode = NavTTSMode.MODE_TTS_NORMAL;
    /**
     * Returned by getPreferredNavMode; it changes only when a nav mode choice reaches a non-null
     * callback.
     */
    private NavMode navMode = NavMode.MODE_3D_TOWARDS_UP;
    private RadioButton ttsSilentButton;
    private RadioButton ttsConciseButton;
    private RadioButton ttsNormalButton;
    /**
     * Kept for inflating the layout and for every NightThemeResolver lookup.
     */
    private Context context;

    public NavSettingView(Context ctx) {
        super(ctx);
        this.context = ctx;
        initViews();
    }

    public NavSettingView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;
        initViews();
    }

    public NavSettingView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.context = ctx;
        initViews();
    }

    /**
     * Each constructor calls this first, and every other method dereferences the fields cached
     * here. The listeners are attached here too, so they are live before any setter can run.
     */
    private void initViews() {
        inflate(context, R.layout.navi_setting_layout, this);
        settingTitleText = (TextView) findViewById(R.id.navi_common_settings_text);
        closeButton = (ImageView) findViewById(R.id.navi_common_settings_close);
        dayModeButton = (RadioButton) findViewById(R.id.day_mode);
        nightModeButton = (RadioButton) findViewById(R.id.night_mode);
        autoModeButton = (RadioButton) findViewById(R.id.auto_mode);
        dayNightRadioGroup = (RadioGroup) findViewById(R.id.day_night_radio);
        dayNightGroupView = findViewById(R.id.nav_setting_day_night_mode_group);
        navMode3dButton = (RadioButton) findViewById(R.id.navi_mode_3d);
        navModeNorthButton = (RadioButton) findViewById(R.id.navi_mode_north);
        navModeRadioGroup = (RadioGroup) findViewById(R.id.navi_mode_view_group);
        dayNightModeText = (TextView) findViewById(R.id.day_night_mode_text);
        navModeText = (TextView) findViewById(R.id.navi_mode_text);
        ttsGroupLayout = (LinearLayout) findViewById(R.id.nav_setting_tts_group);
        ttsModeRadioGroup = (RadioGroup) findViewById(R.id.navi_tts_mode_view_group);
        ttsSilentButton = (RadioButton) findViewById(R.id.navi_tts_mode_silent);
        ttsConciseButton = (RadioButton) findViewById(R.id.navi_tts_mode_concise);
        ttsNormalButton = (RadioButton) findViewById(R.id.navi_tts_mode_normal);
        ttsModeText = (TextView) findViewById(R.id.navi_tts_mode_text);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (settingCallback != null) {
                    settingCallback.onCloseClicked();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        navModeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Without a callback the choice is tracked but not stored, so navMode keeps its
                // previous value.
                if (settingCallback == null) {
                    SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
                    return;
                }
                // Any other id, such as -1 when the group is cleared, reports nothing and leaves
                // navMode unchanged.
                if (id == R.id.navi_mode_3d) {
                    settingCallback.onNavModeSelected(NavMode.MODE_3D_TOWARDS_UP);
                    navMode = NavMode.MODE_3D_TOWARDS_UP;
                } else if (id == R.id.navi_mode_north) {
                    settingCallback.onNavModeSelected(NavMode.MODE_2D_TOWARDS_NORTH);
                    navMode = NavMode.MODE_2D_TOWARDS_NORTH;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
            }
        });

        dayNightRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (settingCallback == null) {
                    SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
                    return;
                }
                // The final else also catches ids other than the three buttons, so a cleared group
                // reports AUTO.
                if (id == R.id.day_mode) {
                    settingCallback.onDayNightModeSelected(NavDayNightMode.DAY);
                } else if (id == R.id.night_mode) {
                    settingCallback.onDayNightModeSelected(NavDayNightMode.NIGHT);
                } else {
                    settingCallback.onDayNightModeSelected(NavDayNightMode.AUTO);
                }
                // Runs after the callback so the checked highlight moves to the newly checked
                // button.
                refreshTheme();
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
            }
        });

        ttsModeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (settingCallback == null) {
                    SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
                    return;
                }
                NavTTSMode mode;
                if (id == R.id.navi_tts_mode_silent) {
                    mode = NavTTSMode.MODE_TTS_SILENT;
                } else if (id == R.id.navi_tts_mode_concise) {
                    mode = NavTTSMode.MODE_TTS_CONCISE;
                } else {
                    mode = NavTTSMode.MODE_TTS_NORMAL;
                }
                // Without this check a programmatic setTtsMode would echo back as a user choice.
                // For example, setTtsMode(SILENT) stores SILENT first, the listener computes
                // SILENT, and onTtsModeSelected is skipped.
                if (ttsMode != mode) {
                    ttsMode = mode;
                    settingCallback.onTtsModeSelected(ttsMode);
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
            }
        });

        // Used only by refreshTheme, for the inner content background.
        settingModeLayout = (LinearLayout) findViewById(R.id.setting_mode_layout);
    }

    /**
     * Styles one button from its checked state at call time. Checked buttons get the checked text
     * colour and the theme-resolved radio_bg; unchecked buttons get the unchecked colour and a
     * trans_bg that is not passed through the resolver.
     */
    private void setRadioBtnBg(RadioButton btn) {
        int textColor = getResources().getColor(NightThemeResolver.resolveNightColor(context, btn.isChecked() ? R.color.tencent_car_navi_setting_text_color_ratio_checked : R.color.tencent_car_navi_setting_text_color_ratio_unchecked));
        btn.setTextColor(textColor);
        if (btn.isChecked()) {
            btn.setBackgroundResource(NightThemeResolver.resolveNightDrawable(context, R.drawable.radio_bg));
        } else {
            btn.setBackgroundResource(R.drawable.trans_bg);
        }
    }

    public NavMode getPreferredNavMode() {
        return navMode;
    }

    public void setNavModeLabels(boolean useNaviLikeLabels) {
        // Passing true hides the day/night section and uses the first label set; the north-up
        // button gets the same text either way.
        dayNightGroupView.setVisibility(useNaviLikeLabels ? GONE : VISIBLE);
        if (useNaviLikeLabels) {
            navMode3dButton.setText("路线朝前");
            navModeNorthButton.setText("正北朝上");
        } else {
            navMode3dButton.setText("跟随车头");
            navModeNorthButton.setText("正北朝上");
        }
    }

    /**
     * setChecked fires the day/night group listener only when the checked button actually changes,
     * so with a callback set this also calls onDayNightModeSelected and refreshTheme. Any mode
     * other than DAY or NIGHT, null included, selects auto.
     */
    public void setDayNightMode(NavDayNightMode mode) {
        if (mode == NavDayNightMode.DAY) {
            dayModeButton.setChecked(true);
        } else if (mode == NavDayNightMode.NIGHT) {
            nightModeButton.setChecked(true);
        } else {
            autoModeButton.setChecked(true);
        }
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        refreshTheme();
    }

    @Override
    public void onNavModeChange(NavMode mode, boolean changed) {
        // Checking a button runs the nav mode listener, so navMode and onNavModeSelected follow
        // when a callback is set and the selection changes. Other modes leave the buttons
        // untouched, but the theme is still refreshed.
        if (mode == NavMode.MODE_3D_TOWARDS_UP) {
            navMode3dButton.setChecked(true);
        } else if (mode == NavMode.MODE_2D_TOWARDS_NORTH) {
            navModeNorthButton.setChecked(true);
        }
        refreshTheme();
    }

    public void setTtsMode(NavTTSMode mode) {
        // Stored before setChecked so the TTS listener sees no change and does not report it back.
        ttsMode = mode;
        if (mode == NavTTSMode.MODE_TTS_SILENT) {
            ttsSilentButton.setChecked(true);
        } else if (mode == NavTTSMode.MODE_TTS_CONCISE) {
            ttsConciseButton.setChecked(true);
        } else {
            ttsNormalButton.setChecked(true);
        }
        refreshTheme();
    }

    /**
     * Safe to call repeatedly; every colour and drawable is re-resolved from scratch, and each
     * button's look follows its current checked state.
     */
    public void refreshTheme() {
        settingTitleText.setTextColor(getResources().getColor(NightThemeResolver.resolveNightColor(context, R.color.tencent_car_navi_setting_text_color_main)));
        closeButton.setImageDrawable(getResources().getDrawable(NightThemeResolver.resolveNightDrawable(context, R.drawable.navix_ui_icon_setting_close)));
        dayNightModeText.setTextColor(getResources().getColor(NightThemeResolver.resolveNightColor(context, R.color.tencent_car_navi_setting_text_color_main)));
        dayNightRadioGroup.setBackgroundResource(NightThemeResolver.resolveNightDrawable(context, R.drawable.navi_modle_type_bg));
        setRadioBtnBg(dayModeButton);
        setRadioBtnBg(nightModeButton);
        setRadioBtnBg(autoModeButton);
        navModeText.setTextColor(getResources().getColor(NightThemeResolver.resolveNightColor(context, R.color.tencent_car_navi_setting_text_color_main)));
        navModeRadioGroup.setBackgroundResource(NightThemeResolver.resolveNightDrawable(context, R.drawable.navi_modle_type_bg));
        setRadioBtnBg(navMode3dButton);
        setRadioBtnBg(navModeNorthButton);
        ttsModeText.setTextColor(getResources().getColor(NightThemeResolver.resolveNightColor(context, R.color.tencent_car_navi_setting_text_color_main)));
        ttsModeRadioGroup.setBackgroundResource(NightThemeResolver.resolveNightDrawable(context, R.drawable.navi_modle_type_bg));
        setRadioBtnBg(ttsSilentButton);
        setRadioBtnBg(ttsConciseButton);
        setRadioBtnBg(ttsNormalButton);
        settingModeLayout.setBackground(getResources().getDrawable(NightThemeResolver.resolveNightDrawable(context, R.drawable.navi_setting_content_bg)));
        setBackground(getResources().getDrawable(NightThemeResolver.resolveNightDrawable(context, R.drawable.navi_setting_panel_bg)));
    }

    /**
     * Consumes every touch so taps on the panel do not fall through to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }

    public void setSettingCallback(NavSettingView.SettingCallback callback) {
        settingCallback = callback;
    }

    /**
     * Looks up any id under this view and silently ignores ids that are not found; GONE also frees
     * the section's layout space.
     */
    public void setViewVisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setTtsGroupHidden(boolean hidden) {
        if (ttsGroupLayout != null) {
            ttsGroupLayout.setVisibility(hidden ? GONE : VISIBLE);
        }
    }

    /**
     * Receives user choices. onNavModeSelected and onDayNightModeSelected can also be triggered by
     * onNavModeChange and setDayNightMode, while setTtsMode never triggers onTtsModeSelected.
     */
    public interface SettingCallback {
        void onCloseClicked();
        void onDayNightModeSelected(NavDayNightMode mode);
        void onNavModeSelected(NavMode mode);
        void onTtsModeSelected(NavTTSMode ttsMode);
    }
}
