/*
 * A fragment that offers six buttons, each showing one full-size drawable in a ViewPager in place
 * of the button panel, with a close button that brings the panel back. Each button clears
 * IMAGES_URL, then ShowImage decodes the chosen drawable into a new Bean, appends it and rebuilds
 * the pager adapter around the list, so the pager holds one image per click. The action bar's
 * title is replaced by a custom view each time onCreateView runs.
 */
package com.selnemex.hvk.Fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.ImagePager_Adapter;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.R;

import java.util.ArrayList;

public class Diamond_NonCertParcel extends Fragment {

    public View view;
    public TextView actionbar_Title, SubTitle;
    /**
     * Six panel buttons, each wired in onCreateView to exactly one drawable.
     */
    LinearLayout btn_LcPurity, btn_LcShades, btn_LbShades, btn_LbPurity, btn_White, btn_Natts;
    /**
     * Backing list for the pager adapter; it is emptied before each ShowImage call, so it holds
     * only the latest image.
     */
    ArrayList<Bean> IMAGES_URL = new ArrayList<Bean>();
    ViewPager viewPager;
    LinearLayout lout_Main, lout_ImageShow;
    ImageView btn_Close;
    ImagePager_Adapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_non_certi_parcel, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) view1.findViewById(R.id.txt_title);
        SubTitle = (TextView) view1.findViewById(R.id.txt_sub_title);
        actionbar_Title.setText("Non Cert Parcel");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view1);
        // Must run before any listener is set below, because the button and layout fields stay
        // null until FindViewById reads them from the inflated view.
        FindViewById();

        // Each of the six handlers follows the same order: swap panels, clear the list, then load
        // the drawable, so the pager never shows an image left from a previous button.
        btn_LcPurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                // Without this clear, each click would append to the list and the pager would hold
                // every image picked so far.
                IMAGES_URL.clear();
                ShowImage(R.drawable.lc_purity_xx);
            }
        });

        btn_LcShades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                IMAGES_URL.clear();
                ShowImage(R.drawable.lc_shade_xx);
            }
        });

        btn_LbShades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                IMAGES_URL.clear();
                ShowImage(R.drawable.lb_shade_xx);
            }
        });

        btn_LbPurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                IMAGES_URL.clear();
                ShowImage(R.drawable.lb_purity_xx);
            }
        });

        btn_White.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                IMAGES_URL.clear();
                ShowImage(R.drawable.white_xx);
            }
        });

        btn_Natts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lout_Main.setVisibility(View.GONE);
                lout_ImageShow.setVisibility(View.VISIBLE);
                IMAGES_URL.clear();
                ShowImage(R.drawable.natts_xx);
            }
        });

        // Only swaps visibility back; the list and adapter keep the last image until the next
        // button click replaces them.
        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lout_Main.setVisibility(View.VISIBLE);
                lout_ImageShow.setVisibility(View.GONE);
            }
        });

        return view;
    }

    /**
     * Decodes the resource on the calling thread, then builds a fresh adapter each time rather
     * than reusing the old one, so the pager restarts from the list's current contents.
     */
    protected void ShowImage(int id) {
        Bean list = new Bean();
        Bitmap temp = BitmapFactory.decodeResource(getResources(), id);
        list.setBitmap(temp);
        IMAGES_URL.add(list);
        // The "NonCert" tag is passed through to the adapter unchanged.
        adapter = new ImagePager_Adapter(getActivity(), IMAGES_URL, "NonCert");
        viewPager.setAdapter(adapter);
    }

    /**
     * Reads from view, so it must be called only after onCreateView has assigned the inflated
     * layout to it.
     */
    public void FindViewById() {
        btn_LcPurity = (LinearLayout) view.findViewById(R.id.btn_lc_purity);
        btn_LcShades = (LinearLayout) view.findViewById(R.id.btn_lc_shades);
        btn_LbShades = (LinearLayout) view.findViewById(R.id.btn_lb_shades);
        btn_LbPurity = (LinearLayout) view.findViewById(R.id.btn_lb_purity);
        btn_White = (LinearLayout) view.findViewById(R.id.btn_white);
        btn_Natts = (LinearLayout) view.findViewById(R.id.btn_natts);
        lout_Main = (LinearLayout) view.findViewById(R.id.lout_main);
        lout_ImageShow = (LinearLayout) view.findViewById(R.id.lout_contain);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        btn_Close = (ImageView) view.findViewById(R.id.btn_close);
    }
}
