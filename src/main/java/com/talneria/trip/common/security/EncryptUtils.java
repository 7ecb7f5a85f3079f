/*
 * Declares an empty public class with no members.
 */
package com.talneria.trip.common.security;

public class EncryptUtils {
}
