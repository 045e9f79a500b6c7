/*
 * BaseEvent subtype for messaging events, built with an id and at most one payload. The int ids
 * sit beside String _FLUTTER names and a data key, and these strings cannot be passed as an
 * eventId.
 */
package com.briletia.lib.event;

public class TimEvent extends BaseEvent {

  public  static final int TIM_HAVE_NEW_MSG=2;//云信系统，新的消息
  public  static final String TIM_HAVE_NEW_MSG_FLUTTER="timHaveNewMsg";//云信系统，新的消息
  public  static final int TIM_SET_READ=3;//云信系统，设置已读
  public  static final String TIM_SET_READ_FLUTTER="timSetRead";//云信系统，设置回话已读
  public  static final String TIM_FLUTTER_DATA_KEY="timDataKey";//云信系统，传值关键字
  /**
   * Connected and disconnected are 1 and 0, distinct from the message ids 2 and 3.
   */
  public static final int TIM_SERVER_CONNECTED = 0x01;
  public static final int TIM_SERVER_DISCONNECTED = 0x00;

  public TimEvent(int eventId, Object obj1) {
    super(eventId, obj1);
  }

  public TimEvent(int eventId) {
    super(eventId);
  }
}
