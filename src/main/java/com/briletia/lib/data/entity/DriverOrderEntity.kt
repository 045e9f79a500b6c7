package com.briletia.lib.data.entity

/**
 * 订单列表
 *
 * currPage 当前页数                             (integer, optional),
 * hasMore 是否还有更多服务状态的订单             (boolean, optional),
 * isEnd 全部订单是否已经完成                     (boolean, optional),
 * list 订单列表                                (Array[PreOrderEntity], optional),
 * pageSize 每页数量                             (integer, optional),
 * queryMonth 查询月份                           (string, optional),
 * totalCount 该月份总记录数
 *
 */
data class DriverOrderEntity(
    var currPage: Int? = null,
    var hasMore: Boolean? = null,
    var isEnd: Boolean? = null,
    var list: List<PreOrderEntity>? = null,
    var pageSize: Int? = null,
    var queryMonth: String? = null,
    var totalCount: Int?
)
