/*
 * Builds a table indexed by SyncResult ordinal that gives each of seven constants a branch number
 * from 1 to 7; a constant without an entry keeps the default 0.
 */
package unnamed;

// Maps SyncResult constants to when-branch indices.
public abstract class ResultSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SyncResult.values().length];
        try {
            // Each assignment sits in its own try, so a constant missing from SyncResult at run
            // time only skips that entry instead of failing class initialization.
            mapping[SyncResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SyncResult.FAIL_UNAUTHORIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SyncResult.FAIL_NORETRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SyncResult.FAIL_CONFLICT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SyncResult.SUCCESS_STARTING_ONLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SyncResult.FAIL_RETRY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SyncResult.FAIL_PAUSE_OPREPO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
