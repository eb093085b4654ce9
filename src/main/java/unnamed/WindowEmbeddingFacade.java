/*
 * Static shortcuts to the EmbeddingBackend companion: get the backend for a Context, install a
 * decorator, or reset the backend.
 */
package unnamed;

import android.content.Context;

import androidx.window.embedding.EmbeddingBackend;
import androidx.window.embedding.EmbeddingBackendDecorator;

public abstract class WindowEmbeddingFacade {
    static {
        // Reading the companion field triggers EmbeddingBackend's class initialization as soon as
        // this class loads.
        final EmbeddingBackend.Companion companion = EmbeddingBackend.Companion;
    }

    public static EmbeddingBackend getEmbeddingBackend(final Context context)
    {
        return EmbeddingBackend.Companion.getInstance(context);
    }

    public static void overrideDecorator(final EmbeddingBackendDecorator embeddingBackendDecorator)
    {
        EmbeddingBackend.Companion.overrideDecorator(embeddingBackendDecorator);
    }

    public static void resetBackend()
    {
        EmbeddingBackend.Companion.reset();
    }
}
