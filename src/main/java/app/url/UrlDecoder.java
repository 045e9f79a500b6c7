package app.url;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * Decodes an image sent by a web page as a data url ("data:image/png;base64,…") or as bare
 * base64 text.
 */
public final class UrlDecoder {

    private UrlDecoder() {
    }

    /** The decoded image, or null when the text is empty or not a valid image. */
    public static Bitmap decode(String url) {
        if (TextUtils.isEmpty(url)) return null;
        int comma = url.startsWith("data:") ? url.indexOf(',') : -1;
        String data = comma >= 0 ? url.substring(comma + 1) : url;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
