/*
 * Deprecated marker interface with no members.
 */
package app.billing;

@Deprecated
public interface LegacyMarker {}
