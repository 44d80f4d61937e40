/*
 * Declares the Page_Type constants inside an interface, so they are reached as Enum_Hvk.Page_Type
 * and carry no fields or behaviour of their own.
 */
package com.selnemex.hvk.Global;

public interface Enum_Hvk {

    public enum Page_Type
    {
        /**
         * Inserting or reordering constants shifts their ordinal() values.
         */
        Home,
        About_Achievement,
        About_BrownStory,
        SS_HowToBuy,
        SS_FutureSupply,
        SS_CustomerService,
        SS_Education,
        SS_GradingSystem,
        Contact_Inquiry,
        Contact_News,
        Contact_Event,
        Contact_Appointment,
        Smart_Search,
        Social_Search,
        Result_Stone_Search,
        Result_Cart_Stone,
        Send_Offer_Stone,
        Result_Stone_QuickSearch,
        Result_View_Stone,
        Result_view_details,
        Result_Detail,
        Result_Camera,
        Result_PlaceOrder_Stone,
        Result_Upcoming_Stock
    }
}
