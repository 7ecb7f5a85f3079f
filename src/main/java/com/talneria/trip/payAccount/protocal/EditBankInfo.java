/*
 * Declares an empty class with no fields or methods.
 */
package com.talneria.trip.payAccount.protocal;

public class EditBankInfo {
}
