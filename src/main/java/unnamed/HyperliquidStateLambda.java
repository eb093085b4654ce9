/*
 * One-argument callback that updates the wallet-connect screen's view binding from an observed
 * value, with kind choosing which value it handles. Four panels (connect, approve, register,
 * success) are switched so that one has visibility 0 and the others 8, and the connect button's
 * label and click handler are replaced to match the step. setOnClickListener replaces any earlier
 * listener, so each step's handler supersedes the previous one.
 */
package unnamed;

import com.zalveria.android.R;
import com.zalveria.android.activity.BaseBindingFragment;
import com.zalveria.android.feature.appkit.presentation.HyperliquidConnectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HyperliquidStateLambda implements Function1 {
    /**
     * Kind 0 expects a nullable String, kind 1 a Boolean, and kind 2 or any other value a Unit; a
     * value of another type fails the cast in invoke.
     */
    public final int kind;

    public HyperliquidStateLambda(HyperliquidConnectFragment hyperliquidConnectFragment, int kind) {
        this.kind = kind;
        this.fragment = hyperliquidConnectFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0: {
                String str = (String) obj;
                HyperliquidConnectFragment hyperliquidConnectFragment = this.fragment;
                // A non-null string moves to the approval step: it is written into
                // textWalletAddress, the connect button becomes an approve button with click kind
                // 5, and disconnect gets click kind 1. Null returns to the connect step with click
                // kind 4 and leaves the address text and the disconnect listener as they were.
                if (str != null) {
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateConnect.setVisibility(8);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateApprove.setVisibility(0);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateRegister.setVisibility(8);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateSuccess.setVisibility(8);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).textWalletAddress.setText(str);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).buttonConnect.setText(R.string.hyperliquid_approve_agent_wallet_btn);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).buttonConnect.setOnClickListener(new HyperliquidConnectClickListener(hyperliquidConnectFragment, 5));
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).buttonDisconnect.setOnClickListener(new HyperliquidConnectClickListener(hyperliquidConnectFragment, 1));
                } else {
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateConnect.setVisibility(0);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateApprove.setVisibility(8);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateRegister.setVisibility(8);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateSuccess.setVisibility(8);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).buttonConnect.setText(R.string.hyperliquid_connect_walletconnect);
                    ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).buttonConnect.setOnClickListener(new HyperliquidConnectClickListener(hyperliquidConnectFragment, 4));
                }
                return Unit.INSTANCE;
            }
            // Busy flag: true shows the progress bar and disables both buttons. False sets the bar
            // to 4, which keeps its layout space unlike 8, and enables the buttons again.
            case 1: {
                Boolean bool = (Boolean) obj;
                BaseBindingFragment baseBindingFragment = this.fragment;
                ((FragmentHyperliquidConnectBinding) baseBindingFragment.getBinding()).progressBar.setVisibility(bool.booleanValue() ? 0 : 4);
                ((FragmentHyperliquidConnectBinding) baseBindingFragment.getBinding()).buttonConnect.setEnabled(!bool.booleanValue());
                ((FragmentHyperliquidConnectBinding) baseBindingFragment.getBinding()).buttonDisconnect.setEnabled(!bool.booleanValue());
                return Unit.INSTANCE;
            }
            // Register step: the credential name field is prefilled with a fixed default name, the
            // button reads add-credential with click kind 2, and a text watcher of kind 2 is
            // attached to the field.
            case 2: {
                Unit unit = (Unit) obj;
                HyperliquidConnectFragment hyperliquidConnectFragment = this.fragment;
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateConnect.setVisibility(8);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateApprove.setVisibility(8);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateRegister.setVisibility(0);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateSuccess.setVisibility(8);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).inputCredentialName.setText("Hyperliquid");
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).buttonConnect.setText(R.string.hyperliquid_add_credential);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).buttonConnect.setOnClickListener(new HyperliquidConnectClickListener(hyperliquidConnectFragment, 2));
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).inputCredentialName.addTextChangedListener(new EmailTextWatcher(hyperliquidConnectFragment, 2));
                return Unit.INSTANCE;
            }
            // Success step for any other kind. The button is explicitly enabled because the busy
            // branch disables it, then labelled done with click kind 3.
            default: {
                Unit unit = (Unit) obj;
                HyperliquidConnectFragment hyperliquidConnectFragment = this.fragment;
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateConnect.setVisibility(8);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateApprove.setVisibility(8);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateRegister.setVisibility(8);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).stateSuccess.setVisibility(0);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).buttonConnect.setText(R.string.done);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).buttonConnect.setEnabled(true);
                ((FragmentHyperliquidConnectBinding) hyperliquidConnectFragment.getBinding()).buttonConnect.setOnClickListener(new HyperliquidConnectClickListener(hyperliquidConnectFragment, 3));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Every view is reached through this fragment's getBinding, which is called afresh for each
     * view.
     */
    public final HyperliquidConnectFragment fragment;
}
