/*
 * Single-method callback that receives a RouteResult.
 */
package route2;

public interface RouteListener {

    void onResult(RouteResult data);

}
