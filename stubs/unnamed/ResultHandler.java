// Stand-in for the scanner view's result receiver (see BarcodeScannerView): the screen that shows the view
// implements it; the scan result itself is delivered by the app's own code, so it declares no member.
package unnamed;

public interface ResultHandler {
}
