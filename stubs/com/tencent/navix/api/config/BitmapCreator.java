// Stand-in for the Tencent navigation SDK's BitmapCreator (not served): where a marker or locator bitmap comes from.
package com.tencent.navix.api.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.navix.api.NavigatorZygote;

public interface BitmapCreator {
    Bitmap getBitmap();

    class DirectBitmapCreator implements BitmapCreator {
        private final Bitmap bitmap;

        public DirectBitmapCreator(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    class NullBitmapCreator implements BitmapCreator {
        @Override
        public Bitmap getBitmap() {
            return null;
        }
    }

    /** Decodes the drawable with the application context NavigatorZygote was given. */
    class ResourceBitmapCreator implements BitmapCreator {
        private final int resId;

        public ResourceBitmapCreator(int resId) {
            this.resId = resId;
        }

        @Override
        public Bitmap getBitmap() {
            return BitmapFactory.decodeResource(NavigatorZygote.applicationContext.getResources(), resId);
        }
    }
}
