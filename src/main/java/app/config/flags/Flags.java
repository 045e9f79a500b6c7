package app.config.flags;

/**
 * What a camera span takes in, as FlagFactory sets it for a scenario: enabled = the start point,
 * guideEnabled = the end point, voiceEnabled = the car, mapEnabled = the route ahead of the car,
 * autoSwitch = the last center.
 */
public final class Flags {
    public boolean enabled;
    public boolean guideEnabled;
    public boolean voiceEnabled;
    public boolean mapEnabled;
    public boolean autoSwitch;
}
