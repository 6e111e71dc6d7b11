/*
 * Supplies the three pages of the donation stepper and their titles and button labels. Every page
 * gets a Bundle with its position and the same six strings passed to the constructor, and the
 * position picks which fragment is built.
 */
package jh.app.connect.adddonation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class MyStepperAdapter extends AbstractFragmentStepAdapter {

    /**
     * Passed unchanged to every step through its arguments Bundle.
     */
    String judul, bank, rek, an, infaqId,nomorWa;

    public MyStepperAdapter(FragmentManager fm, Context context, String judul, String bank, String rek, String an, String infaqId, String nomorWa) {
        super(fm, context);
        this.judul=judul;
        this.bank=bank;
        this.rek=rek;
        this.an=an;
        this.infaqId=infaqId;
        this.nomorWa=nomorWa;
    }

    @Override
    public Step createStep(int position) {
        Bundle b = new Bundle();
        // Each step finds its own index under the "current_step_position" key.
        b.putInt("current_step_position", position);

        b.putString("judul", judul);
        b.putString("bank", bank);
        b.putString("rek", rek);
        b.putString("an", an);
        b.putString("infaqId", infaqId);
        b.putString("nomorWa", nomorWa);

        Step finalStep;




        // Position 0 builds StepOneFragment and 1 builds StepTwoFragment. Every other position
        // falls to StepThreeFragment, and with getCount at 3 that is only position 2.
        switch (position) {
            case 0:
                final StepOneFragment step1 = new StepOneFragment();
                step1.setArguments(b);
                finalStep = step1;
                break;
            case 1:
                final StepTwoFragment step2 = new StepTwoFragment();
                step2.setArguments(b);
                finalStep = step2;
                break;
            default:
                final StepThreeFragment step3 = new StepThreeFragment();
                step3.setArguments(b);
                finalStep = step3;

                break;
        }
        return finalStep;
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in createStep and getViewModel.
        return 3;
    }

    @Override
    public StepViewModel getViewModel(int position) {
        StepViewModel.Builder builder = new StepViewModel.Builder(context);
        // Position 0 sets no back label and so keeps the library default. A position outside 0–2
        // gets a builder with no title set.
        switch (position) {
            case 0:
                builder
                        .setTitle("Donatur")
                        .setEndButtonLabel("Lanjutkan");
                break;
            case 1:
                builder
                        .setTitle("Nominal Infaq")
                        .setEndButtonLabel("Lanjutkan")
                        .setBackButtonLabel("Kembali");
                break;

            case 2:
                builder
                        .setTitle("Pembayaran")
                        .setEndButtonLabel("Konfirmasi Pembayaran")
                        .setBackButtonLabel("Kembali");
                break;
        }

        return builder.create();
    }
}
