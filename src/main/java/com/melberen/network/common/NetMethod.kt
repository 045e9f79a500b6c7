package com.melberen.network.common

enum class NetMethod {
    GET,//get请求
    POST, //post请求json字符串
    PUT,
    FORM_POST, //post请求表单参数
    FORM_PUT,
    DELETE
}
