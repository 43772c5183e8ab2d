/*
 * Adds nothing to ApiCallback; subclasses still implement onSuccess and onFailure.
 */
package app.net;

public abstract class DefaultApiCallback<T> extends ApiCallback<T> {
}
