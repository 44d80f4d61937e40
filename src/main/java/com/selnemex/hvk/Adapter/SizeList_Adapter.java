/*
 * Lists size labels with a checkbox on each row and keeps a "select all" checkbox in step with
 * them. Which rows are checked is stored by position in the static check_state map, which the
 * constructor replaces with the caller's map. Each tap raises or lowers
 * Diamond_Search.Size_Counter. After every tap and every bind, Diamond_Search.Size_chk_select_all
 * is checked exactly when that counter equals the number of labels.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnemex.hvk.Fragment.Diamond_Search;
import com.selnemex.hvk.Holder.Carat_Selection_Holder;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.Map;

public class SizeList_Adapter extends BaseAdapter {

	Activity activity;
	String[] Size_List;
	public String selected_items = "";
	public static Map<Integer, Boolean> check_state = new HashMap<Integer, Boolean>();

	public SizeList_Adapter(Activity activity, String[] Size_List, Map<Integer, Boolean> check_state) {
		this.activity = activity;
		this.Size_List = Size_List;
		this.check_state = check_state;
	}

	@Override
	public int getCount() {
		return Size_List.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup vGroup) {
		Carat_Selection_Holder holder;
		if (view == null) {
			view = LayoutInflater.from(vGroup.getContext()).inflate(R.layout.row_selection_dialog, null);
			holder = new Carat_Selection_Holder();
			holder.lout_row = (RelativeLayout) view.findViewById(R.id.lout_row);
			holder.chk_select = (CheckBox) view.findViewById(R.id.chk_select);
			holder.txt = (TextView) view.findViewById(R.id.txt);
			// The checkbox is made non-clickable, so the row's click listener below is what
			// toggles it.
			holder.chk_select.setClickable(false);
			view.setTag(holder);
		} else {
			holder = (Carat_Selection_Holder) view.getTag();
		}
		// Like the other adapters, saved state is applied only when the map is non-empty. Absent
		// positions are recorded as false, and containsKey keeps get from unboxing a missing key.
		if (check_state.size() != 0) {
			if (check_state.containsKey(pos) && check_state.get(pos)) {
				holder.lout_row.setSelected(true);
				holder.chk_select.setChecked(true);
				check_state.put(pos, true);
			} else {
				holder.lout_row.setSelected(false);
				holder.chk_select.setChecked(false);
				check_state.put(pos, false);
			}
		}
		holder.txt.setText(Size_List[pos]);
		holder.lout_row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CheckBox chk = (CheckBox) view.findViewById(R.id.chk_select);
				// The checkbox, not the row flag, decides the direction. Size_Counter changes by
				// exactly one per tap, so it stays accurate only if every change goes through this
				// listener.
				if (!chk.isChecked()) {
					view.setSelected(true);
					Diamond_Search.Size_Counter++;
					check_state.put(pos, true);
					chk.setChecked(true);
				} else {
					view.setSelected(false);
					Diamond_Search.Size_Counter--;
					check_state.put(pos, false);
					chk.setChecked(false);
				}
				// Example: with 5 labels and 4 checked, tapping the fifth raises the counter to 5,
				// which equals the length, so select-all becomes checked. Untapping any label
				// unchecks it again.
				if (Size_List.length != Diamond_Search.Size_Counter) {
					Diamond_Search.Size_chk_select_all.setChecked(false);
				} else {
					Diamond_Search.Size_chk_select_all.setChecked(true);
				}
			}
		});

		// This is repeated on every bind so the select-all box matches the counter even when no
		// tap has happened.
		if (Size_List.length != Diamond_Search.Size_Counter) {
			Diamond_Search.Size_chk_select_all.setChecked(false);
		} else {
			Diamond_Search.Size_chk_select_all.setChecked(true);
		}
		return view;
	}
}
