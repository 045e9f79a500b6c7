package app.di2

/**
 * 充电进度Socket 数据
 *
 * @param orderSeq 订单id
 * @param deepLink 跳转的deeplink
 * @param stationName 站点名称
 * @param equipmentName 设备名称
 * @param connectorId 枪号
 * @param soc 充电电量
 * @param leftTime 充电剩余时间
 * @param chargeStatus 充电状态 1正在充电准备中 2正在充电 3充电完成
 * @param fastCharge 是否快充
 */
data class SocketChargeProgressEntity(
  private val orderSeq: String? = null,
  private val deepLink: String? = null,
  private val stationName: String? = null,
  private val equipmentName: String? = null,
  private val connectorId: String? = null,
  private val soc: Float? = null,
  private val leftTime: Int? = null,
  private val chargeStatus: Int? = null,
  private val fastCharge: Boolean? = null
) {
  /**
   * Fields are private, so these getters are the only way to read them.
   */
  fun getOrderSeq(): String? = orderSeq
  fun getDeepLink(): String? = deepLink
  fun getStationName(): String? = stationName
  fun getEquipmentName(): String? = equipmentName
  fun getConnectorId(): String? = connectorId
  fun getSoc(): Float? = soc
  fun getLeftTime(): Int? = leftTime
  fun getChargeStatus(): Int? = chargeStatus
  fun getFastCharge(): Boolean? = fastCharge
  /**
   * A null status counts as not finished, as does any value other than 3, so 1, 2 or an unknown
   * code all return true.
   */
  fun isNotFinished(): Boolean = chargeStatus == null || chargeStatus != STATUS_FINISHED
  
  companion object {
    const val STATUS_PREPARING = 1  //正在充电准备中
    const val STATUS_CHARGING = 2    //正在充电
    const val STATUS_FINISHED = 3   //充电完成
  }

}
