/*
 * A callback interface with three notifications; each passes the trigger id as a non-null string.
 */
package unnamed;

public abstract interface TriggerListener {
    public abstract void onTriggerChanged(@org.jetbrains.annotations.NotNull()
    java.lang.String triggerId);

    public abstract void onTriggerConditionChanged(@org.jetbrains.annotations.NotNull()
    java.lang.String triggerId);

    public abstract void onTriggerCompleted(@org.jetbrains.annotations.NotNull()
    java.lang.String triggerId);
}
