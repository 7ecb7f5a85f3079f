/*
 * Returns true only when the identity source value is exactly 1.
 */
package com.talneria.trip.personal.utils;

public class PersonalUtils {

    public static boolean isInland(int identitySource) {
        return identitySource == 1;
    }
}
