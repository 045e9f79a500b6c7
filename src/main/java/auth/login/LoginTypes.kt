/*
 * String constants naming the two login types and, in a nested object, the keys for each kind of
 * login failure.
 */
package auth.login

object LoginTypes {
	const val phoneLogin: String = "PHONE_LOGIN"
	const val oauthLogin: String = "OAUTH_LOGIN"

    object LoginFailureKeys {

        // 验证码登录失败
        const val phoneLoginFailure: String = "Phone_Login_Failure"

        // 滑块验证失败
        const val slideBlockVerityFailure = "Slide_Block_Verity_Failure"

        // 验证码失败
        const val inputVerityNumFailure = "Input_Verity_Num_Failure"

        // oauth登陆失败
        const val oauthLoginFailure: String = "Oauth_Login_Failure"
    }
}
