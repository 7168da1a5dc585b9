// Stand-in for kongzue DialogV3's MessageDialog: an appcompat AlertDialog with an OK and a cancel
// button. show(...) shows it at once; the trailing instance show() does not show it again.
package com.kongzue.dialog.v3;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private AlertDialog dialog;
    private OnDialogButtonClickListener onOkButtonClickListener;

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     CharSequence okButton, CharSequence cancelButton) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, null)
                .setNegativeButton(cancelButton, null)
                .create();
        messageDialog.dialog.show();
        // Set after show so that a listener returning true keeps the dialog open.
        messageDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            OnDialogButtonClickListener listener = messageDialog.onOkButtonClickListener;
            if (listener == null || !listener.onClick(messageDialog, v)) {
                messageDialog.dialog.dismiss();
            }
        });
        return messageDialog;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    /** The static show(...) has shown the dialog already; this call adds nothing. */
    public void show() {
    }
}
