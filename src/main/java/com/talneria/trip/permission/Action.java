/*
 * Callback that receives a list of permission strings when invoked.
 */
package com.talneria.trip.permission;

import java.util.List;

public interface Action {
    
    void onAction(List<String> permissions);
}
