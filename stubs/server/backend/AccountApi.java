/*
 * Backend stand-in (see Backend.java): members and their account. Log in, register, find back and
 * change the password, personal data, push client id, delivery addresses, the area picker, the
 * version check, uploads and the static content, membership (roles, fee categories, grants, paying
 * a fee from the balance) and the wallet (balances, withdrawals).
 *
 * Tables (seeded): members {id, Id, Phone, Password, UserName, NickName, RealName, Sex, Company,
 * Post, Address, QQ, Introduce, RoleID, RoleName, IsRoleChange, Photo {ImageId, Image}, ClientId,
 * Amount (account balance), MemFees [{FeeId, RoleId, Name, Duration (months), Price, CreateTimeStr,
 * DueTimeStr}] (paid memberships, the last one still due is the member's membership), Withdrawals
 * [{Amount, BankName, BankAccount, RealName, Status (0 in hand, 1 paid out), CreateTime}],
 * AccountDetails [{OrderNo, Price, ChangeType, PaymentType, Status (0 unpaid), CreateTime}],
 * CreateTime}; roles {id, Name, MemberType (the role whose membership this role buys; 0 none),
 * FreeGrants [codes], PaidGrants [codes a paid membership of this role gives]}; fees {id, RoleId,
 * Name, Duration, Price}; areas {id, Name, Pid} (1 = the country); versions {id, Platform,
 * VersionCode, VersionName}; addresses {id, Id, UserGUID, Contact, Phone, Province, City, Area,
 * DetailAddress, ZipCode, IsDefault, AddressStr, CreateTime}. At run time: uploads {id, Path, Url,
 * ImageHash (MD5 of the bytes), UserGUID}. Member ids are the members' ids as text.
 */
package backend;

import static backend.Backend.answer;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.dbl;
import static backend.Store.num;
import static backend.Store.rec;
import static backend.Store.same;
import static backend.Store.str;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class AccountApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Generated placeholder content, made once (it is not part of the store). */
    private static final Map<String, Backend.Raw> CONTENT = new HashMap<>();

    private AccountApi() {
    }

    static void register() {
        // ---- log in, register, passwords ----
        Backend.route("apimember/login", req -> {
            String name = req.param("username", "");
            Map<String, Object> m = null;
            for (Map<String, Object> r : store().table("members")) {
                if (name.equals(str(r.get("Phone"))) || name.equals(str(r.get("UserName")))) {
                    m = r;
                    break;
                }
            }
            if (m == null) {
                return fail("该手机号未注册");
            }
            if (!req.param("pwd", "").equals(str(m.get("Password")))) {
                return fail("密码错误");
            }
            if (!req.param("clientId", "").isEmpty()) {
                m.put("ClientId", req.param("clientId"));
            }
            return answer(true, "登录成功", rec("Id", id(m), "Phone", str(m.get("Phone")),
                    "RoleID", num(m.get("RoleID")), "RoleName", roleName(m)));
        });
        Backend.route("apimember/register", req -> {
            String phone = req.param("phone", "");
            String pwd = req.param("pwd", "");
            if (phone.isEmpty() || pwd.isEmpty()) {
                return fail("请输入手机号和密码");
            }
            if (byPhone(phone) != null) {
                return fail("该手机号已注册");
            }
            Map<String, Object> m = store().insert("members", rec("Phone", phone, "Password", pwd,
                    "UserName", phone, "NickName", null, "RealName", "", "Sex", 0, "Company", "", "Post", "",
                    "Address", "", "QQ", "", "Introduce", "", "RoleID", 2, "RoleName", roleName(2), "IsRoleChange", 0,
                    "Photo", rec("ImageId", 0, "Image", ""), "ClientId", "", "Amount", 0.0,
                    "MemFees", new ArrayList<>(), "Withdrawals", new ArrayList<>(), "AccountDetails", new ArrayList<>(),
                    "CreateTime", now()));
            m.put("Id", id(m));
            return answer(true, "注册成功", id(m));
        });
        Backend.route("apimember/findbackpassword", req -> {
            Map<String, Object> m = byPhone(req.param("phone", ""));
            if (m == null) {
                return fail("该手机号未注册");
            }
            if (req.param("pwd", "").isEmpty()) {
                return fail("请输入新密码");
            }
            m.put("Password", req.param("pwd"));
            return answer(true, "密码已重置，请用新密码登录", null);
        });
        Backend.route("apimember/updatepassword", req -> {
            Map<String, Object> m = member(req.param("uid"));
            if (m == null) {
                return fail("用户不存在");
            }
            if (!req.param("oldPwd", "").equals(str(m.get("Password")))) {
                return fail("原密码错误");
            }
            if (req.param("newPwd", "").isEmpty()) {
                return fail("请输入新密码");
            }
            m.put("Password", req.param("newPwd"));
            return answer(true, "修改成功", null);
        });
        Backend.route("apimember/updatememberclientid", req -> {
            Map<String, Object> m = member(req.param("uid"));
            if (m == null) {
                return fail("用户不存在");
            }
            m.put("ClientId", req.param("clientId", ""));
            return ok(null);
        });

        // ---- personal data ----
        Backend.route("apimember/getmember", req -> {
            Map<String, Object> m = member(req.param("id"));
            if (m == null) {
                return fail("用户不存在");
            }
            return ok(rec("UserName", str(m.get("UserName")), "NickName", m.get("NickName") == null ? null : str(m.get("NickName")),
                    "RealName", text(m, "RealName"), "Sex", num(m.get("Sex")), "Phone", text(m, "Phone"),
                    "Company", text(m, "Company"), "Post", text(m, "Post"), "Address", text(m, "Address"),
                    "QQ", text(m, "QQ"), "Introduce", text(m, "Introduce"), "HasShop", hasShop(m),
                    "RoleName", roleName(m), "IsRoleChange", num(m.get("IsRoleChange")), "Photo", photo(m)));
        });
        Backend.route("apimember/updatemember", req -> {
            Map<String, Object> m = member(req.param("id"));
            if (m == null) {
                return fail("用户不存在");
            }
            m.put("NickName", req.param("nick", ""));
            m.put("RealName", req.param("name", ""));
            m.put("Sex", req.intParam("sex", 0));
            m.put("Company", req.param("company", ""));
            m.put("Post", req.param("post", ""));
            m.put("Address", req.param("address", ""));
            m.put("Introduce", req.param("Introduce", ""));
            m.put("QQ", req.param("qq", ""));
            String image = req.param("photoImage", "");
            if (!image.isEmpty()) {
                long imageId = req.intParam("photoImageId", 0);
                if (imageId == 0) {
                    Map<String, Object> up = store().find("uploads", "Url", image);
                    imageId = up != null ? num(up.get("id")) : store().table("uploads").size() + 1;
                }
                m.put("Photo", rec("ImageId", imageId, "Image", image));
            }
            int role = req.intParam("roleId", 0);
            if (role != 0 && num(m.get("IsRoleChange")) == 0 && store().get("roles", role) != null) {
                m.put("RoleID", role);
                m.put("RoleName", roleName(role));
                m.put("IsRoleChange", 1);
            }
            return answer(true, "保存成功", null);
        });

        // ---- delivery addresses ----
        Backend.route("apimember/addmemberaddress", req -> {
            String uid = req.param("userid");
            if (member(uid) == null) {
                return fail("用户不存在");
            }
            Map<String, Object> a = store().insert("addresses", rec("UserGUID", uid));
            a.put("Id", id(a));
            fillAddress(a, req);
            boolean first = addressesOf(uid).size() == 1;
            setDefault(a, first || "true".equalsIgnoreCase(req.param("isDefault")));
            a.put("CreateTime", now());
            return answer(true, "保存成功", id(a));
        });
        Backend.route("apimember/updatememberaddress", req -> {
            Map<String, Object> a = store().get("addresses", req.param("id"));
            if (a == null || !same(a.get("UserGUID"), req.param("userid"))) {
                return fail("地址不存在");
            }
            fillAddress(a, req);
            setDefault(a, "true".equalsIgnoreCase(req.param("isDefault")));
            return answer(true, "修改成功", id(a));
        });
        Backend.route("apimember/deletememberaddress", req -> {
            Map<String, Object> a = store().get("addresses", req.param("id"));
            String uid = req.param("userid", req.param("uid"));
            if (a == null || !same(a.get("UserGUID"), uid)) {
                return fail("地址不存在");
            }
            store().remove("addresses", a.get("id"));
            List<Map<String, Object>> rest = addressesOf(uid);
            if (Boolean.TRUE.equals(a.get("IsDefault")) && !rest.isEmpty()) {
                rest.get(0).put("IsDefault", true);
            }
            return answer(true, "删除成功", null);
        });
        Backend.route("apimember/getmemberaddresslist", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : addressesOf(req.param("userid", req.param("uid")))) {
                Map<String, Object> v = addressView(a);
                if (Boolean.TRUE.equals(a.get("IsDefault"))) {
                    out.add(0, v);
                } else {
                    out.add(v);
                }
            }
            return ok(out);
        });
        Backend.route("apisystem/getarealist", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : store().where("areas", "Pid", req.intParam("pid", 1))) {
                out.add(rec("Id", num(r.get("id")), "Name", str(r.get("Name"))));
            }
            return ok(out);
        });

        // ---- wallet ----
        Backend.route("apimember/getmemamount", req -> {
            Map<String, Object> m = member(req.param("uid"));
            if (m == null) {
                return fail("用户不存在");
            }
            return ok(available(m));
        });
        Backend.route("apimember/getmemamountv2", req -> {
            Map<String, Object> m = member(req.param("uid"));
            if (m == null) {
                return fail("用户不存在");
            }
            return ok(rec("AmountTotal", money(dbl(m.get("Amount"))), "AmountY", available(m),
                    "AmountN", money(withdrawn(m, 0)), "AmountAlready", money(withdrawn(m, 1))));
        });
        Backend.route("apimember/applywithdrawals", req -> {
            Map<String, Object> m = member(req.param("uid"));
            if (m == null) {
                return fail("用户不存在");
            }
            double amount = req.doubleParam("amount", 0);
            if (amount <= 0) {
                return fail("请输入正确的提现金额");
            }
            if (amount > available(m)) {
                return fail("可提现金额不足");
            }
            if (req.param("bankName", "").isEmpty() || req.param("bankAccount", "").isEmpty()
                    || req.param("realName", "").isEmpty()) {
                return fail("请填写完整的银行卡信息");
            }
            list(m, "Withdrawals").add(rec("Amount", money(amount), "BankName", req.param("bankName"),
                    "BankAccount", req.param("bankAccount"), "RealName", req.param("realName"), "Status", 0,
                    "CreateTime", now()));
            return answer(true, "提现申请已提交，请等待处理", null);
        });
        Backend.route("apipayment/addmemaccountdetail", req -> {
            Map<String, Object> m = member(req.param("uid"));
            if (m == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> details = list(m, "AccountDetails");
            String orderNo = "M" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                    + id(m) + (details.size() + 1);
            details.add(rec("OrderNo", orderNo, "Price", money(req.doubleParam("price", 0)),
                    "ChangeType", req.intParam("changeType", 0), "PaymentType", req.intParam("paymentType", 0),
                    "Status", 0, "CreateTime", now()));
            return ok(orderNo);
        });

        // ---- membership ----
        Backend.route("apimemrole/getmemrolelistbyroleid", req -> {
            Map<String, Object> role = store().get("roles", req.intParam("roleId", 0));
            List<Map<String, Object>> fees = new ArrayList<>();
            for (Map<String, Object> f : store().where("fees", "RoleId", req.intParam("roleId", 0))) {
                fees.add(rec("Id", num(f.get("id")), "Name", str(f.get("Name")), "Price", dbl(f.get("Price"))));
            }
            if (role == null || fees.isEmpty()) {
                return fail("该身份暂无会员类型");
            }
            return ok(rec("Name", str(role.get("Name")), "MemFeeCategoryList", fees));
        });
        Backend.route("apimemfee/getmemfeelist", req -> {
            Map<String, Object> m = member(req.param("uid"));
            if (m == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : list(m, "MemFees")) {
                out.add(0, rec("Duration", num(f.get("Duration")), "Price", dbl(f.get("Price")),
                        "CreateTimeStr", str(f.get("CreateTimeStr")), "DueTimeStr", str(f.get("DueTimeStr"))));
            }
            return ok(out);
        });
        Backend.route("apimemfee/addmemfee", req -> {
            Map<String, Object> m = member(req.param("uid"));
            Map<String, Object> fee = store().get("fees", req.param("category"));
            if (m == null) {
                return fail("用户不存在");
            }
            if (fee == null) {
                return fail("请选择会员类型及费用类型");
            }
            double price = dbl(fee.get("Price"));
            if (available(m) < price) {
                return fail("余额不足，请选择在线支付");
            }
            m.put("Amount", money(dbl(m.get("Amount")) - price));
            long roleId = num(fee.get("RoleId"));
            // A membership bought again for the same role runs on from the current due day.
            LocalDate start = LocalDate.now();
            Map<String, Object> current = membership(m);
            if (current != null && num(current.get("RoleId")) == roleId) {
                start = LocalDate.parse(str(current.get("DueTimeStr")), DAY);
            }
            list(m, "MemFees").add(rec("FeeId", num(fee.get("id")), "RoleId", roleId, "Name", str(fee.get("Name")),
                    "Duration", num(fee.get("Duration")), "Price", price, "CreateTimeStr", LocalDate.now().format(DAY),
                    "DueTimeStr", start.plusMonths(num(fee.get("Duration"))).format(DAY)));
            // The member takes the role of the membership bought when their own role buys another one.
            Map<String, Object> role = store().get("roles", m.get("RoleID"));
            if (role == null || num(role.get("MemberType")) != roleId) {
                m.put("RoleID", roleId);
                m.put("RoleName", roleName(roleId));
                m.put("IsRoleChange", 1);
            }
            return answer(true, "开通成功", null);
        });
        Backend.route("apimemrole/checkmemgrant", req -> {
            Map<String, Object> m = member(req.param("uid"));
            if (m == null) {
                return fail("请先登录");
            }
            int auth = grant(m, req.param("grantCode", ""));
            // No message sends the app to the membership payment.
            return auth == 1 ? answer(true, "有权限", null) : auth == 2 ? answer(false, null, null)
                    : fail(grantMessage(auth));
        });
        Backend.route("apimemrole/checkmemgrantv2", req -> {
            Map<String, Object> m = member(req.param("uid"));
            if (m == null) {
                return fail("请先登录");
            }
            int auth = grant(m, req.param("grantCode", ""));
            return answer(auth == 1, grantMessage(auth), rec("HasAuth", auth));
        });

        // ---- counters ----
        Backend.route("apimember/gettotalcount", req -> {
            int type = req.intParam("categoryType", 0);
            Set<String> buyers = new LinkedHashSet<>();
            int wants = 0;
            for (Map<String, Object> w : store().table("wants")) {
                Object t = first(w, "CategoryType", "categoryType", "Type");
                if (type != 0 && t != null && num(t) != type) {
                    continue;
                }
                wants++;
                Object owner = first(w, "UserGUID", "MemberId", "UserId", "uid", "Uid", "MemUser", "Member");
                if (owner instanceof Map) {
                    owner = first(cast(owner), "Id", "id", "UserGUID");
                }
                if (owner != null) {
                    buyers.add(str(owner));
                }
            }
            return ok(rec("MemberCount", buyers.size(), "WantCount", wants));
        });

        // ---- version, uploads, static content ----
        Backend.route("apisystem/getandroidlastversion", req -> {
            long code = 0;
            for (Map<String, Object> v : store().table("versions")) {
                if (android(v)) {
                    code = Math.max(code, num(v.get("VersionCode")));
                }
            }
            return ok(String.valueOf(code));
        });
        Backend.route("system/downapp", req -> {
            Map<String, Object> last = null;
            for (Map<String, Object> v : store().table("versions")) {
                if (android(v) && (last == null || num(v.get("VersionCode")) > num(last.get("VersionCode")))) {
                    last = v;
                }
            }
            String name = last == null ? "" : str(last.get("VersionName"));
            return new Backend.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>下载应用</title></head>"
                    + "<body><h1>下载应用</h1><p>最新版本：" + name + "</p></body></html>");
        });
        Backend.route("uploadfile/uploadtmpimage", req -> {
            byte[] data = req.files.get("uploadablum");
            if (data == null || data.length == 0) {
                return fail("请选择图片");
            }
            boolean png = data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P';
            String path = store().saveFile(data, png ? "image/png" : "image/jpeg");
            String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
            String url = req.base() + path;
            store().insert("uploads", rec("Path", path, "Url", url, "ImageHash", hash, "UserGUID", req.param("uid")));
            return answer(true, "上传成功", rec("ImageHash", hash, "TmpUrl", url));
        });
        Backend.route("content/images/intro.jpg", req -> content("intro.jpg"));
        Backend.route("content/images/share_logo.png", req -> content("share_logo.png"));
        Backend.route("content/images/upload.png", req -> content("upload.png"));
        Backend.route("content/video/intro.mp4", req -> content("intro.mp4"));
    }

    /** A version of the android app (a version naming no platform counts as one). */
    private static boolean android(Map<String, Object> version) {
        return str(version.get("Platform")) == null || "android".equalsIgnoreCase(str(version.get("Platform")));
    }

    // ---- helpers other areas may use ----

    /** The member with that id, or null. */
    static Map<String, Object> member(Object id) {
        return id == null ? null : store().get("members", id);
    }

    /** An area's name ("" when none). */
    static String areaName(Object id) {
        Map<String, Object> a = id == null ? null : store().get("areas", id);
        return a == null ? "" : str(a.get("Name"));
    }

    /** "Province City District" of three area ids, leaving out those that are 0. */
    static String areaText(Object province, Object city, Object area) {
        StringBuilder b = new StringBuilder();
        for (Object id : new Object[]{province, city, area}) {
            String n = num(id) == 0 ? "" : areaName(id);
            if (!n.isEmpty()) {
                b.append(b.length() == 0 ? "" : " ").append(n);
            }
        }
        return b.toString();
    }

    // ---- private helpers ----

    private static Store store() {
        return Backend.store;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String id(Map<String, Object> r) {
        return str(r.get("id"));
    }

    private static String text(Map<String, Object> r, String field) {
        Object v = r.get(field);
        return v == null ? "" : str(v);
    }

    private static Object first(Map<String, Object> r, String... fields) {
        for (String f : fields) {
            if (r.get(f) != null) {
                return r.get(f);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    /** A list field of a record, made when missing. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> r, String field) {
        if (!(r.get(field) instanceof List)) {
            r.put(field, new ArrayList<>());
        }
        return (List<Map<String, Object>>) r.get(field);
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static Map<String, Object> byPhone(String phone) {
        return phone.isEmpty() ? null : store().find("members", "Phone", phone);
    }

    private static String roleName(Object roleId) {
        Map<String, Object> r = store().get("roles", roleId);
        return r == null ? "" : str(r.get("Name"));
    }

    private static String roleName(Map<String, Object> m) {
        String n = roleName(m.get("RoleID"));
        return n.isEmpty() ? text(m, "RoleName") : n;
    }

    private static Map<String, Object> photo(Map<String, Object> m) {
        Map<String, Object> p = m.get("Photo") instanceof Map ? cast(m.get("Photo")) : new HashMap<>();
        return rec("ImageId", num(p.get("ImageId")), "Image", p.get("Image") == null ? "" : str(p.get("Image")));
    }

    /** Whether a shop of the shops table belongs to the member. */
    private static boolean hasShop(Map<String, Object> m) {
        for (Map<String, Object> s : store().table("shops")) {
            Object owner = first(s, "MemberId", "memberId", "UserGUID", "UserId", "userId", "Uid", "uid", "OwnerId");
            if (same(owner, m.get("id"))) {
                return true;
            }
        }
        return false;
    }

    /** Balance less the withdrawals still in hand. */
    private static double available(Map<String, Object> m) {
        return money(dbl(m.get("Amount")) - withdrawn(m, 0));
    }

    private static double withdrawn(Map<String, Object> m, int status) {
        double sum = 0;
        for (Map<String, Object> w : list(m, "Withdrawals")) {
            if (num(w.get("Status")) == status) {
                sum += dbl(w.get("Amount"));
            }
        }
        return sum;
    }

    /** The paid membership still running (the one due last), or null. */
    private static Map<String, Object> membership(Map<String, Object> m) {
        Map<String, Object> best = null;
        String today = LocalDate.now().format(DAY);
        for (Map<String, Object> f : list(m, "MemFees")) {
            String due = str(f.get("DueTimeStr"));
            if (due != null && due.compareTo(today) >= 0
                    && (best == null || due.compareTo(str(best.get("DueTimeStr"))) > 0)) {
                best = f;
            }
        }
        return best;
    }

    @SuppressWarnings("unchecked")
    private static boolean holds(Map<String, Object> role, String field, String code) {
        return role != null && role.get(field) instanceof List && ((List<Object>) role.get(field)).contains(code);
    }

    /**
     * The app's HasAuth for a grant code: 1 granted (free for the member's role, or given by the
     * running paid membership), 2 to be paid (a membership of the member's own kind gives it),
     * 3 the member must first choose a role in the personal data, 0 not for this role.
     */
    private static int grant(Map<String, Object> m, String code) {
        Map<String, Object> role = store().get("roles", m.get("RoleID"));
        if (holds(role, "FreeGrants", code)) {
            return 1;
        }
        Map<String, Object> running = membership(m);
        if (running != null && holds(store().get("roles", running.get("RoleId")), "PaidGrants", code)) {
            return 1;
        }
        long type = role == null ? 0 : num(role.get("MemberType"));
        if (holds(store().get("roles", type), "PaidGrants", code)) {
            return 2;
        }
        if (type == 0) {
            return 3;
        }
        return 0;
    }

    private static String grantMessage(int auth) {
        switch (auth) {
            case 1:
                return "有权限";
            case 2:
                return "请先开通会员";
            case 3:
                return "请先完善个人资料，选择您的身份";
            default:
                return "您当前的身份没有此权限";
        }
    }

    private static List<Map<String, Object>> addressesOf(String uid) {
        return store().where("addresses", "UserGUID", uid);
    }

    private static void fillAddress(Map<String, Object> a, Backend.Req req) {
        int province = req.intParam("province", 0);
        int city = req.intParam("city", 0);
        int area = req.intParam("area", 0);
        a.put("Contact", req.param("contact", ""));
        a.put("Phone", req.param("phone", ""));
        a.put("Province", province);
        a.put("City", city);
        a.put("Area", area);
        a.put("DetailAddress", req.param("address", ""));
        a.put("ZipCode", "");
        a.put("AddressStr", areaText(province, city, area) + " " + req.param("address", ""));
    }

    /** Makes the address the member's only default one, or takes the mark off it. */
    private static void setDefault(Map<String, Object> a, boolean isDefault) {
        if (isDefault) {
            for (Map<String, Object> o : addressesOf(str(a.get("UserGUID")))) {
                o.put("IsDefault", false);
            }
        }
        a.put("IsDefault", isDefault);
    }

    /** An address as the app reads it (AddressListModel.Other, OrderConfirmModel's shipping). */
    private static Map<String, Object> addressView(Map<String, Object> a) {
        return rec("Id", id(a), "UserGUID", str(a.get("UserGUID")), "Contact", text(a, "Contact"),
                "Phone", text(a, "Phone"), "Province", num(a.get("Province")), "City", num(a.get("City")),
                "Area", num(a.get("Area")), "DetailAddress", text(a, "DetailAddress"), "ZipCode", text(a, "ZipCode"),
                "IsDefault", Boolean.TRUE.equals(a.get("IsDefault")), "CreateTime", text(a, "CreateTime"),
                "AddressStr", text(a, "AddressStr"));
    }

    /** Small generated placeholder images and video for the app's static content. */
    private static synchronized Backend.Raw content(String name) throws Exception {
        Backend.Raw raw = CONTENT.get(name);
        if (raw == null) {
            if (name.endsWith(".mp4")) {
                // An MP4 file type box only: enough for a player to see the type.
                byte[] box = new byte[24];
                box[3] = 24;
                System.arraycopy("ftypisom".getBytes(StandardCharsets.US_ASCII), 0, box, 4, 8);
                box[14] = 2;
                System.arraycopy("isommp41".getBytes(StandardCharsets.US_ASCII), 0, box, 16, 8);
                raw = new Backend.Raw(box, "video/mp4");
            } else {
                boolean png = name.endsWith(".png");
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int rgb = name.startsWith("intro") ? 0x336699 : name.startsWith("share") ? 0xE65C2E : 0xCCCCCC;
                for (int y = 0; y < 64; y++) {
                    for (int x = 0; x < 64; x++) {
                        img.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, png ? "png" : "jpg", out);
                raw = new Backend.Raw(out.toByteArray(), png ? "image/png" : "image/jpeg");
            }
            CONTENT.put(name, raw);
        }
        return raw;
    }
}
