/*
 * Callbacks a scene gets when a SceneManager shows or removes it.
 */
package app.order.scene;

import com.briletia.car.driver.order.route.scene.SceneManager;

public interface SceneLifecycle {
    void onEnter(SceneManager manager);

    void onExit(SceneManager manager);
}
