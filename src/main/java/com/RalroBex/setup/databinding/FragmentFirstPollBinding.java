/*
 * Binds the first poll layout. inflate builds the view tree and passes it to bind, which finds the
 * option list and question text below the root. The holder is built only when both views exist; a
 * missing view makes bind throw a NullPointerException naming its resource id.
 */
package com.RalroBex.setup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.RalroBex.setup.R;

public final class FragmentFirstPollBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView optionsRecyclerView;

    @NonNull
    public final TextView questionTextView;

    private FragmentFirstPollBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull RecyclerView optionsRecyclerView,
                                     @NonNull TextView questionTextView) {
        this.rootView = rootView;
        this.optionsRecyclerView = optionsRecyclerView;
        this.questionTextView = questionTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFirstPollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFirstPollBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent, if given, only supplies layout params. Attaching happens through addView, so
        // passing attachToParent as true with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_first_poll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFirstPollBinding bind(@NonNull View rootView) {

        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was not found, skipping the return.
        missingId: {
            id = R.id.optionsRecyclerView;
            RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (optionsRecyclerView == null) {
                break missingId;
            }

            id = R.id.questionTextView;
            TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionTextView == null) {
                break missingId;
            }

            return new FragmentFirstPollBinding((ConstraintLayout) rootView, optionsRecyclerView,
                    questionTextView);
        }
        // Example: if optionsRecyclerView is found but questionTextView is not, id is
        // R.id.questionTextView and the message ends with its full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
