/*
 * Binds the views of the transfer fragment layout to typed fields. inflate builds the layout,
 * attaches it to the parent only on request and then calls bind, which looks up each required
 * child by ID. bind returns a binding only when every child is found; otherwise it throws a
 * NullPointerException naming the first missing view. The root serves both as getRoot's result and
 * as the container field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class TransferFragmentBinding implements ViewBinding {
	/**
	 * Same object as container; getRoot returns it.
	 */
	@NonNull
	private final InterceptTouchEventFrameLayout rootView;

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final MaterialButton buttonSend;

	@NonNull
	public final InterceptTouchEventFrameLayout container;

	@NonNull
	public final View divider;

	@NonNull
	public final View dividerBottom;

	@NonNull
	public final ProgressBar progress;

	@NonNull
	public final EpoxyRecyclerView recyclerView;

	@NonNull
	public final Toolbar toolbar;

	private TransferFragmentBinding(@NonNull final InterceptTouchEventFrameLayout rootView, @NonNull final AppBarLayout appBar,
									@NonNull final MaterialButton buttonSend,
									@NonNull final InterceptTouchEventFrameLayout container, @NonNull final View divider,
									@NonNull final View dividerBottom, @NonNull final ProgressBar progress,
									@NonNull final EpoxyRecyclerView recyclerView, @NonNull final Toolbar toolbar) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.buttonSend = buttonSend;
		this.container = container;
		this.divider = divider;
		this.dividerBottom = dividerBottom;
		this.progress = progress;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public InterceptTouchEventFrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TransferFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
		// No parent is given, so the inflated view is never attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TransferFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
												  final boolean attachToParent) {
		// Inflation never attaches; attaching happens only afterwards through addView, so parent
		// must be non-null whenever attachToParent is true.
		final View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TransferFragmentBinding bind(@NonNull final View rootView) {
		// Holds the ID being looked up, so when the block exits it names the first view not found;
		// if appBar and button_send are found but divider is not, id is R.id.divider.
		int id;
		missingId:
		{
			id = R.id.appBar;
			final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar != null) {
				id = R.id.button_send;
				final MaterialButton buttonSend = ViewBindings.findChildViewById(rootView, id);
				if (buttonSend != null) {
					// The container is not looked up: it is the root itself, so the root must be
					// an InterceptTouchEventFrameLayout or this cast throws ClassCastException.
					final InterceptTouchEventFrameLayout container = (InterceptTouchEventFrameLayout) rootView;

					id = R.id.divider;
					final View divider = ViewBindings.findChildViewById(rootView, id);
					if (divider != null) {
						id = R.id.divider_bottom;
						final View dividerBottom = ViewBindings.findChildViewById(rootView, id);
						if (dividerBottom != null) {
							id = R.id.progress;
							final ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
							if (progress != null) {
								id = R.id.recycler_view;
								final EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
								if (recyclerView != null) {
									id = R.id.toolbar;
									final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
									if (toolbar != null) {
										return new TransferFragmentBinding((InterceptTouchEventFrameLayout) rootView, appBar,
																		   buttonSend, container, divider, dividerBottom,
																		   progress, recyclerView, toolbar);
									}
									break missingId;
								}
								break missingId;
							}
							break missingId;
						}
						break missingId;
					}
					break missingId;
				}
				break missingId;
			}
			break missingId;
		}
		// Converts the failing ID to its resource name so the exception message is readable.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
