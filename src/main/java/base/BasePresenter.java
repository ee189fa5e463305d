package base;

/**
 * Base of the screens' presenters. Each presenter keeps the views it is built with; the type
 * parameter names the screen it serves.
 */
public class BasePresenter<V> {
}
