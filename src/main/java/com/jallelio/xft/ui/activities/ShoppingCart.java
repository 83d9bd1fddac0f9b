/*
 * Shows the user's shopping cart as an expandable list: one group per shop, one child per product,
 * and inside each child a nested list of SKU rows with their own check boxes and quantity buttons.
 * getData posts to the cart endpoint, rebuilds the Group/Child/ChildSku tree from the parsed
 * ShopCarModel and sets a new ContactsAdapter. CheckCartItem, SetQuantity and RemoveCartItem send
 * changes back, and most of their callbacks finish by calling getData again. The editor label's
 * text acts as the mode: in checkout mode ticks are sent to the server, while in edit mode they
 * only collect GUIDs in deleteProIdList and deleteJson for the delete button. groups and groups2
 * are cleared and filled together, so they hold the same Group objects, and the id lists and JSON
 * strings are shared by every listener and adapter.
 */
package com.jallelio.xft.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyListView;
import com.jallelio.xft.model.ShopCarModel;
import com.jallelio.xft.model.ShopCarModel.Other.CartShop;
import com.jallelio.xft.model.ShopCarModel.Other.CartShop.CartItemList;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCart extends BaseActivity {
	/**
	 * Bound by ButterKnife.bind in onCreate and null before that call.
	 */
	@Bind(R.id.shop_car_toolbar) Toolbar toolBar;
	@Bind(R.id.expandListView) ExpandableListView mExpandableListView;
	@Bind(R.id.priceTv) TextView priceTv;
	@Bind(R.id.viewStubLayout) RelativeLayout viewStub;
	@Bind(R.id.submitBtn) Button mSubmitButton;
	@Bind(R.id.editor) TextView editorBtn;
	@Bind(R.id.check_all) CheckBox checkAll;
	@Bind(R.id.goBuyBtn)Button goShopping;
	/**
	 * Replaced rather than updated on every load and on entering edit mode, and the same object
	 * also serves as the list's child-click listener.
	 */
	private ContactsAdapter mContactsAdapter;
	/**
	 * GUIDs collected by handleClick and serialised into json for CheckCartItem; the callbacks
	 * that reload the cart empty it.
	 */
	ArrayList<String> proIdList=new ArrayList<String>();
	/**
	 * GUIDs picked while in edit mode; deleteJson is its serialised form, which the delete button
	 * passes to RemoveCartItem.
	 */
	ArrayList<String> deleteProIdList=new ArrayList<String>();
	String json="";
	String deleteJson="";
	
	/**
	 * Built in initView and filled by getData; groups backs the adapter in checkout mode and
	 * groups2 backs it in edit mode.
	 */
	ArrayList<Group> groups;
	ArrayList<Group> groups2;
	/**
	 * Overwritten on every getChildView, so it refers to the adapter of the child row drawn last.
	 */
	ChildAttributeAdapter childAttributeAdapter;
	ArrayList<CartShop> listCart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart);
		// Must follow setContentView so the lookups find the inflated views; initView then creates
		// the group lists before getData's callback needs them.
		ButterKnife.bind(this);
		initToolBar(this, toolBar);
		initView();
		getData();
	}

	@Override
	public void initView() {
		// The select-all box is shown only while in edit mode.
		checkAll.setVisibility(View.GONE);
		editorBtn.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Every handler compares the editor label against "编辑" to tell checkout mode from
				// edit mode, so the label text must stay in step with the mode.
				if (editorBtn.getText().toString().equals("编辑")) {
					editorBtn.setText("完成");
					mSubmitButton.setText("删除");
					// 编辑前的勾选不带入删除
					deleteProIdList.clear();
					deleteJson="";
					// Unticks every product and SKU locally, so ticks loaded from the server do
					// not carry into the delete selection.
					for (int i = 0; i < groups2.size(); i++) {
						for (int j = 0; j < groups2.get(i).getChildren().size(); j++) {
							//子类型checkBox值
							groups2.get(i).getChildItem(j).setIsChecked(false);
							//尺寸checkBox值
							for (int k = 0; k < groups2.get(i).getChildItem(j).getProSkuLists().size(); k++) {
								groups2.get(i).getChildItem(j).getProSkuLists().get(k).setIsChecked(false);
							}
						}
					}
					checkAll.setVisibility(View.VISIBLE);
		            // A new adapter over groups2 is set instead of notifying the old one; groups
		            // holds the same shops, so the expand loop can use its size.
		            mContactsAdapter = new ContactsAdapter(groups2);
		            mExpandableListView.setAdapter(mContactsAdapter);
			        mExpandableListView.setOnChildClickListener(mContactsAdapter);
			        for (int i = 0; i < groups.size(); i++) {
			        	  	mExpandableListView.expandGroup(i);
					  }
			        mContactsAdapter.notifyDataSetChanged();
				}else {
					// Leaving edit mode drops all local selection and reloads, so ticks made while
					// editing are replaced by the server's check flags.
					checkAll.setVisibility(View.GONE);
					proIdList.clear();
					json="";
					groups.clear();
					groups2.clear();
					getData();
					mSubmitButton.setText("结算");
					editorBtn.setText("编辑");
				}
			}
		});
		// Created after the listener but before getData runs in onCreate, so the network callback
		// always finds lists to clear and fill.
		groups = new ArrayList<Group>();
		groups2=new ArrayList<ShoppingCart.Group>();
			//去掉默认带的箭头
		mExpandableListView.setGroupIndicator(null);
		// 结算按钮
		mSubmitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checkout mode opens order confirmation and closes the cart; edit mode sends the
				// current deleteJson for removal.
				if (mSubmitButton.getText().toString().equals("结算")) {
					startAct(OrderConfirmActivity.class);
					finish();
				}else {
					RemoveCartItem(deleteJson);
				}
			}
		});
		//全选
		checkAll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ticks every product and SKU and appends each SKU GUID to deleteProIdList,
				// serialising again after each append; entries already in the list are kept, so a
				// GUID picked earlier appears twice.
				if (checkAll.isChecked()) {
					for (int i = 0; i < groups2.size(); i++) {
						for (int j = 0; j < groups2.get(i).getChildren().size(); j++) {
							//子类型checkBox值
							groups2.get(i).getChildItem(j).setIsChecked(true);
							//尺寸checkBox值
							for (int k = 0; k < groups2.get(i).getChildItem(j).getProSkuLists().size(); k++) {
								groups2.get(i).getChildItem(j).getProSkuLists().get(k).setIsChecked(true);
								deleteProIdList.add(groups2.get(i).getChildItem(j).getProSkuLists().get(k).getGuid());
								deleteJson=JsonUtil.changeArrayDateToJson3(deleteProIdList);
							}
						}
					}
					mContactsAdapter.notifyDataSetChanged();
				}else {
					// Unticks everything and empties the delete selection; the clear runs inside
					// the SKU loop, so with no SKU rows the list and deleteJson keep their values.
					for (int i = 0; i < groups2.size(); i++) {
						for (int j = 0; j < groups2.get(i).getChildren().size(); j++) {
							//子类型checkBox值
							groups2.get(i).getChildItem(j).setIsChecked(false);
							//尺寸checkBox值
							for (int k = 0; k < groups2.get(i).getChildItem(j).getProSkuLists().size(); k++) {
								groups2.get(i).getChildItem(j).getProSkuLists().get(k).setIsChecked(false);
								deleteProIdList.clear();
								deleteJson="";
							}
						}
					}
					mContactsAdapter.notifyDataSetChanged();
				}
				
			}
		});
		//去购物
		goShopping.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Opens the material list with the extras type=2 and style=1, then finishes the
				// cart.
				Intent intent = new Intent(v.getContext(),MaterialListActivity.class);
				Bundle b = new Bundle();
				b.putInt("type",2);
				b.putInt("style", 1);
				intent.putExtras(b);
				startActivity(intent);
				finish();
			}
		});	
	}

	// 获取数据
	public void getData() {
		// Signed parameters plus the uid from other.getId(); the response is parsed by Gson into
		// ShopCarModel.
		RequestParams params = ParamsUtil.getSignParams();
		params.put("uid", other.getId());
		httpClient.post("http://api.shop.example/ApiCart/GetCartv2",params,new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// The progress dialog brackets the whole request, from onStart to
						// onFinish, whether it succeeds or fails.
						dialog.show();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						dialog.dismiss();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String result = getJsonString(responseBody);
						log( result);
						// The cast needs getCartShop to return an ArrayList at runtime; any other
						// List type throws ClassCastException.
						ShopCarModel shopCarModel = gson.fromJson(result, ShopCarModel.class);
						listCart = (ArrayList<CartShop>) shopCarModel.getOther().getCartShop();
						// Cleared here as well as by the callers, so a reload never repeats shops.
						groups.clear();
						groups2.clear();
						if (listCart.size()!=0) {
							for (int i = 0; i < listCart.size(); i++) {
								// Builds one Group per shop, one Child per cart item and one
								// ChildSku per SKU entry, copying the server's check flags; for
								// example two shops with 3 and 1 items give two groups with 3 and
								// 1 children.
								Group group = new Group(listCart.get(i).getShopId(), listCart.get(i).getShopName());// 产品集合，添加商家名称
								List<CartItemList> itemLists = listCart.get(i).getCartItemList();
								for (int j = 0; j < itemLists.size(); j++) {// 改组里面产品数量
									ArrayList<ChildSku> childSkus=new ArrayList<ShoppingCart.ChildSku>();
									for (int k = 0; k < itemLists.get(j).getProSkuList().size(); k++) {
										ChildSku childSku=new ChildSku(itemLists.get(j).getProSkuList().get(k).getSku(), itemLists.get(j).getProSkuList().get(k).getQuantity(),  itemLists
												.get(j).getProSkuList().get(k).isCheck(), itemLists.get(j).getProSkuList().get(k).getUnitPrice(), itemLists
												.get(j).getProSkuList().get(k).getCartItemGUID());
										childSkus.add(childSku);
									}
									Child child = new Child(itemLists.get(j).getImage(), itemLists
											.get(j).getProductName(), itemLists.get(j).getProductPrice(), itemLists.get(j).getProductQuantity(), itemLists.get(j).getProGUID(), itemLists
											.get(j).isCheck(),childSkus,itemLists.get(j).getUnit());
									group.addChildrenItem(child);	
								}
								// The same Group object goes into both lists, so a tick set
								// through one list shows through the other.
								groups.add(group);
								groups2.add(group);
							}
							// The total comes from the server's CheckTotalMoney, not from the
							// items.
							priceTv.setText(shopCarModel.getOther().getCheckTotalMoney() + "");
				            // Setting a new adapter over groups also ends any edit-mode adapter
				            // that was in place.
				            mContactsAdapter = new ContactsAdapter(groups);
				            mExpandableListView.setAdapter(mContactsAdapter);
					        mExpandableListView.setOnChildClickListener(mContactsAdapter);
					        for (int i = 0; i < groups.size(); i++) {
					        	  	mExpandableListView.expandGroup(i);
							}
						}else {
							// An empty cart swaps the list for the placeholder layout and leaves
							// the total text unchanged.
							viewStub.setVisibility(View.VISIBLE);
							mExpandableListView.setVisibility(View.GONE);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// Failure only shows a toast and does not reload.
						toast("请求超时！请重试...");
					}
				});
	}
	//点击checkbox
	public void CheckCartItem(String jsons,boolean ischeck){
		// jsons is a JSON array of SKU GUIDs, sent as idStr with the check flag; the SKU checkbox
		// sends a one-element array.
		RequestParams params = ParamsUtil.getSignParams();
		params.put("uid", other.getId());
		params.put("idStr", jsons);
		params.put("check", ischeck);
		httpClient.post("http://api.shop.example/ApiCart/CheckCartItem", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result=getJsonString(responseBody);
				log( result);
				try {
					JSONObject jsonObject=new JSONObject(result);
					// On success the response's other field is an array whose first element holds
					// CheckTotalMoney; a false status shows the server message instead.
					if (jsonObject.getBoolean("status")) {
						String json1=jsonObject.getJSONArray("other").get(0).toString();
						JSONObject jsonObject2=new JSONObject(json1);
						priceTv.setText(jsonObject2.getDouble("CheckTotalMoney")+"");
					}else {
						toast(jsonObject.getString("message"));
					}
					// Either way the local tree is dropped and reloaded, so the server's flags
					// decide what is shown; proIdList and json start empty for the next click.
					groups2.clear();
					groups.clear();
					json="";
					proIdList.clear();
					getData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Failure also empties the id list and reloads, which undoes the optimistic tick
				// in the UI.
				toast("请求超时！请重试...");
				json="";
				proIdList.clear();
				getData();
			}
		});
	}
	//改变总价钱之后修改购物车中的价钱和数量
	public void SetQuantity(String id ,final int num,final int group,final int child){
		// Sends a new quantity for one SKU; on success the returned product quantity and price are
		// written into the Child at (group, child) of groups.
		RequestParams params = ParamsUtil.getSignParams();
		params.put("uid", other.getId());
		params.put("cartItemId", id);
		params.put("quantity", num);
		httpClient.post("http://api.shop.example/ApiCart/SetQuantity", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result=getJsonString(responseBody);
				log( result);
				try {
					JSONObject jsonObject=new JSONObject(result);
					if (jsonObject.getBoolean("status")) {
						// Unlike CheckCartItem's reply, other is a single object here.
						priceTv.setText(jsonObject.getJSONObject("other").getDouble("CheckTotalMoney")+"");
						groups.get(group).getChildItem(child).setCount(jsonObject.getJSONObject("other").getInt("ProductQuantity"));
						groups.get(group).getChildItem(child).setPrice(jsonObject.getJSONObject("other").getDouble("ProductPrice"));
						// Only notifies the adapter, with no reload, so the SKU quantity already
						// set by the button stays as typed.
						mContactsAdapter.notifyDataSetChanged();
					}else {
						toast(jsonObject.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				toast("请求超时！请重试...");
				// Reloads only in checkout mode, so a failed quantity change while editing does
				// not throw away the delete selection.
				if (editorBtn.getText().toString().equals("编辑")) {
					getData();
				}
			}
		});
	}
	//删除选中的商品
	public void RemoveCartItem(String json){
		// Posts the delete selection as itemStr.
		RequestParams params = ParamsUtil.getSignParams();
		params.put("uid", other.getId());
		params.put("itemStr", json);
		log(json);
		httpClient.post("http://api.shop.example/ApiCart/RemoveCartItem", params, new AsyncHttpResponseHandler() {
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
			
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				toast("请求超时！请重试...");
				Log.v("suisui", "error="+error+"code="+statusCode);
			}			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result=getJsonString(responseBody);
				log( result);
				try {
					// 响应须为合法 JSON
					JSONObject jsonObject=new JSONObject(result);
					// A false status shows the server message and returns, keeping edit mode and
					// the selection so the user can try again.
					if (!jsonObject.getBoolean("status")) {
						toast(jsonObject.getString("message"));
						return;
					}
					// Success reloads the cart, puts both labels back to checkout mode and empties
					// every selection; getData runs asynchronously, so the labels change before
					// the new data arrives.
					groups.clear();
					groups2.clear();
					getData();
					mSubmitButton.setText("结算");
					editorBtn.setText("编辑");
					deleteJson="";
					deleteProIdList.clear();
					proIdList.clear();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Serves the shop and product rows for the expandable list and also handles child clicks; the
	 * activity always sets it as adapter and child-click listener together.
	 */
	private class ContactsAdapter extends BaseExpandableListAdapter implements  OnChildClickListener {
		ArrayList<Group> groups;
		public ContactsAdapter(ArrayList<Group> groups) {
			this.groups=groups;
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
			// Ids are just positions and hasStableIds is false, so ids do not survive a rebuild of
			// the list.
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

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
			final Group group = (Group) getGroup(groupPosition);
			if (convertView == null) {
				// Inflates only when there is no recycled view; with a null root the layout's root
				// params are not applied.
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.layout_cart_expandable_group_item, null);
			}
			TextView sellerCb = (TextView) convertView.findViewById(R.id.sellerCb);
			sellerCb.setText(group.getName());
			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			final Child child = (Child) groups.get(groupPosition).getChildItem(childPosition);
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.layout_cart_expandable_child_item, null);
			}
			CheckBox cb = (CheckBox) convertView.findViewById(R.id.productCb);
			cb.setChecked(child.isChecked());
			// A new listener is attached on every bind, because a recycled row may now show a
			// different position.
			cb.setOnClickListener(new Child_CheckBox_Click(groupPosition,childPosition));
			ImageView iv = (ImageView) convertView.findViewById(R.id.imageView);
			TextView productNameTv = (TextView) convertView.findViewById(R.id.productNameTv);
			//购物车二级菜单adapter
			final MyListView  myListView=(MyListView) convertView.findViewById(R.id.attribute_list);
			
			final ImageView folding=(ImageView) convertView.findViewById(R.id.folding);
			TextView priceTv=(TextView) convertView.findViewById(R.id.priceTv);
			TextView much=(TextView) convertView.findViewById(R.id.much);
			// The image is loaded through the shared BaseApplication loader and options.
			BaseApplication.imageLoader.displayImage(child.getMainImg(), iv, BaseApplication.options);
			productNameTv.setText(child.getTitle());
			// The count is followed directly by the unit; for example count 3 and unit "kg" give
			// "共：3kg".
			much.setText("共："+child.getCount()+child.getUnit());
			priceTv.setText(child.getPrice()+"");
			// 只有所有尺寸都选中时，商品才算选中
			for (int i = 0; i < child.getProSkuLists().size(); i++) {
				// The first unticked SKU unticks the product and stops the loop; for example SKU
				// flags true,false leave it unticked. With no SKUs the loop never runs and the
				// product keeps its flag.
				if (!child.getProSkuLists().get(i).isChecked()) {
					cb.setChecked(false);
					child.setIsChecked(false);
					break;
				}else {
					cb.setChecked(true);
					child.setIsChecked(true);
				}
			}
			// Each product row gets its own SKU adapter over the Child's own list, so SKU edits
			// write straight into the model.
			childAttributeAdapter=new ChildAttributeAdapter((ArrayList<ChildSku>) child.getProSkuLists(), groupPosition, childPosition);
			myListView.setAdapter(childAttributeAdapter);
			folding.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The fold state lives only on the row's views, so a recycled row keeps
					// whatever visibility it had.
					if (myListView.getVisibility()==View.GONE) {
						myListView.setVisibility(View.VISIBLE);
						folding.setImageDrawable(getResources().getDrawable(R.drawable.down));
					}else if (myListView.getVisibility()==View.VISIBLE) {
						myListView.setVisibility(View.GONE);
						folding.setImageDrawable(getResources().getDrawable(R.drawable.next));
					}
				}
			});
			return convertView;
		}

		/**
		 * The parameter order is (child, group), the reverse of the usual order; both callers pass
		 * them that way.
		 */
		public void handleClick(final int childPosition, final int groupPosition){
			// CheckBox 状态改变
			groups.get(groupPosition).getChildItem(childPosition).toggle();
			// 计算总价钱
			double totalPrice = 0;
			// The running total stays 0, so the price shows "0.0" until CheckCartItem's reply sets
			// the server total.
			priceTv.setText("" + totalPrice);
			int childrenCount = groups.get(groupPosition).getChildrenCount();
			boolean childrenAllIsChecked = true;// 默认所有子项都是选中状态
			//判断内部的每个子项的check值
			for (int i = 0; i < childrenCount; i++) {
				if (!groups.get(groupPosition).getChildItem(i).isChecked()) {
					childrenAllIsChecked = false;
				}
			}			
			// 子项是否都被选中对应的修改组项的状态
			groups.get(groupPosition).setIsChecked(childrenAllIsChecked);
			//获取到pid数组
			for (int i = 0; i <groups.get(groupPosition).getChildItem(childPosition).getProSkuLists().size(); i++) {
				// Appends rather than replaces, so until a callback empties proIdList, clicks on
				// two products send both products' GUIDs; a product with 2 SKUs adds 2 entries.
				proIdList.add(groups.get(groupPosition).getChildItem(childPosition).getProSkuLists().get(i).getGuid());
				// 勾上才加入删除列表，取消勾选则移出
				if (groups.get(groupPosition).getChildItem(childPosition).isChecked()) {
					deleteProIdList.add(groups.get(groupPosition).getChildItem(childPosition).getProSkuLists().get(i).getGuid());
				} else {
					// removeAll with a singleton drops every copy of the GUID, unlike the single
					// remove used by the SKU checkbox.
					deleteProIdList.removeAll(Collections.singleton(groups.get(groupPosition).getChildItem(childPosition).getProSkuLists().get(i).getGuid()));
				}
			}
			json=JsonUtil.changeArrayDateToJson3(proIdList);
			deleteJson=JsonUtil.changeArrayDateToJson3(deleteProIdList);
			Log.v("suisui", json);
			// 满足结算条件
			if (groups.get(groupPosition).getChildItem(childPosition).isChecked()) {
				// Only checkout mode talks to the server; in edit mode the click only changes the
				// delete selection above.
				if (editorBtn.getText().toString().equals("编辑")) {
					CheckCartItem(json, true);
					groups.get(groupPosition).getChildItem(childPosition).setIsChecked(true);
				}
			} else {
				if (editorBtn.getText().toString().equals("编辑")) {
					deleteProIdList.clear();
					deleteJson="";
					CheckCartItem(json, false);
					groups.get(groupPosition).getChildItem(childPosition).setIsChecked(false);
				}
			}
		}

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			// 执行子Item点击事件
			handleClick(childPosition,groupPosition);
			// Returning true marks the click as handled.
			return true;
		}

		/**
		 * Ticks or unticks a whole shop and every child in it, then totals price times count over
		 * the ticked children. On a listener's first click, children at 2.5 × 4 and 10 × 1 give
		 * 20.0.
		 */
		class Group_CheckBox_Click implements OnClickListener {
			int count;
			double totalPrice = 0.00;
			double price=0.00;
			private int groupPosition ;
			Group_CheckBox_Click(int groupPosition) {
				this.groupPosition = groupPosition;
			}

			@Override
			public void onClick(View v) {
				// CheckBox 状态改变
				groups.get(groupPosition).toggle();
				// 获得当前groups 底下的所有的子项 的状态
				int childrenCount = groups.get(groupPosition).getChildrenCount();
				boolean groupIsChecked = groups.get(groupPosition).isChecked();
				for (int i = 0; i < childrenCount; i++) {
					groups.get(groupPosition).getChildItem(i).setIsChecked(groupIsChecked);
				}		
				// 计算更新之后 所有的子类看的到总价格
				for (int i = 0; i < childrenCount; i++) {
					if (groups.get(groupPosition).getChildItem(i).isChecked()) {
						price=groups.get(groupPosition).getChildItem(i).getPrice();
						count=groups.get(groupPosition).getChildItem(i).getCount();
						price*=count;
						totalPrice += price;
					}
				}
				// A zero total shows "面议" instead of a number.
				if (totalPrice==0) {
					priceTv.setText("面议");
				}else {
					priceTv.setText("" + totalPrice);
				}
				// 刷新适配器
				notifyDataSetChanged();
			}
		}

		/**
		 * Keeps the positions captured at bind time and sends the product checkbox click down the
		 * same handleClick path as a row click.
		 */
		class Child_CheckBox_Click implements OnClickListener {
			private int groupPosition;
			private int childPosition;

			Child_CheckBox_Click(int groupPosition,int childPosition) {
				this.groupPosition = groupPosition;
				this.childPosition = childPosition;
			}

			@Override
			public void onClick(View v) {
				//相应子项方法
				handleClick(childPosition,groupPosition);
			}
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must be selectable, or the list never calls onChildClick.
			return true;
		}
	}
	//二级菜单里面的尺寸adapter
	private class ChildAttributeAdapter extends BaseAdapter{
		private ArrayList<ChildSku> mDatas;
		private int group,child;
		
		public ChildAttributeAdapter(ArrayList<ChildSku> mDatas ,int group,int child) {
			super();
			this.mDatas = mDatas;
			this.group=group;
			this.child=child;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows, and getItem returns null.
			return (mDatas == null) ? 0 : mDatas.size();
		}

		@Override
		public ChildSku getItem(int position) {
			return (mDatas == null) ? null : mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// ViewHolder caching: the views are looked up once per inflated row and reused through
			// the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(ShoppingCart.this).inflate(R.layout.shop_car_attribute_adapter, null);
				holder.attri1 = (TextView) convertView.findViewById(R.id.attri1);
				holder.price=(TextView) convertView.findViewById(R.id.attri_price);
				holder.unit=(TextView) convertView.findViewById(R.id.unit);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.attribute_cb);
				holder.goodCountTv = (EditText) convertView.findViewById(R.id.countEt);
				holder.goodMinusBtn = (Button) convertView.findViewById(R.id.goodMinusBtn);
				holder.goodAddBtn = (Button) convertView.findViewById(R.id.goodAddBtn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final ChildSku info = getItem(position);
			holder.attri1.setText(info.getAttri());
			//价格
			if (info.getPrice()==0) {
				holder.price.setText("面议");
			}else {
				holder.price.setText("￥"+String.valueOf(info.getPrice()));
			}	
			holder.goodCountTv.setText(String.valueOf(info.getQuantity()));
			holder.checkBox.setChecked(info.isChecked());
			// A final copy of the holder that the click listeners below can capture.
			final ViewHolder holder1=holder;
			holder.goodMinusBtn.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					int count;
					try {
						// Reads the typed count and falls back to the model quantity when the text
						// is not an integer.
						count =Integer.parseInt(holder1.goodCountTv.getText().toString());
					} catch (NumberFormatException e) {
						count =info.getQuantity();
					}
					// Decrements only above zero, so the lowest value reached is 0; for example
					// text "3" shows 2 and sends 2.
					if (count >0) {
						holder1.goodCountTv.setText(count-1+"");
						// counts is an activity field shared by every row's buttons and used only
						// as scratch space here.
						counts =count-1;
						SetQuantity(info.getGuid(), counts, group, child);
						// The model is updated at once, before the server answers.
						mDatas.get(position).setQuantity(counts);
					}
				}
			});
			holder.checkBox.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					ArrayList<String> list=new ArrayList<String>();
					list.add(info.getGuid());
					// The branch follows the model flag, not the box state; in checkout mode only
					// this GUID is sent, and in both modes the flag and the delete selection
					// change.
					if (mDatas.get(position).isChecked()) {
						if (editorBtn.getText().toString().equals("编辑")) {
							CheckCartItem(JsonUtil.changeArrayDateToJson3(list),false);
						}
						mDatas.get(position).setIsChecked(false);
						// remove(Object) drops only the first copy of the GUID.
						deleteProIdList.remove(mDatas.get(position).getGuid());
						deleteJson=JsonUtil.changeArrayDateToJson3(deleteProIdList);
					}else {
						if (editorBtn.getText().toString().equals("编辑")) {
							CheckCartItem(JsonUtil.changeArrayDateToJson3(list),true);
						}
						mDatas.get(position).setIsChecked(true);
						deleteProIdList.add(mDatas.get(position).getGuid());						
						deleteJson=JsonUtil.changeArrayDateToJson3(deleteProIdList);
					}
					log("json=:" + deleteJson);
					log("deleteProIdList="+":"+deleteProIdList.toString());
				}
			});
			holder.goodAddBtn.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					int count;
					try {
						// No upper bound; for example text "4" shows 5 and sends 5.
						count =Integer.parseInt(holder1.goodCountTv.getText().toString());
					} catch (NumberFormatException e) {
						count =info.getQuantity();
					}
					holder1.goodCountTv.setText((count+1)+"");
					counts =count+1;
					SetQuantity(info.getGuid(), counts, group, child);
					mDatas.get(position).setQuantity(counts);
				}
			});
			return convertView;
		}

		private class ViewHolder {
			TextView attri1;
			TextView price,unit;
			CheckBox checkBox;
			EditText goodCountTv;
			Button goodMinusBtn;
			Button goodAddBtn;
		}
	}
	/**
	 * Holds the latest quantity computed by a plus or minus click.
	 */
	int counts;		
	/**
	 * One SKU line of a product; its GUID is the id used by the check, quantity and delete
	 * requests.
	 */
	private class ChildSku {
		private String attri;
		private int Quantity;
		private boolean isChecked;
		private double price;
		private String guid;
		public ChildSku(String attri, int quantity, boolean isChecked, double price, String guid) {
			super();
			this.attri = attri;
			this.Quantity = quantity;
			this.isChecked = isChecked;
			this.price = price;
			this.guid=guid;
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
		public void setAttri(String attri) {
			this.attri = attri;
		}
		public int getQuantity() {
			return Quantity;
		}
		public void setQuantity(int quantity) {
			Quantity = quantity;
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
	 * One product within a shop; SetQuantity's reply overwrites count and price, and isChecked is
	 * worked out again from the SKUs each time the row is drawn.
	 */
	private class Child {
		private String Image;
		private String title;
		private double price;
		private int count;
		private String pid;
		private String unit;
		private boolean isChecked;
		/**
		 * The same list object that the row's ChildAttributeAdapter shows and changes.
		 */
		private List<ChildSku> proSkuLists;
		
		public Child(String mainImg, String title, double price, int count, String pid, boolean check, List<ChildSku> proSkuLists,String unit) {
			super();
			this.Image = mainImg;
			this.title = title;
			this.price = price;
			this.count = count;
			this.pid = pid;
			this.isChecked = check;
			this.proSkuLists=proSkuLists;
			this.unit=unit;
		}
		public String getUnit() {
			return unit;
		}
		public void setUnit(String unit) {
			this.unit = unit;
		}
		public List<ChildSku> getProSkuLists() {
			return proSkuLists;
		}
		public void setProSkuLists(List<ChildSku> proSkuLists) {
			this.proSkuLists = proSkuLists;
		}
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
	 * One shop; getId and getShopId read the same field, as do getName and getShopName, and the
	 * children list starts empty.
	 */
	private class Group {
		private String ShopName;
		private String ShopId;
		private boolean isChecked;
		private ArrayList<Child> children;

		public Group(String id, String name) {
			ShopName = name;
			children = new ArrayList<Child>();
			isChecked = false;
			ShopId=id;
		}
		public ArrayList<Child> getChildren() {
			return children;
		}
		public void setChildren(ArrayList<Child> children) {
			this.children = children;
		}
		public String getShopId() {
			return ShopId;
		}
		public void setShopId(String shopId) {
			ShopId = shopId;
		}
		public String getShopName() {
			return ShopName;
		}
		public void setShopName(String shopName) {
			ShopName = shopName;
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
		public Child getChildItem(int index) {
			return children.get(index);
		}
		public void addChildrenItem(Child child) {
			children.add(child);
		}
	}

}
