/*
 * Joins BaseListener and AdditionalListener into one type without adding any members.
 */
package unnamed;

public interface CombinedListener extends BaseListener, AdditionalListener {
}
