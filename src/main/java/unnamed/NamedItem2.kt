/*
 * The single-argument constructor reuses the name as the label and sets the id to 0.
 */
package unnamed

class NamedItem2 : BaseNamedItem {
    constructor(name: String) : super(0, name, name)
    constructor(id: Int, name: String, label: String) : super(id, name, label)
}
