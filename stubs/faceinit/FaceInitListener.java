// Stand-in for the face SDK wrapper's init listener (not served).
package faceinit;

public interface FaceInitListener {
    void onSuccess();

    void onError(int errCode, String errMsg);
}
