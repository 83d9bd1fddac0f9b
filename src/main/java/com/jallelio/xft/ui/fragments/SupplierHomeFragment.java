/*
 * Builds a home screen that binds its views, puts a drawer toggle on the toolbar and sizes a
 * banner to screen width divided by 2.3. It then starts requests whose callbacks fill an
 * auto-scrolling ad pager, a six-item grid of want entries, a horizontal category strip and a
 * count label. Clicks on tiles open other activities, many of them finishing the host activity.
 * The photo search opens a two-level category picker, where typeid1 and typeid2 decide which list
 * gettype fills. initView must run after ButterKnife.bind because it uses the bound fields, and it
 * creates viewList before any getSylb callback appends to it.
 */
package com.jallelio.xft.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.CateGoryHorAdapter;
import com.jallelio.xft.adapter.ReleaseTypeAdapter;
import com.jallelio.xft.adapter.ReleaseTypeBackAdapter;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseFragment;
import com.jallelio.xft.constans.Constants;
import com.jallelio.xft.constans.HorizontalListView;
import com.jallelio.xft.constans.MyGridView;
import com.jallelio.xft.model.AdverModel;
import com.jallelio.xft.model.PersonalModel;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.model.WantModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.MyStoreActivity;
import com.jallelio.xft.ui.activities.PaymentMember;
import com.jallelio.xft.ui.activities.ProductDetails;
import com.jallelio.xft.ui.activities.ReleaseFabricPhoto;
import com.jallelio.xft.ui.activities.SearchAskToBuy;
import com.jallelio.xft.ui.activities.SearchSupplierActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.StoreDetails;
import com.jallelio.xft.ui.activities.UBuyDetails;
import com.jallelio.xft.ui.activities.UBuyListAll;
import com.jallelio.xft.ui.activities.VideoAcitivity;
import com.jallelio.xft.ui.activities.WebView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnClickListener lets one onClick switch handle every view that initView registers
 * with this.
 */
public class SupplierHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The annotated fields are assigned by SupplierHomeFragment$$ViewBinder during
     * ButterKnife.bind in onCreateView, so they must not be private.
     */
    @Bind(R.id.listview)
    MyGridView listView;
    @Bind(R.id.look_all)
    RelativeLayout lookAllBtn;
    @Bind(R.id.search_edit)
    TextView searchBtn;
    @Bind(R.id.photo_search)
    TextView photoSearch;
    @Bind(R.id.supplier_gory_list)
    HorizontalListView horizontalListView;
    @Bind(R.id.scrollviwe)
    ScrollView scrollView;
    @Bind(R.id.supplier_toolbar)
    Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.ewm)
    RelativeLayout ewm;
    @Bind(R.id.xlb)
    RelativeLayout xlb;
    @Bind(R.id.xhb)
    RelativeLayout xhb;
    @Bind(R.id.gys)
    RelativeLayout gys;
    @Bind(R.id.pps)
    RelativeLayout pps;
    @Bind(R.id.kongb)
    RelativeLayout kong;
    @Bind(R.id.editText2)
    TextView editText;
    @Bind(R.id.search_type)
    ImageView searchType;
    @Bind(R.id.zds)
    RelativeLayout zds;
    @Bind(R.id.want_count)
    TextView wantCount;
    @Bind(R.id.auto_rl)
    RelativeLayout autoRl;

    /**
     * Want items from the last getWantData success; the grid adapter holds the same list.
     */
    ArrayList<WantModel.Other> list;
    WantItemAdapter wantItemAdapter;
    CateGoryHorAdapter goryHorAdapter;
    /**
     * Root categories from getGroy, shown in the horizontal strip.
     */
    ArrayList<TypeModel.Other> categoryList;
    /**
     * Lists inside the picker dialog, looked up again each time showTypeDialog opens; areaList is
     * hidden there.
     */
    ListView areaList,provinceList,cityList;

    /**
     * list1 holds root categories for provinceList, and list2 holds the children of the chosen
     * root for cityList.
     */
    ArrayList<TypeModel.Other> list1, list2;
    /**
     * Picker state: typeid1 == 0 means no root is chosen, so gettype fills provinceList. typeid2
     * is only ever set to 0 in this class, so any nonzero typeid1 sends results to cityList.
     */
    int typeid,typeid1,typeid2,categoryId;
    /**
     * Sent as categoryType by gettype and as the "type" extra when a subcategory is picked;
     * nothing here changes it from 1.
     */
    int type=1;
    //轮播
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    /**
     * Banner ads; entry i describes the page at index i of viewList.
     */
    ArrayList<AdverModel.Other> lists;
    private OnePagerAdapter mPagerAdapter;
    /**
     * Created in initView; getSylb appends one ImageView per ad.
     */
    private List<ImageView> viewList;
    ReleaseTypeAdapter releaseTypeAdapter;
    ReleaseTypeBackAdapter releaseTypeBackAdapter;
    RelativeLayout shop;
    RelativeLayout pro;
    private PopupWindow popupWindow;
    /**
     * Static, so it keeps no reference to the fragment. Its pages are prebuilt ImageViews matched
     * by index to the ad list.
     */
    private static class OnePagerAdapter extends PagerAdapter {
        ArrayList<ImageView> viewList;
        ArrayList<AdverModel.Other> lists;

        public OnePagerAdapter(ArrayList<ImageView> viewList, ArrayList<AdverModel.Other> lists) {
            this.viewList = viewList;
            this.lists = lists;
        }

        @Override
        public int getCount() {
            // instantiateItem calls lists.get(position), so lists must be at least this long;
            // getSylb builds one view per ad to keep them aligned.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so identity comparison is enough.
            return view == object;
        }

        /**
         * The removed view stays in viewList, so the same ImageView is added back when the page
         * returns.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(final View container, final int position) {
            // Reuses the prebuilt view for this index and loads the ad's 700x700 image into it.
            final ImageView iv = viewList.get(position);
            BaseApplication.imageLoader.displayImage(lists.get(position).getImage_700_700(), iv, BaseApplication.options);
            ((ViewPager) container).addView(iv, 0);
            // Routing by linkType: 1 opens WebView with "url", 2 opens ProductDetails with the url
            // as "id", 3 opens StoreDetails with it as "pId", 4 opens VideoAcitivity with "video"
            // and "poster". Any other linkType, or an empty url, does nothing.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (lists.get(position).getLinkType()) {
                        case 1:
                            if (!lists.get(position).getUrl().equals("")) {
                                Intent intent = new Intent(container.getContext(), WebView.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", lists.get(position).getUrl());
                                intent.putExtras(bundle);
                                container.getContext().startActivity(intent);
                            }
                            break;
                        case 2:
                            if (!lists.get(position).getUrl().equals("")) {
                                Intent intent = new Intent(container.getContext(), ProductDetails.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", lists.get(position).getUrl());
                                intent.putExtras(bundle);
                                container.getContext().startActivity(intent);
                            }
                            break;
                        case 3:
                            if (!lists.get(position).getUrl().equals("")) {
                                Intent it = new Intent(container.getContext(), StoreDetails.class);
                                it.putExtra("pId", lists.get(position).getUrl());
                                container.getContext().startActivity(it);
                            }
                            break;
                        case 4:
                            if (!lists.get(position).getUrl().equals("")) {
                                Intent intent = new Intent(container.getContext(), VideoAcitivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("video", lists.get(position).getUrl());
                                bundle.putString("poster", lists.get(position).getImage());
                                intent.putExtras(bundle);
                                container.getContext().startActivity(intent);
                            }
                            break;
                    }
                }
            });
            return iv;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged,
            // so all pages are rebuilt.
            return POSITION_NONE;
        }
    }
    /**
     * Fetches banner ads with signed params and builds one page per ad. It then attaches the
     * adapter and indicator and starts auto scrolling; the shared dialog is visible while the
     * request runs.
     */
    public void getSylb(){
        RequestParams params = ParamsUtil.getSignParams();
        params.put("code","app_xlgys_lb");
        httpClient.post("http://api.vendor.example/ApiAdvert/GetAdvertInfo", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseFragment.getJsonString(responseBody);
                AdverModel adverModel = gson.fromJson(result,AdverModel.class);
                // The cast requires getOther to return an ArrayList, otherwise a
                // ClassCastException is thrown here.
                lists = (ArrayList<AdverModel.Other>) adverModel.getOther();
                for (int i = 0; i < lists.size(); i++) {
                    try {
                        ImageView iv = new ImageView(getActivity());
                        iv.setAdjustViewBounds(true);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        viewList.add(iv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The pager has no adapter until this first success, so any earlier
                // startAutoScroll call from onResume has no pages to move.
                mPagerAdapter = new OnePagerAdapter((ArrayList<ImageView>) viewList, lists);
                mViewPager.setAdapter(mPagerAdapter);
                mViewPager.setStopScrollWhenTouch(true);
                // Pages flip every 2800 ms, and scrolling pauses while the user touches the pager.
                mViewPager.setInterval(2800);
                // The indicator is attached only after setAdapter, because CirclePageIndicator
                // rejects a pager that has no adapter.
                mIndicator.setViewPager(mViewPager);
                mViewPager.startAutoScroll();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }
    /**
     * Loads root categories (pid 0) of categoryType 1 into the horizontal strip, replacing its
     * adapter on each success.
     */
    public void getGroy(){
        RequestParams params = ParamsUtil.getSignParams();
        // pid 0 asks for the top level, the same value showTypeDialog passes to gettype for its
        // first list.
        params.put("pid",0);
        params.put("categoryType", 1);
        httpClient.post("http://api.vendor.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseFragment.getJsonString(responseBody);
                Log.v("suisui",result);
                TypeModel typeModel = gson.fromJson(result,TypeModel.class);
                categoryList = (ArrayList<TypeModel.Other>) typeModel.getOther();

                goryHorAdapter = new CateGoryHorAdapter(getActivity(), categoryList);
                horizontalListView.setAdapter(goryHorAdapter);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_supplier_home_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        initToolBar((AppCompatActivity) getActivity(), toolbar);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // The pager and indicator are not bound fields, so they are looked up here, after
        // initView, which therefore must not touch them.
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.vpAutoScroll);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.mIndicator);

        // The cast requires autoRl's parent to be a LinearLayout; any other parent type throws.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) autoRl.getLayoutParams(); //取控件autoRl当前的布局参数
        WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // For example, a width of 1080 px gives 1080 / 2.3 = 469.56, truncated to 469 px. The
        // params object is changed in place before the first layout, so no setLayoutParams call is
        // needed.
        linearParams.height = (int) (width /2.3); //控件的高设为屏幕宽度除以2.3
        // Together with getWantData and getGroy in initView, each view creation starts four
        // requests.
        getSylb();
        getMemberCount();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }


    @Override
    public void initView(){
        zds.setOnClickListener(this);
        // Recreated on every view creation, so it must exist before getSylb's success appends to
        // it.
        viewList = new ArrayList<ImageView>();

        editText.setOnClickListener(this);
        searchType.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        photoSearch.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        lookAllBtn.setOnClickListener(this);
        getWantData();
        getGroy();
        // A grid tap reads the WantModel item through the adapter and opens UBuyDetails with its
        // id.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyGridView listView = (MyGridView) parent;
                WantModel.Other others = (WantModel.Other) listView.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), UBuyDetails.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", others.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // A strip tap opens UBuyListAll with type 1 and the tapped category as parentCategoryId.
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HorizontalListView horizontalListView = (HorizontalListView) parent;
                TypeModel.Other others = (TypeModel.Other) horizontalListView.getItemAtPosition(position);
                Log.v("suisui","id="+others.getId());
                Intent intent = new Intent(getActivity(), UBuyListAll.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("parentCategoryId", others.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        horizontalListView.setpVew(scrollView, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pps:
                startAct(BrandsActivity.class);
                // finish closes the hosting activity right after the new one is started.
                getActivity().finish();
                break;
            case R.id.xlb:
                startAct(MaterialHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xhb:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.gys:
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.zds:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.search_edit:
                Intent intent4 = new Intent(getActivity(), SearchAskToBuy.class);
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 1);
                intent4.putExtras(bundle4);
                startActivity(intent4);
                break;
            case R.id.photo_search:
                // Opens the two-level category picker rather than a camera or photo screen.
                showTypeDialog();//照图搜索
                break;
            case R.id.editText2:
                startAct(SearchSupplierActivity.class);
                break;
            case R.id.look_all:
                Intent intent2 = new Intent(getActivity(), UBuyListAll.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            default:
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止自动翻页
        mViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        mViewPager.startAutoScroll();
    }
    /**
     * Checks a member grant for other's id. On status true it opens ReleaseFabricPhoto with type
     * 1. Otherwise an empty or "null" message stores the id in Constants.REG_UID and opens
     * PaymentMember, and any other message is shown as a toast. It is reached from getperData only
     * when the member has a shop.
     */
    private void getData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("grantCode", "xlb_fbsp");
        params.put("isFree",false);
        httpClient.get("http://api.vendor.example/ApiMemRole/CheckMemGrant", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseFragment.getJsonString(responseBody);
                Log.v("suisui",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        Intent intent = new Intent(getActivity(),ReleaseFabricPhoto.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // The "null" comparison covers a JSON null, because org.json getString
                        // turns JSONObject.NULL into the text "null".
                        if (jsonObject.getString("message").equals("") || jsonObject.getString("message") == null || jsonObject.getString("message").equals("null")) {
                            // The id is put in a shared static before PaymentMember starts, since
                            // no extra is passed with it.
                            Constants.REG_UID = other.getId();
                            startAct(PaymentMember.class);
                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }


    /**
     * Requests page 1 with 6 rows, so the grid shows at most six want items, filtered by
     * categoryType 1 and status 2.
     */
    private void getWantData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryType", "1");
        params.put("page", "1");
        params.put("rows", "6");
        params.put("status",2);
        httpClient.get("http://api.vendor.example/ApiWant/SearchWant", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseFragment.getJsonString(responseBody);
                Log.v("suisui", result);
                WantModel wantModel = gson.fromJson(result, WantModel.class);
                list = (ArrayList<WantModel.Other>) wantModel.getOther();

                // A new adapter on each success replaces the previous one and its list.
                wantItemAdapter = new WantItemAdapter(getActivity(), list);
                listView.setAdapter(wantItemAdapter);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the member record. If it has a shop, getData runs the grant check; otherwise a toast
     * appears and MyStoreActivity opens. A status of false does nothing, and unlike the other
     * requests this one does not show the shared dialog.
     */
    private void getperData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", other.getId());
        httpClient.get("http://api.vendor.example/ApiMember/GetMember", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseFragment.getJsonString(responseBody);
                Log.v("suisui", "result=" + result);
                PersonalModel personalModel = gson.fromJson(result, PersonalModel.class);

                if (personalModel.isStatus()) {
                    PersonalModel.Other members = personalModel.getOther();
                    if (members.isHasShop()) {
                        getData();
                    } else {
                        Toast.makeText(getActivity(), "未创建店铺，请先创建店铺！", Toast.LENGTH_SHORT).show();
                        startAct(MyStoreActivity.class);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Shows a category picker whose first list holds root categories and second list holds the
     * chosen root's children. Picking a child opens UBuyListAll and closes the dialog.
     */
    private void showTypeDialog() {//照图搜索
        // Resetting typeid1 to 0 makes the first gettype result fill provinceList, even if an
        // earlier dialog had chosen a root.
        typeid=0;typeid1=0;typeid2=0;
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        // setContentView has to follow show, because AlertDialog installs its own content when
        // first shown and would replace a layout set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.address_layout);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("请选择求购类别");
        provinceList = (ListView) window.findViewById(R.id.province_list);
        cityList = (ListView) window.findViewById(R.id.city_list);
        areaList = (ListView) window.findViewById(R.id.area_list);
        areaList.setVisibility(View.GONE);
        gettype(typeid);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing list2 also empties the old cityList adapter's backing list, and
                // detaching it removes stale children while the new request runs.
                if(list2!=null){
                    list2.clear();
                    cityList.setAdapter(null);
                }
                releaseTypeBackAdapter.changeSelected(position);
                final ListView listView = (ListView) parent;
                TypeModel.Other other = (TypeModel.Other) listView.getItemAtPosition(position);
                // For example, picking root id 12 sets typeid1 = 12, so gettype(12) posts pid 12
                // and its result goes to list2 and cityList. If two roots are tapped quickly,
                // whichever response arrives last is shown.
                typeid1=other.getId();
                gettype(typeid1);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                TypeModel.Other other = (TypeModel.Other) listView.getItemAtPosition(position);
                // typeid and categoryId both take the chosen child's id, and categoryId is the
                // value passed on.
                typeid = other.getId();
                categoryId=other.getId();
                Intent intent = new Intent(getActivity(), UBuyListAll.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("categoryId", categoryId);
                intent.putExtras(bundle);
                startActivity(intent);
                dlg.cancel();
            }
        });
    }
    /**
     * Posts pid and categoryType and routes the result by picker state: typeid1 == 0 fills
     * provinceList, otherwise cityList gets a new ReleaseTypeAdapter.
     */
    public void gettype(int id){
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", type);
        httpClient.post("http://api.vendor.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseFragment.getJsonString(responseBody);
                Log.v("suisui",result);
                TypeModel typeModel = gson.fromJson(result,TypeModel.class);
                if(typeid1==0){
                    list1 = (ArrayList<TypeModel.Other>) typeModel.getOther();
                    releaseTypeBackAdapter = new ReleaseTypeBackAdapter(getActivity(), list1);
                    provinceList.setAdapter(releaseTypeBackAdapter);
                } else if (typeid2 ==0){
                    list2 = (ArrayList<TypeModel.Other>) typeModel.getOther();
                    releaseTypeAdapter = new ReleaseTypeAdapter(getActivity(), list2);
                    cityList.setAdapter(releaseTypeAdapter);
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }
    /**
     * Attaches an empty argument bundle, so getArguments is non-null in onCreate.
     */
    public static SupplierHomeFragment newInstance() {
        SupplierHomeFragment fragment = new SupplierHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu's action_settings item is the one handled below.
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
        }
        // Returns true for every item, so all selections reaching this fragment count as handled.
        return true;
    }

    /**
     * Grid adapter over want items; a null list is treated as empty.
     */
    public class WantItemAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<WantModel.Other> list;

        public WantItemAdapter(Context mContext, ArrayList<WantModel.Other> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list yields 0 rows instead of throwing.
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        @Override
        public WantModel.Other getItem(int position) {
            WantModel.Other item = null;
            if (list != null) {
                item = list.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; nothing relies on stable ids here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder reuse: new rows are inflated once and their child views cached in the
            // tag, and recycled rows read the cache back.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflating with a null parent drops the item root's layout params, so the grid's
                // defaults apply.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.want_list_item, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.head_img);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.number = (TextView) convertView.findViewById(R.id.numbertv);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.getnum = (TextView) convertView.findViewById(R.id.numtv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            WantModel.Other info = getItem(position);
            BaseApplication.imageLoader.displayImage(info.getImage_250_250(), viewHolder.imageView, BaseApplication.options);
            viewHolder.name.setText(info.getName());
            // Quantity and unit are joined with no separator.
            viewHolder.number.setText(info.getQuantity() + info.getUnit());
            viewHolder.time.setText(info.getCreateTimeStr());
            // The take-order count is followed by a fixed suffix label.
            viewHolder.getnum.setText(info.getTakeOrderNumber()+"次接单");
            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            TextView time,number,name,getnum;
        }
    }
    /**
     * Reads other.MemberCount and other.WantCount and writes both into wantCount between fixed
     * labels. For example, 35 and 120 put 35 after the first label and 120 after the second.
     */
    public void getMemberCount() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("categoryType", 1);
        params.put("isSeller", false);
        httpClient.post("http://api.vendor.example/ApiMember/GetTotalCount", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseFragment.getJsonString(responseBody);
                try {
                    // Re-parsing the "other" object's text gives the same keys as the original. A
                    // missing key or object throws JSONException, which is caught, and the label
                    // keeps its previous text.
                    String result1 = new JSONObject(result).getJSONObject("other").toString();
                    JSONObject jsonObject1 = new JSONObject(result1);
                    wantCount.setText("求购方/" + jsonObject1.getInt("MemberCount") + "求购/" + jsonObject1.getInt("WantCount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
