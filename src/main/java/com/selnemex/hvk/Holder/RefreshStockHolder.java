/*
 * Holds text-view references for one stock report row, grouped by name into non-stock, lab-info,
 * daily and consignment issue and return figures. It only stores references, so every field is
 * null until something assigns it.
 */
package com.selnemex.hvk.Holder;

import android.widget.TextView;

public class RefreshStockHolder {

    public TextView txt_item_non_stock, txt_val_non_stock, txt_pcs, txt_cts, txt_party, txt_amt, txt_order_no, txt_labinfo, txt_pcs_labinfo, txt_cts_labinfo, txt_amt_labinfo, txt_price_labinfo, txt_inv_date, txt_inv_date_daily, txt_pcs_daily, txt_cts_daily, txt_party_daily, txt_amt_daily, txt_ship_daily, txt_sold_party_daily, txt_update_date, txt_issue_date_consi, txt_issue_pcs_consi, txt_issue_cts_consi, txt_return_amt_consi;
    public TextView txt_return_cts_consi, txt_return_pcs_consi, txt_return_date_consi, txt_final_return_amt_consi, txt_final_return_pcs_consi, txt_final_return_cts_consi, txt_final_return_date_consi, txt_issue_amt_consi, txt_loc_consi;

    /**
     * More lab-info text views, in pcs, cts, amt and price groups for the pen and res prefixes.
     */
    public TextView txt_pencts_labinfo, txt_penamt_labinfo, txt_penpcs_labinfo, txt_penprice_labinfo, txt_respcs_labinfo, txt_rescts_labinfo, txt_resamt_labinfo, txt_resprice_labinfo;

}
