/*
 * Drives the feedback screen: it loads the feedback tags, compresses chosen pictures away from the
 * main thread, fetches a picture signature, uploads picture files and submits the finished
 * feedback, reporting every result back to the FeedBackFragment view. Network work goes through
 * UserRepository or PictureRepository with a NetCallback and the shared getNetGroup(). Each
 * network callback checks getView() for null before it touches the view, so a response that
 * arrives with no view attached changes nothing on screen. Picture compression runs as an Rx chain
 * whose subscriptions sit in compositeDisposable until unsubscribe() clears them.
 */
package com.briletia.taxiNewDriver.driver.module.mine.help.feedback;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.entity.FeedbackSendEntity;
import com.briletia.lib.data.entity.FeedbackTagEntity;
import com.briletia.lib.data.entity.PictureEntity;
import com.briletia.lib.data.entity.PictureSignEntity;
import com.briletia.lib.data.entity.PuctureUploadEntity;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;
import com.briletia.lib.network.RequestErrorException;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.ExceptionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import top.zibin.luban.Luban;

public class FeedbackPresenter extends
        BasePresenter<FeedBackFragment> implements FeedbackContract.Presenter {

    /**
     * 资源管理类
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void loadFeedbackTags() {
        // Shows the loading dialog when the request starts, passes data.list to showTags on
        // success, and on completion dismisses the dialog and stops the refresh.
        userRepository.getFeedbackTags(getNetGroup(), new NetCallback<PageResponse<FeedbackTagEntity>>() {

            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (getView() != null)
                    getView().showDialogLoading(true);
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable PageResponse<FeedbackTagEntity> data, String message) {
                if (getView() != null) {
                    // A 200 with a null body is handled like a failed code: it goes through this
                    // callback's own onError and is reported through ExceptionUtil.
                    if (data != null && code == 200) {
                        getView().showTags(data.list);
                    } else {
                        onError(requestId, code, message);
                    }
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                    if (getView() instanceof FeedBackFragment) {
                        getView().stopRefresh();
                    }
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    // The code and message are wrapped into one exception so that ExceptionUtil
                    // can act on it together with the repository and the hosting activity.
                    RequestErrorException exception = new RequestErrorException(code, message);
                    ExceptionUtil.dispatchException(exception,userRepository,getView().getActivity());//异常处理
                }
            }
        });

    }


    /**
     * Also passed to ExceptionUtil by the error paths, besides serving the tag and feedback
     * requests.
     */
    public UserRepository userRepository;
    private PictureRepository pictureRepository;

    /**
     * Called by FeedbackPresenter_Factory; the fragment is handed to BasePresenter, and the two
     * repositories are kept for the request methods below.
     */
    @Inject
    public FeedbackPresenter(PictureRepository pictureRepository,
                             UserRepository userRepository,
                             FeedBackFragment view) {
        super(view);
        this.pictureRepository = pictureRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void uploadPicPath(String path, final int position) {
        // observeOn(io) comes before map, so the compression in compressImage runs on an IO
        // thread; the second observeOn moves the result back to the main thread before any view
        // call. Swapping the two would compress on the UI thread. A picture chosen for slot 2
        // comes back through onPicPathReady with its compressed path and position 2, or through
        // onPicLoadFailed(2).
        compositeDisposable.add(
                Observable.just(path)
                        .observeOn(Schedulers.io())
                        .map(path1 -> compressImage(position, path1))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(path1 -> showCompressedPic(position, path1),
                                throwable -> onCompressError(position, throwable)));
    }

    /**
     * Compresses the image with Luban. On IOException it rethrows, so the failure reaches
     * onCompressError on the main thread and the slot is told of it once.
     */
    private String compressImage(int position, String path) throws Exception {
        try {
            // 按比例压缩
            File file =
                    Luban.with(BaseApp.getInstance())
                            .ignoreBy(200)
                            .load(path)
                            .get(path);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void showCompressedPic(int position, String path) throws Exception {
        // The position travels with the path so the view updates the same slot the picture was
        // picked for.
        getView().onPicPathReady(path,position);
    }

    private void onCompressError(int position, Throwable throwable) throws Exception {
        getView().onPicLoadFailed(position);
    }

    /**
     * Uploads an already prepared file. A 200 with a non-empty fileUrl marks the slot LOAD_SUCCESS
     * with that URL; a 200 whose URL is empty makes no view call; a null body or another code
     * marks the slot failed through onError.
     */
    @Override
    public void uploadPicFile(File file, final int position) {
        pictureRepository.upLoadPic(file, getNetGroup(), new NetCallback<PuctureUploadEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable PuctureUploadEntity result, String message) {
                if (getView() != null) {
                    if (result != null && code == 200) {
                        String url = result.fileUrl;
                        if (!EmptyUtil.isEmptyString(url)) {
                            getView().onOssPicLoadSuccess(url, position, PictureEntity.Statu.LOAD_SUCCESS);
                        }
                    } else {
                        onError(requestId, code, message);
                    }
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    // Only the slot is marked failed here; this error path does not go through
                    // ExceptionUtil.
                    getView().onOssPicLoadFail(position);
                }
            }
        });
    }

    @Override
    public void uploadPicWithSign(String filePath, PictureSignEntity pictureSignEntity, int position) {

    }

    @Override
    public void loadPicUrl(final String path, final int position) {
        // Asks for a picture signature and, on a 200 with a body, hands the original path, the
        // signature and the slot position back to the view through onPicSignReady.
        pictureRepository.getPictureSign(getNetGroup(), new NetCallback<PictureSignEntity>() {
            @Override
            public void onSuccess(String requestId, int code,
                                  @Nullable PictureSignEntity pictureSignEntity, String message) {
                if (null != getView()) {
                    if (pictureSignEntity != null && code == 200) {
                        getView().onPicSignReady(path, pictureSignEntity, position);
                    } else {
                        onError(requestId, code, message);
                    }
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (null != getView()) {
                    // A failed signature request both marks the slot failed and reports the error
                    // through ExceptionUtil, in that order.
                    getView().onPicUploadFailed(position);
                    RequestErrorException exception = new RequestErrorException(code, message);
                    ExceptionUtil.dispatchException(exception,userRepository,getView().getActivity());//异常处理
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }
        });
    }

    @Override
    public void sendFeedback(FeedbackSendEntity feedbackSendEntity) {
        // Wraps the submit in the loading dialog; a 200 calls onPushSuccess whatever the returned
        // string is.
        userRepository.addFeedback(feedbackSendEntity, getNetGroup(), new NetCallback<String>() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (getView() != null)
                    getView().showDialogLoading(true);
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable String data, String message) {
                // When the view is null, the else branch still runs, but onError checks the view
                // again and does nothing.
                if (getView() != null && code == 200) {
                    getView().onPushSuccess();
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    RequestErrorException exception = new RequestErrorException(code, message);
                    ExceptionUtil.dispatchException(exception,userRepository,getView().getActivity());//异常处理
                }
            }
        });
    }

    /**
     * Cancels pending compressions so their main-thread callbacks no longer reach the view;
     * network requests are not held in this container and are not affected.
     */
    public void unsubscribe() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.clear();
    }
}
