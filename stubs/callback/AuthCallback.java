// Stand-in for the carrier one-key sign-in SDK's pre-login callback (SDK not served): the result of a pre-login.
package callback;

public interface AuthCallback {

    void onSuccess();

    void onFailure(String errorMsg);
}
