/*
 * Shows the order confirmation screen: it fetches the user's cart, saved addresses and default
 * address, fills the header views and an expandable list of shops, items and SKUs, and submits the
 * order. getData runs from initView and again from onRestart, and its success handler rebuilds
 * listCart, shippingList, areaAdapter and groups and sets addressId from the default address.
 * Tapping the address row opens a dialog backed by areaAdapter; the row picked there overwrites
 * the header text and addressId, which submitOrder then posts. Group, Child and ChildSku are
 * display copies of the response, drawn by ContactsAdapter and ChildAttributeAdapter.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyListView;
import com.jallelio.xft.model.AddressListModel;
import com.jallelio.xft.model.OrderConfirmModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on both addressLayout and submitBtn itself, telling them apart by view id in
 * onClick.
 */
public class PlaceOrderConfirm extends BaseActivity implements View.OnClickListener {


    /**
     * These bound fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.place_order_toolbar)
    Toolbar toolbar;
    @Bind(R.id.addressTv)
    TextView addressTv;
    @Bind(R.id.addressLayout)
    RelativeLayout addressLayout;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.phoneTv)
    TextView phoneTv;
    @Bind(R.id.pro_num)
    TextView proNum;
    @Bind(R.id.order_pro_list)
    ExpandableListView expandableListView;
    @Bind(R.id.submit_order)
    Button submitBtn;
    @Bind(R.id.priceWithExpressTv)
    TextView priceWithExpressTv;
    /**
     * Address list inside the dialog; replaced each time showAddDialog builds a new dialog.
     */
    ListView provinceList;
    /**
     * The default or last chosen address id of this screen. submitOrder sends whatever value is
     * here at that moment.
     */
    String addressId = "";

    /**
     * Adapter for the address dialog, created in getData's success handler from that response's
     * shipping list. A dialog that is already open keeps the adapter it was given.
     */
    AreaAdapter areaAdapter;
    /**
     * Shops in the cart from the last successful response; the source that groups is built from.
     */
    ArrayList<OrderConfirmModel.Other.Cart.CartShop> listCart;
    /**
     * Saved addresses from the last response. It stays null until a response sets it, and onClick
     * uses that to choose between the add-address screen and the dialog.
     */
    ArrayList<OrderConfirmModel.Other.ShippingList> shippingList;
    /**
     * Shop groups shown in expandableListView. The success handler appends to this list, so it has
     * to be a new list before each getData.
     */
    ArrayList<Group> groups;
    private ContactsAdapter mContactsAdapter;

    /**
     * The order of these calls matters: setContentView must come before ButterKnife.bind, which
     * finds the views in the inflated layout. initToolBar and initView then use those bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_confirm);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }


    /**
     * Needs the bound views. groups is created before getData because the success handler adds to
     * it rather than creating it.
     */
    @Override
    public void initView() {
        groups = new ArrayList<>();
        addressLayout.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Removes the default expand arrow; every group is expanded in code once data arrives.
        expandableListView.setGroupIndicator(null);
        getData();
    }

    /**
     * Runs when the activity comes back after being stopped, and reloads the whole screen so that
     * cart and address changes made elsewhere show up.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The null check covers a restart that happens before any response has set listCart.
        if (listCart != null) {
            listCart.clear();
        }
        // Must be replaced before getData, because onSuccess appends to groups rather than
        // replacing it. Without this, each shop would appear again after every restart.
        groups = new ArrayList<>();
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressLayout:
                // shippingList is still null before a response has set it, including while the
                // first request is in flight. In that case the user is sent to add an address
                // instead of seeing an empty dialog.
                if (shippingList == null) {
                    toast("请添加地址！");
                    startAct(AddAddressActivity.class);
                } else {
                    showAddDialog();
                }
                break;
            case R.id.submit_order:
                submitOrder();
                break;
        }
    }

    /**
     * Posts signed params with the user id. onStart shows the shared progress dialog and onFinish
     * hides it, so the dialog is up for the whole request whether it succeeds or fails. A response
     * only updates the screen when its JSON status is true; otherwise the server's message is
     * toasted and no view changes.
     */
    public void getData() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());

        httpClient.post("https://api.shop.example/ApiTrade/Confirm", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        // The body is parsed a second time into the typed model with gson. The
                        // JSONObject above is used only for status and message.
                        OrderConfirmModel orderConfirmModel = gson.fromJson(result, OrderConfirmModel.class);
                        OrderConfirmModel.Other.MemberShipping memberShipping = orderConfirmModel.getOther().getMemberShipping();
                        listCart = (ArrayList<OrderConfirmModel.Other.Cart.CartShop>) orderConfirmModel.getOther().getCart().getCartShop();
                        if (orderConfirmModel.getOther().getShippingList() != null || !"null".equals(orderConfirmModel.getOther().getShippingList()) || !orderConfirmModel.getOther().getShippingList().equals("")) {
                            shippingList = (ArrayList<OrderConfirmModel.Other.ShippingList>) orderConfirmModel.getOther().getShippingList();

                            // A new adapter is built per response, holding the list just received.
                            areaAdapter = new AreaAdapter(shippingList, PlaceOrderConfirm.this);
                        }
                        // Copies the response three levels deep: one Group per shop, one Child per
                        // cart item, and one ChildSku per entry in that item's SKU list. For
                        // example, 2 shops where the first has 3 items with 2 SKUs each give 2
                        // groups, and the first group holds 3 children that each carry 2 ChildSku.
                        for (int i = 0; i < listCart.size(); i++) {
                            Group group = new Group(listCart.get(i).getShopId(), listCart.get(i).getShopName());
                            List<OrderConfirmModel.Other.Cart.CartShop.CartItemList> cartItemList = new ArrayList<>();

                            cartItemList = listCart.get(i).getCartItemList();
                            //主体循环
                            for (int j = 0; j < cartItemList.size(); j++) {
                                // A fresh list per item, so no two children share a SKU list.
                                ArrayList<ChildSku> childSku = new ArrayList<ChildSku>();
                                for (int k = 0; k < cartItemList.get(j).getProSkuList().size(); k++) {
                                    ChildSku skuList = new ChildSku(cartItemList.get(j).getProSkuList().get(k).getSku(), cartItemList.get(j).getProSkuList().get(k).getQuantity(), cartItemList.get(j).getProSkuList().get(k).isCheck(), cartItemList.get(j).getProSkuList().get(k).getUnitPrice(), cartItemList.get(j).getProSkuList().get(k).getCartItemGUID());
                                    childSku.add(skuList);
                                }
                                // The item's cart GUID is stored as the child's pid.
                                Child child = new Child(cartItemList.get(j).getImage(), cartItemList.get(j).getProductName(), cartItemList.get(j).getProductPrice(), cartItemList.get(j).getQuantity(), cartItemList.get(j).getCartItemGUID(), cartItemList.get(j).isCheck(), childSku, cartItemList.get(j).getUnit());
                                group.addChildrenItem(child);
                            }
                            groups.add(group);
                        }
                        // A zero total shows a fixed text instead of a number. Any other total is
                        // printed in the double's string form, so 100 shows as 100.0.
                        if (orderConfirmModel.getOther().getCart().getCheckTotalMoney() == 0) {
                            priceWithExpressTv.setText("面议");
                        } else {
                            priceWithExpressTv.setText(orderConfirmModel.getOther().getCart().getCheckTotalMoney() + "");
                        }

                       // The header and addressId are set only when the default address text is
                       // non-null, not the literal text null, and non-empty. Otherwise they keep
                       // their earlier values, which after a restart may be an address picked in
                       // the dialog.
                       if (memberShipping.getAddressStr() != null && !"null".equals(memberShipping.getAddressStr()) && !memberShipping.getAddressStr().equals("")) {
                           nameTv.setText(memberShipping.getContact());
                           phoneTv.setText(memberShipping.getPhone());
                           addressTv.setText(memberShipping.getAddressStr());
                           addressId = memberShipping.getId();
                       }
                        // The count comes from the server's checked total quantity, not from
                        // counting the children built above.
                        proNum.setText("共" + orderConfirmModel.getOther().getCart().getCheckTotalQuantity() + "件");
                        // A new adapter over the rebuilt groups list on each load. The adapter
                        // keeps a reference to that list, not a copy.
                        mContactsAdapter = new ContactsAdapter(groups);
                        expandableListView.setAdapter(mContactsAdapter);
                        expandableListView.setOnChildClickListener(mContactsAdapter);
                        // Expands every shop so all items show without a tap. With 2 groups this
                        // calls expandGroup(0) and then expandGroup(1).
                        for (int i = 0; i < groups.size(); i++)
                            expandableListView.expandGroup(i);

                    } else {
                        toast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("PlaceOrder", "error=" + error + "code=" + statusCode);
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
     * Builds a new dialog on each call, listing the current areaAdapter. Its three handlers pick
     * an address, edit one, or add a new one.
     */
    private void showAddDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        // show() comes before setContentView on the window, because AlertDialog installs its own
        // content when it is first shown. Setting the layout afterwards replaces that content.
        dlg.show();
        Window window = dlg.getWindow();

        window.setContentView(R.layout.order_address_dialog);

        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView addressBtn = (TextView) window.findViewById(R.id.address_btn);
        tv_title.setText("请选择地址");
        provinceList = (ListView) window.findViewById(R.id.province_list);
        provinceList.setAdapter(areaAdapter);

        // Picking a row copies that address into the three header views and into addressId, which
        // submitOrder sends, then closes the dialog.
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                // getItemAtPosition goes through areaAdapter.getItem, so the row's object is a
                // ShippingList.
                OrderConfirmModel.Other.ShippingList result = (OrderConfirmModel.Other.ShippingList) listView.getItemAtPosition(position);
                nameTv.setText(result.getContact());
                phoneTv.setText(result.getPhone());

                addressTv.setText(result.getAddressStr());
                addressId = result.getId();
                dlg.cancel();
            }
        });
        // 长按编辑该地址，返回时 onRestart 重新加载
        provinceList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PlaceOrderConfirm.this, AddAddressActivity.class);
                // Turns the ShippingList into AddressListModel.Other by a gson round trip through
                // JSON. Only fields whose JSON names match carry over to the edit screen.
                intent.putExtra("data", gson.fromJson(gson.toJson(parent.getItemAtPosition(position)), AddressListModel.Other.class));
                startActivity(intent);
                dlg.dismiss();
                // Returning true consumes the long press, so the item click handler does not also
                // select the address.
                return true;
            }
        });
        // Opens the add-address screen. A new address appears in the list only after onRestart
        // reloads it.
        addressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAct(AddAddressActivity.class);
                dlg.dismiss();
            }
        });

    }


    /**
     * Lists saved addresses in the dialog. A null list counts as empty, and item ids are just row
     * positions.
     */
    private static class AreaAdapter extends BaseAdapter {
        ArrayList<OrderConfirmModel.Other.ShippingList> list;
        Context mContext;

        public AreaAdapter(ArrayList<OrderConfirmModel.Other.ShippingList> list, Context mContext) {
            this.list = list;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            int len = 0;
            if (list != null) {
                len = list.size();
            }
            return len;
        }

        @Override
        public OrderConfirmModel.Other.ShippingList getItem(int position) {
            OrderConfirmModel.Other.ShippingList info = null;
            if (list != null) {
                info = list.get(position);
            }
            return info;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView and its tagged ViewHolder when one is given, so findViewById runs
            // only once per inflated row.
            ViewHolder viewHolder = null;
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.order_address_adapter_item, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
                viewHolder.address = (TextView) convertView.findViewById(R.id.address);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //得到项目
            OrderConfirmModel.Other.ShippingList info = getItem(position);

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

    /**
     * One shop in the expandable list: its id, name and Child items in the order they were added.
     * isChecked starts false and changes only through toggle or setIsChecked.
     */
    private class Group {
        public Group(String ShopId, String ShopName) {
            this.ShopName = ShopName;
            children = new ArrayList<Child>();
            isChecked = false;
            this.ShopId = ShopId;
        }

        public void toggle() {
            // Flips the flag: true becomes false and false becomes true.
            isChecked = isChecked ? false : true;
        }

        private String ShopId;

        public String getId() {
            return ShopId;
        }

        public void setId(String id) {
            this.ShopId = id;
        }

        private String ShopName;

        public String getName() {
            return ShopName;
        }

        public void setName(String name) {
            this.ShopName = name;
        }

        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        private ArrayList<Child> children;

        /**
         * children is never null, because the constructor creates it.
         */
        public int getChildrenCount() {
            return children.size();
        }

        public Child getChildItem(int index) {
            return children.get(index);
        }

        public void addChildrenItem(Child child) {
            children.add(child);
        }

    }

    /**
     * One cart item: image, name, price, quantity, unit, the cart item GUID in pid, a checked flag
     * and its SKU rows.
     */
    private class Child {
        public Child(String mainImg, String title, double price, int Count, String pid, boolean check, List<ChildSku> proSkuList, String unit) {
            this.Image = mainImg;
            this.title = title;
            this.price = price;
            this.count = Count;
            this.pid = pid;
            this.isChecked = check;
            // Stores the given list itself, not a copy. getData passes a list it built for this
            // child alone.
            this.proSkuLists = proSkuList;
            this.unit = unit;
        }

        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        private List<ChildSku> proSkuLists;

        public List<ChildSku> getProSkuLists() {
            return proSkuLists;
        }

        public void setProSkuLists(List<ChildSku> proSkuList) {
            this.proSkuLists = proSkuList;
        }

        public void toggle() {
            // Flips isChecked in the same way as Group.toggle.
            isChecked = isChecked ? false : true;

        }

        private String pid;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        private String Image;

        public String getMainImg() {
            return Image;
        }

        public void setMainImg(String mainImg) {
            this.Image = mainImg;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private double price;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }


        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int Count) {
            this.count = Count;
        }

        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }

    /**
     * One SKU row of an item: SKU text in attri, quantity, checked flag, unit price and cart item
     * GUID.
     */
    private class ChildSku {


        private String attri;
        private int Quantity;    //数量
        private boolean isChecked;
        private double price;
        private String guid;

        public ChildSku(String sku, int quantity, boolean check, double unitPrice, String cartItemGUID) {
            this.attri = sku;
            this.Quantity = quantity;
            this.isChecked = check;
            this.price = unitPrice;
            this.guid = cartItemGUID;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getAttri() {
            return attri;
        }

        public void setAttri(String sku) {
            this.attri = sku;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int quantity) {
            this.Quantity = quantity;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }


    }

    /**
     * Draws groups as shop headers and their Child items as rows. Ids are plain positions and
     * hasStableIds is false, so ids say nothing about identity once the list is rebuilt.
     */
    private static class ContactsAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {

        private ArrayList<Group> groups;

        public ContactsAdapter(ArrayList<Group> groups) {
            super();
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Reads the children count from the Group at that position; positions come from the
            // list view and stay below getGroupCount.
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

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Inflates the group layout only when no view is handed in for reuse, then sets the shop
         * name on every call.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpand, View groupView, ViewGroup viewGroup) {
            Group group = (Group) getGroup(groupPosition);
            if (groupView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                groupView = layoutInflater.inflate(R.layout.layout_cart_expandable_group_item, null);
            }
            TextView sellerCb = (TextView) groupView.findViewById(R.id.sellerCb);
            sellerCb.setText(group.getName());
            return groupView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
                                 ViewGroup viewGroup) {

            // The row is looked up fresh on every bind, so reused views always show the item at
            // this position.
            final Child child = groups.get(groupPosition).getChildItem(childPosition);
            final ViewGroup parent = viewGroup;
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.layout_cart_expandable_child_item, null);
            }

            final CheckBox cb = (CheckBox) view.findViewById(R.id.productCb);
            cb.setChecked(child.isChecked());
            final ImageView iv = (ImageView) view.findViewById(R.id.imageView);
            TextView productNameTv = (TextView) view.findViewById(R.id.productNameTv);
            final MyListView myListView = (MyListView) view.findViewById(R.id.attribute_list);
            final ImageView folding = (ImageView) view.findViewById(R.id.folding);

            TextView priceTv = (TextView) view.findViewById(R.id.priceTv);
            TextView much = (TextView) view.findViewById(R.id.much);

            // Loads the item image with the application's shared loader and display options.
            BaseApplication.imageLoader.displayImage(child.getMainImg(), iv, BaseApplication.options);
            productNameTv.setText(child.getTitle());
            // Count and unit are joined with no space after a fixed prefix; a count of 3 with unit
            // kg shows the prefix followed by 3kg.
            much.setText("共：" + child.getCount() + child.getUnit());
            // The price is the double's string form after the currency sign, so 20 shows as ￥20.0.
            priceTv.setText("￥" + child.getPrice());


            // Items cannot be selected on this screen: the checkbox is hidden, and
            // isChildSelectable returns false.
            cb.setVisibility(View.GONE);

            // A new ChildAttributeAdapter is made on every bind, over this child's own SKU list.
            ChildAttributeAdapter childAttributeAdapter = new ChildAttributeAdapter((ArrayList<ChildSku>) child.getProSkuLists());
            myListView.setAdapter(childAttributeAdapter);
            // Toggles the SKU list between shown and hidden and swaps the icon to match: down when
            // shown, next when hidden. The listener is replaced on each bind, so it acts on the
            // views of the row as it is bound now.
            folding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((myListView.getVisibility() == View.GONE)) {
                        myListView.setVisibility(View.VISIBLE);
                        folding.setImageDrawable(parent.getContext().getResources()
                                .getDrawable(R.drawable.down));
                    } else if (myListView.getVisibility() == View.VISIBLE) {
                        myListView.setVisibility(View.GONE);
                        folding.setImageDrawable(parent.getContext().getResources()
                                .getDrawable(R.drawable.next));
                    }

                }


            });
            return view;

        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            return false;
        }

        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
            // Returning false leaves the click unconsumed, so the list view's default handling
            // goes on.
            return false;
        }


    }

    /**
     * Lists the SKU rows of one item inside its child row, for display only: SKU text, unit price
     * and quantity.
     */
    private static class ChildAttributeAdapter extends BaseAdapter {
        private ArrayList<ChildSku> mDatas;

        public ChildAttributeAdapter(ArrayList<ChildSku> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            int num = 0;
            if (mDatas != null) {
                num = mDatas.size();
            }
            return num;
        }

        @Override
        public ChildSku getItem(int position) {
            ChildSku sku = null;
            if (mDatas != null) {
                sku = mDatas.get(position);
            }
            return sku;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            if (null == convertView) {
                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.shop_car_attribute_adapter, null);

                viewHolder.attri1 = (TextView) convertView.findViewById(R.id.attri1);
                viewHolder.price = (TextView) convertView.findViewById(R.id.attri_price);
                viewHolder.unit = (TextView) convertView.findViewById(R.id.unit);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.attribute_cb);
                viewHolder.goodCountTv = (EditText) convertView.findViewById(R.id.countEt);
                viewHolder.goodMinusBtn = (Button) convertView.findViewById(R.id.goodMinusBtn);
                viewHolder.goodAddBtn = (Button) convertView.findViewById(R.id.goodAddBtn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Hidden on every bind, including reused rows, so the checkbox and the minus and plus
            // buttons never show here.
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.goodMinusBtn.setVisibility(View.GONE);
            viewHolder.goodAddBtn.setVisibility(View.GONE);
            //得到项目
            ChildSku info = getItem(position);
            viewHolder.attri1.setText(info.getAttri());
            // Unit price after a fixed prefix, in the double's string form; 12.5 shows as 12.5.
            viewHolder.price.setText("单价：￥" + String.valueOf(info.getPrice()));
            // Quantity goes into an EditText; with the buttons hidden it serves only as a display.
            viewHolder.goodCountTv.setText(String.valueOf(info.getQuantity()));
            viewHolder.checkBox.setChecked(info.isChecked());

            return convertView;
        }

        private class ViewHolder {
            TextView attri1;
            TextView price;
            CheckBox checkBox;
            EditText goodCountTv;
            Button goodMinusBtn;
            Button goodAddBtn;
            TextView unit;
        }

    }

    /**
     * Posts the order with the current addressId, payMethod 7 and an empty remark. On status true
     * it toasts the server message and closes the screen; otherwise it toasts the message and the
     * screen stays open. The progress dialog wraps the request as in getData.
     */
    public void submitOrder() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("payMethod", 7); //支付类型
        // addressId is empty when no default address came back and none was picked in the dialog.
        params.put("addressId", addressId);
        params.put("remark", "");
        httpClient.post("https://api.shop.example/ApiTrade/SubmitTrade", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getBoolean("status")) {
                        toast(jsonObject.getString("message"));
                        finish();
                    } else {
                        toast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The same toast and log as in getData; the screen stays open so the user can
                // submit again.
                toast("请求超时！请重试...");
                Log.v("PlaceOrder", "error=" + error + "code=" + statusCode);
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
