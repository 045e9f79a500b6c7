/*
 * Base for map scenes: it keeps the context and, on enter, the manager's container view, and it
 * tracks whether the scene is attached.
 */
package app.order.scene;

import android.content.Context;
import android.view.ViewGroup;

import com.briletia.car.driver.order.route.scene.SceneManager;

public class BaseScene implements SceneLifecycle {
    public Context context;
    public ViewGroup sceneContainer;
    /**
     * True between onEnter and onExit.
     */
    public boolean attached;

    public BaseScene(Context context) {
        this.context = context;
    }

    @Override
    public void onEnter(SceneManager manager) {
        // Subclasses look up their views in this container, so they must call super.onEnter before
        // doing so.
        this.sceneContainer = manager.getContainer();
        attached = true;
    }

    @Override
    public void onExit(SceneManager manager) {
        attached = false;
    }

}
