/*
 * Supplies ViewPager pages that each show one image from a list of Beans. Unless the list has
 * exactly two items or the source is "NonCert", images are fetched by Picasso from URLs with a
 * placeholder and an error drawable; otherwise each page shows the Bean's stored Bitmap. Each page
 * tracks its own load result, and tapping an image that loaded copies its drawing cache into the
 * static bmap. The static imageView and is_loaded are overwritten on every page creation, so they
 * hold the state of the most recent page or callback.
 */
package com.selnemex.hvk.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagePager_Adapter extends PagerAdapter
{

    Context mContext;
    LayoutInflater mLayoutInflater;
    private ArrayList<Bean> item_list;
    Activity act;
    /**
     * Static and reassigned in each instantiateItem, so it refers to the most recently created
     * page.
     */
    public static ImageView imageView;
    /**
     * Set only when a page whose image loaded successfully is tapped.
     */
    public static Bitmap bmap;
    /**
     * Reset to false at each page creation and then set by whichever Picasso callback finishes
     * last, so it tracks the latest completion rather than any particular page.
     */
    public static boolean is_loaded=false;
    /**
     * Compared case-insensitively against "NonCert" to choose the Bitmap path.
     */
    String ISFrom="";



    public ImagePager_Adapter(Context context, ArrayList<Bean> imagesUrl,String ISFrom)
    {
        mContext = context;
        this.item_list=imagesUrl;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ISFrom=ISFrom;

    }

    @Override
    public int getCount() {
        return item_list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of pager_item to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
      is_loaded=false;
        imageView = (ImageView) itemView.findViewById(R.id.image);
        // Final local copies let the callbacks and click listener keep this page's view even after
        // later pages overwrite the static imageView.
        final ImageView pageImage = imageView;
        // A one-element array serves as a mutable flag that the inner classes can update.
        final boolean[] pageLoaded = {false};

        // Decides which pages load URLs: with 5 items pos is 3, so pages 0 to 2 load and pages 3
        // and 4 get no image; with 1 item pos is -1 and page 0 still loads through the position==0
        // branch.
        int pos=(item_list.size()-2);

        Log.e("Pos",""+pos);
        Log.e("Position",""+position);

        // Exactly two items (pos 0) or a "NonCert" source takes the Bitmap branch for every page.
        if(pos!=0 && !ISFrom.equalsIgnoreCase("NonCert")) {
            if (position == 0) {
                Picasso.with(mContext).load(item_list.get(position).getImages_Url())
                        .error(R.drawable.loader).placeholder(R.drawable.pro_logo).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.i("Loaded", "Success");
                        is_loaded = true;
                        pageLoaded[0] = true;
                        pageImage.setClickable(true);
                    }

                    @Override
                    public void onError() {
                        Log.i("Loaded", "False");
                        is_loaded = false;
                        pageLoaded[0] = false;
                        pageImage.setClickable(false);
                    }
                });
            } else if (position < pos) {
                Picasso.with(mContext).load(item_list.get(position).getImages_Url())
                        .error(R.drawable.loader).placeholder(R.drawable.pro_logo).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.i("Loaded", "Success");
                        is_loaded = true;
                        pageLoaded[0] = true;
                        pageImage.setClickable(true);
                    }

                    @Override
                    public void onError() {
                        Log.i("Loaded", "False");
                        is_loaded = false;
                        pageLoaded[0] = false;
                        pageImage.setClickable(false);
                    }
                });
            }
        }
        else {
            // Shows the Bean's stored Bitmap instead of fetching anything.
            imageView.setImageBitmap(item_list.get(position).getBitmap());
        }

        container.addView(itemView);
        // This cast requires the context passed to the constructor to be an Activity.
        act = (Activity) mContext;
        // The listener reads this page's own view and load state when clicked.
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Before a successful load, or after an error, taps do nothing; onError also makes
                // the image unclickable.
                if(pageLoaded[0])
                {
                    // getDrawingCache returns the bitmap built from the view's current rendering,
                    // including the placeholder if that is still showing.
                    pageImage.buildDrawingCache();
                     bmap = pageImage.getDrawingCache();

                }
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
