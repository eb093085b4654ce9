/*
 * A Gson `TypeAdapter` that can switch off reading or writing separately; otherwise it forwards to
 * a delegate adapter. The delegate is looked up lazily on first use by either `read` or `write`,
 * then cached in a volatile field shared by both.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DelegatingTypeAdapter extends TypeAdapter {

  public final Gson gson;
  public final boolean skipRead;
  public final boolean skipWrite;
  public final TypeToken typeToken;
  public final Excluder excluder;
  /**
   * Volatile so that an adapter cached by one thread is visible to others. Concurrent first calls
   * may each perform the lookup and overwrite the field.
   */
  public volatile TypeAdapter delegate;

  public DelegatingTypeAdapter(Excluder excluder, boolean skipRead, boolean skipWrite, Gson gson,
      TypeToken typeToken) {
    super();
    this.excluder = excluder;
    this.skipRead = skipRead;
    this.skipWrite = skipWrite;
    this.gson = gson;
    this.typeToken = typeToken;
  }

  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    if (this.skipRead) {
      // `skipValue` consumes the whole value, including nested arrays or objects, so the reader is
      // positioned at the next token. The result is null.
      jsonReader.skipValue();
      return null;
    }
    TypeAdapter typeAdapter = this.delegate;

    if (typeAdapter == null) {
      // Gson's `getDelegateAdapter` searches only the factories after `excluder`, so this lookup
      // does not return the adapter chain that led here.
      typeAdapter = this.gson.getDelegateAdapter(this.excluder, this.typeToken);
      this.delegate = typeAdapter;
    }
    return typeAdapter.read(jsonReader);
  }

  @Override
  public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
    if (this.skipWrite) {
      // When writing is skipped, an explicit JSON null is emitted rather than omitting the value.
      jsonWriter.nullValue();
      return;
    }
    TypeAdapter typeAdapter = this.delegate;

    if (typeAdapter == null) {
      typeAdapter = this.gson.getDelegateAdapter(this.excluder, this.typeToken);
      this.delegate = typeAdapter;
    }
    typeAdapter.write(jsonWriter, obj);
  }
}
