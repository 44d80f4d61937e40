/*
 * Shows consignment records from a list of Bean objects as list rows, each with location plus
 * date, pieces, carats and amount for issue, return and final return. Empty fields show "-", and
 * non-empty dates pass through GlobalApp.ChangeDatepickerFormat. Binding any row whose issue
 * pieces are not empty also calls GlobalApp.Consignment_Calculate with the whole list, which
 * writes totals into the nine TextViews the caller supplied.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Holder.RefreshStockHolder;
import com.selnemex.hvk.R;

import java.util.List;

public class ConsigmentAdapter extends BaseAdapter {
	/**
	 * A single holder field shared by all rows; getView reassigns it each call, so it only refers
	 * to the row being bound during that call.
	 */
	RefreshStockHolder holder;
	List<Bean> Arr_ConsigmentList;
	Activity activity;
	/**
	 * Caller-owned total TextViews in three groups of pieces, carats and amount; this class only
	 * passes them to GlobalApp.Consignment_Calculate.
	 */
	TextView txt_issue_pcs,txt_issue_cts,txt_issue_amt;
	TextView txt_return_pcs,txt_return_cts,txt_return_amt;
	TextView txt_final_return_pcs,txt_final_return_cts,txt_final_return_amt;

	public ConsigmentAdapter(Activity activity, List<Bean> arr_ConsigmentList
			,TextView txt_issue_pcs,TextView txt_issue_cts,TextView txt_issue_amt,
			TextView txt_return_pcs,TextView txt_return_cts,TextView txt_return_amt,
			TextView txt_final_return_pcs,TextView txt_final_return_cts,TextView txt_final_return_amt) {
		super();
		this.activity = activity;
		this.Arr_ConsigmentList = arr_ConsigmentList;

		this.txt_issue_pcs=txt_issue_pcs;
		this.txt_issue_cts=txt_issue_cts;
		this.txt_issue_amt=txt_issue_amt;

		this.txt_return_pcs=txt_return_pcs;
		this.txt_return_cts=txt_return_cts;
		this.txt_return_amt=txt_return_amt;

		this.txt_final_return_pcs=txt_final_return_pcs;
		this.txt_final_return_cts=txt_final_return_cts;
		this.txt_final_return_amt=txt_final_return_amt;
	}

	@Override
	public int getCount() {
		return Arr_ConsigmentList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the Bean, so callers must index
		// Arr_ConsigmentList themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so root layout parameters from the row XML are not
			// applied against parent.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_consigment, null);
			// The holder type is shared with other screens; only the consignment fields are looked
			// up here, and this tag is what the recycle branch below casts back.
			holder = new RefreshStockHolder();
			holder.txt_loc_consi = (TextView) convertView.findViewById(R.id.txt_loc_consi);

			holder.txt_issue_date_consi = (TextView) convertView.findViewById(R.id.txt_issue_date_consi);
			holder.txt_issue_pcs_consi = (TextView) convertView.findViewById(R.id.txt_issue_pcs_consi);
			holder.txt_issue_cts_consi = (TextView) convertView.findViewById(R.id.txt_issue_cts_consi);
			holder.txt_issue_amt_consi = (TextView) convertView.findViewById(R.id.txt_issue_amt_consi);

			holder.txt_return_date_consi = (TextView) convertView.findViewById(R.id.txt_return_date_consi);
			holder.txt_return_pcs_consi = (TextView) convertView.findViewById(R.id.txt_return_pcs_consi);
			holder.txt_return_cts_consi = (TextView) convertView.findViewById(R.id.txt_return_cts_consi);
			holder.txt_return_amt_consi = (TextView) convertView.findViewById(R.id.txt_return_amt_consi);

			holder.txt_final_return_date_consi = (TextView) convertView.findViewById(R.id.txt_final_return_date_consi);
			holder.txt_final_return_pcs_consi = (TextView) convertView.findViewById(R.id.txt_final_return_pcs_consi);
			holder.txt_final_return_cts_consi = (TextView) convertView.findViewById(R.id.txt_final_return_cts_consi);
			holder.txt_final_return_amt_consi = (TextView) convertView.findViewById(R.id.txt_final_return_amt_consi);
			convertView.setTag(holder);
		} else {
			holder = (RefreshStockHolder) convertView.getTag();
		}
		// The calculation gets the whole list, not this row, so it runs again each time a
		// qualifying row is bound, for example on every scroll. Every getter used here must return
		// non-null, as equals is called on the result.
		if (!Arr_ConsigmentList.get(position).getIssuePcsCon().equals("")) {
			GlobalApp.Consignment_Calculate(Arr_ConsigmentList,txt_issue_pcs,txt_issue_cts,txt_issue_amt,
					txt_return_pcs,txt_return_cts,txt_return_amt,txt_final_return_pcs,txt_final_return_cts,txt_final_return_amt);
		}
		// Each field shows "-" when empty. The three date fields are reformatted only when
		// non-empty, so ChangeDatepickerFormat never receives "".
		holder.txt_loc_consi.setText(Arr_ConsigmentList.get(position).getConsiLoc().equals("") ? "-" : Arr_ConsigmentList.get(position).getConsiLoc());
		holder.txt_issue_date_consi.setText(Arr_ConsigmentList.get(position).getIssueDateCon().equals("") ? "-" : GlobalApp.ChangeDatepickerFormat(Arr_ConsigmentList.get(position).getIssueDateCon()));
		holder.txt_issue_pcs_consi.setText(Arr_ConsigmentList.get(position).getIssuePcsCon().equals("") ? "-" : Arr_ConsigmentList.get(position).getIssuePcsCon());
		holder.txt_issue_cts_consi.setText(Arr_ConsigmentList.get(position).getIssueCtsCon().equals("") ? "-" : Arr_ConsigmentList.get(position).getIssueCtsCon());
		holder.txt_issue_amt_consi.setText(Arr_ConsigmentList.get(position).getIssueAmountCon().equals("") ? "-" : Arr_ConsigmentList.get(position).getIssueAmountCon());

		holder.txt_return_date_consi.setText(Arr_ConsigmentList.get(position).getReturnDateCon().equals("") ? "-" : GlobalApp.ChangeDatepickerFormat(Arr_ConsigmentList.get(position).getReturnDateCon()));
		holder.txt_return_pcs_consi.setText(Arr_ConsigmentList.get(position).getReturnPcsCon().equals("") ? "-" : Arr_ConsigmentList.get(position).getReturnPcsCon());
		holder.txt_return_cts_consi.setText(Arr_ConsigmentList.get(position).getReturnCtsCon().equals("") ? "-" : Arr_ConsigmentList.get(position).getReturnCtsCon());
		holder.txt_return_amt_consi.setText(Arr_ConsigmentList.get(position).getReturnAmountCon().equals("") ? "-" : Arr_ConsigmentList.get(position).getReturnAmountCon());

		holder.txt_final_return_date_consi.setText(Arr_ConsigmentList.get(position).getFinalReturnDateCon().equals("") ? "-" : GlobalApp.ChangeDatepickerFormat(Arr_ConsigmentList.get(position).getFinalReturnDateCon()));
		holder.txt_final_return_pcs_consi.setText(Arr_ConsigmentList.get(position).getFinalReturnPcsCon().equals("") ? "-" : Arr_ConsigmentList.get(position).getFinalReturnPcsCon());
		holder.txt_final_return_cts_consi.setText(Arr_ConsigmentList.get(position).getFinalReturnCtsCon().equals("") ? "-" : Arr_ConsigmentList.get(position).getFinalReturnCtsCon());
		holder.txt_final_return_amt_consi.setText(Arr_ConsigmentList.get(position).getFinalReturnAmountCon().equals("") ? "-" : Arr_ConsigmentList.get(position).getFinalReturnAmountCon());
		return convertView;
	}

}
