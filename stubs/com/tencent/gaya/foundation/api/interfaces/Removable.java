// Stand-in for the Tencent foundation (gaya) Removable (not served): something put on the map that can be taken
// off it again.
package com.tencent.gaya.foundation.api.interfaces;

public interface Removable {
    void remove();
}
