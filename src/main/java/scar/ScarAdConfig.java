package scar;

/**
 * The ad configuration that a loader is built with and hands to each ad loader.
 */
public class ScarAdConfig<T> {
}
