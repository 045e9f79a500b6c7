/*
 * Declares an empty final class with no fields or methods.
 */
package c.t.m.location;

public final class StubHolderA {}
