package app.route3;

/**
 * Result of the navigation SDK's start-up check: onInit(true) when the engine may be built.
 */
public interface InitCallback {

    void onInit(boolean success);
}
