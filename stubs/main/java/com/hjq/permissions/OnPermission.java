/*
 * Stand-in for the XXPermissions library (com.hjq.permissions, not served here): a request reports which of the
 * asked permissions the platform has granted (Context.checkSelfPermission); it shows no dialog of its own.
 */
package com.hjq.permissions;

import java.util.List;

/** Outcome of a permission request. */
public interface OnPermission {
    /** Some were granted; all tells whether every asked permission was. */
    void hasPermission(List<String> granted, boolean all);

    /** Some were denied; never tells whether the user can no longer be asked. */
    void noPermission(List<String> denied, boolean never);
}
