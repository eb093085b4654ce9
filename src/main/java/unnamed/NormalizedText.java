package unnamed;

import java.text.Normalizer;

/**
 * Pairs a text with its NFKD form and its entry index.
 */
public final class NormalizedText {
    public final int entryIndex;
    public final CharSequence original;
    public final String value;

    public NormalizedText(TextNormalizer normalizer, int i, CharSequence charSequence) {
        this.original = charSequence;
        // Use the cached normalized form if present, otherwise normalize to NFKD
        String str = (String) normalizer.cache.entries.get(charSequence);
        this.value = str == null ? Normalizer.normalize(charSequence, Normalizer.Form.NFKD) : str;
        this.entryIndex = i;
    }
}
