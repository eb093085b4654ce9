/*
 * View binding for the item_transaction layout. It holds the root ConstraintLayout and eight child
 * views: color_view, icon, more, recycler_assets, subtitle, time, title and type. It is built
 * either from an already inflated view through bind or by inflating the layout first, and the
 * inflate paths always finish by calling bind. Every field is resolved once and then read
 * directly, so no later findViewById is needed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * bind looks up the children in the order color_view, icon, more, recycler_assets, subtitle, time,
 * title and type, and stops at the first one missing. At that point id still holds the missing id,
 * so, for example, a layout without an icon throws a NullPointerException naming the icon
 * resource. A child of the wrong widget type, or a root that is not a ConstraintLayout, throws
 * ClassCastException. The one-argument inflate passes a null parent and false. The three-argument
 * form inflates with attachToRoot false and adds the view to viewGroup only when b is true.
 */
@SuppressWarnings("ALL")
public final class TransactionItemBinding implements ViewBinding{@NonNull public final View colorView;@NonNull public final ImageView icon;@NonNull public final ImageButton more;@NonNull public final RecyclerView recyclerAssets;@NonNull public final TextView subtitle;@NonNull public final TextView time;@NonNull public final TextView title;@NonNull public final TextView type;@NonNull private final ConstraintLayout rootView;private TransactionItemBinding(@NonNull final ConstraintLayout rootView,@NonNull final View colorView,@NonNull final ImageView icon,@NonNull final ImageButton more,@NonNull final RecyclerView recyclerAssets,@NonNull final TextView subtitle,@NonNull final TextView time,@NonNull final TextView title,@NonNull final TextView type){this.rootView=rootView;this.colorView=colorView;this.icon=icon;this.more=more;this.recyclerAssets=recyclerAssets;this.subtitle=subtitle;this.time=time;this.title=title;this.type=type;}@NonNull public static TransactionItemBinding bind(@NonNull final View view){int id=R.id.color_view;final View child=ViewBindings.findChildViewById(view,id);if(child!=null){id=R.id.icon;final ImageView imageView=(ImageView)ViewBindings.findChildViewById(view,id);if(imageView!=null){id=R.id.more;final ImageButton imageButton=(ImageButton)ViewBindings.findChildViewById(view,id);if(imageButton!=null){id=R.id.recycler_assets;final RecyclerView recyclerView=(RecyclerView)ViewBindings.findChildViewById(view,id);if(recyclerView!=null){id=R.id.subtitle;final TextView textView=(TextView)ViewBindings.findChildViewById(view,id);if(textView!=null){id=R.id.time;final TextView textView2=(TextView)ViewBindings.findChildViewById(view,id);if(textView2!=null){id=R.id.title;final TextView textView3=(TextView)ViewBindings.findChildViewById(view,id);if(textView3!=null){id=R.id.type;final TextView textView4=(TextView)ViewBindings.findChildViewById(view,id);if(textView4!=null){return new TransactionItemBinding((ConstraintLayout)view,child,imageView,imageButton,recyclerView,textView,textView2,textView3,textView4);}}}}}}}}throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));}@NonNull public static TransactionItemBinding inflate(@NonNull final LayoutInflater layoutInflater){return inflate(layoutInflater,null,false);}@NonNull public static TransactionItemBinding inflate(@NonNull final LayoutInflater layoutInflater,@Nullable final ViewGroup viewGroup,final boolean b){final View inflate=layoutInflater.inflate(R.layout.item_transaction,viewGroup,false);if(b){viewGroup.addView(inflate);}return bind(inflate);}@Override @NonNull public ConstraintLayout getRoot(){return (ConstraintLayout)rootView;}}
