/*
 * Holds four integer insets, each starting at 100, with accessors, field-by-field equality and a
 * copy that MapConfig uses to keep its margins independent. The fields are public and unchecked,
 * so negative values are accepted.
 */
package app.map.options;

@SuppressWarnings({"unused", "UnnecessaryUnboxing"})
public final class Margins implements Cloneable {

    public int left;
    public int top;
    public int right;
    public int bottom;

    {
        // This instance initializer runs for every new Margins, including the one copy creates, so
        // every side starts at 100.
        top = left = right = bottom = 100;

    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    // Equal only to another Margins whose four sides all match; null or any other type gives
    // false.
    @Override
    public boolean equals(Object other) {
        if (other != null) {
            if (other instanceof Margins) {
                Margins margins = (Margins) other;
                if (this.left != margins.left) {
                    return false;
                } else if (this.top != margins.top) {
                    return false;
                } else if (this.right != margins.right) {
                    return false;
                } else {
                    return this.bottom == margins.bottom;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    // Builds a fresh Margins and copies the four sides, so later edits to either object stay
    // separate.
    public Margins copy() {
        try {
            Margins clone = new Margins();
            clone.left = this.left;
            clone.top = this.top;
            clone.right = this.right;
            clone.bottom = this.bottom;
            return clone;
        } catch (Throwable ignore) {
            return new Margins();
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

}
