/*
 * Request callbacks keyed by requestId; only onSuccess and onError lack default bodies.
 */
package com.t3.network.common

interface NetResponse <T>{
    fun onStart(requestId:String){
    }
    fun onSuccess(requestId:String,code:Int,data:T?,message:String)
    fun onError(requestId:String,code:Int,message:String)
    fun onComplete(requestId:String){
    }
}
