/*
 * Callback through which PedestrianTracker delivers each accepted step as a StateVector.
 */
package c.t.m.location;

public interface StateListener {
   void onStateUpdate(StateVector state);
}
