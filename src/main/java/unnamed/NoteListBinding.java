/*
 * Binds the inflated fragment_note_list layout to typed view fields, so callers reach each child
 * view without repeated lookups. inflate creates the view tree and hands its root to bind, which
 * finds every required child by id and fails on the first one missing. The empty-list area is
 * wrapped in its own nested binding, and relativeLayout is the root itself rather than a looked-up
 * child.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class NoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addNote;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView editNoteCaption;

  @NonNull
  public final TextView editNoteText;

  @NonNull
  public final ImageButton icCancel;

  @NonNull
  public final ImageView icEdit;

  @NonNull
  public final ConstraintLayout layoutEdit;

  /**
   * Nested binding built from the layout_empty_list view, not the raw view.
   */
  @NonNull
  public final EmptyListLayoutBinding layoutEmptyList;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final ProgressBar progressInit;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root view; bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final AppCompatEditText textInput;

  /**
   * Private so instances come only from bind, which has already checked every view for null.
   */
  private NoteListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton addNote,
      @NonNull CoordinatorLayout coordinator, @NonNull View divider,
      @NonNull TextView editNoteCaption, @NonNull TextView editNoteText,
      @NonNull ImageButton icCancel, @NonNull ImageView icEdit, @NonNull ConstraintLayout layoutEdit,
      @NonNull EmptyListLayoutBinding layoutEmptyList, @NonNull ConstraintLayout layoutInput,
      @NonNull ProgressBar progressInit, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout relativeLayout, @NonNull AppCompatEditText textInput) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.coordinator = coordinator;
    this.divider = divider;
    this.editNoteCaption = editNoteCaption;
    this.editNoteText = editNoteText;
    this.icCancel = icCancel;
    this.icEdit = icEdit;
    this.layoutEdit = layoutEdit;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutInput = layoutInput;
    this.progressInit = progressInit;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout
    // root itself rather than the parent; parent is still passed so the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_note_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteListBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view; a layout missing both
      // add_note and text_input reports add_note.
      id = R.id.add_note;
      ImageButton addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_note_caption;
      TextView editNoteCaption = ViewBindings.findChildViewById(rootView, id);
      if (editNoteCaption == null) {
        break missingId;
      }

      id = R.id.edit_note_text;
      TextView editNoteText = ViewBindings.findChildViewById(rootView, id);
      if (editNoteText == null) {
        break missingId;
      }

      id = R.id.ic_cancel;
      ImageButton icCancel = ViewBindings.findChildViewById(rootView, id);
      if (icCancel == null) {
        break missingId;
      }

      id = R.id.ic_edit;
      ImageView icEdit = ViewBindings.findChildViewById(rootView, id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }
      // Wraps the found view in its nested binding right away, before the remaining lookups run.
      EmptyListLayoutBinding binding_layoutEmptyList = EmptyListLayoutBinding.bind(layoutEmptyList);

      id = R.id.layout_input;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.progress_init;
      ProgressBar progressInit = ViewBindings.findChildViewById(rootView, id);
      if (progressInit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // even when every child exists.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.text_input;
      AppCompatEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      return new NoteListBinding((ConstraintLayout) rootView, addNote, coordinator, divider,
          editNoteCaption, editNoteText, icCancel, icEdit, layoutEdit, binding_layoutEmptyList,
          layoutInput, progressInit, recyclerView, relativeLayout, textInput);
    }
    // Turns the numeric id of the first absent view into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets a NullPointerException rather than a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
