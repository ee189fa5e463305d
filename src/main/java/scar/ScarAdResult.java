package scar;

/**
 * The result type that a ScarAdConfig is typed by.
 */
public class ScarAdResult {
}
