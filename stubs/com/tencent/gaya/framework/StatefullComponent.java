// Stand-in for the Tencent map foundation SDK (gaya framework, not served): the base of components that hold state for their business and are destroyed with it.
package com.tencent.gaya.framework;

public abstract class StatefullComponent extends StatelessComponent {

    public void onDestroyed() {
    }
}
