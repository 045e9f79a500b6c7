// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCNavRestrictionInfo (not served): truck and turn restrictions ahead on the route.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class JCNavRestrictionInfo extends JceStruct {
    private static final ArrayList<JCNavTruckRestrictionInfo> cache_nav_truck_restriction_infos_ = new ArrayList<>(Collections.singletonList(new JCNavTruckRestrictionInfo()));
    private static final ArrayList<JCNavTurnRestrictionInfo> cache_nav_turn_restriction_infos_ = new ArrayList<>(Collections.singletonList(new JCNavTurnRestrictionInfo()));

    public ArrayList<JCNavTruckRestrictionInfo> nav_truck_restriction_infos_;
    public ArrayList<JCNavTurnRestrictionInfo> nav_turn_restriction_infos_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (nav_truck_restriction_infos_ != null) os.write(nav_truck_restriction_infos_, 0);
        if (nav_turn_restriction_infos_ != null) os.write(nav_turn_restriction_infos_, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        nav_truck_restriction_infos_ = (ArrayList<JCNavTruckRestrictionInfo>) is.read(cache_nav_truck_restriction_infos_, 0, false);
        nav_turn_restriction_infos_ = (ArrayList<JCNavTurnRestrictionInfo>) is.read(cache_nav_turn_restriction_infos_, 1, false);
    }
}
