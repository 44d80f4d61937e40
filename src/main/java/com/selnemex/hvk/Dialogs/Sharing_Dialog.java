/*
 * Builds plain-text share messages from the stones the user has checked, in a dialog that cannot
 * be cancelled and has one button each for images, certificate, video and full details. All four
 * builders start with the same header line. Each checked stone whose matching URL is non-empty
 * adds its number, a spec line and that link. The image, certificate and video buttons are hidden
 * when their text never grew past the header, and each button hands its text to an app handling
 * ACTION_SEND. Only the cancel button dismisses the dialog, so it stays open after sharing.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.R;

import java.util.List;
import java.util.Map;

public class Sharing_Dialog 
{
	/**
	 * One message per kind of link; the constructor resets all four before appending the header.
	 */
	StringBuilder IMG_StrBuilder = new StringBuilder();
	StringBuilder CERT_StrBuilder = new StringBuilder();
	StringBuilder VDO_StrBuilder = new StringBuilder();
	StringBuilder DETAIL_StrBuilder = new StringBuilder();
	Activity activity;
	AlertDialog dialog;
	List<Bean> Arr_Stone_List;
	Map<String, Boolean> check_state;
	StringBuffer localStringBuffer;
	
	public Sharing_Dialog(Activity activity ,List<Bean> Arr_Stone_List,Map<String, Boolean> check_state )
	{
		this.activity=activity;
		this.Arr_Stone_List =Arr_Stone_List;
		this.check_state=check_state;
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		View layout = layoutInflater.inflate(R.layout.dialog_share, null);
		dialog = new AlertDialog.Builder(activity).create();
		dialog.setCancelable(false);
		
		IMG_StrBuilder = new StringBuilder();
		CERT_StrBuilder = new StringBuilder();
		VDO_StrBuilder = new StringBuilder();
		DETAIL_StrBuilder = new StringBuilder();
		
		Button btnIMG_LinkShare = (Button)layout.findViewById(R.id.btn_images); 
		Button btnCERT_LinkShare = (Button)layout.findViewById(R.id.btn_certi); 
		Button btnVDO_LinkShare = (Button)layout.findViewById(R.id.btn_video); 			
		Button btnDETAIL_LinkShare = (Button)layout.findViewById(R.id.btn_stone_full); 
		Button btnCancel = (Button)layout.findViewById(R.id.cancel); 
	
		// The header is 5 characters long; the checks below compare lengths against it to tell
		// whether any stone was added.
		IMG_StrBuilder.append("XYZ \n");
		CERT_StrBuilder.append("XYZ \n");
		VDO_StrBuilder.append("XYZ \n");
		DETAIL_StrBuilder.append("XYZ \n");
		
		localStringBuffer = new StringBuffer();
	
		for (int i = 0; i < Arr_Stone_List.size(); i++)
		{
			// Only ids present in check_state and mapped to true are shared; each URL getter must
			// return non-null, since toString is called on it.
			if(check_state.containsKey(Arr_Stone_List.get(i).getStone_id()))
			{
				if(check_state.get(Arr_Stone_List.get(i).getStone_id()))
				{
					
					// A stone adds to a message only when it has that kind of link, so one stone
					// may appear in some messages and not in others.
					if(Arr_Stone_List.get(i).getSHARE_ALL_IMAGE_URL().toString().length()!=0)
					{
						IMG_StrBuilder.append("Stone No: "+Arr_Stone_List.get(i).getStone_no() +"\n" );
						// The spec line joins carat, laboratory, shape, colour, cut, polish,
						// symmetry and fluorescence codes with dashes, in that order.
						IMG_StrBuilder.append(Arr_Stone_List.get(i).getCarat() + "-"
								+ Arr_Stone_List.get(i).getLaboratory_code() +"-" +
								Arr_Stone_List.get(i).getShape_code() +"-" +
								Arr_Stone_List.get(i).getColor_code() +"-" +
								Arr_Stone_List.get(i).getCut_code() +"-" +
								Arr_Stone_List.get(i).getPolish_code() +"-" +
								Arr_Stone_List.get(i).getSymmetry_code() +"-" +
								Arr_Stone_List.get(i).getFluorescenceintensity_code()

						);
						IMG_StrBuilder.append("\n Images Link : "+Arr_Stone_List.get(i).getSHARE_ALL_IMAGE_URL() +"\n\n"  );
					}
					if(Arr_Stone_List.get(i).getSHARE_VIDEO_URL().toString().length()!=0)
					{
						VDO_StrBuilder.append("Stone No: "+Arr_Stone_List.get(i).getStone_no() +"\n" );
						VDO_StrBuilder.append(Arr_Stone_List.get(i).getCarat() + "-"
								+ Arr_Stone_List.get(i).getLaboratory_code() +"-" +
								Arr_Stone_List.get(i).getShape_code() +"-" +
								Arr_Stone_List.get(i).getColor_code() +"-" +
								Arr_Stone_List.get(i).getCut_code() +"-" +
								Arr_Stone_List.get(i).getPolish_code() +"-" +
								Arr_Stone_List.get(i).getSymmetry_code() +"-" +
								Arr_Stone_List.get(i).getFluorescenceintensity_code());
						VDO_StrBuilder.append("\n Video Link  : "+Arr_Stone_List.get(i).getSHARE_VIDEO_URL() +"\n\n" );
					}
					if(Arr_Stone_List.get(i).getSHARE_CERTIFICATE_URL().toString().length()!=0)
					{
						CERT_StrBuilder.append("Stone No: "+Arr_Stone_List.get(i).getStone_no() +"\n" );
						CERT_StrBuilder.append(Arr_Stone_List.get(i).getCarat() + "-"
								+ Arr_Stone_List.get(i).getLaboratory_code() +"-" +
								Arr_Stone_List.get(i).getShape_code() +"-" +
								Arr_Stone_List.get(i).getColor_code() +"-" +
								Arr_Stone_List.get(i).getCut_code() +"-" +
								Arr_Stone_List.get(i).getPolish_code() +"-" +
								Arr_Stone_List.get(i).getSymmetry_code() +"-" +
								Arr_Stone_List.get(i).getFluorescenceintensity_code());
						CERT_StrBuilder.append("\n Certificate Link  : "+Arr_Stone_List.get(i).getSHARE_CERTIFICATE_URL()+"\n\n" );
					}
					if(Arr_Stone_List.get(i).getSHARE_DETAIL_URL().toString().length()!=0)
					{
						DETAIL_StrBuilder.append("Stone No: "+Arr_Stone_List.get(i).getStone_no() +"\n" );
						DETAIL_StrBuilder.append(Arr_Stone_List.get(i).getCarat() + "-"
								+ Arr_Stone_List.get(i).getLaboratory_code() +"-" +
								Arr_Stone_List.get(i).getShape_code() +"-" +
								Arr_Stone_List.get(i).getColor_code() +"-" +
								Arr_Stone_List.get(i).getCut_code() +"-" +
								Arr_Stone_List.get(i).getPolish_code() +"-" +
								Arr_Stone_List.get(i).getSymmetry_code() +"-" +
								Arr_Stone_List.get(i).getFluorescenceintensity_code());
						DETAIL_StrBuilder.append("\n Detail Link : "+Arr_Stone_List.get(i).getSHARE_DETAIL_URL()+"\n\n" );
					}
					
				}
			}
		}
		
		// Only the header line was written: nothing to share
		if(IMG_StrBuilder.toString().length()-1 ==  "XYZ ".length())
		{
			btnIMG_LinkShare.setVisibility(View.GONE);
		}
		else
		{
			btnIMG_LinkShare.setVisibility(View.VISIBLE);
		}
		
		// Header-only text has length 5, and 5 - 1 equals the 4 characters of "XYZ ", so the
		// button is hidden; any stone entry makes the text longer.
		if(VDO_StrBuilder.toString().length()-1 ==  "XYZ ".length())
		{
			btnVDO_LinkShare.setVisibility(View.GONE);
		}
		else
		{
			btnVDO_LinkShare.setVisibility(View.VISIBLE);
		}
		
		// The detail button gets no such check, so the layout decides its visibility.
		if(CERT_StrBuilder.toString().length()-1 ==  "XYZ ".length())
		{
			btnCERT_LinkShare.setVisibility(View.GONE);
		}
		else
		{
			btnCERT_LinkShare.setVisibility(View.VISIBLE);
		}
		
		btnIMG_LinkShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Header-only text, at 5 characters, also passes this check, but the button is
				// hidden in that case, so a click means at least one stone was added.
				if(IMG_StrBuilder.toString().length() >  "XYZ ".length())
				{
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT,IMG_StrBuilder.toString());
					sendIntent.setType("text/plain");
					// Starts the ACTION_SEND intent directly rather than through a chooser, and
					// leaves this dialog open.
					activity.startActivity(sendIntent);
				}
			}
		});

		btnCERT_LinkShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CERT_StrBuilder.toString().length() > "XYZ ".length())
				{
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT,CERT_StrBuilder.toString());
					sendIntent.setType("text/plain");
					activity.startActivity(sendIntent);
				}
			}
		});

		btnDETAIL_LinkShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Compares against the full 5-character header, so header-only detail text sends
				// nothing; this button is not hidden above.
				if(DETAIL_StrBuilder.toString().length()  >  "XYZ \n".length())
				{
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT,DETAIL_StrBuilder.toString());
					sendIntent.setType("text/plain");
					activity.startActivity(sendIntent);
				}
			}
		});

		btnVDO_LinkShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the builder length directly, which matches the toString length the other
				// buttons use.
				if(VDO_StrBuilder.length()  >  "XYZ ".length())
				{
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT,VDO_StrBuilder.toString());
					sendIntent.setType("text/plain");
					activity.startActivity(sendIntent);
				}
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The only way to close the dialog, since it cannot be cancelled.
				dialog.dismiss();
			}
		});
		
		dialog.setView(layout);
		dialog.show();
	}
	
}
