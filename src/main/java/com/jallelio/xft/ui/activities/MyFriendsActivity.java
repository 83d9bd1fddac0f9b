/*
 * Runs a contacts screen with two tabs: a paged, swipe-refreshable list of the user's clients, and
 * an expandable list of friend groups with their members. Each server call posts signed parameters
 * and shows the shared progress dialog while running. On success it either updates the adapters in
 * place or reloads the grouped list. Long presses and taps open dialogs that rename, delete or add
 * to a group, remove a member from a group, delete a friend or open the label screen. The fields
 * othergroup, memRelationsList, page and mData carry state between these listeners and the network
 * callbacks. The http client, progress dialog, parser, toast helpers and the current user object
 * "other" are not declared here, so they come from BaseActivity.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.FriendsListModel;
import com.jallelio.xft.model.MyFriendsGroupModel;
import com.jallelio.xft.model.RelationsGroupMod;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.friends_toolbar)
    Toolbar toolbar;
    @Bind(R.id.expandListView)
    ExpandableListView exListView;
    @Bind(R.id.imageView3)
    ImageView message;
    @Bind(R.id.imageButton)
    ImageView addBtn;
    @Bind(R.id.cartCountBtn)
    Button countBtn;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.my_client_list)
    ListView myClientLV;
    @Bind(R.id.my_client)
    RelativeLayout myClientBtn;
    @Bind(R.id.my_label)
    RelativeLayout myLabelBtn;
    @Bind(R.id.textView76)
    TextView myClientTv;
    @Bind(R.id.textView77)
    TextView myLabelTv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    RelativeLayout topLayout;
    @Bind(R.id.list_layout)
    RelativeLayout listLayout;
    /**
     * othergroup is set on every long press on the grouped list, before any dialog opens. The
     * group dialogs' callbacks read it later, when a button is tapped.
     */
    MyFriendsGroupModel.Other othergroup, othergroup2;
    GetFriendAdapter getFriendAdapter;
    GroupAdapter groupAdapter;
    int groupid;
    FriendsAdapters friendsAdapters;
    Spinner spinner;
    /**
     * Replaced on each successful getWholookList. It is the list GetFriendAdapter actually reads
     * for groups and children.
     */
    ArrayList<MyFriendsGroupModel.Other> group;
    /**
     * Filled by getWholookList2 for the spinner adapter, and cleared before the grouped list is
     * reloaded after a group is added, renamed or deleted.
     */
    ArrayList<RelationsGroupMod.Other> groupList = new ArrayList<>();
    /**
     * The member picked by a long press on a child row, read when the removal is confirmed.
     */
    MyFriendsGroupModel.Other.MemRelationsList memRelationsList;
    int groupsId;
    String groupname = "";
    /**
     * One-based page number sent by getFriendsList. refresh and onRestart reset it to 1, nextPage
     * increments it, and a failed load steps it back.
     */
    private int page = 1;
    /**
     * The same list instance is handed to FriendsAdapters. Adding to it or clearing it, followed
     * by notifyDataSetChanged, is how the client list changes. Reassigning the field would detach
     * it from the adapter.
     */
    ArrayList<FriendsListModel.Other> mData = new ArrayList<>();
    Drawable img_off;
    Drawable img_on;
    Drawable label_on;
    Drawable label_off;
    /**
     * 1 while the client tab is shown and 2 on the label tab. It decides what the add button
     * opens.
     */
    int addState = 1;

    @Override
    public void initView() {
        img_off = getResources().getDrawable(R.drawable.myfriend_icon);
        img_on = getResources().getDrawable(R.drawable.myfriend_icon_click);
        label_on = getResources().getDrawable(R.drawable.myfriend_label_click);
        label_off = getResources().getDrawable(R.drawable.myfriend_label);
        // setCompoundDrawables draws nothing for a drawable whose bounds were never set. All four
        // icons get the bounds of img_off's minimum size, so the tab icons stay the same size when
        // they are swapped.
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        img_on.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        label_on.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        label_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());

        myClientBtn.setOnClickListener(this);
        myLabelBtn.setOnClickListener(this);
        message.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        // These three requests start together. Each shows the shared dialog on start and dismisses
        // it on finish, so the first to finish hides it while the others may still be running.
        getFriendReq();
        getWholookList();
        getFriendsList();
        title.setText("我的客户");

        exListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            AlertDialog dlg;

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                ExpandableListView listView = (ExpandableListView) adapterView;

                //得到点击位置的状态：ExpandableListView.PACKED_POSITION_TYPE_CHILD（ExpandableListView.PACKED_POSITION_TYPE_GROUP）
                long exPos = listView.getExpandableListPosition(i);
                // The list row index i is turned into a packed group/child position. For a group
                // header row the child part is -1.
                int groupPosition = ExpandableListView.getPackedPositionGroup(exPos);
                int childPosition = ExpandableListView.getPackedPositionChild(exPos);
                // The enclosing group is resolved for both branches, so child removal below also
                // knows which group to remove the member from.
                othergroup = (MyFriendsGroupModel.Other) getFriendAdapter.getGroup(groupPosition);
                // Group headers get the edit dialog with delete, rename and add-member actions.
                // Member rows get a removal confirmation.
                if (ExpandableListView.getPackedPositionType(l) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                    dlg = new AlertDialog.Builder(MyFriendsActivity.this).create();
                    dlg.show();
                    Window window = dlg.getWindow();
                    // A custom content view can only be set on the dialog window after show() has
                    // created it. Calling it earlier would have no window content to replace.
                    window.setContentView(R.layout.group_editor_dialog_layout);
                    // Clearing these flags lets views inside the custom layout take focus and
                    // receive the soft keyboard, and the input mode asks for the keyboard to
                    // appear.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    RelativeLayout detbutton = (RelativeLayout) window.findViewById(R.id.delete_btn);
                    RelativeLayout markLabel = (RelativeLayout) window.findViewById(R.id.mark_label);
                    RelativeLayout addFriend = (RelativeLayout) window.findViewById(R.id.add_friends);
                    detbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyFriendsActivity.this);
                            builder.setMessage("确认删除吗?");
                            builder.setTitle("提示");

                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    // The group id is read from othergroup at confirmation time.
                                    // Both the confirmation and the outer editor dialog are
                                    // closed, while the delete request continues in the
                                    // background.
                                    deleteGroup(othergroup.getId());
                                    dialog.dismiss();
                                    dlg.cancel();

                                }
                            });

                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    });
                    markLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(MyFriendsActivity.this);
                            alert.setTitle("请输入");
                            final EditText editText = new EditText(MyFriendsActivity.this);
                            alert.setView(editText);
                            //这里是dialog 确定按钮设置监听（即保存按钮）
                            alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // An empty name only produces a toast. The builder's button
                                    // still closes the input dialog, but the outer editor dialog
                                    // stays open.
                                    if (editText.getText().toString().equals("")) {
                                        toast("请输入分组名称");
                                    } else {
                                        updataGroupnNm(othergroup.getId(), editText.getText().toString());
                                        dialogInterface.dismiss();
                                        dlg.cancel();

                                    }


                                }
                            });

                            //这里是dialog 取消按钮设置监听（即取消按钮，不保存）
                            alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });

                            alert.create().show();
                        }
                    });
                    addFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MyFriendsActivity.this, GroupAddFriendActvity.class);
                            Bundle bundle = new Bundle();
                            // The target screen receives the group id under the key "groupId", and
                            // the editor dialog closes once the screen is launched.
                            bundle.putInt("groupId", othergroup.getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            dlg.cancel();
                        }
                    });
                    // Returning true consumes the long press, so no regular click is delivered for
                    // the header.
                    return true;
                } else if (ExpandableListView.getPackedPositionType(l) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    // The member is read from the adapter by the same packed positions and kept in
                    // a field so the confirm callback can use it.
                    memRelationsList = (MyFriendsGroupModel.Other.MemRelationsList) getFriendAdapter.getChild(groupPosition, childPosition);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyFriendsActivity.this);
                    builder.setMessage("确认移除该好友吗?");
                    builder.setTitle("提示");

                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // friend ids are sent as a JSON array
                            groupRemoveFriend(othergroup.getId(), "[" + memRelationsList.getId() + "]");
                            // Only the confirmation is dismissed here. The list refreshes when
                            // groupRemoveFriend's response arrives.
                            dialog.dismiss();

                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

                // Member rows reach this point after their dialog is shown and report the long
                // press as not consumed.
                return false;
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull from the top restarts the client list at page 1, and a pull from the bottom loads
        // the next page and appends it.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipyRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(SwipyRefreshLayoutDirection direction) {

                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            refresh();
                        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                            nextPage();
                        }
                    }
                }
        );
        // The adapter is bound to mData itself, so later changes to mData appear after
        // notifyDataSetChanged.
        friendsAdapters = new FriendsAdapters(mData);
        myClientLV.setAdapter(friendsAdapters);

        myClientLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                // The tapped client is captured as final so the dialog's button listeners can use
                // its id and mark name after this method returns.
                final FriendsListModel.Other friendother = (FriendsListModel.Other) listView.getItemAtPosition(position);

                final AlertDialog dlg = new AlertDialog.Builder(MyFriendsActivity.this).create();
                dlg.show();
                Window window = dlg.getWindow();
                window.setContentView(R.layout.edit_firned_dialog);
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                RelativeLayout detbutton = (RelativeLayout) window.findViewById(R.id.delete_btn);
                RelativeLayout markLabel = (RelativeLayout) window.findViewById(R.id.mark_label);
                detbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyFriendsActivity.this);
                        builder.setMessage("确认删除吗?");
                        builder.setTitle("提示");

                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // The friend is deleted by id. deleteFriend's success handler then
                                // refreshes both lists.
                                deleteFriend(friendother.getId());
                                dialog.dismiss();
                                dlg.cancel();

                            }
                        });

                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();


                            }
                        });
                        builder.create().show();
                    }
                });
                markLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MyFriendsActivity.this, FriendsSetLabelActivity.class);
                        Bundle bundle = new Bundle();
                        // The label screen gets the friend id under "id" and the current mark name
                        // under "markname".
                        bundle.putInt("id", friendother.getId());
                        bundle.putString("markname", friendother.getMarkName());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        dlg.cancel();
                    }
                });
            }
        });
    }

    /**
     * Removes members from a group. friends must be a JSON array of member ids in text form, for
     * example id 42 becomes "[42]". The server's message is always toasted, and the grouped list
     * is reloaded whatever the reported status.
     */
    public void groupRemoveFriend(final int groupId, final String friends) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("groupId", groupId);
        params.put("friends", friends);
        httpClient.post("http://api.example/ApiMember/MemRelationsGroupRemoveFriend", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("devtag", json);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    toast(jsonObject.getString("message"));
                    // Reloading rebuilds the grouped adapter from fresh data, so the removed
                    // member disappears without any local edit.
                    getWholookList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A network failure only shows a toast and logs. Nothing on screen is changed.
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + throwable + "code=" + i);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The async client calls onStart before the request and onFinish after success or
                // failure, so the progress dialog is always dismissed.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before binding, and binding must happen before initToolBar
        // and initView, which use the bound fields.
        setContentView(R.layout.activity_my_friends);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Page and mData are reset before reloading. Otherwise the first page would be appended
        // again to the items already shown.
        page = 1;
        mData.clear();
        getFriendReq();
        getWholookList();
        getFriendsList();

    }

    /**
     * Reads the pending friend request count from the "other" field of the response. A non-zero
     * count appears on the badge button, and zero hides it. INVISIBLE keeps the badge's space in
     * the layout.
     */
    public void getFriendReq() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.post("http://api.example/ApiMember/GetFriendRequestNumber", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("devtag", json);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("other") != 0) {
                        // Concatenating with "" makes it a string. setText with a bare int would
                        // treat the number as a string resource id.
                        countBtn.setText(jsonObject.getInt("other") + "");
                        countBtn.setVisibility(View.VISIBLE);
                    } else {
                        countBtn.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, Header[] headers, byte[] bytes, Throwable e) {
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + e + "code=" + errorNo);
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
        // The two tab ids switch modes, imageView3 opens the query screen, and imageButton acts on
        // the current mode.
        switch (v.getId()) {
            case R.id.my_client:
                myClientTv.setTextColor(Color.parseColor("#00a1e9"));
                myLabelTv.setTextColor(Color.parseColor("#AFAFAF"));
                // The client tab hides the grouped list and shows the header, the swipe container
                // and the flat client list. The label tab below does the reverse.
                exListView.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                myClientLV.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                title.setText("我的客户");
                addState = 1;
                myClientTv.setCompoundDrawables(img_on, null, null, null);
                myLabelTv.setCompoundDrawables(label_off, null, null, null);
                break;
            case R.id.my_label:
                myClientTv.setTextColor(Color.parseColor("#AFAFAF"));
                myLabelTv.setTextColor(Color.parseColor("#00a1e9"));
                exListView.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                myClientLV.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                title.setText("我的标签");
                addState = 2;
                myClientTv.setCompoundDrawables(img_off, null, null, null);
                myLabelTv.setCompoundDrawables(label_on, null, null, null);
                break;
            case R.id.imageView3:
                startAct(FriendQueryActivity.class);
                break;
            case R.id.imageButton:
                // Only states 1 and 2 are handled. In the client tab the add screen opens, and in
                // the label tab the create-group dialog opens.
                switch (addState) {
                    case 1:
                        startAct(AddFriendActivity.class);
                        break;
                    case 2:
                        showWhoLookDialog();
                        break;
                }

                break;
        }

    }

    /**
     * Fetches the relation groups into groupList and shows them in spinner, then selects the first
     * group whose name equals groupname. For example, with groupname set to a group's exact name,
     * that row is selected. With no match the spinner keeps its default selection.
     */
    public void getWholookList2() {

        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.post("http://api.example/ApiMember/GetMemRelationsGroup", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("devtag", json);
                RelationsGroupMod relationsGroupMod = gson.fromJson(json, RelationsGroupMod.class);
                groupList = (ArrayList<RelationsGroupMod.Other>) relationsGroupMod.getOther();

                groupAdapter = new GroupAdapter(MyFriendsActivity.this, groupList);
                spinner.setAdapter(groupAdapter);
                for (int i1 = 0; i1 < groupList.size(); i1++) {
                    log(groupname + groupList.get(i1).getName());
                    if (groupname.equals(groupList.get(i1).getName())) {
                        // The loop stops at the first match, so duplicate names select the
                        // earliest entry.
                        spinner.setSelection(i1, true);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, Header[] headers, byte[] bytes, Throwable e) {
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + e + "code=" + errorNo);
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
     * Fetches the user's groups with their members and replaces both group and the expandable
     * list's adapter. A new adapter is built on every load, not notified in place.
     */
    public void getWholookList() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        httpClient.post("http://api.example/ApiMember/GetMyFriendList", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                log(json);
                MyFriendsGroupModel myFriendsGroupModel = gson.fromJson(json, MyFriendsGroupModel.class);
                group = (ArrayList<MyFriendsGroupModel.Other>) myFriendsGroupModel.getOther();

                getFriendAdapter = new GetFriendAdapter(MyFriendsActivity.this, group);
                // Setting a new adapter resets the expandable list, so groups start collapsed
                // after every reload.
                exListView.setAdapter(getFriendAdapter);
            }

            @Override
            public void onFailure(int errorNo, Header[] headers, byte[] bytes, Throwable e) {
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + e + "code=" + errorNo);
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
     * Creates a group with the given name. The server message is toasted either way, and the
     * grouped list is reloaded only when the response reports status true.
     */
    public void addGourp(String groupName) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("name", groupName);
        httpClient.post("http://api.example/ApiMember/AddFrientGroup", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("devtag", json);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    toast(jsonObject.getString("message"));
                    if (jsonObject.getBoolean("status")) {
                        groupList.clear();
                        getWholookList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, Header[] headers, byte[] bytes, Throwable e) {
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + e + "code=" + errorNo);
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
     * Deletes the group with the given id for the current user and reloads the grouped list when
     * the server reports success. Otherwise only the message is shown.
     */
    public void deleteGroup(final int id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("id", id);
        httpClient.post("http://api.example/ApiMember/DeleteFriendGroup", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("devtag", json);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("status")) {
                        toast(jsonObject.getString("message"));
                        groupList.clear();
                        getWholookList();
                    } else {
                        toast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorNo, Header[] headers, byte[] bytes, Throwable e) {
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + e + "code=" + errorNo);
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
     * Renames the group with the given id. Unlike deleteGroup, the server message is toasted only
     * on success; a failed rename shows nothing.
     */
    public void updataGroupnNm(final int id, String name) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("id", id);
        params.put("name", name);
        httpClient.post("http://api.example/ApiMember/UpdateFriendGroupName", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("devtag", json);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("status")) {
                        toast(jsonObject.getString("message"));
                        groupList.clear();
                        getWholookList();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, Header[] headers, byte[] bytes, Throwable e) {
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + e + "code=" + errorNo);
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
     * Loads page number page with 20 rows per page and appends the results to mData. Items from
     * earlier pages stay, so only refresh or onRestart start the list over.
     */
    public void getFriendsList() {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("page", page);
        params.put("rows", 20);

        httpClient.post("http://api.example/ApiMember/GetFriendList", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("devtag", json);
                FriendsListModel jsonModel = gson.fromJson(json, FriendsListModel.class);
                ArrayList<FriendsListModel.Other> friendList = (ArrayList<FriendsListModel.Other>) jsonModel
                        .getOther();

                // Appending instead of replacing is what lets bottom pulls grow the list page by
                // page.
                for (FriendsListModel.Other m : friendList) {
                    mData.add(m);
                }
                // Both checks can fire on the same load. With an empty first page, mData and
                // friendList are both empty and two toasts show. With 40 items loaded and page 3
                // empty, only the last-page toast shows.
                if (mData.size() == 0) {
                    toast("没有相关数据");
                }
                if (friendList.size() == 0) {
                    toast("已经是最后一页了");
                }
                friendsAdapters.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorNo, Header[] headers, byte[] bytes, Throwable e) {
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + e + "code=" + errorNo);
                // Undoes nextPage's increment so the next bottom pull asks for the same page
                // again. For example, page 3 fails, page becomes 2, and the next pull requests 3.
                // Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
                // The swipe indicator is turned on for every load, including the first one from
                // initView, and turned off in onFinish.
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Shows the create-group dialog with its title row made visible. Submitting a non-empty name
     * sends addGourp and closes the dialog. An empty name shows a toast and keeps the dialog open.
     */
    private void showWhoLookDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.add_group_dialog_layout);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        LinearLayout titleLayout = (LinearLayout) window.findViewById(R.id.ll_title);
        titleLayout.setVisibility(View.VISIBLE);
        TextView title = (TextView) window.findViewById(R.id.tv_title);
        title.setText("创建分组");
        final EditText editText = (EditText) window.findViewById(R.id.group_et);
        final Button selectButton = (Button) window.findViewById(R.id.submit);

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().equals("")) {
                    toast("请输入分组名称");
                } else {
                    addGourp(editText.getText().toString());
                    dlg.cancel();
                }

            }
        });
    }

    /**
     * Spinner adapter over relation groups. A null list counts as zero rows, so the spinner is
     * simply empty until data arrives.
     */
    public class GroupAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<RelationsGroupMod.Other> list;

        public GroupAdapter(Context context, ArrayList<RelationsGroupMod.Other> data) {
            this.list = data;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            int ret = 0;
            if (list != null) {
                ret = list.size();
            }
            return ret;
        }

        @Override
        public RelationsGroupMod.Other getItem(int position) {

            RelationsGroupMod.Other other = null;
            if (list != null) {
                other = list.get(position);
            }
            return other;
        }

        @Override
        public long getItemId(int position) {
            // Ids are the row positions, so an id only identifies a row within the current list.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are inflated once per recycled row, and the TextView is cached in the row's
            // tag so later binds skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.friend_group_item, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textView3);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            RelationsGroupMod.Other info = getItem(position);
            // Each row shows the name followed by the member count in parentheses. For example, a
            // group named N with 3 members appears as "N(3)".
            viewHolder.textView.setText(info.getName() + "(" + info.getNumber() + ")");
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
        }
    }

    /**
     * Deletes a friend by id. Because the friend can appear in both tabs, success clears the group
     * data, reloads the grouped list and restarts the client list at page 1.
     */
    public void deleteFriend(final int id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", id);
        params.put("uid", other.getId());
        httpClient.post("http://api.example/ApiMember/DeleteFriend", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = getJsonString(bytes);
                Log.v("devtag", json);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("status")) {
                        toast(jsonObject.getString("message"));
                        // group is null until the first grouped load succeeds, hence the check
                        // before clearing.
                        if (group != null) {
                            group.clear();
                        }
                        getWholookList();
                        refresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorNo, Header[] headers, byte[] bytes, Throwable e) {
                toast("请求超时！请重试...");
                Log.v("devtag", "error=" + e + "code=" + errorNo);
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
     * Expandable adapter where each group is a MyFriendsGroupModel.Other and its children are that
     * group's member list. getGroupCount reads the constructor's list, while the other lookups
     * read the activity's group field. getWholookList passes group itself, so both refer to the
     * same list.
     */
    private class GetFriendAdapter extends BaseExpandableListAdapter {

        private Context context;
        private ArrayList<MyFriendsGroupModel.Other> groups;
        /**
         * old, selected and parentPosition track a single highlighted child and are changed only
         * by setSelectedItem.
         */
        int old = -1;
        SparseBooleanArray selected;
        int parentPosition = -1;

        public GetFriendAdapter(Context context,
                                ArrayList<MyFriendsGroupModel.Other> groups) {
            super();
            this.context = context;
            this.groups = groups;
            selected = new SparseBooleanArray();
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return group.get(groupPosition).getMemRelationsList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return group.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return group.get(groupPosition).getMemRelationsList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {

            // Ids are plain positions, and hasStableIds reports false to match, since positions
            // change when groups are reloaded.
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
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // No holder is cached here, so the label is looked up with findViewById on every bind,
            // including recycled rows.
            MyFriendsGroupModel.Other groups = (MyFriendsGroupModel.Other) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) MyFriendsActivity.this
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.friend_group_item, null);
            }
            TextView groupType = (TextView) convertView.findViewById(R.id.textView3);
            groupType.setText(groups.getName()+"("+groups.getNumber()+")");
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            MyFriendsGroupModel.Other.MemRelationsList childs = (MyFriendsGroupModel.Other.MemRelationsList) getChild(groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) MyFriendsActivity.this
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater
                        .inflate(R.layout.my_friend_list_item, null);
            }
            TextView name = (TextView) convertView.findViewById(R.id.nameTv);
            TextView phone = (TextView) convertView.findViewById(R.id.phoneTv);
            CircleImageView headView = (CircleImageView) convertView.findViewById(R.id.headView);

            // Uses the 100x100 photo variant for the small avatar in the grouped list.
            BaseApplication.imageLoader.displayImage(childs.getFriendPhoto().getImage_100_100(), headView, BaseApplication.options);
            // With a mark name, the friend's name comes first and the mark name follows in
            // parentheses, for example name N and mark M give "N(M)". The flat client list uses
            // the reverse order, "M(N)".
            if (!childs.getMarkName().equals("")) {
                name.setText(childs.getFriendName() + "(" + childs.getMarkName() + ")");
            } else {
                name.setText(childs.getFriendName());
            }
            phone.setText(childs.getFriendPhone());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the grouped list to deliver clicks and long presses
            // on member rows.
            return true;
        }

        /**
         * Moves the highlight to one child. Selecting child 2 and then child 5 leaves 2 false and
         * 5 true, with old set to 5. The map is keyed only by child position; the group is stored
         * separately in parentPosition.
         */
        public void setSelectedItem(int groupPosition, int selected) {
            this.parentPosition = groupPosition;
            if (old != -1)
                this.selected.put(old, false);
            this.selected.put(selected, true);
            old = selected;

        }
    }

    /**
     * Static, so it holds no reference to the activity. It gets its inflater context from the
     * parent view, and its list is the activity's mData.
     */
    private static class FriendsAdapters extends BaseAdapter {
        ArrayList<FriendsListModel.Other> list;

        public FriendsAdapters(ArrayList<FriendsListModel.Other> data) {
            this.list = data;
        }

        @Override
        public int getCount() {
            int ret = 0;
            if (list != null) {
                ret = list.size();
            }
            return ret;
        }

        @Override
        public FriendsListModel.Other getItem(int position) {

            FriendsListModel.Other other = null;
            if (list != null) {
                other = list.get(position);
            }
            return other;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated once per recycled row, with the three child views cached in the holder
                // stored in the row's tag.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_friend_list_item, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.nameTv);
                viewHolder.phone = (TextView) convertView.findViewById(R.id.phoneTv);
                viewHolder.headView = (CircleImageView) convertView.findViewById(R.id.headView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FriendsListModel.Other info = (FriendsListModel.Other) getItem(position);
            if (!info.getMarkName().equals("")) {
                viewHolder.textView.setText(info.getMarkName() + "(" + info.getFriendName() + ")");
            } else {
                viewHolder.textView.setText(info.getFriendName());
            }

            viewHolder.phone.setText(info.getFriendPhone());
            // Uses the 250x250 photo variant, larger than the one used in the grouped list.
            BaseApplication.imageLoader.displayImage(info.getFriendPhoto().getImage_250_250(), viewHolder.headView, BaseApplication.options);
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
            TextView phone;
            CircleImageView headView;
        }
    }

    /**
     * The page is reset and mData cleared before the request, because getFriendsList reads page
     * when it builds its parameters and appends whatever comes back.
     */
    private void refresh() {
        page = 1;
        mData.clear();
        getFriendsList();
    }

    /**
     * Advances first, so the request asks for the following page. A failure in getFriendsList
     * steps page back.
     */
    private void nextPage() {
        page++;
        getFriendsList();
    }
}
