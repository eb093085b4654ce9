/*
 * Holds one static shared flow value, created from ActionLambda.defaultAction when the class
 * loads.
 */
package unnamed;

public abstract class RpcCodecHolder {

    public static final SharedFlowValue sharedFlow = DebugFlags.create(ActionLambda.defaultAction);
}
