/*
 * Abstract factory whose create method yields a PlaceholderStatus.
 */
package unnamed;

public abstract class ImageState {
    public abstract PlaceholderStatus create();
}
