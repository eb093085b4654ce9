/*
 * Signature engine that passes its context and options to the base class and records the algorithm
 * name "Ed25519".
 */
package unnamed;

public final class Ed25519Engine extends SignatureEngineBase {
    public final String algorithm;

    public Ed25519Engine(EngineContext context, EngineOptions options) {
        super(context, options);
        algorithm = "Ed25519";
    }
}
