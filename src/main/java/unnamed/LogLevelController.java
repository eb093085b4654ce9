/*
 * Contract for reading and changing the log level and the alert level, both typed FlowCollector3,
 * and for adding and removing LogListener instances.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface LogLevelController {
    void addLogListener(@NotNull LogListener listener);

    @NotNull
    FlowCollector3 getAlertLevel();

    @NotNull
    FlowCollector3 getLogLevel();

    void removeLogListener(@NotNull LogListener listener);

    void setAlertLevel(@NotNull FlowCollector3 level);

    void setLogLevel(@NotNull FlowCollector3 level);
}
