/*
 * Exposes DefaultValues2.instance as DEFAULT, read once when this class initializes.
 */
package unnamed;

public abstract class ConstantsHolder4
{
    public static final DefaultValues2 DEFAULT;

    static
    {
        DEFAULT = DefaultValues2.instance;
    }
}
