/*
 * Base result type holding only a mutable timestamp.
 */
package c.t.m.location;

public class PdrResult {
    public long timestamp;

    public void setTimestamp(long time){
        this.timestamp = time;
    }
    public long getTimestamp(){
        return this.timestamp;
    }
}
