package com.t3.upgrade;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.t3.upgrade.cache.T3OrionSpUtils;
import com.t3.upgrade.callback.IConfigUpdateListener;
import com.t3.upgrade.constant.AppConstants;
import com.t3.upgrade.util.MD5Utils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One update of the orion configuration: fetches the dictionary, the launch image and the theme
 * icon, keeps them in T3OrionSpUtils (where T3UpgradeManager reads them), stores the launch image
 * file, and then tells the listener.
 */
public class UpdateConfigTask {
    private static final OkHttpClient IMAGE_CLIENT = new OkHttpClient();
    private final NetProvider mNetProvider;
    private final String mGroup = "UpdateConfigTask" + System.identityHashCode(this);
    private volatile boolean mCancelled = false;
    private volatile Call mImageCall;

    public UpdateConfigTask(NetProvider netProvider) {
        this.mNetProvider = netProvider;
    }

    public void updateConfig(@Nullable IConfigUpdateListener listener) {
        if (mNetProvider == null) {
            if (listener != null) {
                listener.complete();
            }
            return;
        }
        ModelNetMap modelNetMap = new ModelNetMap(AppConstants.API_PATH_APP_CONFIG, mGroup);
        mNetProvider.enqueueMap(modelNetMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NonNull String requestId) {
            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable String data, @NonNull String message) {
                if (code == AppConstants.CODE_SUCCESS && !TextUtils.isEmpty(data)) {
                    saveConfig(data);
                }
            }

            @Override
            public void onError(@NonNull String requestId, int code, @NonNull String message) {
            }

            @Override
            public void onComplete(@NonNull String requestId) {
                if (!mCancelled && listener != null) {
                    listener.complete();
                }
            }
        });
    }

    public void cancelUpdateConfig() {
        mCancelled = true;
        mNetProvider.cancelByTag(mGroup);
        Call call = mImageCall;
        if (call != null) {
            call.cancel();
        }
    }

    private void saveConfig(String data) {
        try {
            JSONObject config = new JSONObject(data);
            T3OrionSpUtils sp = T3OrionSpUtils.getInstance();
            JSONObject dictionary = config.optJSONObject("dictionaryList");
            if (dictionary != null) {
                sp.putString(T3OrionSpUtils.KEY_DICTIONARY_LIST, dictionary.toString());
            }
            JSONObject themeIcon = config.optJSONObject("themeIcon");
            if (themeIcon != null) {
                sp.putString(T3OrionSpUtils.KEY_THEME_ICON, themeIcon.toString());
            }
            JSONObject launchImg = config.optJSONObject("launchImg");
            if (launchImg != null) {
                sp.putString(T3OrionSpUtils.KEY_LAUNCH_IMG, launchImg.toString());
                String imgUrl = launchImg.optString("imgUrl");
                if (!TextUtils.isEmpty(imgUrl)) {
                    // The response arrives on the main thread; the image is fetched off it.
                    new Thread(() -> saveLaunchImage(imgUrl), "orion-launch-img").start();
                }
            }
        } catch (Exception e) {
            // A body that is not the expected JSON leaves the saved configuration as it was.
        }
    }

    /**
     * Stores the launch image as T3UpgradeManager.getLaunchImg looks for it: LAUNCH_IMG_PATH, named
     * by the MD5 of its url plus LAUNCH_IMG_NAME_SUFFIX. An image already stored is not fetched again.
     */
    private void saveLaunchImage(String imgUrl) {
        File dir = new File(T3UpgradeManager.LAUNCH_IMG_PATH);
        File file = new File(dir, MD5Utils.calculateMd5Str(imgUrl) + T3UpgradeManager.LAUNCH_IMG_NAME_SUFFIX);
        if (file.exists() || mCancelled) {
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(imgUrl).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        // A plain client: the image comes from a file host, not through the orion api's signing.
        Call call = IMAGE_CLIENT.newCall(request);
        mImageCall = call;
        File tmp = new File(dir, file.getName() + ".tmp");
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return;
            }
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (Exception e) {
            tmp.delete();
        }
    }
}
