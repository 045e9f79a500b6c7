/*
 * Holds the look of turn arrows: arrow, border and shadow colors, a 3D flag and a width scale.
 * Builder starts from fixed defaults, or from an existing config, takes overrides through chained
 * setters, and build passes its values to the public constructor.
 */
package com.tencent.navix.api.config;

public class TurnArrowConfig {
  private final int arrowColor;
  private final int borderColor;
  private final int shadowColor;
  private final boolean is3D;
  private final float widthScale;

  /**
   * The defaults below are what builder() and builder(null) produce; 3D is on and the width scale
   * is 1.0.
   */
  public static class Builder {
    private int arrowColor = 0xFFFFFFFF;
    private int borderColor = -13477189;
    private int shadowColor = -1301714583;
    private boolean is3D = true;
    private float widthScale = 1.0f;

    public TurnArrowConfig build() {
      return new TurnArrowConfig(arrowColor, borderColor, shadowColor, is3D, widthScale);
    }

    /**
     * A null config keeps the defaults; a non-null one copies all five values, so later setters
     * change only this builder.
     */
    public Builder(TurnArrowConfig config) {
      if (config != null) {
        this.arrowColor = config.arrowColor;
        this.borderColor = config.borderColor;
        this.shadowColor = config.shadowColor;
        this.is3D = config.is3D;
        this.widthScale = config.widthScale;
      }
    }

    /**
     * The scale is stored as given, with no range check.
     */
    public Builder setWidthScale(float scale) {
      this.widthScale = scale;
      return this;
    }

    public Builder setArrowColor(int arrowColor) {
      this.arrowColor = arrowColor;
      return this;
    }

    public Builder setBorderColor(int borderColor) {
      this.borderColor = borderColor;
      return this;
    }

    public Builder setIs3D(boolean is3D) {
      this.is3D = is3D;
      return this;
    }

    public Builder setShadowColor(int shadowColor) {
      this.shadowColor = shadowColor;
      return this;
    }
  }

  /**
   * Same as builder(null), so it starts from the defaults.
   */
  public static Builder builder() {
    return new Builder(null);
  }

  /**
   * Public and unchecked: calling it directly skips the Builder defaults.
   */
  public TurnArrowConfig(int arrowColor, int borderColor, int shadowColor, boolean is3D,
                         float widthScale) {
    this.arrowColor = arrowColor;
    this.borderColor = borderColor;
    this.shadowColor = shadowColor;
    this.is3D = is3D;
    this.widthScale = widthScale;
  }

  public int getArrowColor() {
    return arrowColor;
  }

  public int getBorderColor() {
    return borderColor;
  }

  public int getShadowColor() {
    return shadowColor;
  }

  public float getWidthScale() {
    return widthScale;
  }

  public boolean isIs3D() {
    return is3D;
  }

  public static Builder builder(TurnArrowConfig config) {
    return new Builder(config);
  }

}
