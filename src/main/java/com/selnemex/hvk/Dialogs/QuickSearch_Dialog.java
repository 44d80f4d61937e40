/*
 * Builds and immediately shows a quick-search dialog that lays out the supplied Bean list as a
 * grid: rows whose IS_FIRST is "1" become header rows of plain labels, and every other row becomes
 * a shape/colour label followed by toggleable cells. Each cell toggle writes true or false into
 * one of four static check maps in QuickSearch_Var, keyed by the row's list index; the constructor
 * clears those maps and QuickSearch_Var.IsFancyBuff first. On Search, four values are computed by
 * QuickSearch_Var from the size range and colour and joined into Url_Content.Criteria,
 * Url_Content.IsFancy is set, and the result activity is started. Cancel only dismisses.
 */
package com.selnemex.hvk.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selnemex.hvk.Activity.Diamond_QuickSearch_Result;
import com.selnemex.hvk.Custom.ButtonRegular;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.QuickSearch_Var;
import com.selnemex.hvk.Global.Url_Content;
import com.selnemex.hvk.R;

import java.util.List;

/**
 * All work happens in the constructor, which wires the listeners, fills the table and shows the
 * dialog, so a caller only needs to construct it.
 */
public class QuickSearch_Dialog {

    /**
     * Grid that receives one TableRow per Bean; column 0 holds the row label and columns 1 to 4
     * hold COL1 to COL4.
     */
    TableLayout tableLayout;

    TextView txt_Title;

    Button btn_Search, btn_Cancel;

    Activity activity;
    Dialog dialog;

    /**
     * Rows in display order; the list index of each Bean is the key written into the
     * QuickSearch_Var check maps when one of its cells is toggled.
     */
    List<Bean> Arr_QS_Details;
    /**
     * Set to true by the latest select and false by the latest deselect of any cell, so it
     * reflects only the last toggle, not how many cells are selected.
     */
    boolean isclicked = false;

    /**
     * SizeFrom, SizeTo and SelectedColor are passed unchanged to each QuickSearch_Var value method
     * on Search; SizeFrom and SizeTo also form the title.
     */
    String SizeFrom, SizeTo, SelectedColor, Test;

    /**
     * Rebuilt from empty on every Search or Cancel press, so criteria from an earlier press never
     * accumulate.
     */
    StringBuffer SearchCriteriaBuff = new StringBuffer();

    public QuickSearch_Dialog(final Activity activity, final List<Bean> Arr_QS_Details, final String SizeFrom, final String SizeTo, final String SelectedColor) {
        this.activity = activity;
        this.Arr_QS_Details = Arr_QS_Details;
        this.SizeFrom = SizeFrom;
        this.SizeTo = SizeTo;
        this.SelectedColor = SelectedColor;
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quick_search);
        // A transparent window background leaves only the inflated layout's own drawing visible
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Touching outside dismisses the dialog the same way Cancel does, without touching
        // Url_Content.
        dialog.setCanceledOnTouchOutside(true);

        tableLayout = (TableLayout) dialog.findViewById(R.id.show_data_view);
        txt_Title = (TextView) dialog.findViewById(R.id.txt_size_title);

        btn_Search = (Button) dialog.findViewById(R.id.btn_search);
        btn_Cancel = (Button) dialog.findViewById(R.id.btn_cancel);

        SearchCriteriaBuff = new StringBuffer();
        // IsFancyBuff is static and shared; replacing it here drops text left by any earlier
        // dialog before this dialog's Search press reads it.
        QuickSearch_Var.IsFancyBuff = new StringBuffer();
        /* Intialize the Color Check Hashmap */
        QuickSearch_Var.btn1_Check.clear();
        QuickSearch_Var.btn2_Check.clear();
        QuickSearch_Var.btn3_Check.clear();
        QuickSearch_Var.btn4_Check.clear();

        // For example, sizes "0.30" and "0.39" give the title "0.30 - 0.39".
        txt_Title.setText(SizeFrom + " - " + SizeTo);

        // Cancel discards the local criteria and closes; the static check maps keep whatever was
        // toggled until the next dialog clears them.
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchCriteriaBuff = new StringBuffer();
                dialog.dismiss();
            }
        });

        // Search builds the criteria string from the QuickSearch_Var values, then either warns and
        // stays open or publishes the criteria and opens the result screen.
        btn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchCriteriaBuff = new StringBuffer();
                String ColFirstBtnValue, ColSecondBtnValue, ColThirdBtnValue, ColForthBtnValue;
                // The four values come from QuickSearch_Var, the same class whose check maps the
                // grid cells update, so Search must run after the user's toggles.
                ColFirstBtnValue = QuickSearch_Var.setCOL_FirstButtonValue(SizeFrom, SizeTo, SelectedColor);
                ColSecondBtnValue = QuickSearch_Var.setCOL_SecondButtonValue(SizeFrom, SizeTo, SelectedColor);
                ColThirdBtnValue = QuickSearch_Var.setCOL_ThirdButtonValue(SizeFrom, SizeTo, SelectedColor);
                ColForthBtnValue = QuickSearch_Var.setCOL_ForthButtonValue(SizeFrom, SizeTo, SelectedColor);

                // Each non-empty value is appended with a ";;" prefix, so if only the first and
                // third values are "x" and "y" the buffer becomes ";;x;;y" and always starts with
                // the separator.
                if (ColFirstBtnValue.length() != 0) {
                    SearchCriteriaBuff.append(";;" + ColFirstBtnValue);
                }
                if (ColSecondBtnValue.length() != 0) {
                    SearchCriteriaBuff.append(";;" + ColSecondBtnValue);
                }
                if (ColThirdBtnValue.length() != 0) {
                    SearchCriteriaBuff.append(";;" + ColThirdBtnValue);
                }
                if (ColForthBtnValue.length() != 0) {
                    SearchCriteriaBuff.append(";;" + ColForthBtnValue);
                }

                Log.i("SearchCriateria", "" + SearchCriteriaBuff);
                // When all four values are empty an Ok_Dialog shows GlobalApp.Stone_Empty and this
                // dialog stays open, so the user can select cells and press Search again.
                if (ColFirstBtnValue.length() == 0 && ColSecondBtnValue.length() == 0 && ColThirdBtnValue.length() == 0 && ColForthBtnValue.length() == 0) {
                    new Ok_Dialog(activity, GlobalApp.Stone_Empty);
                } else {
                    // Criteria is reset first so a value from an earlier search cannot leak
                    // through if the buffer is empty.
                    Url_Content.Criteria = "";
                    if (SearchCriteriaBuff.length() > 0) {
                        // The trimmed buffer, which begins with ";;", is passed through
                        // GlobalApp.removeChar with 2 before being stored as the request criteria.
                        Url_Content.Criteria = GlobalApp.removeChar(SearchCriteriaBuff.toString().trim(), 2);
                    } else {
                        Url_Content.Criteria = "";
                    }

                    // IsFancy becomes "0" when the shared IsFancyBuff text contains "ROUND"
                    // anywhere, and "1" otherwise, including when the buffer is empty.
                    if (QuickSearch_Var.IsFancyBuff.toString().trim().contains("ROUND")) {
                        Url_Content.IsFancy = "0";
                    } else {
                        Url_Content.IsFancy = "1";
                    }
                    // The dialog is dismissed before the result activity starts, so going back
                    // from the results does not show it again.
                    dialog.dismiss();
                    activity.startActivity(new Intent(activity, Diamond_QuickSearch_Result.class));
                }
            }
        });

        // With an empty list no rows are added and the dialog still shows with an empty table.
        if (Arr_QS_Details.size() != 0) {

            /* Creating View for TableLayout */
            String COL1 = null, COL2 = null, COL3 = null, COL4 = null;
            String ShapeColor = null;
            // Column visibility is decided from the first Bean only: a null COL2 hides columns 2
            // to 4, a null COL3 hides 3 and 4, and a null COL4 hides 4; later rows do not change
            // it.
            if (Arr_QS_Details.get(0).getCOL2() == null) {
                tableLayout.setColumnCollapsed(2, true);
                tableLayout.setColumnCollapsed(3, true);
                tableLayout.setColumnCollapsed(4, true);
            } else if (Arr_QS_Details.get(0).getCOL3() == null) {
                tableLayout.setColumnCollapsed(3, true);
                tableLayout.setColumnCollapsed(4, true);
            } else if (Arr_QS_Details.get(0).getCOL4() == null) {
                tableLayout.setColumnCollapsed(4, true);
            }

            // pos is copied into a final local so each click listener records the index of its own
            // row.
            for (int i = 0; i < Arr_QS_Details.size(); i++) {
                final int pos = i;
                Bean List = Arr_QS_Details.get(i);
                // IS_FIRST equal to "1" after trimming marks a header row of non-clickable labels;
                // any other value builds a data row of toggleable cells.
                if (List.getIS_FIRST().toString().trim().equals("1")) {
                    TableRow tableRow = new TableRow(activity);
                    // Each child carries weight 1 against a sum of 5, so a row with a label and
                    // four columns splits its width into five equal cells, each taking one fifth.
                    tableRow.setWeightSum(5);
                    tableRow.setBackgroundColor(Color.WHITE);
                    tableRow.setPadding(0, 5, 0, 0);

                    // ShapeColor and COL1 to COL4 are declared outside the loop, so values from
                    // the most recent header row remain in effect for the data rows that follow
                    // and are used in their tags.
                    ShapeColor = List.getSHAPE_COLOR();
                    TableRow.LayoutParams LP = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1f);
                    LP.setMargins(0, 0, 5, 0);

                    final ButtonRegular LabelDATA = new ButtonRegular(activity);
                    LabelDATA.setLayoutParams(LP);
                    LabelDATA.setText(ShapeColor);
                    LabelDATA.setBackgroundColor(Color.TRANSPARENT);
                    LabelDATA.setGravity(Gravity.CENTER);
                    LabelDATA.setTextColor(Color.BLACK);
                    tableRow.addView(LabelDATA);

                    // One LayoutParams instance is shared by every column label in this row, so
                    // all of them get the same weight and right margin of 5.
                    TableRow.LayoutParams COL_LP = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1f);
                    COL_LP.setMargins(0, 0, 5, 0);

                    COL1 = List.getCOL1();
                    final ButtonRegular LabelDATA1 = new ButtonRegular(activity);
                    LabelDATA1.setLayoutParams(COL_LP);
                    LabelDATA1.setText(COL1);
                    LabelDATA1.setBackgroundColor(Color.TRANSPARENT);
                    LabelDATA1.setGravity(Gravity.CENTER);
                    LabelDATA1.setTextColor(Color.BLACK);
                    tableRow.addView(LabelDATA1);

                    // Only non-null columns get a view; when the table has collapsed that column
                    // this matches the header to the collapsed layout.
                    if (List.getCOL2() != null) {
                        COL2 = List.getCOL2();
                        final ButtonRegular LabelDATA2 = new ButtonRegular(activity);
                        LabelDATA2.setLayoutParams(COL_LP);
                        LabelDATA2.setText(COL2);
                        LabelDATA2.setBackgroundColor(Color.TRANSPARENT);
                        LabelDATA2.setGravity(Gravity.CENTER);
                        LabelDATA2.setTextColor(Color.BLACK);
                        tableRow.addView(LabelDATA2);
                    }

                    if (List.getCOL3() != null) {
                        COL3 = List.getCOL3();
                        final ButtonRegular LabelDATA3 = new ButtonRegular(activity);
                        LabelDATA3.setLayoutParams(COL_LP);
                        LabelDATA3.setBackgroundColor(Color.TRANSPARENT);
                        LabelDATA3.setText(COL3);
                        LabelDATA3.setGravity(Gravity.CENTER);
                        LabelDATA3.setTextColor(Color.BLACK);
                        tableRow.addView(LabelDATA3);
                    }

                    if (List.getCOL4() != null) {
                        COL4 = List.getCOL4();
                        final ButtonRegular LabelDATA4 = new ButtonRegular(activity);
                        LabelDATA4.setLayoutParams(COL_LP);
                        LabelDATA4.setText(COL4);
                        LabelDATA4.setBackgroundColor(Color.TRANSPARENT);
                        LabelDATA4.setGravity(Gravity.CENTER);
                        LabelDATA4.setTextColor(Color.BLACK);
                        tableRow.addView(LabelDATA4);
                    }

                    tableLayout.addView(tableRow);

                } else {

                    // Data row: same row styling as the header, with SHAPE_COLOR as the first cell
                    // and a clickable cell per non-null column.
                    TableRow tableRow = new TableRow(activity);
                    tableRow.setWeightSum(5);
                    tableRow.setBackgroundColor(Color.WHITE);
                    tableRow.setPadding(0, 5, 0, 0);
                    TableRow.LayoutParams LP = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1f);
                    LP.setMargins(0, 0, 5, 0);

                    // ROW holds this data row's label and becomes the second part of each cell's
                    // tag.
                    String ROW = List.getSHAPE_COLOR();

                    final ButtonRegular LabelCOLOR = new ButtonRegular(activity);
                    LabelCOLOR.setLayoutParams(LP);
                    LabelCOLOR.setText(ROW);
                    LabelCOLOR.setBackgroundColor(Color.TRANSPARENT);
                    LabelCOLOR.setGravity(Gravity.CENTER);
                    LabelCOLOR.setTextColor(Color.BLACK);
                    tableRow.addView(LabelCOLOR);

                    // This shared LayoutParams gets its right margin only inside the COL1 branch,
                    // so when COL1 is null the later cells in the row have no margin.
                    TableRow.LayoutParams COL_LP = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1f);
                    if (List.getCOL1() != null) {
                        COL_LP.setMargins(0, 0, 5, 0);
                        final ButtonRegular btn_COL1 = new ButtonRegular(activity);

                        // The tag joins the header's shape colour, this row's label, the Test
                        // field and the header's COL1 text with "-".
                        btn_COL1.setTag(ShapeColor + "-" + ROW + "-" + Test + "-" + COL1);
                        btn_COL1.setLayoutParams(COL_LP);
                        btn_COL1.setBackgroundColor(Color.parseColor("#F9F9F9"));
                        btn_COL1.setText(List.getCOL1());
                        btn_COL1.setTextColor(Color.BLACK);
                        tableRow.addView(btn_COL1);
                        btn_COL1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A cell whose trimmed text is "0" ignores clicks and can never
                                // become selected or be written to the check map.
                                if (!(btn_COL1.getText().toString().trim()).equals("0")) {
                                    // The view's selected flag is the toggle state: a second click
                                    // reverts the colours to unselected and records false rather
                                    // than removing the map entry.
                                    if (btn_COL1.isSelected()) {
                                        btn_COL1.setTextColor(Color.BLACK);
                                        btn_COL1.setBackgroundColor(Color.parseColor("#F9F9F9"));
                                        btn_COL1.setSelected(false);
                                        // btn1_Check maps the row index to the COL1 cell's state;
                                        // a row never clicked has no entry at all.
                                        QuickSearch_Var.btn1_Check.put(pos, false);
                                        isclicked = false;
                                    } else {
                                        btn_COL1.setTextColor(Color.WHITE);
                                        btn_COL1.setBackgroundColor(Color.parseColor("#3C546D"));
                                        btn_COL1.setSelected(true);
                                        QuickSearch_Var.btn1_Check.put(pos, true);
                                        isclicked = true;

                                        // The log reads GlobalApp.Arr_QuickSearch_Detail rather
                                        // than the list passed to this constructor, taking the
                                        // header label from index 0 and the row label from pos.
                                        Log.i("Criteria", "-->" + GlobalApp.Arr_QuickSearch_Detail.get(0).getSHAPE_COLOR() + "-" + GlobalApp.Arr_QuickSearch_Detail.get(pos).getSHAPE_COLOR() + "-" + SizeFrom + "-" + SizeTo + "-" + GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL1());
                                    }
                                }
                            }
                        });
                    }
                    // The COL2 cell follows the COL1 pattern but writes btn2_Check; COL3 and COL4
                    // below use btn3_Check and btn4_Check.
                    if (List.getCOL2() != null) {
                        final ButtonRegular btn_COL2 = new ButtonRegular(activity);
                        btn_COL2.setTag(ShapeColor + "-" + ROW + "-" + Test + "-" + COL2);
                        btn_COL2.setLayoutParams(COL_LP);
                        btn_COL2.setBackgroundColor(Color.parseColor("#F9F9F9"));
                        btn_COL2.setText(List.getCOL2());
                        btn_COL2.setTextColor(Color.BLACK);
                        tableRow.addView(btn_COL2);
                        btn_COL2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!(btn_COL2.getText().toString().trim()).equals("0")) {
                                    if (btn_COL2.isSelected()) {
                                        btn_COL2.setTextColor(Color.BLACK);
                                        btn_COL2.setBackgroundColor(Color.parseColor("#F9F9F9"));
                                        btn_COL2.setSelected(false);
                                        QuickSearch_Var.btn2_Check.put(pos, false);
                                        isclicked = false;
                                    } else {
                                        btn_COL2.setTextColor(Color.WHITE);
                                        btn_COL2.setBackgroundColor(Color.parseColor("#3C546D"));
                                        btn_COL2.setSelected(true);
                                        QuickSearch_Var.btn2_Check.put(pos, true);
                                        isclicked = true;

                                        Log.i("Criteria", "-->" + GlobalApp.Arr_QuickSearch_Detail.get(0).getSHAPE_COLOR() + "-" + GlobalApp.Arr_QuickSearch_Detail.get(pos).getSHAPE_COLOR() + "-" + SizeFrom + "-" + SizeTo + "-" + GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL2());
                                    }
                                }
                            }
                        });
                    }

                    // Same toggle rules as above, recording the COL3 cell's state per row index in
                    // btn3_Check.
                    if (List.getCOL3() != null) {
                        final ButtonRegular btn_COL3 = new ButtonRegular(activity);
                        btn_COL3.setTag(ShapeColor + "-" + ROW + "-" + Test + "-" + COL3);
                        btn_COL3.setLayoutParams(COL_LP);
                        btn_COL3.setBackgroundColor(Color.parseColor("#F9F9F9"));
                        btn_COL3.setText(List.getCOL3());
                        btn_COL3.setTextColor(Color.BLACK);
                        tableRow.addView(btn_COL3);
                        btn_COL3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!(btn_COL3.getText().toString().trim()).equals("0")) {
                                    if (btn_COL3.isSelected()) {
                                        btn_COL3.setTextColor(Color.BLACK);
                                        btn_COL3.setBackgroundColor(Color.parseColor("#F9F9F9"));
                                        btn_COL3.setSelected(false);
                                        QuickSearch_Var.btn3_Check.put(pos, false);
                                        isclicked = false;
                                    } else {
                                        btn_COL3.setTextColor(Color.WHITE);
                                        btn_COL3.setBackgroundColor(Color.parseColor("#3C546D"));
                                        btn_COL3.setSelected(true);
                                        QuickSearch_Var.btn3_Check.put(pos, true);
                                        isclicked = true;

                                        Log.i("Criteria", "-->" + GlobalApp.Arr_QuickSearch_Detail.get(0).getSHAPE_COLOR() + "-" + GlobalApp.Arr_QuickSearch_Detail.get(pos).getSHAPE_COLOR() + "-" + SizeFrom + "-" + SizeTo + "-" + GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL3());
                                    }
                                }
                            }
                        });
                    }

                    // Same toggle rules again, recording the COL4 cell's state per row index in
                    // btn4_Check.
                    if (List.getCOL4() != null) {
                        final ButtonRegular btn_COL4 = new ButtonRegular(activity);
                        btn_COL4.setTag(ShapeColor + "-" + ROW + "-" + Test + "-" + COL4);
                        btn_COL4.setLayoutParams(COL_LP);
                        btn_COL4.setBackgroundColor(Color.parseColor("#F9F9F9"));
                        btn_COL4.setText(List.getCOL4());
                        btn_COL4.setTextColor(Color.BLACK);
                        tableRow.addView(btn_COL4);
                        btn_COL4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!(btn_COL4.getText().toString().trim()).equals("0")) {
                                    if (btn_COL4.isSelected()) {
                                        btn_COL4.setTextColor(Color.BLACK);
                                        btn_COL4.setBackgroundColor(Color.parseColor("#F9F9F9"));
                                        btn_COL4.setSelected(false);
                                        QuickSearch_Var.btn4_Check.put(pos, false);
                                        isclicked = false;
                                    } else {
                                        btn_COL4.setTextColor(Color.WHITE);
                                        btn_COL4.setBackgroundColor(Color.parseColor("#3C546D"));
                                        btn_COL4.setSelected(true);
                                        QuickSearch_Var.btn4_Check.put(pos, true);
                                        isclicked = true;

                                        Log.i("Criteria", "-->" + GlobalApp.Arr_QuickSearch_Detail.get(0).getSHAPE_COLOR() + "-" + GlobalApp.Arr_QuickSearch_Detail.get(pos).getSHAPE_COLOR() + "-" + SizeFrom + "-" + SizeTo + "-" + GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL4());
                                    }
                                }
                            }
                        });
                    }
                    // Rows are appended in list order, so header and data rows appear exactly as
                    // ordered in the Bean list.
                    tableLayout.addView(tableRow);
                }
            }
        }

        // The current window attributes are copied first so that only width and height change;
        // both wrap the content instead of using the dialog's default size.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // The dialog is shown at the end of the constructor, after every row and listener is in
        // place.
        dialog.show();
    }
}
