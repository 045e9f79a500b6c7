// Stand-in for the Tencent Cloud OCR SDK's OcrDetectActivity (local AAR, not served): the portrait
// scanning screen, a host for OcrDetectFragment.
package com.tencent.ocr.sdk.activity;

import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.fragment.OcrDetectFragment;

public class OcrDetectActivity extends BaseActivity {

    @Override
    public void setup() {
        setContentView(R.layout.txy_base_activity_layout);
        getFragmentManager().beginTransaction()
                .replace(R.id.txy_fragment_container, new OcrDetectFragment())
                .commit();
    }
}
