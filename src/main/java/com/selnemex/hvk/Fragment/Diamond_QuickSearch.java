/*
 * A quick-search grid whose rows and columns are filled from outside the fragment through static
 * methods that inflate rows into static containers. onCreateView binds those containers to the
 * fresh view and empties them. When GlobalApp reports a connection, it clears QuickSearch_Var and
 * starts the QuickSearch task. The adapter methods skip their work while the containers are null,
 * and onDestroyView nulls them. Tapping a non-zero step cell reads color, clarity and size for
 * that cell from QuickSearch_Var and starts QuickSearchDetails, while the size header and data
 * area scroll horizontally in step.
 */
package com.selnemex.hvk.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.AsyncTask.QuickSearch;
import com.selnemex.hvk.AsyncTask.QuickSearchDetails;
import com.selnemex.hvk.Custom.ObservableHorizontalScrollView;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.QuickSearch_Var;
import com.selnemex.hvk.R;

import java.util.List;

public class Diamond_QuickSearch extends Fragment {

    View view;
    private TextView actionbar_Title;

    /**
     * Size header and data area; each listener below copies one view's scroll position onto the
     * other so columns stay aligned.
     */
    ObservableHorizontalScrollView Scroll_Size, Scroll_Data;

    /**
     * These point at the views from the most recent onCreateView until that view is destroyed;
     * the static adapters only add rows while it is shown.
     */
    public static LinearLayout inflateLout_Color, inflateLout_Clarity, inflateLout_Data, inflateLout_Size;
    /**
     * Set in onCreateView from the application context and used by the static adapters; unlike the
     * layouts, these are not cleared in onDestroyView.
     */
    public static LayoutInflater InflaterColor, InflaterClarity, InflaterData, InflaterSize;

    /**
     * Values of the last tapped cell, set just before QuickSearchDetails starts; Selected_Size
     * holds the size string split on "-".
     */
    public static String[] Selected_Size;
    public static String Selected_Color, Selected_Clarity;

    public static String Previous_Color = "";
    /**
     * Previous_Color and Counter are updated by ColorAdapter even while no view is shown, and
     * nothing in this class resets them.
     */
    public static int Counter = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_quick_search, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) view1.findViewById(R.id.txt_title);
        actionbar_Title.setText("Quick Search");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view1);
        FindViewById();

        Scroll_Size.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView view, int x, int y, int oldX, int oldY) {
                Scroll_Data.scrollTo(x, y);
            }

            @Override
            public void onScrollStopped() {

            }
        });

        Scroll_Data.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView view, int x, int y, int oldX, int oldY) {
                Scroll_Size.scrollTo(x, y);
            }

            @Override
            public void onScrollStopped() {

            }
        });

        InflaterColor = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater.from(getActivity());
        // Each container starts empty before the QuickSearch task is started.
        inflateLout_Color.removeAllViews();

        InflaterClarity = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater.from(getActivity());
        inflateLout_Clarity.removeAllViews();

        InflaterData = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater.from(getActivity());
        inflateLout_Data.removeAllViews();

        InflaterSize = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater.from(getActivity());
        inflateLout_Size.removeAllViews();

        // Without a connection nothing is requested and the grid stays empty.
        if (GlobalApp.checkInternetConnection(getActivity())) {
            QuickSearch_Var.QS_ArrClear();
            new QuickSearch(getActivity()).execute(new String[0]);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the shared statics only if they still point at this fragment's view; if a newer
        // instance has already rebound them in its own onCreateView, its containers are left
        // intact.
        if (inflateLout_Data == view.findViewById(R.id.inf_lout_data)) {
            inflateLout_Color = inflateLout_Clarity = inflateLout_Data = inflateLout_Size = null;
        }
    }

    public void FindViewById() {
        inflateLout_Color = (LinearLayout) view.findViewById(R.id.inf_lout_color_clarity);
        inflateLout_Clarity = (LinearLayout) view.findViewById(R.id.inf_lout_clarity);
        inflateLout_Data = (LinearLayout) view.findViewById(R.id.inf_lout_data);
        inflateLout_Size = (LinearLayout) view.findViewById(R.id.inf_lout_size);

        Scroll_Size = (ObservableHorizontalScrollView) view.findViewById(R.id.scroll_size);
        Scroll_Data = (ObservableHorizontalScrollView) view.findViewById(R.id.scroll_data);
    }

    public static void ColorAdapter(String Color, int count) {
        Log.i("count", count + "");
        Previous_Color = Color;
        Counter += count;
        // The bookkeeping above runs first, so Previous_Color and Counter still advance when the
        // view is gone.
        if (inflateLout_Color == null) return;
        View v = InflaterColor.inflate(R.layout.row_quick_search, null);
        Log.i("count", count + "");
        TextView txt_color = (TextView) v.findViewById(R.id.txt_value);
        // A color cell spans count data rows, 45 per row plus 1 between each pair; for example,
        // count 3 gives 3*45 + 2 = 137 before GlobalApp.dpToPx converts it.
        int height = GlobalApp.dpToPx((count * 45) + (count - 1));
        Log.i("Height", height + "");
        txt_color.getLayoutParams().height = height;
        txt_color.setText(Color);
        txt_color.setBackgroundColor(v.getResources().getColor(R.color.search_title));
        txt_color.setTextColor(v.getResources().getColor(R.color.black));
        inflateLout_Color.addView(v);
    }

    public static void ClarityAdapter(String Clarity) {
        if (inflateLout_Clarity == null) return;
        View v = InflaterClarity.inflate(R.layout.row_quick_search, null);
        TextView txt_clarity = (TextView) v.findViewById(R.id.txt_value);
        txt_clarity.setText(Clarity);
        inflateLout_Clarity.addView(v);
    }

    public static void SizeAdapter(String Size) {
        if (inflateLout_Size == null) return;
        View v = InflaterSize.inflate(R.layout.row_quick_search_size, null);
        TextView txt_size = (TextView) v.findViewById(R.id.txt_size);
        txt_size.setText(Size);
        inflateLout_Size.addView(v);
    }

    /**
     * Adds one data row for the color and clarity pair at data_pos, with one step cell per entry
     * of Arr_Step.
     */
    public static void QS_DataAdapter(List<String> Arr_Step, final int data_pos, final Activity activity) {
        if (inflateLout_Data == null) return;
        View v = InflaterData.inflate(R.layout.row_quick_search_data, null);

        final LinearLayout lout_step = (LinearLayout) v.findViewById(R.id.inf_lout_step);
        LayoutInflater inf_step = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater.from(activity);
        lout_step.removeAllViews();

        // The loop index is passed as Size_Pos, so the i-th step cell maps to the i-th entry of
        // QuickSearch_Var.Arr_Size_QS.
        for (int i = 0; i < Arr_Step.size(); i++) {
            QS_StepAdapter(activity, Arr_Step.get(i), lout_step, inf_step, data_pos, i);
        }
        inflateLout_Data.addView(v);
    }

    /**
     * Inflates one step cell into lout; its click handler captures data_pos and Size_Pos and uses
     * them to look up the cell's color, clarity and size when tapped.
     */
    public static void QS_StepAdapter(final Activity activity, String Value, final LinearLayout lout, LayoutInflater inflater, final int data_pos, final int Size_Pos) {
        View v = inflater.inflate(R.layout.row_quick_search_steps, null);
        final TextView txt_step = (TextView) v.findViewById(R.id.txt_value);
        txt_step.setText(Value);
        txt_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cell whose text is "0" after trimming does nothing on tap.
                if (!(txt_step.getText().toString().trim().equals("0"))) {
                    Log.e("Value ", "Color : " + QuickSearch_Var.Arr_Color_QS.get(data_pos) + " Clarity : " + QuickSearch_Var.Arr_Clarity_QS.get(data_pos) + " Size : " +
                            QuickSearch_Var.Arr_Size_QS[Size_Pos] + " Value : " + txt_step.getText().toString().trim());
                    Selected_Color = QuickSearch_Var.Arr_Color_QS.get(data_pos);
                    Selected_Clarity = QuickSearch_Var.Arr_Clarity_QS.get(data_pos);
                    // Each size entry must contain a "-", because its two parts become the first
                    // two task arguments; for example, "0.30-0.39" gives "0.30" and "0.39".
                    Selected_Size = QuickSearch_Var.Arr_Size_QS[Size_Pos].split("-");
                    // The shared detail list is emptied before the new task starts, and the task
                    // receives the two size parts, the color and the clarity, in that order.
                    GlobalApp.Arr_QuickSearch_Detail.clear();
                    new QuickSearchDetails(activity).execute(new String[]{Selected_Size[0], Selected_Size[1], Selected_Color, Selected_Clarity});
                }
            }
        });
        lout.addView(v);
    }
}
