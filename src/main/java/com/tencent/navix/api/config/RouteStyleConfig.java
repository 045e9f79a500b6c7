/*
 * Holds the drawing styles for routes: one immutable RouteStyle for each of four cases (main or
 * backup route, day or night) plus an arrow spacing value. Each RouteStyle carries a line width
 * and twelve int values, one fill and one stroke for each of six road states. Styles are made by
 * starting a RouteStyle.Builder from a preset factory or from an existing style, changing fields,
 * and calling build. RouteStyleConfig.Builder starts from the four presets, or from an existing
 * config, and accepts replacement styles before building.
 */
package com.tencent.navix.api.config;

public class RouteStyleConfig {
  /**
   * Immutable value object: every field is final and set only by the private constructor, which is
   * reached only through Builder.build.
   */
  public static final class RouteStyle {
    /**
     * None of the preset factories sets this, so it keeps the Builder default of 10 unless
     * setLineWidth is called.
     */
    private final int lineWidth;
    private final int jam;
    private final int slow;
    private final int smooth;
    private final int unknown;
    private final int verySlow;
    private final int erase;
    private final int jamStroke;
    private final int slowStroke;
    private final int smoothStroke;
    private final int unknownStroke;
    private final int verySlowStroke;
    private final int eraseStroke;

    /**
     * When style is non-null, all four seeded factories return the same thing, a builder copied
     * from style; the method name only decides which preset is used when style is null.
     */
    public static RouteStyle.Builder ofBackupDay(RouteStyle style) {
      if (style != null) {
        return new Builder(style);
      }
      return ofBackupDay();
    }

    public static RouteStyle.Builder ofBackupNight(RouteStyle style) {
      if (style != null) {
        return new Builder(style);
      }
      return ofBackupNight();
    }

    public static RouteStyle.Builder ofMainDay(RouteStyle style) {
      if (style != null) {
        return new Builder(style);
      }
      return ofMainDay();
    }

    public static RouteStyle.Builder ofMainNight(RouteStyle style) {
      if (style != null) {
        return new Builder(style);
      }
      return ofMainNight();
    }

    /**
     * Each call returns a new, unbuilt builder, so callers can override single values before build
     * without affecting other callers.
     */
    public static RouteStyle.Builder ofMainDay() {
      return new Builder()
          .setSmooth(-16724890)
          .setSlow(-668672)
          .setVerySlow(-898988)
          .setUnknown(-11629313)
          .setJam(-6740695)
          .setErase(-4011050)
          .setSmoothStroke(-16739255)
          .setSlowStroke(-3171064)
          .setVerySlowStroke(-3397324)
          .setUnknownStroke(-12750900)
          .setJamStroke(-9104618)
          .setEraseStroke(-7102288);
    }

    public static RouteStyle.Builder ofMainNight() {
      return new Builder()
          .setSmooth(-16724890)
          .setSlow(-668672)
          .setVerySlow(-898988)
          .setUnknown(-11629313)
          .setJam(-6740695)
          .setErase(-4011050)
          .setSmoothStroke(-16739255)
          .setSlowStroke(-3171064)
          .setVerySlowStroke(-3397324)
          .setUnknownStroke(-12750900)
          .setJamStroke(-9104618)
          .setEraseStroke(-7102288);
    }

    /**
     * All four presets give erase and eraseStroke the same values; only the other ten values
     * differ between the day and night backup presets.
     */
    public static RouteStyle.Builder ofBackupDay() {
      return new Builder()
          .setSmooth(-5252153)
          .setSlow(-266599)
          .setVerySlow(-280901)
          .setUnknown(-4204801)
          .setJam(-2709335)
          .setErase(-4011050)
          .setSmoothStroke(-7620445)
          .setSlowStroke(-1977700)
          .setVerySlowStroke(-1856850)
          .setUnknownStroke(-5521952)
          .setJamStroke(-3628638)
          .setEraseStroke(-7102288);
    }

    public static RouteStyle.Builder ofBackupNight() {
      return new Builder()
          .setSmooth(-12951472)
          .setSlow(-8291245)
          .setVerySlow(-9748413)
          .setUnknown(-14533265)
          .setJam(-11719892)
          .setErase(-4011050)
          .setSmoothStroke(-12352920)
          .setSlowStroke(-5923238)
          .setVerySlowStroke(-6137249)
          .setUnknownStroke(-13544041)
          .setJamStroke(-8369074)
          .setEraseStroke(-7102288);
    }

    public int getJam() {
      return jam;
    }

    public int getLineWidth() {
      return lineWidth;
    }

    public int getSlow() {
      return slow;
    }

    public int getSmooth() {
      return smooth;
    }

    public int getUnknown() {
      return unknown;
    }

    public int getVerySlow() {
      return verySlow;
    }

    public int getErase() {
      return erase;
    }

    public int getJamStroke() {
      return jamStroke;
    }

    public int getSlowStroke() {
      return slowStroke;
    }

    public int getSmoothStroke() {
      return smoothStroke;
    }

    public int getUnknownStroke() {
      return unknownStroke;
    }

    public int getVerySlowStroke() {
      return verySlowStroke;
    }

    public int getEraseStroke() {
      return eraseStroke;
    }

    /**
     * Its constructors are private, so outside code gets a builder only through the of...
     * factories; every field except lineWidth starts at 0.
     */
    public static class Builder {
      private int lineWidth = 10;
      private int jam;
      private int slow;
      private int smooth;
      private int unknown;
      private int verySlow;
      private int erase;
      private int jamStroke;
      private int slowStroke;
      private int smoothStroke;
      private int unknownStroke;
      private int verySlowStroke;
      private int eraseStroke;

      private Builder() {
      }

      /**
       * A null config leaves the defaults, lineWidth 10 and 0 for the rest; the factories never
       * pass null here because they check first.
       */
      private Builder(RouteStyle config) {
        if (config != null) {
          this.lineWidth = config.lineWidth;
          this.jam = config.jam;
          this.slow = config.slow;
          this.smooth = config.smooth;
          this.unknown = config.unknown;
          this.verySlow = config.verySlow;
          this.erase = config.erase;
          this.jamStroke = config.jamStroke;
          this.slowStroke = config.slowStroke;
          this.smoothStroke = config.smoothStroke;
          this.unknownStroke = config.unknownStroke;
          this.verySlowStroke = config.verySlowStroke;
          this.eraseStroke = config.eraseStroke;
        }
      }

      /**
       * All fields are ints copied into the new style, so setters called on this builder
       * afterwards do not change styles it has already built.
       */
      public RouteStyle build() {
        return new RouteStyle(this);
      }

      public Builder setJam(int jam) {
        this.jam = jam;
        return this;
      }

      public Builder setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        return this;
      }

      public Builder setSlow(int slow) {
        this.slow = slow;
        return this;
      }

      public Builder setSmooth(int smooth) {
        this.smooth = smooth;
        return this;
      }

      public Builder setUnknown(int unknown) {
        this.unknown = unknown;
        return this;
      }

      public Builder setVerySlow(int verySlow) {
        this.verySlow = verySlow;
        return this;
      }

      public Builder setErase(int erase) {
        this.erase = erase;
        return this;
      }

      public Builder setJamStroke(int jamStroke) {
        this.jamStroke = jamStroke;
        return this;
      }

      public Builder setSlowStroke(int slowStroke) {
        this.slowStroke = slowStroke;
        return this;
      }

      public Builder setSmoothStroke(int smoothStroke) {
        this.smoothStroke = smoothStroke;
        return this;
      }

      public Builder setUnknownStroke(int unknownStroke) {
        this.unknownStroke = unknownStroke;
        return this;
      }

      public Builder setVerySlowStroke(int verySlowStroke) {
        this.verySlowStroke = verySlowStroke;
        return this;
      }

      public Builder setEraseStroke(int eraseStroke) {
        this.eraseStroke = eraseStroke;
        return this;
      }
    }

    private RouteStyle(Builder builder) {
      this.lineWidth = builder.lineWidth;
      this.jam = builder.jam;
      this.slow = builder.slow;
      this.smooth = builder.smooth;
      this.unknown = builder.unknown;
      this.verySlow = builder.verySlow;
      this.erase = builder.erase;
      this.jamStroke = builder.jamStroke;
      this.slowStroke = builder.slowStroke;
      this.smoothStroke = builder.smoothStroke;
      this.unknownStroke = builder.unknownStroke;
      this.verySlowStroke = builder.verySlowStroke;
      this.eraseStroke = builder.eraseStroke;
    }
  }

  /**
   * These may be null, because neither the public constructor nor the builder setters check their
   * arguments.
   */
  private final RouteStyle dayMainRouteStyle;
  private final RouteStyle nightMainRouteStyle;
  private final RouteStyle dayBackupRouteStyle;
  private final RouteStyle nightBackupRouteStyle;

  /**
   * Defaults to 0 when the config is built from builder().
   */
  private final int arrowSpace;

  public int getArrowSpace() {
    return arrowSpace;
  }

  public RouteStyle getDayBackupRouteStyle() {
    return dayBackupRouteStyle;
  }

  public RouteStyle getDayMainRouteStyle() {
    return dayMainRouteStyle;
  }

  public RouteStyle getNightBackupRouteStyle() {
    return nightBackupRouteStyle;
  }

  public RouteStyle getNightMainRouteStyle() {
    return nightMainRouteStyle;
  }

  public static class Builder {
    /**
     * These four presets are built for every new Builder, even one copied from a config, which
     * then replaces them.
     */
    private RouteStyle dayMainRouteStyle = RouteStyle.ofMainDay().build();
    private RouteStyle nightMainRouteStyle = RouteStyle.ofMainNight().build();
    private RouteStyle dayBackupRouteStyle = RouteStyle.ofBackupDay().build();
    private RouteStyle nightBackupRouteStyle = RouteStyle.ofBackupNight().build();
    private int arrowSpace = 0;

    /**
     * A non-null config copies its style references rather than the styles; RouteStyle has no
     * setters, so the shared objects cannot change.
     */
    public Builder(RouteStyleConfig config) {
      if (config != null) {
        this.dayMainRouteStyle = config.dayMainRouteStyle;
        this.nightMainRouteStyle = config.nightMainRouteStyle;
        this.dayBackupRouteStyle = config.dayBackupRouteStyle;
        this.nightBackupRouteStyle = config.nightBackupRouteStyle;
        this.arrowSpace = config.arrowSpace;
      }
    }

    public RouteStyleConfig build() {
      return new RouteStyleConfig(
          dayMainRouteStyle,
          nightMainRouteStyle,
          dayBackupRouteStyle,
          nightBackupRouteStyle,
          arrowSpace);
    }

    public Builder setArrowSpace(int space) {
      this.arrowSpace = space;
      return this;
    }

    /**
     * Replaces the current style with any value, including null, which build passes on unchanged.
     */
    public Builder setDayBackupRouteStyle(RouteStyle style) {
      this.dayBackupRouteStyle = style;
      return this;
    }

    public Builder setDayMainRouteStyle(RouteStyle style) {
      this.dayMainRouteStyle = style;
      return this;
    }

    public Builder setNightBackupRouteStyle(RouteStyle style) {
      this.nightBackupRouteStyle = style;
      return this;
    }

    public Builder setNightMainRouteStyle(RouteStyle style) {
      this.nightMainRouteStyle = style;
      return this;
    }
  }

  /**
   * Same as builder(null): the four presets and an arrow space of 0.
   */
  public static Builder builder() {
    return new Builder(null);
  }

  /**
   * Public and unchecked: it skips the Builder defaults, so every argument is stored as given.
   */
  public RouteStyleConfig(RouteStyle dayMainRouteStyle, RouteStyle nightMainRouteStyle,
                          RouteStyle dayBackupRouteStyle, RouteStyle nightBackupRouteStyle,
                          int arrowSpace) {
    this.dayMainRouteStyle = dayMainRouteStyle;
    this.nightMainRouteStyle = nightMainRouteStyle;
    this.dayBackupRouteStyle = dayBackupRouteStyle;
    this.nightBackupRouteStyle = nightBackupRouteStyle;
    this.arrowSpace = arrowSpace;
  }

  public static Builder builder(RouteStyleConfig config) {
    return new Builder(config);
  }

}
