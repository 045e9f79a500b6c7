/*
 * Draws a list of vector paths parsed from path-data strings, each painted in the color at the
 * same index of a parallel color list. setPathData parses the strings into originalPaths, and
 * computeBounds measures the union of the path bounds to set offsetX/offsetY, width, height and
 * the drawable bounds. Resizing through setBounds rescales originalPaths by the new size over
 * baseWidth/baseHeight, then measures again. When the paint is opaque, draw paints the paths
 * directly; otherwise it renders them once into cacheBitmap while cacheDirty is set, then draws
 * that bitmap with the paint's alpha.
 */
package app.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import androidx.annotation.NonNull;
import androidx.core.graphics.PathParser;

import app.drawable.BasePaintDrawable;

import java.util.ArrayList;
import java.util.List;

public class PathDrawable extends BasePaintDrawable {

    /**
     * Scratch region shared by every instance; each computeBounds call overwrites it with the path
     * being measured.
     */
    public static final Region EMPTY_REGION = new Region();
    /**
     * Clip covering the whole int plane, so Region.setPath keeps every part of a path wherever it
     * lies.
     */
    public static final Region BOUNDS_REGION = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);

    /**
     * Current measured path extent; computeBounds resets it to 1 x 1 when the paths have no area.
     */
    public int width = 1, height = 1;
    public int offsetX = 0, offsetY = 0;
    public List<Path> originalPaths;
    public List<Path> paths;
    public List<String> pathData;
    public List<Integer> colors;
    /**
     * Size the originalPaths were measured at; setBounds divides the requested size by these to
     * get scale factors, and setPathData resets them to 0 so the next computeBounds fills them in.
     */
    public int baseWidth, baseHeight;
    public boolean cacheDirty;
    public Bitmap cacheBitmap;

    /**
     * Reallocates only when the size changes, e.g. from 100x40 to 120x40, and marks the new blank
     * bitmap dirty so draw repaints it; an unchanged size keeps the existing pixels.
     */
    public final void ensureCache(int cacheWidth, int cacheHeight) {
        if (cacheBitmap == null || cacheWidth != cacheBitmap.getWidth() || cacheHeight != cacheBitmap.getHeight()) {
            cacheBitmap = Bitmap.createBitmap(cacheWidth, cacheHeight, Bitmap.Config.ARGB_8888);
            cacheDirty = true;
        }
    }

    /**
     * Sets both the current and the base size, so a later setBounds with this same size takes the
     * no-rescale branch; the left/top of the current bounds are kept.
     */
    public void applyBounds(int offsetX, int offsetY, int width, int height) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.baseWidth = width;
        this.height = height;
        this.baseHeight = height;
        Rect t = this.getBounds();
        super.setBounds(t.left, t.top, t.left + width, t.top + height);
    }

    /**
     * Shifts the canvas so the path point (offsetX, offsetY) lands at the origin. A path with no
     * entry in colors keeps whatever color the paint last had.
     */
    public final void drawPaths(Canvas canvas) {
        canvas.translate(-offsetX, -offsetY);
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                if (colors != null && i < colors.size()) {
                    paint.setColor(colors.get(i));
                }
                canvas.drawPath(paths.get(i), paint);
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = this.getBounds();
        int drawWidth = bounds.width();
        int drawHeight = bounds.height();
        // Fully opaque paint needs no layer, so the paths are drawn straight onto the target
        // canvas.
        if (paint.getAlpha() == 255) {
            canvas.save();
            canvas.translate(bounds.left - offsetX, bounds.top - offsetY);
            if (paths != null) {
                for (int i = 0; i < paths.size(); i++) {
                    if (colors != null && i < colors.size()) {
                        paint.setColor(colors.get(i));
                    }
                    canvas.drawPath(paths.get(i), paint);
                }
                // Paint.setColor also replaces the alpha with the color's alpha, so it is forced
                // back to 255 to keep later draws on this branch.
                paint.setAlpha(255);
            }
            canvas.restore();
        } else {
            // 半透明时先绘制到缓存位图，再按画笔透明度整体绘制
            if (drawWidth <= 0 || drawHeight <= 0) {
                return;
            }
            ensureCache(drawWidth, drawHeight);
            if (cacheDirty) {
                // drawPaths calls setColor, which overwrites the paint's alpha, so the translucent
                // alpha is saved and restored around it.
                int alpha = paint.getAlpha();
                cacheBitmap.eraseColor(Color.TRANSPARENT);
                drawPaths(new Canvas(cacheBitmap));
                paint.setAlpha(alpha);
                cacheDirty = false;
            }
            // The cached image is drawn through the paint, so the whole shape fades by one alpha
            // instead of overlapping paths darkening each other.
            canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, paint);
        }
    }

    /**
     * Takes the union of every path's region bounds. Example: bounds (10,20)-(50,60) and
     * (0,30)-(40,80) give offset (0,20), width 50 and height 60. Returns false when there are no
     * paths or the union has zero width or height; then width and height become 1, the base size
     * becomes at least 1, and the drawable bounds are left unchanged.
     */
    public boolean computeBounds() {
        Integer sx = null, sy = null, ex = null, ey = null;
        if (paths != null) {
            for (Path path : paths) {
                EMPTY_REGION.setPath(path, BOUNDS_REGION);
                Rect bounds = EMPTY_REGION.getBounds();
                sy = Math.min((sy == null) ? bounds.top : sy, bounds.top);
                sx = Math.min((sx == null) ? bounds.left : sx, bounds.left);
                ex = Math.max((ex == null) ? bounds.right : ex, bounds.right);
                ey = Math.max((ey == null) ? bounds.bottom : ey, bounds.bottom);
            }
        }
        this.offsetX = sx == null ? 0 : sx;
        this.offsetY = sy == null ? 0 : sy;
        this.width = ex == null ? 0 : ex - this.offsetX;
        this.height = ey == null ? 0 : ey - this.offsetY;
        // Only the first measurement after setPathData sets the base size, because later rescaled
        // paths must not change it.
        if (this.baseWidth == 0) this.baseWidth = this.width;
        if (this.baseHeight == 0) this.baseHeight = this.height;

        Rect t = this.getBounds();
        if (this.width != 0 && this.height != 0) {
            super.setBounds(t.left, t.top, t.left + this.width, t.top + this.height);
            return true;
        }
        if (this.baseWidth == 0) this.baseWidth = 1;
        if (this.baseHeight == 0) this.baseHeight = 1;
        this.width = 1;
        this.height = 1;
        return false;
    }

    /**
     * Marks the cache dirty so the translucent path repaints with the new colors.
     */
    public void setColors(int... colorsInt) {
        colors = new ArrayList<>();
        for (int color : colorsInt) {
            colors.add(color);
        }
        cacheDirty = true;
    }

    /**
     * originalPaths and paths start as the same list; setBounds later replaces paths with scaled
     * copies and keeps originalPaths as the source.
     */
    public boolean setPathData(String... data) {
        baseWidth = baseHeight = 0;
        cacheDirty = true;
        pathData = new ArrayList<>();
        originalPaths = paths = new ArrayList<>();
        for (String e : data) {
            pathData.add(e);
            Path path = PathParser.createPathFromPathData(e);
            originalPaths.add(path);
        }
        return this.computeBounds();
    }

    /**
     * All four edges are multiplied by the same factor, so the position scales too. Example:
     * bounds (10,0)-(110,50) with height 100 give s = 2 and new bounds (20,0)-(220,100).
     */
    public void scaleHeight(int height) {
        Rect b = this.getBounds();
        float s = height * 1.0f / b.height();
        this.setBounds((int) (b.left * s), (int) (b.top * s), (int) (b.right * s), (int) (b.bottom * s));
    }

    public void scaleWidth(int width) {
        Rect b = this.getBounds();
        float s = width * 1.0f / b.width();
        this.setBounds((int) (b.left * s), (int) (b.top * s), (int) (b.right * s), (int) (b.bottom * s));
    }

    /**
     * Rescales only when there are original paths and the requested size differs from the current
     * measured width/height. The final bounds come from computeBounds, so they match the measured
     * size of the scaled paths rather than the requested size. If the scaled paths have no area,
     * the requested size is kept and the old offsets are scaled in proportion.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (originalPaths != null && originalPaths.size() > 0 && (width != this.width || height != this.height)) {
            int px = offsetX;
            int py = offsetY;
            // Applied first so that getBounds inside computeBounds already returns the new
            // left/top.
            super.setBounds(left, top, right, bottom);
            this.paths = NaviConverter.scalePaths(width * 1.0f / this.baseWidth, height * 1.0f / this.baseHeight, this.originalPaths, this.pathData);
            if (!this.computeBounds()) {
                this.width = width;
                this.height = height;
                this.offsetX = (int) (px * 1.0f * width / this.baseWidth);
                this.offsetY = (int) (py * 1.0f * height / this.baseHeight);
                super.setBounds(left, top, right, bottom);
            }
        } else {
            super.setBounds(left, top, right, bottom);
        }
    }

    /**
     * Routes Rect bounds through the int overload so they are rescaled in the same way.
     */
    @Override
    public void setBounds(@NonNull Rect bounds) {
        this.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
