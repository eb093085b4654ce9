/*
 * Creates a RequestSession from a decode result and image options.
 */
package unnamed;

public interface ClientFactory {

    RequestSession create(DecodeResult job, ImageOptions target);
}
