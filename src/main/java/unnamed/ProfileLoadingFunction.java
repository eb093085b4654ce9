/*
 * No-argument function whose kind picks the work on a user manager. Kind 0 passes the manager's
 * source to ActivityExtensions.create. Any other kind starts the user loop from a Loading state
 * built on the stored user model.
 */
package unnamed;

import com.zalveria.android.feature.user.core.domain.PersistentUserModelStorage;
import com.zalveria.android.feature.user.core.domain.entity.UserModel;
import com.zalveria.android.model.Loading;

import java.util.Set;

import kotlin.Lazy;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class ProfileLoadingFunction implements Function0 {
    public final int kind;
    public final UserManager owner;

    public ProfileLoadingFunction(UserManager userManager, int i) {
        this.kind = i;
        this.owner = userManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        UserManager userManager = this.owner;
        switch (i) {
            case 0:
                return ActivityExtensions.create(userManager.source);
            default:
                // getValue resolves each Lazy on first use, so the loop factory and storage are
                // obtained only when this branch runs.
                UserMobiusLoopFactory userMobiusLoopFactory = (UserMobiusLoopFactory) ((Lazy) userManager.loopFactory).getValue();
                PersistentUserModelStorage persistentUserModelStorage = (PersistentUserModelStorage) ((Lazy) userManager.userModelStorage).getValue();
                // Reads the saved user model through the first delegated property and wraps it in
                // Loading, so the loop starts from the last stored user.
                UserModel userModel = (UserModel) persistentUserModelStorage.userModelPref.getValue(persistentUserModelStorage, PersistentUserModelStorage.delegatedProperties[0]);
                // A mutable set holding one OpenDepositEffect, passed as the loop's starting
                // effects.
                Set loadingEffects = SetsKt.mutableSetOf(OpenDepositEffect.INSTANCE);
                return userMobiusLoopFactory.startFrom(new Loading(userModel), loadingEffects);
        }
    }
}
