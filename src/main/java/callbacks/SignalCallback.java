package callbacks;

/**
 * Receives the result of a signal generation.
 */
public interface SignalCallback {
}
