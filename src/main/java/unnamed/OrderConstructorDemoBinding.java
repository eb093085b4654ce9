/*
 * View binding for the fragment_order_constructor_demo layout: inflate builds the layout and
 * passes its root to bind, which looks up each required view by id, wraps three included layouts
 * in their own bindings, and hands everything to the private constructor. The root must be a
 * FrameLayout, and a missing view stops binding with an exception naming its id. Once a binding
 * exists, every field holds a non-null value and getRoot returns the layout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class OrderConstructorDemoBinding implements ViewBinding {
   /**
    * The layout root; bind stores the same FrameLayout here and in container.
    */
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final MaterialButton actionButton;
   @NonNull
   public final MaterialButton actionButtonAlternative;
   @NonNull
   public final TextView actionText;
   /**
    * Barrier and Guideline are ConstraintLayout helper views; they are required here like any
    * visible view, so removing one from the layout makes bind fail.
    */
   @NonNull
   public final Barrier barrierInstrument;
   @NonNull
   public final View blur;
   @NonNull
   public final Guideline buttonGuidelineEnd;
   @NonNull
   public final Guideline buttonGuidelineStart;
   @NonNull
   public final ImageView close;
   @NonNull
   public final ImageView collapse;
   /**
    * A binding for an included layout rather than a View; bind builds it from the view with id
    * collapsed_toolbar_layout.
    */
   @NonNull
   public final CollapsedToolbarBinding collapsedToolbarLayout;
   /**
    * Not looked up by id: it is the root view itself, cast to FrameLayout.
    */
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final View divider;
   @NonNull
   public final View divider2;
   @NonNull
   public final TextView exchange;
   /**
    * A plain ConstraintLayout, unlike collapsedToolbarLayout, which is wrapped in a binding of its
    * own.
    */
   @NonNull
   public final ConstraintLayout expandedToolbarLayout;
   @NonNull
   public final RelativeLayout formContent;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final InterceptTouchEventFrameLayout interceptContainer;
   /**
    * Nested binding built from the layout_place view.
    */
   @NonNull
   public final LayoutPlaceBinding layoutPlace;
   @NonNull
   public final ProgressBar orderProgress;
   /**
    * Nested binding built from the promo_event_progress view.
    */
   @NonNull
   public final PromoEventProgressBinding promoEventProgress;
   @NonNull
   public final EpoxyRecyclerView recyclerView;
   @NonNull
   public final TextView subtitle;
   @NonNull
   public final TextView title;
   @NonNull
   public final ConstraintLayout toolbarContainer;

   /**
    * Only bind calls this; arguments arrive in the same order as the fields, with the root passed
    * twice, once as rootView and once as container.
    */
   private OrderConstructorDemoBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionButton, @NonNull MaterialButton actionButtonAlternative, @NonNull TextView actionText, @NonNull Barrier barrierInstrument, @NonNull View blur, @NonNull Guideline buttonGuidelineEnd, @NonNull Guideline buttonGuidelineStart, @NonNull ImageView close, @NonNull ImageView collapse, @NonNull CollapsedToolbarBinding collapsedToolbarLayout, @NonNull FrameLayout container, @NonNull View divider, @NonNull View divider2, @NonNull TextView exchange, @NonNull ConstraintLayout expandedToolbarLayout, @NonNull RelativeLayout formContent, @NonNull ImageView icon, @NonNull InterceptTouchEventFrameLayout interceptContainer, @NonNull LayoutPlaceBinding layoutPlace, @NonNull ProgressBar orderProgress, @NonNull PromoEventProgressBinding promoEventProgress, @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView subtitle, @NonNull TextView title, @NonNull ConstraintLayout toolbarContainer) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.actionButtonAlternative = actionButtonAlternative;
      this.actionText = actionText;
      this.barrierInstrument = barrierInstrument;
      this.blur = blur;
      this.buttonGuidelineEnd = buttonGuidelineEnd;
      this.buttonGuidelineStart = buttonGuidelineStart;
      this.close = close;
      this.collapse = collapse;
      this.collapsedToolbarLayout = collapsedToolbarLayout;
      this.container = container;
      this.divider = divider;
      this.divider2 = divider2;
      this.exchange = exchange;
      this.expandedToolbarLayout = expandedToolbarLayout;
      this.formContent = formContent;
      this.icon = icon;
      this.interceptContainer = interceptContainer;
      this.layoutPlace = layoutPlace;
      this.orderProgress = orderProgress;
      this.promoEventProgress = promoEventProgress;
      this.recyclerView = recyclerView;
      this.subtitle = subtitle;
      this.title = title;
      this.toolbarContainer = toolbarContainer;
   }

   /**
    * Binds an already inflated view tree. Each required child is looked up in a fixed order, and
    * the first one that is absent stops the chain and falls through to the exception at the end,
    * so no binding is returned with a missing view.
    */
   @NonNull
   public static OrderConstructorDemoBinding bind(@NonNull View rootView) {
      // id always holds the id currently being looked up, so when a lookup fails it still names
      // the missing view for the error message.
      int id = R.id.action_button;
      // findChildViewById returns null when no child has this id; its result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException here
      // instead of returning null.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if(actionButton != null) {
         id = R.id.action_button_alternative;
         MaterialButton actionButtonAlternative = ViewBindings.findChildViewById(rootView, id);
         if(actionButtonAlternative != null) {
            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if(actionText != null) {
               id = R.id.barrier_instrument;
               Barrier barrierInstrument = ViewBindings.findChildViewById(rootView, id);
               if(barrierInstrument != null) {
                  id = R.id.blur;
                  View blur = ViewBindings.findChildViewById(rootView, id);
                  if(blur != null) {
                     id = R.id.button_guideline_end;
                     Guideline buttonGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
                     if(buttonGuidelineEnd != null) {
                        id = R.id.button_guideline_start;
                        Guideline buttonGuidelineStart = ViewBindings.findChildViewById(rootView, id);
                        if(buttonGuidelineStart != null) {
                           id = R.id.close;
                           ImageView close = ViewBindings.findChildViewById(rootView, id);
                           if(close != null) {
                              id = R.id.collapse;
                              ImageView collapse = ViewBindings.findChildViewById(rootView, id);
                              if(collapse != null) {
                                 id = R.id.collapsed_toolbar_layout;
                                 // Fetched as a plain View because it is the root of an included
                                 // layout that gets its own binding.
                                 View collapsedToolbarLayout = ViewBindings.findChildViewById(rootView, id);
                                 if(collapsedToolbarLayout != null) {
                                    // The included layout is wrapped in its own binding object,
                                    // which is what the collapsedToolbarLayout field holds.
                                    CollapsedToolbarBinding collapsedToolbarLayoutBinding = CollapsedToolbarBinding.bind(collapsedToolbarLayout);
                                    // The root is cast partway through the chain; if the layout
                                    // root is not a FrameLayout this throws ClassCastException
                                    // even though the lookups before it succeeded.
                                    FrameLayout container = (FrameLayout)rootView;
                                    id = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if(divider != null) {
                                       id = R.id.divider2;
                                       View divider2 = ViewBindings.findChildViewById(rootView, id);
                                       if(divider2 != null) {
                                          id = R.id.exchange;
                                          TextView exchange = ViewBindings.findChildViewById(rootView, id);
                                          if(exchange != null) {
                                             id = R.id.expanded_toolbar_layout;
                                             ConstraintLayout expandedToolbarLayout = ViewBindings.findChildViewById(rootView, id);
                                             if(expandedToolbarLayout != null) {
                                                id = R.id.form_content;
                                                RelativeLayout formContent = ViewBindings.findChildViewById(rootView, id);
                                                if(formContent != null) {
                                                   id = R.id.icon;
                                                   ImageView icon = ViewBindings.findChildViewById(rootView, id);
                                                   if(icon != null) {
                                                      id = R.id.intercept_container;
                                                      // The layout must use InterceptTouchEventFrameLayout
                                                      // for intercept_container for this cast to hold.
                                                      InterceptTouchEventFrameLayout interceptContainer = ViewBindings.findChildViewById(rootView, id);
                                                      if(interceptContainer != null) {
                                                         id = R.id.layout_place;
                                                         // Same pattern as collapsed_toolbar_layout: found as
                                                         // a plain View, then wrapped in LayoutPlaceBinding.
                                                         View layoutPlace = ViewBindings.findChildViewById(rootView, id);
                                                         if(layoutPlace != null) {
                                                            LayoutPlaceBinding layoutPlaceBinding = LayoutPlaceBinding.bind(layoutPlace);
                                                            id = R.id.order_progress;
                                                            ProgressBar orderProgress = ViewBindings.findChildViewById(rootView, id);
                                                            if(orderProgress != null) {
                                                               id = R.id.promo_event_progress;
                                                               // Wrapped in PromoEventProgressBinding once found.
                                                               View promoEventProgress = ViewBindings.findChildViewById(rootView, id);
                                                               if(promoEventProgress != null) {
                                                                  PromoEventProgressBinding promoEventProgressBinding = PromoEventProgressBinding.bind(promoEventProgress);
                                                                  id = R.id.recycler_view;
                                                                  // Must be an EpoxyRecyclerView in the layout, not a
                                                                  // plain RecyclerView, for the cast to hold.
                                                                  EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                  if(recyclerView != null) {
                                                                     id = R.id.subtitle;
                                                                     TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                                                     if(subtitle != null) {
                                                                        id = R.id.title;
                                                                        TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                        if(title != null) {
                                                                           id = R.id.toolbar_container;
                                                                           // Last required view; only when it is found does
                                                                           // bind build the binding.
                                                                           ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
                                                                           if(toolbarContainer != null) {
                                                                              // container is passed twice, first as the rootView
                                                                              // argument and again for the container field.
                                                                              return new OrderConstructorDemoBinding(container, actionButton, actionButtonAlternative, actionText, barrierInstrument, blur, buttonGuidelineEnd, buttonGuidelineStart, close, collapse, collapsedToolbarLayoutBinding, container, divider, divider2, exchange, expandedToolbarLayout, formContent, icon, interceptContainer, layoutPlaceBinding, orderProgress, promoEventProgressBinding, recyclerView, subtitle, title, toolbarContainer);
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
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns the id into a full name,
      // so a missing exchange view gives "Missing required view with ID: <package>:id/exchange".
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with no parent, so layout parameters declared on the layout root are ignored by the
    * inflater.
    */
   @NonNull
   public static OrderConstructorDemoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Inflates with attachToParent false and adds the view by hand afterwards, so the parent still
    * supplies layout parameters during inflation; attachToParent true with a null parent throws
    * NullPointerException at addView.
    */
   @NonNull
   public static OrderConstructorDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_order_constructor_demo, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      // Binding happens after any attach, so a failed lookup leaves the inflated view already
      // added to parent.
      return bind(view);
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
