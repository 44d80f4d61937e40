/*
 * Shows a Yes/No confirmation whose custom title carries the given message, and runs an action
 * chosen by the isFrom tag when Yes is pressed. Only the Cart tag starts any work. It starts an
 * AddToCart task with the stone ID, and only when GlobalApp reports an internet connection.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.selnemex.hvk.AsyncTask.AddToCart;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

public class Conform_Dialog {
    String Message;
    String IsFrom;
    String StoneID;

    Activity activity;

    public Conform_Dialog(final Activity activity, String message , final String StoneID, final String isFrom)
    {
        this.activity=activity;
        Message=message;
        IsFrom=isFrom;
        this.StoneID=StoneID;
        // The inflated layout serves as the dialog's custom title, so the message appears in the
        // title area rather than as the dialog body.
        View view=activity.getLayoutInflater().inflate(R.layout.ok_dialog_msg,null);;
        TextView title = (TextView) view.findViewById(R.id.txt_msg);
        title.setText(message);

        new AlertDialog.Builder(activity)
                .setCustomTitle(view)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Tags compare case-insensitively, so cart and CART behave like Cart. A
                        // standard AlertDialog button also dismisses the dialog once its handler
                        // returns, so no dismiss call is needed here.
                        if(IsFrom.equalsIgnoreCase("Cart"))
                        {
                            if(GlobalApp.checkInternetConnection(activity))
                            {
                                new AddToCart(activity).execute(StoneID);
                            }
                        }
                        else  if(IsFrom.equalsIgnoreCase("Order"))
                        {

                        }
                        else  if(IsFrom.equalsIgnoreCase("Remove"))
                        {

                        }
                    }


                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                    }
                })

                .show();


    }
}
