// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCLaneInfo (not served): the lane guide shown before a junction.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class JCLaneInfo extends JceStruct {
    private static final ArrayList<JCLaneItem> cache_items_ = new ArrayList<>(Collections.singletonList(new JCLaneItem()));

    public ArrayList<JCLaneItem> items_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (items_ != null) os.write(items_, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        items_ = (ArrayList<JCLaneItem>) is.read(cache_items_, 0, false);
    }

    public ArrayList<JCLaneItem> getItems_() {
        return items_;
    }
}
