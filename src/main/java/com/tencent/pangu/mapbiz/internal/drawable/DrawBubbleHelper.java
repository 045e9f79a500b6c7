package com.tencent.pangu.mapbiz.internal.drawable;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navix.publish.R;
import com.tencent.pangu.mapbiz.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.CompanionBubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.DestNameEtaDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.HDLongSolidBubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.LightCountdownTimerDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.mapbiz.internal.util.DimensionUtil;
import com.tencent.pangu.mapbiz.internal.util.MBBitmapUtil;
import com.tencent.pangu.mapbiz.internal.util.MBStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The outer entry points are all static synchronized on DrawBubbleHelper, so they run one at a
 * time. The nested drawers are public as well; of these, only the destination and countdown
 * drawers lock their own class. Code that calls a drawer directly does not take the outer lock.
 */
public class DrawBubbleHelper {
    private static final String TAG = "[DrawBubbleHelper]";
    public static Context ctx = null;
    public static Resources MapBizResource = null;

    /**
     * Returns null for a null descriptor, for a type with no case, or when the chosen drawer
     * returns no bitmap. The casts below require the descriptor's runtime class to match its type.
     * For example, type 2 with a plain BubbleDrawDescriptor throws ClassCastException.
     */
    public synchronized static MapResourceContentDescriptor drawBubble(final BubbleDrawDescriptor bubbleDrawDescriptor) {
        if (bubbleDrawDescriptor == null) {
            return null;
        }
        Bitmap bitmap = null;

        // The map's density factor is turned into a dots-per-inch value against Android's 160 dpi
        // baseline. For example, 2.0 gives 320, and 2.75 gives 440 after the int cast.
        ContextWrapper contextWrapper = LocalizedContextWrapper.wrap(ctx, (int)
                (160.0F * bubbleDrawDescriptor.getMapScreenDensity()));

        // Type to drawer: 0 route name, 2 companion, 7 route label, 6 destination name and ETA, 12
        // long solid, 11 light countdown. Any other type leaves bitmap null and the method returns
        // null.
        switch (bubbleDrawDescriptor.getBubbleType()) {
            case 0:
                bitmap = NameBubbleDrawable.createRouteNameBubbleBitmap(contextWrapper,
                        bubbleDrawDescriptor);
                break;
            case 2:
                bitmap = CompanionBubbleDrawable.createCompanionBubbleBitmap(contextWrapper,
                        (CompanionBubbleDrawDescriptor)bubbleDrawDescriptor);
                break;
            case 7:
                bitmap = LabelBubbleDrawable.createRouteLabelBubbleBitmap(contextWrapper,
                        bubbleDrawDescriptor);
                break;
            case 6:
                bitmap = DestNameEtaBubbleDrawable.createDestNameEtaBubble(contextWrapper,
                        (DestNameEtaDrawDescriptor)bubbleDrawDescriptor);
                break;
            case 12:
                bitmap = HDLongSolidBubbleDrawable.createHDLongSolidBubbleBitmap(contextWrapper,
                        (HDLongSolidBubbleDrawDescriptor)bubbleDrawDescriptor);
                break;
            // This is the only case given the unwrapped ctx. The countdown drawer reads the device
            // density from that context and rescales its snapshot to the map density itself.
            case 11:
                bitmap =
                        LightCountdownTimerBubbleDrawable.createLightCountdownTimerBubble(
                                ctx, (
                                        LightCountdownTimerDrawDescriptor)bubbleDrawDescriptor);
                break;
            default:
                break;
        }

        if (bitmap == null) {
            return null;
        } else {
            // Width and height are read before recycle, since the bitmap must not be used after it
            // is recycled.
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            // One int per pixel, for example 200×80 gives 16000 entries. Because the stride equals
            // the width, rows are packed back to back with no gaps.
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // From here on only the copied array is used, so the bitmap's pixel memory is released
            // right away.
            bitmap.recycle();

            // The return value is not used; the same array is what gets serialized on the next
            // lines.
            MBBitmapUtil.convertArgbToABGR(pixels);

            MapResourceContentDescriptor mapResourceContentDescriptor = new MapResourceContentDescriptor();
            // Width and height are narrowed to short, so they are stored intact only up to 32767
            // pixels each.
            mapResourceContentDescriptor.setWidth((short)w);
            mapResourceContentDescriptor.setHeight((short)h);
            mapResourceContentDescriptor.setBuffer(MBBitmapUtil.convertToByteArray(pixels));
            // The scale is the map density that drawBubble used for the dpi wrapper above. For
            // type 11, the countdown drawer's own rescaling targets this same density.
            mapResourceContentDescriptor.setScale(bubbleDrawDescriptor.getMapScreenDensity());

            return mapResourceContentDescriptor;
        }
    }

    /**
     * Stores the context that every outer entry point reads. Call it before the first draw.
     */
    public synchronized static void init(Context ctx1) {
        DrawBubbleHelper.ctx = ctx1;
    }

    /**
     * Stores the resources in a separate field. The drawers in this class take colors and
     * drawables from the Context they are passed.
     */
    public synchronized static void init(Resources resources) {
        DrawBubbleHelper.MapBizResource = resources;
    }

    /**
     * On success, returns a three-element list: the Bitmap, then its width and height as Integer.
     * Returns null when the drawer does; for a null descriptor, the name drawer returns null.
     * Unlike drawBubble, this method uses ctx without the dpi wrapper and does not recycle the
     * bitmap, so the caller receives it as is.
     */
    public synchronized static ArrayList<Object> drawRouteNameBubble(
            final BubbleDrawDescriptor bubbleDrawDescriptor) {
        Bitmap bitmap = NameBubbleDrawable.createRouteNameBubbleBitmap(ctx,
                bubbleDrawDescriptor);
        if (bitmap != null) {
            ArrayList<Object> objects = new ArrayList<>();
            objects.add(bitmap);
            objects.add(bitmap.getWidth());
            objects.add(bitmap.getHeight());
            return objects;
        }
        return null;
    }

    /**
     * Same three-element list contract as drawRouteNameBubble, built by the companion drawer. A
     * null descriptor yields null.
     */
    public synchronized static ArrayList<Object> drawRouteCompanionBubble(
            final CompanionBubbleDrawDescriptor companionBubbleDrawDescriptor) {
        Bitmap bitmap = CompanionBubbleDrawable.createCompanionBubbleBitmap(ctx,
                companionBubbleDrawDescriptor);
        if (bitmap != null) {
            ArrayList<Object> objects = new ArrayList<>();
            objects.add(bitmap);
            objects.add(bitmap.getWidth());
            objects.add(bitmap.getHeight());
            return objects;
        }
        return null;
    }

    /**
     * Same list contract, built by the label drawer with the raw ctx. A null descriptor yields
     * null.
     */
    public synchronized static ArrayList<Object> drawRouteLabelBubble(
            final BubbleDrawDescriptor bubbleDrawDescriptor) {
        Bitmap bitmap = LabelBubbleDrawable.createRouteLabelBubbleBitmap(ctx,
                bubbleDrawDescriptor);
        if (bitmap != null) {
            ArrayList<Object> objects = new ArrayList<>();
            objects.add(bitmap);
            objects.add(bitmap.getWidth());
            objects.add(bitmap.getHeight());
            return objects;
        }
        return null;
    }

    /**
     * Takes a plain BubbleDrawDescriptor, which the long solid drawer accepts as is. A null
     * descriptor yields null.
     */
    public synchronized static ArrayList<Object> drawHDLongSolidBubble(
            final BubbleDrawDescriptor bubbleDrawDescriptor) {
        Bitmap bitmap = HDLongSolidBubbleDrawable.createHDLongSolidBubbleBitmap(ctx,
                bubbleDrawDescriptor);
        if (bitmap != null) {
            ArrayList<Object> objects = new ArrayList<>();
            objects.add(bitmap);
            objects.add(bitmap.getWidth());
            objects.add(bitmap.getHeight());
            return objects;
        }
        return null;
    }

    /**
     * Same list contract. The countdown drawer reads the descriptor without a null check, and
     * yields null when lightType is not 0, 1 or 2.
     */
    public synchronized static ArrayList<Object> drawLightCountdownTimerBubble(
            final LightCountdownTimerDrawDescriptor lightCountdownTimerDrawDescriptor) {
        Bitmap bitmap =
                LightCountdownTimerBubbleDrawable.createLightCountdownTimerBubble(ctx,
                        lightCountdownTimerDrawDescriptor);
        if (bitmap != null) {
            ArrayList<Object> objects = new ArrayList<>();
            objects.add(bitmap);
            objects.add(bitmap.getWidth());
            objects.add(bitmap.getHeight());
            return objects;
        }
        return null;
    }

    /**
     * Draws a single centered TextView over a direction- and mode-specific bubble background. One
     * TextView is cached for each direction value.
     */
    public static class NameBubbleDrawable {
        /**
         * Passed to setTextSize(float), which Android interprets in scaled pixels (sp).
         */
        private static final int NAME_BUBBLE_TEXT_SIZE = 28;

        /**
         * Keyed by bubble direction. Each entry lives for the life of the class, and later calls
         * reuse and mutate it.
         */
        private static final Map<Integer, TextView> nameBubbleViews = new HashMap<>();

        static public Bitmap createRouteNameBubbleBitmap(Context context,
                                                         final BubbleDrawDescriptor bubbleDrawDescriptor) {
            if (bubbleDrawDescriptor == null) return null;
            TextView dynamicRouteName = createRouteNameBubbleView(context,
                    bubbleDrawDescriptor.getBubbleDirection(),
                    !bubbleDrawDescriptor.isDayMode(),
                    bubbleDrawDescriptor);
            // Empty text leaves the cached view showing whatever text the last call for this
            // direction set.
            if (!MBStringUtil.isEmpty(bubbleDrawDescriptor.getTextContent())) {
                dynamicRouteName.setText(bubbleDrawDescriptor.getTextContent());
            }

            // The snapshot is taken from the shared cached view, so it reflects this call's text
            // and background.
            return MBBitmapUtil.getViewDrawingCache(dynamicRouteName);
        }

        static private TextView createRouteNameBubbleView(Context context,
                                                          int bubbleDirection, boolean isNightMode,
                                                          BubbleDrawDescriptor descriptor) {
            // Every distinct direction int, including values outside 0–3, gets its own cached
            // TextView.
            TextView nameBubbleView = DrawBubbleHelper.NameBubbleDrawable.nameBubbleViews.get(bubbleDirection);
            if (nameBubbleView == null) {
                nameBubbleView = new TextView(context);
                // A freshly built view has no parent, so layout params are normally absent. The
                // else branch then supplies wrap-content params, and the view sizes to its text
                // and background.
                ViewGroup.LayoutParams params = nameBubbleView.getLayoutParams();
                if (params != null) {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                nameBubbleView.setLayoutParams(params);
                nameBubbleView.setGravity(Gravity.CENTER);

                // 设置大小和颜色
                nameBubbleView.setTextSize(NAME_BUBBLE_TEXT_SIZE);
                // Font color is applied only when the view is first built for a direction. Later
                // calls with a different getFontColor() keep the first color.
                nameBubbleView.setTextColor(descriptor.getFontColor());

                DrawBubbleHelper.NameBubbleDrawable.nameBubbleViews.put(bubbleDirection, nameBubbleView);
            }

            int drawableId = 0;

            // Directions 0–3 map to left-top, right-top, left-bottom and right-bottom art, with
            // day or night variants. Any other direction passes 0 as the drawable id.
            switch (bubbleDirection) {
                case 0:
                    drawableId = isNightMode ? R.drawable.name_bubble_night_left_top : R.drawable.name_bubble_day_left_top;
                    break;
                case 1:
                    drawableId = isNightMode ? R.drawable.name_bubble_night_right_top : R.drawable.name_bubble_day_right_top;
                    break;
                case 2:
                    drawableId = isNightMode ? R.drawable.name_bubble_night_left_bottom : R.drawable.name_bubble_day_left_bottom;
                    break;
                case 3:
                    drawableId = isNightMode ? R.drawable.name_bubble_night_right_bottom : R.drawable.name_bubble_day_right_bottom;
                    break;
            }

            // The float density is truncated before the call, for example 2.75 becomes 2 and 1.5
            // becomes 1.
            final Drawable density_drawable =
                    DimensionUtil.getDensityDrawableIfNeed(context,
                            (int) descriptor.getMapScreenDensity(),
                            drawableId);
            // The background is replaced on every call, so a cached view follows day/night and
            // density changes even though text size and color are fixed at creation.
            nameBubbleView.setBackground(density_drawable);

            return nameBubbleView;
        }
    }

    /**
     * Fills the shared companion layout with a time difference and optional distance, fee or
     * traffic-light difference, recommend icon and tag. The result is then snapshotted. Views are
     * cached per direction.
     */
    public static class CompanionBubbleDrawable {
        private static final Map<Integer, View> companionBubbleViews = new HashMap<>();

        static public Bitmap createCompanionBubbleBitmap(Context context, final CompanionBubbleDrawDescriptor bubbleDrawDescriptor) {
            if (bubbleDrawDescriptor == null) return null;
            int dirtype = bubbleDrawDescriptor.getBubbleDirection();

            // True only when distance, fee and light differences are all empty. In that case the
            // whole second line is hidden.
            boolean isAllDiffEmpty = MBStringUtil.isEmpty(bubbleDrawDescriptor.distance_diff)
                    && TextUtils.isEmpty(bubbleDrawDescriptor.fee_diff)
                    && TextUtils.isEmpty(bubbleDrawDescriptor.light_diff);
            boolean isNightMode = !bubbleDrawDescriptor.isDayMode();
            boolean is_recommended = bubbleDrawDescriptor.is_recommended;
            // Truncated to int for icon scaling and dp conversion, for example 2.75 becomes 2.
            int screenDensity = (int) bubbleDrawDescriptor.getMapScreenDensity();


            View rootView = createCompanionBubbleView(context, dirtype, isNightMode, is_recommended, bubbleDrawDescriptor);

            ImageView recommendIcon = (ImageView) rootView.findViewById(R.id.recommend_icon);
            TextView recommendTag = (TextView) rootView.findViewById(R.id.recommend_tag_text);
            View recommendTagDivider = rootView.findViewById(R.id.follow_time_tag_divider);

            LinearLayout secondLayout = (LinearLayout) rootView.findViewById(R.id.id_companion_bubble_second_layout);
            TextView dynamicRouteDistance = (TextView) rootView.findViewById(R.id.dynamic_distance);
            ImageView dynamicRouteLightIcon = (ImageView) rootView.findViewById(R.id.dynamic_light_img);
            TextView dynamicRouteLight = (TextView) rootView.findViewById(R.id.dynamic_light);

            // Picked from four color sets (day or night, recommended or not). The recommended case
            // uses one color for both main and secondary text; the not-recommended case separates
            // them.
            int separationLineColor;
            int solidColor;
            int fontColor;

            if (isNightMode) {
                if (is_recommended) {
                    separationLineColor = context.getResources().getColor(R.color.mapbiz_companion_divider_color_recommend_night);
                } else {
                    separationLineColor = context.getResources().getColor(R.color.mapbiz_companion_divider_color_not_recommend_night);
                }
                if (is_recommended) {
                    solidColor = context.getResources().getColor(R.color.mapbiz_companion_text_color_night);
                } else {
                    solidColor = context.getResources().getColor(R.color.mapbiz_companion_text_color_not_recommend_night);
                }
                if (is_recommended) {
                    fontColor = context.getResources().getColor(R.color.mapbiz_companion_text_color_night);
                } else {
                    fontColor = context.getResources().getColor(R.color.mapbiz_companion_second_line_text_color_not_recommend_night);
                }
                // getLanguage() must not be null. "en" and "zh-tw" have their own icons, and any
                // other value falls back to the default recommend icon. The icon is chosen the
                // same way in both modes.
                if (bubbleDrawDescriptor.getLanguage().equals("en")) {
                    recommendIcon.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend_en, screenDensity));
                } else if (bubbleDrawDescriptor.getLanguage().equals("zh-tw")) {
                    recommendIcon.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend_zh_tw, screenDensity));
                } else {
                    recommendIcon.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend, screenDensity));
                }
            } else {
                if (is_recommended) {
                    separationLineColor = context.getResources().getColor(R.color.mapbiz_companion_divider_color_recommend_day);
                } else {
                    separationLineColor = context.getResources().getColor(R.color.mapbiz_companion_divider_color_not_recommend_day);
                }
                if (is_recommended) {
                    solidColor = context.getResources().getColor(R.color.mapbiz_companion_text_color);
                } else {
                    solidColor = context.getResources().getColor(R.color.mapbiz_companion_text_color_not_recommend_day);
                }
                if (is_recommended) {
                    fontColor = context.getResources().getColor(R.color.mapbiz_companion_text_color);
                } else {
                    fontColor = context.getResources().getColor(R.color.mapbiz_companion_second_line_text_color_not_recommend_day);
                }
                if (bubbleDrawDescriptor.getLanguage().equals("en")) {
                    recommendIcon.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend_en, screenDensity));
                } else if (bubbleDrawDescriptor.getLanguage().equals("zh-tw")) {
                    recommendIcon.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend_zh_tw, screenDensity));
                } else {
                    recommendIcon.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend, screenDensity));
                }
            }

            // With no differences at all, the second line is hidden. Its children are left
            // untouched because they are not drawn.
            if (isAllDiffEmpty) {
                secondLayout.setVisibility(View.GONE);
            } else {
                secondLayout.setVisibility(View.VISIBLE);
                // Distance is shown only when present. Both branches set visibility, so a value
                // hidden by an earlier call comes back when present.
                if (MBStringUtil.isEmpty(bubbleDrawDescriptor.distance_diff)) {
                    dynamicRouteDistance.setVisibility(View.GONE);
                } else {
                    dynamicRouteDistance.setText(bubbleDrawDescriptor.distance_diff);
                    dynamicRouteDistance.setVisibility(View.VISIBLE);
                }

                // Fee outranks light: with both set, only the fee shows. The fee text gets a 16 dp
                // left pad and the light icon is hidden. The light branch sets only the text and
                // image, and relies on the reset after the snapshot for the icon's visibility.
                dynamicRouteLight.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bubbleDrawDescriptor.fee_diff)) {
                    dynamicRouteLight.setText(bubbleDrawDescriptor.fee_diff);
                    // Uses the truncated density, so at 2.75 the pad is dp2px(16, 2).
                    dynamicRouteLight.setPadding(DimensionUtil.dp2px(16, screenDensity), 0, 0, 0);
                    dynamicRouteLightIcon.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(bubbleDrawDescriptor.light_diff)) {
                    dynamicRouteLight.setText(bubbleDrawDescriptor.light_diff);
                    dynamicRouteLightIcon.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_traffic_light, screenDensity));
                } else {
                    dynamicRouteLight.setVisibility(View.GONE);
                    dynamicRouteLightIcon.setVisibility(View.GONE);
                }
            }

            // The tag and its divider show only for a recommended route with a non-empty label. A
            // label on a non-recommended route is dropped.
            if (!MBStringUtil.isEmpty(bubbleDrawDescriptor.recommend_label) && is_recommended) {
                recommendTagDivider.setVisibility(View.VISIBLE);
                recommendTag.setVisibility(View.VISIBLE);
                recommendTag.setText(bubbleDrawDescriptor.recommend_label);
            } else {
                recommendTagDivider.setVisibility(View.GONE);
                recommendTag.setVisibility(View.GONE);
            }

            recommendIcon.setVisibility(is_recommended ? View.VISIBLE : View.GONE);

            // Colors are applied after all visibility choices. Every call sets them again, so a
            // cached view never keeps colors from a previous day/night or recommend state.
            TextView dynamicRouteText = (TextView) rootView.findViewById(R.id.dynamic_text);
            dynamicRouteText.setTextColor(solidColor);
            dynamicRouteDistance.setTextColor(fontColor);
            dynamicRouteLight.setTextColor(fontColor);
            recommendTag.setTextColor(solidColor);
            recommendTagDivider.setBackgroundColor(separationLineColor);

            // time_diff is set on every call even when empty, so the main text never carries over
            // from a previous call.
            dynamicRouteText.setText(bubbleDrawDescriptor.time_diff);

            // Main and tag text use the descriptor's main-title size; distance and fee or light
            // text use the subtitle size.
            dynamicRouteText.setTextSize(bubbleDrawDescriptor.getFontSizeForMainTitle());
            recommendTag.setTextSize(bubbleDrawDescriptor.getFontSizeForMainTitle());
            dynamicRouteDistance.setTextSize(bubbleDrawDescriptor.getFontSizeForSubTitle());
            dynamicRouteLight.setTextSize(bubbleDrawDescriptor.getFontSizeForSubTitle());

            // The snapshot must be taken before the reset below, because the reset would undo this
            // call's fee layout.
            Bitmap result = MBBitmapUtil.getViewDrawingCache(rootView);

            // Undoes the fee branch's changes on the cached view: the icon is made visible and the
            // padding cleared. The next call for this direction then starts from the layout's
            // icon-visible, unpadded state.
            dynamicRouteLightIcon.setVisibility(View.VISIBLE);
            dynamicRouteLight.setPadding(0, 0, 0, 0);
            return result;
        }

        /**
         * Builds the companion layout once per direction, then sets its background from direction
         * and mode on every call. Directions outside 0–3 pass 0 as the drawable id.
         */
        static private View createCompanionBubbleView(Context context, int dirtype,
                                                                boolean isNight_Mode,
                                                                boolean isRecommended,
                                                                BubbleDrawDescriptor descriptor) {
            View companionBubbleView = DrawBubbleHelper.CompanionBubbleDrawable.companionBubbleViews.get(dirtype);
            if (companionBubbleView == null) {
                // Inflated with a null parent, so the layout's root is not attached anywhere. Its
                // size comes from measuring during the snapshot.
                companionBubbleView =
                        LayoutInflater.from(context).inflate(R.layout.mapbiz_companion_bubble_view,
                                null);
                DrawBubbleHelper.CompanionBubbleDrawable.companionBubbleViews.put(dirtype, companionBubbleView);
            }

            int drawableId = 0;
            switch (dirtype) {
                case 0:
                    drawableId =
                            isNight_Mode ? R.drawable.companion_bubble_night_better_left_top :
                                    R.drawable.companion_bubble_day_better_left_top;
                    break;
                case 1:
                    drawableId =
                            isNight_Mode ? R.drawable.companion_bubble_night_better_right_top :
                                    R.drawable.companion_bubble_day_better_right_top;
                    break;
                case 2:
                    drawableId =
                            isNight_Mode ? R.drawable.companion_bubble_night_better_left_bottom :
                                    R.drawable.companion_bubble_day_better_left_bottom;
                    break;
                case 3:
                    drawableId =
                            isNight_Mode ? R.drawable.companion_bubble_night_better_right_bottom :
                            R.drawable.companion_bubble_day_better_right_bottom;
                    break;
            }

            // Density is truncated to int, as in the other drawers.
            final Drawable density_drawable =
                    DimensionUtil.getDensityDrawableIfNeed(context,
                            (int) descriptor.getMapScreenDensity(),
                            drawableId);
            companionBubbleView.setBackground(density_drawable);

            return companionBubbleView;
        }
    }

    /**
     * Reuses the companion layout to draw only its main text, in the descriptor's font color, over
     * the companion bubble background. It keeps its own cache per direction, apart from the
     * companion drawer's.
     */
    public static class LabelBubbleDrawable {
        private static final Map<Integer, View> labelBubbleViews = new HashMap<>();

        static public Bitmap createRouteLabelBubbleBitmap(Context context,
                                                          final BubbleDrawDescriptor bubbleDrawDescriptor) {
            if (bubbleDrawDescriptor == null) return null;
            int dirtype = bubbleDrawDescriptor.getBubbleDirection();

            boolean isNightMode = !bubbleDrawDescriptor.isDayMode();

            // Passes true as the recommended flag; the background here depends only on direction
            // and mode.
            View rootView = createRouteLabelBubbleView(context, dirtype, isNightMode, true,
                    bubbleDrawDescriptor);

            TextView dynamicRouteText = (TextView) rootView.findViewById(R.id.dynamic_text);
            TextView recommendTag = (TextView) rootView.findViewById(R.id.recommend_tag_text);
            View recommendTagDivider = rootView.findViewById(R.id.follow_time_tag_divider);
            ImageView recommendIcon = (ImageView) rootView.findViewById(R.id.recommend_icon);
            TextView dynamicRouteIcon = (TextView) rootView.findViewById(R.id.dynamic_distance);
            TextView dynamicRouteLight = (TextView) rootView.findViewById(R.id.dynamic_light);

            // Hides the recommend icon, distance, light text, tag and divider on every call. The
            // cached view therefore always shows only the main text, whatever the layout defaults.
            recommendIcon.setVisibility(View.GONE);
            dynamicRouteIcon.setVisibility(View.GONE);
            dynamicRouteLight.setVisibility(View.GONE);
            recommendTag.setVisibility(View.GONE);
            recommendTagDivider.setVisibility(View.GONE);

            // Unlike the name drawer, font color is applied on every call.
            dynamicRouteText.setTextColor(bubbleDrawDescriptor.getFontColor());

            // Text is set even when empty, so no earlier label carries over.
            dynamicRouteText.setText(bubbleDrawDescriptor.getTextContent());

            return MBBitmapUtil.getViewDrawingCache(rootView);
        }

        static private View createRouteLabelBubbleView(Context context, int dirtype,
                                                       boolean isNight_Mode, boolean isRecommended,
                                                       BubbleDrawDescriptor descriptor) {
            // A separate map from the companion drawer's, so the two drawers never share or
            // disturb each other's view for the same direction.
            View labelBubbleView = DrawBubbleHelper.LabelBubbleDrawable.labelBubbleViews.get(dirtype);
            if (labelBubbleView == null) {
                labelBubbleView =
                        LayoutInflater.from(context).inflate(R.layout.mapbiz_companion_bubble_view,
                                null);
                labelBubbleViews.put(dirtype, labelBubbleView);
            }

            int drawableId = 0;
            switch (dirtype) {
                case 0:
                    drawableId =
                            isNight_Mode ? R.drawable.companion_bubble_night_better_left_top :
                                    R.drawable.companion_bubble_day_better_left_top;
                    break;
                case 1:
                    drawableId =
                            isNight_Mode ? R.drawable.companion_bubble_night_better_right_top :
                                    R.drawable.companion_bubble_day_better_right_top;
                    break;
                case 2:
                    drawableId =
                            isNight_Mode ? R.drawable.companion_bubble_night_better_left_bottom :
                                    R.drawable.companion_bubble_day_better_left_bottom;
                    break;
                case 3:
                    drawableId =
                            isNight_Mode ? R.drawable.companion_bubble_night_better_right_bottom :
                            R.drawable.companion_bubble_day_better_right_bottom;
                    break;
            }

            final Drawable density_drawable =
                    DimensionUtil.getDensityDrawableIfNeed(context,
                            (int) descriptor.getMapScreenDensity(),
                            drawableId);
            labelBubbleView.setBackground(density_drawable);

            return labelBubbleView;
        }
    }

    /**
     * Draws a destination name on one or two outlined lines with an optional arrival-time tag
     * below. It uses an inflated layout cached per direction.
     */
    public static class DestNameEtaBubbleDrawable {
        private static final Map<Integer, View> destNameBubbleViews = new HashMap<>();

        /**
         * Reads the descriptor without a null check. It is synchronized on
         * DestNameEtaBubbleDrawable, so calls that reach it directly are also serialized on that
         * class.
         */
        static public synchronized Bitmap createDestNameEtaBubble(Context context, final DestNameEtaDrawDescriptor bubbleDrawDescriptor) {

            int dirtype = bubbleDrawDescriptor.getBubbleDirection();

            boolean isNightMode = !bubbleDrawDescriptor.isDayMode();

            View rootView = createCompanionBubbleView(context, dirtype, isNightMode);

            StrokeTextView mainDestNameText = (StrokeTextView) rootView.findViewById(R.id.tv_dest_name);
            StrokeTextView assistDestNameText = (StrokeTextView) rootView.findViewById(R.id.tv_dest_name2);
            TextView ettText = (TextView) rootView.findViewById(R.id.tv_dest_eta);

            mainDestNameText.setTextSize(bubbleDrawDescriptor.getFontSizeForMainTitle());
            mainDestNameText.setTextColor(bubbleDrawDescriptor.getFontColor());
            // Both name lines get the same size, color and outline width and color, so a name
            // split across them looks uniform.
            mainDestNameText.setStrokeWidthAndColor(bubbleDrawDescriptor.destNameStrokeWidth, bubbleDrawDescriptor.destNameStrokeColor);

            assistDestNameText.setTextSize(bubbleDrawDescriptor.getFontSizeForMainTitle());
            assistDestNameText.setTextColor(bubbleDrawDescriptor.getFontColor());
            assistDestNameText.setStrokeWidthAndColor(bubbleDrawDescriptor.destNameStrokeWidth, bubbleDrawDescriptor.destNameStrokeColor);

            // The arrival tag uses its own text color and the subtitle size, and gets a day or
            // night background. Direction does not affect the background.
            ettText.setTextColor(bubbleDrawDescriptor.arriveTextColor);
            ettText.setTextSize(bubbleDrawDescriptor.getFontSizeForSubTitle());

            if (isNightMode) {
                final Drawable density_drawable =
                        DimensionUtil.getDensityDrawableIfNeed(context,
                                (int) bubbleDrawDescriptor.getMapScreenDensity(),
                                R.drawable.dest_eta_backgroud_night);
                ettText.setBackground(density_drawable);
            } else {
                final Drawable density_drawable =
                        DimensionUtil.getDensityDrawableIfNeed(context,
                                (int) bubbleDrawDescriptor.getMapScreenDensity(),
                                R.drawable.dest_eta_backgroud_day);
                ettText.setBackground(density_drawable);
            }
            LinearLayout ll_name = (LinearLayout)rootView.findViewById(R.id.ll_dest_name);
            LinearLayout ll_name2 = (LinearLayout)rootView.findViewById(R.id.ll_dest_name2);
            LinearLayout ll_eta = (LinearLayout)rootView.findViewById(R.id.ll_dest_eta);
            // Direction 5 aligns all three rows to the end, 7 to the start, and every other value
            // centers them.
            if (bubbleDrawDescriptor.getBubbleDirection() == 5) {
                ll_name.setGravity(Gravity.END);
                ll_name2.setGravity(Gravity.END);
                ll_eta.setGravity(Gravity.END);
            } else if (bubbleDrawDescriptor.getBubbleDirection() == 7) {
                ll_name.setGravity(Gravity.START);
                ll_name2.setGravity(Gravity.START);
                ll_eta.setGravity(Gravity.START);
            } else {
                ll_name.setGravity(Gravity.CENTER);
                ll_name2.setGravity(Gravity.CENTER);
                ll_eta.setGravity(Gravity.CENTER);
            }

            // processDestName returns null, one line or two lines. Those cases map to no name,
            // main only, or main plus assist.
            String[] names = processDestName(bubbleDrawDescriptor.getTextContent());
            if (names == null) {
                mainDestNameText.setVisibility(View.GONE);
                assistDestNameText.setVisibility(View.GONE);
            } else if (names.length == 1) {
                mainDestNameText.setVisibility(View.VISIBLE);
                assistDestNameText.setVisibility(View.GONE);
                mainDestNameText.setText(names[0]);
            } else {
                mainDestNameText.setVisibility(View.VISIBLE);
                assistDestNameText.setVisibility(View.VISIBLE);
                mainDestNameText.setText(names[0]);
                assistDestNameText.setText(names[1]);
            }

            // The arrival text is hidden when empty but is still set on every call, so a cached
            // view never shows an old time.
            ettText.setVisibility(TextUtils.isEmpty(bubbleDrawDescriptor.arriveTime) ? View.GONE : View.VISIBLE);
            ettText.setText(bubbleDrawDescriptor.arriveTime);

            return MBBitmapUtil.getViewDrawingCache(rootView);
        }

        // Splits the name into two lines by display width (non-Latin-1 chars count double),
        // truncating overly long names and marking them with "...".
        private static String[] processDestName(String dstName) {
            // Null or empty names return null, which hides both name lines.
            if (TextUtils.isEmpty(dstName)) {
                return null;
            }

            // Measures display width: chars below 0xff count 1 and all others count 2. For
            // example, "Park" is 4 and two CJK chars are 4.
            int total = 0;
            for (int i = 0; i < dstName.length(); i++) {
                if (dstName.charAt(i) < 0xff) {
                    total += 1;
                } else {
                    total += 2;
                }
            }

            // Twelve units or fewer fit one line, for example 12 Latin letters or 6 CJK chars.
            if (total <= 12) {
                return new String[]{dstName};
            }

            boolean needABBR = false;
            // Over 24 units, the name is cut just before the char that brings the width to 24 or
            // more. total becomes the width actually kept. For 30 Latin letters, the cut is at
            // i=23, keeping 23 letters with total 23.
            if (total > 24) {
                needABBR = true;
                int cut = 0;
                for (int i = 0; i < dstName.length(); i++) {
                    int k;
                    if (dstName.charAt(i) < 0xff) {
                        k = 1;
                    } else {
                        k = 2;
                    }
                    cut += k;
                    if (cut >= 24) {
                        dstName = dstName.substring(0, i);
                        total = cut - k;
                        break;
                    }
                }
            }
            // Rounds half up, then splits after the first char whose running width reaches it. For
            // 23 Latin letters, half is 12, giving 12 + 11. For 13, half is 7, giving 7 + 6. For
            // 10 CJK chars (width 20), half is 10, giving 5 + 5.
            int half = (total + 1) / 2;
            int cut = 0;
            int midIndex = 0;
            for (int i = 0; i < dstName.length(); i++) {
                if (dstName.charAt(i) < 0xff) {
                    cut += 1;
                } else {
                    cut += 2;
                }
                if (cut >= half) {
                    midIndex = i + 1;
                    break;
                }
            }
            // midIndex is always set here: total is at least 13, and the running width over the
            // kept name reaches total, which is at least half.
            String[] ret = new String[]{dstName.substring(0, midIndex), dstName.substring(midIndex)};
            if (needABBR) {
                // Only truncated names get the ellipsis, added to the second line. For example, 30
                // Latin letters become 12 letters, then 11 letters plus "...".
                ret[1] = ret[1] + "...";
            }
            return ret;
        }

        /**
         * Only inflates and caches the layout per direction. The mode flag plays no part, because
         * the caller sets the ETA background itself.
         */
        private static View createCompanionBubbleView(Context context, int dirtype,
                                                      boolean isNight_Mode) {
            View companionBubbleView = DrawBubbleHelper.DestNameEtaBubbleDrawable.destNameBubbleViews.get(dirtype);
            if (companionBubbleView == null) {
                companionBubbleView =
                        LayoutInflater.from(context)
                                .inflate(R.layout.dest_name_eta_layout, null);
                DrawBubbleHelper.DestNameEtaBubbleDrawable.destNameBubbleViews.put(dirtype, companionBubbleView);
            }

            return companionBubbleView;
        }
    }

    /**
     * Draws a centered TextView with fixed size and color over a direction-specific bubble. The
     * same art serves both day and night.
     */
    public static class HDLongSolidBubbleDrawable {

        private static final Map<Integer, TextView> hdLongSolidBubbleViews = new HashMap<>();
        /**
         * Size in sp, applied once when the view is created.
         */
        private static final int Long_Solid_BUBBLE_TEXT_SIZE = 28;
        /**
         * ARGB color applied once at creation. Unlike the name drawer, it never comes from the
         * descriptor.
         */
        private static final int Long_Solid_BUBBLE_TEXT_CCOLOR = 0xff333333;

        static public Bitmap createHDLongSolidBubbleBitmap(Context context,
                                                           final BubbleDrawDescriptor bubbleDrawDescriptor) {
            if (bubbleDrawDescriptor == null) return null;

            TextView longSoildBubble = createHDLongSolidBubbleView(context,
                    bubbleDrawDescriptor.getBubbleDirection(),
                    !bubbleDrawDescriptor.isDayMode(),
                    bubbleDrawDescriptor);
            // Empty text leaves the cached view's previous text in place.
            if (!MBStringUtil.isEmpty(bubbleDrawDescriptor.getTextContent())) {
                longSoildBubble.setText(bubbleDrawDescriptor.getTextContent());
            }

            return MBBitmapUtil.getViewDrawingCache(longSoildBubble);
        }

        static private TextView createHDLongSolidBubbleView(Context context,
                                                            int bubbleDirection, boolean isNightMode,
                                                            BubbleDrawDescriptor descriptor) {
            // Cached per direction. A new entry is built only for a direction not seen before.
            TextView longSolidBubbleView = DrawBubbleHelper.HDLongSolidBubbleDrawable.hdLongSolidBubbleViews.get(bubbleDirection);
            if (longSolidBubbleView == null) {
                longSolidBubbleView = new TextView(context);
                // A newly built view normally has no layout params yet, so wrap-content params are
                // created and the view sizes to its content.
                ViewGroup.LayoutParams params = longSolidBubbleView.getLayoutParams();
                if (params != null) {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                longSolidBubbleView.setLayoutParams(params);
                longSolidBubbleView.setGravity(Gravity.CENTER);

                // 设置大小和颜色
                longSolidBubbleView.setTextSize(Long_Solid_BUBBLE_TEXT_SIZE);
                longSolidBubbleView.setTextColor(Long_Solid_BUBBLE_TEXT_CCOLOR);

                DrawBubbleHelper.HDLongSolidBubbleDrawable.hdLongSolidBubbleViews.put(bubbleDirection, longSolidBubbleView);
            }

            int drawableId = 0;

            // Only direction picks the art; night mode is ignored. Directions outside 0–3 pass 0
            // as the drawable id.
            switch (bubbleDirection) {
                case 0:
                    drawableId = R.drawable.long_solid_bubble_common_left_top;
                    break;
                case 1:
                    drawableId = R.drawable.long_solid_bubble_common_right_top;
                    break;
                case 2:
                    drawableId = R.drawable.long_solid_bubble_common_left_bottom;
                    break;
                case 3:
                    drawableId = R.drawable.long_solid_bubble_common_right_bottom;
                    break;
            }

            // Density is truncated to int before lookup, for example 2.75 becomes 2.
            final Drawable density_drawable =
                    DimensionUtil.getDensityDrawableIfNeed(context,
                            (int) descriptor.getMapScreenDensity(),
                            drawableId);
            longSolidBubbleView.setBackground(density_drawable);

            return longSolidBubbleView;
        }
    }

    /**
     * Draws a traffic-light icon with up to three digit images on a direction-specific bubble. It
     * lays them out at the device density of the given context, then rescales the snapshot to the
     * map density.
     */
    public static class LightCountdownTimerBubbleDrawable {

        /**
         * Keyed by direction. The layout root is a LinearLayout, which allows the cast on inflate.
         */
        private static final Map<Integer, LinearLayout> lightCountdownTimerBubbleViews =
                new HashMap<>();

        /**
         * Reads the descriptor and context without null checks. It is synchronized on this nested
         * class, in addition to any outer lock.
         */
        static public synchronized Bitmap createLightCountdownTimerBubble(Context context, final LightCountdownTimerDrawDescriptor lightCountdownTimerDrawDescriptor) {
            Resources res = context.getResources();
            // Device density, used for the padding and later as the base for rescaling to the map
            // density.
            float density = res.getDisplayMetrics().density;

            View rootView =
                    createLightCountdownTimerView(context, lightCountdownTimerDrawDescriptor,
                            density);

            ImageView iv_light = (ImageView) rootView.findViewById(R.id.iv_light);

            // 0 is red, 1 green, 2 yellow. Any other lightType returns null, after the cached
            // view's background and padding have already been updated.
            switch (lightCountdownTimerDrawDescriptor.lightType) {
                case 0:
                    iv_light.setImageResource(R.drawable.light_red);
                    break;
                case 1:
                    iv_light.setImageResource(R.drawable.light_green);
                    break;
                case 2:
                    iv_light.setImageResource(R.drawable.light_yellow);
                    break;
                default:
                    return null;
            }

            boolean isNightMode = !lightCountdownTimerDrawDescriptor.isDayMode();

            ImageView iv_time_digit_hundred =
                    (ImageView) rootView.findViewById(R.id.iv_time_digit_hundred);
            ImageView iv_time_digit_ten =
                    (ImageView) rootView.findViewById(R.id.iv_time_digit_ten);
            ImageView iv_time_digit_single =
                    (ImageView) rootView.findViewById(R.id.iv_time_digit_single);

            // All three digits start hidden, because the cached view keeps the visibility from a
            // previous time value.
            iv_time_digit_hundred.setVisibility(View.GONE);
            iv_time_digit_ten.setVisibility(View.GONE);
            iv_time_digit_single.setVisibility(View.GONE);

            // Under 100, the hundred digit stays GONE and takes no space. For example, 45 shows 4
            // and 5.
            if (lightCountdownTimerDrawDescriptor.remainTime < 100) {
                iv_time_digit_single.setVisibility(View.VISIBLE);
                int single = lightCountdownTimerDrawDescriptor.remainTime % 10;
                int ten = (lightCountdownTimerDrawDescriptor.remainTime % 100) / 10;

                // Digit images are looked up by name, such as number_4_day. Locale.US keeps %d as
                // ASCII digits whatever the default locale.
                iv_time_digit_single.setImageResource(res.getIdentifier(
                        String.format(Locale.US, "number_%d_%s",
                                single,
                                isNightMode ? "night" : "day"),
                        "drawable",
                        context.getPackageName()));

                // A zero tens digit is made INVISIBLE, not GONE, so it keeps its slot. For 7, the
                // bubble shows a blank slot then 7, with the same width as a two-digit value.
                if (ten == 0) {
                    iv_time_digit_ten.setVisibility(View.INVISIBLE);
                } else {
                    iv_time_digit_ten.setVisibility(View.VISIBLE);
                    iv_time_digit_ten.setImageResource(res.getIdentifier(
                            String.format(Locale.US, "number_%d_%s",
                                    ten,
                                    isNightMode ? "night" : "day"),
                            "drawable",
                            context.getPackageName()));
                }
            } else {
                // At 100 or more, only the last three digits are used. For example, 1234 uses 234.
                iv_time_digit_single.setVisibility(View.VISIBLE);
                int single = lightCountdownTimerDrawDescriptor.remainTime % 10;
                int ten = (lightCountdownTimerDrawDescriptor.remainTime % 100) / 10;
                // For example, 305 gives single 5, ten 0, hundred 3.
                int hundred = (lightCountdownTimerDrawDescriptor.remainTime % 1000) / 100;

                iv_time_digit_single.setImageResource(res.getIdentifier(
                        String.format(Locale.US, "number_%d_%s",
                                single,
                                isNightMode ? "night" : "day"),
                        "drawable",
                        context.getPackageName()));

                // Ten is blanked only when hundred is also zero. For 305, the middle 0 shows; for
                // 1005, both upper slots are blank and only 5 shows.
                if (ten == 0 && hundred == 0) {
                    iv_time_digit_ten.setVisibility(View.INVISIBLE);
                } else {
                    iv_time_digit_ten.setVisibility(View.VISIBLE);
                    iv_time_digit_ten.setImageResource(res.getIdentifier(
                            String.format(Locale.US, "number_%d_%s",
                                    ten,
                                    isNightMode ? "night" : "day"),
                            "drawable",
                            context.getPackageName()));
                }

                // A zero hundred digit, possible only from 1000 upward, keeps its slot but shows
                // nothing.
                if (hundred == 0) {
                    iv_time_digit_hundred.setVisibility(View.INVISIBLE);
                } else {
                    iv_time_digit_hundred.setVisibility(View.VISIBLE);
                    iv_time_digit_hundred.setImageResource(res.getIdentifier(
                            String.format(Locale.US, "number_%d_%s",
                                    hundred,
                                    isNightMode ? "night" : "day"),
                            "drawable",
                            context.getPackageName()));
                }
            }

            // Map density the bubble must match, as opposed to the device density the view was
            // laid out at.
            float targetDensity = lightCountdownTimerDrawDescriptor.getMapScreenDensity();

            Bitmap cachedBitmap = MBBitmapUtil.getViewDrawingCache(rootView);
            if (cachedBitmap != null) {
                // The factor is map density over device density. For example, a 3.0 device with a
                // 2.0 map gives about 0.667, shrinking the snapshot to two thirds.
                Bitmap scaledBitmap = MBBitmapUtil.scaleBitmap(cachedBitmap, targetDensity / density);
                // The snapshot is recycled only when scaling produced a new bitmap. If scaleBitmap
                // returned the same object, it is kept and returned.
                if (scaledBitmap != cachedBitmap) {
                    cachedBitmap.recycle();
                    cachedBitmap = scaledBitmap;
                }
            }
            return cachedBitmap;
        }

        /**
         * Fetches or inflates the cached layout for the direction, then sets its background and
         * padding for direction and mode on every call.
         */
        static private View createLightCountdownTimerView(Context context, BubbleDrawDescriptor descriptor,
                                                          float density) {
            int direction = descriptor.getBubbleDirection();
            boolean isNight_Mode = !descriptor.isDayMode();

            LinearLayout lightCountdownTimerView =
                    DrawBubbleHelper.LightCountdownTimerBubbleDrawable.lightCountdownTimerBubbleViews.get(direction);
            if (lightCountdownTimerView == null) {
                lightCountdownTimerView =
                        (LinearLayout) LayoutInflater.from(context)
                                .inflate(R.layout.light_countdown_timer_layout, null);
                DrawBubbleHelper.LightCountdownTimerBubbleDrawable.lightCountdownTimerBubbleViews.put(direction, lightCountdownTimerView);
            }

            // Directions outside 0–3 keep these zeros. They get zero padding, and
            // setBackgroundResource(0) clears the background.
            int drawableId = 0;
            int paddingLeft = 0;
            int paddingRight = 0;
            int paddingTop = 0;
            int paddingBottom = 0;

            // Padding is given in dp scaled by device density: 11 on two sides and 20/19 on the
            // other two, mirrored by direction.
            switch (direction) {
                case 0:
                    drawableId =
                            isNight_Mode ? R.drawable.light_bg_left_top_night :
                                    R.drawable.light_bg_left_top_day;
                    // Example at density 3.0: left 33, top 33, right 60, bottom 57. The int cast
                    // truncates, so at 2.75, 11 dp gives 30.
                    paddingLeft = (int) (density * 11);
                    paddingTop = (int) (density * 11);
                    paddingRight = (int) (density * 20);
                    paddingBottom = (int) (density * 19);
                    break;
                case 1:
                    drawableId =
                            isNight_Mode ? R.drawable.light_bg_right_top_night :
                                    R.drawable.light_bg_right_top_day;
                    paddingLeft = (int) (density * 20);
                    paddingTop = (int) (density * 11);
                    paddingRight = (int) (density * 11);
                    paddingBottom = (int) (density * 19);
                    break;
                case 2:
                    drawableId =
                            isNight_Mode ? R.drawable.light_bg_left_bottom_night :
                                    R.drawable.light_bg_left_bottom_day;
                    paddingLeft = (int) (density * 11);
                    paddingTop = (int) (density * 19);
                    paddingRight = (int) (density * 20);
                    paddingBottom = (int) (density * 11);
                    break;
                case 3:
                    drawableId =
                            isNight_Mode ? R.drawable.light_bg_right_bottom_night :
                                    R.drawable.light_bg_right_bottom_day;
                    paddingLeft = (int) (density * 20);
                    paddingTop = (int) (density * 19);
                    paddingRight = (int) (density * 11);
                    paddingBottom = (int) (density * 11);
                    break;
            }

            // Sets the resource directly rather than through the density helper the other drawers
            // use. The final size comes from the later rescale to map density.
            lightCountdownTimerView.setBackgroundResource(drawableId);
            lightCountdownTimerView.setPadding(paddingLeft, paddingTop,
                    paddingRight, paddingBottom);

            return lightCountdownTimerView;
        }
    }

}
