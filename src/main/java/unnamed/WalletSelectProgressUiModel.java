/*
 * A stateless singleton UI model of type 1. Any two instances are equal and share one fixed hash
 * code, so equality does not depend on identity.
 */
package unnamed;

public final class WalletSelectProgressUiModel extends UiModel {
    public static final WalletSelectProgressUiModel INSTANCE = new WalletSelectProgressUiModel();

    @Override // unnamed.UiModel
    public final int getType() {
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalletSelectProgressUiModel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash, consistent with equals treating all instances as equal.
        return -160874291;
    }

    @Override
    public final String toString() {
        return "WalletSelectProgressUiModel";
    }
}
