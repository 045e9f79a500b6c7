// Stand-in for the Tencent Cloud OCR SDK's OcrLandDetectActivity (local AAR, not served): the
// landscape scanning screen, a host for OcrHorDetectFragment.
package com.tencent.ocr.sdk.activity;

import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.fragment.OcrHorDetectFragment;

public class OcrLandDetectActivity extends BaseActivity {

    @Override
    public void setup() {
        setContentView(R.layout.txy_base_activity_layout);
        getFragmentManager().beginTransaction()
                .replace(R.id.txy_fragment_container, new OcrHorDetectFragment())
                .commit();
    }
}
