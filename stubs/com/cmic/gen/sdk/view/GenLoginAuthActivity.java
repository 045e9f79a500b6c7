// Stand-in for the China Mobile one-key login SDK's authorize page (vendor AAR, not served): the callers only test whether the top activity is this page.
package com.cmic.gen.sdk.view;

import android.app.Activity;

public class GenLoginAuthActivity extends Activity {
}
