/*
 * Builds a switch lookup table for ShownData, sized to the number of constants. Slots 0, 1 and 2
 * get the case numbers 1, 2 and 3.
 */
package unnamed;

public abstract class PriceSwitchMap
{

    public static final int $SwitchMap$unnamed$i87[];

    static
    {
        int[] values = new int[ShownData.values().length];
        // Each try reads ShownData.Price, and a NoSuchFieldError leaves that slot at 0. The slots
        // are fixed indexes, not ordinals.
        try
        {
            ShownData price = ShownData.Price;
            values[0] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            ShownData price = ShownData.Price;
            values[1] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1) { }
        try
        {
            ShownData price = ShownData.Price;
            values[2] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror2) { }
        $SwitchMap$unnamed$i87 = values;
    }
}
