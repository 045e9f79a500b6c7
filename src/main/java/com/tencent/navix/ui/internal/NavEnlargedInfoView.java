/*
 * Drives the junction close-up panel shown during driving navigation. It has two modes: a vector
 * intersection overlay drawn by the map through MapApi, or a snapshot bitmap shown in an
 * ImageView. Both show paths set the shared visible flag and a start distance, then wait for two
 * pre-draw passes. The first pass sizes the placeholder to the configured aspect ratio, and the
 * second measures its bounds and draws. Navigation data updates then drive the progress bar, the
 * turn text and the turn icons. A VisibilityListener is told the overlay bounds whenever the panel
 * is shown or hidden.
 */
package com.tencent.navix.ui.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.enlarged.model.EnlargedMapConfig;
import com.tencent.navix.core.enlarged.model.EnlargedMapShowInfo;
import com.tencent.navix.core.map.MapApi;
import com.tencent.navix.core.util.BitmapUtil;
import com.tencent.navix.core.util.NavLog;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlayOptions;

import java.util.Locale;

/**
 * The state lives in visible, pendingShow, distanceToMap and overlayBounds. Only
 * resetEnlargedState clears visible, so hideEnlargedMap and showEnlargedMap can toggle the panel
 * without losing the current close-up.
 */
public class NavEnlargedInfoView extends SimpleConfigurableLinearLayout implements
        NavigationLifecycle,
        NavDataListener {

    /**
     * The bounds argument is overlayBounds as last computed, so it can be null if no show request
     * has yet reached its second pre-draw pass.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible, Rect bounds);
    }

    private TextView distanceText;
    private ImageView nextTurnIcon;
    private TextView nextRoadText;
    private View nextThenView;
    private ImageView nextNextTurnIcon;
    private ProgressBar progressBar;
    private View progressGroup;
    private ImageView mapImage;
    private View placeHolder;

    /**
     * Created lazily by the first drawOverlay that has a MapApi, and reused by every later draw,
     * bounds update and visibility toggle.
     */
    private IntersectionOverlay intersectionOverlay;
    private MapApi mapApi;

    /**
     * Default configuration until setMapUIConfig replaces it; its aspect ratio sizes the
     * placeholder and its corner values round the snapshot.
     */
    private EnlargedMapUIConfig mapUIConfig = EnlargedMapUIConfig.builder().build();
    /**
     * Distance to the close-up captured when it is shown; it is the divisor for progress, and 0
     * disables progress updates.
     */
    private int distanceToMap = 0;
    /**
     * Set by either show path while enabled, and cleared only by resetEnlargedState; the pre-draw
     * callbacks abort once it is false.
     */
    private boolean visible = false;
    /**
     * True when the latest request was for the vector overlay and false when it was for a
     * snapshot; it is set even while disabled, and showEnlargedMap uses it to decide whether to
     * re-show the overlay.
     */
    private boolean pendingShow = false;
    private VisibilityListener visibilityListener;
    /**
     * The placeholder rectangle in this view's parent coordinates, refreshed on each second
     * pre-draw pass before any drawing.
     */
    private Rect overlayBounds = null;

    public NavEnlargedInfoView(Context context) {
        super(context);
        initViews();
    }

    public NavEnlargedInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NavEnlargedInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * These static accessors read or drive private state for code that only holds a view
     * reference; the pre-draw listeners below use them.
     */
    public static IntersectionOverlay getIntersectionOverlay(NavEnlargedInfoView view) {
        return view.intersectionOverlay;
    }

    public static void refreshOverlayBounds(NavEnlargedInfoView view) {
        view.computeOverlayBounds();
    }

    public static Rect getOverlayBounds(NavEnlargedInfoView view) {
        return view.overlayBounds;
    }

    public static View getPlaceHolder(NavEnlargedInfoView view) {
        return view.placeHolder;
    }

    public static boolean isEnlargedShown(NavEnlargedInfoView view) {
        return view.visible;
    }

    public static EnlargedMapUIConfig getMapUIConfig(NavEnlargedInfoView view) {
        return view.mapUIConfig;
    }

    public static void triggerApplyConfig(NavEnlargedInfoView view) {
        view.applyLayoutConfig();
    }

    /**
     * Disabling while a close-up is active clears it fully, instead of just hiding it, so
     * re-enabling needs a new show request.
     */
    @Override
    public void enable(boolean enable) {
        super.enable(enable);
        if (!enable && visible) {
            resetEnlargedState();
        }
    }

    public EnlargedMapUIConfig getEnlargedMapUIConfig() {
        return mapUIConfig;
    }

    @Override
    public void onMapApiInjected(MapApi mapApi) {
        this.mapApi = mapApi;
    }

    @Override
    public void onViewBound() {

    }

    /**
     * Only the map overlay is hidden here; the visible flag stays set.
     */
    @Override
    public void onViewUnBound() {
        if (intersectionOverlay != null) {
            intersectionOverlay.setVisibility(false);
        }
    }

    @Override
    public void onNavigationStartReal() {

    }

    @Override
    public void onNavigationStopReal() {

    }

    public void setVisibilityCallback(VisibilityListener visibilityCallback) {
        this.visibilityListener = visibilityCallback;
    }

    /**
     * Adds this view's top and left margins to the placeholder's edges relative to its parent. For
     * example, a placeholder left of 12 with a leftMargin of 20 gives rect.left = 32. Without
     * margin params the offsets stay 0.
     */
    private void computeOverlayBounds() {
        Rect rect = new Rect();
        int top = 0, left = 0;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            top = ((MarginLayoutParams) lp).topMargin;
            left = ((MarginLayoutParams) lp).leftMargin;
        }

        rect.left = placeHolder.getLeft() + left;
        rect.right = placeHolder.getRight() + left;
        rect.top = placeHolder.getTop() + top;
        rect.bottom = placeHolder.getBottom() + top;
        overlayBounds = rect;
    }

    /**
     * The layout params are cast to MarginLayoutParams and are null before the view is attached,
     * in which case only the progress group and requestLayout take effect.
     */
    private void applyLayoutConfig() {
        progressGroup.setVisibility(mapUIConfig.isProgressBarEnable() ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (lp != null) {
            lp.topMargin = mapUIConfig.getMarginTop();
            lp.leftMargin = mapUIConfig.getMarginStart();
            lp.rightMargin = mapUIConfig.getMarginEnd();
        }
        requestLayout();
    }

    /**
     * Acts only while visible, and leaves visible set so that showEnlargedMap can bring the same
     * close-up back.
     */
    public void hideEnlargedMap() {
        if (visible) {
            setVisibility(GONE);
            if (intersectionOverlay != null) {
                intersectionOverlay.setVisibility(false);
            }
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(false, overlayBounds);
            }
        }
    }

    /**
     * The overlay is re-shown only if the last request was for the vector overlay; for a snapshot
     * it stays hidden and the ImageView carries the image.
     */
    public void showEnlargedMap() {
        if (visible) {
            setVisibility(VISIBLE);
            if (intersectionOverlay != null && pendingShow) {
                intersectionOverlay.setVisibility(true);
            }
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(true, overlayBounds);
            }
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_enlarged_info, this);
        distanceText = findViewById(R.id.navix_ui_enlarged_info_distance);
        nextTurnIcon = findViewById(R.id.navix_ui_enlarged_next_turn);
        nextRoadText = findViewById(R.id.navix_ui_enlarged_next_road);
        nextThenView = findViewById(R.id.navix_ui_enlarged_next_then);
        nextNextTurnIcon = findViewById(R.id.navix_ui_enlarged_next_next_turn);
        progressGroup = findViewById(R.id.navix_ui_enlarged_progress_group);
        progressBar = findViewById(R.id.navix_ui_enlarged_progress_bar);
        placeHolder = findViewById(R.id.navix_ui_enlarged_place_holder);
        mapImage = findViewById(R.id.navix_ui_enlarged_image);

        // Hidden until a show request arrives.
        setVisibility(GONE);
    }

    /**
     * pendingShow is recorded before the enabled check, so a later showEnlargedMap knows the
     * overlay mode even if this request was ignored. Progress restarts at 0, and drawing waits
     * until the placeholder has been resized and measured.
     */
    public void showEnlargedInfo(EnlargedMapShowInfo showInfo) {
        pendingShow = true;
        if (!enabled) {
            return;
        }
        visible = true;
        distanceToMap = showInfo.getInfo().distance_to_map_;
        setVisibility(VISIBLE);
        progressBar.setProgress(0F);
        whenPlaceHolderReady(() -> drawOverlay(showInfo));
    }

    /**
     * A null config leaves the current state unchanged apart from pendingShow.
     */
    public void showEnlargedImage(EnlargedMapConfig config) {
        pendingShow = false;
        if (!enabled) {
            return;
        }
        if (config != null) {
            NavLog.debug(LogEvent.ViewPanel, "展示 实景放大图 " + config.getBitmap(), LogEvent.EnlargedMap);
            visible = true;
            distanceToMap = config.getInfo().distance_to_map_;
            setVisibility(VISIBLE);
            progressBar.setProgress(0F);
            whenPlaceHolderReady(() -> drawSnapshot(config));
        }
    }

    /**
     * While a close-up is showing, the placeholder is resized for the new aspect ratio and the
     * existing overlay is moved to the recomputed bounds; the snapshot bitmap is not rounded
     * again.
     */
    public void setMapUIConfig(EnlargedMapUIConfig mapUIConfig) {
        this.mapUIConfig = mapUIConfig;
        applyLayoutConfig();

        if (visible) {
            whenPlaceHolderReady(new Runnable() {
                @Override
                public void run() {
                    if (intersectionOverlay != null) {
                        computeOverlayBounds();
                        intersectionOverlay.setBounds(overlayBounds);
                    }
                }
            });
        }
    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo navInfo) {
        NavEnlargedMapInfo mapInfo = navInfo.getNavEnlargedMapInfo();
        // Progress is the current distance divided by the start distance; for example, 150 of 300
        // gives 0.5. The distanceToMap > 0 check keeps the division from using a reset or unset
        // start.
        if (mapInfo != null && mapInfo.isShowing() & distanceToMap > 0) {
            progressBar.setProgress(1F * mapInfo.getDistanceToMap() / distanceToMap);
        }

        NavDriveRouteData mainRouteData = navInfo.getMainRouteData();
        if (mainRouteData == null) {
            return;
        }
        // Above 1000 the text is in kilometres with one decimal, so 1500 gives "1.5公里" with the
        // number span ending at 3. Exactly 1000 falls to metres, as "1000米". Zero or negative
        // distances give the two-character word, all of it in the large size.
        int nextTurnDist = mainRouteData.getNextIntersectionRemainingDistance();

        String text;
        int endOfFirstPart;
        if (nextTurnDist > 1000) {
            text = String.format(Locale.getDefault(),
                    "%.1f公里",
                    nextTurnDist / 1000F);
            endOfFirstPart = text.indexOf("公里");
        } else if (nextTurnDist <= 0) {
            text = "现在";
            endOfFirstPart = 2;
        } else {
            text = String.format(Locale.getDefault(),
                    "%d米",
                    nextTurnDist);
            endOfFirstPart = text.indexOf("米");
        }
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new AbsoluteSizeSpan(getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.text_size_40)),
                0,
                endOfFirstPart,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.text_size_23)),
                endOfFirstPart,
                text.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        distanceText.setText(spanText);

        // The drawable is looked up by name from the intersection type, so type 3 resolves
        // "navix_ui_turn_icon_3" in this app's package.
        @SuppressLint("DiscouragedApi")
        int iconId = getResources()
                .getIdentifier("navix_ui_turn_icon_" + mainRouteData.getNextIntersectionType(),
                        "drawable",
                        getContext().getPackageName());
        Bitmap iconBitmap = BitmapFactory.decodeResource(getContext().getResources(), iconId);
        nextTurnIcon.setImageBitmap(iconBitmap);

        nextRoadText.setText("进入 " + mainRouteData.getNextRoadName());

        // A negative next-next type hides both the icon and its separator view.
        if (mainRouteData.getNextNextIntersectionType() >= 0) {
            nextNextTurnIcon.setVisibility(VISIBLE);
            nextThenView.setVisibility(VISIBLE);

            @SuppressLint("DiscouragedApi")
            int nextNextIconId = getResources()
                    .getIdentifier("navix_ui_turn_icon_" + mainRouteData.getNextNextIntersectionType(),
                            "drawable",
                            getContext().getPackageName());
            Bitmap nextNextIconBitmap =
                    BitmapFactory.decodeResource(getContext().getResources(), nextNextIconId);
            nextNextTurnIcon.setImageBitmap(nextNextIconBitmap);
        } else {
            nextNextTurnIcon.setVisibility(GONE);
            nextThenView.setVisibility(GONE);
        }
    }

    /**
     * Zeroing distanceToMap stops progress updates until the next show request, and the snapshot
     * bitmap is released. Listeners are notified even if nothing was showing.
     */
    public void resetEnlargedState() {
        visible = false;
        distanceToMap = 0;
        setVisibility(GONE);
        mapImage.setImageBitmap(null);
        if (intersectionOverlay != null) {
            intersectionOverlay.setVisibility(false);
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false, overlayBounds);
        }
    }

    /**
     * Does nothing until bounds exist. The overlay is created hidden and only made visible after
     * its bounds, data and distance are set.
     */
    private void drawOverlay(EnlargedMapShowInfo info) {
        if (overlayBounds == null) {
            return;
        }
        // Without an injected MapApi no overlay is created, yet the snapshot is still cleared and
        // listeners are still told the panel is shown.
        if (intersectionOverlay == null && mapApi != null) {
            intersectionOverlay = mapApi.addIntersectionEnlargeOverlay(
                    new IntersectionOverlayOptions()
                            .bounds(overlayBounds)
                            .visibility(false));
        }
        if (intersectionOverlay != null) {
            intersectionOverlay.setBounds(overlayBounds);
            // the served map SDK (4.3.9.9) has no rounded-corner setting: the overlay keeps square corners
            // the served map SDK (4.3.9.9) has no rounded-corner size setting: the corner sizes go nowhere
            intersectionOverlay.setData(info.getData());
            intersectionOverlay.setDistance(distanceToMap);
            intersectionOverlay.setVisibility(true);
        }
        // Clears any earlier snapshot so it does not show alongside the vector overlay.
        mapImage.setImageBitmap(null);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true, overlayBounds);
        }
    }

    /**
     * Each configured corner value is halved and passed twice, as x and y radii, in top-left,
     * top-right, bottom-right, bottom-left order; a value of 16 becomes radii of 8.
     */
    private void drawSnapshot(EnlargedMapConfig config) {
        Bitmap bitmap = BitmapUtil.roundCorners(
                config.getBitmap(),
                new float[]{
                        mapUIConfig.getRoundCornerLeftTop() / 2F,
                        mapUIConfig.getRoundCornerLeftTop() / 2F,
                        mapUIConfig.getRoundCornerRightTop() / 2F,
                        mapUIConfig.getRoundCornerRightTop() / 2F,
                        mapUIConfig.getRoundCornerRightBottom() / 2F,
                        mapUIConfig.getRoundCornerRightBottom() / 2F,
                        mapUIConfig.getRoundCornerLeftBottom() / 2F,
                        mapUIConfig.getRoundCornerLeftBottom() / 2F,
                });
        mapImage.setImageBitmap(bitmap);
        // Hides any overlay from an earlier vector close-up so that only the snapshot is shown.
        if (intersectionOverlay != null) {
            intersectionOverlay.setVisibility(false); // 隐藏
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true, overlayBounds);
        }
    }

    /**
     * 按配置的宽高比调整占位视图的高度，
     * 在下一次绘制前计算实景图区域，然后执行回调
     */
    private void whenPlaceHolderReady(Runnable callback) {
        // This runs in two stages. The first pre-draw resizes the placeholder and cancels that
        // frame. The next pre-draw, after the new layout, computes the bounds and runs the
        // callback. Each listener removes itself first, so it fires once, and both stop early if
        // the close-up was reset in between.
        placeHolder.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // remove listener anyway
                getPlaceHolder(NavEnlargedInfoView.this).getViewTreeObserver().removeOnPreDrawListener(this);

                if (!isEnlargedShown(NavEnlargedInfoView.this)) {
                    return false;
                }

                int measuredWidth = getPlaceHolder(NavEnlargedInfoView.this).getMeasuredWidth();
                // Height is the measured width divided by the aspect ratio; for example, a width
                // of 600 with a ratio of 1.5 gives 400.
                int newHeight = (int) (measuredWidth / getMapUIConfig(NavEnlargedInfoView.this).getAspectRatio());
                ViewGroup.LayoutParams lp = getPlaceHolder(NavEnlargedInfoView.this).getLayoutParams();
                lp.height = newHeight;
                getPlaceHolder(NavEnlargedInfoView.this).setLayoutParams(lp);
                // Reapplies margins and requests layout so that the new height takes effect before
                // the second pass.
                triggerApplyConfig(NavEnlargedInfoView.this);

                // wait next preDraw
                getPlaceHolder(NavEnlargedInfoView.this).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // remove listener anyway
                        getPlaceHolder(NavEnlargedInfoView.this).getViewTreeObserver().removeOnPreDrawListener(this);

                        if (!isEnlargedShown(NavEnlargedInfoView.this)) {
                            return false;
                        }

                        // Bounds are computed here, after the resized layout, so that drawOverlay
                        // and drawSnapshot see the final placeholder position.
                        refreshOverlayBounds(NavEnlargedInfoView.this);
                        if (callback != null) {
                            callback.run();
                        }
                        return false;
                    }
                });
                NavLog.debug(LogEvent.ViewPanel,
                        "PlaceHolder " + measuredWidth + " * " + newHeight,
                        LogEvent.EnlargedMap);
                // Returning false skips drawing this frame, so the stale size is never drawn.
                return false;
            }
        });
    }
}
