/*
 * Backend stand-in (see Backend.java): the catalogue. Categories and their properties, products
 * (publish, change, shelve, unshelve, delete, display points, search, details), shops (open,
 * change, introduction, lists), collections (products and shops) and adverts (banners, notices,
 * the home zone grids), plus three plain HTML pages: a product's description, a shop and a
 * member's collections.
 *
 * Tables (seeded):
 * categories {id, Name, ParentId (0 = top), CategoryType (1 materials, 2 spot goods), Sort, Image};
 * properties {id, Name, PropertyType (1 sale property, its values typed in per product and used to
 * build SKUs; 2 plain property with fixed Values), OperationType (8 sale, 2 plain), IsCanFilter,
 * Sort, CategoryIds [ids; the property holds for these categories and everything under them],
 * Values [{Id, Name, Desc}]};
 * products {id, Id, ShopId, UserGUID (owner member id), CategoryId, CategoryType, Name,
 * Description, Remark (HTML), Unit, ModelNo, PriceType (1 negotiable, 2 price tiers), Price,
 * PriceList [{StartNumber, EndNumber (0 = and above), Price}], ImageList [{ImageId, Image,
 * ImageHashCode}], PropertyList [{PropertyId, PropertyValueId, Name, Desc, Image, ImageId, Uid}]
 * (as the app posts it; sale values have their own Uid), SkuList [{SkuId, ProValId [Uids], Stock,
 * Price}], Stock, Weight, Volume, LogisticsFreight, IsPublic, PointGroupIdList [friend group ids
 * that may see a private product], Style (spot: 1 presale, 2 in stock; materials: the launch
 * screen's 1 new style / 2 stock, also kept as IsImport), IsImport, IsHeight (1 = quality / hot),
 * SaleCount, Component, Purpose, Technology (materials), Brand, Fabric, Size (spot), PresellStart,
 * PresellEnd, Status (1 pending review, 2 on shelf, 3 off shelf, 4 not passed), CreateDateTime,
 * ModifyDateTime, UpDate};
 * shops {id, Id, UserGUID (owner), ShopName, CategoryType, CategoryIds [main business], Province,
 * City, Area, DetailAddress, Introduce, BannerImageId, BannerImage, QQ, IsHeight, State,
 * CreateTime};
 * adverts {id, Code (position code the app asks for), Word, LinkType (1 web page, 2 product id,
 * 3 shop id, 4 video), Url, AdvertType, Image, ImageId, Sort};
 * collects {id, UserGUID, ObjType (1 product, 2 shop), ObjId, CreateTime}.
 * Image paths without a host are answered on the host the app used. Ids are answered as text
 * where the app's models hold text.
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
import static backend.Store.text;
import static backend.Store.url;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CatalogApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson JSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final String NO_IMAGE = "content/images/upload.png";
    private static final String NO_SHOP = "00000000-0000-0000-0000-000000000000";
    /** The home zone grids: JSON key of HomeAdvertModel.Other, advert code, category type. */
    private static final String[][] ZONES = {
            {"Sole", "app_xlsy_xd", "1"}, {"Leather", "app_xlsy_pg", "1"}, {"Derma", "app_xlsy_zp", "1"},
            {"Cloth", "app_xlsy_bl", "1"}, {"Accessories", "app_xlsy_fl", "1"}, {"Package", "app_xlsy_bz", "1"},
            {"RawMaterial", "app_xlsy_ycl", "1"},
            {"MemShose", "app_xhsy_nx", "2"}, {"WomemShose", "app_xhsy_nvx", "2"}, {"ChildrenShose", "app_xhsy_tx", "2"},
            {"MemWear", "app_xhsy_nz", "2"}, {"WomemWear", "app_xhsy_nvz", "2"}, {"ChildrenWear", "app_xhsy_tz", "2"},
            {"Part", "app_xhsy_pj", "2"}};

    private CatalogApi() {
    }

    static void register() {
        // ---- categories ----
        Backend.route("apicategory/getcategorylist", req -> {
            long type = req.intParam("categoryType", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : sorted(children(req.intParam("pid", 0)))) {
                if (type == 0 || num(c.get("CategoryType")) == type) {
                    out.add(categoryView(c, req.base()));
                }
            }
            return ok(out);
        });
        Backend.route("apicategory/getcategory", req -> {
            long type = req.intParam("categoryType", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            groups(0, type, out);
            return ok(out);
        });
        Backend.route("apicategory/getcategoryproperty", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : propertiesOf(req.intParam("cateId", 0), 2)) {
                out.add(propertyView(p, list(p, "Values")));
            }
            return ok(out);
        });
        Backend.route("apiproduct/getcategoryproperty", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : propertiesOf(req.intParam("categoryId", 0), req.intParam("propertyType", 0))) {
                out.add(propertyView(p, list(p, "Values")));
            }
            return ok(out);
        });
        Backend.route("apicategory/getshopcategory", req -> {
            Map<Long, Set<Long>> used = new LinkedHashMap<>();
            for (Map<String, Object> p : onShelfOf(req.param("memberId"))) {
                Map<String, Object> c = category(p.get("CategoryId"));
                if (c != null && isPublic(p)) {
                    used.computeIfAbsent(num(c.get("ParentId")), k -> new LinkedHashSet<>()).add(num(c.get("id")));
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> e : used.entrySet()) {
                Map<String, Object> g = category(e.getKey());
                List<Map<String, Object>> kids = new ArrayList<>();
                for (Long id : e.getValue()) {
                    kids.add(category(id));
                }
                out.add(group(g == null ? rec("id", 0L, "Name", "其他") : g, sorted(kids)));
            }
            return ok(out);
        });
        Backend.route("apicategory/getshopcategoryproperty", req -> {
            long cate = req.intParam("cateId", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> p : onShelfOf(req.param("uid"))) {
                if (under(p.get("CategoryId"), Set.of(cate))) {
                    mine.add(p);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> prop : propertiesOf(cate, 2)) {
                List<Map<String, Object>> values = new ArrayList<>();
                for (Map<String, Object> v : list(prop, "Values")) {
                    for (Map<String, Object> p : mine) {
                        if (hasValue(p, str(v.get("Id")))) {
                            values.add(v);
                            break;
                        }
                    }
                }
                if (!values.isEmpty()) {
                    out.add(propertyView(prop, values));
                }
            }
            return ok(out);
        });

        // ---- products: the owner's side ----
        Backend.route("apiproduct/addproduct", req -> {
            Map<String, Object> m = AccountApi.member(req.param("uid"));
            if (m == null) {
                return fail("请先登录");
            }
            String problem = check(req);
            if (problem != null) {
                return fail(problem);
            }
            Map<String, Object> shop = shopOf(req.param("uid"));
            String now = now();
            Map<String, Object> p = rec("ShopId", shop == null ? NO_SHOP : str(shop.get("id")), "UserGUID", req.param("uid"),
                    "IsPublic", true, "PointGroupIdList", new ArrayList<>(), "Style", 0L, "IsImport", 0L, "IsHeight", 0L,
                    "SaleCount", 0L, "PresellStart", "", "PresellEnd", "", "Status", 2L, "CreateDateTime", now, "UpDate", now);
            fill(p, req);
            store().insert("products", p);
            p.put("Id", str(p.get("id")));
            pushNews(p, m, req);
            return answer(true, "发布成功", str(p.get("id")));
        });
        Backend.route("apiproduct/updateproduct", req -> {
            Map<String, Object> p = product(req.param("id"));
            if (p == null) {
                return fail("商品不存在");
            }
            if (!same(p.get("UserGUID"), req.param("uid"))) {
                return fail("只能修改自己的商品");
            }
            String problem = check(req);
            if (problem != null) {
                return fail(problem);
            }
            fill(p, req);
            pushNews(p, AccountApi.member(req.param("uid")), req);
            return answer(true, "修改成功", str(p.get("id")));
        });
        Backend.route("apiproduct/getmyproductlist", req -> {
            long status = req.intParam("status", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> p : store().where("products", "UserGUID", req.param("memberId"))) {
                if (status == 0 || num(p.get("Status")) == status) {
                    mine.add(p);
                }
            }
            mine.sort(Comparator.comparing((Map<String, Object> p) -> text(p, "ModifyDateTime"))
                    .thenComparing(p -> num(p.get("id"))).reversed());
            return ok(goods(page(mine, req), req.base()));
        });
        Backend.route("apiproduct/upproduct", req -> shelf(req, 2L));
        Backend.route("apiproduct/downproduct", req -> shelf(req, 3L));
        Backend.route("apiproduct/deleteproduct", req -> {
            Map<String, Object> p = product(req.param("proGuid"));
            if (p == null) {
                return fail("商品不存在");
            }
            if (!same(p.get("UserGUID"), req.param("uid"))) {
                return fail("只能删除自己的商品");
            }
            store().remove("products", p.get("id"));
            store().table("collects").removeIf(c -> num(c.get("ObjType")) == 1 && same(c.get("ObjId"), p.get("id")));
            return answer(true, "删除成功", null);
        });
        Backend.route("apiproduct/getproductpointgrouplist", req -> {
            Map<String, Object> p = product(req.param("proGuid"));
            if (p == null) {
                return fail("商品不存在");
            }
            List<Object> chosen = list(p.get("PointGroupIdList"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : store().where("friendGroups", "UserGUID", req.param("uid"))) {
                long n = 0;
                for (Map<String, Object> f : store().where("friends", "UserGUID", req.param("uid"))) {
                    n += same(f.get("GroupId"), g.get("id")) ? 1 : 0;
                }
                boolean on = false;
                for (Object id : chosen) {
                    on |= same(id, g.get("id"));
                }
                out.add(rec("Id", num(g.get("id")), "Name", text(g, "Name"), "Number", n, "IsCheck", on ? 1L : 0L));
            }
            return answer(true, String.valueOf(isPublic(p)), out);
        });
        Backend.route("apiproduct/updatepropoint", req -> {
            Map<String, Object> p = product(req.param("proGuid"));
            if (p == null) {
                return fail("商品不存在");
            }
            List<Long> groups = new ArrayList<>();
            for (Object id : parse(req.param("groupIds"))) {
                groups.add(num(id));
            }
            p.put("PointGroupIdList", groups);
            p.put("IsPublic", groups.isEmpty() && Boolean.parseBoolean(req.param("IsPublic", "true")));
            p.put("ModifyDateTime", now());
            return answer(true, groups.isEmpty() ? (isPublic(p) ? "已设为公开" : "已设为私密") : "已设置可见分组", null);
        });

        // ---- products: everyone's side ----
        Backend.route("apiproduct/searchproductv2", req -> {
            Set<Long> cats = new LinkedHashSet<>();
            for (Object c : parse(req.param("categoryIds"))) {
                if (num(c) != 0) {
                    cats.add(num(c));
                }
            }
            List<String> pv = new ArrayList<>();
            for (Object v : parse(req.param("pvIdList"))) {
                pv.add(str(v));
            }
            String key = req.param("product", "").trim().toLowerCase();
            String hash = req.param("imageHash", "");
            long type = req.intParam("categoryType", 0);
            long isHeight = req.intParam("isHeight", 0);
            long isImport = req.intParam("isImport", 0);
            long style = req.intParam("style", 0);
            String owner = req.param("memberId", "");
            String viewer = req.param("loginUser", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : store().table("products")) {
                if (num(p.get("Status")) != 2 || !visible(p, viewer)
                        || (type != 0 && num(p.get("CategoryType")) != type)
                        || (!owner.isEmpty() && !same(p.get("UserGUID"), owner))
                        || (!cats.isEmpty() && !under(p.get("CategoryId"), cats))
                        || (isHeight != 0 && num(p.get("IsHeight")) != isHeight)
                        || (isImport != 0 && num(p.get("IsImport")) != isImport)
                        || (style != 0 && num(p.get("Style")) != style)
                        || (!key.isEmpty() && !matches(p, key))
                        || (!hash.isEmpty() && !hasImageHash(p, hash))
                        || !hasValues(p, pv)) {
                    continue;
                }
                found.add(p);
            }
            found.sort(order(req.intParam("sort", 0), req.intParam("sortDesc", 1)));
            return ok(goods(page(found, req), req.base()));
        });
        Backend.route("apiproduct/getproductv2", req -> {
            Map<String, Object> p = product(req.param("id"));
            return p == null ? fail("商品不存在") : ok(productV2(p, req.base()));
        });
        Backend.route("apiproduct/getproductv3", req -> {
            Map<String, Object> p = product(req.param("id"));
            return p == null ? fail("商品不存在") : ok(productV3(p, req.base()));
        });
        Backend.route("apiproduct/getproductproperty", req -> {
            Map<String, Object> p = product(req.param("proGuid"));
            if (p == null) {
                return fail("商品不存在");
            }
            long type = req.intParam("propertyType", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> def : propertiesUsed(p)) {
                if (type != 0 && num(def.get("PropertyType")) != type) {
                    continue;
                }
                List<Map<String, Object>> values = new ArrayList<>();
                for (Map<String, Object> v : valuesOf(p, def)) {
                    values.add(rec("Id", text(v, "PropertyValueId"), "Name", text(v, "Name"), "Desc", text(v, "Desc"),
                            "Uid", text(v, "Uid")));
                }
                out.add(propertyView(def, values));
            }
            return ok(out);
        });

        // ---- shops ----
        Backend.route("apishop/addshop", req -> {
            String uid = req.param("userId", "");
            Map<String, Object> m = AccountApi.member(uid);
            if (m == null) {
                return fail("请先登录");
            }
            if (shopOf(uid) != null) {
                return fail("您已经开过店铺了");
            }
            String problem = checkShop(req);
            if (problem != null) {
                return fail(problem);
            }
            long type = req.intParam("categoryType", 0);
            if (type == 0) {
                long role = num(m.get("RoleID"));
                type = role == 3 || role == 4 ? 1 : 2;
            }
            Map<String, Object> s = rec("UserGUID", uid, "CategoryType", type, "QQ", text(m, "QQ"), "IsHeight", 0L,
                    "State", 1L, "CreateTime", now(), "BannerImageId", 0L, "BannerImage", "");
            fillShop(s, req);
            store().insert("shops", s);
            s.put("Id", str(s.get("id")));
            for (Map<String, Object> p : store().where("products", "UserGUID", uid)) {
                p.put("ShopId", str(s.get("id")));
            }
            return answer(true, "开店成功", str(s.get("id")));
        });
        Backend.route("apishop/updateshop", req -> {
            Map<String, Object> s = store().get("shops", req.param("id"));
            if (s == null) {
                return fail("店铺不存在");
            }
            if (!same(s.get("UserGUID"), req.param("userId"))) {
                return fail("只能修改自己的店铺");
            }
            String problem = checkShop(req);
            if (problem != null) {
                return fail(problem);
            }
            fillShop(s, req);
            return answer(true, "保存成功", null);
        });
        Backend.route("apishop/getmyshop", req -> {
            Map<String, Object> s = shopOf(req.param("uid"));
            return s == null ? fail("您还没有开店") : ok(shopView(s, req.base()));
        });
        Backend.route("apishop/getshop", req -> {
            Map<String, Object> s = store().get("shops", req.param("id"));
            return s == null ? fail("店铺不存在") : ok(shopView(s, req.base()));
        });
        Backend.route("apishop/getshopintroduce", req -> {
            Map<String, Object> s = shopOf(req.param("uid"));
            return s == null ? answer(false, "您还没有开店", "") : ok(text(s, "Introduce"));
        });
        Backend.route("apishop/updateshopintroduce", req -> {
            Map<String, Object> s = shopOf(req.param("uid"));
            if (s == null) {
                return fail("请先开店");
            }
            s.put("Introduce", req.param("introduce", ""));
            return answer(true, "保存成功", null);
        });
        Backend.route("apishop/getshoplist", req -> {
            Set<Long> cats = new LinkedHashSet<>();
            for (String c : req.param("category", "").split(",")) {
                if (num(c.trim()) != 0) {
                    cats.add(num(c.trim()));
                }
            }
            String name = req.param("name", "").trim().toLowerCase();
            long type = req.intParam("categoryType", 0);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> s : store().table("shops")) {
                if ((type != 0 && num(s.get("CategoryType")) != type)
                        || (!name.isEmpty() && !text(s, "ShopName").toLowerCase().contains(name)
                        && !business(s).toLowerCase().contains(name))) {
                    continue;
                }
                boolean inCats = cats.isEmpty();
                for (Object c : list(s.get("CategoryIds"))) {
                    inCats |= under(c, cats);
                }
                if (inCats) {
                    found.add(s);
                }
            }
            found.sort(Comparator.comparing((Map<String, Object> s) -> -num(s.get("IsHeight"))).thenComparing(s -> num(s.get("id"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : page(found, req)) {
                List<Map<String, Object>> brief = new ArrayList<>();
                for (Map<String, Object> p : onShelfOf(str(s.get("UserGUID")))) {
                    if (brief.size() < 3 && isPublic(p)) {
                        Map<String, Object> img = image(firstImage(p), req.base());
                        img.put("ImageId", str(img.get("ImageId")));
                        img.put("ProGUID", str(p.get("id")));
                        img.put("SourceFrom", 1L);
                        brief.add(img);
                    }
                }
                out.add(rec("ShopGUID", str(s.get("id")), "Head", banner(s, req.base()).get("Image"),
                        "UserGUID", str(s.get("UserGUID")), "ShopName", text(s, "ShopName"),
                        "ShopBusinessStr", business(s), "ProBriefList", brief));
            }
            return ok(out);
        });

        // ---- collections ----
        Backend.route("apimemcollect/addmemcollect", req -> {
            String uid = req.param("uid", "");
            if (AccountApi.member(uid) == null) {
                return fail("请先登录");
            }
            long type = req.intParam("objType", 0);
            String obj = req.param("objId", "");
            if ((type == 1 ? product(obj) : type == 2 ? store().get("shops", obj) : null) == null) {
                return fail(type == 2 ? "店铺不存在" : "商品不存在");
            }
            for (Map<String, Object> c : store().where("collects", "UserGUID", uid)) {
                if (num(c.get("ObjType")) == type && same(c.get("ObjId"), obj)) {
                    return answer(true, "您已收藏过了", null);
                }
            }
            store().insert("collects", rec("UserGUID", uid, "ObjType", type, "ObjId", obj, "CreateTime", now()));
            return answer(true, "收藏成功", null);
        });
        Backend.route("apimemcollect/iscollect", req -> {
            for (Map<String, Object> c : store().where("collects", "UserGUID", req.param("uid", ""))) {
                if (same(c.get("ObjId"), req.param("objectId"))) {
                    return ok(true);
                }
            }
            return ok(false);
        });
        Backend.route("apiwap/cancelcollect", req -> {
            String uid = req.param("uid", "");
            String obj = req.param("objId", "");
            boolean gone = store().table("collects").removeIf(c -> same(c.get("UserGUID"), uid) && same(c.get("ObjId"), obj));
            return gone ? answer(true, "已取消收藏", null) : fail("您还没有收藏");
        });

        // ---- adverts ----
        Backend.route("apiadvert/getadvertinfo", req -> ok(adverts(req.param("code", ""), req.base(), false)));
        Backend.route("apiadvert/getadvertinfowithhome", req -> {
            long type = req.intParam("categoryType", 0);
            Map<String, Object> out = new LinkedHashMap<>();
            for (String[] z : ZONES) {
                if (type == 0 || type == Long.parseLong(z[2])) {
                    out.put(z[0], adverts(z[1], req.base(), true));
                }
            }
            return ok(out);
        });

        // ---- pages ----
        Backend.route("apiwap/productdesc", req -> productPage(product(req.param("productId")), req.base()));
        Backend.route("apiwap/shop", req -> shopPage(store().get("shops", req.param("id")), req.base()));
        Backend.route("apiwap/membercollect", req -> collectPage(req.param("memberId", ""), req.base()));
    }

    // ---- categories and properties ----

    private static Map<String, Object> category(Object id) {
        return id == null ? null : store().get("categories", id);
    }

    private static List<Map<String, Object>> children(long pid) {
        return store().where("categories", "ParentId", pid);
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> cats) {
        List<Map<String, Object>> out = new ArrayList<>(cats);
        out.sort(Comparator.comparing((Map<String, Object> c) -> num(c.get("Sort"))).thenComparing(c -> num(c.get("id"))));
        return out;
    }

    /** The category and its ancestors, nearest first. */
    private static List<Long> lineage(Object id) {
        List<Long> out = new ArrayList<>();
        Map<String, Object> c = category(id);
        while (c != null && !out.contains(num(c.get("id")))) {
            out.add(num(c.get("id")));
            c = num(c.get("ParentId")) == 0 ? null : category(c.get("ParentId"));
        }
        return out;
    }

    /** Whether the category is one of the given ones or lies under one of them. */
    private static boolean under(Object category, Set<Long> wanted) {
        for (Long id : lineage(category)) {
            if (wanted.contains(id)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> categoryView(Map<String, Object> c, String base) {
        String img = url(text(c, "Image"), base);
        Map<String, Object> v = rec("Id", num(c.get("id")), "Name", text(c, "Name"), "ParentId", num(c.get("ParentId")),
                "Sort", num(c.get("Sort")), "IsEnable", true, "CategoryType", num(c.get("CategoryType")),
                "HasChild", !children(num(c.get("id"))).isEmpty(), "Child", null);
        v.putAll(image(rec("ImageId", num(c.get("id")), "Image", img), base));
        v.put("SImage", image(rec("ImageId", num(c.get("id")), "Image", img), base));
        return v;
    }

    /** Walks the tree in order; each category whose children are all leaves makes a group of them. */
    private static void groups(long pid, long type, List<Map<String, Object>> out) {
        for (Map<String, Object> g : sorted(children(pid))) {
            if (type != 0 && num(g.get("CategoryType")) != type) {
                continue;
            }
            List<Map<String, Object>> kids = sorted(children(num(g.get("id"))));
            boolean leaves = !kids.isEmpty();
            for (Map<String, Object> k : kids) {
                leaves &= children(num(k.get("id"))).isEmpty();
            }
            if (leaves) {
                out.add(group(g, kids));
            } else {
                groups(num(g.get("id")), type, out);
            }
        }
    }

    /** A group of the category trees (ScreenTypeModel.Other). */
    private static Map<String, Object> group(Map<String, Object> g, List<Map<String, Object>> kids) {
        List<Map<String, Object>> child = new ArrayList<>();
        for (Map<String, Object> k : kids) {
            child.add(rec("Id", num(k.get("id")), "Name", text(k, "Name")));
        }
        return rec("Id", num(g.get("id")), "Name", text(g, "Name"), "Child", child);
    }

    /** The properties holding for a category, of one type (0 = any), in their order. */
    private static List<Map<String, Object>> propertiesOf(long category, long type) {
        List<Long> line = lineage(category);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : store().table("properties")) {
            boolean holds = false;
            for (Object c : list(p.get("CategoryIds"))) {
                holds |= line.contains(num(c));
            }
            if (holds && (type == 0 || num(p.get("PropertyType")) == type)) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> p) -> num(p.get("Sort"))).thenComparing(p -> num(p.get("id"))));
        return out;
    }

    /** A property with the given values (CategroyPropertyModel.Other, which ScreenTypePropertyModel reads too). */
    private static Map<String, Object> propertyView(Map<String, Object> p, List<Map<String, Object>> values) {
        long type = num(p.get("PropertyType"));
        List<Map<String, Object>> vs = new ArrayList<>();
        int sort = 0;
        for (Map<String, Object> v : values) {
            String id = text(v, "Id");
            vs.add(rec("Id", id, "Name", text(v, "Name"), "Desc", text(v, "Desc"), "Status", 1L,
                    "PropertyId", str(p.get("id")), "Uid", v.containsKey("Uid") ? text(v, "Uid") : id, "Sort", (long) ++sort,
                    "ImageId", 0L, "Image", "", "HasImage", false, "Image_100_100", "", "Image_250_250", "",
                    "Image_700_700", "", "ImageHashCode", ""));
        }
        return rec("Id", num(p.get("id")), "Sort", num(p.get("Sort")), "Property", rec(
                "Id", str(p.get("id")), "Name", text(p, "Name"), "OperationType", num(p.get("OperationType")),
                "OperationTypeStr", type == 1 ? "手动输入" : "单选", "IsCanFilter", Boolean.TRUE.equals(p.get("IsCanFilter")),
                "Sort", num(p.get("Sort")), "Remark", "", "Status", 1L, "StatusStr", "启用", "Creator", "",
                "PropertyType", type, "PropertyTypeStr", type == 1 ? "销售属性" : "基本属性", "PropertyValue", vs));
    }

    // ---- products ----

    private static Map<String, Object> product(Object id) {
        return id == null || str(id).isEmpty() ? null : store().get("products", id);
    }

    private static List<Map<String, Object>> onShelfOf(Object member) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : store().where("products", "UserGUID", member)) {
            if (num(p.get("Status")) == 2) {
                out.add(p);
            }
        }
        return out;
    }

    private static boolean isPublic(Map<String, Object> p) {
        return !Boolean.FALSE.equals(p.get("IsPublic"));
    }

    /** Public products to all; private ones to the owner and to friends in the chosen groups. */
    private static boolean visible(Map<String, Object> p, String viewer) {
        if (isPublic(p) || same(p.get("UserGUID"), viewer)) {
            return true;
        }
        for (Map<String, Object> f : store().where("friends", "UserGUID", p.get("UserGUID"))) {
            if (same(f.get("FriendGUID"), viewer)) {
                for (Object g : list(p.get("PointGroupIdList"))) {
                    if (same(g, f.get("GroupId"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean matches(Map<String, Object> p, String key) {
        Map<String, Object> shop = shopOf(str(p.get("UserGUID")));
        for (String s : new String[]{text(p, "Name"), text(p, "ModelNo"), text(p, "Brand"), shop == null ? "" : text(shop, "ShopName")}) {
            if (s.toLowerCase().contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasImageHash(Map<String, Object> p, String hash) {
        for (Map<String, Object> i : list(p, "ImageList")) {
            if (hash.equalsIgnoreCase(text(i, "ImageHashCode"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasValue(Map<String, Object> p, String valueId) {
        for (Map<String, Object> v : list(p, "PropertyList")) {
            if (valueId.equals(text(v, "PropertyValueId"))) {
                return true;
            }
        }
        return false;
    }

    /** The chosen values: one of each property's chosen values must be the product's. */
    private static boolean hasValues(Map<String, Object> p, List<String> valueIds) {
        Map<String, Boolean> byProperty = new LinkedHashMap<>();
        for (String id : valueIds) {
            String prop = "?";
            for (Map<String, Object> def : store().table("properties")) {
                for (Map<String, Object> v : list(def, "Values")) {
                    if (id.equals(text(v, "Id"))) {
                        prop = str(def.get("id"));
                    }
                }
            }
            byProperty.merge(prop, hasValue(p, id), Boolean::logicalOr);
        }
        return !byProperty.containsValue(false);
    }

    private static double minPrice(Map<String, Object> p) {
        double min = Double.MAX_VALUE;
        for (Map<String, Object> t : list(p, "PriceList")) {
            min = Math.min(min, dbl(t.get("Price")));
        }
        return min == Double.MAX_VALUE ? dbl(p.get("Price")) : min;
    }

    private static double maxPrice(Map<String, Object> p) {
        double max = -1;
        for (Map<String, Object> t : list(p, "PriceList")) {
            max = Math.max(max, dbl(t.get("Price")));
        }
        return max < 0 ? dbl(p.get("Price")) : max;
    }

    /** sort: 1 shelf time, 2 price, 3 sales, else quality first then newest; sortDesc 2 = descending. */
    private static Comparator<Map<String, Object>> order(int sort, int desc) {
        Comparator<Map<String, Object>> c;
        if (sort == 1) {
            c = Comparator.comparing((Map<String, Object> p) -> text(p, "UpDate"));
        } else if (sort == 2) {
            c = Comparator.comparing(CatalogApi::minPrice);
        } else if (sort == 3) {
            c = Comparator.comparing((Map<String, Object> p) -> num(p.get("SaleCount")));
        } else {
            return Comparator.comparing((Map<String, Object> p) -> -num(p.get("IsHeight")))
                    .thenComparing(Comparator.comparing((Map<String, Object> p) -> text(p, "UpDate")).reversed())
                    .thenComparing(p -> -num(p.get("id")));
        }
        c = c.thenComparing(p -> num(p.get("id")));
        return desc == 2 ? c.reversed() : c;
    }

    /** The list rows (GoodsModel.Other). */
    private static List<Map<String, Object>> goods(List<Map<String, Object>> products, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) {
            String img = url(text(firstImage(p), "Image"), base);
            out.add(rec("Id", str(p.get("id")), "Name", text(p, "Name"), "Image_250_250", img,
                    "Status", num(p.get("Status")), "CategoryType", num(p.get("CategoryType"))));
        }
        return out;
    }

    private static Map<String, Object> firstImage(Map<String, Object> p) {
        List<Map<String, Object>> imgs = list(p, "ImageList");
        return imgs.isEmpty() ? rec("ImageId", 0L, "Image", NO_IMAGE) : imgs.get(0);
    }

    /** An image object {ImageId, Image, HasImage, Image_100_100, Image_250_250, Image_700_700, ImageHashCode}. */
    private static Map<String, Object> image(Map<String, Object> i, String base) {
        String img = url(text(i, "Image"), base);
        return rec("ImageId", num(i.get("ImageId")), "Image", img, "HasImage", !img.isEmpty(),
                "Image_100_100", img, "Image_250_250", img, "Image_700_700", img, "ImageHashCode", text(i, "ImageHashCode"));
    }

    /** The property definitions the product uses values of, sale properties first. */
    private static List<Map<String, Object>> propertiesUsed(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : list(p, "PropertyList")) {
            Map<String, Object> def = store().get("properties", text(v, "PropertyId"));
            if (def != null && !out.contains(def)) {
                out.add(def);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> d) -> num(d.get("PropertyType"))).thenComparing(d -> num(d.get("Sort"))));
        return out;
    }

    private static List<Map<String, Object>> valuesOf(Map<String, Object> p, Map<String, Object> def) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : list(p, "PropertyList")) {
            if (same(v.get("PropertyId"), def.get("id"))) {
                out.add(v);
            }
        }
        return out;
    }

    private static long operation(Object propertyId) {
        Map<String, Object> def = store().get("properties", propertyId);
        return def == null ? 2 : num(def.get("OperationType"));
    }

    private static String propertyName(Object propertyId) {
        Map<String, Object> def = store().get("properties", propertyId);
        return def == null ? "" : text(def, "Name");
    }

    private static List<Map<String, Object>> prices(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> t : list(p, "PriceList")) {
            out.add(rec("Id", str(p.get("id")) + "-" + (++n), "StartNumber", num(t.get("StartNumber")),
                    "EndNumber", num(t.get("EndNumber")), "Price", dbl(t.get("Price"))));
        }
        return out;
    }

    private static List<Map<String, Object>> productImages(Map<String, Object> p, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> i : list(p, "ImageList")) {
            Map<String, Object> v = image(i, base);
            v.put("Id", str(p.get("id")) + "-" + (n + 1));
            v.put("Sort", (long) n);
            v.put("IsMain", n++ == 0);
            out.add(v);
        }
        return out;
    }

    private static List<Map<String, Object>> points(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        long n = 0;
        for (Object g : list(p.get("PointGroupIdList"))) {
            Map<String, Object> group = store().get("friendGroups", g);
            out.add(rec("Id", ++n, "ProGUID", str(p.get("id")), "GroupId", num(g), "GroupName", group == null ? "" : text(group, "Name")));
        }
        return out;
    }

    private static String categoryName(Object id) {
        Map<String, Object> c = category(id);
        return c == null ? "" : text(c, "Name");
    }

    private static List<Long> pointIds(Map<String, Object> p) {
        List<Long> out = new ArrayList<>();
        for (Object g : list(p.get("PointGroupIdList"))) {
            out.add(num(g));
        }
        return out;
    }

    /** GetProductV2 (ProductModel.Other). */
    private static Map<String, Object> productV2(Map<String, Object> p, String base) {
        Map<String, Object> m = AccountApi.member(p.get("UserGUID"));
        Map<String, Object> shop = shopOf(str(p.get("UserGUID")));
        Map<String, Object> first = image(firstImage(p), base);
        List<Map<String, Object>> imageList = new ArrayList<>();
        for (Map<String, Object> i : list(p, "ImageList")) {
            Map<String, Object> v = image(i, base);
            v.put("SmallImage", v.get("Image"));
            v.put("ShowImage", v.get("Image"));
            imageList.add(v);
        }
        List<Map<String, Object>> props = new ArrayList<>();
        List<Map<String, Object>> baseProperties = new ArrayList<>();
        for (Map<String, Object> def : propertiesUsed(p)) {
            List<Map<String, Object>> values = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (Map<String, Object> v : valuesOf(p, def)) {
                values.add(rec("ProductPropertyId", text(v, "Uid"), "PropertyValue", text(v, "Name"), "ColorValue", "",
                        "SmallImage", "", "ShowImage", "", "HasImage", false, "Image", "", "Image_100_100", "",
                        "Image_250_250", "", "Image_700_700", "", "ImageId", 0L, "ImageHashCode", ""));
                names.add(text(v, "Name"));
            }
            props.add(rec("PropertyId", str(def.get("id")), "OperationType", num(def.get("OperationType")),
                    "Property", text(def, "Name"), "PropertyValue", values, "PropertyType", num(def.get("PropertyType"))));
            if (num(def.get("PropertyType")) == 2) {
                baseProperties.add(rec("PropertyName", text(def, "Name"), "PropertyValueName", names));
            }
        }
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Map<String, Object> s : list(p, "SkuList")) {
            skus.add(rec("SkuId", text(s, "SkuId"), "Price", dbl(s.get("Price")) > 0 ? dbl(s.get("Price")) : minPrice(p),
                    "Stock", num(s.get("Stock"))));
        }
        Map<String, Object> product = rec(
                "Id", str(p.get("id")), "ShopId", shop == null ? NO_SHOP : str(shop.get("id")),
                "Category", categoryName(p.get("CategoryId")), "CategoryId", num(p.get("CategoryId")),
                "Name", text(p, "Name"), "Price", dbl(p.get("Price")), "PriceType", num(p.get("PriceType")),
                "IsPublic", isPublic(p), "Image", first.get("Image"), "HasImage", first.get("HasImage"),
                "Image_100_100", first.get("Image"), "Image_250_250", first.get("Image"), "Image_700_700", first.get("Image"),
                "Description", text(p, "Description"), "Remark", text(p, "Remark"), "ImageList", imageList,
                "ProductPrice", prices(p), "ModelNo", text(p, "ModelNo"), "Unit", text(p, "Unit"), "CostPrice", 0.0,
                "Technology", text(p, "Technology"), "Purpose", text(p, "Purpose"), "Component", text(p, "Component"),
                "Size", text(p, "Size"), "Fabric", text(p, "Fabric"), "Brand", text(p, "Brand"),
                "Creator", creator(m, base), "ImageId", first.get("ImageId"), "IsFavorites", false,
                "UpDate", text(p, "UpDate"), "CreateDateTime", text(p, "CreateDateTime"), "ModifyDateTime", text(p, "ModifyDateTime"),
                "Status", num(p.get("Status")), "ProductProperty", props, "IsPublicInt", isPublic(p) ? 1L : 0L,
                "SkuList", JSON.toJson(list(p, "SkuList")), "ProPointList", points(p), "CategoryType", num(p.get("CategoryType")),
                "Stock", num(p.get("Stock")), "Volume", dbl(p.get("Volume")), "Weight", dbl(p.get("Weight")),
                "Style", num(p.get("Style")), "PointGroupIdList", pointIds(p),
                "PresellStartStr", text(p, "PresellStart"), "PresellEndStr", text(p, "PresellEnd"),
                "PresellOverdue", overdue(p), "ImageHashCode", first.get("ImageHashCode"), "ProductImage", productImages(p, base),
                "MaxPrice", maxPrice(p), "MinPrice", minPrice(p), "UserGUID", str(p.get("UserGUID")));
        return rec("Product", product, "ProductSkuStockList", skus, "CartCount", 0L,
                "MemberPhone", m == null ? "" : text(m, "Phone"), "ProductBaseProperty", baseProperties);
    }

    private static String overdue(Map<String, Object> p) {
        String end = text(p, "PresellEnd");
        return num(p.get("Style")) == 1 && !end.isEmpty() && end.compareTo(now()) < 0 ? "已过期" : "";
    }

    private static Map<String, Object> creator(Map<String, Object> m, String base) {
        if (m == null) {
            m = rec();
        }
        Map<String, Object> photo = m.get("Photo") instanceof Map ? cast(m.get("Photo")) : rec();
        long sex = num(m.get("Sex"));
        boolean hasShop = shopOf(str(m.get("id"))) != null;
        return rec("Id", str(m.get("id")), "UserName", text(m, "UserName"), "RealName", text(m, "RealName"),
                "NickName", text(m, "NickName"), "Phone", text(m, "Phone"), "RoleID", num(m.get("RoleID")),
                "RoleName", text(m, "RoleName"), "Sex", sex, "SexStr", sex == 1 ? "男" : sex == 2 ? "女" : "",
                "Company", text(m, "Company"), "Post", text(m, "Post"), "Address", text(m, "Address"),
                "Introduce", text(m, "Introduce"), "Photo", image(photo, base), "HasShop", hasShop,
                "HasShopInt", hasShop ? 1L : 0L, "WeChat", text(m, "WeChat"), "QQ", text(m, "QQ"));
    }

    /** GetProductV3 (ProductModelV3.Other), what the change screens fill themselves from. */
    private static Map<String, Object> productV3(Map<String, Object> p, String base) {
        Map<String, Object> m = AccountApi.member(p.get("UserGUID"));
        List<Map<String, Object>> props = new ArrayList<>();
        int sort = 0;
        for (Map<String, Object> v : list(p, "PropertyList")) {
            Map<String, Object> pv = propertyValue(p, v, base, ++sort);
            pv.put("OperationType", operation(v.get("PropertyId")));
            props.add(pv);
        }
        Map<String, Object> c = category(p.get("CategoryId"));
        Map<String, Object> photo = m != null && m.get("Photo") instanceof Map ? cast(m.get("Photo")) : rec();
        long sex = m == null ? 0 : num(m.get("Sex"));
        Map<String, Object> product = rec(
                "Id", str(p.get("id")), "Name", text(p, "Name"), "Description", text(p, "Description"),
                "Price", dbl(p.get("Price")), "PriceType", num(p.get("PriceType")), "CostPrice", 0.0,
                "CreateDateTime", text(p, "CreateDateTime"), "ModifyDateTime", text(p, "ModifyDateTime"), "UpDate", text(p, "UpDate"),
                "ProductImage", productImages(p, base),
                "ProductExt", rec("IsRec", num(p.get("IsHeight")) == 1, "IsNew", false,
                        "LogisticsFreight", str(num(p.get("LogisticsFreight"))), "LogisticsFreightId", 0L),
                "ProductProperty", props, "CategoryId", num(p.get("CategoryId")),
                "ParentCategoryId", c == null ? 0L : num(c.get("ParentId")), "Category", categoryName(p.get("CategoryId")),
                "Stock", num(p.get("Stock")), "Status", num(p.get("Status")), "SkuList", JSON.toJson(list(p, "SkuList")),
                "Volume", dbl(p.get("Volume")), "Weight", dbl(p.get("Weight")),
                "Creaotr", rec("Id", m == null ? "" : str(m.get("id")), "UserName", m == null ? "" : text(m, "UserName"),
                        "RealName", m == null ? "" : text(m, "RealName"), "Nick", m == null ? "" : text(m, "NickName"),
                        "Sex", sex, "SexStr", sex == 1 ? "男" : sex == 2 ? "女" : "", "Phone", m == null ? "" : text(m, "Phone"),
                        "RoleName", m == null ? "" : text(m, "RoleName"), "Photo", url(text(photo, "Image"), base),
                        "Company", m == null ? "" : text(m, "Company")),
                "Unit", text(p, "Unit"), "ModelNo", text(p, "ModelNo"), "Remark", text(p, "Remark"), "ProductPrice", prices(p),
                "Component", text(p, "Component"), "Purpose", text(p, "Purpose"), "Technology", text(p, "Technology"),
                "Fabric", text(p, "Fabric"), "Brand", text(p, "Brand"), "Size", text(p, "Size"),
                "CategoryType", num(p.get("CategoryType")), "IsPublic", isPublic(p),
                "PointGroupIdList", JSON.toJson(pointIds(p)), "PresellStart", text(p, "PresellStart"),
                "PresellEnd", text(p, "PresellEnd"), "PresellStartStr", text(p, "PresellStart"),
                "PresellEndStr", text(p, "PresellEnd"), "ProPointList", points(p), "Style", num(p.get("Style")),
                "IsImport", num(p.get("IsImport")));
        List<Map<String, Object>> categoryProps = new ArrayList<>();
        List<Map<String, Object>> saleProps = new ArrayList<>();
        List<Map<String, Object>> defs = propertiesOf(num(p.get("CategoryId")), 0);
        defs.sort(Comparator.comparing((Map<String, Object> d) -> num(d.get("PropertyType"))).thenComparing(d -> num(d.get("Sort"))));
        for (Map<String, Object> def : defs) {
            categoryProps.add(propertyView(def, list(def, "Values")));
            if (num(def.get("PropertyType")) == 1) {
                List<String> names = new ArrayList<>();
                for (Map<String, Object> v : valuesOf(p, def)) {
                    names.add(text(v, "Name"));
                }
                Map<String, Object> sp = propertyView(def, new ArrayList<>());
                cast(sp.get("Property")).put("PropertyValue", names);
                saleProps.add(sp);
            }
        }
        List<Map<String, Object>> skus = new ArrayList<>();
        long n = 0;
        for (Map<String, Object> s : list(p, "SkuList")) {
            List<Object> ids = list(s.get("ProValId"));
            if (ids.isEmpty()) {
                continue;
            }
            List<Map<String, Object>> values = new ArrayList<>();
            for (Object uid : ids) {
                for (Map<String, Object> v : list(p, "PropertyList")) {
                    if (same(v.get("Uid"), uid)) {
                        values.add(propertyValue(p, v, base, values.size() + 1));
                    }
                }
            }
            List<String> idText = new ArrayList<>();
            for (Object id : ids) {
                idText.add(str(id));
            }
            skus.add(rec("SkuId", text(s, "SkuId"), "ProductProperty", values, "Price", dbl(s.get("Price")),
                    "Stock", num(s.get("Stock")), "Sort", ++n, "ProValIdList", String.join(",", idText)));
        }
        return rec("Product", product, "CategoryProperty", categoryProps, "SkuPropertyList", saleProps,
                "ProductSkuStock", skus, "ProductPriceList", prices(p), "ViewParameter", "");
    }

    private static Map<String, Object> propertyValue(Map<String, Object> p, Map<String, Object> v, String base, int sort) {
        Map<String, Object> img = image(rec("ImageId", num(v.get("ImageId")), "Image", text(v, "Image")), base);
        Map<String, Object> out = rec("PropertyName", propertyName(v.get("PropertyId")), "PropertyId", text(v, "PropertyId"),
                "PropertyValueId", text(v, "PropertyValueId"), "Name", text(v, "Name"), "Desc", text(v, "Desc"),
                "Uid", text(v, "Uid"), "Sort", (long) sort);
        out.putAll(img);
        return out;
    }

    /** What the launch and change screens must send before anything is kept. */
    private static String check(Backend.Req req) {
        if (category(req.param("categoryId")) == null) {
            return "请选择商品分类";
        }
        if (req.param("name", "").trim().isEmpty()) {
            return "请输入商品名称";
        }
        return null;
    }

    /** Keeps what the launch or change screen posted (fields it leaves out stay as they were). */
    private static void fill(Map<String, Object> p, Backend.Req req) {
        Map<String, Object> c = category(req.param("categoryId"));
        long type = req.intParam("categoryType", (int) num(c.get("CategoryType")));
        p.put("CategoryId", num(c.get("id")));
        p.put("CategoryType", type);
        p.put("Name", req.param("name", "").trim());
        p.put("Description", req.param("desc", ""));
        p.put("Remark", req.param("remark", ""));
        p.put("Unit", req.param("unit", ""));
        p.put("ModelNo", req.param("modelno", ""));
        p.put("Price", req.doubleParam("price", 0));
        p.put("PriceType", (long) req.intParam("priceType", 1));
        List<Map<String, Object>> tiers = new ArrayList<>();
        if (num(p.get("PriceType")) == 2) {
            for (Object o : parse(req.param("priceList"))) {
                Map<String, Object> t = cast(o);
                tiers.add(rec("StartNumber", num(t.get("StartNumber")), "EndNumber", num(t.get("EndNumber")), "Price", dbl(t.get("Price"))));
            }
        }
        p.put("PriceList", tiers);
        if (req.param("imageList") != null) {
            long next = nextImageId();
            List<Map<String, Object>> images = new ArrayList<>();
            for (Object o : parse(req.param("imageList"))) {
                Map<String, Object> i = cast(o);
                String img = text(i, "Value");
                long id = num(i.get("Key"));
                images.add(rec("ImageId", id == 0 ? next++ : id, "Image", img, "ImageHashCode", uploadHash(img)));
            }
            p.put("ImageList", images);
        }
        List<Map<String, Object>> props = new ArrayList<>();
        for (Object o : parse(req.param("propertyList"))) {
            Map<String, Object> v = cast(o);
            props.add(rec("PropertyId", text(v, "PropertyId"), "PropertyValueId", text(v, "PropertyValueId"),
                    "Name", text(v, "Name"), "Desc", text(v, "Desc"), "Image", text(v, "Image"),
                    "ImageId", num(v.get("ImageId")), "Uid", text(v, "Uid")));
        }
        p.put("PropertyList", props);
        List<Map<String, Object>> skus = new ArrayList<>();
        long stock = 0;
        for (Object o : parse(req.param("skuList"))) {
            Map<String, Object> s = cast(o);
            List<String> ids = new ArrayList<>();
            for (Object id : list(s.get("ProValId"))) {
                ids.add(str(id));
            }
            skus.add(rec("SkuId", str(p.get("id") == null ? nextProductId() : p.get("id")) + "-" + (skus.size() + 1),
                    "ProValId", ids, "Stock", num(s.get("Stock")), "Price", dbl(s.get("Price"))));
            stock += num(s.get("Stock"));
        }
        p.put("SkuList", skus);
        p.put("Stock", skus.isEmpty() ? (long) req.intParam("stock", 0) : stock);
        p.put("Weight", req.doubleParam("weight", 0));
        p.put("Volume", req.doubleParam("volume", 0));
        p.put("LogisticsFreight", req.doubleParam("logisticsFreight", 0));
        if (req.param("isPublic") != null) {
            p.put("IsPublic", !"false".equalsIgnoreCase(req.param("isPublic")));
        }
        if (req.param("pointGroupIdList") != null) {
            List<Long> groups = new ArrayList<>();
            for (Object g : parse(req.param("pointGroupIdList"))) {
                groups.add(num(g));
            }
            p.put("PointGroupIdList", groups);
        }
        p.put("IsImport", (long) req.intParam("isImport", 0));
        p.put("Style", (long) (type == 2 ? req.intParam("style", 0) : req.intParam("isImport", 0)));
        String[] ext = type == 2 ? new String[]{"Brand", "Fabric", "Size"} : new String[]{"Component", "Purpose", "Technology"};
        for (int i = 0; i < 3; i++) {
            p.put(ext[i], req.param("ext" + (i + 1), ""));
        }
        if (req.param("presellStart") != null) {
            p.put("PresellStart", req.param("presellStart"));
            p.put("PresellEnd", req.param("presellEnd", ""));
        }
        p.put("ModifyDateTime", now());
    }

    private static long nextImageId() {
        long max = 0;
        for (Map<String, Object> p : store().table("products")) {
            for (Map<String, Object> i : list(p, "ImageList")) {
                max = Math.max(max, num(i.get("ImageId")));
            }
        }
        return max + 1;
    }

    private static long nextProductId() {
        long max = 0;
        for (Map<String, Object> p : store().table("products")) {
            max = Math.max(max, num(p.get("id")));
        }
        return max + 1;
    }

    /** The hash UploadFile/UploadTmpImage gave the uploaded image at that address ("" when none). */
    private static String uploadHash(String image) {
        for (Map<String, Object> u : store().table("uploads")) {
            String path = text(u, "Path");
            if (image.equals(text(u, "Url")) || (!path.isEmpty() && image.endsWith(path))) {
                return text(u, "ImageHash");
            }
        }
        return "";
    }

    /** The members the launch or change screen chose to remind get a "new product" message. */
    private static void pushNews(Map<String, Object> p, Map<String, Object> sender, Backend.Req req) {
        Set<String> to = new LinkedHashSet<>();
        for (String field : new String[]{"pushUserIds", "pushOther"}) {
            for (Object id : parse(req.param(field))) {
                to.add(str(id));
            }
        }
        String who = text(sender, "NickName").isEmpty() ? text(sender, "Phone") : text(sender, "NickName");
        for (String id : to) {
            if (AccountApi.member(id) != null && !same(id, p.get("UserGUID"))) {
                store().insert("messages", rec("Receiver", id, "Sender", str(p.get("UserGUID")), "MsgType", 5L,
                        "TagId", str(p.get("id")), "MsgTitle", "新品上架：" + text(p, "Name"),
                        "MsgContent", who + "发布了新品：" + text(p, "Name"),
                        "Image_100_100", url(text(firstImage(p), "Image"), req.base()), "IsRead", 0L, "CreateTime", now()));
            }
        }
    }

    private static Object shelf(Backend.Req req, long status) {
        Map<String, Object> p = product(req.param("proGuid"));
        if (p == null) {
            return fail("商品不存在");
        }
        if (!same(p.get("UserGUID"), req.param("uid"))) {
            return fail("只能操作自己的商品");
        }
        long now = num(p.get("Status"));
        if (status == 2 && now != 3) {
            return fail(now == 2 ? "商品已在架上" : "只有已下架的商品可以上架");
        }
        if (status == 3 && now != 2) {
            return fail("只有已上架的商品可以下架");
        }
        p.put("Status", status);
        p.put("ModifyDateTime", now());
        if (status == 2) {
            p.put("UpDate", now());
        }
        return answer(true, status == 2 ? "上架成功" : "下架成功", null);
    }

    // ---- shops ----

    private static Map<String, Object> shopOf(String member) {
        return member == null || member.isEmpty() ? null : store().find("shops", "UserGUID", member);
    }

    private static String checkShop(Backend.Req req) {
        if (req.param("shopName", "").trim().isEmpty()) {
            return "请输入店铺名称";
        }
        if (req.param("categoryIds", "").trim().isEmpty()) {
            return "请选择主营范围";
        }
        return null;
    }

    private static void fillShop(Map<String, Object> s, Backend.Req req) {
        s.put("ShopName", req.param("shopName", "").trim());
        s.put("Province", (long) req.intParam("province", 0));
        s.put("City", (long) req.intParam("city", 0));
        s.put("Area", (long) req.intParam("area", 0));
        s.put("DetailAddress", req.param("address", ""));
        s.put("Introduce", req.param("introduce", ""));
        List<Long> cats = new ArrayList<>();
        for (String c : req.param("categoryIds", "").split(",")) {
            if (category(c.trim()) != null) {
                cats.add(num(c.trim()));
            }
        }
        s.put("CategoryIds", cats);
        String banner = req.param("bannerImage", "");
        if (!banner.isEmpty() && !banner.equals(text(s, "BannerImage"))) {
            long max = 0;
            for (Map<String, Object> o : store().table("shops")) {
                max = Math.max(max, num(o.get("BannerImageId")));
            }
            s.put("BannerImage", banner);
            s.put("BannerImageId", req.intParam("bannerImageId", 0) == 0 ? max + 1 : (long) req.intParam("bannerImageId", 0));
        }
    }

    private static String business(Map<String, Object> s) {
        List<String> names = new ArrayList<>();
        for (Object c : list(s.get("CategoryIds"))) {
            names.add(categoryName(c));
        }
        return String.join(",", names);
    }

    private static Map<String, Object> banner(Map<String, Object> s, String base) {
        String img = text(s, "BannerImage");
        return image(rec("ImageId", num(s.get("BannerImageId")), "Image", img.isEmpty() ? NO_IMAGE : img), base);
    }

    /** GetMyShop and GetShop (StoreDetailsModel.Other, also read as MyStoreModel.Other). */
    private static Map<String, Object> shopView(Map<String, Object> s, String base) {
        Map<String, Object> m = AccountApi.member(s.get("UserGUID"));
        List<Map<String, Object>> business = new ArrayList<>();
        for (Object id : list(s.get("CategoryIds"))) {
            Map<String, Object> c = category(id);
            if (c != null) {
                business.add(rec("Id", str(s.get("id")) + "-" + num(id), "Shop", str(s.get("id")), "Category",
                        rec("Id", num(c.get("id")), "Name", text(c, "Name"), "ParentId", num(c.get("ParentId")),
                                "Sort", num(c.get("Sort")), "IsEnable", true, "CategoryType", num(c.get("CategoryType")),
                                "HasChild", !children(num(c.get("id"))).isEmpty(), "Child", null)));
            }
        }
        String qq = text(s, "QQ");
        return rec("Id", str(s.get("id")), "ShopName", text(s, "ShopName"), "ShopBusinessStr", business(s),
                "Province", num(s.get("Province")), "City", num(s.get("City")), "Area", num(s.get("Area")),
                "AddressStr", AccountApi.areaText(s.get("Province"), s.get("City"), s.get("Area")),
                "DetailAddress", text(s, "DetailAddress"), "Introduce", text(s, "Introduce"),
                "Phone", m == null ? "" : text(m, "Phone"), "QQ", qq.isEmpty() && m != null ? text(m, "QQ") : qq,
                "UserGUID", str(s.get("UserGUID")), "State", num(s.get("State")), "CreateTime", text(s, "CreateTime"),
                "CategoryType", num(s.get("CategoryType")), "Banner", banner(s, base), "Photo", banner(s, base),
                "ShopBusinessList", business);
    }

    // ---- adverts ----

    private static List<Map<String, Object>> adverts(String code, String base, boolean zone) {
        List<Map<String, Object>> found = new ArrayList<>(store().where("adverts", "Code", code));
        found.sort(Comparator.comparing((Map<String, Object> a) -> num(a.get("Sort"))).thenComparing(a -> num(a.get("id"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : found) {
            long link = num(a.get("LinkType"));
            Map<String, Object> img = image(rec("ImageId", num(a.get("ImageId")), "Image", text(a, "Image")), base);
            Map<String, Object> v = rec("Id", num(a.get("id")), "Word", text(a, "Word"),
                    "Url", link == 1 || link == 4 ? url(text(a, "Url"), base) : text(a, "Url"),
                    "AdvertType", num(a.get("AdvertType")), "LinkType", link);
            if (zone) {
                v.put("PositionCode", code);
            }
            v.putAll(img);
            out.add(v);
        }
        return out;
    }

    // ---- pages ----

    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>%s</title>"
            + "<style>body{font-family:sans-serif;margin:12px;color:#333}img{max-width:100%%;display:block;margin:6px 0}"
            + "td{padding:4px 8px;border-bottom:1px solid #eee}li{margin:8px 0}a{color:#00a1e9}</style></head><body>";

    private static Backend.Html productPage(Map<String, Object> p, String base) {
        if (p == null) {
            return new Backend.Html(String.format(HEAD, "商品详情") + "<p>商品不存在或已删除</p></body></html>");
        }
        StringBuilder b = new StringBuilder(String.format(HEAD, esc(text(p, "Name"))));
        b.append("<h3>").append(esc(text(p, "Name"))).append("</h3>");
        b.append("<p>").append(esc(text(p, "Description"))).append("</p><table>");
        for (Map<String, Object> def : propertiesUsed(p)) {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> v : valuesOf(p, def)) {
                names.add(text(v, "Name"));
            }
            b.append("<tr><td>").append(esc(text(def, "Name"))).append("</td><td>").append(esc(String.join("，", names))).append("</td></tr>");
        }
        b.append("</table>");
        for (Map<String, Object> i : list(p, "ImageList")) {
            b.append("<img src=\"").append(esc(url(text(i, "Image"), base))).append("\" alt=\"\">");
        }
        return new Backend.Html(b.append("</body></html>").toString());
    }

    private static Backend.Html shopPage(Map<String, Object> s, String base) {
        if (s == null) {
            return new Backend.Html(String.format(HEAD, "店铺") + "<p>店铺不存在</p></body></html>");
        }
        Map<String, Object> v = shopView(s, base);
        StringBuilder b = new StringBuilder(String.format(HEAD, esc(text(s, "ShopName"))));
        b.append("<h3>").append(esc(text(s, "ShopName"))).append("</h3>");
        b.append("<p>主营：").append(esc(str(v.get("ShopBusinessStr")))).append("</p>");
        b.append("<p>地址：").append(esc(str(v.get("AddressStr")) + " " + text(s, "DetailAddress"))).append("</p>");
        b.append("<p>").append(esc(text(s, "Introduce"))).append("</p><ul>");
        for (Map<String, Object> p : onShelfOf(str(s.get("UserGUID")))) {
            if (isPublic(p)) {
                b.append("<li><a href=\"/ApiWap/ProductDesc?productId=").append(p.get("id")).append("\">")
                        .append(esc(text(p, "Name"))).append("</a></li>");
            }
        }
        return new Backend.Html(b.append("</ul></body></html>").toString());
    }

    private static Backend.Html collectPage(String member, String base) {
        StringBuilder products = new StringBuilder();
        StringBuilder shops = new StringBuilder();
        for (Map<String, Object> c : store().where("collects", "UserGUID", member)) {
            String obj = text(c, "ObjId");
            String cancel = " <a href=\"#\" onclick=\"cancel('" + esc(obj) + "');return false;\">取消收藏</a></li>";
            if (num(c.get("ObjType")) == 1 && product(obj) != null) {
                products.append("<li><a href=\"/ApiWap/ProductDesc?productId=").append(esc(obj)).append("\">")
                        .append(esc(text(product(obj), "Name"))).append("</a>").append(cancel);
            } else if (num(c.get("ObjType")) == 2 && store().get("shops", obj) != null) {
                shops.append("<li><a href=\"/ApiWap/Shop?id=").append(esc(obj)).append("\">")
                        .append(esc(text(store().get("shops", obj), "ShopName"))).append("</a>").append(cancel);
            }
        }
        String js = "<script>function cancel(id){var x=new XMLHttpRequest();x.open('POST','/ApiWap/CancelCollect',true);"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){var r=JSON.parse(x.responseText);"
                + "if(window.AndroidWebView){AndroidWebView.showInfoFromJs(r.message);}location.reload();};"
                + "x.send('uid=" + esc(member) + "&objId='+encodeURIComponent(id));}</script>";
        return new Backend.Html(String.format(HEAD, "我的收藏") + js
                + "<h3>收藏的商品</h3><ul>" + (products.length() == 0 ? "<li>暂无收藏的商品</li>" : products) + "</ul>"
                + "<h3>收藏的店铺</h3><ul>" + (shops.length() == 0 ? "<li>暂无收藏的店铺</li>" : shops) + "</ul></body></html>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    // ---- small helpers ----

    private static Store store() {
        return Backend.store;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> r, String field) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(r.get(field))) {
            if (o instanceof Map) {
                out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    /** A JSON array the app posted as text; empty when missing or not an array. */
    private static List<Object> parse(String json) {
        if (json == null || !json.trim().startsWith("[")) {
            return new ArrayList<>();
        }
        try {
            List<?> l = JSON.fromJson(json, List.class);
            return l == null ? new ArrayList<>() : new ArrayList<>(l);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** One page of a list: page from 1, rows (or pageSize) 10 unless sent. */
    private static <T> List<T> page(List<T> all, Backend.Req req) {
        int rows = req.intParam("rows", req.intParam("pageSize", 10));
        int page = Math.max(1, req.intParam("page", req.intParam("pageIndex", 1)));
        int from = (page - 1) * Math.max(rows, 1);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }
}
