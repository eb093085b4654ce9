/*
 * Holds a purchase offer with field-by-field equality, a matching hash and a readable string form;
 * equality and hash both cover all five fields.
 */
package unnamed

class Offer(
        val offerId : String,
        val offerTags : List<String>,
        val offerToken : String,
        val basePlanId : String,
        val phases : ArrayList<String>
) {

    override fun equals( other : Any? ) : Boolean {

        if ( this === other ) return true

        val offerVar = other as? Offer
            ?: return false

        // Fields are compared in declaration order and the chain stops at the first mismatch; the
        // lists compare element by element and in order.
        return ( ( ( ( ( offerId == offerVar.offerId  &&
                            offerTags == offerVar.offerTags ) &&
                                offerToken == offerVar.offerToken ) &&
                                    basePlanId == offerVar.basePlanId ) &&
                                        phases == offerVar.phases )
        )

    }

    override fun hashCode() : Int {

        var intVar = offerId.hashCode()
        // Folds offerId, offerTags and offerToken into one running hash through the shared
        // helpers, using 31 as the multiplier.
        intVar = StringHelpers.hashString( HashUtils.hashListSeeded( ( intVar * 31 ), 31, ( offerTags ) ), 31, offerToken )

        // The hash of phases is added last, without a further multiply by 31.
        return ( StringHelpers.hashString( intVar, 31, basePlanId ) + phases.hashCode() )

    }

    override fun toString() : String {

        val str : StringBuilder = StringBuilder()

        str.append( "Offer(" ).append( "offerId=" ).append( offerId ).append( ", " ).append( "offerTags=" ).append( offerTags ).append( ", " ).append( "offerToken=" ).append( offerToken ).append( ", " ).append( "basePlanId=" ).append( basePlanId ).append( ", " ).append( "phases=" ).append( phases ).append( ")" )

        return str.toString()

    }

}
