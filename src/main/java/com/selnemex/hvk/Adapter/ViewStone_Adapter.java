/*
 * Fills each row of a list with one Bean's token number, buyer name, attendee, attend date, attend
 * time and status, using the row_view_stone_result layout. Row views are reused: the first bind
 * inflates the layout and caches its child views in a ViewStone_Holder stored as the view's tag,
 * and later binds read that holder back. The detail icon on each row opens ViewStone_Detail_Grid
 * and passes the row's token number as the "TokenNo" extra.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Activity.ViewStone_Detail_Grid;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Holder.ViewStone_Holder;
import com.selnemex.hvk.R;

import java.util.ArrayList;
import java.util.List;

public class ViewStone_Adapter extends BaseAdapter {

	Activity					activity;
	/**
	 * The list passed in is kept as the same reference, so the adapter shows whatever that list
	 * holds at the time it is asked.
	 */
	List<Bean>					Arr_ViewStoneListMst;
	ArrayList<String>			IMAGES_URL	= new ArrayList<String>();

	public ViewStone_Adapter(Activity activity, List<Bean> Arr_ViewStoneListMst)
	{
		this.activity = activity;
		this.Arr_ViewStoneListMst = Arr_ViewStoneListMst;
	}

	@Override
	public int getCount()
	{
		// The row count is the current size of that list, so an empty list shows no rows.
		return Arr_ViewStoneListMst.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the Bean, so callers must read row data from the list.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		ViewStone_Holder holder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views are looked up once and kept in the holder.
		if (convertView == null)
		{
			LayoutInflater vi = LayoutInflater.from(parent.getContext());
			convertView = vi.inflate(R.layout.row_view_stone_result, null);

			holder = new ViewStone_Holder();
			holder.lout_row = (LinearLayout) convertView.findViewById(R.id.lout_row);
			holder.txt_Token_no = (TextView) convertView.findViewById(R.id.txt_token_no);
			holder.txt_Buyer_name = (TextView) convertView.findViewById(R.id.txt_buyer_name);
			holder.txt_Attendee = (TextView) convertView.findViewById(R.id.txt_attendee);
			holder.txt_Attend_Date = (TextView) convertView.findViewById(R.id.txt_attend_date);
			holder.txt_Attend_Time = (TextView) convertView.findViewById(R.id.txt_attend_time);
			holder.txt_Status = (TextView) convertView.findViewById(R.id.txt_status);
			holder.btn_Detail = (ImageView) convertView.findViewById(R.id.btn_detail);
			convertView.setTag(holder);
		}
		else
			holder = (ViewStone_Holder) convertView.getTag();

		// Each field is filled on every bind, so a reused row never keeps text from the record it
		// showed before; an empty value leaves the field blank.
		holder.txt_Token_no.setText(Arr_ViewStoneListMst.get(position).getTokenNo().equals("") ? "" : Arr_ViewStoneListMst.get(position).getTokenNo());
		holder.txt_Buyer_name.setText(Arr_ViewStoneListMst.get(position).getBuyerName().equals("") ? "" : Arr_ViewStoneListMst.get(position).getBuyerName());
		holder.txt_Attendee.setText(Arr_ViewStoneListMst.get(position).getAttendee().equals("") ? "" : Arr_ViewStoneListMst.get(position).getAttendee());
		holder.txt_Attend_Date.setText(Arr_ViewStoneListMst.get(position).getAttend_Date().equals("") ? "" : Arr_ViewStoneListMst.get(position).getAttend_Date());
		holder.txt_Attend_Time.setText(Arr_ViewStoneListMst.get(position).getAttend_Time().equals("") ? "" : Arr_ViewStoneListMst.get(position).getAttend_Time());
		holder.txt_Status.setText(Arr_ViewStoneListMst.get(position).getStatus().equals("") ? "" : Arr_ViewStoneListMst.get(position).getStatus());

		// The listener is set again on every bind so a reused row's button uses this position, not
		// the one it was first made for.
		holder.btn_Detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// The token number is joined to an empty string so the extra is always stored as a
				// String.
				activity.startActivity(new Intent(activity, ViewStone_Detail_Grid.class).putExtra("TokenNo", "" + Arr_ViewStoneListMst.get(position).getTokenNo()));
			}
		});
		return convertView;
	}
}
