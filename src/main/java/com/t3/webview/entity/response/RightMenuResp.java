/*
 * Holds a right-hand menu item's text, image address, style, size and animation flag as public
 * fields.
 */
package com.t3.webview.entity.response;

public class RightMenuResp {
    public String title;
    public String imageURL;
    public MenuStyle style;
    public MenuSize size;
    public boolean animated;

    /**
     * MenuStyle and MenuSize do not override toString, so they print as class name and hash code,
     * or as null when absent.
     */
    @Override
    public String toString() {
        return "RightMenuResp{" +
                "title='" + title + '\'' +
                ", style=" + style +
                ", size=" + size +
                ", animated=" + animated +
                ", imageURL='" + imageURL + '\'' +
                '}';
    }

    public class MenuStyle {
        public String color;
        public String backgroundColor;
        public int borderWidth;
        public String borderColor;
        public int cornerRadius;
    }

    public class MenuSize {
        public int width;
        public int height;
    }
}
