/*
 * A memberless class whose private constructor blocks creation from any other code.
 */
package unnamed

class PrivateConstructorStub private constructor()
