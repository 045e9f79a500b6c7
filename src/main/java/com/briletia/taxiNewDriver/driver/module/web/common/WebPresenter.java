/*
 * Presenter behind WebActivity that turns the activity's requests into repository calls and
 * reports each outcome back through view callbacks. It mixes two styles. Most methods hand a
 * NetCallback to a repository and react in onStart, onSuccess, onError and onComplete.
 * uploadVideo, uploadVideoWithSize and submitInfo instead build RxJava chains, and their
 * subscriptions are kept in disposables until unsubscribe clears them. Most success paths need
 * both a non-null payload and code 200; anything else goes into the same callback's onError. Most
 * view calls are guarded by a null check on getView(), because a result can arrive after the view
 * has gone.
 */
package com.briletia.taxiNewDriver.driver.module.web.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.entity.PaymentEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestErrorException;
import com.briletia.lib.utils.CloseUtils;
import com.briletia.lib.utils.ExceptionUtil;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.utils.UriUtil;
import com.briletia.taxidriver.home.driverstudy.pdf.PDFActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

public class WebPresenter extends BasePresenter<WebActivity> implements WebContract.Presenter {

    /**
     * Injected collaborators: userRepository handles session, token and agreement calls,
     * pictureRepository handles image uploads, fileRepository handles the limited uploads and PDF
     * downloads, orderRepository handles payment lookups, and aMapManager supplies the last known
     * position for logout.
     */
    private final UserRepository userRepository;
    private final AMapManager aMapManager;
    private final PictureRepository pictureRepository;
    private final FileRepository fileRepository;
    private final OrderRepository orderRepository;

    /**
     * Log tag for the PDF download messages in uploadImageEntity.
     */
    private static final String TAG = "WebPresenter";

    public String url = "";
    /**
     * Holds the subscriptions of the RxJava-based methods so unsubscribe can cancel them together;
     * NetCallback-based requests are not added here.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Dagger builds this through WebPresenter_Factory, and the activity is passed up to
     * BasePresenter.
     */
    @Inject
    public WebPresenter(WebActivity webActivity, UserRepository userRepository, AMapManager aMapManager,
                        PictureRepository pictureRepository, FileRepository fileRepository, OrderRepository orderRepository) {
        super(webActivity);
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
        this.pictureRepository = pictureRepository;
        this.fileRepository = fileRepository;
        this.orderRepository = orderRepository;
    }

    /**
     * Result handlers for uploadVideo; the null check drops the result when the view has gone
     * before the upload ends.
     */
    private void notifyUploadImageSuccess(DriverInfoPicUploadEntity entity) throws Exception {
        if (getView() != null) {
            getView().onUploadImageSuccess(entity);
        }
    }

    private void notifyUploadImageFailed(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().onUploadImageFailed(throwable);
        }
    }


    /**
     * Compresses the image at imageUrl with Luban and returns the output file path. On IOException
     * it rethrows, so the subscriber reports the failure on the main thread.
     */
    private String compressImageFile(String imageUrl) throws Exception {

        // ignoreBy(200) leaves images of 200 KB or smaller as they are, and get(imageUrl)
        // compresses synchronously, which is why submitInfo calls this on the io scheduler.
        try {
            return Luban.with(BaseApp.getInstance())
                    .ignoreBy(200)
                    .load(imageUrl)
                    .get(imageUrl)
                    .getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Delivers the compressed file path together with the action tag that submitInfo received, so
     * the view can match the result to its request.
     */
    private void notifyCompressSuccess(String action, String path) throws Exception {
        getView().onCompressSuccess(action, path);
    }

    private void notifyCompressFailed(Throwable t) throws Exception {
        if (getView() != null) {
            getView().onCompressFail();
        }
    }

    /*请求支付信息*/
    @Override
    public void requestCodeWithType(String orderUuid, String passengerCenterUserUuid, int paymentOrigin) {

        // The loading dialog is shown before the request starts rather than in onStart; onComplete
        // hides it again.
        if (getView() != null) {
            getView().showDialogLoading(true);
        }

        // paymentOrigin is passed to the request and also decides below which field of the result
        // is read.
        orderRepository.getOrderPayment(orderUuid, paymentOrigin, getNetGroup(), new NetCallback<PaymentEntity>() {
            @Override
            public void onSuccess(String msgId, int code, @Nullable @org.jetbrains.annotations.Nullable PaymentEntity entity, String message) {
                // A missing entity or a gone view falls through to onError, which shows the
                // message without needing the view. The caller's passenger uuid is copied into the
                // entity before any view callback, so the view receives it with the result.
                if (getView() != null && entity != null) {
                    entity.setPassengerUuid(passengerCenterUserUuid);
                    if (code == 200) {
                        // Origin 1 is a yes/no result from isPrepaidResult; every other origin
                        // reads the numeric canPrepaid code.
                        if (paymentOrigin == 1) {
                            boolean canPrepaid = entity.isPrepaidResult();
                            if (canPrepaid) {
                                getView().paymentSuc(entity);
                            } else {
                                getView().paymentFail(entity);
                            }
                        } else {
                            // canPrepaid mapping: 0 and 3 fail, 1 goes to paymentVerifySuc, and 2
                            // succeeds. For example, origin 2 with canPrepaid 1 calls
                            // paymentVerifySuc, while a value such as 5 only writes a log line and
                            // gives the view no payment callback.
                            if(entity.getCanPrepaid() == 0){
                                getView().paymentFail(entity);
                            }else if(entity.getCanPrepaid() == 1){
                                getView().paymentVerifySuc(entity);
                            } else if (entity.getCanPrepaid() == 2) {
                                getView().paymentSuc(entity);
                            }else if (entity.getCanPrepaid() == 3) {
                                getView().paymentFail(entity);
                            } else {
                                TLogExtKt.log("校验垫付接口请求","canPrepaid=" + entity.getCanPrepaid() + ";该字段异常");
                            }
                        }
                    } else {
                        // Any non-200 code that comes with a payload counts as a failure and still
                        // hands the entity to the view.
                        getView().paymentFail(entity);
                    }
                } else {

                    onError(msgId, code, message);
                }
            }

            @Override
            public void onComplete(String msgId) {
                super.onComplete(msgId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onError(String msgId, int code, @Nullable @org.jetbrains.annotations.Nullable String message) {
                // Only shows the error message; hiding the loading dialog is left to onComplete.
                ExceptionUtil.showErrorMessage(code, message);
            }
        });


    }

    @Override
    public void uploadVideo(String imageUrl, long compressedSize, String token) {

        // The subscription is kept in disposables so unsubscribe can stop it; results are reported
        // through notifyUploadImageSuccess and notifyUploadImageFailed.
        disposables.add(fileRepository.compressAndUploadImageWithLimit(getView(),getNetGroup(),token,imageUrl,compressedSize).compose(RxUtil.getIoMainTransformer())
                .subscribe(entity -> notifyUploadImageSuccess(entity),e -> notifyUploadImageFailed(e)));

    }

    @Override
    public void signAgreementWithCode(String token, String fileUuid, String file) {
        // Downloads the private file under token and fileUuid with a .pdf suffix. The String
        // delivered to onSuccess is put under "key_data" for PDFActivity, and the caller's file
        // name becomes its title.
        fileRepository.downloadPrivateFile(token, fileUuid, ".pdf", getNetGroup(), new NetCallback<String>() {
            @Override
            public void onSuccess(String msgId, int code, @Nullable String data, String message) {
                if (getView() != null) {
                    Intent intent = new Intent(getView().getContext(), PDFActivity.class);
                    intent.putExtra("key_data", data);
                    intent.putExtra("title", file);
                    // Request code 6 is the value the activity sees with this PDF screen's result.
                    getView().startActivityForResult(intent, 6);
                }
            }

            @Override
            public void onStart(String msgId) {
                super.onStart(msgId);
                if (getView() != null) {
                    ToastUtil.showShort("开始下载PDF");
                    getView().showDialogLoading();
                }
            }

            @Override
            public void onError(String msgId, int code, @Nullable String message) {
                // onError and onComplete both dismiss the dialog, so it closes on failure whether
                // or not onComplete follows.
                if (getView() != null) {
                    getView().dismissDialogLoading();
                    ExceptionUtil.showErrorMessage(code, message);
                }
            }

            @Override
            public void onComplete(String msgId) {
                super.onComplete(msgId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }
        });

    }

    /**
     * Saves the bitmap through MediaStore as a new image entry named fileName with MIME type type,
     * then reports saveSuccess or saveFailed to the view.
     */
    @Override
    public void compressImage(Context context, Bitmap bitmap,String fileName,String type) {

        //设置保存参数到ContentValues中
        ContentValues contentValues = new ContentValues();
        // 设置文件名
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // The DATA column holds an absolute path in the DCIM folder of external storage; fileName
        // "a.png" gives <external root>/DCIM/a.png.
        contentValues.put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM+"/" + fileName);
        // 设置文件类型
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, type);

        // 执行insert操作，向系统文件夹中添加文件
        // EXTERNAL_CONTENT_URI代表外部存储器
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        // If insert returns null, no entry was created and neither saveSuccess nor saveFailed is
        // called.
        if (uri != null) {
            OutputStream out = null ;
            try {
                // 若生成了uri，则表示该文件添加成功
                // 使用流将内容写入该uri中即可
                out = context.getContentResolver().openOutputStream(uri);
                // openOutputStream can return null, which is treated as a failed save.
                if(out != null){
                    // PNG is lossless, so the quality value 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // The stream is closed before saveSuccess so the data is flushed when the view
                    // is told; the finally block closes it again on every path, including after an
                    // exception.
                    CloseUtils.closeQuietly(out);
                    if(getView() != null){
                        getView().saveSuccess();
                    }
                }else{
                    if(getView() != null){
                        getView().saveFailed();
                    }
                }
            } catch (Exception e) {
                if(getView() != null){
                    getView().saveFailed();
                }
                e.printStackTrace();
            } finally {
                CloseUtils.closeQuietly(out);
            }
        }

    }

    @Override
    public void getToken() {
        // No request is made; this only stores false as the user-change check result.
        userRepository.saveUserChangeCheckResult(false);
    }

    @Override
    public void uploadImageEntity(ImageEntity imageEntity, boolean isShowPaper) {

        // Downloads the PDF at imageEntity.url; no token is passed, unlike the private download in
        // signAgreementWithCode.
        fileRepository.downloadPublicPDF(imageEntity.url,  new NetCallback<String>() {
            @Override
            public void onSuccess(String msgId, int code, @Nullable String path, String message) {
                if (getView() != null) {
                    if (code == 200) {
                        TLogExtKt.log(TAG, "下载pdf成功 path=" + path);
                        // The caller's ImageEntity is modified in place: data now holds the local
                        // path that PDFActivity opens, and isShowPaper is passed straight through.
                        imageEntity.data = path;
                        PDFActivity.start(getView(), imageEntity,isShowPaper);
                    } else {
                        // A non-200 code goes through onError, which logs, hides the dialog and
                        // shows the message.
                        onError(msgId, code, message);
                    }
                }
            }

            @Override
            public void onStart(String msgId) {
                super.onStart(msgId);
                if (getView() != null) {
                    getView().showDialogLoading();
                }

            }

            @Override
            public void onError(String msgId, int code, @Nullable String message) {
                if(getView() != null){
                    TLogExtKt.log(TAG, "下载pdf失败 code= " + code + " message= " + message);
                    getView().dismissDialogLoading();
                    ExceptionUtil.showErrorMessage(code,message);
                }
            }

            @Override
            public void onComplete(String msgId) {
                super.onComplete(msgId);
                if(getView() != null){
                    getView().dismissDialogLoading();
                }
            }
        });
    }

    @Override
    public void uploadFile(File imgFile, String  token) {
        // Uploads to the private image path on HOST_IMAGE. A null bean and any non-200 code both
        // end in addImageFailed with the server message.
        String url = AppConfig.HOST_IMAGE + "file/upload/image/private";
        pictureRepository.upLoadDriverImage(imgFile,  token, url, getNetGroup(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String msgId, int code, @org.jetbrains.annotations.Nullable DriverInfoPicUploadEntity bean, String message) {
                if (getView() != null) {
                    if (bean != null) {
                        if (code == 200) {
                            getView().onImageUploadSuccess(bean);
                        } else {
                            onError(msgId, code, message);
                        }
                    } else {
                        onError(msgId, code, message);
                    }
                }
            }

            @Override
            public void onError(String msgId, int code, @org.jetbrains.annotations.Nullable String message) {
                if (getView() != null) {
                    getView().addImageFailed(message);
                }
            }
        });
    }

    @Override
    public void verifyPayment(String portraitPath, String verifyCode) {
        // Same upload call as uploadFile but to a different path on HOST_IMAGE. verifyCode is sent
        // where uploadFile sends its token, and success is reported through addImageSuccess.
        String url = AppConfig.HOST_IMAGE + "api/upload/uploadImg";
        pictureRepository.upLoadDriverImage(new File(portraitPath),  verifyCode, url, getNetGroup(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String msgId, int code, @org.jetbrains.annotations.Nullable DriverInfoPicUploadEntity bean, String message) {
                if (getView() != null) {
                    if (bean != null) {
                        if (code == 200) {
                            getView().addImageSuccess(bean);
                        } else {
                            onError(msgId, code, message);
                        }
                    }
                    else {
                        onError(msgId, code, message);
                    }
                }
            }

            @Override
            public void onError(String msgId, int code, @org.jetbrains.annotations.Nullable String message) {
                if (getView() != null) {
                    getView().addImageFailed(message);
                }
            }
        });
    }

    @Override
    public void uploadMultipleImages(List<Uri> portraitPaths, String  token, List<DriverInfoPicUploadEntity> entityList) {
        String url = AppConfig.HOST_IMAGE + "file/upload/image/private";
        // Each call uploads only the first Uri, so the list must not be empty; UriUtil turns that
        // Uri into a file path, with the view passed as context.
        String realPathFromURI = UriUtil.getPath(getView(), portraitPaths.get(0));
        pictureRepository.upLoadDriverImage(new File(realPathFromURI),  token, url, getNetGroup(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String msgId, int code, @org.jetbrains.annotations.Nullable DriverInfoPicUploadEntity bean, String message) {
                if (getView() != null) {
                    if (bean != null) {
                        if (code == 200) {
                            // On success both lists change in place: the uploaded Uri is dropped
                            // and its result is appended. With three Uris, the first success
                            // leaves two Uris and one entity, and both lists go back to
                            // WebActivity.uploadMultipleImageSuccess with the same token.
                            portraitPaths.remove(0);
                            entityList.add(bean);
                            ((WebActivity) getView()).uploadMultipleImageSuccess(portraitPaths, token, entityList);
                        } else {
                            onError(msgId, code, message);
                        }
                    }
                    else {
                        onError(msgId, code, message);
                    }
                }
            }

            @Override
            public void onError(String msgId, int code, @org.jetbrains.annotations.Nullable String message) {
                // A failure stops at the current image; entries already added to entityList stay
                // there.
                if (getView() != null) {
                    getView().addImageFailed(message);
                }
            }
        });
    }

    @Override
    public void uploadImageByPath(String portraitPath) {
        String url = ApiConfig.getTaxiDriverApiBase() + "api/upload/uploadImg";
        // Sends "1" as an extra first argument to upLoadImage; saveInfo uses the overload without
        // it against the same endpoint, and both report through uploadImageSuccess or
        // uploadImageFailed.
        pictureRepository.upLoadImage("1", new File(portraitPath), url, getNetGroup(), new NetCallback<Object>() {
            @Override
            public void onSuccess(String msgId, int code, @Nullable Object bean, String message) {
                if (getView() != null) {
                    if (bean != null) {
                        if (code== 200) {
                            getView().uploadImageSuccess(bean);
                        }else{
                            onError(msgId, code, message);
                        }
                    }else {
                        onError(msgId, code, message);
                    }
                }
            }

            @Override
            public void onError(String msgId, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().uploadImageFailed(message);
                }
            }
        });
    }

    @Override
    public void saveInfo(String portraitPath) {
        String url = ApiConfig.getTaxiDriverApiBase() + "api/upload/uploadImg";
        // Same endpoint and same view callbacks as uploadImageByPath, using the upLoadImage
        // overload without the leading "1".
        pictureRepository.upLoadImage(new File(portraitPath), url, getNetGroup(), new NetCallback<Object>() {
            @Override
            public void onSuccess(String msgId, int code, @Nullable Object bean, String message) {
                if (getView() != null) {
                    if (bean != null) {
                        if (code== 200) {
                            getView().uploadImageSuccess(bean);
                        }else{
                            onError(msgId, code, message);
                        }
                    }else {
                        onError(msgId, code, message);
                    }
                }
            }

            @Override
            public void onError(String msgId, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().uploadImageFailed(message);
                }
            }
        });
    }

    @Override
    public void uploadVideoWithSize(String action,long size,String path) {
        // The last observeOn decides where the subscriber runs, so results reach
        // notifyUploadVideoSuccess or notifyUploadVideoFailed on the main thread; the subscription
        // is kept for unsubscribe.
        disposables.add(fileRepository.uploadFileObWithLimit(getNetGroup(),path,action,size).observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> notifyUploadVideoSuccess(entity),e -> notifyUploadVideoFailed(e)));
    }


    /**
     * Result handlers for uploadVideoWithSize; nothing reaches the view once it is gone.
     */
    private void notifyUploadVideoSuccess(DriverInfoPicUploadEntity entity) throws Exception {
        if (getView() != null) {
            getView().onUploadVideoSuccess(entity);
        }
    }

    private void notifyUploadVideoFailed(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().onUploadVideoFailed(throwable);
        }
    }

    /**
     * Reads the driver uuid stored locally by userRepository; no request is made.
     */
    public String getUuid() {
        return userRepository.getLocalDriverUuid();
    }

    @Override
    public void submitInfo(String action, String path) {

        // Compression runs on the io thread and the result returns on the main thread. If
        // compressImageFile throws an IOException, the subscriber reaches notifyCompressFailed,
        // which reports onCompressFail once.
        disposables.add(Observable.just(path)
                .observeOn(Schedulers.io())
                .map(p -> compressImageFile(p))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> notifyCompressSuccess(action, p), e -> notifyCompressFailed(e)));

    }

    @Override
    public void logout() {
        // Without a stored driver the logout is still sent, with an empty uuid, along with the
        // last longitude and latitude known to aMapManager.
        DriverEntity driverEntity = userRepository.getDriverEntity();

        String driverUuid = "";
        if (driverEntity != null) {
            driverUuid = driverEntity.uuid;
        }
        userRepository.logout(driverUuid, aMapManager.getLastLongitude(), aMapManager.getLastLatitude(), getNetGroup(), new NetCallback<Object>() {
            @Override
            public void onStart(String msgId) {
                super.onStart(msgId);
                if (getView() != null) {
                    getView().showDialogLoading(true);
                }
            }

            @Override
            public void onComplete(String msgId) {
                super.onComplete(msgId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onSuccess(String msgId, int code, @Nullable Object bean, String message) {
                // Only code 200 reaches logoutSuccess, which receives the server message.
                if (getView() != null && code == 200) {
                    if (code == 200) {
                        getView().logoutSuccess(message);
                    } else {
                        onError(msgId, code, message);
                    }
                }
            }

            @Override
            public void onError(String msgId, int code, @Nullable String message) {
                if (getView() != null) {
                    // Errors go to ExceptionUtil.dispatchException together with userRepository
                    // and the view instead of a plain error message.
                    ExceptionUtil.dispatchException(new RequestErrorException(code, message), userRepository, getView());
                }
            }
        });
    }

    @Override
    public void requestVerifyCode(String portraitPath) {
        // Fetches a token and hands it to the view with the portrait path; a null token or a
        // non-200 code ends in addImageFailed.
        userRepository.getToken(getNetGroup(), new NetCallback<String>() {
            @Override
            public void onSuccess(String msgId, int code, @org.jetbrains.annotations.Nullable String token, String message) {
                if (getView() != null) {
                    if (token != null) {
                        if (code == 200) {
                            getView().onTokenSuccess(token, portraitPath);
                        } else {
                            onError(msgId, code, message);
                        }
                    } else {
                        onError(msgId, code, message);
                    }
                }
            }

            @Override
            public void onError(String msgId, int code, @org.jetbrains.annotations.Nullable String message) {
                if (getView() != null) {
                    getView().addImageFailed(message);
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // Uses getResourceToken, not getToken. On success the view gets the token with the url,
        // and on any failure it still gets the url through onTokenFailed.
        userRepository.getResourceToken(getNetGroup(), new NetCallback<String>() {
            @Override
            public void onSuccess(String msgId, int code, @org.jetbrains.annotations.Nullable String token, String message) {
                if (getView() != null) {
                    if (token != null) {
                        if (code == 200) {
                            getView().onTokenSuccess(token, url);
                        } else {
                            onError(msgId, code, message);
                        }
                    } else {
                        onError(msgId, code, message);
                    }
                }
            }

            @Override
            public void onError(String msgId, int code, @org.jetbrains.annotations.Nullable String message) {
                if (getView() != null) {
                    getView().onTokenFailed(url);
                }
            }
        });
    }

    public void unsubscribe() {
        // clear disposes every held subscription but leaves the composite usable, so the Rx
        // methods still work after this call; dispose would make later additions be disposed at
        // once.
        if(disposables != null && !disposables.isDisposed()){
            disposables.clear();
        }

    }

    /**
     * 签署合同
     */
    @Override
    public void signAgreement(DiverAgreementEntity.DetailBean bean) {
        // Success needs both a non-null body and code 200; everything else is dispatched through
        // ExceptionUtil.dispatchException, as logout errors are.
        userRepository.signAgreement(bean, getNetGroup(), new NetCallback<String>() {
            @Override
            public void onSuccess(String msgId, int code, @Nullable String bean, String message) {
                if (getView() != null) {
                    if (bean != null) {
                        if (code == 200) {
                            getView().signAgreementSuccess();
                        } else {
                            onError(msgId, code, message);
                        }
                    } else {
                        onError(msgId, code, message);
                    }
                }
            }

            @Override
            public void onError(String msgId, int code, @Nullable String message) {
                ExceptionUtil.dispatchException(new RequestErrorException(code, message), userRepository, getView());
            }
        });
    }

    @Override
    public void uploadRecord(String path     , int certificationStatus, int drivingType, int action) {

        // path, certificationStatus, drivingType and action are sent to checkDriverImage; only
        // action and drivingType are copied back onto the result.
        userRepository.checkDriverImage(path, certificationStatus, drivingType,
                "backOrFont" , action,getNetGroup(), new NetCallback<DriverInfoPicUploadEntity>() {

                    @Override
                    public void onSuccess(String msgId, int code, @org.jetbrains.annotations.Nullable DriverInfoPicUploadEntity bean, String message) {
                        if (getView() != null) {
                            if (bean != null) {
                                if (code == 200) {
                                    // Stamps the request's values onto the result before
                                    // addImageSuccess; for example, action 1 and drivingType 2
                                    // give backOrFont 1 and imageType 2.
                                    bean.backOrFont = action;
                                    bean.imageType = drivingType;
                                    getView().addImageSuccess(bean);
                                } else {
                                    onError(msgId, code, message);
                                }
                            }
                            else {
                                onError(msgId, code, message);
                            }
                        }
                    }

                    @Override
                    public void onError(String msgId, int code, @org.jetbrains.annotations.Nullable String message) {
                        if (getView() != null) {
                            getView().addImageFailed(message);
                        }
                    }
                });
    }
}
