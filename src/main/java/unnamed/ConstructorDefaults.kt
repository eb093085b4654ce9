/*
 * An empty concrete class with nothing beyond its implicit no-argument constructor.
 */
package unnamed

class ConstructorDefaults {
}
