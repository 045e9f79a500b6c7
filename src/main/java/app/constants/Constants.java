/*
 * Empty final class that declares no fields, methods or constructors.
 */
package app.constants;

public final class Constants {
}
