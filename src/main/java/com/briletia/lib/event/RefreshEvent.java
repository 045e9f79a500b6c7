/*
 * Event that is not a BaseEvent; it carries only an int action, normally one of the ACTION_
 * constants above.
 */
package com.briletia.lib.event;

public class RefreshEvent {


   //刷新
   public static final int ACTION_REFRESSH=1;

   //刷新
   public static final int ACTION_REFRESSH_ANXIN=6;

   //通知刷新
   public static final int ACTION_NOTIFY_REFRESSH = 3;

   //刷新用户登录成功后的广告
   public static final int ACTION_REFRESSH_BANNER = 4;

   //如果预约列表页内容为 0条时，请刷新
   public static final int ACTION_REFRESSH_PREORDER_LIST = 5;

   public int action;

   /**
    * Stores any int without checking it against the ACTION_ values.
    */
   public RefreshEvent(int action){
       this.action=action;
   }
}
