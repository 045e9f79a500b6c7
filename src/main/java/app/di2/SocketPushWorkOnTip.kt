/*
 * Keeps a station push tip's text, deep link, reward id and display minutes read-only behind
 * getters, and tells whether its type code is 1 or 2.
 */
package app.di2

/**
 * 站点的push 闪动消息
 * @param type 1.自动弹窗; 2.闪动图标
 */
data class SocketPushWorkOnTip(
  private val opCode: Int?,
  private val type: Int?,
  private val deepLink: String?,
  private val title: String?,
  private val subTitle: String?,
  private val actionTitle: String?,
  private val showMin: Int?,
  private val driverRewardId: Int?
) {

  companion object {
    const val TYPE_ONE = 1
    const val TYPE_TWO = 2
  }


  fun getOpCode() = opCode
  fun getType() = type
  fun getDeepLink() = deepLink
  fun getTitle() = title
  fun getSubTitle() = subTitle
  fun getActionTitle() = actionTitle
  fun getShowMin() = showMin
  fun getDriverRewardId() = driverRewardId


  /**
   * A null type, or any code other than 1 and 2, makes both checks false.
   */
  fun isTypeOne() = type == TYPE_ONE
  fun isTypeTwo() = type == TYPE_TWO
  
}
