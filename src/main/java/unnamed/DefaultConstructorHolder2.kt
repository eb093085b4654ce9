/*
 * Declares an empty class that has only the default constructor.
 */
package unnamed

class DefaultConstructorHolder2
