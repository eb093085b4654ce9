/*
 * Carries the fields of a leverage change request; toString labels it SetLeverage rather than with
 * the class name.
 */
package unnamed

import java.util.UUID

data class SetLeverageRequest2(
    val xid: UUID,
    val exchange: String,
    val symbol: String,
    val leverage: Int
) : FormInput() {
    override fun toString(): String {
        return "SetLeverage(" + "xid=" + xid + ", exchange=" + exchange +
                ", symbol=" + symbol + ", leverage=" + leverage + ")"
    }
}
