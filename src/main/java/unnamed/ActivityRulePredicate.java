/*
 * Adapts an ActivityRule to Predicate2, with kind choosing the target type: kind 0 tests an
 * Activity through EmbeddingAdapter.d, any other kind tests an Intent through EmbeddingAdapter.b,
 * both against the stored rule.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.reflection.Predicate2;

public final class ActivityRulePredicate implements Predicate2 {
    public final ActivityRule rule;
    public final int kind;

    public ActivityRulePredicate(ActivityRule rule, int kind) {
        this.kind = kind;
        this.rule = rule;
    }

    @Override
    public boolean test(Object target) {
        // A target of the wrong type for the kind fails with ClassCastException.
        switch (this.kind) {
            case 0: {
                return EmbeddingAdapter.d(this.rule, (Activity) target);
            }
            default: {
                return EmbeddingAdapter.b(this.rule, (Intent) target);
            }
        }
    }
}
