/*
 * Shows the report-sent dialog: a DialogFragment whose whole content is one inflated layout, with
 * no logic of its own.
 */
package com.ixvera.longdoctor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvera.longdoctor.R;

/**
 * Tells that a report was sent.
 */
public class ReportSuccessDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attach leaves it to the fragment framework to place the returned view
        // in the dialog.
        return inflater.inflate(R.layout.dialog_report_success, container, false);
    }
}
