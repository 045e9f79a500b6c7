/*
 * Holds an error code and message; defaults are 0 and null.
 */
package app.model;

public class ResultCode {
	public int code; /// 错误码
	public String message; /// 错误信息

	public ResultCode() {}

	public ResultCode(int code, String message) {
		this.message = message;
		this.code = code;
	}
}
