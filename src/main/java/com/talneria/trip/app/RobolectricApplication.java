/*
 * Bare Application subclass that adds no behavior of its own.
 */
package com.talneria.trip.app;

import android.app.Application;

public class RobolectricApplication extends Application {

}
