/*
 * Fills each grid row with one stone's grading, price and status and lets the user select rows.
 * Selection lives in a static map from stone id to a boolean, and the caller passes that map in.
 * Each tap on a row updates the map, changes the static ViewStone_Detail_Grid.select_counter, and
 * calls GlobalApp.Calculate_Summary, which gets the six summary TextViews given to the
 * constructor. After the tap, the select-all checkbox is checked only when the counter equals the
 * number of rows. The detail, camera and video buttons start other activities with the row's stone
 * id and links as extras.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Diamond_Details;
import com.selnemex.hvk.Activity.ViewImages;
import com.selnemex.hvk.Activity.ViewStone_Detail_Grid;
import com.selnemex.hvk.Activity.ViewVideo;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Holder.ViewStone_Grid_Holder;
import com.selnemex.hvk.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ViewStone_Grid_Adapter extends BaseAdapter {

	Activity						activity;
	List<Bean>						Arr_ViewStoneListDetail;
	/**
	 * Maps each stone id to true when that stone is selected. Because the field is static, the
	 * constructor replaces it for every instance, so the last map passed in is the one all rows
	 * read and write.
	 */
	public static Map<String, Boolean>	check_state	= new HashMap<String, Boolean>();
	/**
	 * These TextViews are not changed here; they are handed to GlobalApp.Calculate_Summary on each
	 * selection change.
	 */
	TextView Pcs, Cts, Rap, DiscPer, Price, Amt;
	/**
	 * The formatter is rebuilt on each getView call before any price is formatted, so it is always
	 * set when the price fields use it.
	 */
	DecimalFormat					formatter;

	public ViewStone_Grid_Adapter(Activity activity, List<Bean> Arr_ViewStoneListDetail, Map<String, Boolean> check_state, TextView Pcs, TextView cts, TextView rap, TextView discPer, TextView price, TextView amt)
	{
		this.activity = activity;
		this.Arr_ViewStoneListDetail = Arr_ViewStoneListDetail;
		// This assigns the static field, not a per-instance one, so the caller's map is shared by
		// reference with the click handlers.
		ViewStone_Grid_Adapter.check_state = check_state;
		this.Pcs = Pcs;
		this.Cts = cts;
		this.Rap = rap;
		this.DiscPer = discPer;
		this.Price = price;
		this.Amt = amt;
	}

	@Override
	public int getCount()
	{
		return Arr_ViewStoneListDetail.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup vGroup)
	{
		final int pos = position;
		final ViewStone_Grid_Holder holder;
		// A new row inflates the layout and caches every child view in the holder; a recycled row
		// takes the holder back from its tag.
		if (convertView == null)
		{
			LayoutInflater vi = LayoutInflater.from(vGroup.getContext());
			convertView = vi.inflate(R.layout.row_view_stone_result_grid, null);

			holder = new ViewStone_Grid_Holder();
			holder.lout_row = (LinearLayout) convertView.findViewById(R.id.lout_row);
			holder.txt_stone_id = (TextView) convertView.findViewById(R.id.txt_stone_id);
			holder.txt_requestDate = (TextView) convertView.findViewById(R.id.txt_date);
			holder.chk_select = (CheckBox) convertView.findViewById(R.id.chk_select);
			holder.btn_detail = (ImageView) convertView.findViewById(R.id.btn_detail);
			holder.btn_Camera = (ImageView) convertView.findViewById(R.id.btn_camera);
			holder.btn_Video = (ImageView) convertView.findViewById(R.id.btn_video);
			holder.txt_lab = (TextView) convertView.findViewById(R.id.txt_lab);
			holder.txt_shape = (TextView) convertView.findViewById(R.id.txt_shape);
			holder.txt_carat = (TextView) convertView.findViewById(R.id.txt_carat);
			holder.txt_color = (TextView) convertView.findViewById(R.id.txt_color);
			holder.txt_clarity = (TextView) convertView.findViewById(R.id.txt_clarity);
			holder.txt_cut = (TextView) convertView.findViewById(R.id.txt_cut);
			holder.txt_polish = (TextView) convertView.findViewById(R.id.txt_polish);
			holder.txt_symm = (TextView) convertView.findViewById(R.id.txt_symm);
			holder.txt_fluo = (TextView) convertView.findViewById(R.id.txt_fluo);
			holder.txt_rap = (TextView) convertView.findViewById(R.id.txt_rap);
			holder.txt_disc = (TextView) convertView.findViewById(R.id.txt_disc);
			holder.txt_price_cts = (TextView) convertView.findViewById(R.id.txt_price_cts);
			holder.txt_tot_amt = (TextView) convertView.findViewById(R.id.txt_tot_amt);
			holder.txt_mesurements = (TextView) convertView.findViewById(R.id.txt_mesurements);
			holder.txt_depth_per = (TextView) convertView.findViewById(R.id.txt_depth_per);
			holder.txt_table_per = (TextView) convertView.findViewById(R.id.txt_table_per);
			holder.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
			// The status view's original background and text colors are saved in its own tag. A
			// recycled row may have a badge drawable from an earlier bind, and the SOLD branch
			// uses these saved values to restore the plain look.
			holder.txt_status.setTag(new Object[]{holder.txt_status.getBackground(), holder.txt_status.getTextColors()});
			holder.txt_loc = (TextView) convertView.findViewById(R.id.txt_loc);
			convertView.setTag(holder);
		}
		else
			holder = (ViewStone_Grid_Holder) convertView.getTag();

		// Rows alternate background by position: rows 0 and 2 get white, rows 1 and 3 get lout.
		// The selection block below may replace this background.
		if (position % 2 == 0)
			holder.lout_row.setBackgroundResource(R.color.white);
		else
			holder.lout_row.setBackgroundResource(R.color.lout);

		// The camera icon gets one tint when the image flag is exactly "False" and the other tint
		// otherwise.
		if (Arr_ViewStoneListDetail.get(position).getImage_exist().equals("False"))
			holder.btn_Camera.setColorFilter(Color.parseColor("#979797"));
		else
			holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));

		// A non-empty SegomaRefNo forces the second tint even when the flag is "False". This
		// matches the camera click handler, which opens that reference first.
		if (Arr_ViewStoneListDetail.get(position).getSegomaRefNo().equals("") == false)
			holder.btn_Camera.setColorFilter(Color.parseColor("#c72a7e"));

		// The video icon follows the same rule: "False" gives one tint, and a non-empty
		// SegomaRefLink below overrides it.
		if (Arr_ViewStoneListDetail.get(position).getVideo_exist().equals("False"))
			holder.btn_Video.setColorFilter(Color.parseColor("#979797"));
		else
			holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));

		if (Arr_ViewStoneListDetail.get(position).getSegomaRefLink().equals("") == false)
			holder.btn_Video.setColorFilter(Color.parseColor("#c72a7e"));

		// The US locale gives a comma for grouping and a dot for decimals. With this pattern
		// 12345.6 becomes "12,345.60", and 0.5 becomes ".50" because no digit is required before
		// the point.
		formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
		formatter.applyPattern("#,###.00");

		// The status is upper-cased before it is compared, so "hold" and "Hold" both show H. SOLD
		// shows S in the saved default style, NEW shows N, MEMO shows M, and any other value,
		// including an empty one, shows A.
		if (Arr_ViewStoneListDetail.get(pos).getWeb_status().toUpperCase().equals("HOLD"))
		{
			holder.txt_status.setText("H");
			holder.txt_status.setTextColor(Color.WHITE);
			holder.txt_status.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circul_h_status));
		}
		else if (Arr_ViewStoneListDetail.get(pos).getWeb_status().toUpperCase().equals("SOLD"))
		{
			holder.txt_status.setText("S");
			Object[] status_default = (Object[]) holder.txt_status.getTag();
			holder.txt_status.setTextColor((ColorStateList) status_default[1]);
			holder.txt_status.setBackgroundDrawable((Drawable) status_default[0]);
		}
		else if (Arr_ViewStoneListDetail.get(pos).getWeb_status().toUpperCase().equals("NEW"))
		{
			holder.txt_status.setText("N");
			holder.txt_status.setTextColor(Color.WHITE);
			holder.txt_status.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circul_n_status));
		}
		else if (Arr_ViewStoneListDetail.get(pos).getWeb_status().toUpperCase().equals("MEMO"))
		{
			holder.txt_status.setText("M");
			holder.txt_status.setTextColor(Color.WHITE);
			holder.txt_status.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circul_m_status));
		}
		else
		{
			holder.txt_status.setText("A");
			holder.txt_status.setTextColor(Color.WHITE);
			holder.txt_status.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circul_a_status));
		}
		// The request date is set as given, with no empty-value check.
		holder.txt_requestDate.setText(Arr_ViewStoneListDetail.get(pos).getRequestDate());
		holder.txt_lab.setText(Arr_ViewStoneListDetail.get(pos).getLaboratory_code().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getLaboratory_code());
		holder.txt_stone_id.setText(Arr_ViewStoneListDetail.get(position).getStone_no().equals("") ? "" : Arr_ViewStoneListDetail.get(position).getStone_no());
		holder.txt_shape.setText(Arr_ViewStoneListDetail.get(pos).getShape_code().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getShape_code());
		holder.txt_carat.setText(Arr_ViewStoneListDetail.get(pos).getCarat().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getCarat());
		holder.txt_color.setText(Arr_ViewStoneListDetail.get(pos).getColor_code().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getColor_code());
		holder.txt_clarity.setText(Arr_ViewStoneListDetail.get(pos).getClarity_code().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getClarity_code());
		holder.txt_cut.setText(Arr_ViewStoneListDetail.get(pos).getCut_code().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getCut_code());
		holder.txt_polish.setText(Arr_ViewStoneListDetail.get(pos).getPolish_code().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getPolish_code());
		holder.txt_symm.setText(Arr_ViewStoneListDetail.get(pos).getSymmetry_code().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getSymmetry_code());
		holder.txt_fluo.setText(Arr_ViewStoneListDetail.get(pos).getFluorescenceintensity_code().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getFluorescenceintensity_code());
		holder.txt_rap.setText(Arr_ViewStoneListDetail.get(pos).getLive_raparate().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getLive_raparate());
		// A discount of "0" or "" shows as blank; any other value is parsed and formatted, so
		// "-35.5" shows "-35.50". A value that is not a number makes parseDouble throw
		// NumberFormatException.
		holder.txt_disc.setText((Arr_ViewStoneListDetail.get(pos).getWebsite_discount().equals("0") || Arr_ViewStoneListDetail.get(pos).getWebsite_discount().equals("")) ? "" : formatter.format(Double.parseDouble(Arr_ViewStoneListDetail.get(pos).getWebsite_discount())));
		// Only an empty rate or amount is blanked; "0" is parsed and shows as ".00".
		holder.txt_price_cts.setText(Arr_ViewStoneListDetail.get(pos).getWebsite_rate().equals("") ? "" : formatter.format(Double.parseDouble(Arr_ViewStoneListDetail.get(pos).getWebsite_rate())));
		holder.txt_tot_amt.setText(Arr_ViewStoneListDetail.get(pos).getWebsite_amount().equals("") ? "" : formatter.format(Double.parseDouble(Arr_ViewStoneListDetail.get(pos).getWebsite_amount())));
		holder.txt_mesurements.setText(Arr_ViewStoneListDetail.get(pos).getMeasurements().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getMeasurements());
		holder.txt_depth_per.setText(Arr_ViewStoneListDetail.get(pos).getTotal_depthper().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getTotal_depthper());
		holder.txt_table_per.setText(Arr_ViewStoneListDetail.get(pos).getTable_diameterper().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getTable_diameterper());
		holder.txt_loc.setText(Arr_ViewStoneListDetail.get(pos).getLocation_code().equals("") ? "" : Arr_ViewStoneListDetail.get(pos).getLocation_code());

		// set the check state of check_state in listview
		if (check_state.size() != 0)
		{
			// containsKey is checked first so that get never returns null for a stone that is not
			// in the map.
			if (check_state.containsKey(Arr_ViewStoneListDetail.get(pos).getStone_id()) && check_state.get(Arr_ViewStoneListDetail.get(pos).getStone_id()))
			{
				holder.lout_row.setSelected(true);
				holder.chk_select.setChecked(true);
				check_state.put(Arr_ViewStoneListDetail.get(pos).getStone_id(), true);
				holder.lout_row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));
			}
			else
			{
				holder.lout_row.setSelected(false);
				holder.chk_select.setChecked(false);
				// This adds a false entry for any stone not yet in the map, so after scrolling the
				// map holds an entry for every row that has been shown.
				check_state.put(Arr_ViewStoneListDetail.get(pos).getStone_id(), false);
				if (pos % 2 == 0)
					holder.lout_row.setBackgroundResource(R.color.white);
				else
					holder.lout_row.setBackgroundResource(R.color.lout);
			}
		}
		// A tap toggles the row by its current selected state. It updates the checkbox, the map
		// entry and the background, changes the shared counter by one, and recalculates the
		// summary.
		holder.lout_row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// The listener is attached to lout_row, so v is that LinearLayout and the checkbox
				// is found inside it.
				LinearLayout convertView = (LinearLayout) v;
				CheckBox check = (CheckBox) v.findViewById(R.id.chk_select);
				if (convertView.isSelected())
				{
					v.setSelected(false);
					check.setChecked(false);
					check_state.put(Arr_ViewStoneListDetail.get(pos).getStone_id(), false);
					// On deselect the stripe is worked out again from pos, so the row gets the
					// same color the bind step would give it.
					if (pos % 2 == 0)
						holder.lout_row.setBackgroundResource(R.color.white);
					else
						holder.lout_row.setBackgroundResource(R.color.lout);

					// The counter lives in ViewStone_Detail_Grid, not here, and must change in
					// step with the map so that the select-all check below is correct.
					ViewStone_Detail_Grid.select_counter--;
					GlobalApp.Calculate_Summary(Arr_ViewStoneListDetail, check_state, Pcs, Cts, Rap, DiscPer, Price, Amt);
				}
				else
				{
					v.setSelected(true);
					check.setChecked(true);
					check_state.put(Arr_ViewStoneListDetail.get(pos).getStone_id(), true);
					convertView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lout_selected));
					ViewStone_Detail_Grid.select_counter++;
					GlobalApp.Calculate_Summary(Arr_ViewStoneListDetail, check_state, Pcs, Cts, Rap, DiscPer, Price, Amt);
				}
				// Example: with 10 rows and 9 selected, selecting the tenth raises the counter to
				// 10 and checks select-all; deselecting any row then unchecks it.
				if (ViewStone_Detail_Grid.select_counter != Arr_ViewStoneListDetail.size())
				{
					ViewStone_Detail_Grid.chk_select_all.setChecked(false);
				}
				else
					ViewStone_Detail_Grid.chk_select_all.setChecked(true);
			}
		});
		holder.btn_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// GlobalApp.AddStonePlaceOrder receives the list and the current selection map
				// before the detail screen opens.
				GlobalApp.AddStonePlaceOrder(Arr_ViewStoneListDetail, check_state);
				activity.startActivity(new Intent(activity, Diamond_Details.class).putExtra("StoneId", "" + Arr_ViewStoneListDetail.get(pos).getStone_id()).putExtra("PageType", Enum_Hvk.Page_Type.Result_View_Stone));
			}
		});

		holder.btn_Video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// The video button uses SegomaRefLink when it is non-empty. Otherwise it uses
				// VIDEO_URL when the video flag is not "False", and if neither holds, nothing
				// happens.
				if (Arr_ViewStoneListDetail.get(pos).getSegomaRefLink().equals("") == false)
					activity.startActivity(new Intent(activity, ViewVideo.class).putExtra("URL", "" + Arr_ViewStoneListDetail.get(pos).getSegomaRefLink()).putExtra("Title", "" + Arr_ViewStoneListDetail.get(pos).getStone_id()));
				else if (Arr_ViewStoneListDetail.get(pos).getVideo_exist().equals("False") == false)
					activity.startActivity(new Intent(activity, ViewVideo.class).putExtra("URL", "" + Arr_ViewStoneListDetail.get(pos).getVIDEO_URL()).putExtra("Title", "" + Arr_ViewStoneListDetail.get(pos).getStone_id()));
			}
		});
		holder.btn_Camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// The camera button opens ViewImages with SegomaRefNo when that is non-empty.
				// Otherwise it opens Diamond_Details with the Result_Camera page type when the
				// image flag is not "False", and if neither holds, nothing happens.
				if (Arr_ViewStoneListDetail.get(pos).getSegomaRefNo().equals("") == false)
					activity.startActivity(new Intent(activity, ViewImages.class).putExtra("URL", "" + Arr_ViewStoneListDetail.get(pos).getSegomaRefNo()).putExtra("Title", Arr_ViewStoneListDetail.get(pos).getStone_id()));
				else if (Arr_ViewStoneListDetail.get(pos).getImage_exist().equals("False") == false)
					activity.startActivity(new Intent(activity, Diamond_Details.class).putExtra("StoneId", "" + Arr_ViewStoneListDetail.get(pos).getStone_id()).putExtra("PageType", Enum_Hvk.Page_Type.Result_Camera));
			}
		});
		return convertView;
	}
}
