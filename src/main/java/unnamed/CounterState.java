/*
 * Holds three int counters that all start at zero; kind 1 passes 0 to CounterBase and any other
 * kind passes 1.
 */
package unnamed;

public final class CounterState extends CounterBase {
    public int firstCount;
    public int secondCount;
    public int thirdCount;

    public CounterState(int kind) {
        super(kind == 1 ? 0 : 1);
        this.firstCount = 0;
        this.secondCount = 0;
        this.thirdCount = 0;
    }
}
