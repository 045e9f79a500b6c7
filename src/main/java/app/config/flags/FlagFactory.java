/*
 * Builds Flags presets for a set of scenario codes: createByType picks a preset by scenario and
 * forwards only the arguments that preset reads. Each preset starts from a new Flags and sets only
 * some fields, so any field a preset does not touch keeps the value a freshly built Flags has.
 */
package app.config.flags;

public final class FlagFactory {

    /**
     * Unlike the other presets, this one never sets enabled, only voiceEnabled and mapEnabled.
     */
    public static Flags createDefault() {
        Flags f = new Flags();
        f.voiceEnabled = true;
        f.mapEnabled = true;
        return f;
    }

    /**
     * Scenario 1 alone reads guidanceMode and disableFlag, and scenario 2 alone reads dataMode;
     * scenarios 0, 3 and 4 ignore every argument.
     */
    public static Flags createByType(final boolean realGuidance,
            final int scenario, final int guidanceMode,
            final int dataMode, final int disableFlag,
            final boolean poiNotFound) {
        // scenarios 0 and 4 share the default flags; unknown scenarios yield null
        switch (scenario) {
            case 0: return createDefault();
            case 1: return createForMode(realGuidance, guidanceMode, disableFlag, poiNotFound);
            case 2: return createForSource(realGuidance, dataMode, poiNotFound);
            case 3: return createFull();
            case 4: return createDefault();
            case 5: return createLite(realGuidance, poiNotFound);
            default: return null;
        }
    }

    public static Flags createForMode(boolean realGuidance,
            int guidanceMode, int disableFlag, boolean poiNotFound) {
        final Flags f = new Flags();
        f.enabled = true;
        f.guideEnabled = true;
        f.voiceEnabled = true;

        // Without real guidance, guidanceMode 1 turns off enabled and guideEnabled, which leaves
        // voiceEnabled and, when poiNotFound is true, autoSwitch; mode 2 turns off guideEnabled
        // only; any other mode keeps all three on.
        if (!realGuidance) {
            f.autoSwitch = poiNotFound;
            if (1 == guidanceMode) {
                f.enabled = false;
                f.guideEnabled = false;
            } else if (2 == guidanceMode) {
                f.guideEnabled = false;
            }
        } else {
            // With real guidance, disableFlag 1 mutes voice only, and autoSwitch is never set on
            // this path.
            if (disableFlag == 1) {
                f.voiceEnabled = false;
            }
        }
        return f;
    }

    public static Flags createForSource(boolean realGuidance,
            int dataMode, boolean poiNotFound) {
        final Flags f = new Flags();
        f.enabled = true;
        f.voiceEnabled = true;

        if (realGuidance) {
            f.guideEnabled = true;
            // mapEnabled is set only when real guidance is on and dataMode is 1; otherwise it
            // keeps its default.
            if (dataMode == 1) {
                f.mapEnabled = true;
            }
        } else {
            f.autoSwitch = poiNotFound;
        }
        return f;
    }

    public static Flags createLite(boolean realGuidance, boolean poiNotFound) {
        final Flags f = new Flags();
        f.enabled = true;
        if (!realGuidance) {
            f.autoSwitch = poiNotFound;
        }
        return f;
    }

    public static Flags createFull() {
        final Flags f = new Flags();
        f.enabled = true;
        f.guideEnabled = true;
        f.mapEnabled = true;
        return f;
    }

}
