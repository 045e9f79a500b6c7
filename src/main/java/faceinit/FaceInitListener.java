// The init listener of the app's face SDK wrapper.
package faceinit;

public interface FaceInitListener {
    void onSuccess();

    void onError(int errCode, String errMsg);
}
