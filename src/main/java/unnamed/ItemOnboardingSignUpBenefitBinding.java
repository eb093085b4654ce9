/*
 * Holds typed references to the four child views of the item_onboarding_sign_up_benefit layout,
 * whose root is a FrameLayout. inflate creates the layout and optionally attaches it, then bind
 * resolves each child by id, returning the binding only when all four exist and otherwise throwing
 * with the name of the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalveria.android.R;

public final class ItemOnboardingSignUpBenefitBinding implements ViewBinding {
 @NonNull
 private final FrameLayout rootView;

 @NonNull
 public final ImageView dot;

 @NonNull
 public final ShimmerFrameLayout shimmer;

 @NonNull
 public final TextView text;

 @NonNull
 public final View textDummy;

 private ItemOnboardingSignUpBenefitBinding(@NonNull FrameLayout rootView, @NonNull ImageView dot,
     @NonNull ShimmerFrameLayout shimmer, @NonNull TextView text, @NonNull View textDummy) {
  this.rootView = rootView;
  this.dot = dot;
  this.shimmer = shimmer;
  this.text = text;
  this.textDummy = textDummy;
 }

 @Override
 @NonNull
 public FrameLayout getRoot() {
  return rootView;
 }

 @NonNull
 public static ItemOnboardingSignUpBenefitBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 @NonNull
 public static ItemOnboardingSignUpBenefitBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false keeps the returned view as this layout's own root; the parent only supplies
  // layout params, and attaching happens afterwards.
  View root = inflater.inflate(R.layout.item_onboarding_sign_up_benefit, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 @NonNull
 public static ItemOnboardingSignUpBenefitBinding bind(@NonNull View rootView) {
  int id;
  // id is updated before each lookup, so after a break it names the view that was not found.
  missingId: {
   id = R.id.dot;
   ImageView dot = ViewBindings.findChildViewById(rootView, id);
   if (dot == null) {
    break missingId;
   }

   id = R.id.shimmer;
   ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
   if (shimmer == null) {
    break missingId;
   }

   id = R.id.text;
   TextView text = ViewBindings.findChildViewById(rootView, id);
   if (text == null) {
    break missingId;
   }

   id = R.id.text_dummy;
   View textDummy = ViewBindings.findChildViewById(rootView, id);
   if (textDummy == null) {
    break missingId;
   }

   // The cast to FrameLayout throws ClassCastException if a root of another type is passed in.
   return new ItemOnboardingSignUpBenefitBinding((FrameLayout) rootView, dot, shimmer, text,
       textDummy);
  }
  String missingId = rootView.getResources().getResourceName(id);
  // A missing text view, for example, is reported by a full resource name ending in id/text.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
