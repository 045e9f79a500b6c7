/*
 * Simulates key presses by starting the shell input command with a key code as a separate process;
 * each public method sends one D-pad key.
 */
package com.briletia.lib.utils;

import android.view.KeyEvent;

import java.io.IOException;

/**
 * 模拟信号工具类
 **/

public class AnalogSignalUtil {
    private final static String TAG = "TweenAnimView";

    /**
     * 按键事件信号
     **/
    public final static class KeyEventSignal {
        private static void sendKeyEvent(int keyCode) {
            try {
                /**
                 * 如果键值小于0，使用KeyEvent.KEYCODE_MENU
                 **/
                if (keyCode < 0) {
                    keyCode = KeyEvent.KEYCODE_MENU;
                }
                // KEYCODE_DPAD_DOWN, for example, builds "input keyevent 20"; exec returns without
                // waiting, so the key may land after this method returns.
                String cmd = "input" + " keyevent " + keyCode;
                Runtime.getRuntime().exec(cmd);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        /**
         * 发送OK键事件信号
         **/
        public static void sendDpadCenter() {
            sendKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER);
        }

        /**
         * 发送下方向键事件信号
         **/
        public static void sendDpadDown() {
            sendKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN);
        }

        /**
         * 发送左方向键事件信号
         **/
        public static void sendDpadLeft() {
            sendKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT);
        }

        /**
         * 发送右方向键事件信号
         **/
        public static void sendDpadRight() {
            sendKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT);
        }

        /**
         * 发送上方向键事件信号
         **/
        public static void sendDpadUp() {
            sendKeyEvent(KeyEvent.KEYCODE_DPAD_UP);
        }

    }
}
