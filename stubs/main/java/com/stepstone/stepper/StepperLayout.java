/*
 * Stand-in for the stepstone stepper library (see Step): a view that shows one step (a Fragment)
 * at a time, with its title, a Back and an end button. The end button verifies the step, then
 * hands it a callback to go on (or to complete, on the last step); the steps are kept, so going
 * back shows what was typed.
 */
package com.stepstone.stepper;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class StepperLayout extends LinearLayout {
    private final TextView title;
    private final FrameLayout container;
    private final TextView progress;
    private final Button backButton;
    private final Button endButton;
    private AbstractFragmentStepAdapter adapter;
    private int current = -1;

    /**
     * The attributes go only to LinearLayout: none of the library's own stepper attributes
     * (indicator type, colours, button texts) is read, and no tabs, dots or progress bar show the
     * position.
     */
    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        progress = new TextView(context);
        progress.setVisibility(GONE);
        backButton = new Button(context);
        endButton = new Button(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(backButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(endButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(title);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(progress);
        addView(buttons);
        backButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                Step step = adapter.findStep(current);
                if (step instanceof BlockingStep) ((BlockingStep) step).onBackClicked(new OnBackClickedCallback());
                else new OnBackClickedCallback().goToPrevStep();
            }
        });
        endButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                onEndClicked();
            }
        });
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        // A step added before its view can exist (the activity is still being created) is
        // selected once its view is there.
        adapter.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (current >= 0 && f == StepperLayout.this.adapter.findStep(current)) ((Step) f).onSelected();
            }
        }, false);
        // Always opens on the first step; the library also has a setAdapter overload that takes a
        // starting position, which this stub lacks.
        showStep(0);
    }

    /** Shows the message and blocks both buttons until hideProgress. */
    public void showProgress(String message) {
        progress.setText(message);
        progress.setVisibility(VISIBLE);
        backButton.setEnabled(false);
        endButton.setEnabled(false);
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
        backButton.setEnabled(true);
        endButton.setEnabled(true);
    }

    private void onEndClicked() {
        Step step = adapter.findStep(current);
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            Toast.makeText(getContext(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else if (current == adapter.getCount() - 1) {
            if (step instanceof BlockingStep) ((BlockingStep) step).onCompleteClicked(new OnCompleteClickedCallback());
            else new OnCompleteClickedCallback().complete();
        } else if (step instanceof BlockingStep) {
            ((BlockingStep) step).onNextClicked(new OnNextClickedCallback());
        } else {
            new OnNextClickedCallback().goToNextStep();
        }
    }

    private void showStep(int position) {
        if (position < 0 || position >= adapter.getCount()) return;
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide((Fragment) adapter.findStep(current));
        Fragment next = (Fragment) adapter.findStep(position);
        boolean added = next.isAdded();
        if (added) transaction.show(next);
        else transaction.add(container.getId(), next);
        current = position;
        transaction.commitNow();
        if (added && next.getView() != null) ((Step) next).onSelected();

        StepViewModel model = adapter.getViewModel(position);
        title.setText(model.getTitle());
        boolean last = position == adapter.getCount() - 1;
        // Fixed English text stands in for the library's default labels, which come from its
        // string resources.
        endButton.setText(model.getEndButtonLabel() != null ? model.getEndButtonLabel() : last ? "Complete" : "Next");
        backButton.setText(model.getBackButtonLabel() != null ? model.getBackButtonLabel() : "Back");
        backButton.setVisibility(position == 0 ? INVISIBLE : VISIBLE);
    }

    public class OnNextClickedCallback {
        public void goToNextStep() {
            showStep(current + 1);
        }

        public StepperLayout getStepperLayout() {
            return StepperLayout.this;
        }
    }

    public class OnBackClickedCallback {
        public void goToPrevStep() {
            showStep(current - 1);
        }

        public StepperLayout getStepperLayout() {
            return StepperLayout.this;
        }
    }

    public class OnCompleteClickedCallback {
        /** The app listens for no completion event, so completing changes nothing in the view. */
        public void complete() {
        }

        public StepperLayout getStepperLayout() {
            return StepperLayout.this;
        }
    }
}
