/*
 * Three webview height ratios: full, tall and compact.
 */
package unnamed;

public enum WebviewHeightRatio {
    WebviewHeightRatioFull,
    WebviewHeightRatioTall,
    WebviewHeightRatioCompact
}
