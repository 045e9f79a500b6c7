// Stand-in for the Tencent navigation SDK's EnlargedMapShowInfo (not served): the vector junction enlarged
// map to show. The layers in the build only pass it on, so it carries no fields here.
package com.tencent.navix.core.enlarged.model;

public class EnlargedMapShowInfo {
}
