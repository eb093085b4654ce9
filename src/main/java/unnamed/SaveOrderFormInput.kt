/*
 * Form input that holds a single SaveOrderFormAction and is compared by value.
 */
package unnamed

data class SaveOrderFormInput(val action: SaveOrderFormAction) : FormInput()
