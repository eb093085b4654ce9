/*
 * Wraps the views of fragment_wallet_setup_import. inflate inflates the layout without attaching
 * it, adds it to the parent only when asked, then hands the root to bind. bind looks up each
 * required child by id in a fixed order. The first id that is not found breaks out of the labeled
 * block, and its resource name is reported in a NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;

/**
 * Holds the views of the fragment_wallet_setup_import layout: the seed phrase input, its
 * container, the word suggestions and the paste and next buttons.
 */
public final class ImportBindings implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  /**
   * Found under R.id.button_import, not a paste-named id.
   */
  @NonNull
  public final MaterialButton buttonPaste;

  @NonNull
  public final TextInputEditText editTextSeedphrase;

  /**
   * Found under R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerSuggestions;

  @NonNull
  public final TextInputLayout seedphraseContainer;

  private ImportBindings(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonNext,
      @NonNull MaterialButton buttonPaste, @NonNull TextInputEditText editTextSeedphrase,
      @NonNull RecyclerView recyclerSuggestions, @NonNull TextInputLayout seedphraseContainer) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPaste = buttonPaste;
    this.editTextSeedphrase = editTextSeedphrase;
    this.recyclerSuggestions = recyclerSuggestions;
    this.seedphraseContainer = seedphraseContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportBindings inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportBindings inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached so it gets the parent's layout params. With
    // attachToParent true and a null parent, the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wallet_setup_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportBindings bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_import;
      MaterialButton buttonPaste = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaste == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // Looked up under the generic R.id.edit_text. A view with that id but another class would
      // fail in the cast, not in the null check.
      TextInputEditText editTextSeedphrase = ViewBindings.findChildViewById(rootView, id);
      if (editTextSeedphrase == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggestions == null) {
        break missingId;
      }

      id = R.id.edit_text_container;
      TextInputLayout seedphraseContainer = ViewBindings.findChildViewById(rootView, id);
      if (seedphraseContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ImportBindings((LinearLayout) rootView, buttonNext, buttonPaste,
          editTextSeedphrase, recyclerSuggestions, seedphraseContainer);
    }
    // getResourceName gives the full "package:type/entry" name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
