/*
 * Holds the description of a left-side menu item: text, image address, size, animation flag and
 * offset style, with plain getters and setters and a null-aware toString. Size and offset are held
 * in the two inner classes.
 */
package com.t3.webview.entity.response;

public class LeftMenuResp {
    private String title;
    private String imageURL;
    private MenuSize size;
    private boolean animated;
    private Style style;

    public boolean getAnimated() {
        return animated;
    }

    public String getImageURL() {
        return imageURL;
    }

    /**
     * Returns null when no size was set, so callers reading width or height must check first.
     */
    public MenuSize getSize() {
        return size;
    }

    public Style getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setSize(MenuSize size) {
        this.size = size;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // size and style are checked for null before their own toString is called, so a missing
        // nested object prints null instead of throwing.
        return "LeftMenuResp{" +
                "title='" + title + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", size=" + (size == null ? null : size.toString()) +
                ", animated=" + animated +
                ", style=" + (style == null ? null : style.toString()) +
                '}';
    }

    /**
     * An inner, non-static class: creating one directly needs an enclosing LeftMenuResp instance,
     * as in outer.new MenuSize(). Width and height are ints with no unit or range check.
     */
    public class MenuSize {
        private int width;
        private int height;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public String toString() {
            return "MenuSize{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * Also inner, so it needs an enclosing instance; both offsets are 0.0 when never set.
     */
    public class Style {
        private double translateX=0d;
        private double translateY=0d;

        public double getTranslateX() {
            return translateX;
        }

        public double getTranslateY() {
            return translateY;
        }

        public void setTranslateX(double translateX) {
            this.translateX = translateX;
        }

        public void setTranslateY(double translateY) {
            this.translateY = translateY;
        }

        @Override
        public String toString() {
            return "Style{" +
                    "translateX=" + translateX +
                    ", translateY=" + translateY +
                    '}';
        }
    }
}
