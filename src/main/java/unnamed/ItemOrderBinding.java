/*
 * Typed holder for the twenty-eight child views of the item_order layout plus its ConstraintLayout
 * root. The inflate overloads create the view tree from R.layout.item_order and always pass it to
 * bind. bind looks each child up by ID in a fixed order and, only if every one is found, passes
 * them all to the private constructor. The first missing ID instead ends the lookup with a
 * NullPointerException. The fields are final and set once, so the holder reflects the tree as it
 * was at bind time and keeps no other state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ItemOrderBinding implements ViewBinding {
    /**
     * The outermost layout view; kept private and exposed through getRoot, unlike the children,
     * which are public fields.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Barrier is a ConstraintLayout helper rather than a drawn view, but because it has an ID in
     * the layout, bind requires it to be present like every other child.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Barrier barrier2;
    @NonNull
    public final ImageView check;
    /**
     * Typed as plain View, so callers get only the base View API for it; anything more specific
     * must be reached by casting.
     */
    @NonNull
    public final View colorView;
    @NonNull
    public final TextView exchange;
    /**
     * Also a plain View; bind checks only that a view with this ID exists, not any class narrower
     * than View.
     */
    @NonNull
    public final View foreground;
    @NonNull
    public final ImageView icon;
    /**
     * Held as ImageButton, the only button type among the bound children.
     */
    @NonNull
    public final ImageButton more;
    @NonNull
    public final TextView price;
    /**
     * price, priceAsset and priceDot are separate TextViews; the binding holds no text, so
     * whatever shows in them is set by callers through these fields.
     */
    @NonNull
    public final TextView priceAsset;
    @NonNull
    public final TextView priceDot;
    /**
     * A ConstraintLayout nested inside the root; because lookups search the whole subtree, views
     * inside it can still be bound as direct fields here.
     */
    @NonNull
    public final ConstraintLayout priceGroup;
    @NonNull
    public final ImageView sideImage;
    @NonNull
    public final TextView size;
    @NonNull
    public final TextView sizeAsset;
    /**
     * A Space child; it draws nothing, but bind still fails if it is missing.
     */
    @NonNull
    public final Space space;
    @NonNull
    public final TextView stop;
    @NonNull
    public final TextView stopAsset;
    /**
     * The field name follows the layout ID stop_preffix used in bind; the two must change
     * together.
     */
    @NonNull
    public final TextView stopPreffix;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    /**
     * total, totalAsset, totalBracketLeft, totalBracketRight and totalName are five separate
     * TextViews, each looked up and required on its own; none is derived from another in this
     * class.
     */
    @NonNull
    public final TextView total;
    @NonNull
    public final TextView totalAsset;
    @NonNull
    public final TextView totalBracketLeft;
    @NonNull
    public final TextView totalBracketRight;
    @NonNull
    public final TextView totalName;
    @NonNull
    public final TextView type;
    /**
     * Arguments arrive in the same order as the fields. Many are TextViews, so swapping two of
     * them at the call in bind compiles but binds the wrong view to a field.
     */
    private ItemOrderBinding(ConstraintLayout constraintLayout, Barrier barrier, Barrier barrier2, ImageView imageView, View view, TextView textView, View view2, ImageView imageView2, ImageButton imageButton, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, ImageView imageView3, TextView textView5, TextView textView6, Space space, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18) {
        this.rootView = constraintLayout;
        this.barrier = barrier;
        this.barrier2 = barrier2;
        this.check = imageView;
        this.colorView = view;
        this.exchange = textView;
        this.foreground = view2;
        this.icon = imageView2;
        this.more = imageButton;
        this.price = textView2;
        this.priceAsset = textView3;
        this.priceDot = textView4;
        this.priceGroup = constraintLayout2;
        this.sideImage = imageView3;
        this.size = textView5;
        this.sizeAsset = textView6;
        this.space = space;
        this.stop = textView7;
        this.stopAsset = textView8;
        this.stopPreffix = textView9;
        this.subtitle = textView10;
        this.time = textView11;
        this.title = textView12;
        this.total = textView13;
        this.totalAsset = textView14;
        this.totalBracketLeft = textView15;
        this.totalBracketRight = textView16;
        this.totalName = textView17;
        this.type = textView18;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * parent; callers that need them should use the three-argument overload.
     */
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater create layout parameters from the parent
        // without adding the view; attaching is done by the next step instead.
        View view = inflater.inflate(R.layout.item_order, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException. The view is added before bind runs, so a bind failure leaves it
        // attached.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the children of view and
     * their subtrees but never matches view itself. The assignment to a typed local casts the
     * result, so a view of the wrong class with a matching ID throws a ClassCastException rather
     * than being reported as missing.
     */
    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        // id is updated before every lookup and read only on failure, so the exception names
        // exactly the first ID that was not found. For example, if check is missing, barrier and
        // barrier2 are found, id is R.id.check, and the later IDs are never searched.
        int id = R.id.barrier;
        // The lookups run in alphabetical order of their IDs, so which missing ID gets reported
        // depends on that order, not on where the view sits in the layout.
        Barrier barrier = ViewBindings.findChildViewById(view, id);
        // Each nested if continues only when the previous lookup returned non-null; a null at any
        // depth falls straight through every closing brace to the throw at the end.
        if (barrier != null) {
            id = R.id.barrier2;
            Barrier barrier2 = ViewBindings.findChildViewById(view, id);
            if (barrier2 != null) {
                id = R.id.check;
                ImageView check = ViewBindings.findChildViewById(view, id);
                if (check != null) {
                    id = R.id.color_view;
                    View colorView = ViewBindings.findChildViewById(view, id);
                    if (colorView != null) {
                        id = R.id.exchange;
                        TextView exchange = ViewBindings.findChildViewById(view, id);
                        if (exchange != null) {
                            id = R.id.foreground;
                            View foreground = ViewBindings.findChildViewById(view, id);
                            if (foreground != null) {
                                id = R.id.icon;
                                ImageView icon = ViewBindings.findChildViewById(view, id);
                                if (icon != null) {
                                    id = R.id.more;
                                    ImageButton more = ViewBindings.findChildViewById(view, id);
                                    if (more != null) {
                                        id = R.id.price;
                                        TextView price = ViewBindings.findChildViewById(view, id);
                                        if (price != null) {
                                            id = R.id.price_asset;
                                            TextView priceAsset = ViewBindings.findChildViewById(view, id);
                                            if (priceAsset != null) {
                                                id = R.id.price_dot;
                                                TextView priceDot = ViewBindings.findChildViewById(view, id);
                                                if (priceDot != null) {
                                                    id = R.id.price_group;
                                                    ConstraintLayout priceGroup = ViewBindings.findChildViewById(view, id);
                                                    if (priceGroup != null) {
                                                        id = R.id.side_image;
                                                        ImageView sideImage = ViewBindings.findChildViewById(view, id);
                                                        if (sideImage != null) {
                                                            id = R.id.size;
                                                            TextView size = ViewBindings.findChildViewById(view, id);
                                                            if (size != null) {
                                                                id = R.id.size_asset;
                                                                TextView sizeAsset = ViewBindings.findChildViewById(view, id);
                                                                if (sizeAsset != null) {
                                                                    id = R.id.space;
                                                                    Space space = ViewBindings.findChildViewById(view, id);
                                                                    if (space != null) {
                                                                        id = R.id.stop;
                                                                        TextView stop = ViewBindings.findChildViewById(view, id);
                                                                        if (stop != null) {
                                                                            id = R.id.stop_asset;
                                                                            TextView stopAsset = ViewBindings.findChildViewById(view, id);
                                                                            if (stopAsset != null) {
                                                                                id = R.id.stop_preffix;
                                                                                TextView stopPreffix = ViewBindings.findChildViewById(view, id);
                                                                                if (stopPreffix != null) {
                                                                                    id = R.id.subtitle;
                                                                                    TextView subtitle = ViewBindings.findChildViewById(view, id);
                                                                                    if (subtitle != null) {
                                                                                        id = R.id.time;
                                                                                        TextView time = ViewBindings.findChildViewById(view, id);
                                                                                        if (time != null) {
                                                                                            id = R.id.title;
                                                                                            TextView title = ViewBindings.findChildViewById(view, id);
                                                                                            if (title != null) {
                                                                                                id = R.id.total;
                                                                                                TextView total = ViewBindings.findChildViewById(view, id);
                                                                                                if (total != null) {
                                                                                                    id = R.id.total_asset;
                                                                                                    TextView totalAsset = ViewBindings.findChildViewById(view, id);
                                                                                                    if (totalAsset != null) {
                                                                                                        id = R.id.total_bracket_left;
                                                                                                        TextView totalBracketLeft = ViewBindings.findChildViewById(view, id);
                                                                                                        if (totalBracketLeft != null) {
                                                                                                            id = R.id.total_bracket_right;
                                                                                                            TextView totalBracketRight = ViewBindings.findChildViewById(view, id);
                                                                                                            if (totalBracketRight != null) {
                                                                                                                id = R.id.total_name;
                                                                                                                TextView totalName = ViewBindings.findChildViewById(view, id);
                                                                                                                if (totalName != null) {
                                                                                                                    id = R.id.type;
                                                                                                                    TextView type = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (type != null) {
                                                                                                                        // Reached only when all twenty-eight lookups
                                                                                                                        // succeeded. The cast requires the root passed to
                                                                                                                        // bind to be a ConstraintLayout; otherwise a
                                                                                                                        // ClassCastException is thrown here after all
                                                                                                                        // children were found.
                                                                                                                        return new ItemOrderBinding((ConstraintLayout)view, barrier, barrier2, check, colorView, exchange, foreground, icon, more, price, priceAsset, priceDot, priceGroup, sideImage, size, sizeAsset, space, stop, stopAsset, stopPreffix, subtitle, time, title, total, totalAsset, totalBracketLeft, totalBracketRight, totalName, type);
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
                    }
                }
            }
        }

        // Every failed lookup ends here, with the failing ID turned into its full resource name by
        // getResourceName; the exception type is NullPointerException even though no null was
        // dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
