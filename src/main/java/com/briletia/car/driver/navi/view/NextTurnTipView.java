/*
 * Shows the icon for the next turn during navigation. setNaviInfo uses the bitmap carried by the
 * NaviInfo when there is one. Otherwise it uses the integer icon type as an index into iconResIds
 * and shows that drawable resource.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.amap.api.navi.model.NaviInfo;
import com.briletia.car.driver.maplib.R;

public class NextTurnTipView extends AppCompatImageView {

    /**
     * Holds 21 entries, indexed by icon type 0 to 20. Several indexes share one drawable: 0, 1 and
     * 9 all use sou9, and 19 uses sou7.
     */
    public static final int iconResIds[] = new int[]{
            R.drawable.amap_navi_lbs_sou9,
            R.drawable.amap_navi_lbs_sou9,
            R.drawable.amap_navi_lbs_sou2,
            R.drawable.amap_navi_lbs_sou3,
            R.drawable.amap_navi_lbs_sou4,
            R.drawable.amap_navi_lbs_sou5,
            R.drawable.amap_navi_lbs_sou6,
            R.drawable.amap_navi_lbs_sou7,
            R.drawable.amap_navi_lbs_sou8,
            R.drawable.amap_navi_lbs_sou9,
            R.drawable.amap_navi_lbs_sou10,
            R.drawable.amap_navi_lbs_sou11,
            R.drawable.amap_navi_lbs_sou12,
            R.drawable.amap_navi_lbs_sou13,
            R.drawable.amap_navi_lbs_sou14,
            R.drawable.amap_navi_lbs_sou15,
            R.drawable.amap_navi_lbs_sou16,
            R.drawable.amap_navi_lbs_sou17,
            R.drawable.amap_navi_lbs_sou18,
            R.drawable.amap_navi_lbs_sou7,
            R.drawable.amap_navi_lbs_sou20
    };

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NextTurnTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setIconType(int iconType) {
        // Any type above 20 is shown with the entry at index 9. For example, type 25 displays
        // sou9. Types 0 to 20 index the table directly.
        if (iconType > 20) iconType = 9;

        setImageResource(iconResIds[iconType]);
    }

    public void setNaviInfo(NaviInfo naviInfo) {
        // A supplied bitmap wins over the icon type, so the table is only consulted when the
        // bitmap is null.
        if (naviInfo.getIconBitmap() != null) {
            setImageBitmap(naviInfo.getIconBitmap());
        } else {
            setIconType(naviInfo.getIconType());
        }
    }
}
