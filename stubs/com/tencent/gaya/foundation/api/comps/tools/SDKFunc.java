// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): the functions component: ids, bitmaps, encryption and app metadata.
package com.tencent.gaya.foundation.api.comps.tools;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.gaya.foundation.api.comps.tools.funcs.CryptFunc;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;

import java.io.File;

@SDKComp
public interface SDKFunc extends Component, CryptFunc {
    String uuid();

    String uuid(Bitmap bmp);

    byte[] getBytes(Bitmap bitmap);

    byte[] getBytes(Bitmap bitmap, Bitmap.CompressFormat format);

    Bitmap toBitmap(Bitmap bitmap);

    Bitmap toBitmap(Bitmap bitmap, int reqWidth, int reqHeight);

    Bitmap toBitmap(Drawable drawable);

    Bitmap toBitmap(View view);

    Bitmap toBitmap(File file);

    Bitmap toBitmap(String fileName);

    Bitmap toBitmap(String text, int textSize);

    Bitmap toBitmap(String text, int textSize, int fillColor, Typeface typeface);

    Bitmap toBitmap(String text, int textSize, int fillColor, int strokeWidth, int strokeColor, Typeface typeface);

    String readMetaData(String key);
}
