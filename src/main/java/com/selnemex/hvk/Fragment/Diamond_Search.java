/*
 * Drives a stock search form made of horizontal pick lists for shape, colour, clarity, cut and
 * other grades, a carat-size picker dialog, and paired from/to fields. onCreateView looks up the
 * views and builds an adapter for each list over a position-to-checked map. When a saved search is
 * pending, it refills the form from the static Load_SearchedData holder, then wires the listeners.
 * DoSearch copies the non-empty choices into static Url_Content fields. GetSearchCriteria clears
 * those fields, runs DoSearch and flattens them into a semicolon-separated key=value string.
 * Searching opens Diamond_Result; saving sends that string through AddSaveSearch and searches once
 * a success reply arrives.
 */
package com.selnemex.hvk.Fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Diamond_Result;
import com.selnemex.hvk.Activity.UpComing_Stock;
import com.selnemex.hvk.Adapter.Diamond_ShapeImage_Adapter;
import com.selnemex.hvk.Adapter.SizeList_Adapter;
import com.selnemex.hvk.Adapter.Small_Text_Adapter_Dyanmic;
import com.selnemex.hvk.AsyncTask.AddSaveSearch;
import com.selnemex.hvk.Custom.DecimalFilter_Disc;
import com.selnemex.hvk.Custom.Decimalfilter_Size;
import com.selnemex.hvk.Dialogs.Custom_DatePickerDialog;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Load_SearchedData;
import com.selnemex.hvk.Global.Url_Content;
import com.selnemex.hvk.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements GlobalApp.OnTaskSave so Save_Search can pass this fragment to AddSaveSearch.
 * onTaskSave then decides what to do from the text of the reply string it is given.
 */
public class Diamond_Search extends Fragment implements GlobalApp.OnTaskSave {
    private TextView actionbar_Title;
    /**
     * There is one horizontal pick list per search attribute. Each is paired with a LayoutManager,
     * an adapter and a check map that share its prefix, and all are created in
     * LoadReclerview_Data.
     */
    RecyclerView Shape_List, White_Color_List, Color_Shadse_List, Clarity_List, Cut_List,
            Polish_List, Symmetry_List,Flour_List, Location_List, Lab_List,FancyCol_List, FancyIntensity_List,
            FancyOver_List,Luster_List,HA_List,EyeClean_List;
    /**
     * Only one of these two panels is visible at a time. btn_white, btn_fancy, saved-search
     * loading and Do_All_Reset switch between them, together with isfancy.
     */
    LinearLayout layoutWhite_Color, layoutFancy_Color;
    Button btn_fancy, btn_white, btn_reset, btn_AdvanceSearch, btn_Back, btn_Search;
    /**
     * Static, so the value outlives this fragment instance. When true, DoSearch sends IsFancy 1,
     * blanks the white colour list and reads the three fancy lists. The White and Fancy buttons
     * set it, as do saved-search loading and Do_All_Reset.
     */
    public static boolean isfancy = false;
    /**
     * Static, so each onCreateView rebinds the four presets to the newest layout.
     * Size_chk_select_all stays null until Carat_Dialog first runs, which is why btn_Close checks
     * IsDialog_Opened before touching it.
     */
    public static CheckBox chk_threeEX, chk_twoEX, chk_threeVGP, chk_NoBgm, Size_chk_select_all;
    ImageView btn_open, btn_Close;
    ScrollView scroll_AdvanceSearch, scroll_NormalSearch;
    RecyclerView.LayoutManager Shape_LayoutManager, Color_LayoutManager, ColorShade_LayoutManager,
            Clarity_LayoutManager, Cut_LayoutManager, Polish_LayoutManager, Symmetry_LayoutManager,Flour_LayoutManager,
            Location_LayoutManager, Lab_LayoutManager,FancyCol_LayoutManager,FancyIntensity_LayoutManager,FancyOver_LayoutManager,
            Luster_LayoutManager,HA_LayoutManager,EyeClean_LayoutManager;
    /**
     * Static and replaced on every LoadReclerview_Data call. DoSearch reads its selected_items
     * text, and Do_All_Reset clears that text and resets its check_state.
     */
    public static Diamond_ShapeImage_Adapter shapeImageAdapter;
    /**
     * Static and replaced on every LoadReclerview_Data call. DoSearch reads each adapter's
     * selected_items text. The preset checkboxes write straight into the check_state of the cut,
     * polish, symmetry and colour shade adapters.
     */
    public static Small_Text_Adapter_Dyanmic Color_Adapter, ColorShade_Adapter, Clarity_Adapter, Cut_Adapter,
            Polish_Adapter, Symmetry_Adapter,Flour_Adapter, Location_Adapter, Lab_Adapter
            ,FancyCol_Adapter,FancyIntensity_Adapter,FancyOver_Adapter,Luster_Adapter,HA_Adapter,EyeClean_Adapter;
    /**
     * The range fields come in From/To pairs. DoSearch copies each non-empty end into the matching
     * Url_Content field, and Load_SavedSerchedData refills them from saved values.
     */
    EditText edt_SizeFrom, edt_SizeTo, edt_SizeList, edt_newArrival_From, edt_newArrival_To,
            edt_Disc_From, edt_Disc_To, edt_PricePerCrt_From, edt_PricePerCrt_To,
            edt_TotalAmount_From, edt_TotalAmount_To, edt_StoneId, edt_CertiNo,
            edt_Len_From, edt_Len_To, edt_Width_From, edt_Width_To, edt_Ratio_From, edt_Ratio_To,
            edt_Table_From, edt_Table_To, edt_Depth_From, edt_Depth_To,
            edt_CrHight_From, edt_CrHight_To, edt_CrAngel_From, edt_CrAngel_To,
            edt_PavHight_From, edt_PavHight_To, edt_PavAngel_From, edt_PavAngel_To,edt_Girdle_From, edt_Girdle_To;
    /**
     * Recreated each time Carat_Dialog opens, and null before the first opening. btn_Close and the
     * dialog buttons refresh it after changing size_check.
     */
    public SizeList_Adapter sizeListAdapter;
    LinearLayout lout_Size_Single,lout_Carat_FromTo;
    /**
     * Maps a position in GlobalApp.Arr_size_list to its checked flag. It outlives each dialog, so
     * ticks stay until Clear, Cancel, btn_Close or Do_All_Reset removes them. SetDialogItem reads
     * it to build the size text.
     */
    Map<Integer, Boolean> size_check = new HashMap<Integer, Boolean>();
    /**
     * When true, DoSearch fills the NoBGM, tint and milky codes. Only the No BGM checkbox and
     * saved-search loading set it; any preset click, Reset_Selection_CheckBox or Do_All_Reset
     * clears it.
     */
    boolean _bgmFlag=false;
    /**
     * Static count of checked sizes as kept in this file. Select-all sets it to the full list
     * length, and Clear, btn_Close, unticking select-all and Do_All_Reset set it back to 0.
     */
    public static int Size_Counter = 0;
    public int pno = 1, preLast = 0, currentPosition,pos;
    /**
     * Becomes true once Carat_Dialog has built sizeListAdapter and Size_chk_select_all, and
     * nothing here sets it false again. After the first opening, btn_Close therefore always
     * refreshes the most recent dialog's adapter.
     */
    boolean IsDialog_Opened = false;
    /**
     * Each map holds list position to checked flag for one pick list and is handed to that list's
     * adapter when LoadReclerview_Data builds it. setFlags fills these maps from saved data.
     * Do_All_Reset clears the maps declared from shape_check through FancyOver_check.
     */
    Map<Integer, Boolean> shape_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> color_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> colorShade_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> clarity_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> cut_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> polish_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> Symmetry_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> Flour_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> Location_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> Lab_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> FancyCol_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> FancyIntensity_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> FancyOver_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> Luster_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> HA_check = new HashMap<Integer, Boolean>();
    Map<Integer, Boolean> EyeClean_check = new HashMap<Integer, Boolean>();
    /**
     * SearchSaveID is the id of the saved search being edited, taken from the search_id argument.
     * When it is non-null, Save_Search sends an update. It returns to null after a successful save
     * and on Do_All_Reset.
     */
    String SearchSaveID = null, SavedID = null,SearchCriateri;
    /**
     * The name shown in the save dialog when updating. onCreateView sets it to null when no saved
     * search is loading, and Do_All_Reset sets it to an empty string.
     */
    String SearchName = "";
    /**
     * The root layout inflated in onCreateView. findViewById looks every widget up in it, so it
     * must be set before any other setup step.
     */
    View view;
    /**
     * Builds the whole screen and then replaces the host activity's action bar title with a custom
     * view. The host must be an AppCompatActivity with a support action bar, or the cast or the
     * call fails. Returns the inflated layout with every listener already installed.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_diamond_search, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflated with a null parent because it becomes the action bar's custom view, not part of
        // this fragment's layout.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) v.findViewById(R.id.txt_title);
        actionbar_Title.setText("Search Stock");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(v);
        // Order matters here. findViewById fills the fields that the next calls use, and
        // LoadReclerview_Data creates the adapters that Load_SavedSerchedData writes into. The
        // text watchers are attached before any saved text is set, so loaded values also pass
        // through them.
        findViewById();
        LoadReclerview_Data();
        EditText_Validation();
        // The date picker object is not kept. It is only constructed with the two new-arrival
        // fields and the tag Search.
        new Custom_DatePickerDialog(getActivity(), edt_newArrival_From, edt_newArrival_To, "Search");
        // Load_SearchedData.Load_Search marks a pending saved search. Any exception in this block,
        // such as missing arguments or a non-numeric saved position, is only logged. The form then
        // keeps whatever was filled in up to that point.
        if (Load_SearchedData.Load_Search) {
            try {
                SearchSaveID = getArguments().getString("search_id");
                SearchName = getArguments().getString("search_name");
                Load_SavedSerchedData();
            }catch (Exception ex){
                Log.i("Error",""+ex);
            }
        } else {
            // A fresh search has no saved id, so Save_Search labels its button Save & Search and
            // sends id 0.
            SearchSaveID = null;
            SearchName = null;
        }
        GlobalApp.Split();
        setHasOptionsMenu(true);
        // Loaded from the app assets each time the view is created and applied only to the four
        // preset checkboxes.
        final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/CaviarDreams.ttf");
        chk_threeEX.setTypeface(font);
        chk_twoEX.setTypeface(font);
        chk_threeVGP.setTypeface(font);
        chk_NoBgm.setTypeface(font);
        // The four preset checkboxes act as one exclusive group. Each click first wipes the cut,
        // polish, symmetry and colour shade flags via Reset_Selection_CheckBox.
        // Change_Checked_Value then leaves only the clicked box ticked. This preset marks position
        // 2 in the cut, polish and symmetry lists; unticking it clears just those positions.
        chk_threeEX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset_Selection_CheckBox();
                if (chk_threeEX.isChecked()) {
                    Change_Checked_Value(chk_threeEX);
                    Cut_Adapter.check_state.put(2, true);
                    Polish_Adapter.check_state.put(2, true);
                    Symmetry_Adapter.check_state.put(2, true);
                } else {
                    Cut_Adapter.check_state.put(2, false);
                    Polish_Adapter.check_state.put(2, false);
                    Symmetry_Adapter.check_state.put(2, false);
                }
                Cut_Adapter.notifyDataSetChanged();
                Polish_Adapter.notifyDataSetChanged();
                Symmetry_Adapter.notifyDataSetChanged();
            }
        });
        // Same pattern, but only the cut and polish lists get position 2. Symmetry is still
        // redrawn because the reset above cleared its flags too.
        chk_twoEX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset_Selection_CheckBox();
                if (chk_twoEX.isChecked()) {
                    Change_Checked_Value(chk_twoEX);
                    Cut_Adapter.check_state.put(2, true);
                    Polish_Adapter.check_state.put(2, true);
                } else {
                    Cut_Adapter.check_state.put(2, false);
                    Polish_Adapter.check_state.put(2, false);
                }
                Cut_Adapter.notifyDataSetChanged();
                Polish_Adapter.notifyDataSetChanged();
                Symmetry_Adapter.notifyDataSetChanged();
            }
        });
        // Marks two positions, 2 and 3, in each of the cut, polish and symmetry lists. Unticking
        // puts false at both positions in all three maps, six entries in all.
        chk_threeVGP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset_Selection_CheckBox();
                if (chk_threeVGP.isChecked()) {
                    Change_Checked_Value(chk_threeVGP);
                    Cut_Adapter.check_state.put(2, true);
                    Cut_Adapter.check_state.put(3, true);
                    Polish_Adapter.check_state.put(2, true);
                    Polish_Adapter.check_state.put(3, true);
                    Symmetry_Adapter.check_state.put(2, true);
                    Symmetry_Adapter.check_state.put(3, true);
                } else {
                    Cut_Adapter.check_state.put(2, false);
                    Cut_Adapter.check_state.put(3, false);
                    Polish_Adapter.check_state.put(2, false);
                    Polish_Adapter.check_state.put(3, false);
                    Symmetry_Adapter.check_state.put(2, false);
                    Symmetry_Adapter.check_state.put(3, false);
                }
                Cut_Adapter.notifyDataSetChanged();
                Polish_Adapter.notifyDataSetChanged();
                Symmetry_Adapter.notifyDataSetChanged();
            }
        });
        // Resets the cut-family flags like the other presets, so those three lists are redrawn
        // before the shade change. Ticking sets _bgmFlag and position 1 of the colour shade list;
        // unticking clears both.
        chk_NoBgm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset_Selection_CheckBox();
                Cut_Adapter.notifyDataSetChanged();
                Polish_Adapter.notifyDataSetChanged();
                Symmetry_Adapter.notifyDataSetChanged();
                if (chk_NoBgm.isChecked()) {
                    Change_Checked_Value(chk_NoBgm);
                    _bgmFlag=true;
                    ColorShade_Adapter.check_state.put(1,true);
                }else {
                    _bgmFlag=false;
                    ColorShade_Adapter.check_state.put(1,false);
                }
                ColorShade_Adapter.notifyDataSetChanged();
            }
        });
        // Opening the size picker empties the from/to carat fields. DoSearch prefers the size list
        // anyway, and this keeps only one kind of size input filled.
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_SizeFrom.setText("");
                edt_SizeTo.setText("");
                Carat_Dialog();
            }
        });
        // Discards the chosen size list and returns to the from/to carat fields. The adapter and
        // the select-all box exist only after Carat_Dialog has run, hence the IsDialog_Opened
        // check.
        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Size_Counter = 0;
                size_check.clear();
                if (IsDialog_Opened) {
                    sizeListAdapter.notifyDataSetChanged();
                    Size_chk_select_all.setChecked(false);
                }
                edt_SizeList.setText("");
                lout_Carat_FromTo.setVisibility(View.VISIBLE);
                lout_Size_Single.setVisibility(View.GONE);
            }
        });
        // Only switches which colour panel is shown and sets isfancy. Checks already made in the
        // hidden panel stay in their maps and adapters.
        btn_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Change_Bg_Color(btn_white);
                layoutWhite_Color.setVisibility(View.VISIBLE);
                layoutFancy_Color.setVisibility(View.GONE);
                isfancy = false;
            }
        });
        // Scrolls the normal search view to y 300 so the fancy panel comes into view, and sets
        // fancy mode for DoSearch.
        btn_fancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWhite_Color.setVisibility(View.GONE);
                layoutFancy_Color.setVisibility(View.VISIBLE);
                Change_Bg_Color(btn_fancy);
                scroll_NormalSearch.smoothScrollTo(0,300);
                isfancy = true;
            }
        });
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Do_All_Reset();
            }
        });
        // Back and Advance Search swap between the two scroll views, swap the two buttons, and
        // jump to the top of the view now shown.
        btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_Back.setVisibility(View.GONE);
                btn_AdvanceSearch.setVisibility(View.VISIBLE);
                scroll_NormalSearch.setVisibility(View.VISIBLE);
                scroll_AdvanceSearch.setVisibility(View.GONE);
                scroll_NormalSearch.fullScroll(View.FOCUS_UP);
            }
        });
        btn_AdvanceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_Back.setVisibility(View.VISIBLE);
                btn_AdvanceSearch.setVisibility(View.GONE);
                scroll_NormalSearch.setVisibility(View.GONE);
                scroll_AdvanceSearch.setVisibility(View.VISIBLE);
                scroll_AdvanceSearch.fullScroll(View.FOCUS_UP);
            }
        });
        // startActivity only queues the launch. GetSearchCriteria therefore finishes filling the
        // static Url_Content fields within this same click, before the new activity's lifecycle
        // runs. The string it returns is not used here.
        btn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Diamond_Result.class));
                GetSearchCriteria();
            }
        });
        return view;
    }

    /**
     * Pushes a saved search from the static Load_SearchedData holder into the form. Each pick list
     * is refilled in three steps: clear the adapter's selected_items text, mark the saved
     * positions in its map with setFlags, and set the adapter again so every row rebinds. Lists
     * and fields with no saved value are left as they are.
     */
    public void Load_SavedSerchedData() {
        // Cleared at the very start, so the refill runs only once even if a later step throws.
        Load_SearchedData.Load_Search = false;
        // Compared in upper case, so true, True and TRUE all select the fancy panel. A null value
        // keeps the white panel.
        if (Load_SearchedData.Is_Fancy_Colour != null && Load_SearchedData.Is_Fancy_Colour.toUpperCase().equals("TRUE")) {
            Change_Bg_Color(btn_fancy);
            layoutWhite_Color.setVisibility(View.GONE);
            layoutFancy_Color.setVisibility(View.VISIBLE);
            scroll_NormalSearch.smoothScrollTo(0,300);
            isfancy =true;
        }
        // Each saved array holds list positions as numeric strings, which setFlags parses. A
        // non-integer entry throws, which stops the load at this list.
        if (Load_SearchedData.Shape != null) {
            shapeImageAdapter.selected_items= "";
            setFlags(Load_SearchedData.Shape.length, shape_check, Load_SearchedData.Shape);
            Shape_List.setAdapter(shapeImageAdapter);
        }
        if (Load_SearchedData.Colour_Shade != null) {
            ColorShade_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Colour_Shade.length, colorShade_check, Load_SearchedData.Colour_Shade);
            Color_Shadse_List.setAdapter(ColorShade_Adapter);
        }
        if (Load_SearchedData.Lab != null) {
            Lab_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Lab.length, Lab_check, Load_SearchedData.Lab);
            Lab_List.setAdapter(Lab_Adapter);
        }
        if (Load_SearchedData.Location != null) {
            Location_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Location.length, Location_check, Load_SearchedData.Location);
            Location_List.setAdapter(Location_Adapter);
        }
        if (Load_SearchedData.White_Colour != null) {
            Color_Adapter.selected_items ="";
            setFlags(Load_SearchedData.White_Colour.length, color_check, Load_SearchedData.White_Colour);
            White_Color_List.setAdapter(Color_Adapter);
        }
        if (Load_SearchedData.Fancy_Colour != null) {
            FancyCol_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Fancy_Colour.length, FancyCol_check, Load_SearchedData.Fancy_Colour);
            FancyCol_List.setAdapter(FancyCol_Adapter);
        }
        if (Load_SearchedData.Fancy_Intensity != null) {
            FancyIntensity_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Fancy_Intensity.length, FancyIntensity_check, Load_SearchedData.Fancy_Intensity);
            FancyIntensity_List.setAdapter(FancyIntensity_Adapter);
        }
        if (Load_SearchedData.Fancy_Overtone != null) {
            FancyOver_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Fancy_Overtone.length, FancyOver_check, Load_SearchedData.Fancy_Overtone);
            FancyOver_List.setAdapter(FancyOver_Adapter);
        }
        // Ticks only the No BGM box, unticking the other presets, and sets _bgmFlag so DoSearch
        // sends the BGM codes.
        if (Load_SearchedData._FlgBgm) {
            Change_Checked_Value(chk_NoBgm);
            _bgmFlag=true;
        }
        if (Load_SearchedData.Clarity != null) {
            Clarity_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Clarity.length, clarity_check, Load_SearchedData.Clarity);
            Clarity_List.setAdapter(Clarity_Adapter);
        }
        if (Load_SearchedData.Cut != null) {
            Cut_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Cut.length, cut_check, Load_SearchedData.Cut);
            Cut_List.setAdapter(Cut_Adapter);
        }
        if (Load_SearchedData.Polish != null) {
            Polish_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Polish.length, polish_check, Load_SearchedData.Polish);
            Polish_List.setAdapter(Polish_Adapter);
        }
        if (Load_SearchedData.Symmetry != null) {
            Symmetry_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Symmetry.length, Symmetry_check, Load_SearchedData.Symmetry);
            Symmetry_List.setAdapter(Symmetry_Adapter);
        }
        if (Load_SearchedData.Fluro != null) {
            Flour_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Fluro.length, Flour_check, Load_SearchedData.Fluro);
            Flour_List.setAdapter(Flour_Adapter);
        }
        if (Load_SearchedData.Luster_List != null) {
            Luster_Adapter.selected_items ="";
            setFlags(Load_SearchedData.Luster_List.length, Luster_check, Load_SearchedData.Luster_List);
            Luster_List.setAdapter(Luster_Adapter);
        }
        if (Load_SearchedData.HA_List != null) {
            HA_Adapter.selected_items ="";
            setFlags(Load_SearchedData.HA_List.length, HA_check, Load_SearchedData.HA_List);
            HA_List.setAdapter(HA_Adapter);
        }
        if (Load_SearchedData.EyeClean != null) {
            EyeClean_Adapter.selected_items ="";
            setFlags(Load_SearchedData.EyeClean.length, EyeClean_check, Load_SearchedData.EyeClean);
            EyeClean_List.setAdapter(EyeClean_Adapter);
        }
        if (Load_SearchedData.Stock_No != null) {
            edt_StoneId.setText(Load_SearchedData.Stock_No);
        }
        if (Load_SearchedData.Certi_No != null) {
            edt_CertiNo.setText(Load_SearchedData.Certi_No);
        }
        // A saved size list switches the carat area to the single-list layout and fills it. Saved
        // from/to sizes are still written below, into the now hidden range fields.
        if (Load_SearchedData.PricePerCtsList != null) {
            lout_Size_Single.setVisibility(View.VISIBLE);
            lout_Carat_FromTo.setVisibility(View.GONE);
            edt_SizeList.setText(Load_SearchedData.PricePerCtsList);
        }
        if (Load_SearchedData.Size_From != null) {
            edt_SizeFrom.setText(Load_SearchedData.Size_From);
        }
        if (Load_SearchedData.Size_To != null) {
            edt_SizeTo.setText(Load_SearchedData.Size_To);
        }
        // DoSearch fills a missing discount end with -100 or 100. These replace calls strip that
        // text back out so an open end shows as empty; for example, a saved From of -100 displays
        // blank. String.replace removes every occurrence, not only a whole value.
        if (Load_SearchedData.Discount_From != null) {
            edt_Disc_From.setText(Load_SearchedData.Discount_From.replace("-100",""));
        }
        if (Load_SearchedData.Discount_To != null) {
            edt_Disc_To.setText(Load_SearchedData.Discount_To.replace("100",""));
        }
        if (Load_SearchedData.NewArravieFrom != null) {
           edt_newArrival_From.setText(Load_SearchedData.NewArravieFrom);
        }
        if (Load_SearchedData.NewArravieTo != null) {
           edt_newArrival_To.setText(Load_SearchedData.NewArravieTo);
        }
        if (Load_SearchedData.PricePerCts_From != null) {
            edt_PricePerCrt_From.setText(Load_SearchedData.PricePerCts_From);
        }
        if (Load_SearchedData.PricePerCts_To != null) {
            edt_PricePerCrt_To.setText(Load_SearchedData.PricePerCts_To);
        }
        if (Load_SearchedData.Amount_From != null) {
            edt_TotalAmount_From.setText(Load_SearchedData.Amount_From);
        }
        if (Load_SearchedData.Amount_To != null) {
            edt_TotalAmount_To.setText(Load_SearchedData.Amount_To);
        }
        if (Load_SearchedData.Length_From != null) {
            edt_Len_From.setText(Load_SearchedData.Length_From);
        }
        if (Load_SearchedData.Length_To != null) {
            edt_Len_To.setText(Load_SearchedData.Length_To);
        }
        if (Load_SearchedData.Width_From != null) {
            edt_Width_From.setText(Load_SearchedData.Width_From);
        }
        if (Load_SearchedData.Width_To != null) {
            edt_Width_To.setText(Load_SearchedData.Width_To);
        }
        if (Load_SearchedData.LW_Ratio_From != null) {
            edt_Ratio_From.setText(Load_SearchedData.LW_Ratio_From);
        }
        if (Load_SearchedData.LW_Ratio_To != null) {
            edt_Ratio_To.setText(Load_SearchedData.LW_Ratio_To);
        }
        if (Load_SearchedData.Table_From != null) {
            edt_Table_From.setText(Load_SearchedData.Table_From);
        }
        if (Load_SearchedData.Table_To != null) {
            edt_Table_To.setText(Load_SearchedData.Table_To);
        }
        if (Load_SearchedData.Depth_From != null) {
            edt_Depth_From.setText(Load_SearchedData.Depth_From);
        }
        if (Load_SearchedData.Depth_To != null) {
            edt_Depth_To.setText(Load_SearchedData.Depth_To);
        }
        if (Load_SearchedData.Crown_Height_From != null) {
            edt_CrHight_From.setText(Load_SearchedData.Crown_Height_From);
        }
        if (Load_SearchedData.Crown_Height_To != null) {
            edt_CrHight_To.setText(Load_SearchedData.Crown_Height_To);
        }
        if (Load_SearchedData.Crown_Angle_From != null) {
            edt_CrAngel_From.setText(Load_SearchedData.Crown_Angle_From);
        }
        if (Load_SearchedData.Crown_Angle_To != null) {
            edt_CrAngel_To.setText(Load_SearchedData.Crown_Angle_To);
        }
        if (Load_SearchedData.Pav_Height_From != null) {
            edt_PavHight_From.setText(Load_SearchedData.Pav_Height_From);
        }
        if (Load_SearchedData.Pav_Height_To != null) {
            edt_PavHight_To.setText(Load_SearchedData.Pav_Height_To);
        }
        if (Load_SearchedData.Pav_Angle_From != null) {
            edt_PavAngel_From.setText(Load_SearchedData.Pav_Angle_From);
        }
        if (Load_SearchedData.Pav_Angle_To != null) {
            edt_PavAngel_To.setText(Load_SearchedData.Pav_Angle_To);
        }
        if (Load_SearchedData.Girdle_Per_From != null) {
            edt_Girdle_From.setText(Load_SearchedData.Girdle_Per_From);
        }
        if (Load_SearchedData.Girdle_Per_To != null) {
            edt_Girdle_To.setText(Load_SearchedData.Girdle_Per_To);
        }
    }

    /**
     * Gives each pick list its own horizontal LinearLayoutManager and a new adapter over the
     * matching GlobalApp list and check map. A RecyclerView LayoutManager can belong to only one
     * RecyclerView, so the sixteen managers cannot be shared. The adapters are static, so calling
     * this replaces the ones DoSearch reads.
     */
    public void LoadReclerview_Data() {
        Shape_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Color_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        ColorShade_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Clarity_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Cut_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Polish_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Symmetry_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Flour_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Location_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Lab_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        FancyCol_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        FancyIntensity_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        FancyOver_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Luster_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        HA_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        EyeClean_LayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        Shape_List.setLayoutManager(Shape_LayoutManager);
        White_Color_List.setLayoutManager(Color_LayoutManager);
        Color_Shadse_List.setLayoutManager(ColorShade_LayoutManager);
        Clarity_List.setLayoutManager(Clarity_LayoutManager);
        Cut_List.setLayoutManager(Cut_LayoutManager);
        Polish_List.setLayoutManager(Polish_LayoutManager);
        Symmetry_List.setLayoutManager(Symmetry_LayoutManager);
        Flour_List.setLayoutManager(Flour_LayoutManager);
        Location_List.setLayoutManager(Location_LayoutManager);
        Lab_List.setLayoutManager(Lab_LayoutManager);
        FancyCol_List.setLayoutManager(FancyCol_LayoutManager);
        FancyIntensity_List.setLayoutManager(FancyIntensity_LayoutManager);
        FancyOver_List.setLayoutManager(FancyOver_LayoutManager);
        Luster_List.setLayoutManager(Luster_LayoutManager);
        HA_List.setLayoutManager(HA_LayoutManager);
        EyeClean_List.setLayoutManager(EyeClean_LayoutManager);

        // Only the shape list uses the image adapter with row_shape. All other lists use
        // Small_Text_Adapter_Dyanmic with row_small_text and a tag naming the list.
        shapeImageAdapter = new Diamond_ShapeImage_Adapter(getActivity(), R.layout.row_shape, GlobalApp.Arr_Shape_list_dy, shape_check);
        Shape_List.setAdapter(shapeImageAdapter);

        Color_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_White_color_list_dy, color_check, "WhiteColor");
        White_Color_List.setAdapter(Color_Adapter);

        ColorShade_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Color_Shade_list_dy, colorShade_check, "ColorShade");
        Color_Shadse_List.setAdapter(ColorShade_Adapter);

        Clarity_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Clarity_list_dy, clarity_check, "Clarity");
        Clarity_List.setAdapter(Clarity_Adapter);

        Cut_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Cut_list_dy, cut_check, "Cut");
        Cut_List.setAdapter(Cut_Adapter);

        Polish_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Polish_list_dy, polish_check, "Polish");
        Polish_List.setAdapter(Polish_Adapter);

        Symmetry_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Sym_list_dy, Symmetry_check, "Symmetry");
        Symmetry_List.setAdapter(Symmetry_Adapter);

        Flour_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Fluor_list_dy, Flour_check, "Flour");
        Flour_List.setAdapter(Flour_Adapter);

        Location_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Location_list_dy, Location_check, "Location");
        Location_List.setAdapter(Location_Adapter);

        Lab_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Lab_list_dy, Lab_check, "Lab");
        Lab_List.setAdapter(Lab_Adapter);

        FancyCol_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Fancy_color_dy, FancyCol_check, "FancyColor");
        FancyCol_List.setAdapter(FancyCol_Adapter);

        FancyIntensity_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Fancy_intensity_dy, FancyIntensity_check, "FancyIntensity");
        FancyIntensity_List.setAdapter(FancyIntensity_Adapter);

        FancyOver_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Fancy_overtone_dy, FancyOver_check, "FancyOvertone");
        FancyOver_List.setAdapter(FancyOver_Adapter);

        Luster_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_Luster_list_dy, Luster_check, "Luster");
        Luster_List.setAdapter(Luster_Adapter);

        HA_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_HNA_list_dy, HA_check, "HeartArrow");
        HA_List.setAdapter(HA_Adapter);

        EyeClean_Adapter = new Small_Text_Adapter_Dyanmic(getActivity(), R.layout.row_small_text, GlobalApp.Arr_EyeClean_list_dy, EyeClean_check, "EyeClean");
        EyeClean_List.setAdapter(EyeClean_Adapter);


    }

    /**
     * Attaches input filters as text watchers. The discount and carat size fields get
     * DecimalFilter_Disc, and every other numeric range field gets Decimalfilter_Size. Stone id,
     * certificate number, size list and date fields get none. Calling this twice on the same
     * fields would add a second watcher to each.
     */
    public void EditText_Validation() {
        edt_Disc_From.addTextChangedListener(new DecimalFilter_Disc(edt_Disc_From, getActivity()));
        edt_Disc_To.addTextChangedListener(new DecimalFilter_Disc(edt_Disc_To, getActivity()));
        edt_SizeFrom.addTextChangedListener(new DecimalFilter_Disc(edt_SizeFrom, getActivity()));
        edt_SizeTo.addTextChangedListener(new DecimalFilter_Disc(edt_SizeTo, getActivity()));

        edt_PricePerCrt_From.addTextChangedListener(new Decimalfilter_Size(edt_PricePerCrt_From, getActivity()));
        edt_PricePerCrt_To.addTextChangedListener(new Decimalfilter_Size(edt_PricePerCrt_To, getActivity()));
        edt_TotalAmount_From.addTextChangedListener(new Decimalfilter_Size(edt_TotalAmount_From, getActivity()));
        edt_TotalAmount_To.addTextChangedListener(new Decimalfilter_Size(edt_TotalAmount_To, getActivity()));
        edt_Len_From.addTextChangedListener(new Decimalfilter_Size(edt_Len_From, getActivity()));
        edt_Len_To.addTextChangedListener(new Decimalfilter_Size(edt_Len_To, getActivity()));
        edt_Width_From.addTextChangedListener(new Decimalfilter_Size(edt_Width_From, getActivity()));
        edt_Width_To.addTextChangedListener(new Decimalfilter_Size(edt_Width_To, getActivity()));
        edt_Ratio_From.addTextChangedListener(new Decimalfilter_Size(edt_Ratio_From, getActivity()));
        edt_Ratio_To.addTextChangedListener(new Decimalfilter_Size(edt_Ratio_To, getActivity()));
        edt_Table_From.addTextChangedListener(new Decimalfilter_Size(edt_Table_From, getActivity()));
        edt_Table_To.addTextChangedListener(new Decimalfilter_Size(edt_Table_To, getActivity()));
        edt_Depth_From.addTextChangedListener(new Decimalfilter_Size(edt_Depth_From, getActivity()));
        edt_Depth_To.addTextChangedListener(new Decimalfilter_Size(edt_Depth_To, getActivity()));
        edt_CrHight_From.addTextChangedListener(new Decimalfilter_Size(edt_CrHight_From, getActivity()));
        edt_CrHight_To.addTextChangedListener(new Decimalfilter_Size(edt_CrHight_To, getActivity()));
        edt_CrAngel_From.addTextChangedListener(new Decimalfilter_Size(edt_CrAngel_From, getActivity()));
        edt_CrAngel_To.addTextChangedListener(new Decimalfilter_Size(edt_CrAngel_To, getActivity()));
        edt_PavHight_From.addTextChangedListener(new Decimalfilter_Size(edt_PavHight_From, getActivity()));
        edt_PavHight_To.addTextChangedListener(new Decimalfilter_Size(edt_PavHight_To, getActivity()));
        edt_PavAngel_From.addTextChangedListener(new Decimalfilter_Size(edt_PavAngel_From, getActivity()));
        edt_PavAngel_To.addTextChangedListener(new Decimalfilter_Size(edt_PavAngel_To, getActivity()));
        edt_Girdle_From.addTextChangedListener(new Decimalfilter_Size(edt_Girdle_From, getActivity()));
        edt_Girdle_To.addTextChangedListener(new Decimalfilter_Size(edt_Girdle_To, getActivity()));
    }

    /**
     * Casts every widget from the fragment layout into a field. It must run after view is inflated
     * and before any other setup. A layout id whose view type differs from the cast fails here
     * with a ClassCastException.
     */
    public void findViewById() {
        Shape_List = (RecyclerView) view.findViewById(R.id.shape_list);
        White_Color_List = (RecyclerView) view.findViewById(R.id.white_color_list);
        Color_Shadse_List = (RecyclerView) view.findViewById(R.id.color_shade_list);
        Clarity_List = (RecyclerView) view.findViewById(R.id.clarity_list);
        Cut_List = (RecyclerView) view.findViewById(R.id.cut_list);
        Polish_List = (RecyclerView) view.findViewById(R.id.polish_list);
        Symmetry_List = (RecyclerView) view.findViewById(R.id.symm_list);
        Flour_List = (RecyclerView) view.findViewById(R.id.flour_list);
        Location_List = (RecyclerView) view.findViewById(R.id.loc_list);
        Lab_List = (RecyclerView) view.findViewById(R.id.lab_list);
        FancyCol_List = (RecyclerView) view.findViewById(R.id.fancy_color_list);
        FancyIntensity_List = (RecyclerView) view.findViewById(R.id.fancy_intensity);
        FancyOver_List = (RecyclerView) view.findViewById(R.id.fancy_overtone_list);
        Luster_List = (RecyclerView) view.findViewById(R.id.luster_list);
        HA_List = (RecyclerView) view.findViewById(R.id.heart_arrow_list);
        EyeClean_List = (RecyclerView) view.findViewById(R.id.eye_clean_list);
        layoutWhite_Color = (LinearLayout) view.findViewById(R.id.white_color);
        layoutFancy_Color = (LinearLayout) view.findViewById(R.id.fancy_color);
        scroll_AdvanceSearch = (ScrollView) view.findViewById(R.id.advance_search);
        scroll_NormalSearch = (ScrollView) view.findViewById(R.id.normal_search);
        chk_threeEX = (CheckBox) view.findViewById(R.id.chk_Three_ex);
        chk_twoEX = (CheckBox) view.findViewById(R.id.chk_Two_ex);
        chk_threeVGP = (CheckBox) view.findViewById(R.id.chk_Three_vgplus);
        chk_NoBgm = (CheckBox) view.findViewById(R.id.chk_nobgm);
        btn_open = (ImageView) view.findViewById(R.id.btn_more);
        btn_Close = (ImageView) view.findViewById(R.id.btn_close);
        btn_fancy = (Button) view.findViewById(R.id.btn_fancy);
        btn_white = (Button) view.findViewById(R.id.btn_white);
        btn_reset = (Button) view.findViewById(R.id.btn_reset);
        btn_AdvanceSearch = (Button) view.findViewById(R.id.btn_advance_search);
        btn_Back = (Button) view.findViewById(R.id.btn_back);
        btn_Search = (Button) view.findViewById(R.id.btn_search);
        edt_SizeFrom = (EditText) view.findViewById(R.id.edt_sizeFrom);
        edt_SizeTo = (EditText) view.findViewById(R.id.edt_sizeTo);
        edt_SizeList = (EditText) view.findViewById(R.id.edt_size_list);
        lout_Carat_FromTo = (LinearLayout) view.findViewById(R.id.lout_carat_from_to);
        lout_Size_Single = (LinearLayout) view.findViewById(R.id.size_single);
        edt_newArrival_From = (EditText) view.findViewById(R.id.edt_dateFrom);
        edt_newArrival_To = (EditText) view.findViewById(R.id.edt_dateTo);
        edt_Disc_From = (EditText) view.findViewById(R.id.edt_discFrom);
        edt_Disc_To = (EditText) view.findViewById(R.id.edt_discTo);
        edt_PricePerCrt_From = (EditText) view.findViewById(R.id.edt_price_perFrom);
        edt_PricePerCrt_To = (EditText) view.findViewById(R.id.edt_price_perTo);
        edt_TotalAmount_From = (EditText) view.findViewById(R.id.edt_amountFrom);
        edt_TotalAmount_To = (EditText) view.findViewById(R.id.edt_amountTo);
        edt_StoneId = (EditText) view.findViewById(R.id.edt_stoneId);
        edt_CertiNo = (EditText) view.findViewById(R.id.edt_certiNo);
        edt_Len_From = (EditText) view.findViewById(R.id.edt_lenthFrom);
        edt_Len_To = (EditText) view.findViewById(R.id.edt_lenthTo);
        edt_Width_From = (EditText) view.findViewById(R.id.edt_widthFrom);
        edt_Width_To = (EditText) view.findViewById(R.id.edt_widthTo);
        edt_Ratio_From = (EditText) view.findViewById(R.id.edt_ratioFrom);
        edt_Ratio_To = (EditText) view.findViewById(R.id.edt_ratioTo);
        edt_Table_From = (EditText) view.findViewById(R.id.edt_tableFrom);
        edt_Table_To = (EditText) view.findViewById(R.id.edt_tableTo);
        edt_Depth_From = (EditText) view.findViewById(R.id.edt_depthFrom);
        edt_Depth_To = (EditText) view.findViewById(R.id.edt_depthTo);
        edt_CrHight_From = (EditText) view.findViewById(R.id.edt_crownHightFrom);
        edt_CrHight_To = (EditText) view.findViewById(R.id.edt_crownHightTo);
        edt_CrAngel_From = (EditText) view.findViewById(R.id.edt_crownAngelFrom);
        edt_CrAngel_To = (EditText) view.findViewById(R.id.edt_crownAngelTo);
        edt_PavHight_From = (EditText) view.findViewById(R.id.edt_pavHightFrom);
        edt_PavHight_To = (EditText) view.findViewById(R.id.edt_pavHightTo);
        edt_PavAngel_From = (EditText) view.findViewById(R.id.edt_pavAngelFrom);
        edt_PavAngel_To = (EditText) view.findViewById(R.id.edt_pavAngelTo);
        edt_Girdle_From = (EditText) view.findViewById(R.id.edt_girdleFrom);
        edt_Girdle_To = (EditText) view.findViewById(R.id.edt_girdleTo);
    }

    /**
     * Resets both colour buttons to black text on their deselected backgrounds, then gives the
     * chosen one white text. The selected background is picked by reference: btn_white gets the
     * white drawable and any other button gets the fancy one.
     */
    public void Change_Bg_Color(Button button) {
        btn_white.setTextColor(getResources().getColor(R.color.black));
        btn_white.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_deselect_bg));
        btn_fancy.setTextColor(getResources().getColor(R.color.black));
        btn_fancy.setBackgroundDrawable(getResources().getDrawable(R.drawable.fancy_deselect_bg));
        button.setTextColor(getResources().getColor(R.color.white));
        if (button == btn_white) {
            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_bg));
        } else {
            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.fancy_selected_bg));
        }
    }

    /**
     * Makes the four preset checkboxes mutually exclusive by unticking all of them and ticking the
     * one given. setChecked does not fire their click listeners, so this never re-enters the
     * preset handlers.
     */
    public void Change_Checked_Value(CheckBox selected_chk) {
        chk_threeEX.setChecked(false);
        chk_twoEX.setChecked(false);
        chk_threeVGP.setChecked(false);
        chk_NoBgm.setChecked(false);
        selected_chk.setChecked(true);
    }

    /**
     * Sets false on every existing key below each list's size in the cut, polish, symmetry and
     * colour shade maps, and drops the BGM flag. It does not redraw anything, so callers must
     * notify the adapters afterwards.
     */
    public void Reset_Selection_CheckBox() {
        resetFlags(GlobalApp.Arr_Cut_list_dy.size(), Cut_Adapter.check_state);
        resetFlags(GlobalApp.Arr_Polish_list_dy.size(), Polish_Adapter.check_state);
        resetFlags(GlobalApp.Arr_Sym_list_dy.size(), Symmetry_Adapter.check_state);
        resetFlags(GlobalApp.Arr_Color_Shade_list_dy.size(), ColorShade_Adapter.check_state);
        _bgmFlag = false;
    }

    /**
     * Builds the carat dialog. Each time it creates a new adapter over the same size_check map, so
     * checks persist between openings until cleared. Sizes already in edt_SizeList are checked
     * again by text match against Arr_size_list, where 5CTS+ also matches its expanded range.
     */
    public void Carat_Dialog() {
        final Dialog dialog = new Dialog(getActivity());
        // No title and a transparent window background, so only the custom layout is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_carat_selection);
        final ListView itemSelected = (ListView) dialog.findViewById(R.id.select_list);
        Button btn_Ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_Clear = (Button) dialog.findViewById(R.id.btn_clear);
        Button btn_Cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Size_chk_select_all = (CheckBox) dialog.findViewById(R.id.chk_select_all);
        // A new adapter is made on each opening but wraps the same size_check map, which is how
        // earlier ticks reappear.
        sizeListAdapter = new SizeList_Adapter(getActivity(), GlobalApp.Arr_size_list, size_check);
        itemSelected.setAdapter(sizeListAdapter);
        IsDialog_Opened = true;
        // Pieces that match no entry are ignored, and nothing is unticked here. A repeated piece
        // just ticks the same position again. The nested loops compare every list entry with every
        // comma piece.
        if (edt_SizeList.getText().toString().length() != 0) {
            String[] Selected_Size = edt_SizeList.getText().toString().trim().split(",");
            for (int i = 0; i < GlobalApp.Arr_size_list.length; i++) {
                for (int j = 0; j < Selected_Size.length; j++) {
                    if (GlobalApp.Arr_size_list[i].equals(Selected_Size[j])
                            || GlobalApp.Arr_size_list[i].replace("5CTS+", "5.00-100.00").equals(Selected_Size[j])) {
                        size_check.put(i, true);
                        Log.i("JARVISH", Selected_Size[j] + "==" + GlobalApp.Arr_size_list[i]);
                    }
                }
            }
            itemSelected.invalidateViews();
        }
        // Select all ticks or unticks every position up to the list length, sets Size_Counter to
        // match, and redraws the visible rows.
        Size_chk_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Size_chk_select_all.isChecked()) {
                    for (int i = 0; i < GlobalApp.Arr_size_list.length; i++) {
                        size_check.put(i, true);
                    }
                    Size_Counter = GlobalApp.Arr_size_list.length;
                    itemSelected.invalidateViews();
                } else {
                    for (int i = 0; i < GlobalApp.Arr_size_list.length; i++) {
                        size_check.put(i, false);
                    }
                    Size_Counter = 0;
                    Size_chk_select_all.setChecked(false);
                    itemSelected.invalidateViews();
                }
            }
        });

        // Dismisses first, then turns the ticks into the size text through SetDialogItem.
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SetDialogItem();
            }
        });
        // Clear unticks everything but keeps the dialog open. edt_SizeList keeps its old text
        // until OK is pressed.
        btn_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Size_Counter = 0;
                Size_chk_select_all.setChecked(false);
                resetFlags(GlobalApp.Arr_size_list.length, size_check);
                sizeListAdapter.notifyDataSetChanged();
            }
        });
        // Cancel also unticks every position but skips SetDialogItem. edt_SizeList keeps its
        // earlier text, and those ticks come back from that text on the next opening.
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Size_chk_select_all.setChecked(false);
                resetFlags(GlobalApp.Arr_size_list.length, size_check);
                sizeListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        // Sizes the dialog to 80% of the display width and 70% of its height. On a 1080 by 1920
        // display that gives 1080 − 216 = 864 by 1920 − 576 = 1344 pixels, with the int cast
        // truncating any fraction.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();
        params.width = (int) (width - (width * 0.2));
        params.height = (int) (height - (height * 0.3));
        dialog.getWindow().setAttributes((WindowManager.LayoutParams) params);
        dialog.show();
    }

    /**
     * Turns the ticked sizes into comma-separated text in list order, writing 5CTS+ as
     * 5.00-100.00. Each piece is added with a leading comma. With positions 1 and 4 ticked and
     * position 4 holding 5CTS+, the buffer reads ,X,5.00-100.00 before GlobalApp.removeFirstChar,
     * where X is the entry at position 1. Any tick shows the single-list layout; no tick restores
     * the from/to fields.
     */
    public void SetDialogItem() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < GlobalApp.Arr_size_list.length; i++) {
            // containsKey guards the unboxing. Positions never touched have no entry, and get
            // would return null for them.
            if (size_check.containsKey(i) && size_check.get(i) == true) {
                buffer.append("," + GlobalApp.Arr_size_list[i].replace("5CTS+", "5.00-100.00"));
            }
        }
        if (buffer.length() != 0) {
            lout_Carat_FromTo.setVisibility(View.GONE);
            lout_Size_Single.setVisibility(View.VISIBLE);
            edt_SizeList.setText(GlobalApp.removeFirstChar(buffer.toString()));
        } else {
            lout_Carat_FromTo.setVisibility(View.VISIBLE);
            lout_Size_Single.setVisibility(View.GONE);
            edt_SizeList.setText("");
        }
    }

    /**
     * Opens a name dialog that saves or updates the current search. The criteria string is built
     * once, when the dialog opens, so form changes made while it is up are not included. An
     * existing SearchSaveID makes this an update with the saved name prefilled; otherwise id 0 is
     * sent.
     */
    public void Save_Search() {
        View alertLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_save_n_search, null);
        final EditText edt_SaveSearch = (EditText) alertLayout.findViewById(R.id.edt_save_search);
        TextView view = (TextView) alertLayout.findViewById(R.id.txt_title);
        Button btn_SaveSearch = (Button) alertLayout.findViewById(R.id.btn_save);
        Button btn_cancel = (Button) alertLayout.findViewById(R.id.btn_cancel);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // Not cancelable, so only the two buttons can close it.
        dialog.setCancelable(false);
        final String SearchCriteria = GetSearchCriteria();
        if (SearchSaveID != null) {
            btn_SaveSearch.setText("Update & Search");
            edt_SaveSearch.setText(SearchName);
        } else {
            btn_SaveSearch.setText("Save & Search");
        }
        btn_SaveSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only name keeps the dialog open and shows a message
                // instead of saving.
                if (!edt_SaveSearch.getText().toString().trim().equals("")) {
                    dialog.dismiss();
                    SearchName = edt_SaveSearch.getText().toString().trim();
                    if (SearchSaveID != null) {
                        // The task receives the id, name and criteria in that order. This fragment
                        // is passed as the GlobalApp.OnTaskSave implementation.
                        new AddSaveSearch(getActivity(), Diamond_Search.this).execute(SearchSaveID, SearchName, SearchCriteria);
                    } else {
                        String id="0";
                        new AddSaveSearch(getActivity(), Diamond_Search.this).execute(id, SearchName, SearchCriteria);
                    }
                } else {
                    new Ok_Dialog(getActivity(), "Enter save & search name.");
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(alertLayout);
        dialog.show();
    }

    /**
     * Handles the save reply by its text: any reply containing successfully counts as success. An
     * update keeps the reply as the message, while a new save uses a fixed message. The saved id
     * is then dropped so the next save starts fresh, DoSearch rewrites Url_Content from the form,
     * and the result screen opens. Any other reply is only stored in GlobalApp.RemoveMessage.
     */
    @Override
    public void onTaskSave(String listData) {
        if (listData.contains("successfully")) {
            if (SearchSaveID != null) {
                GlobalApp.RemoveMessage = listData;
            } else {
                GlobalApp.RemoveMessage = "Saved search criteria save successfully.";
            }
            SearchSaveID = null;
            DoSearch();
            getActivity().startActivity(new Intent(getActivity(), Diamond_Result.class));
        } else {
            GlobalApp.RemoveMessage = listData;
        }
    }

    /**
     * Marks each saved position as checked by parsing every entry of SearchedData, up to Len, as
     * an int key. Len must not exceed the array length, and a non-numeric entry throws
     * NumberFormatException. For entries 0 and 3, the map gains 0 to true and 3 to true and keeps
     * its other keys.
     */
    private void setFlags(int Len, Map<Integer, Boolean> check_state, String[] SearchedData) {
        for (int i = 0; i < Len; i++) {
            Log.i("1", "" + SearchedData[i]);
            check_state.put(Integer.parseInt(SearchedData[i]), true);
        }
    }

    /**
     * Sets false only for keys 0 to Len-1 that already exist. It never adds keys and never touches
     * keys at Len or above. For Len 3 and the map {0 true, 5 true}, the result is {0 false, 5
     * true}.
     */
    private void resetFlags(int Len, Map<Integer, Boolean> check_state) {
        for (int i = 0; i < Len; i++) {
            if (check_state.containsKey(i)) {
                check_state.put(i, false);
            }
        }
    }

    /**
     * Copies the form into the static Url_Content fields. Each field is written only when its
     * source is non-empty, so anything left blank keeps whatever Url_Content already held.
     * GetSearchCriteria calls Url_Content.ClearParameters first for that reason. IsFancy is always
     * set, to 1 or 0.
     */
    public void DoSearch() {
        if (isfancy) {
            Url_Content.IsFancy = "1";
        } else {
            Url_Content.IsFancy = "0";
        }
        if (!shapeImageAdapter.selected_items.equals("")) {
            Url_Content.ShapeList = shapeImageAdapter.selected_items.toString().trim();
            Log.i("Shape", "Selected-->" + Url_Content.ShapeList);
        }
        // A size list from the dialog wins over the carat range. The range is used only when both
        // ends are filled; for example, From 1.00 and To 2.00 give 1.00-2.00.
        if (!edt_SizeList.getText().toString().trim().equals("")) {
            Url_Content.CaratList = edt_SizeList.getText().toString().trim();
            Log.i("CaratList", Url_Content.CaratList);
        } else if(!edt_SizeFrom.getText().toString().trim().equals("")&&!edt_SizeTo.getText().toString().trim().equals("")){
            Url_Content.CaratList = edt_SizeFrom.getText().toString().trim() + "-" + edt_SizeTo.getText().toString().trim();
            Log.i("CaratList", Url_Content.CaratList);
        }
        if (!Color_Adapter.selected_items.equals("")) {
            Url_Content.ColorList = Color_Adapter.selected_items.toString().trim();
            Log.i("WhiteColor", "Selected-->" + Url_Content.ColorList);
        }
        if (!ColorShade_Adapter.selected_items.equals("")) {
            Url_Content.ColorShadeList = ColorShade_Adapter.selected_items.toString().trim();
            Log.i("shade", "Selected-->" + Url_Content.ColorShadeList);
        }
        if (!Clarity_Adapter.selected_items.equals("")) {
            Url_Content.ClarityList = Clarity_Adapter.selected_items.toString().trim();
            Log.i("Clarity", "Selected-->" + Url_Content.ClarityList);
        }
        if (!Cut_Adapter.selected_items.equals("")) {
            Url_Content.CutList = Cut_Adapter.selected_items.toString().trim();
            Log.i("Cut", "Selected-->" + Url_Content.CutList);
        }
        if (!Polish_Adapter.selected_items.equals("")) {
            Url_Content.PolishList = Polish_Adapter.selected_items.toString().trim();
            Log.i("Polish", "Selected-->" + Url_Content.PolishList);
        }
        // The three BGM codes are set only when the flag is true. Emptying them is left to
        // ClearParameters or, for TingCode and MilkyCode, also to Do_All_Reset.
        if(_bgmFlag){
            Url_Content.NoBGM ="BR,G-NM";
            Url_Content.TingCode ="BR,G";
            Url_Content.MilkyCode ="NM";
            Log.i("NoBGM", "Selected-->" + Url_Content.NoBGM);
        }
        if (!Symmetry_Adapter.selected_items.equals("")) {
            Url_Content.SymmetryList = Symmetry_Adapter.selected_items.toString().trim();
            Log.i("Symmetry", "Selected-->" + Url_Content.SymmetryList);
        }
        if (!Flour_Adapter.selected_items.equals("")) {
            Url_Content.FluoList = Flour_Adapter.selected_items.toString().trim();
            Log.i("Flour", "Selected-->" + Url_Content.FluoList);
        }
        if (!Location_Adapter.selected_items.equals("")) {
            Url_Content.LocationList = Location_Adapter.selected_items.toString().trim();
            Log.i("Location", "Selected-->" + Url_Content.LocationList);
        }
        if (!Lab_Adapter.selected_items.equals("")) {
            Url_Content.LabList = Lab_Adapter.selected_items.toString().trim();
            Log.i("Lab", "Selected-->" + Url_Content.LabList);
        }
        if (!Luster_Adapter.selected_items.equals("")) {
            Url_Content.LusterList = Luster_Adapter.selected_items.toString().trim();
            Log.i("Lab", "Selected-->" + Url_Content.LusterList);
        }
        if (!HA_Adapter.selected_items.equals("")) {
            Url_Content.HAList = HA_Adapter.selected_items.toString().trim();
            Log.i("Heart&Arrow", "Selected-->" + Url_Content.HAList);
        }
        if (!EyeClean_Adapter.selected_items.equals("")) {
            Url_Content.EyecleanList = EyeClean_Adapter.selected_items.toString().trim();
            Log.i("EyeClean", "Selected-->" + Url_Content.EyecleanList);
        }
        // In fancy mode the white colour list is blanked even if white colours were ticked, and
        // the three fancy lists are read. In white mode the fancy lists are not read at all.
        if (isfancy) {
            Url_Content.ColorList = "";
            if (!FancyCol_Adapter.selected_items.equals("")) {
                Url_Content.FancyColorList = FancyCol_Adapter.selected_items.toString().trim();
                Log.i("FancyColor", "Selected-->" + Url_Content.FancyColorList);
            }
            if (!FancyIntensity_Adapter.selected_items.equals("")) {
                Url_Content.FancycolorIntensityList = FancyIntensity_Adapter.selected_items.toString().trim();
                Log.i("FancyIntesity", "Selected-->" + Url_Content.FancycolorIntensityList);
            }
            if (!FancyOver_Adapter.selected_items.equals("")) {
                Url_Content.FancycolorOvertoneList = FancyOver_Adapter.selected_items.toString().trim();
                Log.i("FancyOvertone", "Selected-->" + Url_Content.FancycolorOvertoneList);
            }
        }
        if (!edt_StoneId.getText().toString().trim().equals("")) {
            Url_Content.StoneIDList = edt_StoneId.getText().toString().trim();
        }
        if (!edt_CertiNo.getText().toString().trim().equals("")) {
            Url_Content.CertNoList = edt_CertiNo.getText().toString().trim();
        }
        if (!edt_newArrival_From.getText().toString().trim().equals("")) {
            Url_Content.NewArravieFrom = edt_newArrival_From.getText().toString().trim();
            Log.i("NEW",""+Url_Content.NewArravieFrom);
        }
        if (!edt_newArrival_To.getText().toString().trim().equals("")) {
            Url_Content.NewArravieTo = edt_newArrival_To.getText().toString().trim();
            Log.i("NEW",""+Url_Content.NewArravieFrom);
        }
        // A discount range may be half open, with the empty end filled by -100 or 100. From 10
        // with an empty To gives 10 and 100. When both are empty, neither field is written.
        if (!edt_Disc_From.getText().toString().trim().equals("") && !edt_Disc_To.getText().toString().trim().equals("")) {
            Url_Content.DiscountFrom = edt_Disc_From.getText().toString().trim();
            Url_Content.DiscountTo = edt_Disc_To.getText().toString().trim();
        } else if (!edt_Disc_From.getText().toString().trim().equals("")) {
            Url_Content.DiscountFrom = edt_Disc_From.getText().toString().trim();
            Url_Content.DiscountTo = "100";
        } else if (!edt_Disc_To.getText().toString().trim().equals("")) {
            Url_Content.DiscountFrom = "-100";
            Url_Content.DiscountTo = edt_Disc_To.getText().toString().trim();
        }
        // Unlike discount, the remaining ranges copy each end separately. GetSearchCriteria later
        // drops any range that lacks one of its ends.
        if (!edt_PricePerCrt_From.getText().toString().trim().equals("")) {
            Url_Content.PriceCrtFrom = edt_PricePerCrt_From.getText().toString().trim();
        }
        if (!edt_PricePerCrt_To.getText().toString().trim().equals("")) {
            Url_Content.PriceCrtTo = edt_PricePerCrt_To.getText().toString().trim();
        }
        if (!edt_TotalAmount_From.getText().toString().trim().equals("")) {
            Url_Content.TotalAmtFrom = edt_TotalAmount_From.getText().toString().trim();
        }
        if (!edt_TotalAmount_To.getText().toString().trim().equals("")) {
            Url_Content.TotalAmtTo = edt_TotalAmount_To.getText().toString().trim();
        }
        if (!edt_Len_From.getText().toString().trim().equals("")) {
            Url_Content.LengthFrom = edt_Len_From.getText().toString().trim();
        }
        if (!edt_Len_To.getText().toString().trim().equals("")) {
            Url_Content.LengthTo = edt_Len_To.getText().toString().trim();
        }
        if (!edt_Width_From.getText().toString().trim().equals("")) {
            Url_Content.WidthFrom = edt_Width_From.getText().toString().trim();
        }
        if (!edt_Width_To.getText().toString().trim().equals("")) {
            Url_Content.WidthTo = edt_Width_To.getText().toString().trim();
        }
        if (!edt_Ratio_From.getText().toString().trim().equals("")) {
            Url_Content.RatioFrom = edt_Ratio_From.getText().toString().trim();
        }
        if (!edt_Ratio_To.getText().toString().trim().equals("")) {
            Url_Content.RatioTo = edt_Ratio_To.getText().toString().trim();
        }
        if (!edt_Table_From.getText().toString().trim().equals("")) {
            Url_Content.TableFrom = edt_Table_From.getText().toString().trim();
        }
        if (!edt_Table_To.getText().toString().trim().equals("")) {
            Url_Content.TableTo = edt_Table_To.getText().toString().trim();
        }
        if (!edt_Depth_From.getText().toString().trim().equals("")) {
            Url_Content.DepthFrom = edt_Depth_From.getText().toString().trim();
        }
        if (!edt_Depth_To.getText().toString().trim().equals("")) {
            Url_Content.DepthTo = edt_Depth_To.getText().toString().trim();
        }
        if (!edt_CrHight_From.getText().toString().trim().equals("")) {
            Url_Content.CrownHeightFrom = edt_CrHight_From.getText().toString().trim();
        }
        if (!edt_CrHight_To.getText().toString().trim().equals("")) {
            Url_Content.CrownHeightTo = edt_CrHight_To.getText().toString().trim();
        }
        if (!edt_CrAngel_From.getText().toString().trim().equals("")) {
            Url_Content.CrownAngleFrom = edt_CrAngel_From.getText().toString().trim();
        }
        if (!edt_CrAngel_To.getText().toString().trim().equals("")) {
            Url_Content.CrownAngleTo = edt_CrAngel_To.getText().toString().trim();
        }
        if (!edt_PavHight_From.getText().toString().trim().equals("")) {
            Url_Content.PavHeightFrom = edt_PavHight_From.getText().toString().trim();
        }
        if (!edt_PavHight_To.getText().toString().trim().equals("")) {
            Url_Content.PavHeightTo = edt_PavHight_To.getText().toString().trim();
        }
        if (!edt_PavAngel_From.getText().toString().trim().equals("")) {
            Url_Content.PavAngleFrom = edt_PavAngel_From.getText().toString().trim();
        }
        if (!edt_PavAngel_To.getText().toString().trim().equals("")) {
            Url_Content.PavAngleTo = edt_PavAngel_To.getText().toString().trim();
        }
        if (!edt_Girdle_From.getText().toString().trim().equals("")) {
            Url_Content.GirdleFrom = edt_Girdle_From.getText().toString().trim();
        }
        if (!edt_Girdle_To.getText().toString().trim().equals("")) {
            Url_Content.GirdleTo= edt_Girdle_To.getText().toString().trim();
        }
    }
    /**
     * Rebuilds Url_Content from the form and flattens it into key=value pairs, each ending in a
     * semicolon. ClearParameters must leave every field non-null, since each check calls equals on
     * it. Every Round in the shape text becomes RBC. Most ranges join their two ends with a dash
     * and need both; discount joins them with an asterisk, as in Discount=10*100;.
     */
    public String GetSearchCriteria() {
        Url_Content.ClearParameters();
        DoSearch();
        StringBuffer SearchCriteria = new StringBuffer();
        if(!Url_Content.ShapeList.equals("")){
            SearchCriteria.append("Shape="+Url_Content.ShapeList.replace("Round","RBC")+";");
        }
        if(!Url_Content.ColorList.equals("")){
            SearchCriteria.append("Color="+Url_Content.ColorList+";");
        }
        if(!Url_Content.ColorShadeList.equals("")){
            SearchCriteria.append("shade="+Url_Content.ColorShadeList+";");
        }
        if(!Url_Content.ClarityList.equals("")){
            SearchCriteria.append("Clarity="+Url_Content.ClarityList+";");
        }
        if(!Url_Content.CaratList.equals("")){
            SearchCriteria.append("Size="+Url_Content.CaratList+";");
        }
        if(!Url_Content.CutList.equals("")){
            SearchCriteria.append("Cut="+Url_Content.CutList+";");
        }
        if(!Url_Content.PolishList.equals("")){
            SearchCriteria.append("Polish="+Url_Content.PolishList+";");
        }
        if(!Url_Content.SymmetryList.equals("")){
            SearchCriteria.append("Symmetry="+Url_Content.SymmetryList+";");
        }
        if(!Url_Content.NoBGM.equals("")){
            SearchCriteria.append("NOBGM="+Url_Content.NoBGM+";");
        }
        if(!Url_Content.FluoList.equals("")){
            SearchCriteria.append("FluroIntensity="+Url_Content.FluoList+";");
        }
        if(!Url_Content.LabList.equals("")){
            SearchCriteria.append("Lab="+Url_Content.LabList+";");
        }
        if(!Url_Content.LocationList.equals("")){
            SearchCriteria.append("Location="+Url_Content.LocationList+";");
        }
        if(!Url_Content.HAList.equals("")){
            SearchCriteria.append("HA="+Url_Content.HAList+";");
        }
        if(!Url_Content.LusterList.equals("")){
            SearchCriteria.append("Luster="+Url_Content.LusterList+";");
        }
        if(!Url_Content.EyecleanList.equals("")){
            SearchCriteria.append("EyeClean="+Url_Content.EyecleanList+";");
        }
        // DoSearch always sets IsFancy to 0 or 1, so an IsFancyColor pair is always appended.
        if(!Url_Content.IsFancy.equals("")){
            if(Url_Content.IsFancy.equals("1")){
                SearchCriteria.append("IsFancyColor=true;");
            }else {
                SearchCriteria.append("IsFancyColor=false;");
            }
        }
        if(!Url_Content.FancycolorIntensityList.equals("")){
            SearchCriteria.append("FancyIntensity="+Url_Content.FancycolorIntensityList+";");
        }
        if(!Url_Content.FancycolorOvertoneList.equals("")){
            SearchCriteria.append("FancyOvertone="+Url_Content.FancycolorOvertoneList+";");
        }
        if(!Url_Content.FancyColorList.equals("")){
            SearchCriteria.append("FancyColorID="+Url_Content.FancyColorList+";");
        }
        if(!Url_Content.StoneIDList.equals("")){
            SearchCriteria.append("Stone_No="+Url_Content.StoneIDList+";");
        }
        if(!Url_Content.CertNoList.equals("")){
            SearchCriteria.append("CertiNo="+Url_Content.CertNoList+";");
        }
        // New stock needs only one end, so an empty end leaves one side bare; From X alone gives
        // NEWSTOCK=X-;.
        if(!Url_Content.NewArravieFrom.equals("")||!Url_Content.NewArravieTo.equals("")){
            System.out.println(Url_Content.NewArravieFrom);
            SearchCriteria.append("NEWSTOCK="+Url_Content.NewArravieFrom+"-"+Url_Content.NewArravieTo+";");
        }
        if(!Url_Content.DiscountFrom.equals("")&&!Url_Content.DiscountTo.equals("")){
            SearchCriteria.append("Discount="+Url_Content.DiscountFrom+"*"+Url_Content.DiscountTo+";");
        }
        if(!Url_Content.PriceCrtFrom.equals("")&&!Url_Content.PriceCrtTo.equals("")){
            SearchCriteria.append("PricePerCrt="+Url_Content.PriceCrtFrom+"-"+Url_Content.PriceCrtTo+";");
        }
        if(!Url_Content.TotalAmtFrom.equals("")&&!Url_Content.TotalAmtTo.equals("")){
            SearchCriteria.append("TotalAmt="+Url_Content.TotalAmtFrom+"-"+Url_Content.TotalAmtTo+";");
        }
        if(!Url_Content.LengthFrom.equals("")&&!Url_Content.LengthTo.equals("")){
            SearchCriteria.append("Length="+Url_Content.LengthFrom+"-"+Url_Content.LengthTo+";");
        }
        if(!Url_Content.WidthFrom.equals("")&&!Url_Content.WidthTo.equals("")){
            SearchCriteria.append("Width="+Url_Content.WidthFrom+"-"+Url_Content.WidthTo+";");
        }
        if(!Url_Content.RatioFrom.equals("")&&!Url_Content.RatioTo.equals("")){
            SearchCriteria.append("Ratio="+Url_Content.RatioFrom+"-"+Url_Content.RatioTo+";");
        }
        if(!Url_Content.TableFrom.equals("")&&!Url_Content.TableTo.equals("")){
            SearchCriteria.append("Table="+Url_Content.TableFrom+"-"+Url_Content.TableTo+";");
        }
        if(!Url_Content.DepthFrom.equals("")&&!Url_Content.DepthTo.equals("")){
            SearchCriteria.append("TotalDepth="+Url_Content.DepthFrom+"-"+Url_Content.DepthTo+";");
        }
        if(!Url_Content.CrownHeightFrom.equals("")&&!Url_Content.CrownHeightTo.equals("")){
            SearchCriteria.append("CrownHeight="+Url_Content.CrownHeightFrom+"-"+Url_Content.CrownHeightTo+";");
        }
        if(!Url_Content.CrownAngleFrom.equals("")&&!Url_Content.CrownAngleTo.equals("")){
            SearchCriteria.append("CrownAngle="+Url_Content.CrownAngleFrom+"-"+Url_Content.CrownAngleTo+";");
        }
        if(!Url_Content.PavHeightFrom.equals("")&&!Url_Content.PavHeightTo.equals("")){
            SearchCriteria.append("PavHeight="+Url_Content.PavHeightFrom+"-"+Url_Content.PavHeightTo+";");
        }
        if(!Url_Content.PavAngleFrom.equals("")&&!Url_Content.PavAngleTo.equals("")){
            SearchCriteria.append("PavAngle="+Url_Content.PavAngleFrom+"-"+Url_Content.PavAngleTo+";");
        }
        if(!Url_Content.GirdleFrom.equals("")&&!Url_Content.GirdleTo.equals("")){
            SearchCriteria.append("Girdle="+Url_Content.GirdleFrom+"-"+Url_Content.GirdleTo+";");
        }
        Log.i("String","-->"+SearchCriteria.toString());
        // trim only removes surrounding whitespace, so the final semicolon stays. An empty form
        // still yields IsFancyColor=false;.
        return SearchCriteria.toString().trim();
    }

    /**
     * Returns the form to a blank white-colour search. It clears Url_Content, the check maps, each
     * adapter's selected_items and flags, the saved-search id and name, the size state and every
     * text field. It then reselects White, scrolls both views to the top and unticks the presets.
     * Each adapter is set on its list again so the rows rebind with cleared flags.
     */
    public void Do_All_Reset() {
        Url_Content.ClearParameters();
        shape_check.clear();
        color_check.clear();
        colorShade_check.clear();
        clarity_check.clear();
        cut_check.clear();
        polish_check.clear();
        Symmetry_check.clear();
        Flour_check.clear();
        Location_check.clear();
        Lab_check.clear();
        FancyCol_check.clear();
        FancyIntensity_check.clear();
        FancyOver_check.clear();
        SearchSaveID = null;
        SavedID = null;
        SearchName = "";
        shapeImageAdapter.selected_items = "";
        // resetFlags works on each adapter's own check_state as well as on the maps cleared above.
        // It sets false only on keys still present below the given size.
        resetFlags(GlobalApp.Arr_Shape_list_dy.size(), shapeImageAdapter.check_state);
        Shape_List.setAdapter(shapeImageAdapter);

        Color_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_White_color_list_dy.size(), Color_Adapter.check_state);
        White_Color_List.setAdapter(Color_Adapter);

        ColorShade_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_Shape_list_dy.size(), ColorShade_Adapter.check_state);
        Color_Shadse_List.setAdapter(ColorShade_Adapter);

        Clarity_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_Clarity_list_dy.size(), Clarity_Adapter.check_state);
        Clarity_List.setAdapter(Clarity_Adapter);

        Cut_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_Cut_list_dy.size(), Cut_Adapter.check_state);
        Cut_List.setAdapter(Cut_Adapter);

        Polish_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_Polish_list_dy.size(), Polish_Adapter.check_state);
        Polish_List.setAdapter(Polish_Adapter);

        Symmetry_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_Sym_list_dy.size(), Symmetry_Adapter.check_state);
        Symmetry_List.setAdapter(Symmetry_Adapter);

        Flour_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_White_color_list_dy.size(), Flour_Adapter.check_state);
        Flour_List.setAdapter(Flour_Adapter);

        Location_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_Location_list_dy.size(), Location_Adapter.check_state);
        Location_List.setAdapter(Location_Adapter);

        Lab_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_White_color_list_dy.size(), Lab_Adapter.check_state);
        Lab_List.setAdapter(Lab_Adapter);

        FancyCol_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_Fancy_color_dy.size(), FancyCol_Adapter.check_state);
        FancyCol_List.setAdapter(FancyCol_Adapter);

        FancyIntensity_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_Fancy_intensity_dy.size(), FancyIntensity_Adapter.check_state);
        FancyIntensity_List.setAdapter(FancyIntensity_Adapter);

        FancyOver_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_Fancy_overtone_dy.size(), FancyOver_Adapter.check_state);
        FancyOver_List.setAdapter(FancyOver_Adapter);

        Luster_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_Luster_list_dy.size(), Luster_Adapter.check_state);
        Luster_List.setAdapter(Luster_Adapter);

        HA_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_HNA_list_dy.size(), HA_Adapter.check_state);
        HA_List.setAdapter(HA_Adapter);

        EyeClean_Adapter.selected_items = "";
        resetFlags(GlobalApp.Arr_EyeClean_list_dy.size(), EyeClean_Adapter.check_state);
        EyeClean_List.setAdapter(EyeClean_Adapter);

        // resetFlags followed by clear leaves size_check empty. The dialog's select-all box is not
        // touched here, because it may not exist yet.
        resetFlags(GlobalApp.Arr_size_list.length, size_check);
        edt_SizeFrom.setText("");
        edt_SizeTo.setText("");
        edt_SizeList.setText("");
        size_check.clear();
        Size_Counter = 0;
        lout_Carat_FromTo.setVisibility(View.VISIBLE);
        lout_Size_Single.setVisibility(View.GONE);

        Url_Content.TingCode = "";
        Url_Content.MilkyCode = "";
        edt_newArrival_From.setText("");
        edt_newArrival_To.setText("");
        edt_Disc_From.setText("");
        edt_Disc_To.setText("");
        edt_PricePerCrt_From.setText("");
        edt_PricePerCrt_To.setText("");
        edt_TotalAmount_From.setText("");
        edt_TotalAmount_To.setText("");
        edt_StoneId.setText("");
        edt_CertiNo.setText("");
        edt_Len_From.setText("");
        edt_Len_To.setText("");
        edt_Width_From.setText("");
        edt_Width_To.setText("");
        edt_Ratio_From.setText("");
        edt_Ratio_To.setText("");
        edt_Table_From.setText("");
        edt_Table_To.setText("");
        edt_Depth_From.setText("");
        edt_Depth_To.setText("");
        edt_CrHight_From.setText("");
        edt_CrHight_To.setText("");
        edt_CrAngel_From.setText("");
        edt_CrAngel_To.setText("");
        edt_PavHight_From.setText("");
        edt_PavHight_To.setText("");
        edt_PavAngel_From.setText("");
        edt_PavAngel_To.setText("");
        edt_Girdle_From.setText("");
        edt_Girdle_To.setText("");

        // Restores the white panel and sets isfancy to false, matching the btn_white handler.
        Change_Bg_Color(btn_white);
        layoutWhite_Color.setVisibility(View.VISIBLE);
        layoutFancy_Color.setVisibility(View.GONE);
        scroll_NormalSearch.smoothScrollTo(0,0);
        scroll_AdvanceSearch.smoothScrollTo(0,0);
        isfancy = false;
        chk_threeEX.setChecked(false);
        chk_twoEX.setChecked(false);
        chk_threeVGP.setChecked(false);
        chk_NoBgm.setChecked(false);
        _bgmFlag = false;
    }


    /**
     * Inflates the search menu with the activity's MenuInflater rather than the one passed in, and
     * applies the app font to each top-level item. setHasOptionsMenu(true) in onCreateView is what
     * makes this run.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater m = getActivity().getMenuInflater();
        m.inflate(R.menu.search_option_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            GlobalApp.applyFontToMenuItem(item, getActivity());
        }
        super.onCreateOptionsMenu(menu, m);
    }

    /**
     * Returns true for the four handled ids and passes any other id to the superclass. Home defers
     * to the activity's back handling, and save search opens Save_Search's dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean state = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                state=true;
                break;
            case R.id.menu_save_search:
                Save_Search();
                state=true;
                break;
            case R.id.menu_upcoming:
                startActivity(new Intent(getActivity(), UpComing_Stock.class));
                state=true;
                break;
            case R.id.menu_new_arrival:
                // Cleared without running DoSearch, so no form value is carried into Url_Content
                // for this launch. The NewArrival extra set to yes is the only input added.
                Url_Content.ClearParameters();
                startActivity(new Intent(getActivity(), Diamond_Result.class).putExtra("NewArrival","yes"));
                state=true;
                break;
            default:
                state=super.onOptionsItemSelected(item);
        }
        return state;
    }
}
