/*
 * Binds the sign-up layout's views to typed fields. inflate inflates R.layout.fragment_sign_up
 * without attaching it, optionally adds it to the parent, and passes the root to bind. bind looks
 * up each required child by id in a fixed order and throws NullPointerException naming the first
 * id it cannot find. The private constructor stores the views only when every lookup succeeds, and
 * it holds the InterceptTouchEventFrameLayout root both as rootView and as parentFrame.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;
import com.zalveria.android.util.view.AnimatedImageView;

public final class SignUpBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which returns this same frame.
   */
  @NonNull
  private final InterceptTouchEventFrameLayout rootView;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final MaterialButton googleSignIn;

  @NonNull
  public final ConstraintLayout googleSignInContainer;

  /**
   * Found by id like any other child; this ConstraintLayout Group is itself a view, so its lookup
   * can fail the same way.
   */
  @NonNull
  public final Group groupPasswordRequirements;

  /**
   * The four requirement icons are looked up separately, by ids icon_requirement_1 to
   * icon_requirement_4 in that order.
   */
  @NonNull
  public final AnimatedImageView iconRequirement1;

  @NonNull
  public final AnimatedImageView iconRequirement2;

  @NonNull
  public final AnimatedImageView iconRequirement3;

  @NonNull
  public final AnimatedImageView iconRequirement4;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutReferral;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView orDivider;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final InterceptTouchEventFrameLayout parentFrame;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView passwordRequirement1;

  @NonNull
  public final TextView passwordRequirement2;

  @NonNull
  public final TextView passwordRequirement3;

  @NonNull
  public final TextView passwordRequirement4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText referral;

  @NonNull
  public final TextView textTerms;

  /**
   * Reachable only through bind, which calls it after every lookup has returned non-null.
   */
  private SignUpBinding(@NonNull InterceptTouchEventFrameLayout rootView,
      @NonNull MaterialButton btnSignIn, @NonNull MaterialButton btnSignUp,
      @NonNull View dividerLeft, @NonNull View dividerRight, @NonNull TextInputEditText email,
      @NonNull MaterialButton googleSignIn, @NonNull ConstraintLayout googleSignInContainer,
      @NonNull Group groupPasswordRequirements, @NonNull AnimatedImageView iconRequirement1,
      @NonNull AnimatedImageView iconRequirement2, @NonNull AnimatedImageView iconRequirement3,
      @NonNull AnimatedImageView iconRequirement4, @NonNull TextInputLayout layoutEmail,
      @NonNull TextInputLayout layoutPassword, @NonNull TextInputLayout layoutReferral,
      @NonNull ImageView logo, @NonNull TextView orDivider,
      @NonNull InterceptTouchEventFrameLayout parentFrame, @NonNull TextInputEditText password,
      @NonNull TextView passwordRequirement1, @NonNull TextView passwordRequirement2,
      @NonNull TextView passwordRequirement3, @NonNull TextView passwordRequirement4,
      @NonNull ProgressBar progressBar, @NonNull TextInputEditText referral,
      @NonNull TextView textTerms) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.email = email;
    this.googleSignIn = googleSignIn;
    this.googleSignInContainer = googleSignInContainer;
    this.groupPasswordRequirements = groupPasswordRequirements;
    this.iconRequirement1 = iconRequirement1;
    this.iconRequirement2 = iconRequirement2;
    this.iconRequirement3 = iconRequirement3;
    this.iconRequirement4 = iconRequirement4;
    this.layoutEmail = layoutEmail;
    this.layoutPassword = layoutPassword;
    this.layoutReferral = layoutReferral;
    this.logo = logo;
    this.orDivider = orDivider;
    this.parentFrame = parentFrame;
    this.password = password;
    this.passwordRequirement1 = passwordRequirement1;
    this.passwordRequirement2 = passwordRequirement2;
    this.passwordRequirement3 = passwordRequirement3;
    this.passwordRequirement4 = passwordRequirement4;
    this.progressBar = progressBar;
    this.referral = referral;
    this.textTerms = textTerms;
  }

  /**
   * Narrows ViewBinding's View return type to the frame class.
   */
  @Override
  @NonNull
  public InterceptTouchEventFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to inflate, which keeps the returned view the inflated root
    // rather than the parent. The root is added by hand below, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below; the return inside is reached
    // only when all lookups succeed.
    missingId: {
      id = R.id.btn_sign_in;
      // Lookups run in field order, so when btn_sign_in and email are both missing the error names
      // btn_sign_in.
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      // findChildViewById is generic, so a view with this id but another type fails with
      // ClassCastException at this assignment rather than with the missing-id error.
      MaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.divider_left;
      // Plain View, so any view type with this id passes.
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.google_sign_in;
      MaterialButton googleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.google_sign_in_container;
      // The container is a required view separate from the googleSignIn button found just before
      // it.
      ConstraintLayout googleSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInContainer == null) {
        break missingId;
      }

      id = R.id.group_password_requirements;
      Group groupPasswordRequirements = ViewBindings.findChildViewById(rootView, id);
      if (groupPasswordRequirements == null) {
        break missingId;
      }

      id = R.id.icon_requirement_1;
      AnimatedImageView iconRequirement1 = ViewBindings.findChildViewById(rootView, id);
      if (iconRequirement1 == null) {
        break missingId;
      }

      id = R.id.icon_requirement_2;
      AnimatedImageView iconRequirement2 = ViewBindings.findChildViewById(rootView, id);
      if (iconRequirement2 == null) {
        break missingId;
      }

      id = R.id.icon_requirement_3;
      AnimatedImageView iconRequirement3 = ViewBindings.findChildViewById(rootView, id);
      if (iconRequirement3 == null) {
        break missingId;
      }

      id = R.id.icon_requirement_4;
      AnimatedImageView iconRequirement4 = ViewBindings.findChildViewById(rootView, id);
      if (iconRequirement4 == null) {
        break missingId;
      }

      id = R.id.layout_email;
      // The three TextInputLayouts are looked up separately from the email, password and referral
      // fields, and both kinds must be present.
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_referral;
      TextInputLayout layoutReferral = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferral == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.or_divider;
      TextView orDivider = ViewBindings.findChildViewById(rootView, id);
      if (orDivider == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type throws ClassCastException here,
      // after the first seventeen lookups have passed.
      InterceptTouchEventFrameLayout parentFrame = (InterceptTouchEventFrameLayout) rootView;

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_requirement_1;
      // The four requirement texts follow password, so a missing password is reported before any
      // of them.
      TextView passwordRequirement1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirement1 == null) {
        break missingId;
      }

      id = R.id.password_requirement_2;
      TextView passwordRequirement2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirement2 == null) {
        break missingId;
      }

      id = R.id.password_requirement_3;
      TextView passwordRequirement3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirement3 == null) {
        break missingId;
      }

      id = R.id.password_requirement_4;
      TextView passwordRequirement4 = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirement4 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.referral;
      // referral is required like the others; bind has no optional views, so a layout lacking it
      // always fails.
      TextInputEditText referral = ViewBindings.findChildViewById(rootView, id);
      if (referral == null) {
        break missingId;
      }

      id = R.id.text_terms;
      // text_terms is the last required view; once it is found, every lookup has succeeded.
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, as rootView and as parentFrame.
      return new SignUpBinding((InterceptTouchEventFrameLayout) rootView, btnSignIn, btnSignUp,
          dividerLeft, dividerRight, email, googleSignIn, googleSignInContainer,
          groupPasswordRequirements, iconRequirement1, iconRequirement2, iconRequirement3,
          iconRequirement4, layoutEmail, layoutPassword, layoutReferral, logo, orDivider,
          parentFrame, password, passwordRequirement1, passwordRequirement2, passwordRequirement3,
          passwordRequirement4, progressBar, referral, textTerms);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than null being returned, so callers never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
