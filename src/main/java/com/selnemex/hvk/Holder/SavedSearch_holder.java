/*
 * Holds the buttons and text views for one saved-search row; the field set is the same as in
 * RecentSearch_Holder.
 */
package com.selnemex.hvk.Holder;

import android.widget.ImageView;
import android.widget.TextView;

public class SavedSearch_holder {


    public ImageView btn_show_result, btn_delete, btn_search;
    public TextView txt_date, txt_total_stone, txt_search_title, txt_search_criteria;
}
