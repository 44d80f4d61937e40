/*
 * Inflates the message layout, puts the text into R.id.txt_msg and shows a non-cancelable
 * AlertDialog with a single Ok button.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.selnemex.hvk.R;

/**
 * One-button message box built and shown in the constructor, like the other dialogs here. Ok
 * only closes it.
 */
public class Ok_Dialog {

    public Ok_Dialog(Activity activity, String message)
    {
        // Inflated without a parent, since the dialog supplies the window.
        View view=activity.getLayoutInflater().inflate(R.layout.ok_dialog_msg,null);
        TextView title = (TextView) view.findViewById(R.id.txt_msg);
        title.setText(message);

        // Not cancelable, so Back and taps outside do nothing; the negative button is the only way
        // to close it.
        new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
