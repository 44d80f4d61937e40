/*
 * Supplies ViewPager pages, one per event Bean, each showing the event's title, name and start
 * date. instantiateItem adds the page to the container itself and returns that same view as the
 * page key, so isViewFromObject compares by identity and destroyItem removes it. The touch
 * listener never consumes events.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.R;

import java.util.List;

public class Event_Adapter extends PagerAdapter implements View.OnTouchListener
{
    List<Bean> Arr_Result_List;
    Activity act;
    View layout;


    public Event_Adapter(Activity detail_activity, List<Bean> arr_Result_List)
    {
        this.act=detail_activity;
        this.Arr_Result_List = arr_Result_List;
    }

    @Override
    public int getCount() {return Arr_Result_List.size();}

    @Override
    public boolean isViewFromObject(View view, Object object) {return view == object;}

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        // attachToRoot is false because the view is added to the container explicitly below.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.row_view_pager, container, false);
        TextView txt_Title = (TextView) itemView.findViewById(R.id.text);
        TextView txt_Dtails = (TextView) itemView.findViewById(R.id.detail);
        TextView txt_Date = (TextView) itemView.findViewById(R.id.date);

        txt_Date.setText(Arr_Result_List.get(position).getEventStartDate());
        txt_Dtails.setText(Arr_Result_List.get(position).getEventName());
        txt_Title.setText(Arr_Result_List.get(position).getTitle());

        container.addView(itemView);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The cast requires the root of row_view_pager to be a LinearLayout.
        container.removeView((LinearLayout)object);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets touches reach the other handlers.
        return false;
    }
}
