package app.callbacks;

/**
 * Marks a listener of a finished task; it has no members.
 */
public interface TaskCallback {
}
