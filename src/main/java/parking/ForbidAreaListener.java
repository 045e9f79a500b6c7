package parking;

/**
 * 禁停区域变化监听
 */
public interface ForbidAreaListener {

    /**
     * The forbidden-parking areas around the route were loaded anew.
     */
    void onForbidAreasUpdated();
}
