/*
 * Stand-in for the stepstone stepper library (com.stepstone.stepper), which no registry here
 * serves. Own code, written from the app's calls: a step that StepperLayout shows.
 */
package com.stepstone.stepper;

public interface Step {
    /** Null lets the stepper go on; an error keeps the step and is shown to the user. */
    VerificationError verifyStep();

    /** Called each time the step becomes the current one. */
    void onSelected();

    void onError(VerificationError error);
}
