package app.handlers;

/**
 * The argument that ReviewDialogListener's second constructor takes and ignores.
 */
public interface CloseCallback {
}
