/*
 * Stand-in for Google sign-in (play-services-auth): there is no Google account here, so sign-in answers
 * "cancelled" unless a test supplied an account through GoogleAccountStandIn.
 */
package com.google.android.gms.tasks;

/** Makers of finished tasks. */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(null, e);
    }
}
