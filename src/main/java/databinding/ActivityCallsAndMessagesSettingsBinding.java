/*
 * inflate builds the layout's view tree and passes its root to bind, which finds the two required
 * views by id and wraps them with the root. bind also works on a tree inflated elsewhere, as long
 * as its root is a LinearLayout holding both ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import com.zoho.mobile.callerdetails.R;

/**
 * The binding class for R.layout.activity_calls_and_messages_settings, written by hand in the form
 * that the binding generator gives: one field per view with an id, inflate and bind.
 */
public final class ActivityCallsAndMessagesSettingsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView settingsHostFragment;

    @NonNull
    public final Toolbar toolbar;

    private ActivityCallsAndMessagesSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView settingsHostFragment, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.settingsHostFragment = settingsHostFragment;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallsAndMessagesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallsAndMessagesSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached and added by hand, so the parent still supplies its
        // layout params; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.activity_calls_and_messages_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallsAndMessagesSettingsBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the message names the view that is absent:
        // with no toolbar, id is R.id.toolbar and the message ends in its resource name.
        int id = R.id.settingsHostFragment;
        FragmentContainerView settingsHostFragment = rootView.findViewById(id);
        if (settingsHostFragment != null) {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar != null) {
                // A root of any other class throws ClassCastException here.
                return new ActivityCallsAndMessagesSettingsBinding((LinearLayout) rootView,
                        settingsHostFragment, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
