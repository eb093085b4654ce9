/*
 * Two product kinds, each carrying its lowercase string code.
 */
package unnamed;

public enum ProductType2 {
    INAPP("inapp"),
    SUBS("subs");

    public final String type;

    ProductType2(String str) {
        this.type = str;
    }
}
