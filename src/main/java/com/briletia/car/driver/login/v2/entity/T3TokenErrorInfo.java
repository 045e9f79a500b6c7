/*
 * Mutable holder for one request that failed with a token error. It keeps the base URL, the
 * request protocol, the typed callback and the optional Rx observable so the request can be
 * rebuilt later. TokenErrorUtils creates one for each enqueue and keeps them in its queue. T is
 * the callback's response type.
 */
package com.briletia.car.driver.login.v2.entity;

import androidx.annotation.Keep;

import com.t3.network.common.IModelProtocol;
import com.t3.network.common.NetResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

@Keep
public class T3TokenErrorInfo<T> {

    /**
     * Used to create the network service again when the request is re-dispatched.
     */
    private String baseUrl;
    private IModelProtocol iModelProtocol;
    private NetResponse<T> netResponse;
    /**
     * Null for a plain request. When set, re-dispatch goes through the Rx subscribe path instead.
     */
    private Observable<ResponseBody> observableNet;

    /**
     * Values are stored as given, with no null checks.
     */
    public T3TokenErrorInfo(String baseUrl, IModelProtocol iModelProtocol, NetResponse<T> netResponse, Observable<ResponseBody> observableNet) {
        this.baseUrl = baseUrl;
        this.iModelProtocol = iModelProtocol;
        this.netResponse = netResponse;
        this.observableNet = observableNet;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public IModelProtocol getModelProtocol() {
        return iModelProtocol;
    }

    public NetResponse<T> getNetResponse() {
        return netResponse;
    }

    public Observable<ResponseBody> getObservableNet() {
        return observableNet;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setModelProtocol(IModelProtocol baseRequest) {
        this.iModelProtocol = baseRequest;
    }

    public void setNetResponse(NetResponse<T> netResponse) {
        this.netResponse = netResponse;
    }

    public void setObservableNet(Observable<ResponseBody> observableNet) {
        this.observableNet = observableNet;
    }

}
