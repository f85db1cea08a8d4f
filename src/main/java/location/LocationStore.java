/*
 * A public static slot for a shared LocationStore, null until a caller assigns it.
 */
package location;

public final class LocationStore {

    public static LocationStore instance;
}
