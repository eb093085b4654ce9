package unnamed

/** Where an edited value came from: typed into a field, set by a button, pasted or picked on the chart. */
enum class InputSource {
    TextField,
    Keyboard,
    Button,
    Paste,
    Chart,
}
