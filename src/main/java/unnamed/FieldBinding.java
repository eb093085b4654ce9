/*
 * Abstract link between one reflected Java field and the JSON property name it is written under;
 * subclasses supply the actual write.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

public abstract class FieldBinding {
    public final Field field;
    public final String fieldName;
    public final String jsonName;

    public FieldBinding(String jsonName, Field field) {
        this.jsonName = jsonName;
        this.field = field;
        this.fieldName = field.getName();
    }

    public abstract void write(JsonWriter jsonWriter, Object obj) throws IllegalAccessException, IOException;
}
