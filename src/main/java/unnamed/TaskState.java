/*
 * Enum of three task states with no fields or behavior beyond the constants.
 */
package unnamed;

public enum TaskState {
    NOT_RUN,
    CANCELLED,
    STARTED;

    TaskState() {}
}
