/*
 * Groups a list of promo events with an optional paywall experiment, and compares, hashes and
 * prints both.
 */
package unnamed

class PromoEventListModel(
    val promoEvents: List<PromoEventModel>,
    val experiment: PaywallExperimentModel?
) {

    override fun equals( other : Any? ) : Boolean {

        if ( this === other ) return true

        val modelVar = other as? PromoEventListModel
            ?: return false

        return ( ( promoEvents == modelVar.promoEvents ) && ( experiment == modelVar.experiment ) )

    }

    override fun hashCode() : Int {

        var intVar = ( 31 ) * promoEvents.hashCode()
        // Kotlin's hashCode on a nullable value returns 0 for null, so with no experiment the
        // result is just 31 times the list hash.
        val experimentHash : Int? = experiment.hashCode()

        return ( intVar + ( experimentHash ?: 0 ) )

    }

    override fun toString() : String {

        val builder : StringBuilder = StringBuilder()

        builder.append( "PromoEventListModel(" ).append( "promoEvents=" ).append( promoEvents ).append( ", " ).append( "experiment=" ).append( experiment ).append( ")" )

        return builder.toString()

    }

}
