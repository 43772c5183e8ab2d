package lib.floating.window.config;

/**
 * Further settings of a float window; a new instance keeps the defaults (no entry animation).
 */
public class FloatWindowOptions {
}
