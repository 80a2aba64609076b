/*
 * Shows a multi-choice dialog of the sport names in R.array.sports, pre-ticked from the shared
 * MainActivity.sportsFilter flags, and reports the chosen names to the host activity. Each tick
 * updates both a list of chosen names and a copy of the flags. Ok writes the copy back and passes
 * the list to the listener, while Cancel does nothing. The host is bound as the listener in
 * onAttach, which runs before onCreateDialog, so the listener is set by the time Ok is pressed.
 */
package com.belsavik.score24;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SportsFilterDialog extends DialogFragment {
    SportsSelectionListener sportsSelectionListener;
    private List<String> sportSelection = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] sports = getActivity().getResources().getStringArray(R.array.sports);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Sports");


        // Flag i stands for name i, so the string array needs at least as many entries as
        // sportsFilter. With flags {true, false, true} the list starts as the first and third
        // names.
        for (int i = 0; i < MainActivity.sportsFilter.length; i++) {
            if (MainActivity.sportsFilter[i]) {
                sportSelection.add(sports[i]);
            }
        }

        // The ticks change a copy, which Ok alone writes back to the shared flags, so Cancel
        // keeps them as they were.
        final boolean[] checkedSports = MainActivity.sportsFilter.clone();
        builder.setMultiChoiceItems(sports, checkedSports, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    sportSelection.add(sports[which]);
                    checkedSports[which] = true;

                } else if (sportSelection.contains(sports[which])) {
                    sportSelection.remove(sports[which]);
                    checkedSports[which] = false;
                }
            }
        });

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.arraycopy(checkedSports, 0, MainActivity.sportsFilter, 0, checkedSports.length);
                sportsSelectionListener.onSportsSelected(sportSelection);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.create();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity that implements SportsSelectionListener; anything else
        // throws a ClassCastException with the activity's name in its message.
        Activity activity = (Activity) context;

        try {
            sportsSelectionListener = (SportsSelectionListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "Must implement SportsSelectionListener method");

        }

    }

    public interface SportsSelectionListener {
        void onSportsSelected(List<String> sportsFilter);

    }


}
