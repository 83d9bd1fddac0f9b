/*
 * Screen for entering a shipping address and saving it to the server, either as a new entry or as
 * a change to one passed in. onCreate reads an optional parcelable extra under "data", and
 * initView fills the form from it. The save button calls getDataChange (UpdateMemberAddress with
 * that record's id) when the extra was present, otherwise getData (AddMemberAddress). Tapping the
 * city row resets the province, city and area ids to zero and opens a three-column dialog; each
 * pick calls getArea with the chosen id, and getArea sends the response to the column of the first
 * id still zero. The three ids are therefore shared state, and each click handler must zero the
 * lower levels before it requests.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.AddressListModel;
import com.jallelio.xft.model.NewAddressModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.add_address_toolbar)
    Toolbar toolbar;
    @Bind(R.id.contact_et)
    EditText contactET;
    @Bind(R.id.phone_et)
    EditText phoneET;
    @Bind(R.id.city_layout)
    RelativeLayout cityLayout;
    @Bind(R.id.address_et)
    EditText addressET;
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.keep_address)
    Button keepBtn;
    @Bind(R.id.city_et)
    TextView cityTv;
    /**
     * The three columns of the chooser dialog; they are reassigned each time showCityDialog runs,
     * and getArea fills them after its responses arrive.
     */
    ListView provinceList, cityList, areaList;
    AreaAdapter areaAdapter;
    /**
     * Backing data for the province, city and area columns, in that order; the click handlers
     * clear them so a column never keeps entries from an earlier pick.
     */
    ArrayList<NewAddressModel.Other> list, citylist, arealist;
    /**
     * Selected region ids, where 0 means nothing chosen yet. Saving is refused while province is
     * 0, and getArea fills the list of the first level that is still 0.
     */
    int province, city, area;
    String id;
    /**
     * Display names of the picked regions, joined with spaces into the city row text once an area
     * is chosen.
     */
    String provinceStr = "", cityStr = "", areaStr = "";
    /**
     * Address being edited; it stays null when the screen opens without a "data" extra, and that
     * null is what routes saving to getData.
     */
    AddressListModel.Other others;

    /**
     * Listeners are set in both modes. When editing, the stored region ids are copied too, so
     * saving without reopening the chooser keeps the original province, city and area.
     */
    @Override
    public void initView() {
        keepBtn.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        if (others != null) {
            contactET.setText(others.getContact());
            phoneET.setText(others.getPhone());
            cityTv.setText(others.getAddressStr());
            addressET.setText(others.getDetailAddress());
            province = others.getProvince();
            area = others.getArea();
            city = others.getCity();
            id = others.getId();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binding must come before initToolBar and initView, because both read the bound view
        // fields.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        if (getIntent().getParcelableExtra("data") != null) {
            others = getIntent().getParcelableExtra("data");
        }
        initView();
    }

    /**
     * 添加收货地址
     */
    private void getData() {
        // The checks run in a fixed order and only the first empty field is reported. For example,
        // with both the address and the phone blank, only the address prompt shows. City and area
        // are not checked, so a save can go through with only a province set.
        String addressStr = addressET.getText().toString();
        String contactStr = contactET.getText().toString();
        String phoneStr = phoneET.getText().toString();
        boolean isDefaultBL = checkBox.isChecked();

        if (TextUtils.isEmpty(addressStr)) {
            toast("请输入详细地址");
        } else if (TextUtils.isEmpty(contactStr)) {
            toast("请输入联系人");
        } else if (TextUtils.isEmpty(phoneStr)) {
            toast("请输入联系人电话");
        } else if (province == 0) {
            toast("请选择所在城市");
        } else {
            // Builds on the parameters returned by ParamsUtil.getSignParams and adds the form
            // values; the checkbox state is sent as isDefault.
            RequestParams params = ParamsUtil.getSignParams();
            params.put("userid", other.getId());
            params.put("province", province);
            params.put("city", city);
            params.put("area", area);
            params.put("address", addressStr);
            params.put("contact", contactStr);
            params.put("phone", phoneStr);
            params.put("isDefault", isDefaultBL);

            httpClient.post("https://api.mallshop.example/ApiMember/AddMemberAddress", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = getJsonString(responseBody);
                    Log.v("addr", "result=" + result);
                    try {
                        JSONObject json = new JSONObject(result);
                        // Only a true status shows the saved message and closes the screen. A
                        // false status leaves the form open with no message, and a reply without a
                        // boolean status is logged as a JSONException.
                        if (json.getBoolean("status")) {
                            toast("保存成功");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    toast("请求超时！请重试...");
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // The dialog stays on screen from the start of the request until onFinish,
                    // whether it succeeds or fails.
                    dialog.show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 地址编辑（修改）
     */
    private void getDataChange() {

        String addressStr = addressET.getText().toString();
        String contactStr = contactET.getText().toString();
        String phoneStr = phoneET.getText().toString();
        boolean isDefaultBL = checkBox.isChecked();

        if (TextUtils.isEmpty(addressStr)) {
            toast("请输入详细地址");
        } else if (TextUtils.isEmpty(contactStr)) {
            toast("请输入联系人");
        } else if (TextUtils.isEmpty(phoneStr)) {
            toast("请输入联系人电话");
        } else if (province == 0) {
            toast("请选择所在城市");
        } else {
            RequestParams params = ParamsUtil.getSignParams();
            params.put("userid", other.getId());
            // The id taken from the edited record tells the server which address to overwrite.
            params.put("id", id);
            params.put("province", province);
            params.put("city", city);
            params.put("area", area);
            params.put("address", addressStr);
            params.put("contact", contactStr);
            params.put("phone", phoneStr);
            params.put("isDefault", isDefaultBL);

            httpClient.post("https://api.mallshop.example/ApiMember/UpdateMemberAddress", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = getJsonString(responseBody);
                    Log.v("addr", "result=" + result);
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.getBoolean("status")) {
                            toast("保存成功");
                            finish();
                        }
                        // This line runs after the status check in every case, including after
                        // finish() on success, because finish() does not return from the method.
                        toast(json.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    toast("请求超时！请重试...");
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
    }

    /**
     * 弹出城市
     */
    private void showCityDialog() {

        // Asking for children of id 1 yields the top-level (province) entries.
        final int pid = 1;// 全国的编码为1
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        // The content is set after show() so that the custom layout replaces the alert dialog's
        // own content, and the window is available.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.address_layout);
        LinearLayout layout = (LinearLayout) window.findViewById(R.id.ll_title);
        layout.setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) window.findViewById(R.id.tv_title);
        titleTv.setText("请选择省市区");

        provinceList = (ListView) window.findViewById(R.id.province_list);
        cityList = (ListView) window.findViewById(R.id.city_list);
        areaList = (ListView) window.findViewById(R.id.area_list);

        // onClick has already set province to 0, so this response lands in the province column.
        getArea(pid);// 获取省

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Choosing a new province discards any city and area columns from an earlier
                // choice and zeroes their ids. With city back at 0, getArea sends the next
                // response to the city column. For example, picking a province with id 5 requests
                // pid 5 and fills cityList.
                if (citylist != null) {
                    citylist.clear();
                    cityList.setAdapter(null);
                }
                if (arealist != null) {
                    arealist.clear();
                    areaList.setAdapter(null);
                }
                city = 0;
                area = 0;
                ListView listView = (ListView) parent;
                NewAddressModel.Other item = (NewAddressModel.Other) listView.getItemAtPosition(position);// 得到每一项的数据
                province = item.getId();
                provinceStr = item.getName();
                // For these three names the dialog closes right after the province is picked,
                // leaving city and area at 0; the row shows only the province name.
                if (item.getName().equals("香港") || item.getName().equals("澳门") || item.getName().equals("台湾")) {
                    cityTv.setText(item.getName());
                    dlg.cancel();
                } else {
                    getArea(province);// 获取市
                }
            }
        });

        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the area level is reset here, so a new city choice keeps the province and
                // refreshes just the area column.
                if (arealist != null) {
                    arealist.clear();
                    areaList.setAdapter(null);
                }
                area = 0;
                ListView listView = (ListView) parent;
                NewAddressModel.Other item = (NewAddressModel.Other) listView.getItemAtPosition(position);// 得到每一项的数据
                city = item.getId();
                cityStr = item.getName();
                getArea(city);// 获取区
            }
        });

        areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ListView listView = (ListView) parent;
                NewAddressModel.Other item = (NewAddressModel.Other) listView.getItemAtPosition(position);// 得到每一项的数据
                area = item.getId();
                areaStr = item.getName();
                // Each name comes from the latest pick at its level, for example province "A",
                // city "B", area "C" gives "A B C".
                cityTv.setText(provinceStr + " " + cityStr + " " + areaStr);
                dlg.cancel();
            }
        });
    }

    /**
     * 获取地区
     */
    private void getArea(final int pid) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("userid", other.getId());
        params.put("pid", pid);

        httpClient.get("http://api.mallshop.example/ApiSystem/GetAreaList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("addr", "result=" + result);
                // The JSON body is parsed into NewAddressModel, whose getOther list holds the
                // entries for one level.
                NewAddressModel newAddressModel = gson.fromJson(result, NewAddressModel.class);
                if (province == 0) {
                    // The cast requires getOther to return an ArrayList instance.
                    list = (ArrayList<NewAddressModel.Other>) newAddressModel.getOther();
                    areaAdapter = new AreaAdapter(list, AddAddressActivity.this);
                    provinceList.setAdapter(areaAdapter);
                } else if (city == 0) {
                    citylist = (ArrayList<NewAddressModel.Other>) newAddressModel.getOther();
                    areaAdapter = new AreaAdapter(citylist, AddAddressActivity.this);
                    cityList.setAdapter(areaAdapter);
                    // A new adapter already shows its data when it is set; notifying it again only
                    // triggers another layout pass.
                    areaAdapter.notifyDataSetChanged();
                } else if (area == 0) {
                    arealist = (ArrayList<NewAddressModel.Other>) newAddressModel.getOther();
                    areaAdapter = new AreaAdapter(arealist, AddAddressActivity.this);
                    areaList.setAdapter(areaAdapter);
                    areaAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Zeroing all three ids before showCityDialog makes its first getArea response fill
            // the province column. Clearing the lists empties the data behind any adapters still
            // holding them.
            case R.id.city_layout:
                // 点击城市
                province = 0;
                city = 0;
                area = 0;
                if (list != null) {
                    list.clear();
                }
                if (citylist != null) {
                    citylist.clear();
                }
                if (arealist != null) {
                    arealist.clear();
                }
                showCityDialog();// 弹出城市
                break;
            case R.id.keep_address:
                // 保存地址
                if (others != null) {
                    getDataChange();
                } else {
                    getData();
                }
                break;
        }
    }

    /**
     * 省市区列表适配器
     */
    public class AreaAdapter extends BaseAdapter {

        ArrayList<NewAddressModel.Other> list;
        Context mContext;

        public AreaAdapter(ArrayList<NewAddressModel.Other> list, Context mContext) {
            this.list = list;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // A null list yields an empty column rather than an exception.
            return list == null ? 0 : list.size();
        }

        @Override
        public NewAddressModel.Other getItem(int position) {
            // Rows are read from the activity's lists by index; since click handlers clear those
            // lists, getItemAtPosition reads whatever the list holds at click time.
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids because the entries have no stable numeric key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the TextView stored in the tag, so findViewById runs only once
            // per inflated row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflating with a null parent means the row's layout parameters from the XML root
                // are not applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.address_adapter, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.list_item);
                convertView.setTag(viewHolder);
            } else viewHolder = (ViewHolder) convertView.getTag();
            NewAddressModel.Other info = getItem(position);
            viewHolder.textView.setText(info.getName());
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
        }
    }
}
