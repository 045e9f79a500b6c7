/*
 * Does the network and file work behind the web page and calls back into a WebActivity. That work
 * covers resource and file tokens; image, video and file uploads; two payment requests; logout;
 * agreement signing; PDF download; reverse geocoding; and image compression. Repository calls that
 * take a NetCallback get an anonymous class. In most of them, onSuccess accepts only code 200 with
 * a non-null body and otherwise forwards to its own onError, and most callbacks check getView()
 * for null before touching the page. RxJava-based calls go into the shared disposables container,
 * and clearDisposables cancels them together. uploadTag, set through setUploadTag, is read by two
 * of the upload methods.
 */
package com.briletia.adriver.module.web.common;

import app.common.NetworkErrorHandler;
import com.briletia.lib.utils.UriUtil;
import app.common.RxUtils;

import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.melberen.common.utils.LogExtKt;
import com.briletia.adriver.common.T3Application;
import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.deposit.PayDepositRepository;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.entity.PayEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.ImageUploadEvent;
import com.briletia.lib.network.NetCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class WebPresenter extends BasePresenter<WebActivity> implements WebContract.Presenter {
    public static final String TAG = "WebPresenter";
    public final UserRepository userRepository;
    public final PayDepositRepository payDepositRepository;
    public final FileRepository fileRepository;
    /**
     * Marker that extractBase64 looks for; everything after its first occurrence is the payload.
     */
    public final String base64Prefix = "base64,";
    public String tempPath = "";
    /**
     * Empty until setUploadTag runs. uploadDriverImage and uploadPublicImage send it with the
     * file; uploadMultipleImages does not.
     */
    public String uploadTag = "";
    /**
     * Holds the subscriptions made by reverseGeocode, uploadFileWithLimit, compressAndUploadImage,
     * compressFile and uploadFile, so clearDisposables can cancel any still running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Injected. The activity goes to BasePresenter, and the callbacks below mostly check getView()
     * for null before using it.
     */
    @Inject
    public WebPresenter(WebActivity activity,
                        UserRepository userRepository,
                        PayDepositRepository payDepositRepository,
                        FileRepository fileRepository) {
        super(activity);
        this.userRepository = userRepository;
        this.payDepositRepository = payDepositRepository;
        this.fileRepository = fileRepository;
    }

    @Override
    public void requestResourceToken(String tag) {
        // getTag() goes to the repository as the request tag, while the caller's tag only travels
        // back to the page. A reply with code 200 but null data takes the failure path, so (200,
        // null) ends in onTokenFailed(tag).
        userRepository.getResourceToken(getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String method, int code, @Nullable String data, String message) {
                if (getView() == null) return;
                if (data != null && code == 200) {
                    getView().onTokenSuccess(data, tag);
                } else {
                    onError(method, code, message);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String message) {
                if (getView() == null) return;
                // The error code is handled before the page hears of the failure.
                NetworkErrorHandler.handleErrorCode(code, message);
                getView().onTokenFailed(tag);
            }
        });
    }

    /**
     * When the view exists, the page gets one onGeo2AddressResult per finished lookup: the address
     * on success, or null on failure.
     */
    public void reverseGeocode(T3LatLng ll) {
        disposables.add(
                T3MapFactory.reverseGeocodeLatLng(
                        ll.getLatitude(),
                        ll.getLongitude()
                ).compose(RxUtils.applyIoMain())
                        .subscribe(ad -> {
                            notifyGeo2AddressSuccess(ad);
                        }, throwable -> {
                            notifyGeo2AddressFail(throwable);
                        })
        );
    }

    private void notifyGeo2AddressSuccess(T3Address t3Address) throws Exception {
        if (getView() != null) {
            getView().onGeo2AddressResult(t3Address);
        }
    }

    private void notifyGeo2AddressFail(Throwable throwable) throws Exception {
        LogExtKt.log(TAG, "--逆地址解析失败--");
        if (getView() != null) {
            getView().onGeo2AddressResult(null);
        }
    }

    @Override
    public void downloadPdf(ImageEntity imageEntity, boolean isNeedToShare) {
        // The loading indicator is shown in onStart and hidden in onComplete, and onError hides it
        // as well.
        fileRepository.downloadPublicPDF(imageEntity.url, new NetCallback<String>() {
            @Override
            public void onStart(String method) {
                super.onStart(method);
                if (getView() != null) getView().showLoading();
            }

            @Override
            public void onComplete(String method) {
                super.onComplete(method);
                if (getView() != null) getView().hideLoading();
            }

            @Override
            public void onSuccess(String s, int i, @androidx.annotation.Nullable String s1, String s2) {
                if (getView() != null) {
                    // Here the third callback argument is the path of the downloaded file; only
                    // code 200 opens it.
                    if (i == 200) {
                        LogExtKt.log(TAG, "下载pdf成功 path=" + s1);
                        // Changes the caller's entity: its data field now holds the local file
                        // path, which PDFActivity receives along with the share flag.
                        imageEntity.data = s1;
                        PDFActivity.start(getView(), imageEntity, isNeedToShare);
                    } else {
                        onError(s, i, s2);
                    }
                }
            }

            @Override
            public void onError(String method, int code, @androidx.annotation.Nullable String msg) {
                if (getView() != null) {
                    LogExtKt.log(TAG, "下载pdf失败 code= " + code + " message= " + msg);
                    getView().hideLoading();
                    NetworkErrorHandler.handleErrorCode(code, msg);
                }
            }
        });
    }

    /**
     * 上传文件，限制文件大小
     */
    @Override
    public void uploadFileWithLimit(String filePath, long maxFileSize, String tag) {
        // Size limiting happens in the repository call. The last observeOn puts both callbacks on
        // the main thread, where the notify methods reach the page's video callbacks.
        disposables.add(
                fileRepository.uploadFileObWithLimit(getTag(), tag, filePath, maxFileSize)
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(e -> {
                            notifyUploadVideoSuccess(e);
                        }, t -> {
                            notifyUploadVideoFailed(t);
                        })
        );
    }

    @Override
    public void requestDriverFileToken(String tag) {
        // Success works like requestResourceToken. A failure, though, reports addImageFailed
        // rather than onTokenFailed and skips NetworkErrorHandler.
        userRepository.getDriverFileToken(getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String method, int code, @Nullable String data, String message) {
                if (getView() == null) return;
                if (data != null && code == 200) {
                    getView().onTokenSuccess(data, tag);
                } else {
                    onError(method, code, message);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().addImageFailed(message);
                }
                // The event is posted even when the view is gone, so EventBus subscribers still
                // get the failure.
                EventBus.getDefault().post(new ImageUploadEvent(1));
            }
        });
    }

    @Override
    public void uploadDriverImage(File file, String tag) {
        // Uploads to the private image endpoint under AppConfig.HOST_IMAGE, sending the caller's
        // tag and the uploadTag field. A failure both tells the page and posts
        // ImageUploadEvent(1).
        String uploadUrl = AppConfig.HOST_IMAGE + "file/upload/image/private";
        fileRepository.upLoadDriverImage(file, tag, uploadUrl, null, uploadTag, getTag(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String method, int code, @Nullable DriverInfoPicUploadEntity driverInfoPicUploadEntity, String message) {
                if (getView() == null) return;
                if (driverInfoPicUploadEntity != null && code == 200) {
                    getView().onImageUploadSuccess(driverInfoPicUploadEntity);
                } else {
                    onError(method, code, message);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().addImageFailed(message);
                }
                EventBus.getDefault().post(new ImageUploadEvent(1));
            }
        });
    }

    @Override
    public void rechargePay(int payType, String prepayId) {
        // A failure only goes to NetworkErrorHandler, which runs even when the view is gone, and
        // the page gets no failure callback. Success shares reqPayStringSuccess with reqVdrPay.
        payDepositRepository.rechargePay(payType, prepayId, getTag(), new NetCallback<PayEntity>() {
            @Override
            public void onSuccess(String method, int code, @androidx.annotation.Nullable PayEntity payEntity, String message) {
                if (getView() == null) return;
                if (payEntity != null && code == 200) {
                    getView().reqPayStringSuccess(payEntity);
                } else {
                    onError(method, code, message);
                }
            }

            @Override
            public void onError(String method, int code, @androidx.annotation.Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }
        });
    }

    @Override
    public boolean isLogin() {
        return userRepository.isLogin();
    }

    @Override
    public void uploadMultipleImages(List<Uri> uris, String tag, List<DriverInfoPicUploadEntity> driverInfoPicUploadEntities) {
        // Uploads only the first URI per call, through the shorter upLoadDriverImage overload
        // without uploadTag. uris must be non-empty, since get(0) throws on an empty list, and an
        // empty resolved path returns with no callback at all. Example: with three URIs, a
        // successful reply leaves two in uris and one more entity in the result list, and the page
        // receives both lists to carry on.
        String uploadUrl = AppConfig.HOST_IMAGE + "file/upload/image/private";
        String path = UriUtil.getPath(getView(), uris.get(0));
        if (TextUtils.isEmpty(path)) return;
        fileRepository.upLoadDriverImage(new File(path), tag, uploadUrl, getTag(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String method, int code, @Nullable DriverInfoPicUploadEntity driverInfoPicUploadEntity, String message) {
                if (getView() == null) return;
                if (driverInfoPicUploadEntity != null && code == 200) {
                    // Both lists are changed in place, so they must be mutable, and the changes
                    // are seen by the caller.
                    uris.remove(0);
                    driverInfoPicUploadEntities.add(driverInfoPicUploadEntity);
                    getView().uploadMultipleImageSuccess(uris, tag, driverInfoPicUploadEntities);
                } else {
                    onError(method, code, message);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String message) {
                if (getView() == null) return;
                // A failure leaves uris untouched, so the failed URI is still first.
                getView().addImageFailed(message);
            }
        });
    }

    @Override
    public void reqVdrPay(int payType, String prepayId) {
        // Same handling as rechargePay, but through the repository's reqVdrPayString call.
        payDepositRepository.reqVdrPayString(payType, prepayId, getTag(), new NetCallback<PayEntity>() {
            @Override
            public void onSuccess(String method, int code, @androidx.annotation.Nullable PayEntity payEntity, String message) {
                if (getView() == null) return;
                if (payEntity != null && code == 200) {
                    getView().reqPayStringSuccess(payEntity);
                } else {
                    onError(method, code, message);
                }
            }

            @Override
            public void onError(String method, int code, @androidx.annotation.Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }
        });
    }

    @Override
    public void uploadPublicImage(String path, String tag) {
        // Public upload endpoint; unlike uploadDriverImage, a failure here posts no
        // ImageUploadEvent.
        String uploadUrl = AppConfig.HOST_IMAGE + "file/upload/public";
        fileRepository.upLoadDriverImage(new File(path), tag, uploadUrl, null, uploadTag, getTag(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String method, int code, @Nullable DriverInfoPicUploadEntity driverInfoPicUploadEntity, String message) {
                if (getView() == null) return;
                if (driverInfoPicUploadEntity != null && code == 200) {
                    getView().addImageSuccess(driverInfoPicUploadEntity);
                } else {
                    onError(method, code, message);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String message) {
                if (getView() == null) return;
                getView().addImageFailed(message);
            }
        });
    }

    @Override
    public void logout() {
        // The last known location from CommonDataCenter is sent as longitude, then latitude.
        Location lastLocation = CommonDataCenter.INSTANCE.getLastLocation();
        userRepository.logout(lastLocation.getLongitude(), lastLocation.getLatitude(), getTag(), new NetCallback<Object>() {
            @Override
            public void onStart(String method) {
                super.onStart(method);
                if (getView() != null) getView().showLoading();
            }

            @Override
            public void onSuccess(String method, int code, @Nullable Object data, String message) {
                if (getView() == null) return;
                // Only the code is checked here; the reply body is not used, and the server
                // message goes to logoutSuccess.
                if (code == 200) {
                    getView().logoutSuccess(message);
                } else {
                    onError(method, code, message);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String message) {
                if (getView() == null) return;
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onComplete(String method) {
                super.onComplete(method);
                if (getView() != null) getView().hideLoading();
            }
        });
    }

    @Override
    public void signAgreement(DiverAgreementEntity.DetailBean detailsBean) {
        // Every onSuccess reply, whatever its code, is reported as signAgreementSuccess. Errors
        // only reach NetworkErrorHandler, so signAgreementFailed is not called from here.
        userRepository.signAgreement(detailsBean, getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String method, int code, @androidx.annotation.Nullable String data, String message) {
                getView().signAgreementSuccess();
            }

            @Override
            public void onError(String method, int code, @androidx.annotation.Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }
        });
    }

    /***
     * 上传图片到服务器之后通知页面
     */
    @Override
    public void checkDriverImage(String filePath, int type, int imageType, int backOrFont) {
        // The literal "backOrFont" goes to the repository next to its value. The interface names
        // these arguments differently, but position decides, so its third argument arrives here as
        // imageType.
        userRepository.checkDriverImage(filePath, type, imageType, "backOrFont", backOrFont, getTag(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String method, int code, @Nullable DriverInfoPicUploadEntity driverInfoPicUploadEntity, String message) {
                if (getView() == null) return;
                if (driverInfoPicUploadEntity != null && code == 200) {
                    // The reply entity is stamped with the side and image type that were sent, so
                    // the page can tell which picture addImageSuccess refers to.
                    driverInfoPicUploadEntity.backOrFont = backOrFont;
                    driverInfoPicUploadEntity.imageType = imageType;
                    getView().addImageSuccess(driverInfoPicUploadEntity);
                } else {
                    onError(method, code, message);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String message) {
                if (getView() == null) return;
                getView().addImageFailed(message);
            }
        });
    }

    /**
     * Trims the input, then returns everything after the first "base64,". Input without the marker
     * makes indexOf return -1, so substring throws; null input throws on trim. Both cases are
     * caught and give "".
     */
    @Override
    public String extractBase64(String base64Source) {
        String result;
        try {
            base64Source = base64Source.trim();
            int headerEndIndex = base64Source.indexOf(base64Prefix);
            String header = base64Source.substring(0, headerEndIndex);
            int headerLength = header.length();
            // The header length equals headerEndIndex, so the result starts right after the
            // marker. Example: "data:image/png;base64,AAAA" has a 15-character header, so the
            // result starts at 15 + 7 = 22 and is "AAAA".
            result = base64Source.substring(headerLength + base64Prefix.length(), base64Source.length());
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * The view is passed as the context for compression, and permitSize goes to the repository as
     * the size limit. Results reach onUploadImageSuccess or onUploadImageFailed.
     */
    @Override
    public void compressAndUploadImage(String path, long permitSize, @Nullable String tag) {
        disposables.add(
                fileRepository.compressAndUploadImageWithLimit(getView(), getTag(), tag, path, permitSize)
                        .compose(RxUtils.applyIoMain())
                        .subscribe(e -> {
                            notifyUploadImageSuccess(e);
                        }, t -> {
                            notifyUploadImageFailed(t);
                        })
        );
    }

    @Override
    public void compressFile(String action, String path) {
        // compressImagePath runs on an io thread and its result is delivered on the main thread,
        // where action is handed back unchanged with the new path. A rethrown IOException ends in
        // notifyCompressFail.
        disposables.add(
                Observable.just(path)
                        .observeOn(Schedulers.io())
                        .map(s -> compressImagePath(s))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> {
                            notifyCompressSuccess(action, t);
                        }, e -> {
                            notifyCompressFail(e);
                        })
        );
    }

    /**
     * Must be called before uploadDriverImage or uploadPublicImage for the tag to be sent;
     * otherwise they send "".
     */
    public void setUploadTag(String uploadTag) {
        this.uploadTag = uploadTag;
    }

    private void notifyUploadImageSuccess(DriverInfoPicUploadEntity entity) throws Exception {
        if (getView() != null) {
            getView().onUploadImageSuccess(entity);
        }
    }

    private void notifyUploadImageFailed(Throwable t) throws Exception {
        if (getView() != null) {
            getView().onUploadImageFailed(t);
        }
    }

    private void notifyCompressSuccess(String action, String path) throws Exception {
        getView().onCompressSuccess(action, path);
    }

    private void notifyCompressFail(Throwable e) throws Exception {
        if (getView() != null) {
            getView().onCompressFail();
        }
    }


    /***
     * 上传视频成功
     */
    private void notifyUploadVideoSuccess(DriverInfoPicUploadEntity entity) throws Exception {
        if (getView() != null) {
            getView().onUploadVideoSuccess(entity);
        }
    }

    /***
     * 上传视频失败
     */
    private void notifyUploadVideoFailed(Throwable t) throws Exception {
        if (getView() != null) {
            getView().onUploadVideoFailed(t);
        }
    }

    /**
     * Luban's ignoreBy(200) leaves files under 200 KB uncompressed. On IOException this rethrows,
     * so compressFile's stream ends in its error callback on the main thread.
     */
    private String compressImagePath(String path) throws Exception {
        String ret = null;
        try {
            // get(path) blocks and returns the output file, whose absolute path compressFile then
            // hands to the page.
            File file = Luban.with(T3Application.getInstance())
                    .ignoreBy(200)
                    .load(path)
                    .get(path);
            ret = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return ret;
    }

    /**
     * Called only from uploadFile. It clears the view's autograph upload flag before passing on
     * the result.
     */
    private void notifyAddImageSuccess(DriverInfoPicUploadEntity uploadEntity) throws Exception {
        if (getView() != null) {
            getView().setUploadDriverAutograph(false);
            getView().addImageSuccess(uploadEntity);
        }
    }

    private void notifyAddImageFailed(Throwable throwable) throws Exception {
        if (getView() != null) {
            // The page gets the Throwable's message, which may be null.
            getView().addImageFailed(throwable.getMessage());
        }
    }


    /**
     * clear() cancels the held subscriptions but, unlike dispose(), keeps the container usable, so
     * later calls can still add to it.
     */
    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * Sends an empty upload tag. The result goes through notifyAddImageSuccess or
     * notifyAddImageFailed, and the last observeOn puts those callbacks on the main thread.
     */
    public void uploadFile(String path) {
        disposables.add(
                fileRepository.uploadFileOb(getTag(), "", path)
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(e -> {
                            notifyAddImageSuccess(e);
                        }, t -> {
                            notifyAddImageFailed(t);
                        })
        );
    }
}
