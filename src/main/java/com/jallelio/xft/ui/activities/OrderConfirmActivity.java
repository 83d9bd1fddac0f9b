/*
 * Shows an order confirmation screen: it loads the checked cart items, the default address, the
 * total and the saved addresses from the server, lists the items per shop, and submits the order
 * with the chosen address, payment method and remark. onCreate binds the views and calls initView,
 * which creates the groups list, wires the click and payment listeners, and calls getData.
 * getData's success callback fills listCart, shippingList, areaAdapter and groups, then installs a
 * new ContactsAdapter over groups. The address row opens a picker dialog backed by AreaAdapter
 * that writes addressId. The submit button sends addressId and payFlag through submitOrder, which
 * opens a payment screen or finishes depending on payFlag. onRestart clears the lists and reloads
 * them, because getData only appends to groups.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyExpandableListView;
import com.jallelio.xft.model.OrderConfirmModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.order_toolbar)
    Toolbar toolbar;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.phoneTv)
    TextView phoneTv;
    @Bind(R.id.expressRb)
    RadioButton expressRb;
    @Bind(R.id.submit_Btn)
    Button submitBtn;
    @Bind(R.id.addressTv)
    TextView addressTv;
    @Bind(R.id.ExpressGroup)
    RadioGroup expressGroup;
    @Bind(R.id.addressTab)
    TextView addressTab;
    @Bind(R.id.addressLayout)
    RelativeLayout addressLayout;
    @Bind(R.id.productPriceTv)
    TextView productPriceTv;
    @Bind(R.id.expressPriceTv)
    TextView expressPriceTv;
    @Bind(R.id.priceWithExpressTv)
    TextView priceWithExpressTv;
    @Bind(R.id.expressPriceLayout)
    RelativeLayout expressPriceLayout;
    @Bind(R.id.expandListView)
    MyExpandableListView mExpandableListView;
    @Bind(R.id.remark_et)
    EditText remarkEt;
    @Bind(R.id.restPayRb)
    RadioButton restPayRb;
    @Bind(R.id.aliPayRb)
    RadioButton aliPayRb;
    @Bind(R.id.wxPayRb)
    RadioButton wxPayRb;
    @Bind(R.id.payGroup)
    RadioGroup payGroup;

    /**
     * Rebuilt on each successful getData and set on mExpandableListView. It shares the activity's
     * groups list by reference rather than holding its own copy.
     */
    private ContactsAdapter mContactsAdapter;

    /**
     * Cart shops from the last response. getData replaces this reference with the response's list
     * instead of merging, so the initial empty list matters only before the first load.
     */
    ArrayList<OrderConfirmModel.Other.Cart.CartShop> listCart = new ArrayList<>();
    /**
     * Saved addresses for the picker. This stays the initial empty list until a response arrives,
     * and onClick treats only null as having no addresses.
     */
    ArrayList<OrderConfirmModel.Other.ShippingList> shippingList = new ArrayList<>();

    RadioGroup specGroup;
    AreaAdapter areaAdapter;
    ListView provinceList;
    /**
     * One Group per cart shop. initView creates it before getData runs, because the success
     * callback appends to it.
     */
    ArrayList<Group> groups;
    /**
     * Id of the address the order is sent to. It is empty until the response supplies a default
     * address or the user picks one in the dialog.
     */
    String addressId = "";
    /**
     * Payment method sent as payMethod: 1 for aliPayRb, 2 for wxPayRb, 3 for restPayRb. It starts
     * at 1, so the first branch of submitOrder applies unless the user changes the payment group.
     */
    private int payFlag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // Views must be bound before initView, which uses them at once.
        ButterKnife.bind(this);

        initToolBar(OrderConfirmActivity.this, toolbar);
        initView();
    }

    /**
     * Posts a signed request carrying the user's id. On success it parses the JSON into
     * OrderConfirmModel with gson and refreshes the whole screen from it.
     */
    public void getData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.post("http://api.shop.example/ApiTrade/Confirm", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                OrderConfirmModel orderConfirmModel = gson.fromJson(result, OrderConfirmModel.class);
                OrderConfirmModel.Other.MemberShipping memberShipping = orderConfirmModel.getOther().getMemberShipping();
                // gson builds List fields as ArrayList, and this cast relies on that. The previous
                // listCart is dropped, not merged.
                listCart = (ArrayList<OrderConfirmModel.Other.Cart.CartShop>) orderConfirmModel.getOther().getCart().getCartShop();
                if (orderConfirmModel.getOther().getShippingList() != null || !"null".equals(orderConfirmModel.getOther().getShippingList()) || !orderConfirmModel.getOther().getShippingList().equals("")) {
                    shippingList = (ArrayList<OrderConfirmModel.Other.ShippingList>) orderConfirmModel.getOther().getShippingList();
                    // areaAdapter is assigned only here, so the address dialog has no adapter
                    // until a response has been handled.
                    areaAdapter = new AreaAdapter(shippingList, OrderConfirmActivity.this);
                }


                // Builds one Group per shop holding only the items marked checked in the cart. For
                // example, a shop with three items of which two are checked gives a group with two
                // children. A shop with no checked item still adds an empty group.
                for (int i = 0; i < listCart.size(); i++) {
                    Group group = new Group(listCart.get(i).getShopId(), listCart.get(i).getShopName());
                    ArrayList<Child> children = new ArrayList<Child>();
                    List<OrderConfirmModel.Other.Cart.CartShop.CartItemList> itemLists = listCart.get(i).getCartItemList();
                    for (int j = 0; j < itemLists.size(); j++) {
                        if (itemLists.get(j).isCheck()) {
                            Child child = new Child(itemLists.get(j).getImage(), itemLists.get(j).getProductName(), itemLists.get(j).getProductPrice(), itemLists.get(j).getQuantity(), itemLists.get(j).getCartItemGUID(), itemLists.get(j).isCheck());
                            group.addChildrenItem(child);
                        }
                    }
                    groups.add(group);
                }

                // Both labels show the cart's checked total; no shipping cost is added to either.
                priceWithExpressTv.setText("" + orderConfirmModel.getOther().getCart().getCheckTotalMoney());
                productPriceTv.setText("" + orderConfirmModel.getOther().getCart().getCheckTotalMoney());

                // The contact block and addressId are filled only when the default address string
                // is present, is not the literal text "null" and is not empty. Otherwise they keep
                // their earlier values, and addressId may still be empty at submit.
                if (memberShipping.getAddressStr() != null && !"null".equals(memberShipping.getAddressStr()) && !memberShipping.getAddressStr().equals("")) {
                    nameTv.setText(memberShipping.getContact());
                    phoneTv.setText(memberShipping.getPhone());
                    addressTv.setText(memberShipping.getAddressStr());
                    addressId = memberShipping.getId();
                }

                // A new adapter is created on each load, over the same groups list, and it also
                // serves as the child click listener.
                mContactsAdapter = new ContactsAdapter(OrderConfirmActivity.this, groups);
                mExpandableListView.setAdapter(mContactsAdapter);
                mExpandableListView.setOnChildClickListener(mContactsAdapter);

                // Expands every group so all items show without tapping the shop headers.
                for (int i = 0; i < groups.size(); i++) {
                    mExpandableListView.expandGroup(i);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any failure, not only a timeout, shows this same retry message and logs the
                // status code and error.
                toast("请求超时！请重试...");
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
     * Sends the order with the user's id, payMethod taken from payFlag, the current addressId and
     * the remark text.
     */
    public void submitOrder() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("payMethod", payFlag);
        params.put("addressId", addressId);
        // The remark is read when the button is pressed, so whatever is typed at that moment is
        // sent.
        params.put("remark", remarkEt.getText().toString());
        httpClient.post("http://api.shop.example/ApiTrade/SubmitTrade", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status of true means the order was created, and other holds the order
                    // number that is handed to the payment screen as orderNum.
                    if (jsonObject.getBoolean("status")) {
                        // payFlag 1 opens PayActivity, 2 opens WeChatPayActivity, and any other
                        // value only shows the server message. Each of these paths finishes this
                        // activity, so going back does not return to the confirmed order.
                        if (payFlag == 1) {//支付宝
                            Intent intent = new Intent(OrderConfirmActivity.this, PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", jsonObject.getString("other"));
                            bundle.putString("sellerName", "购买商品");
                            intent.putExtras(bundle);
                            OrderConfirmActivity.this.startActivity(intent);
                            finish();
                        } else if (payFlag == 2) {//微信
                            Intent intent = new Intent(OrderConfirmActivity.this, WeChatPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", jsonObject.getString("other"));
                            bundle.putString("sellerName", "购买商品");
                            intent.putExtras(bundle);
                            OrderConfirmActivity.this.startActivity(intent);
                            finish();
                        } else {//余额
                            toast(jsonObject.getString("message"));
                            finish();
                        }
                    } else {
                        // When status is false, the server message is shown and the screen stays
                        // open so the user can change the choices and submit again.
                        toast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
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
     * Builds the address picker from order_address_dialog. The dialog is shown first and its
     * window content is then replaced by that layout, after which provinceList is filled from
     * areaAdapter.
     */
    private void showAddDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(OrderConfirmActivity.this).create();
        dlg.show();
        final Window window = dlg.getWindow();
        // 设置窗口的内容页面,order_address_dialog.xml文件中定义view内容
        window.setContentView(R.layout.order_address_dialog);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("请选择地址");
        provinceList = (ListView) window.findViewById(R.id.province_list);
        provinceList.setAdapter(areaAdapter);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns AreaAdapter.getItem for the row, so the cast to
                // ShippingList matches what the adapter holds.
                ListView listView = (ListView) parent;
                //获取被选中的条目绑定的数据
                OrderConfirmModel.Other.ShippingList other = (OrderConfirmModel.Other.ShippingList) listView.getItemAtPosition(position);

                nameTv.setText(other.getContact());
                phoneTv.setText(other.getPhone());
                addressTv.setText(other.getAddressStr());
                // The chosen address replaces the one shown, and its id is what submitOrder will
                // send.
                addressId = other.getId();
                dlg.cancel();
            }
        });
    }

    @Override
    public void initView() {
        addressLayout.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        groups = new ArrayList<Group>();
        /**
         * 设置Group指示器为空
         * 如果不设置默认有箭头
         */
        mExpandableListView.setGroupIndicator(null);
        // Maps the checked radio id to payFlag; any other id leaves payFlag unchanged.
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.aliPayRb:
                        payFlag = 1;
                        break;
                    case R.id.wxPayRb:
                        payFlag = 2;
                        break;
                    case R.id.restPayRb:
                        payFlag = 3;
                        break;
                    default:
                        break;
                }
            }
        });
        getData();
    }

    /**
     * List adapter for the address picker over the saved addresses. A null list shows as zero
     * rows.
     */
    public class AreaAdapter extends BaseAdapter {
        ArrayList<OrderConfirmModel.Other.ShippingList> list;
        Context mContext;

        public AreaAdapter(ArrayList<OrderConfirmModel.Other.ShippingList> list, Context mContext) {
            this.list = list;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        /**
         * Returns null when there is no list. getView is only asked for positions below getCount,
         * which is then 0.
         */
        @Override
        public OrderConfirmModel.Other.ShippingList getItem(int position) {
            OrderConfirmModel.Other.ShippingList item = null;
            if (list != null) {
                item = list.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id changes whenever the list does.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row only when there is none to recycle. The ViewHolder stored in the tag
            // keeps the three TextViews, so recycled rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.order_address_adapter_item, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
                viewHolder.address = (TextView) convertView.findViewById(R.id.address);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final OrderConfirmModel.Other.ShippingList info = getItem(position);
            viewHolder.name.setText(info.getContact());
            viewHolder.phone.setText(info.getPhone());
            viewHolder.address.setText(info.getAddressStr());

            return convertView;
        }

        private class ViewHolder {
            private TextView name;
            private TextView phone;
            private TextView address;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        listCart.clear();
        groups.clear();
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressLayout:
                if (shippingList == null) {
                    toast("请添加地址！");
                    startAct(AddAddressActivity.class);
                } else {
                    showAddDialog();
                }

                break;
            case R.id.submit_Btn:
                submitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * One cart item row. isChecked starts true for every instance built in getData, because only
     * checked items are turned into a Child.
     */
    private class Child {

        private String Image;
        private String title;
        private double price;
        private int count;
        private boolean isChecked;
        private String pid;

        public Child(String mainImg,
                     String title, double price, int count, String pid, boolean check) {
            super();
            Image = mainImg;
            this.title = title;
            this.price = price;
            this.count = count;
            this.pid = pid;
            this.isChecked = check;
        }

        /**
         * Flips only this item's flag; ContactsAdapter.handleClick then recomputes the shop's
         * flag.
         */
        public void toggle() {
            isChecked = !isChecked;
        }


        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }


        public String getMainImg() {
            return Image;
        }

        public void setMainImg(String mainImg) {
            this.Image = mainImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

    }

    /**
     * Expandable list adapter that shows shops as groups and their items as children, and keeps
     * each shop's flag in step with its items' flags. It reads the activity's groups list by
     * reference, so any change to that list shows up here after a redraw.
     */
    private class ContactsAdapter extends BaseExpandableListAdapter implements
            ExpandableListView.OnChildClickListener {

        private Context context;
        private ArrayList<Group> groups;

        public ContactsAdapter(Context context, ArrayList<Group> groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).getChildrenCount();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getChildItem(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Ids are plain positions, which change when groups are rebuilt, so they are reported as
         * not stable.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // Recycled group views are reused as they are. The click listener is replaced on every
            // call so that it carries the current groupPosition.
            Group group = (Group) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.order_cart_expandable_group_item, null);
            }
            TextView sellerCb = (TextView) convertView.findViewById(R.id.sellerCb);
            sellerCb.setText(group.getName());
            sellerCb.setOnClickListener(new Group_CheckBox_Click(groupPosition));

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition,
                                 final int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            // The child is taken straight from the groups list, so what is drawn reflects its
            // flags at the moment of the redraw.
            Child child = groups.get(groupPosition).getChildItem(childPosition);
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.layout_cart_expandable_child_item, null);
            }
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.productCb);
            cb.setChecked(child.isChecked());
            cb.setOnClickListener(new Child_CheckBox_Click(groupPosition,
                    childPosition));
            ImageView iv = (ImageView) convertView.findViewById(R.id.imageView);
            TextView productNameTv = (TextView) convertView.findViewById(R.id.productNameTv);
            TextView priceTv = (TextView) convertView.findViewById(R.id.priceTv);
            EditText goodCountTv = (EditText) convertView.findViewById(R.id.countEt);
            Button Btn1 = (Button) convertView.findViewById(R.id.goodMinusBtn);
            Button Btn2 = (Button) convertView.findViewById(R.id.goodAddBtn);
            // The image loads through the app-wide imageLoader with the shared display options.
            BaseApplication.imageLoader.displayImage(child.getMainImg(), iv, BaseApplication.options);
            productNameTv.setText(child.getTitle());
            priceTv.setText("" + child.getPrice());
            goodCountTv.setText("" + child.getCount());
            cb.setChecked(child.isChecked());
            // The checkbox is filled and wired but then hidden, so item flags change only through
            // onChildClick on the whole row.
            cb.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * Click on a shop name: toggles the shop's flag, copies it to every item in that shop,
         * then redraws.
         */
        class Group_CheckBox_Click implements View.OnClickListener {
            private int groupPosition;
            double totalPrice = 0.00, price = 0.00;
            int count;

            Group_CheckBox_Click(int groupPosition) {
                this.groupPosition = groupPosition;

            }

            @Override
            public void onClick(View v) {
                // The group flag is toggled before it is copied, so the children receive the new
                // value.
                groups.get(groupPosition).toggle();
                int childrenCount = groups.get(groupPosition)
                        .getChildrenCount();
                boolean groupIsChecked = groups.get(groupPosition).isChecked();
                for (int i = 0; i < childrenCount; i++) {
                    groups.get(groupPosition).getChildItem(i)
                            .setIsChecked(groupIsChecked);
                }
                for (int i = 0; i < childrenCount; i++) {
                    if (groups.get(groupPosition).getChildItem(i).isChecked()) {
                        price = groups.get(groupPosition).getChildItem(i).getPrice();
                        count = groups.get(groupPosition).getChildItem(i).getCount();
                        price = price * count;
                        totalPrice = totalPrice + price;
                    }
                }

                // notifyDataSetChanged makes the list redraw group and child rows from the updated
                // flags.
                ContactsAdapter.this.notifyDataSetChanged();
            }
        }

        class Child_CheckBox_Click implements View.OnClickListener {
            private int groupPosition;
            private int childPosition;

            Child_CheckBox_Click(int groupPosition, int childPosition) {
                this.groupPosition = groupPosition;
                this.childPosition = childPosition;
            }

            @Override
            public void onClick(View v) {
                ContactsAdapter.this.handleClick(childPosition, groupPosition);
            }

        }

        /**
         * Toggles one item, then sets the shop flag true only if every item in the shop is
         * checked. For example, with two items of which one is checked, checking the other marks
         * the shop checked, and unchecking either clears it again.
         */
        public void handleClick(int childPosition, int groupPosition) {
            groups.get(groupPosition).getChildItem(childPosition).toggle();
            boolean childrenAllIsChecked = true;
            int childrenCount = groups.get(groupPosition).getChildrenCount();
            for (int i = 0; i < childrenCount; i++) {
                if (!groups.get(groupPosition).getChildItem(i)
                        .isChecked()) {
                    childrenAllIsChecked = false;
                }
            }
            groups.get(groupPosition).setIsChecked(
                    childrenAllIsChecked);
            ContactsAdapter.this.notifyDataSetChanged();
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
            // Returning true marks the click as handled, so the list does not run its default
            // child-click handling.
            ContactsAdapter.this.handleClick(childPosition, groupPosition);
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must report themselves selectable for onChildClick to be delivered.
            return true;
        }

    }

    /**
     * One shop with its items. Its flag starts false even when every item starts checked, and it
     * changes only through a shop click or handleClick.
     */
    private class Group {
        private String ShopId;
        private String ShopName;
        private boolean isChecked;
        private ArrayList<Child> children;

        public Group(String id, String name) {
            this.ShopName = name;
            children = new ArrayList<Child>();
            isChecked = false;
            this.ShopId = id;
        }

        public void toggle() {
            isChecked = !isChecked;
        }

        public String getId() {
            return ShopId;
        }

        public void setId(String id) {
            this.ShopId = id;
        }

        public String getName() {
            return ShopName;
        }

        public void setName(String name) {
            this.ShopName = name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public int getChildrenCount() {
            return children.size();
        }

        /**
         * index must be below getChildrenCount; the callers either loop up to that count or pass
         * positions taken from the list.
         */
        public Child getChildItem(int index) {
            return children.get(index);
        }

        public void addChildrenItem(Child child) {
            children.add(child);
        }

    }
}
