package signals;

/**
 * Hears about generated signals.
 */
public interface SignalListener {
}
