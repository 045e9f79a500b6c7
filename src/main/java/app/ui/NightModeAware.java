/*
 * Contract for components that restyle themselves when night mode changes.
 */
package app.ui;

public interface NightModeAware {

	void processNightMode(boolean nightMode);

}
