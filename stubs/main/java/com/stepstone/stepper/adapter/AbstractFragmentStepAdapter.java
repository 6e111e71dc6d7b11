/*
 * Stand-in for the stepstone stepper library (see com.stepstone.stepper.Step): hands
 * StepperLayout its steps, which are Fragments. Each step is created once and kept.
 */
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.viewmodel.StepViewModel;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractFragmentStepAdapter {
    protected final Context context;
    private final FragmentManager fragmentManager;
    private final Map<Integer, Step> steps = new HashMap<>();

    public AbstractFragmentStepAdapter(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    public abstract Step createStep(int position);

    public abstract int getCount();

    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context).create();
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /** The step at this position, created by createStep the first time only. */
    public Step findStep(int position) {
        if (!steps.containsKey(position)) steps.put(position, createStep(position));
        return steps.get(position);
    }
}
