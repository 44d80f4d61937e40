/*
 * Shows a four-option dialog that cannot be cancelled and lets the user export or share stones
 * from a result list. It turns the chosen scope into a criteria string and, according to IsFrom,
 * hands it to an email dialog, a PDF or Excel export task, or the AddViewRequest screen. The
 * constructor wires the options to AllStoneList, SelectedStone and CurrentPageStone, which read
 * the stone list and the caller's check_state map. For quick search they also rewrite the shared
 * ClarityList, ColorList and CaratList statics on Url_Content before calling GetSearchCriteria.
 * Each option dismisses the dialog before its work starts.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.selnemex.hvk.Activity.AddViewRequest;
import com.selnemex.hvk.AsyncTask.ExportExcel;
import com.selnemex.hvk.AsyncTask.ExportPdf;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.Enum_Hvk.Page_Type;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Url_Content;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Selection_Dialog 
{
	Activity activity;
	TextView dialog_Title,txt_AllSelected,txt_Selected,txt_Current_Page,txt_Cancel;
	/**
	 * SelectedStone holds the "Stone_ID=" list built by AllStoneList and CurrentPageStone;
	 * SelectedStone_No holds the list built from checked stones in SelectedStone.
	 */
	String SelectedStone,SelectedStone_No,Search_Criteria,FromPage;
	/**
	 * Collects stone ids, each preceded by a comma; the Selected and Current Page options replace
	 * it before use so ids from an earlier call are not repeated.
	 */
	StringBuffer LocalStringBuffer;
	/**
	 * Quick-search entries keyed by their position, each split into its ";"-separated fields; the
	 * map is kept across calls and overwritten index by index.
	 */
	Map<Integer, String[]> Array_Map  = new HashMap<Integer, String[]>();
	List<Bean> Arr_Stone_List;
	/**
	 * Caller's map from stone id to checked flag; it is only read here.
	 */
	Map<String, Boolean> check_state;
	String  From_Page;
	AlertDialog dialog;
	private String IsFrom;
	Enum_Hvk.Page_Type pageType;
	int pno;
	
	/**
	 * IsFrom must be non-null, since equals is called on it; any value other than Email, PDF,
	 * EXCEL or ViewRequest keeps the layout's title and makes every option dispatch nothing.
	 */
	public Selection_Dialog(Activity activity ,List<Bean> Arr_Stone_List,Map<String, Boolean> check_state,int pno, Page_Type pageType, final String IsFrom)
	{
		this.activity = activity;
		this.Arr_Stone_List =Arr_Stone_List;
		this.check_state=check_state;
		this.pageType = pageType;
		this.IsFrom = IsFrom;
		this.pno=pno;
		LocalStringBuffer = new StringBuffer();
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_multi_choice, null);
		
		dialog_Title =(TextView)view.findViewById(R.id.title);
		txt_AllSelected = (TextView)view.findViewById(R.id.title_menu_one);
		txt_Selected = (TextView)view.findViewById(R.id.title_menu_two);
		txt_Current_Page = (TextView)view.findViewById(R.id.title_menu_current);
		txt_Cancel = (TextView)view.findViewById(R.id.menu_cancel);
		
		if(IsFrom.equals("Email"))
		{
			dialog_Title.setText("Email");
		}
		else
			if(IsFrom.equals("PDF"))
			{
				dialog_Title.setText("Download Pdf");
			}
			else
				if(IsFrom.equals("EXCEL"))
				{
					dialog_Title.setText("Download Excel");
				}
				else
					if(IsFrom.equals("ViewRequest"))
					{
						dialog_Title.setText("AddViewRequest");
					}
		
		// Only the cart page relabels the all-stones option; other pages keep the layout text.
		if(pageType == Page_Type.Result_Cart_Stone){
			txt_AllSelected.setText("All Cart Stones");
		}
		
		dialog = new AlertDialog.Builder(activity).create();
		// Back presses and outside taps do not close it, so only the four options dismiss it.
		dialog.setCancelable(false);
		
		txt_AllSelected.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				AllStoneList();
			}
		});
		
		txt_Selected.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// SelectedStone dispatches without setting From_Page, so it must be chosen here
				// first.
				Search_Criteria="";
				
				if(pageType == Page_Type.Result_Stone_Search)
					From_Page = "SearchResult";
				else if(pageType == Page_Type.Result_Cart_Stone)
					From_Page = "Cart";
				else
					From_Page = "SearchResult";
				
				LocalStringBuffer = new StringBuffer();
				SelectedStone();
			}
		});
		
		txt_Current_Page.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Search_Criteria="";
				
				if(pageType == Page_Type.Result_Stone_Search)
					From_Page = "SearchResult";
				else if(pageType == Page_Type.Result_Cart_Stone)
					From_Page = "Cart";
				else
					From_Page = "SearchResult";
				LocalStringBuffer = new StringBuffer();
				CurrentPageStone();
			}
		});
		
		txt_Cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.setView(view);
		dialog.show();
	}
	
	/**
	 * Takes every stone in the list, not only the checked ones. Email, PDF and Excel receive
	 * Search_Criteria from Url_Content rather than the id list; only ViewRequest receives the ids
	 * in SelectedStone.
	 */
	private void AllStoneList() 
	{
		for (int i = 0; i < Arr_Stone_List.size(); i++)
		{
				LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());
		}
		// On an empty list SelectedStone is not assigned and keeps its earlier value, which is
		// null on first use; ViewRequest then passes that value as the extra.
		if (LocalStringBuffer.length() != 0)
		{
			String SearchCriateria = LocalStringBuffer.toString();
			SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);
			SelectedStone = "Stone_ID=" + SelectedStone;
		
		}

		Search_Criteria="";
		FromPage="";
		
		// The All option does not set From_Page beforehand, so any other page type leaves
		// Search_Criteria empty and From_Page unchanged.
		if(pageType == Page_Type.Result_Stone_Search)
		{
			Search_Criteria = Url_Content.GetSearchCriteria();
			From_Page = "SearchResult";
		}	
		else if(pageType == Page_Type.Result_Cart_Stone)
		{
			Search_Criteria =Url_Content.GetSearchCriteria();
			From_Page = "Cart";
		}	
		else if(pageType == Page_Type.Result_Stone_QuickSearch)
		{
			// Quick search criteria: entries separated by ";;", fields by ";"
			String[] Str = Url_Content.Criteria.split(";;");
			
			for (int i = 0; i < Str.length; i++)
			{
				// For Criteria "a;D;VS1;0.50;1.00;;a;E;VS1;0.50;1.00", entries 0 and 1 each hold
				// five fields.
				String[] Str_Temp = Str[i].split(";");
				Array_Map.put(i, Str_Temp);
			}
			
			StringBuffer Str_Clarity = new StringBuffer();
			StringBuffer Str_Color = new StringBuffer();
			
			for (int j = 0; j < Array_Map.size(); j++)
			{
				String[] Arr = Array_Map.get(j);
	
				// Field 1 feeds the colours and field 2 the clarities, giving ",D,E" and
				// ",VS1,VS1" for the example above; an entry with fewer than three fields throws
				// here, outside the try.
				Str_Color = Str_Color.append("," + Arr[1]);
				Str_Clarity = Str_Clarity.append("," + Arr[2]);
			}
				
			try
			{
				// These Url_Content statics are shared and must be written before
				// GetSearchCriteria runs; they stay changed after the dialog closes.
				Url_Content.ClarityList = GlobalApp.removeChar(Str_Clarity.toString().trim(),1);
				Url_Content.ColorList = GlobalApp.removeChar(Str_Color.toString().trim(),1);
				
				Url_Content.ClarityList = GlobalApp.deDup(Url_Content.ClarityList);
				Url_Content.ColorList = GlobalApp.deDup(Url_Content.ColorList);

				// The carat range comes from the first entry only: fields 3 and 4 give "0.50-1.00"
				// in the example.
				String[] Arr  = Array_Map.get(0);
				String Carat = Arr[3] + "-" + Arr[4];
				Url_Content.CaratList = Carat;
				String Criteria = Url_Content.GetSearchCriteria(); 
				Log.i("Criteria", ""+Criteria);
			}
			catch(Exception e)
			{
				// A failure keeps whatever Url_Content fields were set before it, and
				// GetSearchCriteria below still runs.
				Log.i("Error", ""+e.toString());
			}
			Search_Criteria =Url_Content.GetSearchCriteria();
			From_Page = "SearchResult";
			
		}
		
		if(IsFrom.equals("Email"))
		{
        	Log.e("AAAAA", From_Page);
			new EmailStone_Dialog(activity, Search_Criteria,From_Page);
		}
		else
			if(IsFrom.equals("PDF"))
			{
				new ExportPdf(activity).execute(Search_Criteria,From_Page);
			}
			else
				if(IsFrom.equals("EXCEL"))
				{
					new ExportExcel(activity).execute(Search_Criteria,From_Page);
				}
				else
					if(IsFrom.equals("ViewRequest"))
					{
						Log.e("StoneAll", String.valueOf(SelectedStone));
						// Opens AddViewRequest with the "Stone_ID=" id list under the StoneList
						// extra.
						Intent intent = new Intent(activity, AddViewRequest.class);
						intent.putExtra("StoneList", SelectedStone);
						activity.startActivity(intent);
					}
	}

	
	/**
	 * Builds the criteria from checked stones only, and shows an Ok_Dialog message when none is
	 * checked; ViewRequest has no branch here, so that mode does nothing.
	 */
	private void SelectedStone() 
	{
		for (int i = 0; i < Arr_Stone_List.size(); i++)
		{
			
			// A stone counts only when its id is in check_state and maps to true. For example, ids
			// A, B, C with {A: true, B: false} leave ",A" in the buffer.
			if(check_state.containsKey(Arr_Stone_List.get(i).getStone_id()))
			{
				if(check_state.get(Arr_Stone_List.get(i).getStone_id()))
				{
					LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());
					Log.d("Local Stone Id", LocalStringBuffer.toString());
				}
			}
		}
		if (LocalStringBuffer.length() != 0)
		{
			String SearchCriateria = LocalStringBuffer.toString();
			SelectedStone_No = GlobalApp.removeFirstChar(SearchCriateria);
			SelectedStone_No = "Stone_ID=" + SelectedStone_No;
			Log.i("JOHNDOE", ""+SelectedStone_No);
			// Unlike the other two options, here the id list itself is the criteria sent to each
			// target.
			Search_Criteria=SelectedStone_No;
			if(IsFrom.equals("Email"))
			{
				new EmailStone_Dialog(activity, Search_Criteria,From_Page);
			}
			else
				if(IsFrom.equals("PDF"))
				{
					new ExportPdf(activity).execute(Search_Criteria,From_Page);
				}
				else
					if(IsFrom.equals("EXCEL"))
					{
						new ExportExcel(activity).execute(Search_Criteria,From_Page);
					}
		} 
		else
		{
			if (IsFrom.equals("Email")) 
			{
				new Ok_Dialog(activity, GlobalApp.Send_Mail_null);
			}
			else if (IsFrom.equals("PDF"))
			{
				new Ok_Dialog(activity, GlobalApp.Download_Pdf);
			}
			else if (IsFrom.equals("EXCEL"))
			{
				new Ok_Dialog(activity, GlobalApp.Download_Excel);
			}
		}
	}
	
	
	/**
	 * Sends the stones in Arr_Stone_List as SelectedStone; the targets do not receive the
	 * Search_Criteria worked out below.
	 */
	public void CurrentPageStone()
	{
		// Either value of pno builds the same list; only the log tags differ.
		if(pno==1)
		{
			for (int i = 0; i < Arr_Stone_List.size(); i++)
			{
					LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());
			}
			Log.e("PageNo", String.valueOf(pno));
				// As in AllStoneList, an empty list leaves SelectedStone unassigned.
				if (LocalStringBuffer.length() != 0)
				{
					String SearchCriateria = LocalStringBuffer.toString();
					SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);
					SelectedStone = "Stone_ID=" + SelectedStone;
				}
			Log.e("SelectedStonePge", String.valueOf(SelectedStone));
		}
		else
		{
			for (int i = 0; i < Arr_Stone_List.size(); i++)
			{
					LocalStringBuffer.append("," + Arr_Stone_List.get(i).getStone_id());
			}
			Log.e("PageNo1", String.valueOf(pno));
				if (LocalStringBuffer.length() != 0)
				{
					String SearchCriateria = LocalStringBuffer.toString();
					SelectedStone = GlobalApp.removeFirstChar(SearchCriateria);
					SelectedStone = "Stone_ID=" + SelectedStone;
				}
			Log.e("SelectedStonePge1", String.valueOf(SelectedStone));
		}
		
		
		Search_Criteria="";
		FromPage="";
		 
		if(pageType == Page_Type.Result_Stone_Search)
		{
			Search_Criteria = Url_Content.GetSearchCriteria();
			From_Page = "SearchResult";
			
		}
		else if(pageType == Page_Type.Result_Cart_Stone )
		{
			// The cart page uses no search criteria.
			Search_Criteria ="";
			From_Page = "Cart"; 
			
		}
		else if(pageType == Page_Type.Result_Stone_QuickSearch)
		{
			// Quick search criteria: entries separated by ";;", fields by ";"
			String[] Str = Url_Content.Criteria.split(";;");
			
			for (int i = 0; i < Str.length; i++)
			{
				String[] Str_Temp = Str[i].split(";");
				Array_Map.put(i, Str_Temp);
			}
			
			StringBuffer Str_Clarity = new StringBuffer();
			StringBuffer Str_Color = new StringBuffer();
			
			for (int j = 0; j < Array_Map.size(); j++)
			{
				String[] Arr = Array_Map.get(j);
	
				Str_Color = Str_Color.append("," + Arr[1]);
				Str_Clarity = Str_Clarity.append("," + Arr[2]);
			}
				
			try
			{
				Url_Content.ClarityList = GlobalApp.removeChar(Str_Clarity.toString().trim(),1);
				Url_Content.ColorList = GlobalApp.removeChar(Str_Color.toString().trim(),1);
				
				Url_Content.ClarityList = GlobalApp.deDup(Url_Content.ClarityList);
				Url_Content.ColorList = GlobalApp.deDup(Url_Content.ColorList);

				String[] Arr  = Array_Map.get(0);
				String Carat = Arr[3] + "-" + Arr[4];
				Url_Content.CaratList = Carat;
				String Criteria = Url_Content.GetSearchCriteria(); 
				Log.i("Criteria", ""+Criteria);
			}
			catch(Exception e)
			{
				Log.i("Error", ""+e.toString());
			}
			Search_Criteria =Url_Content.GetSearchCriteria();
			From_Page = "SearchResult";
			
		}
		
		// ViewRequest has no branch here.
		if(IsFrom.equals("Email"))
		{
			new EmailStone_Dialog(activity, SelectedStone,From_Page);
		}
		else
			if(IsFrom.equals("PDF"))
			{
				new ExportPdf(activity).execute(SelectedStone,From_Page);
			}
			else
				if(IsFrom.equals("EXCEL"))
				{
					new ExportExcel(activity).execute(SelectedStone,From_Page);
				}
	}
}
