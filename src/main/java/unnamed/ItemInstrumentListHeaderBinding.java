/*
 * View binding for an instrument list header item: a LinearLayout root with one header TextView.
 * Both inflate overloads inflate the layout and hand the view to bind, which resolves the header
 * by ID.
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

public final class ItemInstrumentListHeaderBinding implements ViewBinding {

   @NonNull
   public final TextView header;
   @NonNull
   private final LinearLayout rootView;


   private ItemInstrumentListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView header) {
      this.rootView = rootView;
      this.header = header;
   }

   @NonNull
   public static ItemInstrumentListHeaderBinding bind(@NonNull View view) {
      int id = R.id.header;
      TextView header = ViewBindings.findChildViewById(view, id);
      // A missing header view is reported as a NullPointerException naming the resource name of
      // the header ID.
      if(header == null) {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      return new ItemInstrumentListHeaderBinding((LinearLayout)view, header);
   }

   @NonNull
   public static ItemInstrumentListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemInstrumentListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching, so the parent only supplies layout parameters, then adds the
      // view itself when attachToParent is true; parent must be non-null in that case.
      View view = inflater.inflate(R.layout.item_instrument_list_header, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
