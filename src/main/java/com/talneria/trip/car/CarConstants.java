/*
 * Integer codes for the no-day-package type and three package features.
 */
package com.talneria.trip.car;

public interface CarConstants {

        int DAY_PACKAGE_TYPE_NONE = 0;

        int PACKAGE_FEATURE_RED = 1;

        int PACKAGE_FEATURE_FEE = 2;

        int PACKAGE_FEATURE_A2A = 3;
}
