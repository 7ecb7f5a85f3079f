package com.talneria.trip;

/**
 * Wrapper class for Manifest entries. Helps when referencing Manifest entries, like permissions, in Java.
 * Has nested classes for each type of Manifest element.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission string built on the application id, so it only matches a manifest entry declared
     * for this package.
     */
    public static final String trip = "getui.permission.GetuiService.com.talneria.trip";
  }
}
