/*
 * Carries verification details: an id, an origin, a validation result, a verify URL and an
 * optional scam flag. It has equality over all five fields, a hash built from them and a string
 * form.
 */
package unnamed

import com.valtatix.android.internal.common.model.Validation

internal class VerifyContext3(
    val id: Long,
    val origin: String,
    val validation: Validation,
    val verifyUrl: String,
    val isScam: Boolean?
) : DebugFlags() {

    override fun equals( other : Any? ) : Boolean {

        if ( this === other ) return true

        val context3Var = other as? VerifyContext3
            ?: return false

        return ( ( ( ( ( id == context3Var.id ) && ( origin == context3Var.origin ) ) && ( validation == context3Var.validation ) ) && ( verifyUrl == context3Var.verifyUrl ) ) && ( isScam == context3Var.isScam ) )

    }

    override fun hashCode() : Int {

        // The hash chains id, origin, validation and verifyUrl with multiplier 31, using
        // StringHelpers for the string fields.
        var intVar = id.hashCode()
        intVar = ( intVar * 31 )

        var intVar2 = StringHelpers.hashString( intVar, 31, origin )
        var intVar3 = validation.hashCode()
        intVar2 = StringHelpers.hashString( ( ( intVar2 + ( intVar3 ) ) * 31 ), 31, verifyUrl )

        // Kotlin's hashCode on a nullable Boolean gives 0 for null, so an unknown scam flag adds
        // nothing.
        intVar3 = isScam.hashCode()

        return ( intVar2 + ( intVar3 ) )

    }

    override fun toString() : String {

        val str : StringBuilder = StringBuilder()

        // The printed name is VerifyContext, without the 3.
        str.append( "VerifyContext(" ).append( "id=" ).append( id ).append( ", " ).append( "origin=" ).append( origin ).append( ", " ).append( "validation=" ).append( validation ).append( ", " ).append( "verifyUrl=" ).append( verifyUrl ).append( ", " ).append( "isScam=" ).append( isScam ).append( ")" )

        return str.toString()

    }

}
