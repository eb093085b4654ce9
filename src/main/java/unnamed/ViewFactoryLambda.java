/*
 * Supplies the child views that a ViewSwitcher creates through makeView; kind chooses the style
 * and which fragment provides the context. Kinds 0 and 1 build single-line text views, ellipsized
 * at the end, for the account details screen. Any other kind builds a title-styled text view for
 * the language preference screen.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.zalveria.android.R;
import com.zalveria.android.activity.BaseBindingFragment;
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment;
import com.zalveria.android.feature.language.presentation.LanguagePreferenceFragment;

public final class ViewFactoryLambda implements ViewSwitcher.ViewFactory {
    public final int kind;

    /**
     * The fragment must be an AccountDetailsFragment for kinds 0 and 1 and a
     * LanguagePreferenceFragment otherwise, or makeView fails on the cast.
     */
    public ViewFactoryLambda(BaseBindingFragment baseBindingFragment, int kind) {
        this.kind = kind;
        this.fragment = baseBindingFragment;
    }

    @Override
    public final View makeView() {
        switch(this.kind) {
            case 0: {
                AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) this.fragment;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so views can only be made while it is attached.
                AppCompatTextView appCompatTextView = new AppCompatTextView(accountDetailsFragment.requireContext());
                appCompatTextView.setTextAppearance(R.style.TextAppearance_ZalveRia_Caption4);
                // One line combined with ellipsize END cuts long text with an ellipsis at its end
                // instead of wrapping it.
                appCompatTextView.setLines(1);
                // The direction follows the locale rather than the text.
                appCompatTextView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                appCompatTextView.setEllipsize(TextUtils.TruncateAt.END);
                // Text sits at the end side and mirrors in right-to-left layouts.
                appCompatTextView.setGravity(Gravity.END);
                return appCompatTextView;
            }
            case 1: {
                AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) this.fragment;
                AppCompatTextView appCompatTextView = new AppCompatTextView(accountDetailsFragment.requireContext());
                // Same as kind 0, but with the Body4 appearance instead of Caption4.
                appCompatTextView.setTextAppearance(R.style.TextAppearance_ZalveRia_Body4);
                appCompatTextView.setLines(1);
                appCompatTextView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                appCompatTextView.setEllipsize(TextUtils.TruncateAt.END);
                appCompatTextView.setGravity(Gravity.END);
                return appCompatTextView;
            }
            default: {
                LanguagePreferenceFragment languagePreferenceFragment = (LanguagePreferenceFragment) this.fragment;
                TextView textView = new TextView(languagePreferenceFragment.requireContext());
                textView.setTextAppearance(R.style.TitleTextStyle);
                // Set after the text appearance, so the montserrat font replaces any typeface the
                // style gave; no line limit or ellipsizing applies in this branch.
                textView.setTypeface(ResourcesCompat.getFont(languagePreferenceFragment.requireContext(), R.font.montserrat));
                return textView;
            }
        }
    }

    public final BaseBindingFragment fragment;
}
