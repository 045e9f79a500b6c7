/*
 * Renders the top guidance panel for both driving and non-motor navigation. Each data update picks
 * the driving or non-motor branch. It then sets the layout to one or two rows, formats the
 * distance and action text with size and colour spans, and fills in the turn icons, the road names
 * and the GPS icon. Driving updates also show a highway exit or entrance label, which blinks while
 * the next intersection is under 1000 m away. The blink animator is created once and shared by the
 * update, unbind and stop paths.
 */
package com.tencent.navix.ui.internal;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.publish.R;

import java.util.Locale;

public class NavInfoView extends BaseNavLayout implements NavDataInfoListener {

    // Size constants
    private static final int TURN_CONTAINER_SIZE_SMALL = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 80, NavigatorZygote.applicationContext.getResources( ).getDisplayMetrics( ));

    /**
     * Sizes are converted from dp once, when the class loads, using the application context's
     * display metrics, so NavigatorZygote.applicationContext must be set before first use. At
     * density 2.0, 70dp becomes 140px. This 70dp turn container goes with the two-row layout and
     * the 80dp one with the single row.
     */
    private static final int TURN_CONTAINER_SIZE_LARGE = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 70, NavigatorZygote.applicationContext.getResources( ).getDisplayMetrics( ));

    /**
     * Main group height for the single-row layout (106dp); the two-row layout uses the 91dp value.
     */
    private static final int SUB_GROUP_HEIGHT_SINGLE = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 106, NavigatorZygote.applicationContext.getResources( ).getDisplayMetrics( ));

    private static final int SUB_GROUP_HEIGHT_DOUBLE = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 91, NavigatorZygote.applicationContext.getResources( ).getDisplayMetrics( ));

    // UI elements
    private View nextTurnContainer;
    private ImageView nextTurnIcon;

    private TextView guideText; // 主要导航指引文字（距离+动作）
    private TextView nextRoadText; // 下一道路名称
    private TextView exitText; // 出口信息
    private View exitHighlight; // 出口高亮背景

    private ImageView subNextTurnIcon;
    private TextView subNextRoadText;

    private ImageView gpsIcon;

    private View mainGroup;
    private View subGroup;

    // 出口高亮闪烁动画
    private ObjectAnimator exitAnimator = null;
    /**
     * Read only during data updates, so a change shows on the next update.
     */
    private boolean gpsWeak = false;

    public void setGpsWeak(boolean gpsWeak) {
        this.gpsWeak = gpsWeak;
    }

    public NavInfoView(Context context) {
        super(context);
        initViews( );
    }

    public NavInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews( );
    }

    public NavInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews( );
    }

    /**
     * Child views come from the inflated layout, so every ID here must exist in it or later
     * updates fail on null.
     */
    private void initViews() {
        LayoutInflater.from(getContext( )).inflate(R.layout.navix_ui_navigation_info, this);
        // 初始化UI结构
        nextTurnContainer = findViewById(R.id.navix_ui_info_next_turn_container);
        nextTurnIcon = findViewById(R.id.navix_ui_info_next_turn);
        guideText = findViewById(R.id.navix_ui_info_guide); // 主要导航文字（距离+动作）
        nextRoadText = findViewById(R.id.navix_ui_info_next_road); // 下一道路名称
        exitText = findViewById(R.id.navix_ui_info_exit); // 出口信息
        exitHighlight = findViewById(R.id.navix_ui_info_exit_highlight);
        subNextTurnIcon = findViewById(R.id.navix_ui_info_sub_next_next_turn);
        subNextRoadText = findViewById(R.id.navix_ui_info_sub_next_next_road);
        gpsIcon = findViewById(R.id.navix_ui_info_gps);
        mainGroup = findViewById(R.id.navix_ui_info_group);
        subGroup = findViewById(R.id.navix_ui_info_sub_group);
    }

    /**
     * Clears the visible content and restores the strong-GPS icon, but leaves the row layout and
     * any running blink as they are.
     */
    private void resetViews() {
        guideText.setText("");
        nextRoadText.setText("");
        nextTurnIcon.setImageBitmap(null);
        subNextRoadText.setText("");
        subNextTurnIcon.setImageBitmap(null);
        exitText.setVisibility(GONE);
        exitHighlight.setBackgroundColor(Color.TRANSPARENT);
        gpsIcon.setImageResource(R.drawable.navix_ui_icon_gps_strong);
    }

    @Override
    public void onViewBound() {
        // 无需特殊处理
    }

    @Override
    public void onViewUnBound() {
        // The next data update after a rebind starts the blink again.
        if (exitAnimator != null) {
            // Cancelling stops the blink while unbound.
            exitAnimator.cancel( );
        }
    }

    @Override
    public void onNavigationStartReal() {
        resetViews( );
    }

    @Override
    public void onNavigationStopReal() {
        // The blink is cancelled here as well, since resetViews only clears the background colour.
        resetViews( );
        if (exitAnimator != null) {
            exitAnimator.cancel( );
        }
    }

    /**
     * Any other NavRouteDataInfo subtype is ignored and leaves the panel as it was.
     */
    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo navInfo) {
        if (navInfo instanceof NavDriveDataInfo) {
            // 驾车导航
            NavDriveRouteData mainRouteData = ((NavDriveDataInfo) navInfo).getMainRouteData( );
            // 显示次要导航信息（下下个路口）
            boolean shouldExpand = !(
                    TextUtils.isEmpty(mainRouteData.getNextNextRoadName( )) && mainRouteData.getNextNextIntersectionBitmap( ) == null
            );
            // The second row is shown when either the next-next road name or its icon is present,
            // and hidden only when both are missing.
            updateSubGroupLayout(shouldExpand);
            // 更新转向信息
            updateNextTurn(mainRouteData.getNextRoadName( ), mainRouteData.getNextIntersectionRemainingDistance( ), mainRouteData.getNextIntersectionBitmap( ));
            // 更新下下个转向信息
            updateNextNextTurn(mainRouteData.getNextNextRoadName( ), mainRouteData.getNextNextIntersectionBitmap( ));
            // 更新高速出入口信息（驾车专用）
            updateHighwayExit((NavDriveDataInfo) navInfo);
            // 更新GPS信号状态
            if (!gpsWeak) {
                // The icon reflects the gpsWeak value set before this update.
                gpsIcon.setImageResource(R.drawable.navix_ui_icon_gps_strong);
            } else {
                gpsIcon.setImageResource(R.drawable.navix_ui_icon_gps_weak);
            }
        } else if (navInfo instanceof NavNonMotorDataInfo) {
            // 非机动车导航
            NavNonMotorRouteData mainGuinRouteData = ((NavNonMotorDataInfo) navInfo).getMainRouteData( );
            // 非机动车导航隐藏次要导航信息
            updateSubGroupLayout(false);
            // 更新转向信息
            updateNextTurn(mainGuinRouteData.getNextRoadName( ), mainGuinRouteData.getNextIntersectionRemainingDistance( ), mainGuinRouteData.getNextIntersectionBitmap( ));
            // 驾车专用的高速出入口信息设置为不显示
            exitText.setVisibility(GONE);
            // Clears exit styling left over from driving. The blink animator, if running, is not
            // cancelled here.
            exitHighlight.setBackgroundColor(Color.TRANSPARENT);
            // 更新GPS信号状态
            if (!gpsWeak) {
                gpsIcon.setImageResource(R.drawable.navix_ui_icon_gps_strong);
            } else {
                gpsIcon.setImageResource(R.drawable.navix_ui_icon_gps_weak);
            }
        }
    }

    /**
     * 更新导航区域布局
     * 展开时显示主要导航行和次要导航行（下下个路口），收缩时只显示主要导航行
     *
     * @param shouldExpand 是否展开次要导航区域
     */
    private void updateSubGroupLayout(boolean shouldExpand) {
        if (shouldExpand) {
            // 展开：显示双行结构（主要导航 + 次要导航）
            mainGroup.setVisibility(VISIBLE);
            subGroup.setVisibility(VISIBLE);
            // 更新 nextTurnContainer 的尺寸
            ViewGroup.LayoutParams nextTurnParams = nextTurnContainer.getLayoutParams( );
            // Width and height are set to the same value, so the turn icon container stays square.
            nextTurnParams.height = nextTurnParams.width = TURN_CONTAINER_SIZE_LARGE;
            nextTurnContainer.setLayoutParams(nextTurnParams);
            // 更新导航区域的高度
            ViewGroup.LayoutParams layoutParams = mainGroup.getLayoutParams( );
            layoutParams.height = SUB_GROUP_HEIGHT_DOUBLE;
            mainGroup.setLayoutParams(layoutParams);
        } else {
            // 收缩：只显示主要导航行
            mainGroup.setVisibility(VISIBLE);
            subGroup.setVisibility(GONE);
            // 更新 nextTurnContainer 的尺寸
            ViewGroup.LayoutParams nextTurnParams = nextTurnContainer.getLayoutParams( );
            nextTurnParams.height = nextTurnParams.width = TURN_CONTAINER_SIZE_SMALL;
            nextTurnContainer.setLayoutParams(nextTurnParams);
            // 更新导航区域的高度
            ViewGroup.LayoutParams layoutParams = mainGroup.getLayoutParams( );
            layoutParams.height = SUB_GROUP_HEIGHT_SINGLE;
            mainGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * 更新主要导航转向信息
     * 指引文字为"距离 进入"格式，道路名称单独显示
     */
    private void updateNextTurn(String nextRoadName, int remainingDistance, Bitmap icon) {
        // For example, 2500 gives "2.5公里 进入" with endOfFirstPart 3, and 500 gives "500米 进入" with
        // endOfFirstPart 3. Zero or less gives the fixed word followed by " 进入", with
        // endOfFirstPart 2.
        String content;
        int endOfFirstPart;
        if (remainingDistance > 1000) {
            content = String.format(Locale.getDefault( ), "%.1f公里 进入", remainingDistance / 1000f);
            endOfFirstPart = content.indexOf("公里");
        } else if (remainingDistance <= 0) {
            content = "现在 进入";
            endOfFirstPart = 2;
        } else {
            content = String.format(Locale.getDefault( ), "%d米 进入", remainingDistance);
            endOfFirstPart = content.indexOf("米");
        }

        // The action word marks where the colour changes, independently of where the size changes.
        // In "500米 进入" it is at index 5.
        int endOfSecondPart = content.indexOf("进入");
        SpannableString spanText = new SpannableString(content);
        spanText.setSpan(new AbsoluteSizeSpan(getContext( )
                        .getResources( )
                        .getDimensionPixelSize(R.dimen.text_size_40)),
                0,
                endOfFirstPart,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(getContext( )
                        .getResources( )
                        .getDimensionPixelSize(R.dimen.text_size_23)),
                endOfFirstPart,
                content.length( ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Distance and unit are opaque white, and the action word is white with 0x99 alpha, about
        // 60 percent opacity.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                0,
                endOfSecondPart,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                endOfSecondPart,
                content.length( ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        guideText.setText(spanText);

        // The road name is shown unstyled in its own view, and a null bitmap clears the icon.
        nextRoadText.setText(nextRoadName);
        nextTurnIcon.setImageBitmap(icon);
    }

    /**
     * 更新下下个路口转向信息
     * 名称和图标都为空时保留原有内容
     */
    private void updateNextNextTurn(String nextNextRoadName, Bitmap nextNextIcon) {
        if (TextUtils.isEmpty(nextNextRoadName)
                && nextNextIcon == null) {
            return;
        }
        subNextRoadText.setText(nextNextRoadName);
        subNextTurnIcon.setImageBitmap(nextNextIcon);
    }

    /**
     * 更新高速出入口信息
     * 有出入口名称时显示，并根据到下一路口的距离决定是否高亮闪烁
     */
    private void updateHighwayExit(NavDriveDataInfo navInfo) {
        // The exit name takes priority over the entrance name, and the matching label prefix is
        // chosen with it.
        NavDriveRouteData mainRouteData = navInfo.getMainRouteData( );
        String exitInfo = "";

        String exitName = navInfo.getHighwayExitName( );
        if (!TextUtils.isEmpty(exitName)) {
            exitInfo = "出口 ";
        } else {
            exitName = navInfo.getHighwayEntranceName( );
            if (!TextUtils.isEmpty(exitName)) {
                exitInfo = "入口 ";
            }
        }

        // Empty means neither an exit nor an entrance name is present, so the label and highlight
        // are hidden and any blink is stopped.
        if (TextUtils.isEmpty(exitName)) {
            // 隐藏出口信息
            exitText.setVisibility(GONE);
            exitHighlight.setBackgroundColor(Color.TRANSPARENT);
            if (exitAnimator != null && exitAnimator.isRunning( )) {
                exitAnimator.cancel( );
            }
        } else {
            // 显示出口信息
            exitText.setVisibility(VISIBLE);
            // 设置出口名称
            String exitDisplayText = exitInfo + exitName;
            // The text and the selected state, which lets the text scroll, are only set when the
            // text changes; repeated updates with the same name skip this.
            if (!exitDisplayText.equals(exitText.getText( ).toString( ))) {
                exitText.setText(exitDisplayText);
                // 设置文字滚动
                exitText.setSelected(true);
            }

            // 根据距离决定是否启动动画
            int distance = mainRouteData.getNextIntersectionRemainingDistance( );
            // Under 1000 m the highlight view carries the background and blinks; at 1000 m or more
            // the label gets a static background instead.
            if (distance < 1000) {
                // 距离小于1公里，显示高亮背景并启动闪烁动画
                exitText.setBackgroundColor(Color.TRANSPARENT);
                exitHighlight.setBackgroundResource(R.drawable.navix_ui_bg_exit_highlight);

                // 启动闪烁动画
                if (exitAnimator == null) {
                    // Alpha goes from 1 to 0 over 1000 ms and back again in reverse, repeating
                    // without end, so one full blink takes 2 seconds.
                    exitAnimator = ObjectAnimator.ofFloat(exitHighlight, "alpha", 1f, 0f);
                    exitAnimator.setDuration(1000);
                    exitAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    exitAnimator.setRepeatMode(ValueAnimator.REVERSE);
                }
                // The isStarted check keeps each update from restarting the animation from its
                // first frame.
                if (!exitAnimator.isStarted( )) {
                    exitAnimator.start( );
                }
            } else {
                // 距离不小于1公里，显示静态背景
                exitText.setBackgroundResource(R.drawable.navix_ui_bg_exit_name);
                exitHighlight.setBackgroundColor(Color.TRANSPARENT);
                // Only a running animator is cancelled, and one created earlier is kept for reuse.
                if (exitAnimator != null && exitAnimator.isRunning( )) {
                    exitAnimator.cancel( );
                }
            }
        }
    }
}
