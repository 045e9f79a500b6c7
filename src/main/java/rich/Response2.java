/*
 * Carries either a parsed result with its cache entry or an error; the constructor chosen decides
 * which side is set, and the other side stays null. It also declares the success and error
 * listener interfaces that the requests use.
 */
package rich;

public class Response2 {
    public final Object result;

    public interface SuccessListener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(AppContextHolder error);
    }

    public final AppContextHolder error;
    /**
     * Starts false, and neither constructor changes it.
     */
    public boolean intermediate = false;
    public final CacheEntry cacheEntry;

    public Response2(Object result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public Response2(AppContextHolder error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
