/*
 * Declares an empty class that has only its default constructor.
 */
package unnamed

class DefaultConstructorHolder
