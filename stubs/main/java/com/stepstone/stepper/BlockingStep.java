/*
 * Stand-in for the stepstone stepper library (see Step): a step that decides itself when the
 * stepper moves on, through the callback it is handed.
 */
package com.stepstone.stepper;

public interface BlockingStep extends Step {
    void onNextClicked(StepperLayout.OnNextClickedCallback callback);

    void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback);

    void onBackClicked(StepperLayout.OnBackClickedCallback callback);
}
