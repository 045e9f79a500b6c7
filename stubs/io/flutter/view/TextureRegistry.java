// Stand-in for Flutter's io.flutter.view.TextureRegistry: hands out SurfaceTextures by id.
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();
    }

    SurfaceTextureEntry createSurfaceTexture();
}
