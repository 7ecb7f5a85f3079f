/*
 * Has no fields, so Gson ignores any JSON properties sent for it.
 */
package com.talneria.trip.car.protocol;

public class BlueToothReportInfo {
}
