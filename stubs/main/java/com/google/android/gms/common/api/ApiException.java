/*
 * Stand-in for Google sign-in (play-services-auth): there is no Google account here, so sign-in answers
 * "cancelled" unless a test supplied an account through GoogleAccountStandIn.
 */
package com.google.android.gms.common.api;

/** A failed Google API call; the message is "code: message". */
public class ApiException extends Exception {
    /**
     * Unlike the real class, no getStatusCode() here.
     */
    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
    }
}
