/*
 * Single-method callback that hands one string result to its implementer.
 */
package e.d.a.a.callback;

public interface StringCallback {
    void onResult(String value);
}
