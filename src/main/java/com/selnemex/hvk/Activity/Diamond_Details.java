/*
 * Shows the full record of one stone. It reads a stone id and page type from the launching intent,
 * shows the action buttons that fit that page type, clears the shared GlobalApp.Arr_Detail_List
 * and starts a StoneFullDetails fetch. When onTaskShowResult runs, it fills the title, buttons,
 * image pager and text rows from entry 0 of that list. Pager images are chosen in this order: a
 * Segoma reference, then a shape diagram drawn by setShapeVector, drawTextToBitmap and
 * setTextToBitmap through the shared bitmap, canvas and paint fields, then the stone's image URLs.
 * Selected_Stone and Search_Criteria are set only in onTaskShowResult, so cart, order, export,
 * email and share actions that read them depend on the fetch having finished.
 */
package com.selnemex.hvk.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnemex.hvk.Adapter.ImagePager_Adapter;
import com.selnemex.hvk.AsyncTask.ExportExcel;
import com.selnemex.hvk.AsyncTask.ExportPdf;
import com.selnemex.hvk.AsyncTask.RemoveCart;
import com.selnemex.hvk.AsyncTask.StoneFullDetails;
import com.selnemex.hvk.Dialogs.Conform_Dialog;
import com.selnemex.hvk.Dialogs.EmailStone_Dialog;
import com.selnemex.hvk.Dialogs.GoTo_Dialog;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.Bean;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements OnTaskShowResult so the detail fetch can hand results back, and OnTaskDelete so
 * RemoveCart can report its message; both tasks are given this activity as their listener.
 */
public class Diamond_Details extends AppCompatActivity implements GlobalApp.OnTaskShowResult,GlobalApp.OnTaskDelete {

    /**
     * Stays "" unless the intent carries a non-empty "StoneId"; the fetch in onCreate is started
     * with whatever value it holds.
     */
    String StoneID = "";
    /**
     * Search_Criteria becomes "Stone_ID=<id>" in onTaskShowResult. From_Page is "SearchResult" or
     * "Cart" depending on the page type, and stays "" for the camera type and any unlisted type.
     * Both are passed to the Excel, PDF and email exports.
     */
    String Search_Criteria="",From_Page="";
    TextView txt_StonNo, txt_Lab, txt_LabReportNo, txt_Inscription, txt_Shape, txt_CaratWeight, txt_Color, txt_Clarity,
            txt_Cut, txt_Polish, txt_sym, txt_Flour, txt_Shade, txt_Tinge, txt_Luster, txt_EyeClean, txt_Milky, txt_TableInclus,
            txt_sideInclus, txt_openInclus, txt_ExtraFacet, txt_Natural, txt_Graining, txt_HA, txt_Availabity, txt_Location, txt_Mesur,
            txt_Depth, txt_Table, txt_CrAngle, txt_PavAngel, txt_StarLength, txt_LowerHalves, txt_Gridle, txt_culet, txt_Ratio, txt_Comment,
            txt_KeyToSymbol, txt_CmpComment;
    private String Remark;
    /**
     * Selected_Stone holds the fetched stone id and is the id passed to the cart, order and remove
     * confirmations.
     */
    String Selected_Stone,Is_From;
    /**
     * Decides which action buttons onCreate shows and whether the title ends in " Image(s)" or "
     * Detail".
     */
    Enum_Hvk.Page_Type pageType;
    private TextView actionbar_Title;
    ViewPager viewPager;
    ImageView btn_Minus, btn_Plus;
    ImageView btn_Certi, btn_VerifyCerti, btn_Video, btn_AddToCart, btn_RemoveCart, btn_PlaceOrder, btn_Download;

    public Map<String, Boolean> result_check = new HashMap<>();
    LinearLayout lout_Detail, lout_Detail_main, lout_datils_list;
    ImagePager_Adapter adapter;
    RelativeLayout PagerLayout;
    CircleIndicator circleIndicator;
    /**
     * Pager source list. Each Bean holds either an image URL or a drawn Bitmap. It is only
     * appended to in this class, and onTaskShowResult wraps it in a new ImagePager_Adapter.
     */
    ArrayList<Bean> IMAGES_URL = new ArrayList<Bean>();

    /**
     * Working state shared by setTextToBitmap and drawTextToBitmap. setTextToBitmap replaces
     * bitmap and paint, and drawTextToBitmap then makes bitmap mutable and wraps it in canvas, so
     * each diagram call overwrites the previous one's state.
     */
    Canvas canvas;
    Bitmap bitmap;
    Paint paint; //to draw text on canvas

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before findViewById() runs, because every view field is looked up
        // from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns on a custom action-bar view and hides the default title, so the TextView inflated
        // below is the only visible title.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null, false);
        actionbar_Title = (TextView) mCustomView.findViewById(R.id.txt_title);
        // The title stays blank until onTaskShowResult writes "#<stone no> Detail" or "#<stone no>
        // Image(s)".
        actionbar_Title.setText("".toString());
        getSupportActionBar().setCustomView(mCustomView);

        // Calls the helper method of the same name in this class, not Activity.findViewById. Every
        // view field is bound here, and the page-type block below depends on that.
        findViewById();

        // The id is replaced only when the extra is non-empty; otherwise StoneID keeps its ""
        // default.
        if (!getIntent().getStringExtra("StoneId").equals("")) {
            try {
                StoneID = getIntent().getStringExtra("StoneId");
                Log.i("StoneID", StoneID);
            } catch (Exception e) {
                Log.i("Error StoneID", e.toString());
            }
        }

        try {
            // A failed cast or lookup is only logged. pageType then stays null and none of the
            // branches below match.
            pageType = (Enum_Hvk.Page_Type) getIntent().getSerializableExtra("PageType");
        } catch (Exception e) {
            Log.i("Error Page", e.toString());
        }

        // Search results show add-to-cart and place-order. Cart shows remove and place-order.
        // View-stone shows only place-order. Camera hides the plus/minus toggle and both detail
        // sections. Place-order hides all three cart and order buttons. Buttons not touched here
        // keep their layout visibility.
        if (pageType == Enum_Hvk.Page_Type.Result_Stone_Search) {
            From_Page="SearchResult";
            btn_AddToCart.setVisibility(View.VISIBLE);
            btn_PlaceOrder.setVisibility(View.VISIBLE);

        } else if (pageType == Enum_Hvk.Page_Type.Result_Cart_Stone) {
            From_Page="Cart";
            btn_RemoveCart.setVisibility(View.VISIBLE);
            btn_PlaceOrder.setVisibility(View.VISIBLE);
        }else if (pageType == Enum_Hvk.Page_Type.Result_View_Stone) {
            From_Page="SearchResult";
            btn_PlaceOrder.setVisibility(View.VISIBLE);

        }else if (pageType == Enum_Hvk.Page_Type.Result_Camera) {
            btn_Minus.setVisibility(View.GONE);
            btn_Plus.setVisibility(View.GONE);
            lout_datils_list.setVisibility(View.GONE);
            lout_Detail.setVisibility(View.GONE);
        }else if (pageType == Enum_Hvk.Page_Type.Result_PlaceOrder_Stone) {
            From_Page="Cart";
            btn_RemoveCart.setVisibility(View.GONE);
            btn_PlaceOrder.setVisibility(View.GONE);
            btn_AddToCart.setVisibility(View.GONE);
        }

        // call asynic task for fetch stone detail here
        if (GlobalApp.checkInternetConnection(this)) {
            // The list is static and shared, so it is emptied before the new fetch. The size() !=
            // 0 guards in the click handlers below then block actions until fresh data arrives.
            // With no connection, nothing is fetched and the list stays empty.
            GlobalApp.Arr_Detail_List.clear();
            new StoneFullDetails(this,this).execute(StoneID);
        }

        // Sets the download button's clickable state and tint from the adapter's is_loaded flag:
        // primary colour when loaded, divider colour when not.
        if (adapter.is_loaded){
            btn_Download.setClickable(true);
            btn_Download.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        }else {
            btn_Download.setClickable(false);
            btn_Download.setColorFilter(ContextCompat.getColor(this, R.color.divinder_color));
        }

        btn_Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (adapter.is_loaded){
                // Renders the pager adapter's current image view into its drawing cache and stores
                // that Bitmap in the adapter's static bmap before saving it. A null cache makes
                // saveImageToGallery do nothing.
                adapter.imageView.buildDrawingCache();
                ImagePager_Adapter.bmap = ImagePager_Adapter.imageView.getDrawingCache();
                saveImageToGallery(ImagePager_Adapter.bmap);
            }
            }
        });

        btn_AddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation here uses the separate Conform_Dialog class with the "Cart"
                // tag, not this activity's Conform_Dialog method.
                if (GlobalApp.Arr_Detail_List.size() != 0) {
                    new Conform_Dialog(Diamond_Details.this, GlobalApp.Add_To_Cart, Selected_Stone,"Cart");
                }

            }
        });

        btn_PlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalApp.Arr_Detail_List.size() != 0) {
                    // The fetched stone list is handed to GlobalApp for the order before
                    // confirming. If the user then picks "Yes", the "Order" branch of
                    // Conform_Dialog opens OrderConfirmation with Selected_Stone.
                    GlobalApp.AddStonePlaceOrderDD(GlobalApp.Arr_Detail_List);
                    Conform_Dialog(Diamond_Details.this, GlobalApp.PlaceOrder_MSG, Selected_Stone, "Order");
                }

            }
        });

        btn_RemoveCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalApp.Arr_Detail_List.size() != 0) {
                    // The "Remove" tag makes the dialog's Yes button run RemoveCart with the stone
                    // id. RemoveCart then reports back through onTaskDelete.
                    Conform_Dialog(Diamond_Details.this, GlobalApp.Remove_Cart, Selected_Stone, "Remove");
                }

            }
        });

        btn_Certi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The certificate opens only when Certificate_exist is not the exact string
                // "False". Any other value, including "", lets it through.
                if (GlobalApp.Arr_Detail_List.size() != 0 && !GlobalApp.Arr_Detail_List.get(0).getCertificate_exist().equals("False")) {
                    startActivity(new Intent(Diamond_Details.this, ViewCertificate.class)
                            .putExtra("URL", new StringBuilder().append(GlobalApp.Arr_Detail_List.get(0).getCERTIFICATE_URL()).toString())
                            .putExtra("Title", new StringBuilder().append(GlobalApp.Arr_Detail_List.get(0).getStone_no()).toString())
                    );
                }


            }
        });

        btn_VerifyCerti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty verification URL blocks navigation. In that case onTaskShowResult has
                // also drawn the button in the disabled style.
                if (GlobalApp.Arr_Detail_List.size() != 0 && !GlobalApp.Arr_Detail_List.get(0).getVERIFY_CERT_URL().equals("")) {
                    startActivity(new Intent(Diamond_Details.this, VerifyCerti.class)
                            .putExtra("URL", new StringBuilder().append(GlobalApp.Arr_Detail_List.get(0).getVERIFY_CERT_URL()).toString())
                    );
                }

            }
        });

        btn_Video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty Segoma reference link takes priority. The plain video URL is used
                // only when there is no such link and Video_exist is not "False".
                if(GlobalApp.Arr_Detail_List.size() != 0 && !  GlobalApp.Arr_Detail_List.get(0).getSegomaRefLink().equals("")){

                    startActivity(new Intent(Diamond_Details.this, ViewVideo.class)
                            .putExtra("URL",  new StringBuilder().append(GlobalApp.Arr_Detail_List.get(0).getSegomaRefLink()).toString())
                            .putExtra("Title",new StringBuilder().append(GlobalApp.Arr_Detail_List.get(0).getStone_no()).toString())
                    );
                } else if (GlobalApp.Arr_Detail_List.size() != 0 && !GlobalApp.Arr_Detail_List.get(0).getVideo_exist().equals("False")) {
                    startActivity(new Intent(Diamond_Details.this, ViewVideo.class)
                            .putExtra("URL", new StringBuilder().append(GlobalApp.Arr_Detail_List.get(0).getVIDEO_URL()).toString())
                            .putExtra("Title", new StringBuilder().append(GlobalApp.Arr_Detail_List.get(0).getStone_no()).toString())
                    );

                }

            }
        });

        // Plus hides both detail sections and swaps itself for minus. A visible minus therefore
        // means the details are collapsed, which onKeyDown and the home button check.
        btn_Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_Minus.setVisibility(View.VISIBLE);
                btn_Plus.setVisibility(View.GONE);
                lout_datils_list.setVisibility(View.GONE);
                lout_Detail.setVisibility(View.GONE);

            }
        });

        btn_Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_Minus.setVisibility(View.GONE);
                btn_Plus.setVisibility(View.VISIBLE);
                lout_datils_list.setVisibility(View.VISIBLE);
                lout_Detail.setVisibility(View.VISIBLE);
            }
        });


        // On API 23 and later, write access to external storage is requested at runtime.
        // saveImageToGallery writes under the external storage directory. Request code 7 is
        // matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        7);
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 7 is handled. A grant needs no action, while a denial, or an empty result
        // from a cancelled request, shows the Ok_Dialog class.
        if (7 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                new Ok_Dialog(this, "permission denied.");
            }
        }
    }


    @Override
    public void onTaskDelete(String Message) {
        // Uses this activity's Ok_Dialog method, not the Ok_Dialog class. Its Ok button returns to
        // Home with position "3".
        Ok_Dialog(this, Message);
    }

    @Override
    public void onTaskShowResult() {

        // Reads entry 0 of GlobalApp.Arr_Detail_List straight away, so this callback relies on the
        // fetch having filled the list before it runs.
        if (pageType == Enum_Hvk.Page_Type.Result_Camera) {
            actionbar_Title.setText("#" + GlobalApp.Arr_Detail_List.get(0).getStone_no() + " Image(s)");
        } else {
            actionbar_Title.setText("#" + GlobalApp.Arr_Detail_List.get(0).getStone_no() + " Detail");
        }

        // These two fields are set only here. Before this callback they are null and ""
        // respectively, and the cart, order, export, email and share actions use whatever they
        // hold.
        Selected_Stone = GlobalApp.Arr_Detail_List.get(0).getStone_id();
        Search_Criteria="Stone_ID="+GlobalApp.Arr_Detail_List.get(0).getStone_id();

        if (GlobalApp.Arr_Detail_List.size() != 0) {
            lout_Detail_main.setVisibility(View.VISIBLE);
        } else {
            lout_Detail_main.setVisibility(View.GONE);
        }


        // The result of this block is always overwritten by the following block. Together they
        // leave the video button enabled when either a Segoma link exists or Video_exist is not
        // "False".
        if (GlobalApp.Arr_Detail_List.get(0).getVideo_exist().equals("False")) {
            btn_Video.setBackgroundResource(R.drawable.circle_desable);
            btn_Video.setClickable(false);
        } else {
            btn_Video.setBackgroundResource(R.drawable.circle_selected);
            btn_Video.setClickable(true);
        }

        // This block runs after the Video_exist check and keeps the button disabled only when
        // there is neither a SegomaRefLink nor a regular video.
        if (GlobalApp.Arr_Detail_List.get(0).getSegomaRefLink().equals("") && GlobalApp.Arr_Detail_List.get(0).getVideo_exist().equals("False")) {
            btn_Video.setBackgroundResource(R.drawable.circle_desable);
            btn_Video.setClickable(false);
        } else {
            btn_Video.setBackgroundResource(R.drawable.circle_selected);
            btn_Video.setClickable(true);
        }

        // Only the background changes here. Clicking is still gated by the same "False" check in
        // the btn_Certi listener.
        if (GlobalApp.Arr_Detail_List.get(0).getCertificate_exist().equals("False")) {
            btn_Certi.setBackgroundResource(R.drawable.circle_desable);
        }

        if (GlobalApp.Arr_Detail_List.get(0).getVERIFY_CERT_URL().equals("")) {
            btn_VerifyCerti.setBackgroundResource(R.drawable.circle_desable);
        }

        PagerLayout.setVisibility(View.VISIBLE);

        //================================================== Adding Segoma images to Image Array
        if (!GlobalApp.Arr_Detail_List.get(0).getSegomaRefNo().equals("")) {
            Bean Images_Bean = new Bean();
            Images_Bean.setImages_Url(GlobalApp.Arr_Detail_List.get(0).getSegomaRefNo());
            IMAGES_URL.add(Images_Bean);
            //================================================= Adding Hvk Vector Image to Image Array
        }else if (GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("RD") || GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("RBC")){
            setShapeVector(R.drawable.round_top,R.drawable.round_front);
        }else if (GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("Oval")){
            setShapeVector(R.drawable.oval_top,R.drawable.oval_front);
        }else if (GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("Princess") || GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("PR")){
            setShapeVector(R.drawable.princess_top,R.drawable.princess_front);
        }else if (GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("Emerald") || GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("EM")){
            setShapeVector(R.drawable.emerald_top,R.drawable.emerald_front);
        }else if (GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("Pear")) {
            setShapeVector(R.drawable.pear_top,R.drawable.pear_front);
        }else if (GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("Marquise")  || GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("MQ")) {
            setShapeVector(R.drawable.marquise_top,R.drawable.marquise_front);
        }else if (GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("Heart")) {
            setShapeVector(R.drawable.heart_top,R.drawable.heart_front);
        }else if (GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("Radiant")) {
            setShapeVector(R.drawable.radiant_top,R.drawable.radiant_front);
        }else if (GlobalApp.Arr_Detail_List.get(0).getShape_code().equalsIgnoreCase("Cushion")) {
            setShapeVector(R.drawable.cushion_top,R.drawable.cushion_front);
            //================================================ Adding stone image URLs to Image Array
        }else {
            // The W, A, B and H image URLs are added in that order, and empty ones are skipped. If
            // all four are empty, the pager gets no entries.
            if (!GlobalApp.Arr_Detail_List.get(0).getIMAGE_W_URL().equals("")) {
                Bean Images_Bean = new Bean();
                Images_Bean.setImages_Url(GlobalApp.Arr_Detail_List.get(0).getIMAGE_W_URL());
                IMAGES_URL.add(Images_Bean);
            }

            if (!GlobalApp.Arr_Detail_List.get(0).getIMAGE_A_URL().equals("")) {
                Bean Images_Bean = new Bean();
                Images_Bean.setImages_Url(GlobalApp.Arr_Detail_List.get(0).getIMAGE_A_URL());
                IMAGES_URL.add(Images_Bean);
            }

            if (!GlobalApp.Arr_Detail_List.get(0).getIMAGE_B_URL().equals("")) {
                Bean Images_Bean = new Bean();
                Images_Bean.setImages_Url(GlobalApp.Arr_Detail_List.get(0).getIMAGE_B_URL());
                IMAGES_URL.add(Images_Bean);
            }

            if (!GlobalApp.Arr_Detail_List.get(0).getIMAGE_H_URL().equals("")) {
                Bean Images_Bean = new Bean();
                Images_Bean.setImages_Url(GlobalApp.Arr_Detail_List.get(0).getIMAGE_H_URL());
                IMAGES_URL.add(Images_Bean);
            }

        }

        // A new adapter is built over the list filled above, and the indicator is attached after
        // the pager has it so the dots match the page count.
        adapter = new ImagePager_Adapter(this, IMAGES_URL,"Detail");
        viewPager.setAdapter(adapter);
        circleIndicator.setViewPager(viewPager);


        txt_StonNo.setText(GlobalApp.Arr_Detail_List.get(0).getStone_no());
        // Each row shows "-" when its value is the empty string and the raw value otherwise.
        txt_Lab.setText(GlobalApp.Arr_Detail_List.get(0).getLaboratory_code().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getLaboratory_code());
        txt_LabReportNo.setText(GlobalApp.Arr_Detail_List.get(0).getLab_report_no().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getLab_report_no());
        // Inscription, extra facet and company comment are not read from the fetched stone. They
        // are set to fixed text.
        txt_Inscription.setText("".equals("") ? "" : "");
        txt_Shape.setText(GlobalApp.Arr_Detail_List.get(0).getShape_code().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getShape_code());
        txt_CaratWeight.setText(GlobalApp.Arr_Detail_List.get(0).getCarat().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getCarat());
        txt_Color.setText(GlobalApp.Arr_Detail_List.get(0).getColor_code().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getColor_code());
        txt_Clarity.setText(GlobalApp.Arr_Detail_List.get(0).getClarity_code().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getClarity_code());
        txt_Cut.setText(GlobalApp.Arr_Detail_List.get(0).getCut_code().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getCut_code());
        txt_Polish.setText(GlobalApp.Arr_Detail_List.get(0).getPolish_code().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getPolish_code());
        txt_sym.setText(GlobalApp.Arr_Detail_List.get(0).getSymmetry_code().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getSymmetry_code());
        txt_Flour.setText(GlobalApp.Arr_Detail_List.get(0).getFluorescenceintensity_code().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getFluorescenceintensity_code());
        txt_Shade.setText(GlobalApp.Arr_Detail_List.get(0).getShade_Code().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getShade_Code());
        txt_Tinge.setText(GlobalApp.Arr_Detail_List.get(0).getTinge().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getTinge());
        txt_Luster.setText(GlobalApp.Arr_Detail_List.get(0).getLuster().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getLuster());
        txt_EyeClean.setText(GlobalApp.Arr_Detail_List.get(0).getEye_Clean().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getEye_Clean());
        txt_Milky.setText(GlobalApp.Arr_Detail_List.get(0).getMilkeycode().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getMilkeycode());
        txt_TableInclus.setText(GlobalApp.Arr_Detail_List.get(0).getTableInclusion().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getTableInclusion());
        txt_sideInclus.setText(GlobalApp.Arr_Detail_List.get(0).getSideInclusion().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getSideInclusion());
        txt_openInclus.setText(GlobalApp.Arr_Detail_List.get(0).getOpenInclusion().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getOpenInclusion());
        txt_ExtraFacet.setText("-");
        txt_Natural.setText(GlobalApp.Arr_Detail_List.get(0).getNatural().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getNatural());
        txt_Graining.setText(GlobalApp.Arr_Detail_List.get(0).getGraining().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getGraining());
        txt_HA.setText(GlobalApp.Arr_Detail_List.get(0).getHA().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getHA());
        txt_Availabity.setText(GlobalApp.Arr_Detail_List.get(0).getAvailability().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getAvailability());
        txt_Location.setText(GlobalApp.Arr_Detail_List.get(0).getLocation_code().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getLocation_code());
        txt_Mesur.setText(GlobalApp.Arr_Detail_List.get(0).getMeasurements().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getMeasurements());
        // Depth and table show "-" when empty or exactly "0"; otherwise a "%" is appended, so
        // "61.5" shows as "61.5%". A value such as "0.0" is not equal to "0" and would show
        // "0.0%".
        txt_Depth.setText(!GlobalApp.Arr_Detail_List.get(0).getTotal_depthper().equals("") && !GlobalApp.Arr_Detail_List.get(0).getTotal_depthper().equals("0") ? GlobalApp.Arr_Detail_List.get(0).getTotal_depthper() + "%" : "-");
        txt_Table.setText(!GlobalApp.Arr_Detail_List.get(0).getTable_diameterper().equals("") && !GlobalApp.Arr_Detail_List.get(0).getTable_diameterper().equals("0") ? GlobalApp.Arr_Detail_List.get(0).getTable_diameterper() + "%" : "-");
        // The crown and pavilion angles fall back to "0" rather than "-" when empty.
        txt_CrAngle.setText(GlobalApp.Arr_Detail_List.get(0).getCrAngle().equals("") ? "0" : GlobalApp.Arr_Detail_List.get(0).getCrAngle());
        txt_PavAngel.setText(GlobalApp.Arr_Detail_List.get(0).getPavAngel().equals("") ? "0" : GlobalApp.Arr_Detail_List.get(0).getPavAngel());
        // Star length and lower halves treat "" and the exact string "0.000" as missing. A value
        // such as "0.00" would still show.
        txt_StarLength.setText(!GlobalApp.Arr_Detail_List.get(0).getStarLength().equals("") && !GlobalApp.Arr_Detail_List.get(0).getStarLength().equals("0.000") ? GlobalApp.Arr_Detail_List.get(0).getStarLength() : "-");
        txt_LowerHalves.setText(!GlobalApp.Arr_Detail_List.get(0).getLowerHalves().equals("") && !GlobalApp.Arr_Detail_List.get(0).getLowerHalves().equals("0.000") ? GlobalApp.Arr_Detail_List.get(0).getLowerHalves() : "-");
        // Girdle gets a "%" suffix when present, for example "3.5" shows as "3.5%".
        txt_Gridle.setText(GlobalApp.Arr_Detail_List.get(0).getGirdle().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getGirdle() + "%");
        txt_culet.setText(GlobalApp.Arr_Detail_List.get(0).getCulet().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getCulet());
        txt_Ratio.setText(GlobalApp.Arr_Detail_List.get(0).getRatio().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getRatio());

        txt_Comment.setText(GlobalApp.Arr_Detail_List.get(0).getComment().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getComment());
        txt_KeyToSymbol.setText(GlobalApp.Arr_Detail_List.get(0).getKeyToSymbols().equals("") ? "-" : GlobalApp.Arr_Detail_List.get(0).getKeyToSymbols());
        txt_CmpComment.setText("");
    }

    /**
     * Binds every view field from the content view. onCreate must call it before touching any
     * button or layout, or the page-type block would find null fields.
     */
    public void findViewById() {
        PagerLayout = (RelativeLayout) findViewById(R.id.pager_lout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);

        btn_Certi = (ImageView) findViewById(R.id.btn_certi);
        btn_VerifyCerti = (ImageView) findViewById(R.id.btn_verify_certi);
        btn_Video = (ImageView) findViewById(R.id.btn_video);
        btn_AddToCart = (ImageView) findViewById(R.id.btn_add_to_cart);
        btn_RemoveCart = (ImageView) findViewById(R.id.btn_remove_cart);
        btn_PlaceOrder = (ImageView) findViewById(R.id.btn_place_order);
        btn_Download = (ImageView) findViewById(R.id.btn_image_download);

        btn_Plus = (ImageView) findViewById(R.id.btn_plus);
        btn_Minus = (ImageView) findViewById(R.id.btn_minus);
        // lout_Detail and lout_datils_list are the two sections that plus, minus, back and home
        // hide and show together.
        lout_Detail = (LinearLayout) findViewById(R.id.lout_parent);
        lout_datils_list = (LinearLayout) findViewById(R.id.lout_details);
        // lout_Detail_main is shown by onTaskShowResult once data has arrived.
        lout_Detail_main = (LinearLayout) findViewById(R.id.lout);


        txt_StonNo = (TextView) findViewById(R.id.txt_StonNo);
        txt_Lab = (TextView) findViewById(R.id.txt_Lab);
        txt_LabReportNo = (TextView) findViewById(R.id.txt_LabReportNo);
        txt_Inscription = (TextView) findViewById(R.id.txt_Inscription);
        txt_Shape = (TextView) findViewById(R.id.txt_Shape);
        txt_CaratWeight = (TextView) findViewById(R.id.txt_CaratWeight);
        txt_Color = (TextView) findViewById(R.id.txt_Color);
        txt_Clarity = (TextView) findViewById(R.id.txt_Clarity);
        txt_Cut = (TextView) findViewById(R.id.txt_Cut);
        txt_Polish = (TextView) findViewById(R.id.txt_Polish);
        txt_sym = (TextView) findViewById(R.id.txt_sym);
        txt_Flour = (TextView) findViewById(R.id.txt_Flour);
        txt_Shade = (TextView) findViewById(R.id.txt_Shade);

        txt_Tinge = (TextView) findViewById(R.id.txt_Tinge);
        txt_Luster = (TextView) findViewById(R.id.txt_Luster);
        txt_EyeClean = (TextView) findViewById(R.id.txt_EyeClean);
        txt_Milky = (TextView) findViewById(R.id.txt_Milky);
        txt_TableInclus = (TextView) findViewById(R.id.txt_TableInclus);
        txt_sideInclus = (TextView) findViewById(R.id.txt_sideInclus);
        txt_openInclus = (TextView) findViewById(R.id.txt_openInclus);
        txt_ExtraFacet = (TextView) findViewById(R.id.txt_ExtraFacet);
        txt_Natural = (TextView) findViewById(R.id.txt_Natural);
        txt_Graining = (TextView) findViewById(R.id.txt_Graining);
        txt_HA = (TextView) findViewById(R.id.txt_HA);
        txt_Availabity = (TextView) findViewById(R.id.txt_Availabity);
        txt_Location = (TextView) findViewById(R.id.txt_Location);
        txt_Mesur = (TextView) findViewById(R.id.txt_Mesur);
        txt_Depth = (TextView) findViewById(R.id.txt_Depth);
        txt_Table = (TextView) findViewById(R.id.txt_Table);
        txt_CrAngle = (TextView) findViewById(R.id.txt_CrAngle);
        txt_PavAngel = (TextView) findViewById(R.id.txt_PavAngel);
        txt_StarLength = (TextView) findViewById(R.id.txt_StarLength);
        txt_LowerHalves = (TextView) findViewById(R.id.txt_LowerHalves);
        txt_Gridle = (TextView) findViewById(R.id.txt_Gridle);
        txt_culet = (TextView) findViewById(R.id.txt_culet);
        txt_Ratio = (TextView) findViewById(R.id.txt_Ratio);
        txt_Comment = (TextView) findViewById(R.id.txt_Comment);
        txt_KeyToSymbol = (TextView) findViewById(R.id.txt_KeyToSymbol);
        txt_CmpComment = (TextView) findViewById(R.id.txt_CmpComment);

    }

    /**
     * Writes the bitmap as a JPEG under <external storage>/HVK/Images/ and registers it with the
     * MediaStore. The success dialog appears only when compression reported success.
     */
    private void saveImageToGallery(Bitmap bitmap) {
        Random generator = new Random();
        int n = 10000;
        // The file name is "HVK" plus a number from 0 to 9999. A name already on disk is drawn
        // again so an earlier image is not truncated.
        n = generator.nextInt(n);
        String fname = "HVK" + n ;

        boolean done=false;
        // A null or recycled bitmap writes nothing and shows no dialog.
        if (bitmap != null) {
            if (bitmap.isRecycled()){
                return;
            }
            //use the default directory here
            File imgDir =  new File(Environment.getExternalStorageDirectory()+"/HVK/Images/");
            // The result of mkdirs is ignored. If the folder cannot be created, opening the stream
            // throws, the exception is logged, done stays false, and the file is deleted.
            imgDir.mkdirs();
            File image = new File(imgDir, String.format("%s.jpg", fname));
            // With 10,000 possible names the loop keeps drawing until it finds a free one. It
            // would not end if all 10,000 files already existed.
            while (image.exists()) {
                n = generator.nextInt(10000);
                fname = "HVK" + n;
                image = new File(imgDir, String.format("%s.jpg", fname));
            }
            OutputStream outStream = null;
            try {
                outStream = new FileOutputStream(image);
                // JPEG at quality 90. The compress return value becomes done, which decides both
                // the MediaStore insert and the success dialog.
                done = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            } catch (Exception e) {
                Log.e("JARVISH", "Unable to write the image to gallery", e);
            } finally {
                // The stream is flushed and closed in finally, so the file is complete before the
                // MediaStore entry is made below.
                if (outStream != null) {
                    try {
                        outStream.flush();
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            //finally add to the media store
            ContentValues values = new ContentValues(4);
            values.put(MediaStore.Images.Media.TITLE, "HVK");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The "_data" column carries the absolute file path, so the MediaStore row points at
            // the file just written.
            values.put("_data", image.getAbsolutePath());
            if (done) {
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // A failed write deletes the file, so no broken JPEG is left in the folder.
                image.delete();
            }
        }


        if (done){
        new GoTo_Dialog(this, GlobalApp.image_downloaded_success_message, Enum_Hvk.Page_Type.Result_Detail);
        }

    }



    /**
     * Shows a non-cancelable Yes/No dialog with the message as a custom title. On Yes, "Remove"
     * starts RemoveCart with the id and "Order" opens OrderConfirmation with STONE_ID; both tags
     * are matched ignoring case. Any other tag makes Yes do nothing.
     */
    public void Conform_Dialog(Activity activity, String message,final String  StoneID,final String isFrom) {
        LayoutInflater mInflater = activity.getLayoutInflater();
        View mCustomView = mInflater.inflate(R.layout.ok_dialog_msg, null);
        TextView title = (TextView) mCustomView.findViewById(R.id.txt_msg);
        title.setText(message);

        new AlertDialog.Builder(activity)
                .setCustomTitle(mCustomView)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (isFrom.equalsIgnoreCase("Remove")){
                            new RemoveCart(Diamond_Details.this,Diamond_Details.this).execute(StoneID);
                        }else if (isFrom.equalsIgnoreCase("Order")){
                            startActivity(new Intent(Diamond_Details.this, OrderConfirmation.class).putExtra("STONE_ID",StoneID));
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                })
                .show();
    }

    /**
     * Shows a non-cancelable message dialog. Its Ok button dismisses the dialog and starts Home
     * with extra position "3", so reaching here always leaves this page.
     */
    public void Ok_Dialog(Activity activity, String message) {
        LayoutInflater mInflater = activity.getLayoutInflater();
        View mCustomView = mInflater.inflate(R.layout.ok_dialog_msg, null);
        TextView title = (TextView) mCustomView.findViewById(R.id.txt_msg);
        title.setText(message);


        new AlertDialog.Builder(activity)
                .setView(mCustomView)
                .setCancelable(false)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(Diamond_Details.this, Home.class).putExtra("position","3"));
                    }
                })
                .show();
    }

    /**
     * Builds four share texts, one each for images, certificate, video and detail page. Each
     * starts with the header "HVK \n" and gains stone number, a dash-joined summary and a link
     * only when that share URL is non-empty. Each button sends its text as a plain-text
     * ACTION_SEND.
     */
    public void Sharing_Dialog(Activity activity) {
        StringBuilder IMG_StrBuilder = new StringBuilder();
        StringBuilder CERT_StrBuilder = new StringBuilder();
        StringBuilder VDO_StrBuilder = new StringBuilder();
        StringBuilder DETAIL_StrBuilder = new StringBuilder();
        StringBuffer stringBuffer = new StringBuffer();

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_share, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        Button btnIMG_LinkShare = (Button) dialogView.findViewById(R.id.btn_images);
        Button btnCERT_LinkShare = (Button) dialogView.findViewById(R.id.btn_certi);
        Button btnVDO_LinkShare = (Button) dialogView.findViewById(R.id.btn_video);
        Button btnDETAIL_LinkShare = (Button) dialogView.findViewById(R.id.btn_stone_full);
        Button btnCancel = (Button) dialogView.findViewById(R.id.cancel);

        IMG_StrBuilder.append("HVK" + " \n");
        CERT_StrBuilder.append("HVK" + " \n");
        VDO_StrBuilder.append("HVK" + " \n");
        DETAIL_StrBuilder.append("HVK" + " \n");


        if (GlobalApp.Arr_Detail_List.get(0).getSHARE_ALL_IMAGE_URL().toString().length() != 0) {
            IMG_StrBuilder.append("Stone No: " + GlobalApp.Arr_Detail_List.get(0).getStone_no()+"\n");
            // The summary joins carat, lab, shape, colour, cut, polish, symmetry and fluorescence
            // with "-", for example "1.01-GIA-RD-D-EX-EX-EX-NON".
            IMG_StrBuilder.append(GlobalApp.Arr_Detail_List.get(0).getCarat()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getLaboratory_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getShape_code()+
                    "-"+GlobalApp.Arr_Detail_List.get(0).getColor_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getCut_code()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getPolish_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getSymmetry_code()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getFluorescenceintensity_code());
            IMG_StrBuilder.append("\n Images Link : " + GlobalApp.Arr_Detail_List.get(0).getSHARE_ALL_IMAGE_URL() + "\n\n");
        }
        if (GlobalApp.Arr_Detail_List.get(0).getSHARE_VIDEO_URL().toString().length() != 0) {
            VDO_StrBuilder.append( "Stone No: " + GlobalApp.Arr_Detail_List.get(0).getStone_no()+"\n");
            VDO_StrBuilder.append(GlobalApp.Arr_Detail_List.get(0).getCarat()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getLaboratory_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getShape_code()+
                    "-"+GlobalApp.Arr_Detail_List.get(0).getColor_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getCut_code()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getPolish_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getSymmetry_code()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getFluorescenceintensity_code());
            VDO_StrBuilder.append("\n Video Link  : " + GlobalApp.Arr_Detail_List.get(0).getSHARE_VIDEO_URL() + "\n\n");
        }
        if (GlobalApp.Arr_Detail_List.get(0).getSHARE_CERTIFICATE_URL().toString().length() != 0) {
            CERT_StrBuilder.append("Stone No: " + GlobalApp.Arr_Detail_List.get(0).getStone_no()+"\n");
            CERT_StrBuilder.append(GlobalApp.Arr_Detail_List.get(0).getCarat()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getLaboratory_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getShape_code()+
                    "-"+GlobalApp.Arr_Detail_List.get(0).getColor_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getCut_code()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getPolish_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getSymmetry_code()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getFluorescenceintensity_code());
            CERT_StrBuilder.append( "\n Certificate Link  : " + GlobalApp.Arr_Detail_List.get(0).getSHARE_CERTIFICATE_URL() + "\n\n");
        }
        if (GlobalApp.Arr_Detail_List.get(0).getSHARE_DETAIL_URL().toString().length() != 0) {
            DETAIL_StrBuilder.append("Stone No: " + GlobalApp.Arr_Detail_List.get(0).getStone_no()+"\n");
            DETAIL_StrBuilder.append(GlobalApp.Arr_Detail_List.get(0).getCarat()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getLaboratory_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getShape_code()+
                    "-"+GlobalApp.Arr_Detail_List.get(0).getColor_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getCut_code()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getPolish_code()+"-"+GlobalApp.Arr_Detail_List.get(0).getSymmetry_code()
                    +"-"+GlobalApp.Arr_Detail_List.get(0).getFluorescenceintensity_code());
            DETAIL_StrBuilder.append("\n Detail Link : " + GlobalApp.Arr_Detail_List.get(0).getSHARE_DETAIL_URL() + "\n\n");
        }


        // The header "HVK \n" is 5 characters. A builder left at exactly 5 satisfies 5 - 1 == 3 +
        // 1, and its button is hidden. Any appended link makes it longer, and the button is shown.
        if ((IMG_StrBuilder.toString().length() - 1) == "HVK".length() + 1) {
            btnIMG_LinkShare.setVisibility(View.GONE);
        } else {
            btnIMG_LinkShare.setVisibility(View.VISIBLE);
        }

        if ((VDO_StrBuilder.toString().length() - 1) == "HVK".length() + 1) {
            btnVDO_LinkShare.setVisibility(View.GONE);
        } else {
            btnVDO_LinkShare.setVisibility(View.VISIBLE);
        }

        if ((CERT_StrBuilder.toString().length() - 1) == "HVK".length() + 1) {
            btnCERT_LinkShare.setVisibility(View.GONE);
        } else {
            btnCERT_LinkShare.setVisibility(View.VISIBLE);
        }

        if ((DETAIL_StrBuilder.toString().length() - 1) == "HVK".length() + 1) {
            btnDETAIL_LinkShare.setVisibility(View.GONE);
        } else {
            btnDETAIL_LinkShare.setVisibility(View.VISIBLE);
        }

        btnIMG_LinkShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is handed to the system chooser through the activity passed in, not
                // through this activity's fields.
                if (IMG_StrBuilder.toString().length() > "HVK".length() + 1) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, IMG_StrBuilder.toString());
                    sendIntent.setType("text/plain");
                    activity.startActivity(sendIntent);
                }
            }
        });


        btnCERT_LinkShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CERT_StrBuilder.toString().length() > "HVK".length() + 1) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, CERT_StrBuilder.toString());
                    sendIntent.setType("text/plain");
                    activity.startActivity(sendIntent);
                }
            }
        });

        btnDETAIL_LinkShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DETAIL_StrBuilder.toString().length() > "HVK".length() + 2) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, DETAIL_StrBuilder.toString());
                    sendIntent.setType("text/plain");
                    activity.startActivity(sendIntent);
                }
            }
        });

        btnVDO_LinkShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VDO_StrBuilder.length() > "HVK".length() + 1) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, VDO_StrBuilder.toString());
                    sendIntent.setType("text/plain");
                    activity.startActivity(sendIntent);
                }
            }
        });

        // The dialog is non-cancelable, so Cancel is the only way to close it without sharing.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The view is attached just before showing. Buttons found earlier through dialogView
        // belong to this same view, so their listeners stay attached.
        dialog.setView(dialogView);
        dialog.show();

    }

//============================Menu Section===========================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);

        // Applies the app font to each top-level menu item. Items inside submenus are not visited
        // by this loop.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);

            //for applying a font to subMenu ...
            GlobalApp.applyFontToMenuItem(mi, this);

        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back first re-expands the details when they are collapsed, shown by minus being on
            // screen. It leaves the page only when they are already expanded. True is returned
            // either way, so the key is consumed here.
            if (btn_Minus.isShown()) {
                btn_Minus.setVisibility(View.GONE);
                btn_Plus.setVisibility(View.VISIBLE);
                lout_datils_list.setVisibility(View.VISIBLE);
                lout_Detail.setVisibility(View.VISIBLE);
            } else {
                onBackPressed();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The Excel and PDF exports run with Search_Criteria and From_Page whatever the
            // connectivity check returns. Before onTaskShowResult, Search_Criteria is "".
            case R.id.menu_excel:
                if (GlobalApp.checkInternetConnection(this)) {
                }
                new ExportExcel(Diamond_Details.this).execute(Search_Criteria,From_Page);
                return true;

            case R.id.menu_pdf:
                if (GlobalApp.checkInternetConnection(this)) {
                }
                new ExportPdf(Diamond_Details.this).execute(Search_Criteria,From_Page);
                return true;

            // The email dialog gets the same criteria and source page as the exports.
            case R.id.menu_email:
                new EmailStone_Dialog(Diamond_Details.this,Search_Criteria,From_Page);
                return true;

            case R.id.menu_share:
                Sharing_Dialog(Diamond_Details.this);
                return true;

            // The toolbar's up arrow repeats the back-key logic: re-expand collapsed details
            // first, otherwise leave.
            case android.R.id.home:
                if (btn_Minus.isShown()) {
                    btn_Minus.setVisibility(View.GONE);
                    btn_Plus.setVisibility(View.VISIBLE);
                    lout_datils_list.setVisibility(View.VISIBLE);
                    lout_Detail.setVisibility(View.VISIBLE);
                } else {
                    onBackPressed();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adds two drawn diagrams to IMAGES_URL: a top view labelled with width and length, then a
     * front view labelled with depth %, girdle condition, table %, crown height, pavilion height
     * and depth. The pager therefore shows top first.
     */
    public void setShapeVector(int ShapeTopId ,int ShapeFrontId){
        // setting vector of shape from here
        Bean ListTop = new Bean();
        int Top_Vector = ShapeTopId;
        String[] split_special,split_metachar;
        String width,Length,Depth,Temp,value;

        String TOP_VEC_DMD_Width,TOP_VEC_DMD_Length,TAB_DIAMETER,CR_HEGHT,PAV_HEIGHT;

        // measurements are formatted as "width-length*depth"
        value = GlobalApp.Arr_Detail_List.get(0).getMeasurements();
        // Example: "6.50-6.52*4.01" splits on "-" into "6.50" and "6.52*4.01". The second part
        // splits on a literal asterisk, escaped because split takes a regex, giving Length "6.52"
        // and Depth "4.01". A value missing either separator makes the index access throw.
        split_special = value.split("-");
        width = split_special[0];
        Temp = split_special[1];
        split_metachar = Temp.split("\\*");
        Length = split_metachar[0];
        Depth = split_metachar[1];
        TOP_VEC_DMD_Width = width;
        TOP_VEC_DMD_Length = Length.replace("","");

        Bitmap TOP_VECTOR = null;
        // The top diagram receives only width and length. The six front labels are passed as "",
        // which gives zero-width text that draws nothing.
        TOP_VECTOR = drawTextToBitmap(TOP_VEC_DMD_Width, TOP_VEC_DMD_Length, "", "", "", "", "","",Top_Vector);
        ListTop.setBitmap(TOP_VECTOR);
        IMAGES_URL.add(ListTop);

        // setting vector of shape from here
        Bean ListFront = new Bean();
        int round_Front = ShapeFrontId;
        String TOL_DEP_PER,GRLD_COND_CODE;
        TOL_DEP_PER = GlobalApp.Arr_Detail_List.get(0).getTotal_depthper();
        // The front labels are taken unchanged from the fetched stone, with no "%" added, and the
        // parsed Depth from the measurements is passed last.
        GRLD_COND_CODE = GlobalApp.Arr_Detail_List.get(0).getGirdleconditioncode();
        TAB_DIAMETER = GlobalApp.Arr_Detail_List.get(0).getTable_diameterper();
        CR_HEGHT = GlobalApp.Arr_Detail_List.get(0).getCrown_height();
        PAV_HEIGHT = GlobalApp.Arr_Detail_List.get(0).getPav_Height();


        Bitmap FRONT_VECTOR = null;
        FRONT_VECTOR = drawTextToBitmap( "", "", TOL_DEP_PER, GRLD_COND_CODE, TAB_DIAMETER, CR_HEGHT, PAV_HEIGHT, Depth,round_Front);
        ListFront.setBitmap(FRONT_VECTOR);
        IMAGES_URL.add(ListFront);

    }

    /**
     * Decodes the given drawable through setTextToBitmap and writes each label at a position
     * derived from the canvas size and the label's measured bounds. It returns the new bitmap,
     * which is also left in the bitmap field. Labels passed as "" have empty bounds and leave no
     * mark.
     */
    public Bitmap drawTextToBitmap(String DMD_TOP_WIDTH, String DMD_TOP_LENGTH, String DMD_FRONT_TOL_DEP_PER, String DMD_FRONT_GRL_CON,
                                         String DMD_FRONT_TAB_DIA_ME_PER, String DMD_FRONT_CR_HEIGHT, String DMD_FRONT_PAV_HEIGHT, String DMD_FRONT_TOL_DEP , int DMD_VECTOR) {

        setTextToBitmap(DMD_VECTOR);

        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // A decoded bitmap can report a null config; ARGB_8888 is used then so that copy() has a
        // valid format.
        if (bitmapConfig == null || bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        // Resources decode to an immutable bitmap, and a Canvas needs a mutable one, so a mutable
        // copy replaces the field before drawing.
        bitmap = bitmap.copy(bitmapConfig, true);

        canvas = new Canvas(bitmap);

        // Top Vector Setting
        // Writing width here
        Rect DMD_TOP_WIDTH_ = new Rect();
        paint.getTextBounds(DMD_TOP_WIDTH, 0, DMD_TOP_WIDTH.length(), DMD_TOP_WIDTH_);
        // Example for a 600x600 canvas and a label 60 px wide and 20 px tall: x = (600 + 60) / 2 =
        // 330 and y = (600 - 20) / 9 = 64. Integer division truncates, so the top of the image
        // holds the width label.
        int DMD_TOP_WD_WIDTH = (canvas.getWidth() + DMD_TOP_WIDTH_.width()) / 2;
        int DMD_TOP_WD_HEIGHT = (canvas.getHeight() - DMD_TOP_WIDTH_.height()) / 9;
        canvas.drawText(DMD_TOP_WIDTH, DMD_TOP_WD_WIDTH, DMD_TOP_WD_HEIGHT, paint);

        // Write lenght here
        Rect DMD_TOP_LENGTH_ = new Rect();
        paint.getTextBounds(DMD_TOP_LENGTH, 0, DMD_TOP_LENGTH.length(), DMD_TOP_LENGTH_);
        // With the same numbers: x = (600 - 60) / 50 - 10 = 0 and y = (600 + 20) / 2 + 5 = 315.
        // This puts the length label at the left edge, near mid-height. A wider label can make x
        // negative and clip the text.
        int DMD_TOP_LEN_WIDTH = (canvas.getWidth() - DMD_TOP_LENGTH_.width()) / 50 - 10;
        int DMD_TOP_LEN_HEIGHT = (canvas.getHeight() + DMD_TOP_LENGTH_.height()) / 2 + 5;
        canvas.drawText(DMD_TOP_LENGTH, DMD_TOP_LEN_WIDTH, DMD_TOP_LEN_HEIGHT, paint);


        // Front Vector Setting

        // Writing TOTAL DEPTH % here
        Rect DMD_FRONT_TOL_DEP_PER_ = new Rect();
        paint.getTextBounds(DMD_FRONT_TOL_DEP_PER, 0, DMD_FRONT_TOL_DEP_PER.length(), DMD_FRONT_TOL_DEP_PER_);
        // Depth % and table % share the same x, a third of width plus label width. They differ in
        // height: depth % is about a seventh of the way down and table % about a quarter.
        int DMD_F_TOL_DEP_PER_WD = (canvas.getWidth() + DMD_FRONT_TOL_DEP_PER_.width()) / 3;
        int DMD_F_TOL_DEP_PER_LEN = (canvas.getHeight() - DMD_FRONT_TOL_DEP_PER_.height()) / 7;
        canvas.drawText(DMD_FRONT_TOL_DEP_PER, DMD_F_TOL_DEP_PER_WD, DMD_F_TOL_DEP_PER_LEN, paint);

        // Writing TABLE DIAMETER % here
        Rect DMD_FRONT_TAB_DIA_ME_PER_ = new Rect();
        paint.getTextBounds(DMD_FRONT_TAB_DIA_ME_PER, 0, DMD_FRONT_TAB_DIA_ME_PER.length(), DMD_FRONT_TAB_DIA_ME_PER_);
        int DMD_F_DIA_PER_WD = (canvas.getWidth() + DMD_FRONT_TAB_DIA_ME_PER_.width()) / 3;
        int DMD_F_DIA_PER_LEN = (canvas.getHeight() - DMD_FRONT_TAB_DIA_ME_PER_.height()) / 4;
        canvas.drawText(DMD_FRONT_TAB_DIA_ME_PER, DMD_F_DIA_PER_WD, DMD_F_DIA_PER_LEN, paint);

        // Writing Crown Height here
        Rect DMD_FRONT_CR_HEIGHT_ = new Rect();
        paint.getTextBounds(DMD_FRONT_CR_HEIGHT, 0, DMD_FRONT_CR_HEIGHT.length(), DMD_FRONT_CR_HEIGHT_);
        // The crown, girdle, pavilion and depth labels are placed by fixed pixel offsets from the
        // right and bottom edges. These offsets do not scale with screen density, while the text
        // size in setTextToBitmap does.
        int DMD_F_CR_WD = canvas.getWidth() - DMD_FRONT_CR_HEIGHT_.width() - 60;
        int DMD_F_CR_LEN = (canvas.getHeight() - DMD_FRONT_CR_HEIGHT_.height()) / 5;
        canvas.drawText(DMD_FRONT_CR_HEIGHT, DMD_F_CR_WD, DMD_F_CR_LEN, paint);

        // Writing GIRDLE condition here
        Rect DMD_FRONT_GRL_CON_ = new Rect();
        paint.getTextBounds(DMD_FRONT_GRL_CON, 0, DMD_FRONT_GRL_CON.length(), DMD_FRONT_GRL_CON_);
        int DMD_F_GRLD_WD = canvas.getWidth() - DMD_FRONT_GRL_CON_.width() - 70;
        int DMD_F_GRLD_LEN = canvas.getHeight() - DMD_FRONT_GRL_CON_.height() - 120;
        canvas.drawText(DMD_FRONT_GRL_CON, DMD_F_GRLD_WD, DMD_F_GRLD_LEN, paint);

        // Writing Pavillion height here
        Rect DMD_FRONT_PAV_HEIGHT_ = new Rect();
        paint.getTextBounds(DMD_FRONT_PAV_HEIGHT, 0, DMD_FRONT_PAV_HEIGHT.length(), DMD_FRONT_PAV_HEIGHT_);
        int DMD_F_PAV_WD = canvas.getWidth() - DMD_FRONT_PAV_HEIGHT_.width() - 130;
        int DMD_F_PAV_LEN = canvas.getHeight() - DMD_FRONT_PAV_HEIGHT_.height() - 30;
        canvas.drawText(DMD_FRONT_PAV_HEIGHT, DMD_F_PAV_WD, DMD_F_PAV_LEN, paint);

        // Writing Total Depth here
        Rect DMD_FRONT_TOL_DEP_ = new Rect();
        paint.getTextBounds(DMD_FRONT_TOL_DEP, 0, DMD_FRONT_TOL_DEP.length(), DMD_FRONT_TOL_DEP_);
        int DMD_F_TOL_DEP_WD = canvas.getWidth() - DMD_FRONT_TOL_DEP_.width() - 20;
        int DMD_F_TOL_DEP_LEN = canvas.getHeight() - DMD_FRONT_TOL_DEP_.height() - 45;
        canvas.drawText(DMD_FRONT_TOL_DEP, DMD_F_TOL_DEP_WD, DMD_F_TOL_DEP_LEN, paint);


        return bitmap;
    }

    /**
     * Loads the drawable into the shared bitmap field and prepares the shared paint that
     * drawTextToBitmap measures and draws with. It must run first in each diagram draw, because
     * drawTextToBitmap reads both fields straight after.
     */
    public void setTextToBitmap(int drawableId) {
        //our image paint
        paint = new Paint();
        //our resource
        Resources resources = this.getResources();
        // decodeResource may scale the image for the device density, so the canvas sizes used for
        // label placement vary by device.
        bitmap = BitmapFactory.decodeResource(resources, drawableId);
        //Setting text size according to density for other devices
        float scale = resources.getDisplayMetrics().density;
        // Dark grey text with a 1 px white shadow offset 1 px downward.
        paint.setColor(Color.rgb(61, 61, 61));
        // text size in pixels
        paint.setTextSize((int) (14 * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

    }

}
