/*
 * Holds the result of RenvaNoRequest.parseResponse: errCode is 0 on success and otherwise the
 * server's code or -1, together with the message, the detail, and a TrackSummary that is null
 * unless success came with a data object.
 */
package renvano;

/**
 *
 * 回放响应实体类
 */
public final class TrackResponse{

    public int errCode;
    public String errMsg;
    public String errDetail;

    public TrackSummary data;

    public final void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public final void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public final void setErrDetail(String errDetail) {
        this.errDetail = errDetail;
    }

    public final void setData(TrackSummary data) {
        this.data = data;
    }

    public final TrackSummary getData() {
        return data;
    }
}
