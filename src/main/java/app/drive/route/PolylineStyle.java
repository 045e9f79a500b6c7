/*
 * Holds the look of route lines: three z-index levels, a line width, five selected and five
 * unselected textures, plus pass and dotted-line textures, taken from an options object when one
 * is given. Any texture left invalid after that is replaced by a bundled asset. The two ordered
 * lists built at the end feed the main line's per-point texture indices, and the pass texture
 * feeds the history line.
 */
package app.drive.route;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

import app.map.util.AuthConfig;
import app.route3.RouteOverlayOptions2;

public final class PolylineStyle {

    /**
     * By default all three levels sit below z-index 0. DriveRoutePolyline uses the low level for
     * the history line and the high one for the main line, so the main line draws on top.
     */
    public int zIndexLow = -3;
    public int zIndexMid = -2;
    public int zIndexHigh = -1;

    public BitmapDescriptor textureDefault = null;
    public BitmapDescriptor textureGreen = null;
    public BitmapDescriptor textureNormal = null;
    public BitmapDescriptor textureSlow = null;
    public BitmapDescriptor textureBad = null;
    public BitmapDescriptor textureSerious = null;
    public BitmapDescriptor textureNoUnselected = null;
    public BitmapDescriptor textureGreenUnselected = null;
    public BitmapDescriptor textureSlowUnselected = null;
    public BitmapDescriptor textureBadUnselected = null;
    public BitmapDescriptor textureSeriousUnselected = null;

    /**
     * The position in this list is what a texture index means: 0 textureNormal, 1 textureGreen, 2
     * textureSlow, 3 textureBad, 4 textureSerious.
     */
    public List<BitmapDescriptor> selectedTextures = new ArrayList<BitmapDescriptor>();
    public List<BitmapDescriptor> unselectedTextures = new ArrayList<BitmapDescriptor>();

    public BitmapDescriptor texturePass = null;
    public BitmapDescriptor textureDotLine;

    /**
     * Used only when no options are given; otherwise the value read from the options replaces it.
     */
    public float lineWidth = 40.0F;

    public PolylineStyle(RouteOverlayOptions2 options) {
        this.applyConfig(options);
    }

    /**
     * Runs in three stages: copy from options when present, replace anything
     * AuthConfig.isValidBitmap rejects with a bundled asset, then append to the two lists. A null
     * options object therefore yields asset textures and default z-indexes.
     */
    public final void applyConfig(RouteOverlayOptions2 options) {
        if (options != null) {
            this.textureDefault = options.getLbsIcon();
            this.textureGreen = options.getGreenIcon();
            this.textureNormal = options.getLbsCustomIcon();
            this.textureSlow = options.getSlowIcon();
            this.textureBad = options.getBadIcon();
            this.textureSerious = options.getSeriousIcon();
            this.textureGreenUnselected = options.getGreenUnselectedIcon();
            this.textureNoUnselected = options.getNoUnselectedIcon();
            this.textureSlowUnselected = options.getSlowUnselectedIcon();
            this.textureBadUnselected = options.getBadUnselectedIcon();
            this.textureSeriousUnselected = options.getSeriousUnselectedIcon();
            this.texturePass = options.getPassLbsIcon();
            this.textureDotLine = options.getDefaultIcon();
            this.lineWidth = options.getInfoWindowOffset();
            // The follow-camera option moves the three levels to 3, 4 and 5, above 0, while
            // keeping their order.
            if (options.isFollowCamera()) {
                this.zIndexLow = 3;
                this.zIndexMid = 4;
                this.zIndexHigh = 5;
            }
        }

        // Fall back to the bundled textures for anything not configured
        if (!AuthConfig.isValidBitmap(this.textureDefault)) {
            // textureDefault and textureNormal share the same fallback asset, while textureNormal
            // is the one that enters the selected list.
            this.textureDefault = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureGreen)) {
            this.textureGreen = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_green.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureNormal)) {
            this.textureNormal = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureSlow)) {
            this.textureSlow = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_slow.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureBad)) {
            this.textureBad = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_bad.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureSerious)) {
            this.textureSerious = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_serious.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureGreenUnselected)) {
            this.textureGreenUnselected = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_green_unselected.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureNoUnselected)) {
            this.textureNoUnselected = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_no_unselected.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureSlowUnselected)) {
            this.textureSlowUnselected = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_slow_unselected.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureBadUnselected)) {
            this.textureBadUnselected = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_bad_unselected.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureSeriousUnselected)) {
            this.textureSeriousUnselected = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_serious_unselected.png");
        }

        if (!AuthConfig.isValidBitmap(this.texturePass)) {
            this.texturePass = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_pass_custtexture.png");
        }

        if (!AuthConfig.isValidBitmap(this.textureDotLine)) {
            this.textureDotLine = BitmapDescriptorFactory.fromAsset("amap_sctx_dotline.png");
        }

        // Both lists are built in matching order, so the same index picks corresponding textures
        // whether a line is selected or not.
        this.selectedTextures.add(this.textureNormal);
        this.selectedTextures.add(this.textureGreen);
        this.selectedTextures.add(this.textureSlow);
        this.selectedTextures.add(this.textureBad);
        this.selectedTextures.add(this.textureSerious);
        this.unselectedTextures.add(this.textureNoUnselected);
        this.unselectedTextures.add(this.textureGreenUnselected);
        this.unselectedTextures.add(this.textureSlowUnselected);
        this.unselectedTextures.add(this.textureBadUnselected);
        this.unselectedTextures.add(this.textureSeriousUnselected);
    }

    public final float getLineWidth() {
        return this.lineWidth;
    }

    public final int getZIndexLow() {
        return this.zIndexLow;
    }

    public final int getZIndexMid() {
        return this.zIndexMid;
    }

    public final int getZIndexHigh() {
        return this.zIndexHigh;
    }

    /**
     * Returns the live list, which callers pass straight into polyline options.
     */
    public final List<BitmapDescriptor> getSelectedTextures() {
        return this.selectedTextures;
    }

    public final List<BitmapDescriptor> getUnselectedTextures() {
        return this.unselectedTextures;
    }

    public final BitmapDescriptor getPassTexture() {
        return this.texturePass;
    }

    public final BitmapDescriptor getDotTexture() {
        return this.textureDotLine;
    }
}
