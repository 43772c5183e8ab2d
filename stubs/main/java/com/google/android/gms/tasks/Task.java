/*
 * Stand-in for Google sign-in (play-services-auth): there is no Google account here, so sign-in answers
 * "cancelled" unless a test supplied an account through GoogleAccountStandIn.
 */
package com.google.android.gms.tasks;

/** A finished task: a result or an exception (see Tasks). */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The result; a failure of the given type is thrown as it is, any other failure wrapped. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        // The real Task throws RuntimeExecutionException, a RuntimeException subclass, here.
        throw new RuntimeException(exception);
    }
}
