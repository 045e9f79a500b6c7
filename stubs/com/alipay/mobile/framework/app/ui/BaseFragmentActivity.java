// Stand-in for the mPaaS framework's BaseFragmentActivity (com.alipay.mobile.framework.app.ui, not served): the base of the SDK's screens.
package com.alipay.mobile.framework.app.ui;

import androidx.fragment.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
