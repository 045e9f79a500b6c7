// Stand-in for the carrier one-key sign-in SDK's init callback (SDK not served): the result of setting the SDK up.
package callback;

public interface InitCallback {

    void onSuccess();

    void onFailure(String error);
}
