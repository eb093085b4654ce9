/*
 * Seven possible task outcomes: two success variants and five failure variants.
 */
package unnamed;

public enum TaskResult {
	SUCCESS,
	SUCCESS_STARTING_ONLY,
	FAIL_RETRY,
	FAIL_NORETRY,
	FAIL_UNAUTHORIZED,
	FAIL_CONFLICT,
	FAIL_PAUSE_OPREPO;
}
