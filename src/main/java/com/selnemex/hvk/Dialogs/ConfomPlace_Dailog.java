/*
 * Builds and immediately shows a non-cancelable confirmation dialog after an order is placed, with
 * two buttons that each start the Home activity and then dismiss the dialog. The title, button
 * captions, message and order number are filled in only for the three result page types checked
 * below. Any other page type leaves whatever text the layout defines.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Home;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.R;

public class ConfomPlace_Dailog {
    Enum_Hvk.Page_Type page_type;
    String OrderNo="";
    String msg="";
    Activity activity;
    public ConfomPlace_Dailog(final Activity activity, String OrderNo, String msg, Enum_Hvk.Page_Type page_type) {
        this.activity=activity;
        this.OrderNo=OrderNo;
        this.msg=msg;
        this.page_type=page_type;
        View view=activity.getLayoutInflater().inflate(R.layout.dialog_conform_place,null);
        TextView txt_Title=(TextView)view.findViewById(R.id.txt_title);
        TextView txt_Msg=(TextView)view.findViewById(R.id.txt_msg);
        TextView txt_OfferNo=(TextView)view.findViewById(R.id.txt_order_no);
        Button btn_Goto=(Button)view.findViewById(R.id.btn_goto);
        Button btn_GotoList=(Button)view.findViewById(R.id.btn_goto_list);
        // The non-short-circuit | evaluates all three comparisons, which only compare enum values
        // and have no side effects, so the result matches ||.
        if(page_type==Enum_Hvk.Page_Type.Result_Cart_Stone | page_type==Enum_Hvk.Page_Type.Result_View_Stone | page_type==Enum_Hvk.Page_Type.Result_view_details)
        {
            txt_Title.setText("Order Conformation");
            btn_Goto.setText("Continue Shopping");
            btn_GotoList.setText("Go To Order List");
            txt_Msg.setText(msg);
            txt_OfferNo.setText("#Order No : "+OrderNo);
        }

        final AlertDialog dialog=new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);

        btn_Goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is sent as the string 1, and the list button sends 4, so whatever reads
                // it must read a String extra rather than an int.
                activity.startActivity(new Intent(activity, Home.class).putExtra("position","1"));
                dialog.dismiss();
            }
        });


        btn_GotoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, Home.class).putExtra("position","4"));
                dialog.dismiss();

            }
        });

        dialog.setView(view);
        dialog.show();

    }
}
