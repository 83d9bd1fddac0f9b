/*
 * Backend stand-in (see Backend.java): friends, friend groups, friend requests, messages, message
 * tips and product pushes. Tables: friendGroups {id, UserGUID, Name, Sort, CreateTime}, friends
 * (one record per side) {id, UserGUID, FriendGUID, MarkName, GroupId (0 = no group), Status,
 * CreateTime}, friendRequests {id, Sender, Receiver, LeaveWord, MarkName, GroupId, Status (0 new,
 * 1 accepted, 2 refused), CreateTime}, messages {id, Receiver, Sender, MsgType (2 product push,
 * 3 friend request, 5 new product, 6 customer want), TagId, MsgTitle, MsgContent, Image_100_100,
 * IsRead, CreateTime}, messageTips (made at run time by ProductPush) {id, UserGUID, IsUsed, ToType,
 * ToObject, Remark, CreateTime}. Member ids ("UserGUID", "FriendGUID", "uid") are the members'
 * ids as text.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.num;
import static backend.Store.rec;
import static backend.Store.same;
import static backend.Store.str;
import static backend.Store.text;
import static backend.Store.url;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialApi {

    private SocialApi() {
    }

    static void register() {
        // ---- friend groups ----
        Backend.route("apimember/getmemrelationsgroup", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : groupsOf(req.param("uid"))) {
                out.add(rec("Id", num(g.get("id")), "Name", str(g.get("Name")), "Number", groupSize(g)));
            }
            return ok(out);
        });
        Backend.route("apimember/getmyfriendlist", req -> {
            String base = req.base();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : groupsOf(req.param("uid"))) {
                List<Map<String, Object>> members = new ArrayList<>();
                for (Map<String, Object> f : store().where("friends", "UserGUID", g.get("UserGUID"))) {
                    if (same(f.get("GroupId"), g.get("id"))) {
                        members.add(friendView(f, base));
                    }
                }
                out.add(rec("Id", num(g.get("id")), "Name", str(g.get("Name")), "Sort", num(g.get("Sort")),
                        "UserGUID", str(g.get("UserGUID")), "Number", members.size(), "MemRelationsList", members));
            }
            return ok(out);
        });
        Backend.route("apimember/addfrientgroup", req -> {
            String uid = req.param("uid");
            String name = req.param("name", "").trim();
            if (member(uid) == null) {
                return fail("用户不存在");
            }
            if (name.isEmpty()) {
                return fail("请输入分组名称");
            }
            for (Map<String, Object> g : groupsOf(uid)) {
                if (name.equals(g.get("Name"))) {
                    return fail("分组名称已存在");
                }
            }
            store().insert("friendGroups", rec("UserGUID", uid, "Name", name,
                    "Sort", groupsOf(uid).size() + 1, "CreateTime", now()));
            return ok(null);
        });
        Backend.route("apimember/updatefriendgroupname", req -> {
            Map<String, Object> g = ownGroup(req.param("uid"), req.param("id"));
            String name = req.param("name", "").trim();
            if (g == null) {
                return fail("分组不存在");
            }
            if (name.isEmpty()) {
                return fail("请输入分组名称");
            }
            g.put("Name", name);
            return ok(null);
        });
        Backend.route("apimember/deletefriendgroup", req -> {
            Map<String, Object> g = ownGroup(req.param("uid"), req.param("id"));
            if (g == null) {
                return fail("分组不存在");
            }
            for (Map<String, Object> f : store().where("friends", "UserGUID", g.get("UserGUID"))) {
                if (same(f.get("GroupId"), g.get("id"))) {
                    f.put("GroupId", 0L);
                }
            }
            store().remove("friendGroups", g.get("id"));
            return ok(null);
        });
        Backend.route("apimember/memrelationsgroupaddfriend", req -> {
            Map<String, Object> g = store().get("friendGroups", req.param("groupId"));
            if (g == null) {
                return fail("分组不存在");
            }
            int n = 0;
            for (String id : ids(req.param("friends"))) {
                Map<String, Object> f = store().get("friends", id);
                if (f != null && same(f.get("UserGUID"), g.get("UserGUID"))) {
                    f.put("GroupId", num(g.get("id")));
                    n++;
                }
            }
            return n == 0 ? fail("请选择好友") : ok(null);
        });
        Backend.route("apimember/memrelationsgroupremovefriend", req -> {
            Map<String, Object> g = store().get("friendGroups", req.param("groupId"));
            if (g == null) {
                return fail("分组不存在");
            }
            int n = 0;
            for (String id : ids(req.param("friends"))) {
                Map<String, Object> f = store().get("friends", id);
                if (f != null && same(f.get("GroupId"), g.get("id"))) {
                    f.put("GroupId", 0L);
                    n++;
                }
            }
            return n == 0 ? fail("该好友不在此分组中") : ok(null);
        });

        // ---- friends ----
        Backend.route("apimember/getfriendlist", req -> {
            String key = req.param("key", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : store().where("friends", "UserGUID", req.param("uid"))) {
                Map<String, Object> v = friendView(f, req.base());
                if (key.isEmpty() || contains(v.get("FriendName"), key) || contains(v.get("FriendPhone"), key)
                        || contains(v.get("MarkName"), key)) {
                    out.add(v);
                }
            }
            return ok(page(out, req.intParam("page", 1), req.intParam("rows", 0)));
        });
        Backend.route("apimember/deletefriend", req -> {
            Map<String, Object> f = store().get("friends", req.param("id"));
            if (f == null || !same(f.get("UserGUID"), req.param("uid"))) {
                return fail("好友不存在");
            }
            store().remove("friends", f.get("id"));
            return ok(null);
        });
        Backend.route("apimember/updatefriendmarkname", req -> {
            Map<String, Object> f = store().get("friends", req.param("id"));
            if (f == null || !same(f.get("UserGUID"), req.param("uid"))) {
                return fail("好友不存在");
            }
            f.put("MarkName", req.param("markName", "").trim());
            return ok(null);
        });
        Backend.route("apimember/lookupfriend", req -> {
            Map<String, Object> m = memberByName(req.param("userName", "").trim());
            if (m == null) {
                return fail("该用户不存在");
            }
            return ok(rec("Id", str(m.get("id")), "NickName", nick(m), "Phone", phone(m),
                    "Photo", photo(m, req.base())));
        });
        Backend.route("apimember/searchmember", req -> {
            String key = req.param("key", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : store().table("members")) {
                if (key.isEmpty() || contains(nick(m), key) || contains(phone(m), key)
                        || contains(text(m, "UserName", "RealName", "Company"), key)) {
                    out.add(memberView(m, req.base()));
                }
            }
            return ok(page(out, req.intParam("page", 1), req.intParam("rows", 0)));
        });

        // ---- friend requests ----
        Backend.route("apimember/sendfriendrequest", req -> {
            String uid = req.param("uid");
            String receiver = req.param("receiver", "");
            if (member(uid) == null) {
                return fail("请先登录");
            }
            if (member(receiver) == null) {
                return fail("该用户不存在");
            }
            if (same(uid, receiver)) {
                return fail("不能添加自己为好友");
            }
            if (relation(uid, receiver) != null) {
                return fail("对方已经是您的好友");
            }
            long group = req.intParam("groupId", -1);
            if (group > 0 && ownGroup(uid, group) == null) {
                return fail("分组不存在");
            }
            Map<String, Object> r = null;
            for (Map<String, Object> q : store().where("friendRequests", "Sender", uid)) {
                if (same(q.get("Receiver"), receiver) && num(q.get("Status")) == 0) {
                    r = q;
                }
            }
            if (r == null) {
                r = store().insert("friendRequests", rec("Sender", uid, "Receiver", receiver));
            }
            r.put("LeaveWord", req.param("leaveWord", ""));
            r.put("MarkName", req.param("markName", "").trim());
            r.put("GroupId", Math.max(group, 0));
            r.put("Status", 0L);
            r.put("CreateTime", now());
            store().insert("messages", rec("Receiver", receiver, "Sender", uid, "MsgType", 3L,
                    "TagId", str(r.get("id")), "MsgTitle", "好友请求",
                    "MsgContent", nick(member(uid)) + "请求添加您为好友", "Image_100_100", "",
                    "IsRead", 0L, "CreateTime", now()));
            return answerOk("好友请求已发送");
        });
        Backend.route("apimember/getfriendrequestnumber", req -> {
            int n = 0;
            for (Map<String, Object> q : store().where("friendRequests", "Receiver", req.param("uid"))) {
                if (num(q.get("Status")) == 0) {
                    n++;
                }
            }
            return ok(n);
        });
        Backend.route("apimember/getmemrelationsrequestlist", req -> {
            List<Map<String, Object>> list = new ArrayList<>(store().where("friendRequests", "Receiver", req.param("uid")));
            list.sort(Comparator.comparingLong((Map<String, Object> q) -> num(q.get("id"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : list) {
                Map<String, Object> s = member(q.get("Sender"));
                out.add(rec("Id", num(q.get("id")), "SenderName", s == null ? "" : nick(s),
                        "SenderPhoto", s == null ? photo(new LinkedHashMap<>(), req.base()) : photo(s, req.base()),
                        "Status", num(q.get("Status")), "LeaveWord", str(q.get("LeaveWord")),
                        "CreateTime", str(q.get("CreateTime"))));
            }
            return ok(page(out, req.intParam("page", 1), req.intParam("rows", 0)));
        });
        Backend.route("apimember/updatememrelationsrequeststatus", req -> {
            Map<String, Object> q = store().get("friendRequests", req.param("id"));
            int status = req.intParam("status", -1);
            if (q == null) {
                return fail("好友请求不存在");
            }
            if (num(q.get("Status")) != 0) {
                return fail("该请求已处理");
            }
            if (status != 1 && status != 2) {
                return fail("状态错误");
            }
            String sender = str(q.get("Sender"));
            String receiver = str(q.get("Receiver"));
            long group = req.intParam("groupId", -1);
            if (status == 1) {
                if (group > 0 && ownGroup(receiver, group) == null) {
                    return fail("分组不存在");
                }
                befriend(receiver, sender, req.param("markName", "").trim(), Math.max(group, 0));
                long senderGroup = num(q.get("GroupId"));
                befriend(sender, receiver, str(q.get("MarkName")),
                        senderGroup > 0 && ownGroup(sender, senderGroup) != null ? senderGroup : 0);
            }
            q.put("Status", (long) status);
            return ok(null);
        });

        // ---- messages ----
        Backend.route("apimessagelog/getmessageloglist", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : messagesOf(req.param("uid"), req.param("messageType"))) {
                out.add(rec("Id", num(m.get("id")), "TagId", str(m.get("TagId")), "MsgTitle", str(m.get("MsgTitle")),
                        "MsgContent", str(m.get("MsgContent")), "Image_100_100", url(m.get("Image_100_100"), req.base()),
                        "CreateTimeStr", str(m.get("CreateTime")), "IsRead", num(m.get("IsRead"))));
            }
            return ok(page(out, req.intParam("page", 1), req.intParam("rows", 0)));
        });
        Backend.route("apimessagelog/getmessagelogcount", req -> {
            int n = 0;
            for (Map<String, Object> m : messagesOf(req.param("uid"), req.param("messageType"))) {
                if (num(m.get("IsRead")) == 0) {
                    n++;
                }
            }
            return ok(n);
        });
        Backend.route("apimessagelog/updatemessagelogread", req -> {
            Map<String, Object> m = store().get("messages", req.param("id"));
            if (m == null) {
                return fail("消息不存在");
            }
            m.put("IsRead", 1L);
            return ok(null);
        });
        Backend.route("apimessagelog/updatemessagelogreadv2", req -> {
            int n = 0;
            for (Map<String, Object> m : store().where("messages", "Receiver", req.param("uid"))) {
                if (same(m.get("MsgType"), req.param("msgFlag")) && same(m.get("TagId"), req.param("tagId"))) {
                    m.put("IsRead", 1L);
                    n++;
                }
            }
            return n == 0 ? fail("消息不存在") : ok(null);
        });
        Backend.route("apimessagelog/deletemessage", req -> {
            int n = 0;
            for (String id : ids(req.param("ids"))) {
                Map<String, Object> m = store().get("messages", id);
                if (m != null && same(m.get("Receiver"), req.param("uid"))) {
                    store().remove("messages", id);
                    n++;
                }
            }
            return n == 0 ? fail("消息不存在") : ok(null);
        });
        Backend.route("apimessagelog/productpush", req -> push(req, true));
        Backend.route("apimessagelog/productpushfriend", req -> push(req, false));

        // ---- message tip (a notice shown once on the home screens) ----
        Backend.route("apimessagelog/getmessagetip", req -> {
            String uid = req.param("uid");
            Map<String, Object> tip = null;
            for (Map<String, Object> t : store().where("messageTips", "UserGUID", uid)) {
                if (tip == null || num(t.get("IsUsed")) == 0 || num(tip.get("IsUsed")) != 0) {
                    tip = t;
                }
            }
            if (tip == null) {
                return ok(rec("Id", 0L, "UserGUID", str(uid), "IsUsed", 1L, "ToType", 0L, "ToObject", "",
                        "Remark", "", "CreateTime", ""));
            }
            return ok(rec("Id", num(tip.get("id")), "UserGUID", str(tip.get("UserGUID")), "IsUsed", num(tip.get("IsUsed")),
                    "ToType", num(tip.get("ToType")), "ToObject", str(tip.get("ToObject")),
                    "Remark", str(tip.get("Remark")), "CreateTime", str(tip.get("CreateTime"))));
        });
        Backend.route("apimessagelog/updatemessagetip", req -> {
            long used = req.intParam("isUsed", 1);
            for (Map<String, Object> t : store().where("messageTips", "UserGUID", req.param("uid"))) {
                t.put("IsUsed", used);
            }
            return ok(null);
        });
    }

    /** ProductPush (chosen members, also leaves them a tip) and ProductPushFriend (chosen friends). */
    private static Object push(Backend.Req req, boolean tip) {
        String uid = req.param("uid");
        Map<String, Object> sender = member(uid);
        if (sender == null) {
            return fail("请先登录");
        }
        String proGuid = req.param("proGuid", "");
        Map<String, Object> product = product(proGuid);
        String proName = req.param("proName", product == null ? "" : text(product, "Name", "ProName", "Title"));
        String image = product == null ? "" : image(product);
        String content = nick(sender) + "向您推荐了商品：" + proName;
        int n = 0;
        for (String to : ids(req.param("userIds"))) {
            if (member(to) == null || same(to, uid) || (!tip && relation(uid, to) == null)) {
                continue;
            }
            store().insert("messages", rec("Receiver", to, "Sender", uid, "MsgType", 2L, "TagId", proGuid,
                    "MsgTitle", "商品推送：" + proName, "MsgContent", content, "Image_100_100", image,
                    "IsRead", 0L, "CreateTime", now()));
            if (tip) {
                store().insert("messageTips", rec("UserGUID", to, "IsUsed", 0L, "ToType", 2L, "ToObject", proGuid,
                        "Remark", content, "CreateTime", now()));
            }
            n++;
        }
        return n == 0 ? fail(tip ? "请先选择推送的会员！" : "请先添加好友！") : answerOk("已推送给" + n + "人");
    }

    // ---- helpers ----

    private static Store store() {
        return Backend.store;
    }

    private static Map<String, Object> answerOk(String message) {
        return Backend.answer(true, message, null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> member(Object id) {
        return id == null ? null : store().get("members", id);
    }

    private static Map<String, Object> memberByName(String name) {
        if (name.isEmpty()) {
            return null;
        }
        for (Map<String, Object> m : store().table("members")) {
            if (name.equals(phone(m)) || name.equals(text(m, "UserName"))) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> product(String id) {
        for (String f : new String[]{"id", "Id", "Guid", "ProGuid"}) {
            Map<String, Object> p = store().find("products", f, id);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private static String phone(Map<String, Object> m) {
        return text(m, "Phone", "phone", "UserName", "Mobile");
    }

    private static String nick(Map<String, Object> m) {
        String n = text(m, "NickName", "Nick", "nickName", "nick", "RealName", "Name");
        return n.isEmpty() ? phone(m) : n;
    }

    private static boolean contains(Object value, String key) {
        return value != null && str(value).toLowerCase().contains(key.toLowerCase());
    }

    /** The first image a record holds: a text field, a photo object or the first of a list. */
    @SuppressWarnings("unchecked")
    private static String image(Object v) {
        if (v instanceof Map) {
            Map<String, Object> r = (Map<String, Object>) v;
            String s = text(r, "Image_100_100", "Image", "Image_250_250", "PhotoImage", "HeadImage", "Value", "Url");
            if (!s.isEmpty()) {
                return s;
            }
            for (String f : new String[]{"Photo", "Photos", "Images", "Image", "MainImage", "ImageList"}) {
                if (r.get(f) instanceof Map || r.get(f) instanceof List) {
                    s = image(r.get(f));
                    if (!s.isEmpty()) {
                        return s;
                    }
                }
            }
        } else if (v instanceof List && !((List<?>) v).isEmpty()) {
            Object first = ((List<?>) v).get(0);
            return first instanceof Map || first instanceof List ? image(first) : str(first);
        }
        return "";
    }

    /** The app's photo object {ImageId, Image, HasImage, Image_100_100, ...} for a member. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> photo(Map<String, Object> m, String base) {
        Map<String, Object> p = m.get("Photo") instanceof Map ? (Map<String, Object>) m.get("Photo") : new LinkedHashMap<>();
        String own = text(m, "PhotoImage", "HeadImage", "Avatar", "Photo");
        String image = url(own.isEmpty() ? image(p) : own, base);
        return rec("ImageId", num(p.get("ImageId")), "Image", image, "HasImage", !image.isEmpty(),
                "Image_100_100", p.get("Image_100_100") == null ? image : url(p.get("Image_100_100"), base),
                "Image_250_250", p.get("Image_250_250") == null ? image : url(p.get("Image_250_250"), base),
                "Image_700_700", p.get("Image_700_700") == null ? image : url(p.get("Image_700_700"), base),
                "ImageHashCode", p.get("ImageHashCode") == null ? "" : str(p.get("ImageHashCode")));
    }

    /** A member as SearchMember answers it (PushFriendModel.Other). */
    private static Map<String, Object> memberView(Map<String, Object> m, String base) {
        long role = num(m.containsKey("RoleID") ? m.get("RoleID") : m.get("RoleId"));
        Map<String, Object> roleRec = store().get("roles", role);
        String roleName = text(m, "RoleName");
        if (roleName.isEmpty() && roleRec != null) {
            roleName = text(roleRec, "RoleName", "Name");
        }
        boolean hasShop = Boolean.TRUE.equals(m.get("HasShop")) || num(m.get("HasShopInt")) == 1;
        long sex = num(m.get("Sex"));
        return rec("Id", str(m.get("id")), "UserName", text(m, "UserName", "Phone", "phone"), "RealName", text(m, "RealName"),
                "NickName", nick(m), "Sex", sex, "SexStr", text(m, "SexStr").isEmpty() ? (sex == 1 ? "男" : sex == 2 ? "女" : "") : text(m, "SexStr"),
                "Phone", phone(m), "Company", text(m, "Company"), "Post", text(m, "Post"),
                "Address", text(m, "Address"), "Introduce", text(m, "Introduce"), "HasShop", hasShop,
                "HasShopInt", hasShop ? 1L : 0L, "RoleID", role, "RoleName", roleName,
                "LastLoginFrom", num(m.get("LastLoginFrom")), "IsRoleChange", num(m.get("IsRoleChange")),
                "HasTip", num(m.get("HasTip")), "ToType", num(m.get("ToType")), "ToObject", text(m, "ToObject"),
                "Remark", text(m, "Remark"), "WeChat", text(m, "WeChat"), "Photo", photo(m, base),
                "QQ", text(m, "QQ"), "LastClientId", text(m, "LastClientId", "ClientId"));
    }

    /** A friend record as the lists answer it (FriendsListModel.Other, MemRelationsList). */
    private static Map<String, Object> friendView(Map<String, Object> f, String base) {
        Map<String, Object> m = member(f.get("FriendGUID"));
        if (m == null) {
            m = new LinkedHashMap<>();
        }
        return rec("Id", num(f.get("id")), "UserGUID", str(f.get("UserGUID")), "FriendGUID", str(f.get("FriendGUID")),
                "FriendName", nick(m), "FriendPhoto", photo(m, base), "FriendPhone", phone(m),
                "MarkName", f.get("MarkName") == null ? "" : str(f.get("MarkName")), "Status", num(f.get("Status")),
                "CreateTime", str(f.get("CreateTime")));
    }

    private static List<Map<String, Object>> groupsOf(Object uid) {
        List<Map<String, Object>> list = new ArrayList<>(store().where("friendGroups", "UserGUID", uid));
        list.sort(Comparator.comparingLong((Map<String, Object> g) -> num(g.get("Sort"))).thenComparingLong(g -> num(g.get("id"))));
        return list;
    }

    private static Map<String, Object> ownGroup(Object uid, Object id) {
        Map<String, Object> g = store().get("friendGroups", id);
        return g != null && same(g.get("UserGUID"), uid) ? g : null;
    }

    private static int groupSize(Map<String, Object> g) {
        int n = 0;
        for (Map<String, Object> f : store().where("friends", "UserGUID", g.get("UserGUID"))) {
            if (same(f.get("GroupId"), g.get("id"))) {
                n++;
            }
        }
        return n;
    }

    /** owner's friend record for friend, or null. */
    private static Map<String, Object> relation(Object owner, Object friend) {
        for (Map<String, Object> f : store().where("friends", "UserGUID", owner)) {
            if (same(f.get("FriendGUID"), friend)) {
                return f;
            }
        }
        return null;
    }

    /** Puts friend into owner's list (into the group, 0 = none), keeping an existing record. */
    private static void befriend(String owner, String friend, String markName, long group) {
        Map<String, Object> f = relation(owner, friend);
        if (f == null) {
            f = store().insert("friends", rec("UserGUID", owner, "FriendGUID", friend, "Status", 1L, "CreateTime", now()));
        }
        f.put("MarkName", markName == null ? "" : markName);
        f.put("GroupId", group);
    }

    /** The member's messages of the listed types ("[5,2]"), newest first. */
    private static List<Map<String, Object>> messagesOf(Object uid, String types) {
        List<String> wanted = ids(types);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : store().where("messages", "Receiver", uid)) {
            if (wanted.isEmpty() || wanted.contains(str(m.get("MsgType")))) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m.get("id"))).reversed());
        return list;
    }

    /** The items of a list sent as text: "[12, 7]", "[\"1\",\"2\"]" or "3". */
    private static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        if (text != null) {
            for (String s : text.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                if (!s.isEmpty()) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    /** One page (counted from 1) of the list; rows 0 means all. */
    private static <T> List<T> page(List<T> list, int page, int rows) {
        if (rows <= 0) {
            return list;
        }
        int from = Math.max(page - 1, 0) * rows;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(from + rows, list.size())));
    }
}
