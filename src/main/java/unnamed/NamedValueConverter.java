/*
 * RequestParameter that turns one value into a named query, form or path entry on a
 * RequestAssembler, with the target chosen by kind: 0 for query, 1 for form, and any other value
 * for path. The constructor stores the name, the encoded flag and AddressKey.DEFAULT the same way
 * for every kind.
 */
package unnamed;

import j$.util.Objects;

public final class NamedValueConverter extends RequestParameter {
    public final AddressKey converter;
    public final boolean encoded;
    public final String name;
    public final int kind;

    /**
     * All three branches behave alike: a null name fails with a NullPointerException reading "name
     * == null", whatever the kind.
     */
    public NamedValueConverter(String str, boolean z, int i) {
        super();
        kind = i;
        switch (i) {
            case 1:
                AddressKey addressKey = AddressKey.DEFAULT;
                Objects.requireNonNull(str, "name == null");
                name = str;
                converter = addressKey;
                encoded = z;
                return;
            case 2:
                AddressKey addressKey2 = AddressKey.DEFAULT;
                Objects.requireNonNull(str, "name == null");
                name = str;
                converter = addressKey2;
                encoded = z;
                return;
            default:
                AddressKey addressKey3 = AddressKey.DEFAULT;
                Objects.requireNonNull(str, "name == null");
                name = str;
                converter = addressKey3;
                encoded = z;
                return;
        }
    }

    @Override
    public final void addTo(RequestAssembler assembler, Object obj) {
        switch (kind) {
            case 0:
                // A null value adds nothing; otherwise its toString() text is added, so name
                // "page" and value 3 give addQueryValue("page", "3", encoded).
                if (obj != null) {
                    AddressKey addressKey = converter;
                    // getClass() only forces a NullPointerException if converter is null; the text
                    // itself comes from obj.toString(), not from the converter.
                    addressKey.getClass();
                    String text = obj.toString();
                    if (text != null) {
                        assembler.addQueryValue(name, text, encoded);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (obj != null) {
                    AddressKey addressKey2 = converter;
                    addressKey2.getClass();
                    String text2 = obj.toString();
                    if (text2 != null) {
                        assembler.addFormValue(name, text2, encoded);
                        return;
                    }
                    return;
                }
                return;
            // Any kind other than 0 and 1, including negative values, goes to addPathValue.
            default:
                if (obj != null) {
                    AddressKey addressKey3 = converter;
                    addressKey3.getClass();
                    String text3 = obj.toString();
                    if (text3 != null) {
                        assembler.addPathValue(name, text3, encoded);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
