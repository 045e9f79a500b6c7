/*
 * Holds the display, animation, camera and connection settings for a route overlay, along with the
 * bitmap descriptors it draws with. The constructor loads default icons from app assets. Chained
 * setters replace those icons and clamp numeric settings, but the public fields let callers skip
 * every check. clone builds an independent copy with duplicated icons, and recycleIcons releases
 * the bitmaps once the options are no longer drawn with. setCarIcon and setIconList both write the
 * iconListEnabled flag, so whichever of them runs last decides its value.
 */
package app.route3;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GL3DModelOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Cloneable, but clone builds its copy through the constructor instead of Object.clone.
 * Its catch also returns null on any failure, so callers never see CloneNotSupportedException.
 */
public class RouteOverlayOptions2 implements Cloneable {
    /**
     * Anchor fractions for the icon, 0.5 on each axis by default; setAnchor writes both without
     * any range check.
     */
    public float anchorX = 0.5F;
    public float anchorY = 0.5F;
    /**
     * setInfoWindowOffset accepts only positive values, so a non-positive request leaves this at
     * its current value, initially 40.
     */
    public float infoWindowOffset = 40.0F;
    /**
     * The three timeouts and retryInterval are raised to at least 3000 by their setters. Writing
     * the public fields directly skips that floor.
     */
    public int connectTimeout = 10000;
    public int readTimeout = 60000;
    public int writeTimeout = 10000;
    public int retryInterval = 5000;
    /**
     * setRefreshInterval enforces a floor of 1000 here, lower than the 3000 floor used for the
     * timeouts.
     */
    public int refreshInterval = 2000;
    public final int minRefreshDelay = 3000;
    public boolean dynamicEnabled = false;
    public boolean autoPlay = true;
    public boolean tapEnabled = false;
    public int paddingLeft = 100;
    public int paddingTop = 100;
    public int paddingRight = 100;
    public int paddingBottom = 100;
    /**
     * setZoomLevel keeps this within 3 to 20. The default of 17 already lies in that range.
     */
    public float zoomLevel = 17.0F;
    public int zIndex = -1;
    /**
     * The only icon the constructor does not load; setFocusIcon is also the only icon setter that
     * accepts null.
     */
    public BitmapDescriptor focusIcon = null;
    public boolean enabledAnimation = true;
    public boolean followCamera = false;
    public boolean loopEnabled = false;
    public boolean reverseDirection = false;
    public boolean keepScreenOn = true;
    public boolean rotateWithMap = true;
    /**
     * Set to true by setIconList and to false by setCarIcon, so it reflects whichever of the two
     * was called last.
     */
    public boolean iconListEnabled;
    /**
     * Each of these descriptors is loaded from an asset by the constructor. A descriptor stays
     * null if the load failed before reaching it.
     */
    public BitmapDescriptor startIcon;
    public BitmapDescriptor endIcon;
    public BitmapDescriptor carIcon;
    public BitmapDescriptor lbsIcon;
    public BitmapDescriptor lbsCustomIcon;
    public BitmapDescriptor greenIcon;
    public BitmapDescriptor slowIcon;
    public BitmapDescriptor badIcon;
    public BitmapDescriptor seriousIcon;
    public BitmapDescriptor noUnselectedIcon;
    public BitmapDescriptor greenUnselectedIcon;
    public BitmapDescriptor slowUnselectedIcon;
    public BitmapDescriptor badUnselectedIcon;
    public BitmapDescriptor seriousUnselectedIcon;
    public BitmapDescriptor passLbsIcon;
    public BitmapDescriptor startWayIcon;
    public BitmapDescriptor endWayIcon;
    public BitmapDescriptor waypointIcon;
    /**
     * Shared by reference with clones, not copied. recycleIcons also recycles its bitmap
     * descriptor.
     */
    public GL3DModelOptions modelOptions;
    public AMap.InfoWindowAdapter infoWindowAdapter;
    /**
     * Holds the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through here.
     */
    public List<BitmapDescriptor> iconList;
    public BitmapDescriptor defaultIcon;
    /**
     * Degrees between successive icons in iconList. setIconList fills it in, deriving a value from
     * the list size when given zero.
     */
    public float angleStep;
    public int startIndex = 0;
    public int endIndex = 0;
    public RouteDisplayOptions extraOptions;

    /**
     * Loads the default icons in declaration order. The loads share one try block, so the first
     * failure stops every load after it.
     */
    public RouteOverlayOptions2() {
        try {
            this.startIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_start.png");
            this.endIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_end.png");
            this.carIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_car.png");
            this.lbsIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture.png");
            this.lbsCustomIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture.png");
            this.greenIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_green.png");
            this.slowIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_slow.png");
            this.badIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_bad.png");
            this.seriousIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_serious.png");
            this.noUnselectedIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_no_unselected.png");
            this.greenUnselectedIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_green_unselected.png");
            this.slowUnselectedIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_slow_unselected.png");
            this.badUnselectedIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_bad_unselected.png");
            this.seriousUnselectedIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_serious_unselected.png");
            this.passLbsIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_pass_custtexture.png");
            this.startWayIcon = BitmapDescriptorFactory.fromAsset("kstart.png");
            this.endWayIcon = BitmapDescriptorFactory.fromAsset("kend.png");
            this.waypointIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_waypoint.png");
        } catch (Exception e) {
            // The exception is only printed. Construction still succeeds, and the fields not yet
            // reached keep their null or declared values.
            e.printStackTrace();
        }

    }

    /**
     * Null-safe helper used by recycleIcons for the icon fields and the model's bitmap, so unset
     * icons are skipped.
     */
    public static void recycleIcon(BitmapDescriptor descriptor) {
        if (descriptor != null) {
            descriptor.recycle();
        }

    }

    public float getInfoWindowOffset() {
        return this.infoWindowOffset;
    }


    public int getStartIndex() {
        return this.startIndex;
    }

    /**
     * Returns void rather than this, unlike most setters here, so it cannot sit inside a setter
     * chain. setEndIndex behaves the same way.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getPaddingBottom() {
        return this.paddingBottom;
    }

    public RouteOverlayOptions2 setFollowCamera(boolean followCamera) {
        this.followCamera = followCamera;
        return this;
    }

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    /**
     * Like most icon setters here, a null argument is ignored. Passing null therefore keeps the
     * current icon rather than clearing it.
     */
    public RouteOverlayOptions2 setEndWayIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.endWayIcon = icon;
        }

        return this;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }

    /**
     * Ignores null, so model options, once set, cannot be removed through this setter.
     */
    public RouteOverlayOptions2 setModelOptions(GL3DModelOptions options) {
        if (options != null) {
            this.modelOptions = options;
        }

        return this;
    }

    public int getPaddingRight() {
        return this.paddingRight;
    }

    public RouteOverlayOptions2 setWaypointIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.waypointIcon = icon;
        }

        return this;
    }

    public float getZoomLevel() {
        return this.zoomLevel;
    }

    public RouteOverlayOptions2 setRotateWithMap(boolean rotateWithMap) {
        this.rotateWithMap = rotateWithMap;
        return this;
    }

    public BitmapDescriptor getWaypointIcon() {
        return this.waypointIcon;
    }

    public RouteOverlayOptions2 setStartWayIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.startWayIcon = icon;
        }

        return this;
    }

    public BitmapDescriptor getPassLbsIcon() {
        return this.passLbsIcon;
    }

    public RouteOverlayOptions2 setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
        return this;
    }

    public List<BitmapDescriptor> getIconList() {
        return this.iconList;
    }

    public RouteOverlayOptions2 setReverseDirection(boolean reverseDirection) {
        this.reverseDirection = reverseDirection;
        return this;
    }

    public BitmapDescriptor getSlowIcon() {
        return this.slowIcon;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public BitmapDescriptor getSlowUnselectedIcon() {
        return this.slowUnselectedIcon;
    }

    /**
     * Unlike the icon setters, this accepts null and can clear the extra options.
     */
    public RouteOverlayOptions2 setExtraOptions(RouteDisplayOptions extraOptions) {
        this.extraOptions = extraOptions;
        return this;
    }

    public BitmapDescriptor getGreenIcon() {
        return this.greenIcon;
    }

    /**
     * Sets both anchor fractions in one call; neither value is clamped.
     */
    public RouteOverlayOptions2 setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public BitmapDescriptor getGreenUnselectedIcon() {
        return this.greenUnselectedIcon;
    }

    public RouteOverlayOptions2 setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BitmapDescriptor getStartIcon() {
        return this.startIcon;
    }

    public RouteOverlayOptions2 setSlowIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.slowIcon = icon;
        }

        return this;
    }

    public BitmapDescriptor getStartWayIcon() {
        return this.startWayIcon;
    }

    public RouteOverlayOptions2 setSlowUnselectedIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.slowUnselectedIcon = icon;
        }

        return this;
    }

    public BitmapDescriptor getLbsCustomIcon() {
        return this.lbsCustomIcon;
    }

    public RouteOverlayOptions2 setGreenIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.greenIcon = icon;
        }

        return this;
    }

    public BitmapDescriptor getNoUnselectedIcon() {
        return this.noUnselectedIcon;
    }

    public RouteOverlayOptions2 setGreenUnselectedIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.greenUnselectedIcon = icon;
        }

        return this;
    }

    public BitmapDescriptor getFocusIcon() {
        return this.focusIcon;
    }

    public RouteOverlayOptions2 setStartIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.startIcon = icon;
        }

        return this;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    public RouteOverlayOptions2 setLbsCustomIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.lbsCustomIcon = icon;
        }

        return this;
    }

    public BitmapDescriptor getSeriousIcon() {
        return this.seriousIcon;
    }

    public RouteOverlayOptions2 setNoUnselectedIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.noUnselectedIcon = icon;
        }

        return this;
    }

    public BitmapDescriptor getSeriousUnselectedIcon() {
        return this.seriousUnselectedIcon;
    }

    /**
     * Accepts null, so this is the one icon setter that can clear its field.
     */
    public RouteOverlayOptions2 setFocusIcon(BitmapDescriptor icon) {
        this.focusIcon = icon;
        return this;
    }

    public RouteDisplayOptions getExtraOptions() {
        return this.extraOptions;
    }

    public RouteOverlayOptions2 setSeriousIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.seriousIcon = icon;
        }

        return this;
    }

    public BitmapDescriptor getDefaultIcon() {
        return this.defaultIcon;
    }

    public RouteOverlayOptions2 setSeriousUnselectedIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.seriousUnselectedIcon = icon;
        }

        return this;
    }

    public float getAnchorX() {
        return this.anchorX;
    }

    public RouteOverlayOptions2 setDefaultIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.defaultIcon = icon;
        }

        return this;
    }

    public float getAnchorY() {
        return this.anchorY;
    }

    public RouteOverlayOptions2 setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Ignores null, so an adapter, once set, stays in place unless the field is written directly.
     */
    public RouteOverlayOptions2 setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        if (adapter != null) {
            this.infoWindowAdapter = adapter;
        }

        return this;
    }

    /**
     * Choosing a single car icon turns iconListEnabled off. A list set earlier through setIconList
     * stays stored but is flagged as not in use.
     */
    public RouteOverlayOptions2 setCarIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.carIcon = icon;
            this.iconListEnabled = false;
        }

        return this;
    }

    /**
     * Values below 1000 are raised: 500 becomes 1000, while 2500 is kept as given.
     */
    public RouteOverlayOptions2 setRefreshInterval(int interval) {
        this.refreshInterval = Math.max(1000, interval);
        return this;
    }

    /**
     * Produces a copy whose descriptors are duplicated, so recycling one instance's icons leaves
     * the other's intact.
     */
    @Override
    public RouteOverlayOptions2 clone() {
        try {
            // The constructor loads the asset icons again here. The assignments that follow
            // replace every one of them with a clone of this instance's value.
            RouteOverlayOptions2 copy = new RouteOverlayOptions2();
            // Each icon is null-checked before BitmapDescriptor.clone, so a field left null by a
            // failed load stays null in the copy.
            copy.startIcon = this.startIcon == null ? null : this.startIcon.clone();
            copy.endIcon = this.endIcon == null ? null : this.endIcon.clone();
            copy.carIcon = this.carIcon == null ? null : this.carIcon.clone();
            copy.lbsIcon = this.lbsIcon == null ? null : this.lbsIcon.clone();
            copy.lbsCustomIcon = this.lbsCustomIcon == null ? null : this.lbsCustomIcon.clone();
            copy.greenIcon = this.greenIcon == null ? null : this.greenIcon.clone();
            copy.slowIcon = this.slowIcon == null ? null : this.slowIcon.clone();
            copy.badIcon = this.badIcon == null ? null : this.badIcon.clone();
            copy.seriousIcon = this.seriousIcon == null ? null : this.seriousIcon.clone();
            copy.noUnselectedIcon = this.noUnselectedIcon == null ? null : this.noUnselectedIcon.clone();
            copy.greenUnselectedIcon = this.greenUnselectedIcon == null ? null : this.greenUnselectedIcon.clone();
            copy.slowUnselectedIcon = this.slowUnselectedIcon == null ? null : this.slowUnselectedIcon.clone();
            copy.badUnselectedIcon = this.badUnselectedIcon == null ? null : this.badUnselectedIcon.clone();
            copy.seriousUnselectedIcon = this.seriousUnselectedIcon == null ? null : this.seriousUnselectedIcon.clone();
            copy.passLbsIcon = this.passLbsIcon == null ? null : this.passLbsIcon.clone();
            copy.startWayIcon = this.startWayIcon == null ? null : this.startWayIcon.clone();
            copy.endWayIcon = this.endWayIcon == null ? null : this.endWayIcon.clone();
            copy.waypointIcon = this.waypointIcon == null ? null : this.waypointIcon.clone();
            copy.infoWindowOffset = this.infoWindowOffset;
            copy.tapEnabled = this.tapEnabled;
            copy.enabledAnimation = this.enabledAnimation;
            copy.keepScreenOn = this.keepScreenOn;
            copy.rotateWithMap = this.rotateWithMap;
            copy.endIndex = this.endIndex;
            copy.startIndex = this.startIndex;
            copy.anchorX = this.anchorX;
            copy.anchorY = this.anchorY;
            copy.connectTimeout = this.connectTimeout;
            copy.readTimeout = this.readTimeout;
            copy.writeTimeout = this.writeTimeout;
            copy.retryInterval = this.retryInterval;
            copy.refreshInterval = this.refreshInterval;
            copy.dynamicEnabled = this.dynamicEnabled;
            copy.autoPlay = this.autoPlay;
            copy.paddingLeft = this.paddingLeft;
            copy.paddingTop = this.paddingTop;
            copy.paddingRight = this.paddingRight;
            copy.paddingBottom = this.paddingBottom;
            copy.zoomLevel = this.zoomLevel;
            copy.zIndex = this.zIndex;
            copy.focusIcon = this.focusIcon == null ? null : this.focusIcon.clone();
            copy.followCamera = this.followCamera;
            copy.loopEnabled = this.loopEnabled;
            copy.reverseDirection = this.reverseDirection;
            copy.iconListEnabled = this.iconListEnabled;
            // modelOptions, infoWindowAdapter and extraOptions are shared with the copy by
            // reference.
            copy.modelOptions = this.modelOptions;
            copy.infoWindowAdapter = this.infoWindowAdapter;
            // A new list holding the same descriptor objects, so adding to one list does not
            // affect the other, but the icons inside are shared.
            copy.iconList = this.iconList == null ? null : new ArrayList<>(this.iconList);
            copy.defaultIcon = this.defaultIcon == null ? null : this.defaultIcon.clone();
            copy.angleStep = this.angleStep;
            copy.extraOptions = this.extraOptions;

            return copy;
        } catch (Throwable e) {
            // Any failure, including one from a descriptor's clone, is printed and yields null, so
            // callers must check the result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A request of 2000 becomes 3000; 15000 is kept as given. setReadTimeout, setWriteTimeout and
     * setRetryInterval apply the same floor.
     */
    public RouteOverlayOptions2 setConnectTimeout(int timeout) {
        this.connectTimeout = Math.max(3000, timeout);
        return this;
    }

    public RouteOverlayOptions2 setLbsIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.lbsIcon = icon;
        }

        return this;
    }

    public RouteOverlayOptions2 setReadTimeout(int timeout) {
        this.readTimeout = Math.max(3000, timeout);
        return this;
    }

    public RouteOverlayOptions2 setTapEnabled(boolean tapEnabled) {
        this.tapEnabled = tapEnabled;
        return this;
    }

    public RouteOverlayOptions2 setWriteTimeout(int timeout) {
        this.writeTimeout = Math.max(3000, timeout);
        return this;
    }

    public RouteOverlayOptions2 setEndIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.endIcon = icon;
        }

        return this;
    }

    public RouteOverlayOptions2 setRetryInterval(int interval) {
        this.retryInterval = Math.max(3000, interval);
        return this;
    }

    public RouteOverlayOptions2 setEnabledAnimation(boolean enabledAnimation) {
        this.enabledAnimation = enabledAnimation;
        return this;
    }

    public boolean isDynamicEnabled() {
        return this.dynamicEnabled;
    }

    public float getAngleStep() {
        return this.angleStep;
    }

    public boolean isIconListEnabled() {
        return this.iconListEnabled;
    }

    public BitmapDescriptor getCarIcon() {
        return this.carIcon;
    }

    public boolean isTapEnabled() {
        return this.tapEnabled;
    }

    public boolean isFollowCamera() {
        return this.followCamera;
    }

    public BitmapDescriptor getLbsIcon() {
        return this.lbsIcon;
    }

    public boolean isEnabledAnimation() {
        return this.enabledAnimation;
    }

    public BitmapDescriptor getEndIcon() {
        return this.endIcon;
    }

    public boolean isRotateWithMap() {
        return this.rotateWithMap;
    }

    public BitmapDescriptor getEndWayIcon() {
        return this.endWayIcon;
    }

    public boolean isKeepScreenOn() {
        return this.keepScreenOn;
    }

    public GL3DModelOptions getModelOptions() {
        return this.modelOptions;
    }

    public boolean isLoopEnabled() {
        return this.loopEnabled;
    }

    public int getZIndex() {
        return this.zIndex;
    }

    public boolean isReverseDirection() {
        return this.reverseDirection;
    }

    public AMap.InfoWindowAdapter getInfoWindowAdapter() {
        return this.infoWindowAdapter;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public int getRefreshInterval() {
        return this.refreshInterval;
    }

    public RouteOverlayOptions2 setBadIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.badIcon = icon;
        }

        return this;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public RouteOverlayOptions2 setBadUnselectedIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.badUnselectedIcon = icon;
        }

        return this;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    /**
     * Stores all four paddings as given, with no check against negative values.
     */
    public RouteOverlayOptions2 setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        return this;
    }

    public int getWriteTimeout() {
        return this.writeTimeout;
    }

    /**
     * Clamps to the range 3 to 20: 25 becomes 20, 1.5 becomes 3, and 12 is kept.
     */
    public RouteOverlayOptions2 setZoomLevel(float zoomLevel) {
        this.zoomLevel = Math.max(3.0F, Math.min(zoomLevel, 20.0F));
        return this;
    }

    public RouteOverlayOptions2 setPassLbsIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.passLbsIcon = icon;
        }

        return this;
    }

    /**
     * Recycles start, end, car, lbs, green, slow, bad, serious, lbs custom, pass lbs, start way
     * and end way icons, plus the model's bitmap when model options exist. Call it only once the
     * overlay no longer draws with these descriptors.
     */
    public void recycleIcons() {
        recycleIcon(this.startIcon);
        recycleIcon(this.endIcon);
        recycleIcon(this.carIcon);
        recycleIcon(this.lbsIcon);
        recycleIcon(this.greenIcon);
        recycleIcon(this.slowIcon);
        recycleIcon(this.badIcon);
        recycleIcon(this.seriousIcon);
        recycleIcon(this.lbsCustomIcon);
        recycleIcon(this.passLbsIcon);
        recycleIcon(this.startWayIcon);
        recycleIcon(this.endWayIcon);

        // The model's descriptor comes from modelOptions, which clones share, so recycling it here
        // also reaches any clone holding the same options.
        if (this.modelOptions != null) {
            recycleIcon(this.modelOptions.getBitmapDescriptor());
        }

    }

    /**
     * Enables multi-icon mode and fixes the angle between icons. The caller's list is stored
     * directly, not copied.
     */
    public RouteOverlayOptions2 setIconList(ArrayList<BitmapDescriptor> icons, float angleStep) {
        // A null or empty list is ignored entirely. iconList, angleStep and iconListEnabled then
        // keep their previous values.
        if (icons != null && icons.size() > 0) {
            this.iconList = icons;
            // A nonzero step is kept as given. With 8 icons and a step of 0, the step becomes 360
            // / 8 = 45.
            if (angleStep != 0.0F) {
                this.angleStep = angleStep;
            } else {
                // No step given: spread the icons evenly over a full turn
                this.angleStep = 360.0F / (float) icons.size();
            }

            // Turning this on undoes any earlier setCarIcon call.
            this.iconListEnabled = true;
        }

        return this;
    }

    public int getRetryInterval() {
        return this.retryInterval;
    }

    /**
     * Zero or negative offsets are ignored: 0 keeps the previous value, while 25.5 replaces it.
     */
    public RouteOverlayOptions2 setInfoWindowOffset(float offset) {
        if (offset > 0.0F) {
            this.infoWindowOffset = offset;
        }

        return this;
    }

    public BitmapDescriptor getBadIcon() {
        return this.badIcon;
    }

    public RouteOverlayOptions2 setDynamicEnabled(boolean dynamicEnabled) {
        this.dynamicEnabled = dynamicEnabled;
        return this;
    }

    public BitmapDescriptor getBadUnselectedIcon() {
        return this.badUnselectedIcon;
    }

    public RouteOverlayOptions2 setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }
}
