/*
 * Binds the fragment_reauth layout to typed view references. inflate builds the view tree,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up each required
 * child by ID in a fixed order and constructs the binding only when every lookup succeeds. The
 * first missing view ends the chain with a NullPointerException that names its resource ID. The
 * root is cast to InterceptTouchEventFrameLayout and serves both as the result of getRoot and as
 * parentFrame.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;
import com.zalveria.android.util.view.AnimatedImageView;

public final class FragmentReauthBinding implements ViewBinding {
   @NonNull
   private final InterceptTouchEventFrameLayout rootView;
   /**
    * Every public field except parentFrame is filled by a findChildViewById lookup in bind. The
    * lookups run in the order the fields are declared, and none of these fields is null in a
    * constructed binding.
    */
   @NonNull
   public final MaterialButton btnSignUp;
   @NonNull
   public final MaterialButton btnSupport;
   @NonNull
   public final TextInputEditText email;
   /**
    * A ConstraintLayout Group. Its visibility and elevation apply to the views it references by ID
    * in the layout, not to a child subtree.
    */
   @NonNull
   public final Group groupPasswordRequirements;
   /**
    * The four icons and the four passwordRequirement texts are each looked up separately. Removing
    * any one of them from the layout makes bind throw.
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
   public final ImageView logo;
   /**
    * Not looked up by ID: bind casts the root itself into this field.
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
   public final TextView subtitle;
   @NonNull
   public final TextView textTerms;
   @NonNull
   public final TextView title;

   /**
    * Private, so bind is the only way to create an instance. It stores the references without
    * checks and relies on bind having already rejected nulls.
    */
   private FragmentReauthBinding(
      @NonNull InterceptTouchEventFrameLayout rootView,
      @NonNull MaterialButton btnSignUp,
      @NonNull MaterialButton btnSupport,
      @NonNull TextInputEditText email,
      @NonNull Group groupPasswordRequirements,
      @NonNull AnimatedImageView iconRequirement1,
      @NonNull AnimatedImageView iconRequirement2,
      @NonNull AnimatedImageView iconRequirement3,
      @NonNull AnimatedImageView iconRequirement4,
      @NonNull TextInputLayout layoutEmail,
      @NonNull TextInputLayout layoutPassword,
      @NonNull ImageView logo,
      @NonNull InterceptTouchEventFrameLayout parentFrame,
      @NonNull TextInputEditText password,
      @NonNull TextView passwordRequirement1,
      @NonNull TextView passwordRequirement2,
      @NonNull TextView passwordRequirement3,
      @NonNull TextView passwordRequirement4,
      @NonNull ProgressBar progressBar,
      @NonNull TextView subtitle,
      @NonNull TextView textTerms,
      @NonNull TextView title
   ) {
      this.rootView = rootView;
      this.btnSignUp = btnSignUp;
      this.btnSupport = btnSupport;
      this.email = email;
      this.groupPasswordRequirements = groupPasswordRequirements;
      this.iconRequirement1 = iconRequirement1;
      this.iconRequirement2 = iconRequirement2;
      this.iconRequirement3 = iconRequirement3;
      this.iconRequirement4 = iconRequirement4;
      this.layoutEmail = layoutEmail;
      this.layoutPassword = layoutPassword;
      this.logo = logo;
      this.parentFrame = parentFrame;
      this.password = password;
      this.passwordRequirement1 = passwordRequirement1;
      this.passwordRequirement2 = passwordRequirement2;
      this.passwordRequirement3 = passwordRequirement3;
      this.passwordRequirement4 = passwordRequirement4;
      this.progressBar = progressBar;
      this.subtitle = subtitle;
      this.textTerms = textTerms;
      this.title = title;
   }

   @NonNull
   public static FragmentReauthBinding bind(@NonNull View rootView) {
      // id is reassigned before every lookup. When a lookup fails and control falls out of the
      // nest, id still holds the ID that was missing.
      int id = R.id.btn_sign_up;
      MaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      // A null here skips every deeper level, and id is left at R.id.btn_sign_up for the error
      // message.
      if (btnSignUp != null) {
         id = R.id.btn_support;
         MaterialButton btnSupport = ViewBindings.findChildViewById(rootView, id);
         if (btnSupport != null) {
            id = R.id.email;
            TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
            if (email != null) {
               id = R.id.group_password_requirements;
               Group groupPasswordRequirements = ViewBindings.findChildViewById(rootView, id);
               if (groupPasswordRequirements != null) {
                  id = R.id.icon_requirement_1;
                  AnimatedImageView iconRequirement1 = ViewBindings.findChildViewById(rootView, id);
                  if (iconRequirement1 != null) {
                     id = R.id.icon_requirement_2;
                     AnimatedImageView iconRequirement2 = ViewBindings.findChildViewById(rootView, id);
                     if (iconRequirement2 != null) {
                        id = R.id.icon_requirement_3;
                        AnimatedImageView iconRequirement3 = ViewBindings.findChildViewById(rootView, id);
                        if (iconRequirement3 != null) {
                           id = R.id.icon_requirement_4;
                           AnimatedImageView iconRequirement4 = ViewBindings.findChildViewById(rootView, id);
                           if (iconRequirement4 != null) {
                              id = R.id.layout_email;
                              TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
                              if (layoutEmail != null) {
                                 id = R.id.layout_password;
                                 TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
                                 if (layoutPassword != null) {
                                    id = R.id.logo;
                                    ImageView logo = ViewBindings.findChildViewById(rootView, id);
                                    if (logo != null) {
                                       // The cast runs only after logo is found. It throws
                                       // ClassCastException if the root is another view type, even
                                       // when all children exist.
                                       InterceptTouchEventFrameLayout parentFrame = (InterceptTouchEventFrameLayout)rootView;
                                       id = R.id.password;
                                       TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
                                       if (password != null) {
                                          id = R.id.password_requirement_1;
                                          TextView passwordRequirement1 = ViewBindings.findChildViewById(rootView, id);
                                          if (passwordRequirement1 != null) {
                                             id = R.id.password_requirement_2;
                                             TextView passwordRequirement2 = ViewBindings.findChildViewById(rootView, id);
                                             if (passwordRequirement2 != null) {
                                                id = R.id.password_requirement_3;
                                                TextView passwordRequirement3 = ViewBindings.findChildViewById(rootView, id);
                                                if (passwordRequirement3 != null) {
                                                   id = R.id.password_requirement_4;
                                                   TextView passwordRequirement4 = ViewBindings.findChildViewById(rootView, id);
                                                   if (passwordRequirement4 != null) {
                                                      id = R.id.progress_bar;
                                                      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                      if (progressBar != null) {
                                                         id = R.id.subtitle;
                                                         TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                                         if (subtitle != null) {
                                                            id = R.id.text_terms;
                                                            TextView textTerms = ViewBindings.findChildViewById(rootView, id);
                                                            if (textTerms != null) {
                                                               id = R.id.title;
                                                               TextView title = ViewBindings.findChildViewById(rootView, id);
                                                               // title is the last lookup. If it is missing, id is
                                                               // left at R.id.title for the error message.
                                                               if (title != null) {
                                                                  // parentFrame is passed twice, once for the rootView
                                                                  // slot and once for the parentFrame field.
                                                                  return new FragmentReauthBinding(
                                                                     parentFrame,
                                                                     btnSignUp,
                                                                     btnSupport,
                                                                     email,
                                                                     groupPasswordRequirements,
                                                                     iconRequirement1,
                                                                     iconRequirement2,
                                                                     iconRequirement3,
                                                                     iconRequirement4,
                                                                     layoutEmail,
                                                                     layoutPassword,
                                                                     logo,
                                                                     parentFrame,
                                                                     password,
                                                                     passwordRequirement1,
                                                                     passwordRequirement2,
                                                                     passwordRequirement3,
                                                                     passwordRequirement4,
                                                                     progressBar,
                                                                     subtitle,
                                                                     textTerms,
                                                                     title
                                                                  );
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a failed lookup. getResourceName turns the remaining id into a full
      // name of the form package:id/entry, which is appended to the message. For example, a
      // missing logo gives a name ending in id/logo.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentReauthBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentReauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so parent only supplies layout params. In that mode
      // inflate returns the inflated root rather than the parent, and bind needs that root.
      View root = inflater.inflate(R.layout.fragment_reauth, parent, false);
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException. The root is added before bind runs, so if bind throws, the root
      // stays attached to parent.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public InterceptTouchEventFrameLayout getRoot() {
      return this.rootView;
   }
}
