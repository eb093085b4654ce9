/*
 * Both inflate overloads end in bind, which makes no child lookup and only casts the given view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

/**
 * Binds the dialog_alert_expiration layout, whose root is the list itself, so list and the root
 * are the same RecyclerView.
 */
public final class DialogAlertExpirationBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView list;

    private DialogAlertExpirationBinding(RecyclerView rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogAlertExpirationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one and is returned
        // unattached.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static DialogAlertExpirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_alert_expiration, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static DialogAlertExpirationBinding bind(@NonNull View view) {
        // A null view fails with a NullPointerException naming rootView, before the cast is tried.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view passed in is not a RecyclerView.
        RecyclerView list = (RecyclerView)view;
        return new DialogAlertExpirationBinding(list, list);
    }
}
