/*
 * Stand-in for the stepstone stepper library (see com.stepstone.stepper.Step): the title and
 * button labels StepperLayout shows for one step.
 */
package com.stepstone.stepper.viewmodel;

import android.content.Context;

public class StepViewModel {
    private final CharSequence title;
    private final CharSequence endButtonLabel;
    private final CharSequence backButtonLabel;

    private StepViewModel(Builder builder) {
        title = builder.title;
        endButtonLabel = builder.endButtonLabel;
        backButtonLabel = builder.backButtonLabel;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getEndButtonLabel() {
        return endButtonLabel;
    }

    public CharSequence getBackButtonLabel() {
        return backButtonLabel;
    }

    public static class Builder {
        private CharSequence title, endButtonLabel, backButtonLabel;

        /**
         * The context is dropped; in the library the builder keeps it to resolve the string
         * resource ids its setters also accept.
         */
        public Builder(Context context) {
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setEndButtonLabel(CharSequence endButtonLabel) {
            this.endButtonLabel = endButtonLabel;
            return this;
        }

        public Builder setBackButtonLabel(CharSequence backButtonLabel) {
            this.backButtonLabel = backButtonLabel;
            return this;
        }

        public StepViewModel create() {
            return new StepViewModel(this);
        }
    }
}
