/*
 * Shows a row of tappable text chips, one per Bean's getParamVal_Name, and keeps their selection
 * in check_state keyed by position. The constructor replaces that map with the caller's map. Type
 * sets the tap rules. For Lab, Location, Luster, HeartArrow and EyeClean, every chip toggles on
 * its own. For all other types, chip 0 selects or clears every chip, and selecting all the others
 * also selects chip 0. For Cut, Polish and Symmetry, any tap also unchecks three preset checkboxes
 * on Diamond_Search. Each tap calls notifyDataSetChanged, and each bind rebuilds selected_items
 * from the map.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Fragment.Diamond_Search;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Holder.Small_Text_Holder;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Small_Text_Adapter_Dyanmic extends RecyclerView.Adapter<Small_Text_Holder> {
    List<Bean> Arr_Result_List;
    public String selected_items = "";
    public Map<Integer, Boolean> check_state = new HashMap<Integer, Boolean>();
    Activity activity;
    Context context;
    String Type;
    int id;

    /**
     * normalViewitem is the layout resource inflated for every chip.
     */
    public Small_Text_Adapter_Dyanmic(Context context, int normalViewitem, List<Bean> Arr_Result_List, Map<Integer, Boolean> check_state, String Type) {
        this.activity = (Activity) this.context;
        this.context = context;
        this.Arr_Result_List = Arr_Result_List;
        this.id = normalViewitem;
        this.check_state = check_state;
        this.Type = Type;
    }

    @Override
    public Small_Text_Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(id, null);
        Small_Text_Holder vh = new Small_Text_Holder(v);

        // Lists of five or fewer chips share the parent width evenly, less one pixel per chip. For
        // example, a 500 px parent with 4 chips gives 500 / 4 - 4 = 121 px. A holder is created
        // only when getItemCount is positive, so the size is never zero here.
        if (Arr_Result_List.size() <= 5) {
            int textWidth = viewGroup.getWidth() / Arr_Result_List.size() - Arr_Result_List.size();
            int textHeight = GlobalApp.dpToPx(31);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(textWidth, textHeight);
            // setMargins takes pixels, so this is a 5 px left gap, while the height is converted
            // from 31 dp.
            layoutParams.setMargins(5, 0, 0, 0);

            vh.txt.setTextSize(12);
            vh.txt.setLayoutParams(layoutParams);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final Small_Text_Holder holder, final int pos) {
        // With an empty map the chip keeps its inflated look. A selected chip gets only the
        // drawable, while an unselected chip also gets #333333 text and a transparent background.
        if (check_state.size() != 0) {
            if (check_state.containsKey(pos) && check_state.get(pos)) {
                holder.txt.setSelected(true);
                holder.txt.setBackgroundResource(R.drawable.selected_image);
            } else {
                holder.txt.setSelected(false);
                holder.txt.setTextColor(Color.parseColor("#333333"));
                holder.txt.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                TextView selected = (TextView) view.findViewById(R.id.txt);

                // This branch runs when the tapped chip is currently selected, so it clears
                // selection.
                if (view.isSelected()) {
                    if (Type.equalsIgnoreCase("Cut") || Type.equalsIgnoreCase("Polish") || Type.equalsIgnoreCase("Symmetry")) {
                        Diamond_Search.chk_threeEX.setChecked(false);
                        Diamond_Search.chk_twoEX.setChecked(false);
                        Diamond_Search.chk_threeVGP.setChecked(false);
                    }
                    // For the grouped types, deselecting chip 0 sets every position to false. The
                    // chips then show this after notifyDataSetChanged rebinds them.
                    if (pos == 0) {
                        if (Type.equalsIgnoreCase("Lab") || Type.equalsIgnoreCase("Location") || Type.equalsIgnoreCase("Luster") || Type.equalsIgnoreCase("HeartArrow") || Type.equalsIgnoreCase("EyeClean")) {
                            view.setSelected(false);
                            check_state.put(pos, false);
                        } else {
                            for (int i = 0; i < Arr_Result_List.size(); i++) {
                                check_state.put(i, false);
                            }
                        }
                    } else {
                        if (Type.equalsIgnoreCase("Lab") || Type.equalsIgnoreCase("Location") || Type.equalsIgnoreCase("Luster") || Type.equalsIgnoreCase("HeartArrow") || Type.equalsIgnoreCase("EyeClean")) {
                            view.setSelected(false);
                            check_state.put(pos, false);
                        } else {
                            // The size test counts keys, not true values. Once every position has
                            // an entry, deselecting any other chip also clears chip 0.
                            if (check_state.size() == Arr_Result_List.size()) {
                                check_state.put(0, false);
                            }
                        }
                        // Runs for both type groups, so the tapped chip always ends up unselected.
                        view.setSelected(false);
                        check_state.put(pos, false);
                    }
                } else {
                    if (Type.equalsIgnoreCase("Cut") || Type.equalsIgnoreCase("Polish") || Type.equalsIgnoreCase("Symmetry")) {
                        Diamond_Search.chk_threeEX.setChecked(false);
                        Diamond_Search.chk_twoEX.setChecked(false);
                        Diamond_Search.chk_threeVGP.setChecked(false);
                    }
                    if (pos == 0) {
                        if (Type.equalsIgnoreCase("Lab") || Type.equalsIgnoreCase("Location") || Type.equalsIgnoreCase("Luster") || Type.equalsIgnoreCase("HeartArrow") || Type.equalsIgnoreCase("EyeClean")) {
                            view.setSelected(true);
                            check_state.put(pos, true);
                        } else {
                            // For the grouped types, selecting chip 0 marks every position true.
                            for (int i = 0; i < Arr_Result_List.size(); i++) {
                                check_state.put(i, true);
                            }
                        }
                    } else {
                        if (Type.equalsIgnoreCase("Lab") || Type.equalsIgnoreCase("Location") || Type.equalsIgnoreCase("Luster") || Type.equalsIgnoreCase("HeartArrow") || Type.equalsIgnoreCase("EyeClean")) {
                            view.setSelected(true);
                            check_state.put(pos, true);
                        } else {
                            view.setSelected(true);
                            check_state.put(pos, true);
                            if (pos != 0) {
                                int counter = 0;
                                // This counts true entries, including the chip just selected.
                                // Example: with 5 chips, once chips 1 to 4 are true the counter
                                // reaches 4 = 5 - 1, so chip 0 is marked true as well.
                                for (Map.Entry m : check_state.entrySet()) {
                                    if ((boolean) m.getValue() == true) {
                                        counter++;
                                    }
                                }
                                if (counter == Arr_Result_List.size() - 1) {
                                    check_state.put(0, true);
                                }
                            }
                        }
                    }
                }
                // Rebinds every chip, so each one redraws from the map and selected_items is
                // rebuilt.
                notifyDataSetChanged();
            }
        });
        holder.txt.setText(Arr_Result_List.get(pos).getParamVal_Name());
        // selected_items is recomputed from scratch on every bind by walking the whole list. Its
        // value after any bind reflects the full map at that moment.
        selected_items = "";
        StringBuffer selected_item_buffer = new StringBuffer();
        for (int i = 0; i < Arr_Result_List.size(); i++) {
            // Chips named "ANY" are left out. Selected "ANY", "EX" and "VG" build ",EX,VG", which
            // becomes "EX,VG" once the leading comma is dropped.
            if (check_state.containsKey(i) && check_state.get(i) && !Arr_Result_List.get(i).getParamVal_Name().equals("ANY")) {
                selected_item_buffer.append(("," + Arr_Result_List.get(i).getParamVal_Name()));
            }
        }
        if (selected_item_buffer.length() == 0) {
            selected_items = "";
        } else {
            selected_items = removeFirstChar(selected_item_buffer.toString());
        }
    }

    /**
     * Drops the leading comma added before each name. It is only called with a non-empty buffer,
     * so substring(1) always has a character to skip.
     */
    public String removeFirstChar(String str) {
        return str.substring(1);
    }

    @Override
    public int getItemCount() {
        return Arr_Result_List.size();
    }
}
