/*
 * Describes how locations are simulated: a Type choice, a speed in km per hour, and a replay File.
 * An instance is made only through Builder, either started from a Type or copied from an existing
 * config, and is read through getters.
 */
package com.tencent.navix.api.config;

import java.io.File;

public class SimulatorConfig {
  public static class Builder {
    /**
     * Defaults for a builder copied from a null config; a builder made from a Type replaces only
     * the type.
     */
    private Type type = Type.SIMULATE_LOCATIONS_ALONG_ROUTE;
    private int speedKmPerHour = 55;
    private File file = new File("");

    /**
     * The type is stored without a null check, so a null here reaches getType.
     */
    public Builder(Type type) {
      this.type = type;
    }

    /**
     * A null config keeps all three defaults.
     */
    public Builder(SimulatorConfig config) {
      if (config != null) {
        this.type = config.type;
        this.speedKmPerHour = config.speedKmPerHour;
        this.file = config.file;
      }
    }

    public SimulatorConfig build() {
      return new SimulatorConfig(type, speedKmPerHour, file);
    }

    public Builder setType(Type type) {
      this.type = type;
      return this;
    }

    /**
     * The speed is stored without a range check, so zero or negative values are kept.
     */
    public Builder setSimulateSpeed(int kmPerHour) {
      this.speedKmPerHour = kmPerHour;
      return this;
    }

    public Builder setReplayFile(File file) {
      this.file = file;
      return this;
    }
  }

  public enum Type {
    SIMULATE_LOCATIONS_ALONG_ROUTE, REPLAY_LOCATIONS_FROM_FILE, SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE
  }

  private final Type type;
  private final int speedKmPerHour;
  /**
   * Defaults to the Builder file unless setReplayFile is called.
   */
  private final File file;

  private SimulatorConfig(Type type, int speedKmPerHour, File file) {
    this.type = type;
    this.speedKmPerHour = speedKmPerHour;
    this.file = file;
  }

  public static SimulatorConfig.Builder builder(Type type) {
    return new SimulatorConfig.Builder(type);
  }

  public static Builder builder(SimulatorConfig config) {
    return new Builder(config);
  }

  public File getReplayFile() {
    return file;
  }

  public int getSimulateSpeed() {
    return speedKmPerHour;
  }

  public Type getType() {
    return type;
  }

}
