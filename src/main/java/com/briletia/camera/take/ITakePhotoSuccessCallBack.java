/*
 * Host callbacks for back navigation, a single captured photo's path, and a multi-image result.
 */
package com.briletia.camera.take;

import java.util.List;

import org.json.JSONObject;

public interface ITakePhotoSuccessCallBack {
    ///返回按钮
    void onBackClick();

    /// 拍照成功回调
    void takePhotoSuccess(int flag, String filePath);

    ///拍一拍成功回调
    void takePhotoSuccess(List<Integer> imageList, JSONObject jsonObjectNew);
}
