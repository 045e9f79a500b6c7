/*
 * Keeps a station's dynamic popup fields read-only behind getters and tells whether its type code
 * is 1 or 2.
 */
package app.di2

/**
 * 站点的动态弹窗
 * @param type 1.自动弹窗; 2.闪动图标
 */
class SocketPopupInfo(
  private val opCode: Int?,
  private val type: Int?,
  private val prompt: String?,
  private val showMin: Int?,
) {
companion object{
  const val TYPE_ONE = 1
  const val TYPE_TWO = 2
}

    fun getOpCode() = opCode
    fun getPrompt() = prompt
    fun getShowMin() = showMin
    fun getType() = type

    /**
     * A null type makes both checks false.
     */
    fun isTypeTwo() = type != null && type == TYPE_TWO
    fun isTypeOne() = type == TYPE_ONE
}
