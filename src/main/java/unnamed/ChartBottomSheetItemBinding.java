/*
 * View binding for a chart bottom sheet item. inflate builds the hierarchy from the layout
 * resource and then hands the root to bind. bind looks up each required child by ID and wraps them
 * all in one holder. The root is itself the item layout, so rootView and itemLayout are the same
 * ConstraintLayout. A missing child makes bind throw instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ChartBottomSheetItemBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;
	@NonNull
	public final ImageView checkIcon;
	@NonNull
	public final TextView description;
	/**
	 * Same object as rootView, obtained in bind by casting the root.
	 */
	@NonNull
	public final ConstraintLayout itemLayout;
	@NonNull
	public final ImageButton more;
	@NonNull
	public final ImageView pinIcon;
	@NonNull
	public final TextView text;

	private ChartBottomSheetItemBinding(@NonNull ConstraintLayout rootView,
	                                    @NonNull ImageView checkIcon,
	                                    @NonNull TextView description,
	                                    @NonNull ConstraintLayout itemLayout,
	                                    @NonNull ImageButton more,
	                                    @NonNull ImageView pinIcon,
	                                    @NonNull TextView text) {
		this.rootView = rootView;
		this.checkIcon = checkIcon;
		this.description = description;
		this.itemLayout = itemLayout;
		this.more = more;
		this.pinIcon = pinIcon;
		this.text = text;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ChartBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root's XML layout params are not resolved against a
		// container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ChartBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																										boolean attachToParent) {
		// Never attaches during inflation and adds the view by hand instead. parent must therefore
		// be non-null whenever attachToParent is true, or addView throws.
		View root = inflater.inflate(R.layout.layout_chart_bottomsheet_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ChartBottomSheetItemBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its ID in id before searching. A break out of this block therefore
		// leaves id naming the first child that was not found.
		missingId:
		{
			id = R.id.check_icon;
			ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
			if (checkIcon == null) {
				break missingId;
			}

			id = R.id.description;
			TextView description = ViewBindings.findChildViewById(rootView, id);
			if (description == null) {
				break missingId;
			}

			// The root must itself be a ConstraintLayout; any other type fails here with
			// ClassCastException.
			ConstraintLayout itemLayout = (ConstraintLayout) rootView;

			id = R.id.more;
			ImageButton more = ViewBindings.findChildViewById(rootView, id);
			if (more == null) {
				break missingId;
			}

			id = R.id.pin_icon;
			ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
			if (pinIcon == null) {
				break missingId;
			}

			id = R.id.text;
			TextView text = ViewBindings.findChildViewById(rootView, id);
			if (text == null) {
				break missingId;
			}

			return new ChartBottomSheetItemBinding((ConstraintLayout) rootView, checkIcon, description,
					itemLayout, more, pinIcon, text);
		}
		// Converts the numeric ID to its resource name for the message. For example, if pin_icon
		// is absent, the message ends with the resource name of R.id.pin_icon.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
