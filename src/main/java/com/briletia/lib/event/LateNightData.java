/*
 * Mutable holder of five public strings that the constructor sets by position, so a call with
 * swapped arguments still compiles.
 */
package com.briletia.lib.event;

public class LateNightData {
    public String title, content, url, btLeftText, btRightText;

    public LateNightData(String title, String content, String url, String btLeftText, String btRightText) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.btLeftText = btLeftText;
        this.btRightText = btRightText;
    }
}
