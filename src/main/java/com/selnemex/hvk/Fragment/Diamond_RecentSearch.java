/*
 * Shows the user's recent searches as a paged list and lets each row be deleted, rerun or loaded
 * back into the search form. onCreateView clears the shared GlobalApp.Arr_RecentSearch_List and
 * starts GetRecentSearch. That task fills the list and calls back onTaskShowResult, which rebuilds
 * the adapter; scrolling to the end requests more rows until GlobalApp.TOTAL_RECORD is reached. A
 * row's delete button asks for confirmation and runs RemoveRecentSearch, whose onTaskDelete
 * callback clears the list and reloads from the first page. The show-result and search buttons
 * parse the row's SEARCH_CRITERIA string of key=value pairs into static fields of Url_Content or
 * Load_SearchedData, then open Diamond_Result or swap in Diamond_Search.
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
import com.selnemex.hvk.AsyncTask.GetRecentSearch;
import com.selnemex.hvk.AsyncTask.RemoveRecentSearch;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Load_SearchedData;
import com.selnemex.hvk.Global.Url_Content;
import com.selnemex.hvk.Holder.RecentSearch_Holder;
import com.selnemex.hvk.R;

import java.util.List;

/**
 * Acts as the callback target for both GetRecentSearch (onTaskShowResult) and RemoveRecentSearch
 * (onTaskDelete). The rows live in the static GlobalApp.Arr_RecentSearch_List, not in this
 * fragment, so any other code that clears or fills that list changes what this screen shows on its
 * next refresh.
 */
public class Diamond_RecentSearch extends Fragment implements GlobalApp.OnTaskShowResult, GlobalApp.OnTaskDelete{
    /**
     * The adapter is replaced with a new RecentSearch_Adapter on every onTaskShowResult call,
     * always over the same shared list, so the adapter field is set only after the first load
     * returns.
     */
    ListView Search_List;
    RecentSearch_Adapter recentSearch_adapter;
    // Layout
    View view;
    /**
     * Both views come from the custom action bar layout inflated in onCreateView; SubTitle carries
     * the "Total n out of m" counter and is hidden while the list is empty.
     */
    private TextView actionbar_Title,SubTitle;
    // Local
    public int currentPosition,pos,pno = 1,preLast = 0;

    /**
     * Inflates the screen, installs a custom action bar view titled Recent Search, starts a load
     * when a connection is available and attaches the scroll listener that pages in more rows.
     * Without a connection no request is made, and because the adapter is only set in
     * onTaskShowResult the list stays empty.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recent_search, container, false);
        // Action bar Layout binding...
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflated without a parent and handed to the action bar by setCustomView; its title and
        // subtitle views are kept in fields so onTaskShowResult can update the subtitle later.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView)view1.findViewById(R.id.txt_title);
        SubTitle = (TextView)view1.findViewById(R.id.txt_sub_title);
        actionbar_Title.setText("Recent Search");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view1);

        // Local
        Search_List = (ListView) view.findViewById(R.id.recent_search_list);
        // AsyncTask
        if(GlobalApp.checkInternetConnection(getActivity())) {
            // The shared list is emptied before the request, so rows kept from an earlier visit do
            // not mix with the rows of the new request.
            GlobalApp.Arr_RecentSearch_List.clear();
            // Sends the current pno as a string; on a newly created fragment that is its initial
            // value 1, which also makes onTaskShowResult start at the top. If the view is
            // recreated after Back from Diamond_Search, the fragment's current pno is sent
            // instead.
            new GetRecentSearch(getActivity(), this).execute(String.valueOf(pno));
        }
        // Pages are requested from onScroll only; scroll state changes are ignored. With an empty
        // list firstVisibleItem and visibleItemCount are 0, so lastItem equals the initial preLast
        // of 0 and nothing is requested.
        Search_List.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastItem counts the rows up to and including the last visible one: with rows 10
                // to 19 on screen, firstVisibleItem 10 plus visibleItemCount 10 gives 20, which
                // equals totalItemCount when 20 rows are loaded.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (preLast != lastItem) { //to avoid multiple calls for last item
                    if (lastItem == totalItemCount) {
                        if(totalItemCount!=Integer.valueOf(GlobalApp.TOTAL_RECORD))//load the next page until all records are shown
                        {
                            // The value sent is the loaded row count plus one, not a page counter.
                            // With 20 rows loaded and TOTAL_RECORD "45", lastItem 20 equals
                            // totalItemCount 20, 20 differs from 45, and "21" is sent. Since pno
                            // is no longer 1, onTaskShowResult keeps the scroll position instead
                            // of jumping to the top. TOTAL_RECORD must hold a decimal integer, as
                            // it is parsed with Integer.valueOf on each check.
                            pno=GlobalApp.Arr_RecentSearch_List.size()+1;
                            new GetRecentSearch(getActivity(), Diamond_RecentSearch.this).execute(String.valueOf(pno));
                            // preLast is updated only when a request is made; while the same end
                            // position keeps reporting, the guard above blocks repeat requests,
                            // and a new one fires only after more rows arrive and lastItem
                            // changes.
                            preLast = lastItem;
                        }
                    }
                }            }
        });
        return view;
    }
    // on Show result
    @Override
    public void onTaskShowResult() {
        // Called by GetRecentSearch once the shared list has been updated. A non-empty list gets a
        // fresh adapter and a subtitle such as "Total 21 out of 45"; an empty list hides both the
        // list and the subtitle.
        if (GlobalApp.Arr_RecentSearch_List.size() !=0) {
            Search_List.setVisibility(View.VISIBLE);
            SubTitle.setVisibility(View.VISIBLE);
            SubTitle.setText("Total " + GlobalApp.Arr_RecentSearch_List.size()+" out of "+ GlobalApp.TOTAL_RECORD);
            // A load with pno 1 starts at the top; a later page keeps the row that was first on
            // screen, read here before setAdapter below resets the list to its first row.
            if(pno==1) {
                currentPosition = 0;
                pos = 0;
            }
            else
            {
                // Get current visible position
                currentPosition = Search_List.getFirstVisiblePosition();
                pos = Search_List.getFirstVisiblePosition();
            }
            // Setting a new adapter resets the scroll position, which is why setSelectionFromTop
            // follows with the saved index and a zero offset, placing that row flush with the top
            // edge of the list.
            recentSearch_adapter = new RecentSearch_Adapter(getActivity(), GlobalApp.Arr_RecentSearch_List);
            Search_List.setAdapter(recentSearch_adapter);
            Search_List.setSelectionFromTop(currentPosition, 0);
        } else {
            Search_List.setVisibility(View.GONE);
            SubTitle.setVisibility(View.GONE);
        }
    }
    /**
     * Called by RemoveRecentSearch with the message to show once a removal finishes. Resetting pno
     * makes the reload count as a first load, so onTaskShowResult scrolls to the top.
     */
    @Override
    public void onTaskDelete(String Message)
    {
        if(GlobalApp.checkInternetConnection(getActivity())) {

            // After a delete, the list is cleared and reloaded from the first page. The result
            // dialog below is shown even when there is no connection and nothing is reloaded.
            GlobalApp.Arr_RecentSearch_List.clear();
            pno = 1;
            // Without this reset, an end position equal to the old preLast would be skipped by the
            // scroll listener's guard and paging could stop after a delete.
            preLast = 0;
            new GetRecentSearch(getActivity(), this).execute(String.valueOf(pno));
        }
        new Ok_Dialog(getActivity(),Message);
    }
    /**
     * Binds each Bean in the given list to a row_recent_search row and wires its three buttons.
     * Being an inner class, its handlers can call the fragment's getFragmentManager and pass the
     * fragment itself to RemoveRecentSearch as the delete callback.
     */
    public class RecentSearch_Adapter extends BaseAdapter
    {
        Activity activity;
        /**
         * One holder field shared by all rows; getView reassigns it on every call, so it only
         * refers to the row currently being bound.
         */
        RecentSearch_Holder holder;
        Fragment fragment;
        /**
         * The adapter keeps the list reference it is given, here the shared
         * GlobalApp.Arr_RecentSearch_List, so getCount and getView read that list directly.
         */
        List<Bean> Arr_Result_List;
        /**
         * Replaced with a fresh buffer at the start of each Store_Position call.
         */
        StringBuffer selected_buffer = new StringBuffer();
        /**
         * Both are written by click handlers: Shape_Pos receives the last converted shape index
         * string, Search_Id the id of the row whose delete button was tapped.
         */
        String Shape_Pos = "",Search_Id;
        public RecentSearch_Adapter(Activity activity,List<Bean> Arr_Result_List) {
            this.activity = activity;
            this.Arr_Result_List = Arr_Result_List;
        }
        @Override
        public int getCount() {
            return Arr_Result_List.size();
        }
        /**
         * Returns the position itself, boxed, rather than the Bean; callers wanting row data must
         * index the list.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when the list supplies one, so each row view looks up its child views
         * only once. The text and all three click listeners are set on every call, so a recycled
         * row always acts on the position it now shows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null) {
                // Initialize activity Holder
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent_search, null);
                holder = new RecentSearch_Holder();
                holder.txt_search_title = (TextView) convertView.findViewById(R.id.txt_search_title);
                holder.txt_search_criteria = (TextView) convertView.findViewById(R.id.txt_search_criteria);
                holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                holder.txt_total_stone = (TextView) convertView.findViewById(R.id.txt_total_stone);
                holder.btn_delete = (ImageView) convertView.findViewById(R.id.btn_delete);
                holder.btn_show_result = (ImageView) convertView.findViewById(R.id.btn_show_result);
                holder.btn_search = (ImageView) convertView.findViewById(R.id.btn_search);
                // Storing the holder as the tag is what lets the else branch recover the looked-up
                // views for a recycled row.
                convertView.setTag(holder);
            } else {
                // Get Holder Object
                holder = (RecentSearch_Holder) convertView.getTag();
            }
            // Each value has toString and trim applied, so all four getters must return non-null
            // strings; the date and count get fixed "Date : " and "Found : " prefixes.
            holder.txt_search_title.setText(Arr_Result_List.get(position).getSEARCH_DISPLAY_STRING().toString().trim());
            holder.txt_search_criteria.setText(Arr_Result_List.get(position).getSEARCH_CRITERIA().toString().trim());
            holder.txt_date.setText("Date : "+Arr_Result_List.get(position).getCREATED_DATE().toString().trim());
            holder.txt_total_stone.setText("Found : "+Arr_Result_List.get(position).getSTONE_FOUND().toString().trim());
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read when the button is tapped, not when the row is bound, and is
                    // kept in the adapter's Search_Id field before the confirmation dialog opens.
                    Search_Id = Arr_Result_List.get(position).getUSER_SEARCH_ID();
                    Conform_Dialog(activity,Search_Id);
                }
            });
            holder.btn_show_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reruns the saved search. ClearParameters runs before any field is set; each
                    // recognised key then overwrites one Url_Content field, and keys absent from
                    // this row leave their fields as that call left them.
                    Url_Content.ClearParameters();
                    String temp[];
                    // Every entity-escaped "&amp;" is reduced to "&" before splitting on ';', or
                    // its own ';' would cut a pair in two. For example "Lab=A&amp;B;Cut=EX"
                    // becomes "Lab=A&B;Cut=EX" and then splits into two pairs.
                    String Search_Criteria=Arr_Result_List.get(position).getSEARCH_CRITERIA().replace("amp;","");
                    // An empty criteria string skips parsing, and Diamond_Result is still started
                    // with the fields as ClearParameters left them.
                    if (Search_Criteria.length()!=0) {

                        String splt_temp[] = Search_Criteria.split(";");
                        for (int i = 0; i < splt_temp.length; i++) {
                            // Each ';' segment must be key=value with text after '=', since
                            // temp[1] is read without a length check; a value that itself contains
                            // '=' is cut at that sign. "Lab=A,B" gives temp[0] "Lab" and temp[1]
                            // "A,B".
                            temp = splt_temp[i].split("=");

                            // Every pair is logged at info level under a tag built from its key.
                            Log.i(temp[0] + "=> ", " " + temp[1]);
                            //// COOMON SEARCH START
                            if (temp[0].equalsIgnoreCase("IsFancyColor")) {
                                // Only the text TRUE, in any letter case, sets IsFancy to "1"; any
                                // other value sets "0".
                                if(temp[1].toString().toUpperCase().equals("TRUE"))
                                {
                                    Url_Content.IsFancy="1";
                                }
                                else
                                {
                                    Url_Content.IsFancy="0";
                                }
                            }
                            // Keys are tested with separate if statements, not else-if, so each
                            // segment is checked against every key, and a key that appears twice
                            // is set by its later segment. List keys like this one are copied
                            // trimmed, with their comma format unchanged.
                            if (temp[0].equalsIgnoreCase("Shape")) {

                                Url_Content.ShapeList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("Lab")) {

                                Url_Content.LabList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("Location")) {

                                Url_Content.LocationList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("Color")) {

                                Url_Content.ColorList=temp[1].toString().trim();
                            }

                            if (temp[0].equalsIgnoreCase("shade")) {

                                Url_Content.ColorShadeList=temp[1].toString().trim();
                            }
                            // FANCY_COLOR START
                            if (temp[0].equalsIgnoreCase("FancyColorID")) {

                                Url_Content.FancyColorList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("FancyIntensity")) {

                                Url_Content.FancycolorIntensityList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("FancyOvertone")) {

                                Url_Content.FancycolorOvertoneList=temp[1].toString().trim();
                            }//   FANCY_COLOR END
                            if (temp[0].equalsIgnoreCase("Clarity")) {

                                Url_Content.ClarityList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("Cut")) {

                                Url_Content.CutList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("Polish")) {

                                Url_Content.PolishList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("Symmetry")) {

                                Url_Content.SymmetryList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("FluroIntensity")) {

                                Url_Content.FluoList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("EyeClean")) {

                                Url_Content.EyecleanList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("Luster")) {

                                Url_Content.LusterList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("HA")) {

                                Url_Content.HAList=temp[1].toString().trim();
                            }
                            // From here on keys are matched case-sensitively with equals, Stone_No
                            // included; CertiNo is the only key below that still ignores case.
                            if (temp[0].equals("Stone_No")) {

                                Url_Content.StoneIDList=temp[1].toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("CertiNo")) {

                                Url_Content.CertNoList=temp[1].toString().trim();
                            }

                            if (temp[0].equals("Discount")) {
                                // Discount bounds are separated by '*', so negative values keep
                                // their minus sign: "-10*-5" gives From "-10", the text before the
                                // first '*', and To "-5", the text after the last '*', trimmed. A
                                // value without '*' makes indexOf return -1 and substring throw,
                                // so the separator is required.
                                String From=temp[1].substring(0,temp[1].indexOf('*'));
                                String To=temp[1].substring(temp[1].lastIndexOf("*")+1).trim();
                                Url_Content.DiscountFrom=From;
                                Url_Content.DiscountTo=To;
                            }
                            // The remaining range keys split on '-' the same way: From is
                            // everything before the first '-', untrimmed, and To is everything
                            // after the last '-', trimmed. "1.5-2.5" gives "1.5" and "2.5"; a
                            // value with no '-' makes substring throw.
                            if (temp[0].equals("NEWSTOCK")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.NewArravieFrom=From;
                                Url_Content.NewArravieTo=To;
                            }
                            if (temp[0].equals("Size")) {
                                // Size takes two forms. A comma-separated list is passed through
                                // trimmed; a single range is rebuilt from its outer bounds, so
                                // "0.30-0.99" stays "0.30-0.99" while "1-2-3" becomes "1-3".
                                if (temp[1].contains(",")) {
                                    Url_Content.CaratList = temp[1].toString().trim();
                                } else {
                                    String From = temp[1].substring(0, temp[1].indexOf('-'));
                                    String To = temp[1].substring(temp[1].lastIndexOf("-") + 1).trim();
                                    Url_Content.CaratList = From + "-" + To;
                                }
                            }
                            if (temp[0].equals("PricePerCrt")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.PriceCrtFrom=From;
                                Url_Content.PriceCrtTo=To;
                            }
                            if (temp[0].equals("TotalAmt")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.TotalAmtFrom=From;
                                Url_Content.TotalAmtTo=To;
                            }
                            if (temp[0].equals("Length")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.LengthFrom=From;
                                Url_Content.LengthTo=To;
                            }
                            if (temp[0].equals("Width")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.WidthFrom=From;
                                Url_Content.WidthTo=To;
                            }
                            if (temp[0].equals("Ratio")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.RatioFrom=From;
                                Url_Content.RatioTo=To;
                            }
                            if (temp[0].equals("Table")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.TableFrom=From;
                                Url_Content.TableTo=To;
                            }
                            if (temp[0].equals("TotalDepth")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.DepthFrom=From;
                                Url_Content.DepthTo=To;
                            }
                            if (temp[0].equals("CrownHeight")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.CrownHeightFrom=From;
                                Url_Content.CrownHeightTo=To;
                            }
                            if (temp[0].equals("CrownAngle")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.CrownAngleFrom=From;
                                Url_Content.CrownAngleTo=To;
                            }
                            if (temp[0].equals("PavHeight")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.PavHeightFrom=From;
                                Url_Content.PavHeightTo=To;
                            }
                            if (temp[0].equals("PavAngle")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.PavAngleFrom=From;
                                Url_Content.PavAngleTo=To;
                            }
                            if (temp[0].equals("Girdle")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.GirdleFrom=From;
                                Url_Content.GirdleTo=To;
                            }
                            // NOBGM uses the same outer-bounds split, sending the first part to
                            // TingCode and the last to MilkyCode; the search path below only
                            // records that the key is present.
                            if (temp[0].equals("NOBGM")) {
                                String _tingCode=temp[1].substring(0,temp[1].indexOf('-'));
                                String _milkyCode=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Url_Content.TingCode=_tingCode;
                                Url_Content.MilkyCode=_milkyCode;
                            }// COMMON SEARCH END
                        }
                    }
                    // The activity is started only after every segment has been applied to
                    // Url_Content.
                    activity.startActivity(new Intent(activity,Diamond_Result.class));
                }
            });

            holder.btn_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loads the saved search into the search form. clear_data runs first; list
                    // keys become index strings into the GlobalApp master lists through
                    // Store_Position, ranges go into From/To fields, and Diamond_Search then
                    // replaces this fragment.
                    Load_SearchedData.clear_data();
                    String temp[];
                    // The same "amp;" removal as the show-result path has to run before the ';'
                    // split, so "&amp;" inside a value does not break the pair apart.
                    String Search_Criteria=Arr_Result_List.get(position).getSEARCH_CRITERIA().replace("amp;","");
                    // An empty criteria string skips parsing but still sets Load_Search and opens
                    // Diamond_Search.
                    if (Search_Criteria.length()!=0) {

                        String splt_temp[] = Search_Criteria.split(";");
                        for (int i = 0; i < splt_temp.length; i++) {
                            temp = splt_temp[i].split("=");

                            Log.i(temp[0] + "=> ", " " + temp[1]);
                            //// COOMON SEARCH START
                            if (temp[0].equalsIgnoreCase("IsFancyColor")) {

                                // Unlike the show-result path, the raw value is kept as written
                                // instead of being mapped to "1" or "0".
                                Load_SearchedData.Is_Fancy_Colour=temp[1].toString();
                                Log.i("IS_FANCY_COLOR",""+temp[1].toString());

                            }
                            if (temp[0].equalsIgnoreCase("Shape")) {
                                String[] Shape;
                                // A value without a comma is wrapped in a one-element array so
                                // Store_Position always receives an array of names: "A,B" becomes
                                // ["A","B"] and "A" becomes ["A"].
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Shape=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Shape=new String[1];
                                    Shape[0]=temp[1].toString().trim();
                                }
                                // Shape_Pos is an adapter field, so the converted shape string
                                // outlives the click; the other list keys below use locals. Each
                                // follows the same wrap, convert and split steps.
                                Shape_Pos=Store_Position(GlobalApp.Arr_Shape_list_dy,Shape);
                                // When no shape matches an entry in GlobalApp.Arr_Shape_list_dy,
                                // Store_Position returns null and the list is left unset. The
                                // same holds for every list criterion below.
                                Load_SearchedData.Shape= Shape_Pos == null ? null : Shape_Pos.split(",");
                                Log.i("Shape",""+Shape_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("shade")) {
                                String[] ColorShade;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    ColorShade=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    ColorShade=new String[1];
                                    ColorShade[0]=temp[1].toString().trim();
                                }
                                String ColorShadepos =Store_Position(GlobalApp.Arr_Color_Shade_list_dy, ColorShade);
                                Load_SearchedData.Colour_Shade= ColorShadepos == null ? null : ColorShadepos.split(",");
                                Log.i("Colour_Shade",""+ColorShadepos);
                            }
                            if (temp[0].equalsIgnoreCase("Lab")) {
                                String[] Lab;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Lab=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Lab=new String[1];
                                    Lab[0]=temp[1].toString().trim();
                                }
                                String Lab_Pos =Store_Position(GlobalApp.Arr_Lab_list_dy, Lab);
                                Load_SearchedData.Lab = Lab_Pos == null ? null : Lab_Pos.split(",");

                                Log.i("Lab",""+Lab_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("Location")) {
                                String[] Loc;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Loc=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Loc=new String[1];
                                    Loc[0]=temp[1].toString().trim();
                                }
                                String Loc_Pos =Store_Position(GlobalApp.Arr_Location_list_dy, Loc);
                                Load_SearchedData.Location = Loc_Pos == null ? null : Loc_Pos.split(",");

                                Log.i("Location",""+Loc_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("Color")) {
                                String[] Color;
                                if (temp[1].toString().trim().contains(",")) {
                                    // Each 'N' becomes "N-R" and each "Q-R" becomes "Other" before
                                    // matching against Arr_White_color_list_dy, so "D,E,N" becomes
                                    // ["D","E","N-R"].
                                    Color = temp[1].toString().trim().replace("N","N-R").replace("Q-R","Other").split(",");
                                } else {
                                    Color = new String[1];
                                    // A single colour gets the same 'N' expansion and the same
                                    // "Q-R" to "Other" mapping.
                                    Color[0] = temp[1].toString().trim().replace("N","N-R").replace("Q-R","Other");
                                }
                                String Color_Pos = Store_Position(GlobalApp.Arr_White_color_list_dy, Color);
                                Load_SearchedData.White_Colour = Color_Pos == null ? null : Color_Pos.split(",");

                                Log.i("Color", "" + Color_Pos);
                            }
                        //   FANCY_COLOR START
                            if (temp[0].equalsIgnoreCase("FancyColorID")) {
                                String[] Fancy_Color;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Fancy_Color=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Fancy_Color=new String[1];
                                    Fancy_Color[0]=temp[1].toString().trim();
                                }
                                String Fancy_Color_Pos =Store_Position(GlobalApp.Arr_Fancy_color_dy, Fancy_Color);
                                Load_SearchedData.Fancy_Colour = Fancy_Color_Pos == null ? null : Fancy_Color_Pos.split(",");

                                Log.i("Fancy_Color_Pos",""+Fancy_Color_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("FancyIntensity")) {
                                String[] Fancy_Intensity;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Fancy_Intensity=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Fancy_Intensity=new String[1];
                                    Fancy_Intensity[0]=temp[1].toString().trim();
                                }
                                String Fancy_Intenisty_Pos =Store_Position(GlobalApp.Arr_Fancy_intensity_dy, Fancy_Intensity);
                                Load_SearchedData.Fancy_Intensity = Fancy_Intenisty_Pos == null ? null : Fancy_Intenisty_Pos.split(",");

                                Log.i("Fancy_Intensity_Pos",""+Fancy_Intenisty_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("FancyOvertone")) {
                                String[] Fancy_Overtone;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Fancy_Overtone=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Fancy_Overtone=new String[1];
                                    Fancy_Overtone[0]=temp[1].toString().trim();
                                }
                                String Fancy_Overtone_Pos =Store_Position(GlobalApp.Arr_Fancy_overtone_dy, Fancy_Overtone);
                                Load_SearchedData.Fancy_Overtone = Fancy_Overtone_Pos == null ? null : Fancy_Overtone_Pos.split(",");

                                Log.i("Fancy_Overtone_Pos",""+Fancy_Overtone_Pos);
                            }
                        //   FANCY_COLOR END
                            if (temp[0].equalsIgnoreCase("Clarity")) {
                                String[] Clarity;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Clarity=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Clarity=new String[1];
                                    Clarity[0]=temp[1].toString().trim();
                                }
                                String Clarity_Pos =Store_Position(GlobalApp.Arr_Clarity_list_dy, Clarity);
                                Load_SearchedData.Clarity = Clarity_Pos == null ? null : Clarity_Pos.split(",");

                                Log.i("Clarity_Pos",""+Clarity_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("Cut")) {
                                String[] Cut;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Cut=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Cut=new String[1];
                                    Cut[0]=temp[1].toString().trim();
                                }
                                String Cut_Pos =Store_Position(GlobalApp.Arr_Cut_list_dy, Cut);
                                Load_SearchedData.Cut = Cut_Pos == null ? null : Cut_Pos.split(",");

                                Log.i("Cut_Pos",""+Cut_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("Polish")) {
                                String[] Polish;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Polish=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Polish=new String[1];
                                    Polish[0]=temp[1].toString().trim();
                                }
                                String Polish_Pos =Store_Position(GlobalApp.Arr_Polish_list_dy, Polish);
                                System.out.println(Polish_Pos);
                                Load_SearchedData.Polish= Polish_Pos == null ? null : Polish_Pos.split(",");

                                Log.i("Polish",""+Polish_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("Symmetry")) {
                                String[] Symmetry;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Symmetry=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Symmetry=new String[1];
                                    Symmetry[0]=temp[1].toString().trim();
                                }
                                String Symmetry_Pos =Store_Position(GlobalApp.Arr_Sym_list_dy, Symmetry);
                                Load_SearchedData.Symmetry= Symmetry_Pos == null ? null : Symmetry_Pos.split(",");

                                Log.i("Symmetry",""+Symmetry_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("FluroIntensity")) {
                                String[] FluroIntensity;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    // "NON" is widened to "NONE" before matching against
                                    // Arr_Fluor_list_dy, so "NON,FNT" becomes ["NONE","FNT"].
                                    FluroIntensity=temp[1].toString().trim().replace("NON","NONE").split(",");
                                }
                                else
                                {
                                    FluroIntensity=new String[1];
                                    FluroIntensity[0]=temp[1].toString().trim().replace("NON","NONE");
                                }
                                String FluroIntensity_Pos =Store_Position(GlobalApp.Arr_Fluor_list_dy, FluroIntensity);
                                Load_SearchedData.Fluro = FluroIntensity_Pos == null ? null : FluroIntensity_Pos.split(",");

                                Log.i("Fluro",""+FluroIntensity_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("EyeClean")) {
                                String[] EyeClean;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    EyeClean=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    EyeClean=new String[1];
                                    EyeClean[0]=temp[1].toString().trim();
                                }
                                String EyeClean_Pos =Store_Position(GlobalApp.Arr_EyeClean_list_dy, EyeClean);
                                Load_SearchedData.EyeClean = EyeClean_Pos == null ? null : EyeClean_Pos.split(",");

                                Log.i("EyeClean",""+EyeClean_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("Luster")) {
                                String[] Luster;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    Luster=temp[1].toString().trim().split(",");
                                }
                                else
                                {
                                    Luster=new String[1];
                                    Luster[0]=temp[1].toString().trim();
                                }
                                String Luster_Pos =Store_Position(GlobalApp.Arr_Luster_list_dy, Luster);
                                Load_SearchedData.Luster_List = Luster_Pos == null ? null : Luster_Pos.split(",");

                                Log.i("Luster",""+Luster_Pos);
                            }
                            if (temp[0].equalsIgnoreCase("HA")) {
                                String[] HA;
                                if (temp[1].toString().trim().contains(","))
                                {
                                    HA=temp[1].toString().trim().replace("amp;","").split(",");
                                }
                                else
                                {
                                    HA=new String[1];
                                    HA[0]=temp[1].toString().trim().replace("amp;","");
                                }
                                String HA_Pos =Store_Position(GlobalApp.Arr_HNA_list_dy, HA);
                                Load_SearchedData.HA_List= HA_Pos == null ? null : HA_Pos.split(",");

                                Log.i("HA_Pos",""+HA_Pos);
                            }
                            // The stock number is upper-cased and trimmed; the certificate number
                            // below is only upper-cased.
                            if (temp[0].equals("Stone_No")) {
                                Load_SearchedData.Stock_No = temp[1].toUpperCase().toString().trim();
                            }
                            if (temp[0].equalsIgnoreCase("CertiNo")) {

                                Load_SearchedData.Certi_No = temp[1].toUpperCase();
                            }
                            // Range keys here follow the same splitting rules as the show-result
                            // path but write to Load_SearchedData fields.
                            if (temp[0].equals("NEWSTOCK")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.NewArravieFrom=From;
                                Load_SearchedData.NewArravieTo=To;
                            }
                            if (temp[0].equals("Discount")) {
                                String From=temp[1].substring(0,temp[1].indexOf('*'));
                                String To=temp[1].substring(temp[1].lastIndexOf("*")+1).trim();
                                Load_SearchedData.Discount_From=From;
                                Load_SearchedData.Discount_To=To;
                            }
                            if (temp[0].equals("Size")) {
                                if(temp[1].contains(","))
                                {
                                    // A comma-separated Size goes into
                                    // Load_SearchedData.PricePerCtsList as written; a single range
                                    // is split into Size_From and Size_To instead of being rebuilt
                                    // as one string.
                                    Load_SearchedData.PricePerCtsList=temp[1].toString().trim();
                                }
                                else {
                                    String From = temp[1].substring(0, temp[1].indexOf('-'));
                                    String To = temp[1].substring(temp[1].lastIndexOf("-") + 1).trim();
                                    Load_SearchedData.Size_From = From;
                                    Load_SearchedData.Size_To = To;
                                }
                            }
                            if (temp[0].equals("PricePerCrt")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.PricePerCts_From=From;
                                Load_SearchedData.PricePerCts_To=To;
                            }
                            if (temp[0].equals("TotalAmt")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.Amount_From=From;
                                Load_SearchedData.Amount_To=To;
                            }
                            if (temp[0].equals("Length")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.Length_From=From;
                                Load_SearchedData.Length_To=To;
                            }
                            if (temp[0].equals("Width")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.Width_From=From;
                                Load_SearchedData.Width_To=To;
                            }
                            if (temp[0].equals("Ratio")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.LW_Ratio_From=From;
                                Load_SearchedData.LW_Ratio_To=To;
                            }
                            if (temp[0].equals("Table")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.Table_From=From;
                                Load_SearchedData.Table_To=To;
                            }
                            if (temp[0].equals("TotalDepth")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.Depth_From=From;
                                Load_SearchedData.Depth_To=To;
                            }
                            if (temp[0].equals("CrownHeight")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.Crown_Height_From=From;
                                Load_SearchedData.Crown_Height_To=To;
                            }
                            if (temp[0].equals("CrownAngle")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.Crown_Angle_From=From;
                                Load_SearchedData.Crown_Angle_To=To;
                            }
                            if (temp[0].equals("PavHeight")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.Pav_Height_From=From;
                                Load_SearchedData.Pav_Height_To=To;
                            }
                            if (temp[0].equals("PavAngle")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.Pav_Angle_From=From;
                                Load_SearchedData.Pav_Angle_To=To;
                            }
                            if (temp[0].equals("Girdle")) {
                                String From=temp[1].substring(0,temp[1].indexOf('-'));
                                String To=temp[1].substring(temp[1].lastIndexOf("-")+1).trim();
                                Load_SearchedData.Girdle_Per_From=From;
                                Load_SearchedData.Girdle_Per_To=To;
                            }

                            // Only the presence of NOBGM is recorded here; its value is not split
                            // as in the show-result path.
                            if (temp[0].equals("NOBGM")) {
                                Load_SearchedData._FlgBgm=true;
                            }
                        }
                    }
                    // Set after every parsed field has been written and before the fragment
                    // transaction below is committed.
                    Load_SearchedData.Load_Search =true;
                    String backStateName;
                    fragment = new Diamond_Search();
                    backStateName = fragment.getClass().getName();
                    String tag = backStateName;
                    FragmentManager manager = getFragmentManager();
                    Bundle args = new Bundle();
                    // The row's search id reaches Diamond_Search through its arguments under
                    // "search_id"; the parsed criteria reach it only through the static
                    // Load_SearchedData fields.
                    args.putString("search_id", Arr_Result_List.get(position).getUSER_SEARCH_ID());
                    fragment.setArguments(args);
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.frame_layout, fragment, tag);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // replace swaps the contents of R.id.frame_layout, and adding the transaction
                    // to the back stack under the class name lets Back return to this list, whose
                    // view is then rebuilt by onCreateView and reloaded.
                    ft.addToBackStack(backStateName);
                    ft.commit();
                }
            });
            return convertView;
        }

        // Conform dialog
        public void Conform_Dialog(Activity activity,String SearchId)
        {
            // Shows a non-cancelable yes/no dialog whose custom title carries
            // GlobalApp.Delete_RecentSaved_Search_Msg, so back or an outside tap does not close
            // it. Yes starts RemoveRecentSearch for the given id with the fragment as callback,
            // but only when a connection is available; otherwise the dialog closes and nothing is
            // removed.
            View view = activity.getLayoutInflater().inflate(R.layout.ok_dialog_msg, null);
            TextView title = (TextView)view.findViewById(R.id.txt_msg);
            title.setText(GlobalApp.Delete_RecentSaved_Search_Msg);
            new AlertDialog.Builder(activity).setCustomTitle(view)
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The removal result comes back through onTaskDelete, which reloads
                            // the list and shows the returned message.
                            if(GlobalApp.checkInternetConnection(activity)) {
                                new RemoveRecentSearch(activity, Diamond_RecentSearch.this).execute(SearchId);
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // No only closes the dialog; the row stays in the list.
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        // Store array position
        public String Store_Position(List<Bean> Arr_Search_List,String[] Selected_List) {
            // Converts names to a comma-separated string of indices into Arr_Search_List,
            // comparing getParamVal_Name with each selected name ignoring case. Indices come out
            // in master-list order, not selection order, once per matching selected name. With
            // master names [RD, PR, EM] and selected ["em","RD"] the buffer becomes ",0,2" before
            // removeFirstChar is applied. When nothing matches the result stays null, which
            // callers turn into a null array.
            String Selcted_Pos = null;
            // Reset on each call so indices from an earlier key are not carried into this one.
            selected_buffer = new StringBuffer();
            for (int j = 0; j < Arr_Search_List.size(); j++) {
                for (int k = 0; k < Selected_List.length; k++) {
                    if (Arr_Search_List.get(j).getParamVal_Name().toUpperCase().equals(Selected_List[k].toUpperCase())) {
                        selected_buffer.append(","+j);
                    }
                }
            }
            // Every append adds a leading comma, so a non-empty buffer always starts with ','; an
            // empty buffer keeps the null default.
            if (selected_buffer.length() !=0) {
                Selcted_Pos = GlobalApp.removeFirstChar(selected_buffer.toString());
            }
            return Selcted_Pos;
        }

    }
}
