/*
 * Holds quick-search state in static collections and turns the checked rows of four buttons into
 * semicolon-delimited criteria strings. Each setCOL_*ButtonValue method walks
 * GlobalApp.Arr_QuickSearch_Detail and reads its own Map<Integer, Boolean> of checked row indexes.
 * It then rebuilds its own StringBuffer and appends to the shared IsFancyBuff. The four methods
 * differ only in their map, their buffer and the getCOL1 to getCOL4 column they read from row 0.
 * The check maps must be filled before a call.
 */
package com.selnemex.hvk.Global;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickSearch_Var {

    /**
     * This field starts as an empty array rather than null, and QS_ArrClear leaves it unchanged.
     */
    public static String[] Arr_Size_QS = {};
    public static List<String> Arr_Color_QS= new ArrayList<String>();
    public static List<String> Arr_Clarity_QS= new ArrayList<String>();
    public static List<String> Arr_Steps_QS= new ArrayList<String>();
    public static HashMap<String, Integer> Color_Map_QS = new HashMap<String, Integer>();
    public static List<String> Color_List_QS = new ArrayList<String>();

    /**
     * Keys are row indexes into GlobalApp.Arr_QuickSearch_Detail, and a missing key means
     * unchecked. QS_ArrClear does not empty these maps.
     */
    public static Map<Integer, Boolean> btn1_Check = new HashMap<Integer, Boolean>();
    public static Map<Integer, Boolean> btn2_Check = new HashMap<Integer, Boolean>();
    public static Map<Integer, Boolean> btn3_Check = new HashMap<Integer, Boolean>();
    public static Map<Integer, Boolean> btn4_Check = new HashMap<Integer, Boolean>();
    /**
     * Each setter replaces its buffer with a new one, so the buffer holds only the segments from
     * that button's latest call.
     */
    public static StringBuffer btn1_ItemsBuff = new StringBuffer();
    public static StringBuffer btn2_ItemsBuff = new StringBuffer();
    public static StringBuffer btn3_ItemsBuff = new StringBuffer();
    public static StringBuffer btn4_ItemsBuff = new StringBuffer();

    /**
     * Nothing in this class resets this buffer. Every checked row of any button appends "," plus
     * its code, so two calls that each match one ROUND row leave ",ROUND,ROUND".
     */
    public static StringBuffer IsFancyBuff = new StringBuffer();


    /**
     * Empties the five collections in place, keeping the same objects. The check maps, the buffers
     * and Arr_Size_QS are not touched.
     */
    static public void QS_ArrClear(){
        Arr_Clarity_QS.clear();
        Arr_Steps_QS.clear();
        Arr_Color_QS.clear();
        Color_List_QS.clear();
        Color_Map_QS.clear();
    }

    public static String  setCOL_FirstButtonValue(String _from, String _to,String _Color){
        btn1_ItemsBuff =new StringBuffer();
        String ColorCode="";
        String FancyCode="";
        String SelectedItems;
        // ColorCode and FancyCode change only on rows whose IS_FIRST is "1", and their values
        // carry forward. A checked row therefore uses the codes of the nearest IS_FIRST row at or
        // before it, and earlier rows use "". With an empty list the loop never runs and the
        // method returns "".
        for (int i = 0; i < GlobalApp.Arr_QuickSearch_Detail.size(); i++) {
            if(GlobalApp.Arr_QuickSearch_Detail.get(i).getIS_FIRST().equals("1")){
                // _Color is compared ignoring case, but SHAPE_COLOR must equal "ROUND" exactly to
                // give code "0"; any other shape gives "1". A null _Color throws once any row is
                // IS_FIRST or checked.
                if (_Color.equalsIgnoreCase("FANCY")) {
                    ColorCode = "2";
                    FancyCode ="FANCY";
                } else {
                    if (	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR().equals("ROUND")){
                        ColorCode = "0";
                    }else{
                        ColorCode = "1";
                    }
                    FancyCode =	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR();
                }
            }
            // containsKey is checked first so that an absent index is skipped instead of null
            // being unboxed into a boolean.
            if (btn1_Check.containsKey(i) && btn1_Check.get(i)) {

                // In FANCY mode the shape slot holds the literal FANCY. Otherwise it holds row i's
                // SHAPE_COLOR, while the column value always comes from row 0.
                if (_Color.equalsIgnoreCase("FANCY")) {
                    btn1_ItemsBuff.append(";;"+ColorCode+";FANCY;"+	GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL1().toString().trim()+";"+_from+";"+_to);
                } else {
                    // Example: row 0 has IS_FIRST "1", SHAPE_COLOR "ROUND" and COL1 "X", with
                    // btn1_Check {0=true}. Calling ("1", "3", "WHITE") appends ";;0;ROUND;X;1;3".
                    btn1_ItemsBuff.append(";;"+ColorCode+";"+	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR().toString().trim()+";"+GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL1().toString().trim()+";"+_from+";"+_to);
                }

                IsFancyBuff.append(","+ FancyCode);
            }
        }
        // The empty check keeps removeChar from running on an empty buffer. Otherwise the buffer,
        // which begins with a ";;" separator, is passed to GlobalApp.removeChar with 2.
        if (btn1_ItemsBuff.length() == 0) {
            SelectedItems = "";
        } else {
            SelectedItems = GlobalApp.removeChar(btn1_ItemsBuff.toString(), 2);

        }
        Log.i("SelectedCriateria", "" + SelectedItems);
        return SelectedItems;
    }

    /**
     * This method follows the same steps as setCOL_FirstButtonValue, but uses btn2_Check,
     * btn2_ItemsBuff and row 0's getCOL2.
     */
    public static String  setCOL_SecondButtonValue(String _from, String _to,String _Color){
        btn2_ItemsBuff =new StringBuffer();
        String ColorCode="";
        String FancyCode="";
        String SelectedItems;
        for (int i = 0; i < GlobalApp.Arr_QuickSearch_Detail.size(); i++) {
            if(GlobalApp.Arr_QuickSearch_Detail.get(i).getIS_FIRST().equals("1")){
                if (_Color.equalsIgnoreCase("FANCY")) {
                    ColorCode = "2";
                    FancyCode ="FANCY";
                } else {
                    if (	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR().equals("ROUND")){
                        ColorCode = "0";
                    }else{
                        ColorCode = "1";
                    }
                    FancyCode =	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR();
                }
            }
            if (btn2_Check.containsKey(i) && btn2_Check.get(i)) {
                if (_Color.equalsIgnoreCase("FANCY")) {

                    btn2_ItemsBuff.append(";;"+ColorCode+";FANCY;"+	GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL2().toString().trim()+";"+_from+";"+_to);
                } else {

                    btn2_ItemsBuff.append(";;"+ColorCode+";"+	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR().toString().trim()+";"+GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL2().toString().trim()+";"+_from+";"+_to);
                }

                IsFancyBuff.append(","+ FancyCode);
            }
        }
        if (btn2_ItemsBuff.length() == 0) {
            SelectedItems = "";
        } else {
            SelectedItems = GlobalApp.removeChar(btn2_ItemsBuff.toString(), 2);
        }
        Log.i("SelectedCriateria", "" + SelectedItems);
        return SelectedItems;
    }

    /**
     * This method repeats the same steps with btn3_Check, btn3_ItemsBuff and getCOL3.
     */
    public static String  setCOL_ThirdButtonValue(String _from, String _to,String _Color){
        btn3_ItemsBuff =new StringBuffer();
        String ColorCode="";
        String FancyCode="";
        String SelectedItems;
        for (int i = 0; i < GlobalApp.Arr_QuickSearch_Detail.size(); i++) {
            if(GlobalApp.Arr_QuickSearch_Detail.get(i).getIS_FIRST().equals("1")){
                if (_Color.equalsIgnoreCase("FANCY")) {
                    ColorCode = "2";
                    FancyCode ="FANCY";
                } else {
                    if (	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR().equals("ROUND")){
                        ColorCode = "0";
                    }else{
                        ColorCode = "1";
                    }
                    FancyCode =	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR();
                }
            }
            if (btn3_Check.containsKey(i) && btn3_Check.get(i)) {

                if (_Color.equalsIgnoreCase("FANCY")) {
                    btn3_ItemsBuff.append(";;"+ColorCode+";FANCY;"+	GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL3().toString().trim()+";"+_from+";"+_to);
                } else {
                    btn3_ItemsBuff.append(";;"+ColorCode+";"+	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR().toString().trim()+";"+GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL3().toString().trim()+";"+_from+";"+_to);
                }

                IsFancyBuff.append(","+ FancyCode);
            }
        }
        if (btn3_ItemsBuff.length() == 0) {
            SelectedItems = "";
        } else {
            SelectedItems = GlobalApp.removeChar(btn3_ItemsBuff.toString(), 2);
        }
        Log.i("SelectedCriateria", "" + SelectedItems);
        return SelectedItems;
    }

    /**
     * This method repeats the same steps with btn4_Check, btn4_ItemsBuff and getCOL4.
     */
    public static String  setCOL_ForthButtonValue(String _from, String _to,String _Color){
        btn4_ItemsBuff =new StringBuffer();
        String ColorCode="";
        String FancyCode="";
        String SelectedItems;
        for (int i = 0; i <GlobalApp.Arr_QuickSearch_Detail.size(); i++) {
            if(GlobalApp.Arr_QuickSearch_Detail.get(i).getIS_FIRST().equals("1")){
                if (_Color.equalsIgnoreCase("FANCY")) {
                    ColorCode = "2";
                    FancyCode ="FANCY";
                } else {
                    if (	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR().equals("ROUND")){
                        ColorCode = "0";
                    }else{
                        ColorCode = "1";
                    }
                    FancyCode =	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR();
                }
            }
            if (btn4_Check.containsKey(i) && btn4_Check.get(i)) {

                if (_Color.equalsIgnoreCase("FANCY")) {
                    btn4_ItemsBuff.append(";;"+ColorCode+";FANCY;"+	GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL4().toString().trim()+";"+_from+";"+_to);
                } else {
                    btn4_ItemsBuff.append(";;"+ColorCode+";"+	GlobalApp.Arr_QuickSearch_Detail.get(i).getSHAPE_COLOR().toString().trim()+";"+GlobalApp.Arr_QuickSearch_Detail.get(0).getCOL4().toString().trim()+";"+_from+";"+_to);
                }

                IsFancyBuff.append(","+ FancyCode);
            }
        }
        if (btn4_ItemsBuff.length() == 0) {
            SelectedItems = "";
        } else {
            SelectedItems = GlobalApp.removeChar(btn4_ItemsBuff.toString(), 2);
        }
        Log.i("SelectedCriateria", "" + SelectedItems);
        return SelectedItems;
    }
}
