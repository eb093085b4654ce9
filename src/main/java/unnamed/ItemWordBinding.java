/*
 * View binding for the item_passphrase_word layout. It holds the root LinearLayout and its two
 * TextViews, number and word, and is built either from an existing view or by inflating the
 * layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * bind looks up number and then word. On the first missing child, id still holds that child's id,
 * so the NullPointerException message names that resource. The root must be a LinearLayout, or the
 * cast throws ClassCastException. The three-argument inflate always inflates with attachToRoot
 * false and adds the view to viewGroup only when b is true, which then needs a non-null viewGroup.
 */
@SuppressWarnings("ALL")
public final class ItemWordBinding implements ViewBinding{@NonNull public final TextView number;@NonNull public final TextView word;@NonNull private final LinearLayout rootView;private ItemWordBinding(@NonNull final LinearLayout rootView,@NonNull final TextView number,@NonNull final TextView word){this.rootView=rootView;this.number=number;this.word=word;}@NonNull public static ItemWordBinding bind(@NonNull final View view){int id=R.id.number;final TextView textView=(TextView)ViewBindings.findChildViewById(view,id);if(textView!=null){id=R.id.word;final TextView textView2=(TextView)ViewBindings.findChildViewById(view,id);if(textView2!=null){return new ItemWordBinding((LinearLayout)view,textView,textView2);}}throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));}@NonNull public static ItemWordBinding inflate(@NonNull final LayoutInflater layoutInflater){return inflate(layoutInflater,null,false);}@NonNull public static ItemWordBinding inflate(@NonNull final LayoutInflater layoutInflater,@Nullable final ViewGroup viewGroup,final boolean b){final View inflate=layoutInflater.inflate(R.layout.item_passphrase_word,viewGroup,false);if(b){viewGroup.addView(inflate);}return bind(inflate);}@Override @NonNull public LinearLayout getRoot(){return(LinearLayout)rootView;}}
