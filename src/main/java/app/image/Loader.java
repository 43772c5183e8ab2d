/*
 * Contract for the engine that ImageRequest.into hands each finished request to.
 */
package app.image;

/**
 * Image Loader Interface
 */
public interface Loader {

    void load(ImageRequest request);
}
