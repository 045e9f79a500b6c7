// Stand-in for the Tencent navigation SDK's BitmapCreator (not served): where a marker or locator bitmap comes from.
package com.tencent.navix.api.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public interface BitmapCreator {
    Bitmap create(Context context);

    class DirectBitmapCreator implements BitmapCreator {
        private final Bitmap bitmap;

        public DirectBitmapCreator(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Bitmap create(Context context) {
            return bitmap;
        }
    }

    class NullBitmapCreator implements BitmapCreator {
        @Override
        public Bitmap create(Context context) {
            return null;
        }
    }

    class ResourceBitmapCreator implements BitmapCreator {
        private final int resId;

        public ResourceBitmapCreator(int resId) {
            this.resId = resId;
        }

        @Override
        public Bitmap create(Context context) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
    }
}
