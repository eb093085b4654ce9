/*
 * Holds a shape and a zero-filled float buffer whose length multiplyAll computes once, at
 * construction.
 */
package unnamed

class Tensor(var shape: IntArray) {
    var size = IndexedFactory.multiplyAll(shape)
    var data = FloatArray(size)
}
