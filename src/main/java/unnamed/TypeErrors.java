/*
 * Holds a shared ErrorHelper and a method that always throws IllegalArgumentException naming an
 * unsupported type.
 */
package unnamed;

public abstract class TypeErrors
{
    public static final ErrorHelper helper = new ErrorHelper();

    public static void unsupportedType(String str)
    {
        // The type name appears twice: after the prefix and inside the suggestion joined by
        // MoshiAdapters.concat.
        throw new IllegalArgumentException(
            "Unsupported type: "
            + str
            + ". "
            + MoshiAdapters.concat(
                "If you wish to display this ",
                str,
                ", use androidx.compose.foundation.Image."
            )
        );
    }
}
