/*
 * Immutable holder of three heights, two sums derived from them, and a sink, all chosen by sink
 * type 3 or 5, with the second constructor argument stored as version. Each constant below builds
 * its own sink when the class loads.
 */
package unnamed;

public final class VersionSpec {

    /**
     * Version constants
     */
    public static final VersionSpec V3_1 = new VersionSpec(3, 1);
    public static final VersionSpec V3_2 = new VersionSpec(3, 2);
    public static final VersionSpec V3_3 = new VersionSpec(3, 3);

    public static final VersionSpec V5_1 = new VersionSpec(5, 1);

    public static final VersionSpec V5_2 = new VersionSpec(5, 2);
    public static final VersionSpec V5_3 = new VersionSpec(5, 3);

    public final int headerHeight;
    public final int footerHeight;
    public final int rowHeight;

    public final Sink sink;

    /**
      * Different size parameters
     */
    public final int totalSize;
    public final int combinedSize;
    public final int version;

    public VersionSpec(int sinkType, int version) {
        // Only 3 and 5 are accepted. Any other type throws IllegalArgumentException.
        switch (sinkType) {
            case 3:
                headerHeight = 68;
                footerHeight = 32;
                rowHeight = 48;
                // For type 3 the sink is prepared, the registry is initialised and the sink is
                // reset before it is stored. Type 5 stores a new SinkV5 without any of these
                // steps.
                SinkV3 sink = new SinkV3();
                SinkSupport.prepare(sink);
                SinkRegistry.init();
                sink.reset();
                this.sink = sink;
               break;
            case 5:
                headerHeight = 96;
                footerHeight = 36;
                rowHeight = 64;
                this.sink = new SinkV5();
                break;
            default:
                throw new IllegalArgumentException("No valid version. Please choose one of the following: 3, 5");
        }
        // For type 3, totalSize is 68 + 32 + 48 = 148 and combinedSize is 32 + 48 = 80. For type 5
        // they are 96 + 36 + 64 = 196 and 36 + 64 = 100.
        totalSize =  ( headerHeight + footerHeight + rowHeight);
        combinedSize = ( footerHeight + rowHeight);
        this.version = version;
    }

}
