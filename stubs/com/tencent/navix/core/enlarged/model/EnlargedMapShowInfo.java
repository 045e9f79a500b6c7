// Stand-in for the Tencent navigation SDK's EnlargedMapShowInfo (not served): the vector junction enlarged
// map to show: its enlarged-map info and the data the map's junction overlay draws. Plain data, filled by the
// navigator.
package com.tencent.navix.core.enlarged.model;

import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;

public class EnlargedMapShowInfo {
    public JCNavEnlargedMapInfo info;
    public byte[] data;

    public JCNavEnlargedMapInfo getInfo() {
        return info;
    }

    public byte[] getData() {
        return data;
    }
}
