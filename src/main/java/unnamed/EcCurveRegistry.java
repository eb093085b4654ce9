/*
 * Static registry of named elliptic curves, filled at class load. register puts each curve into
 * three tables: normalized name to curve, curve to canonical name, and curve to its parameter
 * holder.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Hashtable;

public abstract class EcCurveRegistry {
    public static final Hashtable curvesByName;
    public static final Hashtable paramsByCurve;
    public static final Hashtable namesByCurve;

    static {
        CurveParametersHolder smParams = new CurveParametersHolder(10);
        CurveParametersHolder wapiParams = new CurveParametersHolder(11);

        curvesByName = new Hashtable();
        paramsByCurve = new Hashtable();
        namesByCurve = new Hashtable();

        // WAPI curves
        register("wapip192v1", CurveIdentifiers.wapip192v1, wapiParams);
        register("wapi192v1", CurveIdentifiers.wapi192v1, wapiParams);

        // SM2 curve
        register("sm2p256v1", CurveIdentifiers.sm2p256v1, smParams);
    }

    /**
     * Reads the hex string as a non-negative magnitude; signum 1 keeps a leading high bit from
     * producing a negative number.
     */
    public static BigInteger decodeUnsigned(String str) {
        return new BigInteger(1, HexCodec.decode(str));
    }

    public static void register(String canonicalName, Algorithm curve, CachedProvider2 params) {
        // Only the name key is normalized, so name lookups must normalize too, while namesByCurve
        // keeps the canonical spelling. Registering a curve again overwrites its entries.
        curvesByName.put(AlgorithmNames.normalize(canonicalName), curve);
        namesByCurve.put(curve, canonicalName);
        paramsByCurve.put(curve, params);
    }
}
