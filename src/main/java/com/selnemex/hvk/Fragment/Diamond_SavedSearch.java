/*
 * Shows a paged list of saved diamond searches and lets the user delete each one, run it directly,
 * or reopen it in the search form. onCreateView clears the shared GlobalApp.Arr_SavedSearch_List
 * and starts GetSaveSearch for the first record. A scroll listener asks for the next batch when
 * the last row comes into view, and onTaskShowResult rebuilds the adapter from that shared list.
 * Each row's criteria string is parsed in two ways: the show-result button fills static
 * Url_Content fields and opens Diamond_Result, while the search button turns names into
 * master-list indices, fills Load_SearchedData and swaps in Diamond_Search. Deletion goes through
 * a confirm dialog, then RemoveSaveSearch, then onTaskDelete, which refetches from the start.
 */
package com.selnemex.hvk.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Diamond_Result;
import com.selnemex.hvk.AsyncTask.GetSaveSearch;
import com.selnemex.hvk.AsyncTask.RemoveSaveSearch;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Load_SearchedData;
import com.selnemex.hvk.Global.Url_Content;
import com.selnemex.hvk.Holder.SavedSearch_holder;
import com.selnemex.hvk.R;

import java.util.List;

/**
 * This fragment is passed to both tasks: GetSaveSearch gets it as the OnTaskShowResult listener
 * and RemoveSaveSearch as the OnTaskDelete listener. The list data is not held here but in the
 * static GlobalApp.Arr_SavedSearch_List, so the adapter, the scroll listener and the subtitle all
 * read the same object.
 */
public class Diamond_SavedSearch extends android.app.Fragment implements GlobalApp.OnTaskShowResult, GlobalApp.OnTaskDelete {
    View view;
    ListView SavedSearch_List;
    SavedSearch_Adapter savedSearchAdapter;
    /**
     * pno is the record number sent with the next fetch, not a page index: once 10 rows are loaded
     * it becomes 11. preLast holds the last-visible position that already started a fetch, so
     * repeated onScroll calls at the same bottom position send only one request.
     */
    public int pno = 1, pos, preLast = 0, currentPosition;
    /**
     * Both views live in the custom action bar view, not in the fragment layout. SubTitle compares
     * the loaded count with GlobalApp.TOTAL_RECORD.
     */
    private TextView actionbar_Title, SubTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment framework adds the
        // returned view to container itself.
        view = inflater.inflate(R.layout.fragment_saved_search, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Each onCreateView inflates a fresh custom action bar view. It replaces the default
        // title, which is hidden just above.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) view1.findViewById(R.id.txt_title);
        SubTitle = (TextView) view1.findViewById(R.id.txt_sub_title);
        actionbar_Title.setText("Saved Search");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view1);
        SavedSearch_List = (ListView) view.findViewById(R.id.saved_search_list);
        // Without a connection no request is sent and no adapter is set, so the list stays empty.
        // The scroll listener below is still installed.
        if (GlobalApp.checkInternetConnection(getActivity())) {
            // The list is cleared and pno and preLast are reset before the first fetch. Later pno
            // values are derived from the list size, so rows left over from an earlier visit would
            // otherwise shift the next record number.
            GlobalApp.Arr_SavedSearch_List.clear();
            pno = 1;
            preLast = 0;
            new GetSaveSearch(getActivity(), this).execute(String.valueOf(pno));
        }
        // Infinite scroll: a fetch is requested when the last row becomes visible and fewer than
        // TOTAL_RECORD rows are loaded.
        SavedSearch_List.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // lastItem is one past the last visible position. Example: rows 5 to 9 visible out
                // of 10 loaded gives 5 + 5 = 10, which equals totalItemCount, so the bottom is
                // reached. With an empty list lastItem is 0, the same as the initial preLast, so
                // no extra request goes out before the first result arrives.
                int lastItem = firstVisibleItem + visibleItemCount;
                if (preLast != lastItem) {
                    if (lastItem == totalItemCount) {
                        // TOTAL_RECORD is a String and is parsed on every call. Once every record
                        // is loaded, for example 25 of 25, no request is made.
                        if (totalItemCount != Integer.valueOf(GlobalApp.TOTAL_RECORD)) {
                            // The next fetch starts just after the rows already loaded: with 10
                            // rows, pno becomes 11. preLast is then set to this bottom position,
                            // so another onScroll at the same lastItem sends nothing. The guard
                            // releases once new rows move the bottom position.
                            pno = GlobalApp.Arr_SavedSearch_List.size() + 1;
                            new GetSaveSearch(getActivity(), Diamond_SavedSearch.this).execute(String.valueOf(pno));
                            preLast = lastItem;
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onTaskShowResult() {
        // A new adapter is built on every result, always over the same shared list. Example
        // subtitle: 10 rows loaded of 25 gives "Total 10 out of 25". An empty list hides both the
        // list and the subtitle.
        if (GlobalApp.Arr_SavedSearch_List.size() != 0) {
            SavedSearch_List.setVisibility(View.VISIBLE);
            SubTitle.setVisibility(View.VISIBLE);
            SubTitle.setText("Total " + GlobalApp.Arr_SavedSearch_List.size() + " out of " + GlobalApp.TOTAL_RECORD);
            savedSearchAdapter = new SavedSearch_Adapter(getActivity(), GlobalApp.Arr_SavedSearch_List);
            SavedSearch_List.setAdapter(savedSearchAdapter);
        } else {
            SavedSearch_List.setVisibility(View.GONE);
            SubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * RemoveSaveSearch receives this fragment from Conform_Dialog's Yes button as its delete
     * listener. Message is shown to the user exactly as passed in.
     */
    @Override
    public void onTaskDelete(String Message) {
        // After a delete the list is cleared and refetched from the first record. The message
        // dialog is shown even without a connection.
        if (GlobalApp.checkInternetConnection(getActivity())) {
            GlobalApp.Arr_SavedSearch_List.clear();
            pno = 1;
            preLast = 0;
            new GetSaveSearch(getActivity(), this).execute(String.valueOf(pno));
        }
        new Ok_Dialog(getActivity(), Message);
    }

    /**
     * Binds each Bean of the shared list to a row and handles the three row actions. Search_Id,
     * Shape_Pos and selected_buffer are scratch fields that each click or Store_Position call
     * overwrites, so they carry no meaning between calls.
     */
    public class SavedSearch_Adapter extends BaseAdapter {
        Activity activity;
        List<Bean> Arr_Result_List;
        SavedSearch_holder holder;
        Fragment fragment;
        String Search_Id;
        /**
         * A new buffer replaces this one at the start of every Store_Position call, so indices
         * never pile up across criteria.
         */
        StringBuffer selected_buffer=new StringBuffer();
        String Shape_Pos="";
        public SavedSearch_Adapter(Activity activity, List<Bean> arr_Result_List) {
            this.activity = activity;
            this.Arr_Result_List = arr_Result_List;
        }

        @Override
        public int getCount() {
            // Arr_Result_List is the same object as GlobalApp.Arr_SavedSearch_List, so the count
            // follows that list's current size.
            return Arr_Result_List.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the Bean. Rows read their data from
            // Arr_Result_List directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Holder pattern: a row view is inflated only when the ListView has none to recycle,
            // and its looked-up child views are kept in the tag. The holder is an adapter field
            // reassigned on every call, so it is valid only during the current getView.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_saved_search, null);
                holder = new SavedSearch_holder();
                holder.txt_search_title = (TextView) convertView.findViewById(R.id.txt_search_title);
                holder.txt_search_criteria = (TextView) convertView.findViewById(R.id.txt_search_criteria);
                holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                holder.txt_total_stone = (TextView) convertView.findViewById(R.id.txt_total_stone);
                holder.btn_delete = (ImageView) convertView.findViewById(R.id.btn_delete);
                holder.btn_show_result = (ImageView) convertView.findViewById(R.id.btn_show_result);
                holder.btn_search = (ImageView) convertView.findViewById(R.id.btn_search);
                convertView.setTag(holder);
            } else {
                holder = (SavedSearch_holder) convertView.getTag();
            }
            // Text is set on every call, recycled view or not, because a recycled view still shows
            // the previous row's values.
            holder.txt_search_title.setText(Arr_Result_List.get(position).getSAVED_S_NAME().toString().trim());
            holder.txt_search_criteria.setText(Arr_Result_List.get(position).getS_CRITERIA().toString().trim());
            holder.txt_date.setText("Date : " + Arr_Result_List.get(position).getMODIFIED_DATE().toString().trim());
            holder.txt_total_stone.setText("Found : " + Arr_Result_List.get(position).getSTONE_FOUND().toString().trim());
            // Listeners are replaced on every bind so they capture this call's final position.
            // Otherwise a recycled row would act on the item it showed before.
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id goes to the confirmation dialog first; nothing is deleted until Yes
                    // is pressed there.
                    Search_Id = Arr_Result_List.get(position).getSAVED_S_ID();
                    Conform_Dialog(activity, Search_Id);
                }
            });
            holder.btn_show_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Url_Content fields are static and shared, so they are cleared first. Keys
                    // missing from this criteria string then keep their cleared values rather than
                    // the previous search's.
                    Url_Content.ClearParameters();
                    // Saved criteria are "key=value" entries joined by ';', for example
                    // "Shape=ROUND,PEAR;Size=0.30-0.39". "amp;" is removed first, so an escaped
                    // "&amp;" becomes "&" and its ';' cannot split one value into two entries.
                    String Search_Criteria = Arr_Result_List.get(position).getS_CRITERIA().replace("amp;", "");
                    // An empty criteria string skips parsing, and Diamond_Result opens with
                    // cleared parameters.
                    if (Search_Criteria.length() != 0) {
                        String[] Arr_Criteria = Search_Criteria.split(";");
                        for (int i = 0; i < Arr_Criteria.length; i++) {
                            // Each entry is split on '=' and the value is read from index 1, so
                            // every entry needs text after '='. For "a=b=c" only "b" is used.
                            String[] temp1 = Arr_Criteria[i].split("=");
                            Log.i(temp1[0] + "=> ", " " + temp1[1]);
                            // The key checks are separate ifs, not else-if, so every entry is
                            // tested against every key, and a key that occurs twice is set by its
                            // later entry. List keys compare without regard to case; the range
                            // keys further down use equals and must match case exactly.
                            if (temp1[0].equalsIgnoreCase("IsFancyColor")) {
                                // Any value other than TRUE, in any case, sets "0".
                                if (temp1[1].toString().toUpperCase().equals("TRUE")) {
                                    Url_Content.IsFancy = "1";
                                } else {
                                    Url_Content.IsFancy = "0";
                                }
                            }
                            // List keys are copied as the trimmed, comma-separated names. The
                            // search button below converts the same keys to indices instead.
                            if (temp1[0].equalsIgnoreCase("Shape")) {
                                Url_Content.ShapeList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("Lab")) {
                                Url_Content.LabList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("Location")) {
                                Url_Content.LocationList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("Color")) {
                                Url_Content.ColorList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("shade")) {
                                Url_Content.ColorShadeList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("FancyColorID")) {
                                Url_Content.FancyColorList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("FancyIntensity")) {
                                Url_Content.FancycolorIntensityList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("FancyOvertone")) {
                                Url_Content.FancycolorOvertoneList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("Clarity")) {
                                Url_Content.ClarityList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("Cut")) {
                                Url_Content.CutList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("Polish")) {
                                Url_Content.PolishList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("Symmetry")) {
                                Url_Content.SymmetryList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("FluroIntensity")) {
                                Url_Content.FluoList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("EyeClean")) {
                                Url_Content.EyecleanList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("Luster")) {
                                Url_Content.LusterList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("HA")) {
                                Url_Content.HAList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equals("Stone_No")) {
                                Url_Content.StoneIDList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equalsIgnoreCase("CertiNo")) {
                                Url_Content.CertNoList = temp1[1].toString().trim();
                            }
                            if (temp1[0].equals("Discount")) {
                                // Discount splits on '*' rather than '-': "-20*-10" gives From
                                // "-20" and To "-10", because a '-' split would cut at the minus
                                // signs. Only To is trimmed.
                                String From = temp1[1].substring(0, temp1[1].indexOf('*'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("*") + 1).trim();
                                Url_Content.DiscountFrom = From;
                                Url_Content.DiscountTo = To;
                            }
                            if (temp1[0].equals("NEWSTOCK")) {
                                // Range values are cut at the first and last '-': "0-7" gives From
                                // "0" and To "7". Any text between the two dashes is dropped, and
                                // only To is trimmed. Each range key below follows this same rule.
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.NewArravieFrom = From;
                                Url_Content.NewArravieTo = To;
                            }
                            if (temp1[0].equals("Size")) {
                                // Size is either a comma list of ranges, copied as a whole, or one
                                // range rebuilt from its two ends. "0.30-0.39" stays "0.30-0.39",
                                // and "0.30-0.39 " loses its trailing space.
                                if (temp1[1].contains(",")) {
                                    Url_Content.CaratList = temp1[1].toString().trim();
                                } else {
                                    String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                    String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                    Url_Content.CaratList = From + "-" + To;
                                }
                            }
                            if (temp1[0].equals("PricePerCrt")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.PriceCrtFrom = From;
                                Url_Content.PriceCrtTo = To;
                            }
                            if (temp1[0].equals("TotalAmt")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.TotalAmtFrom = From;
                                Url_Content.TotalAmtTo = To;
                            }
                            if (temp1[0].equals("Length")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.LengthFrom = From;
                                Url_Content.LengthTo = To;
                            }
                            if (temp1[0].equals("Width")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.WidthFrom = From;
                                Url_Content.WidthTo = To;
                            }
                            if (temp1[0].equals("Ratio")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.RatioFrom = From;
                                Url_Content.RatioTo = To;
                            }
                            if (temp1[0].equals("Table")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.TableFrom = From;
                                Url_Content.TableTo = To;
                            }
                            if (temp1[0].equals("TotalDepth")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.DepthFrom = From;
                                Url_Content.DepthTo = To;
                            }
                            if (temp1[0].equals("CrownHeight")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.CrownHeightFrom = From;
                                Url_Content.CrownHeightTo = To;
                            }
                            if (temp1[0].equals("CrownAngle")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.CrownAngleFrom = From;
                                Url_Content.CrownAngleTo = To;
                            }
                            if (temp1[0].equals("PavHeight")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.PavHeightFrom = From;
                                Url_Content.PavHeightTo = To;
                            }
                            if (temp1[0].equals("PavAngle")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.PavAngleFrom = From;
                                Url_Content.PavAngleTo = To;
                            }
                            if (temp1[0].equals("Girdle")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.GirdleFrom = From;
                                Url_Content.GirdleTo = To;
                            }
                            if (temp1[0].equals("NOBGM")) {
                                // NOBGM packs two codes into one range-shaped value: the part
                                // before the first '-' goes to TingCode and the part after the
                                // last '-' goes to MilkyCode.
                                String _tingCode = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String _milkyCode = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Url_Content.TingCode = _tingCode;
                                Url_Content.MilkyCode = _milkyCode;
                            }
                        }
                    }
                    // Diamond_Result is started only after the loop, so it is launched once every
                    // Url_Content field has been set.
                    activity.startActivity(new Intent(activity, Diamond_Result.class));
                }
            });
            holder.btn_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Load_SearchedData is static and is cleared first, so fields from an earlier
                    // loaded search can't leak into this one.
                    Load_SearchedData.clear_data();
                    String Search_Criteria = Arr_Result_List.get(position).getS_CRITERIA().replace("amp;", "");
                    if (Search_Criteria.length() != 0) {
                        // Uses the same ';' and '=' splitting as the show-result button. The
                        // difference is that list values are stored as master-list indices and
                        // ranges go to Load_SearchedData fields.
                        String[] Arr_Criteria = Search_Criteria.split(";");
                        for (int i = 0; i < Arr_Criteria.length; i++) {
                            String[] temp1 = Arr_Criteria[i].split("=");
                            Log.i(temp1[0] + "=> ", " " + temp1[1]);
                            // Unlike the show-result path, the raw value is stored as given and is
                            // not mapped to "1" or "0".
                            if (temp1[0].equalsIgnoreCase("IsFancyColor")) {
                                Load_SearchedData.Is_Fancy_Colour = temp1[1].toString();
                                Log.i("IS_FANCY_COLOR","" + temp1[1].toString());
                            }
                            if (temp1[0].equalsIgnoreCase("Shape")) {
                                String[] Shape;
                                // A single value is wrapped in a one-element array, so
                                // Store_Position always receives an array. split on a value with
                                // no commas would give the same one-element result.
                                if (temp1[1].toString().trim().contains(",")) {
                                    Shape = temp1[1].toString().trim().split(",");
                                } else {
                                    Shape = new String[1];
                                    Shape[0] = temp1[1].toString().trim();
                                }
                                // Store_Position returns null when none of the values is in the
                                // master list, and the list is then left unset. Load_SearchedData
                                // receives index strings such as ["0", "2"], not the names.
                                Shape_Pos = Store_Position(GlobalApp.Arr_Shape_list_dy, Shape);
                                Load_SearchedData.Shape=Shape_Pos == null ? null : Shape_Pos.split(",");
                                Log.i("Shape", "" + Shape_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("shade")) {
                                String[] ColorShade;
                                if (temp1[1].toString().trim().contains(",")) {
                                    ColorShade = temp1[1].toString().trim().split(",");
                                } else {
                                    ColorShade = new String[1];
                                    ColorShade[0] = temp1[1].toString().trim();
                                }
                                String ColorShadepos = Store_Position(GlobalApp.Arr_Color_Shade_list_dy, ColorShade);
                                Load_SearchedData.Colour_Shade = ColorShadepos == null ? null : ColorShadepos.split(",");
                                Log.i("Colour_Shade", "" + ColorShadepos);
                            }
                            if (temp1[0].equalsIgnoreCase("Lab")) {
                                String[] Lab;
                                if (temp1[1].toString().trim().contains(",")) {
                                    Lab = temp1[1].toString().trim().split(",");
                                } else {
                                    Lab = new String[1];
                                    Lab[0] = temp1[1].toString().trim();
                                }
                                String Lab_Pos = Store_Position(GlobalApp.Arr_Lab_list_dy, Lab);
                                Load_SearchedData.Lab = Lab_Pos == null ? null : Lab_Pos.split(",");
                                Log.i("Lab", "" + Lab_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("Location")) {
                                String[] Loc;
                                if (temp1[1].toString().trim().contains(",")) {
                                    Loc = temp1[1].toString().trim().split(",");
                                } else {
                                    Loc = new String[1];
                                    Loc[0] = temp1[1].toString().trim();
                                }
                                String Loc_Pos = Store_Position(GlobalApp.Arr_Location_list_dy, Loc);
                                Load_SearchedData.Location = Loc_Pos == null ? null : Loc_Pos.split(",");
                                Log.i("Location", "" + Loc_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("Color")) {
                                String[] Color;
                                if (temp1[1].toString().trim().contains(",")) {
                                    // Every 'N' in the string becomes "N-R" and every "Q-R"
                                    // becomes "Other" before matching, so "E,N" is matched as
                                    // ["E", "N-R"]. The replacements act on every occurrence in
                                    // the whole string, not on whole names.
                                    Color = temp1[1].toString().trim().replace("N", "N-R").replace("Q-R","Other").split(",");
                                } else {
                                    Color = new String[1];
                                    // A single colour gets the same 'N' expansion and the same
                                    // "Q-R" to "Other" mapping.
                                    Color[0] = temp1[1].toString().trim().replace("N", "N-R").replace("Q-R","Other");
                                }
                                // Matching is against getParamVal_Name of each master entry,
                                // ignoring case, so the rewritten names must equal those entries.
                                String Color_Pos = Store_Position(GlobalApp.Arr_White_color_list_dy, Color);
                                Load_SearchedData.White_Colour= Color_Pos == null ? null : Color_Pos.split(",");
                                Log.i("Color", "" + Color_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("FancyColorID")) {
                                String[] Fancy_Color;
                                if (temp1[1].toString().trim().contains(",")) {
                                    Fancy_Color = temp1[1].toString().trim().split(",");
                                } else {
                                    Fancy_Color = new String[1];
                                    Fancy_Color[0] = temp1[1].toString().trim();
                                }
                                String Fancy_Color_Pos = Store_Position(GlobalApp.Arr_Fancy_color_dy, Fancy_Color);
                                Load_SearchedData.Fancy_Colour = Fancy_Color_Pos == null ? null : Fancy_Color_Pos.split(",");
                                Log.i("Fancy_Color_Pos", "" + Fancy_Color_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("FancyIntensity")) {
                                String[] Fancy_Intensity;
                                if (temp1[1].toString().trim().contains(",")) {
                                    Fancy_Intensity = temp1[1].toString().trim().split(",");
                                } else {
                                    Fancy_Intensity = new String[1];
                                    Fancy_Intensity[0] = temp1[1].toString().trim();
                                }
                                String Fancy_Intenisty_Pos = Store_Position(GlobalApp.Arr_Fancy_intensity_dy, Fancy_Intensity);
                                Load_SearchedData.Fancy_Intensity = Fancy_Intenisty_Pos == null ? null : Fancy_Intenisty_Pos.split(",");
                                Log.i("Fancy_Intensity_Pos", "" + Fancy_Intenisty_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("FancyOvertone")) {
                                String[] Fancy_Overtone;
                                if (temp1[1].toString().trim().contains(",")) {
                                    Fancy_Overtone = temp1[1].toString().trim().split(",");
                                } else {
                                    Fancy_Overtone = new String[1];
                                    Fancy_Overtone[0] = temp1[1].toString().trim();
                                }
                                String Fancy_Overtone_Pos = Store_Position(GlobalApp.Arr_Fancy_overtone_dy, Fancy_Overtone);
                                Load_SearchedData.Fancy_Overtone = Fancy_Overtone_Pos == null ? null : Fancy_Overtone_Pos.split(",");
                                Log.i("Fancy_Overtone_Pos", "" + Fancy_Overtone_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("Clarity")) {
                                String[] Clarity;
                                if (temp1[1].toString().trim().contains(",")) {
                                    Clarity = temp1[1].toString().trim().split(",");
                                } else {
                                    Clarity = new String[1];
                                    Clarity[0] = temp1[1].toString().trim();
                                }
                                String Clarity_Pos = Store_Position(GlobalApp.Arr_Clarity_list_dy, Clarity);
                                Load_SearchedData.Clarity = Clarity_Pos == null ? null : Clarity_Pos.split(",");
                                Log.i("Clarity_Pos", "" + Clarity_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("Cut")) {
                                String[] Cut;
                                if (temp1[1].toString().trim().contains(",")) {
                                    Cut = temp1[1].toString().trim().split(",");
                                } else {
                                    Cut = new String[1];
                                    Cut[0] = temp1[1].toString().trim();
                                }
                                String Cut_Pos = Store_Position(GlobalApp.Arr_Cut_list_dy, Cut);
                                Load_SearchedData.Cut = Cut_Pos == null ? null : Cut_Pos.split(",");
                                Log.i("Cut_Pos", "" + Cut_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("Polish")) {
                                String[] Polish;
                                if (temp1[1].toString().trim().contains(",")) {
                                    Polish = temp1[1].toString().trim().split(",");
                                } else {
                                    Polish = new String[1];
                                    Polish[0] = temp1[1].toString().trim();
                                }
                                String Polish_Pos = Store_Position(GlobalApp.Arr_Polish_list_dy, Polish);
                                System.out.println(Polish_Pos);
                                Load_SearchedData.Polish = Polish_Pos == null ? null : Polish_Pos.split(",");
                                Log.i("Polish", "" + Polish_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("Symmetry")) {
                                String[] Symmetry;
                                if (temp1[1].toString().trim().contains(",")) {
                                    Symmetry = temp1[1].toString().trim().split(",");
                                } else {
                                    Symmetry = new String[1];
                                    Symmetry[0] = temp1[1].toString().trim();
                                }
                                String Symmetry_Pos = Store_Position(GlobalApp.Arr_Sym_list_dy, Symmetry);
                                Load_SearchedData.Symmetry = Symmetry_Pos == null ? null : Symmetry_Pos.split(",");
                                Log.i("Symmetry", "" + Symmetry_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("FluroIntensity")) {
                                String[] FluroIntensity;
                                if (temp1[1].toString().trim().contains(",")) {
                                    // "NON" is rewritten to "NONE" before matching, wherever it
                                    // occurs in the value.
                                    FluroIntensity = temp1[1].toString().trim().replace("NON","NONE").split(",");
                                } else {
                                    FluroIntensity = new String[1];
                                    FluroIntensity[0] = temp1[1].toString().trim().replace("NON","NONE");
                                }
                                String FluroIntensity_Pos = Store_Position(GlobalApp.Arr_Fluor_list_dy, FluroIntensity);
                                Load_SearchedData.Fluro = FluroIntensity_Pos == null ? null : FluroIntensity_Pos.split(",");
                                Log.i("Fluro", "" + FluroIntensity_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("EyeClean")) {
                                String[] EyeClean;
                                if (temp1[1].toString().trim().contains(",")) {
                                    EyeClean = temp1[1].toString().trim().split(",");
                                } else {
                                    EyeClean = new String[1];
                                    EyeClean[0] = temp1[1].toString().trim();
                                }
                                String EyeClean_Pos = Store_Position(GlobalApp.Arr_EyeClean_list_dy, EyeClean);
                                Load_SearchedData.EyeClean = EyeClean_Pos == null ? null : EyeClean_Pos.split(",");
                                Log.i("EyeClean", "" + EyeClean_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("Luster")) {
                                String[] Luster;
                                if (temp1[1].toString().trim().contains(",")) {
                                    Luster = temp1[1].toString().trim().split(",");
                                } else {
                                    Luster = new String[1];
                                    Luster[0] = temp1[1].toString().trim();
                                }
                                String Luster_Pos = Store_Position(GlobalApp.Arr_Luster_list_dy, Luster);
                                Load_SearchedData.Luster_List = Luster_Pos == null ? null : Luster_Pos.split(",");
                                Log.i("Luster", "" + Luster_Pos);
                            }
                            if (temp1[0].equalsIgnoreCase("HA")) {
                                String[] HA;
                                if (temp1[1].toString().trim().contains(",")) {
                                    HA = temp1[1].toString().trim().replace("amp;","").split(",");
                                } else {
                                    HA = new String[1];
                                    HA[0] = temp1[1].toString().trim().replace("amp;","");
                                }
                                String HA_Pos = Store_Position(GlobalApp.Arr_HNA_list_dy, HA);
                                Load_SearchedData.HA_List = HA_Pos == null ? null : HA_Pos.split(",");
                                Log.i("HA_Pos", "" + HA_Pos);
                            }
                            // The key is compared case-sensitively as "Stone_No". The value is
                            // stored upper-cased and trimmed.
                            if (temp1[0].equals("Stone_No")) {
                                Load_SearchedData.Stock_No = temp1[1].toUpperCase().toString().trim();
                                Log.e("StoneNo", Load_SearchedData.Stock_No);
                            }
                            if (temp1[0].equalsIgnoreCase("CertiNo")) {
                                // Certificate numbers are upper-cased but, unlike Stone_No, not
                                // trimmed.
                                Load_SearchedData.Certi_No = temp1[1].toUpperCase();
                                Log.e("CertinNo", Load_SearchedData.Certi_No);
                            }
                            if (temp1[0].equals("Discount")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('*'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("*") + 1).trim();
                                Load_SearchedData.Discount_From = From;
                                Load_SearchedData.Discount_To = To;
                            }
                            if (temp1[0].equals("NEWSTOCK")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.NewArravieFrom = From;
                                Load_SearchedData.NewArravieTo = To;
                            }
                            // A comma list is stored as text in PricePerCtsList, while a single
                            // range fills Size_From and Size_To, so the two forms land in
                            // different fields.
                            if (temp1[0].equals("Size")) {
                                if (temp1[1].contains(",")) {
                                    Load_SearchedData.PricePerCtsList = temp1[1].toString().trim();
                                } else {
                                    String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                    String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                    Load_SearchedData.Size_From = From;
                                    Load_SearchedData.Size_To = To;
                                }
                            }
                            if (temp1[0].equals("PricePerCrt")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.PricePerCts_From = From;
                                Load_SearchedData.PricePerCts_To = To;
                            }
                            if (temp1[0].equals("TotalAmt")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.Amount_From = From;
                                Load_SearchedData.Amount_To = To;
                            }
                            if (temp1[0].equals("Length")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.Length_From = From;
                                Load_SearchedData.Length_To = To;
                            }
                            if (temp1[0].equals("Width")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.Width_From = From;
                                Load_SearchedData.Width_To = To;
                            }
                            if (temp1[0].equals("Ratio")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.LW_Ratio_From = From;
                                Load_SearchedData.LW_Ratio_To = To;
                            }
                            if (temp1[0].equals("Table")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.Table_From = From;
                                Load_SearchedData.Table_To = To;
                            }
                            if (temp1[0].equals("TotalDepth")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.Depth_From = From;
                                Load_SearchedData.Depth_To = To;
                            }
                            if (temp1[0].equals("CrownHeight")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.Crown_Height_From = From;
                                Load_SearchedData.Crown_Height_To = To;
                            }
                            if (temp1[0].equals("CrownAngle")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.Crown_Angle_From = From;
                                Load_SearchedData.Crown_Angle_To = To;
                            }
                            if (temp1[0].equals("PavHeight")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.Pav_Height_From = From;
                                Load_SearchedData.Pav_Height_To = To;
                            }
                            if (temp1[0].equals("PavAngle")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.Pav_Angle_From = From;
                                Load_SearchedData.Pav_Angle_To = To;
                            }
                            if (temp1[0].equals("Girdle")) {
                                String From = temp1[1].substring(0, temp1[1].indexOf('-'));
                                String To = temp1[1].substring(temp1[1].lastIndexOf("-") + 1).trim();
                                Load_SearchedData.Girdle_Per_From = From;
                                Load_SearchedData.Girdle_Per_To = To;
                            }
                            // On this path NOBGM only sets a flag. The codes in its value are not
                            // read, unlike on the show-result path.
                            if (temp1[0].equals("NOBGM")) {
                                Load_SearchedData._FlgBgm=true;
                            }
                        }
                    }
                    // Load_Search is set only on this path, after every Load_SearchedData field
                    // has been filled.
                    Load_SearchedData.Load_Search = true;
                    fragment = new Diamond_Search();
                    // The class name serves as both the tag and the back-stack name, and
                    // addToBackStack lets Back return to this saved-search list. The search id and
                    // name travel as fragment arguments, while the criteria travel through the
                    // static Load_SearchedData.
                    String backStateName = fragment.getClass().getName();
                    String fragmentTag = backStateName;
                    FragmentManager manager = getFragmentManager();
                    Bundle args = new Bundle();
                    args.putString("search_id", Arr_Result_List.get(position).getSAVED_S_ID());
                    args.putString("search_name", Arr_Result_List.get(position).getSAVED_S_NAME());
                    fragment.setArguments(args);
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.frame_layout, fragment, fragmentTag);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    ft.addToBackStack(backStateName);
                    ft.commit();
                }
            });
            return convertView;
        }

        /**
         * Criteria holds the saved search id, not the criteria text. setCancelable(false) means
         * only Yes or No closes the dialog. Yes starts RemoveSaveSearch only when a connection
         * exists; without one the dialog closes and nothing else happens.
         */
        public void Conform_Dialog(final Activity activity, final String Criteria) {

            View view = activity.getLayoutInflater().inflate(R.layout.ok_dialog_msg, null);
            TextView title = (TextView) view.findViewById(R.id.txt_msg);
            title.setText(GlobalApp.Delete_Saved_Search_Msg);
            new AlertDialog.Builder(activity)
                    .setCustomTitle(view)
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (GlobalApp.checkInternetConnection(activity)) {
                                new RemoveSaveSearch(activity, Diamond_SavedSearch.this).execute(Criteria);
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
        /**
         * Converts names into positions in a master list. The outer loop walks the master list, so
         * indices come out in master order rather than selection order, and a name that appears
         * twice in the master list gives two indices. Example: master [ROUND, PEAR, OVAL] with
         * Selected_List ["oval", "Round"] appends ",0" and then ",2", giving ",0,2" before
         * GlobalApp.removeFirstChar is applied.
         */
        public String Store_Position(List<Bean> Arr_Search_List,String[] Selected_List) {
            String Selcted_Pos = null;
            selected_buffer=new StringBuffer();
            for (int j = 0; j < Arr_Search_List.size(); j++) {
                for (int k = 0; k < Selected_List.length; k++) {
                    if (Arr_Search_List.get(j).getParamVal_Name().toUpperCase().equals(Selected_List[k].toUpperCase())) {
                        selected_buffer.append(","+j);
                    }
                }
            }
            // An empty buffer means no name matched, and then null is returned, never an empty
            // string.
            if (selected_buffer.length()!=0){
                Selcted_Pos=GlobalApp.removeFirstChar(selected_buffer.toString());
            }
            return Selcted_Pos;
        }
    }
}
