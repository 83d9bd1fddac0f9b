/*
 * Backend stand-in (see Backend.java): the cart, orders (trades) and buy requests (wants) with the
 * orders sellers take on them, and three pages: the SKU chooser (apiproduct/productsku), the
 * member's orders (apiwap/memberorder) and the member's wants (apiwap/memberbuy).
 *
 * Tables: carts (one record per SKU line) {id, MemberId, ProductId, ShopId, SkuId, Sku, Quantity,
 * UnitPrice, IsCheck, ProductName, Image, Unit, CreateTime, UpdateTime}; trades (one per shop and
 * submit) {id, OrderNo, MemberId, ShopId, SellerId, Status (2 to pay, 4 to ship, 8 shipped,
 * 16 return, 32 closed, 64 done), PaymentType (1 Alipay, 2 WeChat, 3 balance, 7 offline),
 * TotalMoney, DeliverName, DeliverPhone, DeliverAddress, Remark, CreateDate, PaymentDate, SendDate,
 * TakeDate, CancelRemark, Items [{Id, ProductId, Product, Sku, Image, Quantity, SalePrice}]};
 * wants {id, MemberId, Name, CategoryID, ParentCategoryId, CategoryType (1 material, 2 spot),
 * Quantity, Unit, Remark, ModelNo, Address, Status (1 review, 2 open, 3 found), Images [url],
 * CreateTime}; wantOrders {id, WantId, SellerId, SourceStatus (1 in stock, 2 to order), PriceType
 * (1 negotiable, 2 priced), Price, Unit, LeaveWord, IsSee, Images [url], CreateTime}.
 * Member, shop and product ids are the records' ids as text. Members, shops, products, addresses
 * and categories belong to the other areas and are read defensively.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.dbl;
import static backend.Store.num;
import static backend.Store.rec;
import static backend.Store.same;
import static backend.Store.str;
import static backend.Store.text;
import static backend.Store.url;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TradeApi {

    private TradeApi() {
    }

    static void register() {
        // ---- cart ----
        Backend.route("apicart/getcartv2", req -> ok(cart(req.param("uid"), false, req.base())));
        Backend.route("apicart/addcart", TradeApi::addCart);
        Backend.route("apicart/checkcartitem", req -> {
            String uid = req.param("uid");
            boolean check = "true".equalsIgnoreCase(req.param("check")) || "1".equals(req.param("check"));
            int n = 0;
            for (String id : ids(req.param("idStr"))) {
                Map<String, Object> line = line(uid, id);
                if (line != null) {
                    line.put("IsCheck", check);
                    n++;
                }
            }
            if (n == 0) {
                return fail("购物车中没有该商品");
            }
            Map<String, Object> c = cart(uid, false, req.base());
            List<Object> other = new ArrayList<>();
            other.add(rec("CheckTotalMoney", c.get("CheckTotalMoney"), "CheckTotalQuantity", c.get("CheckTotalQuantity"),
                    "TotalMoney", c.get("TotalMoney"), "TotalQuantity", c.get("TotalQuantity")));
            return ok(other);
        });
        Backend.route("apicart/setquantity", req -> {
            String uid = req.param("uid");
            Map<String, Object> line = line(uid, req.param("cartItemId"));
            int quantity = req.intParam("quantity", -1);
            if (line == null) {
                return fail("购物车中没有该商品");
            }
            if (quantity < 0) {
                return fail("数量不正确");
            }
            long stock = skuStock(product(str(line.get("ProductId"))), str(line.get("SkuId")));
            if (stock >= 0 && quantity > stock) {
                return fail("库存不足，最多可购买" + stock);
            }
            line.put("Quantity", (long) quantity);
            line.put("UpdateTime", now());
            reprice(uid, line.get("ProductId"));
            int productQuantity = 0;
            for (Map<String, Object> l : lines(uid)) {
                if (same(l.get("ProductId"), line.get("ProductId"))) {
                    productQuantity += num(l.get("Quantity"));
                }
            }
            Map<String, Object> c = cart(uid, false, req.base());
            return ok(rec("CheckTotalMoney", c.get("CheckTotalMoney"), "CheckTotalQuantity", c.get("CheckTotalQuantity"),
                    "ProductQuantity", productQuantity, "ProductPrice", dbl(line.get("UnitPrice")), "Quantity", quantity));
        });
        Backend.route("apicart/removecartitem", req -> {
            String uid = req.param("uid");
            int n = 0;
            for (String id : ids(req.param("itemStr"))) {
                Map<String, Object> line = line(uid, id);
                if (line != null) {
                    store().remove("carts", line.get("id"));
                    n++;
                }
            }
            return n == 0 ? fail("请选择要删除的商品") : Backend.answer(true, "删除成功", null);
        });
        Backend.route("apiproduct/productsku", TradeApi::skuPage);

        // ---- orders ----
        Backend.route("apitrade/confirm", req -> {
            String uid = req.param("uid");
            Map<String, Object> c = cart(uid, true, req.base());
            if (((List<?>) c.get("CartShop")).isEmpty()) {
                return fail("购物车中没有选中的商品");
            }
            List<Map<String, Object>> shipping = new ArrayList<>();
            Map<String, Object> chosen = null;
            for (Map<String, Object> a : addresses(uid)) {
                Map<String, Object> v = addressView(a, uid);
                shipping.add(v);
                if (chosen == null || Boolean.TRUE.equals(v.get("IsDefault")) && !Boolean.TRUE.equals(chosen.get("IsDefault"))) {
                    chosen = v;
                }
            }
            if (chosen == null) {
                chosen = addressView(new LinkedHashMap<>(), uid);
                chosen.put("Id", null);
                chosen.put("AddressStr", null);
            }
            // no address yet: no list, which is what the confirm screens test for (请添加地址)
            return ok(rec("Cart", c, "MemberShipping", chosen, "ShippingList", shipping.isEmpty() ? null : shipping));
        });
        Backend.route("apitrade/submittrade", TradeApi::submitTrade);
        Backend.route("apitrade/getsellertrade", req -> tradeList(req, "SellerId"));
        Backend.route("apitrade/getmembertrade", req -> tradeList(req, "MemberId"));
        Backend.route("apitrade/gettradeseller", req -> {
            Map<String, Object> t = store().get("trades", req.param("id"));
            if (t == null) {
                return fail("订单不存在");
            }
            String base = req.base();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> i : items(t)) {
                String image = url(i.get("Image"), base);
                items.add(rec("ProductId", str(i.get("ProductId")), "Product", str(i.get("Product")), "Sku", str(i.get("Sku")),
                        "ImageId", 0, "Image", image, "HasImage", !image.isEmpty(), "Image_100_100", image,
                        "Image_250_250", image, "Image_700_700", image, "Id", str(i.get("Id")),
                        "Quantity", num(i.get("Quantity")), "SalePrice", dbl(i.get("SalePrice")), "ImageHashCode", ""));
            }
            Map<String, Object> buyer = member(t.get("MemberId"));
            return ok(rec("Id", str(t.get("id")), "MemberId", str(t.get("MemberId")), "Member", buyer == null ? "" : nick(buyer),
                    "OrderNo", str(t.get("OrderNo")), "PaymentType", num(t.get("PaymentType")), "CreateDate", text(t, "CreateDate"),
                    "PaymentDate", text(t, "PaymentDate"), "Remark", text(t, "Remark"), "TotalMoney", dbl(t.get("TotalMoney")),
                    "Discount", 0.0, "SetMoney", 0.0, "PayMoney", paid(t) ? dbl(t.get("TotalMoney")) : 0.0,
                    "Status", num(t.get("Status")), "DeliverType", 0, "DeliverName", text(t, "DeliverName"),
                    "DeliverPhone", text(t, "DeliverPhone"), "DeliverAddress", text(t, "DeliverAddress"), "Coupon", "",
                    "SendDate", text(t, "SendDate"), "SendDateStr", shortDate(t.get("SendDate")), "Logistics", "",
                    "LogisticsNo", "", "CancelRemark", text(t, "CancelRemark"), "TradeItem", items));
        });
        // The seller ships (8) an order waiting to ship or closes (32) one not yet shipped.
        Backend.route("apitrade/updatesellertradestatus", req -> {
            Map<String, Object> t = store().get("trades", req.param("id"));
            int to = req.intParam("status", 0);
            if (t == null) {
                return fail("订单不存在");
            }
            long from = num(t.get("Status"));
            if (to == 8 && from == 4) {
                t.put("Status", 8L);
                t.put("SendDate", now());
                return Backend.answer(true, "发货成功", null);
            }
            if (to == 32 && (from == 2 || from == 4)) {
                close(t, req.param("remark", "卖家关闭"));
                return Backend.answer(true, "订单已关闭", null);
            }
            return fail("当前订单状态为" + statusStr(from) + "，不能" + (to == 8 ? "发货" : to == 32 ? "关闭" : "改为" + statusStr(to)));
        });
        // The buyer confirms receipt (64) of a shipped order or cancels (32) one not yet shipped.
        Backend.route("apitrade/updatememtradestatus", req -> {
            Map<String, Object> t = store().get("trades", req.param("id"));
            int to = req.intParam("status", 0);
            if (t == null) {
                return fail("订单不存在");
            }
            long from = num(t.get("Status"));
            if (to == 64 && from == 8) {
                t.put("Status", 64L);
                t.put("TakeDate", now());
                return Backend.answer(true, "确认收货成功", null);
            }
            if (to == 32 && (from == 2 || from == 4)) {
                close(t, req.param("remark", "买家取消"));
                return Backend.answer(true, "订单已取消", null);
            }
            return fail("当前订单状态为" + statusStr(from) + "，不能" + (to == 64 ? "确认收货" : to == 32 ? "取消" : "改为" + statusStr(to)));
        });
        Backend.route("apiwap/memberorder", TradeApi::orderPage);

        // ---- wants ----
        Backend.route("apiwant/searchwant", req -> {
            int type = req.intParam("categoryType", 0);
            int status = req.intParam("status", 0);
            String name = req.param("name", req.param("keyword", "")).trim().toLowerCase();
            long categoryId = req.intParam("categoryId", 0);
            long parentId = req.intParam("parentCategoryId", 0);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> w : store().table("wants")) {
                if (type != 0 && num(w.get("CategoryType")) != type
                        || status != 0 && num(w.get("Status")) != status
                        || !name.isEmpty() && !(text(w, "Name") + " " + text(w, "Remark") + " " + text(w, "ModelNo")).toLowerCase().contains(name)
                        || categoryId != 0 && !inCategory(w, categoryId)
                        || parentId != 0 && !inCategory(w, parentId)) {
                    continue;
                }
                found.add(w);
            }
            found.sort((a, b) -> Long.compare(num(b.get("id")), num(a.get("id"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : page(found, req)) {
                String image = url(first(w.get("Images")), req.base());
                out.add(rec("Id", num(w.get("id")), "Name", text(w, "Name"), "Image_250_250", image,
                        "Quantity", num(w.get("Quantity")), "Unit", text(w, "Unit"), "CreateTimeStr", shortDate(w.get("CreateTime")),
                        "TakeOrderNumber", store().where("wantOrders", "WantId", w.get("id")).size()));
            }
            return ok(out);
        });
        Backend.route("apiwant/getwantv2", TradeApi::getWant);
        Backend.route("apiwant/addwant", req -> {
            String uid = req.param("uid");
            if (member(uid) == null) {
                return fail("请先登录");
            }
            long categoryId = req.intParam("categoryId", 0);
            String name = req.param("name", "").trim();
            String quantity = req.param("quantity", "").trim();
            if (categoryId == 0) {
                return fail("请选择求购类别");
            }
            if (name.isEmpty()) {
                return fail("请输入求购名称");
            }
            if (!quantity.matches("\\d+") || Long.parseLong(quantity) <= 0) {
                return fail("请输入正确的求购数量");
            }
            Map<String, Object> cat = store().get("categories", categoryId);
            long type = req.intParam("categoryType", 0);
            if (type == 0 && cat != null) {
                type = num(cat.get("CategoryType"));
            }
            store().insert("wants", rec("MemberId", uid, "Name", name, "CategoryID", categoryId,
                    "ParentCategoryId", cat == null ? 0L : parentOf(cat), "CategoryType", type,
                    "Quantity", Long.parseLong(quantity), "Unit", req.param("unit", "").trim(),
                    "Remark", req.param("remark", "").trim(), "ModelNo", "", "Address", "", "Status", 2L,
                    "Images", images(req.param("imageList")), "CreateTime", now()));
            return Backend.answer(true, "发布成功", null);
        });
        Backend.route("apiwant/addwantorder", req -> {
            String uid = req.param("uid");
            Map<String, Object> w = store().get("wants", req.param("wantId"));
            if (member(uid) == null) {
                return fail("请先登录");
            }
            if (w == null) {
                return fail("求购不存在");
            }
            if (num(w.get("Status")) != 2) {
                return fail("该求购" + wantStatusStr(num(w.get("Status"))) + "，不能接单");
            }
            if (same(w.get("MemberId"), uid)) {
                return fail("不能对自己的求购接单");
            }
            if (shopOf(uid) == null) {
                return fail("请先创建店铺");
            }
            for (Map<String, Object> o : store().where("wantOrders", "WantId", w.get("id"))) {
                if (same(o.get("SellerId"), uid)) {
                    return fail("您已接过该求购，可修改接单信息");
                }
            }
            Map<String, Object> o = rec("WantId", num(w.get("id")), "SellerId", uid, "IsSee", false, "CreateTime", now());
            String bad = fillWantOrder(o, req);
            if (bad != null) {
                return fail(bad);
            }
            store().insert("wantOrders", o);
            return Backend.answer(true, "接单成功", null);
        });
        Backend.route("apiwant/getwantorder", req -> {
            Map<String, Object> o = store().get("wantOrders", req.param("id"));
            String uid = req.param("uid");
            if (o == null) {
                return fail("接单信息不存在");
            }
            Map<String, Object> w = store().get("wants", o.get("WantId"));
            if (!same(o.get("SellerId"), uid) && (w == null || !same(w.get("MemberId"), uid))) {
                return fail("无权查看该接单信息");
            }
            Map<String, Object> v = wantOrderView(o, req.base());
            v.put("SellerPhoto", ((Map<?, ?>) v.get("SellerPhoto")).get("Image"));
            v.remove("SellerShopGUID");
            return ok(v);
        });
        Backend.route("apiwant/updatewantorder", req -> {
            Map<String, Object> o = store().get("wantOrders", req.param("id"));
            if (o == null) {
                return fail("接单信息不存在");
            }
            if (!same(o.get("SellerId"), req.param("uid"))) {
                return fail("只能修改自己的接单信息");
            }
            Map<String, Object> changed = new LinkedHashMap<>(o);
            String bad = fillWantOrder(changed, req);
            if (bad != null) {
                return fail(bad);
            }
            o.putAll(changed);
            o.put("IsSee", false);
            return Backend.answer(true, "修改成功", null);
        });
        Backend.route("apiwap/memberbuy", TradeApi::wantPage);
    }

    // ------------------------------------------------------------------ cart

    private static List<Map<String, Object>> lines(String uid) {
        return store().where("carts", "MemberId", uid);
    }

    private static Map<String, Object> line(String uid, String id) {
        Map<String, Object> l = store().get("carts", id);
        return l != null && same(l.get("MemberId"), uid) ? l : null;
    }

    /**
     * The member's cart (ShopCarModel.Other / OrderConfirmModel.Other.Cart): lines grouped by shop,
     * then by product, each product with its SKU lines. onlyChecked keeps checked lines only.
     */
    private static Map<String, Object> cart(String uid, boolean onlyChecked, String base) {
        Map<String, Map<String, List<Map<String, Object>>>> byShop = new LinkedHashMap<>();
        int totalQuantity = 0;
        int checkQuantity = 0;
        double totalMoney = 0;
        double checkMoney = 0;
        for (Map<String, Object> l : lines(uid)) {
            boolean checked = Boolean.TRUE.equals(l.get("IsCheck"));
            long q = num(l.get("Quantity"));
            double money = q * dbl(l.get("UnitPrice"));
            totalQuantity += q;
            totalMoney += money;
            if (checked) {
                checkQuantity += q;
                checkMoney += money;
            }
            if (onlyChecked && !checked) {
                continue;
            }
            byShop.computeIfAbsent(text(l, "ShopId"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(text(l, "ProductId"), k -> new ArrayList<>()).add(l);
        }
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<Map<String, Object>>>> s : byShop.entrySet()) {
            Map<String, Object> shop = store().get("shops", s.getKey());
            List<Map<String, Object>> items = new ArrayList<>();
            for (List<Map<String, Object>> skus : s.getValue().values()) {
                Map<String, Object> first = skus.get(0);
                List<Map<String, Object>> skuList = new ArrayList<>();
                int quantity = 0;
                boolean allChecked = true;
                for (Map<String, Object> l : skus) {
                    quantity += num(l.get("Quantity"));
                    allChecked &= Boolean.TRUE.equals(l.get("IsCheck"));
                    skuList.add(rec("CartItemGUID", str(l.get("id")), "StockGUID", text(l, "SkuId"), "Sku", text(l, "Sku"),
                            "Quantity", num(l.get("Quantity")), "Unit", text(l, "Unit"), "UpdateTime", text(l, "UpdateTime"),
                            "UpdateTimeStr", shortDate(l.get("UpdateTime")), "IsCheck", Boolean.TRUE.equals(l.get("IsCheck")),
                            "UnitPrice", dbl(l.get("UnitPrice")), "CartItemOption", new ArrayList<>()));
                }
                String image = url(first.get("Image"), base);
                items.add(rec("CartItemGUID", str(first.get("id")), "CartGUID", uid, "ProGUID", text(first, "ProductId"),
                        "ProductName", text(first, "ProductName"), "ProductPrice", dbl(first.get("UnitPrice")),
                        "StockGUID", text(first, "SkuId"), "Sku", text(first, "Sku"), "Quantity", quantity,
                        "UpdateTime", text(first, "UpdateTime"), "UpdateTimeStr", shortDate(first.get("UpdateTime")),
                        "IsCheck", allChecked, "UnitPrice", dbl(first.get("UnitPrice")), "Unit", text(first, "Unit"),
                        "ImageId", 0, "Image", image, "HasImage", !image.isEmpty(), "Image_100_100", image,
                        "Image_250_250", image, "Image_700_700", image, "ImageHashCode", "",
                        "ProductTypeCount", skuList.size(), "ProductQuantity", quantity,
                        "CartItemOption", new ArrayList<>(), "ProSkuList", skuList));
            }
            shops.add(rec("ShopId", s.getKey(), "ShopName", shop == null ? "" : text(shop, "ShopName", "Name"),
                    "ShopPhone", shop == null ? "" : shopPhone(shop),
                    "ShopAddress", shop == null ? "" : text(shop, "ShopAddress", "Address", "AddressStr", "DetailAddress"),
                    "CartItemList", items));
        }
        return rec("CartGUID", uid, "UserGUID", uid, "CreateTime", "", "LastActivityTime", now(),
                "TotalQuantity", totalQuantity, "TotalMoney", round(totalMoney), "CheckTotalMoney", round(checkMoney),
                "CheckTotalQuantity", checkQuantity, "CartShop", shops);
    }

    /** Adds the quantities posted by the SKU page (q_<skuId>); buyNow also leaves only them checked. */
    private static Object addCart(Backend.Req req) {
        String uid = req.param("uid");
        Map<String, Object> p = product(req.param("proId", req.param("id", "")));
        boolean buyNow = "1".equals(req.param("buyNow")) || "true".equalsIgnoreCase(req.param("buyNow"));
        if (member(uid) == null) {
            return fail("请先登录");
        }
        if (p == null) {
            return fail("商品不存在");
        }
        if (p.get("Status") != null && num(p.get("Status")) != 2) {
            return fail("该商品已下架");
        }
        String productId = str(p.get("id"));
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Map<String, Object> s : skus(p)) {
            int q = req.intParam("q_" + s.get("SkuId"), 0);
            if (q < 0) {
                return fail("数量不正确");
            }
            if (q > 0) {
                long inCart = 0;
                for (Map<String, Object> l : lines(uid)) {
                    if (same(l.get("ProductId"), productId) && same(l.get("SkuId"), s.get("SkuId"))) {
                        inCart += num(l.get("Quantity"));
                    }
                }
                if (s.get("Stock") != null && q + inCart > num(s.get("Stock"))) {
                    return fail(s.get("Sku") + " 库存不足");
                }
                Map<String, Object> c = new LinkedHashMap<>(s);
                c.put("Quantity", (long) q);
                chosen.add(c);
            }
        }
        if (chosen.isEmpty()) {
            return fail("请填写购买数量");
        }
        if (buyNow) {
            for (Map<String, Object> l : lines(uid)) {
                l.put("IsCheck", false);
            }
        }
        String shopId = shopIdOf(p);
        for (Map<String, Object> c : chosen) {
            Map<String, Object> line = null;
            for (Map<String, Object> l : lines(uid)) {
                if (same(l.get("ProductId"), productId) && same(l.get("SkuId"), c.get("SkuId"))) {
                    line = l;
                }
            }
            if (line == null) {
                line = store().insert("carts", rec("MemberId", uid, "ProductId", productId, "ShopId", shopId,
                        "SkuId", c.get("SkuId"), "Sku", c.get("Sku"), "Quantity", 0L, "UnitPrice", 0.0,
                        "IsCheck", true, "ProductName", text(p, "Name", "ProductName", "ProName", "Title"),
                        "Image", image(p), "Unit", text(p, "Unit", "unit"), "CreateTime", now(), "UpdateTime", now()));
            }
            line.put("Quantity", num(line.get("Quantity")) + num(c.get("Quantity")));
            line.put("IsCheck", true);
            line.put("UpdateTime", now());
        }
        reprice(uid, productId);
        return Backend.answer(true, buyNow ? "提交成功" : "加入成功", null);
    }

    /** The SKU chooser shown in PlaceOrderWap; its buttons post to ApiCart/AddCart and tell the bridge. */
    private static Object skuPage(Backend.Req req) {
        Map<String, Object> p = product(req.param("id", ""));
        String uid = req.param("uid", "");
        StringBuilder h = new StringBuilder(head("选择规格"));
        if (p == null) {
            return new Backend.Html(h.append("<p class=\"empty\">商品不存在</p></body></html>").toString());
        }
        String unit = text(p, "Unit", "unit");
        h.append("<form id=\"f\" method=\"post\" action=\"/ApiCart/AddCart\">")
                .append("<input type=\"hidden\" name=\"uid\" value=\"").append(esc(uid)).append("\">")
                .append("<input type=\"hidden\" name=\"proId\" value=\"").append(esc(str(p.get("id")))).append("\">")
                .append("<input type=\"hidden\" name=\"style\" value=\"").append(esc(req.param("style", ""))).append("\">")
                .append("<input type=\"hidden\" name=\"buyNow\" value=\"0\">");
        if (num(p.get("PriceType")) != 1 && tiers(p).size() > 1) {
            h.append("<div class=\"sub\">");
            for (Map<String, Object> t : tiers(p)) {
                long end = num(t.get("EndNumber"));
                h.append(num(t.get("StartNumber"))).append(end == 0 ? esc(unit) + "以上" : "-" + end + esc(unit))
                        .append("：￥").append(round(dbl(t.get("Price")))).append("　");
            }
            h.append("</div>");
        }
        h.append("<table><tr><th>规格</th><th>单价</th><th>库存</th><th>数量</th></tr>");
        for (Map<String, Object> s : skus(p)) {
            double price = unitPrice(p, dbl(s.get("Price")), 1);
            String priceText = price == 0 ? "面议" : dbl(s.get("Price")) > 0 || tiers(p).size() < 2 ? "￥" + round(price) : "按数量";
            h.append("<tr><td>").append(esc(str(s.get("Sku")).isEmpty() ? "默认" : str(s.get("Sku")))).append("</td><td>")
                    .append(priceText).append("</td><td>")
                    .append(s.get("Stock") == null ? "" : num(s.get("Stock")) + esc(unit)).append("</td><td>")
                    .append("<input type=\"number\" min=\"0\" value=\"0\" name=\"q_").append(esc(str(s.get("SkuId")))).append("\">")
                    .append("</td></tr>");
        }
        h.append("</table><div class=\"bar\"><button type=\"button\" id=\"addCart\" onclick=\"send(0)\">加入购物车</button>")
                .append("<button type=\"button\" id=\"buyNow\" onclick=\"send(1)\">立即购买</button></div></form>")
                .append("<script>")
                .append("function send(now){var f=document.getElementById('f');f.buyNow.value=now;var parts=[];")
                .append("for(var i=0;i<f.elements.length;i++){var e=f.elements[i];if(e.name){parts.push(encodeURIComponent(e.name)+'='+encodeURIComponent(e.value));}}")
                .append("post(f.getAttribute('action'),parts.join('&'),function(r){tell(r.message);});}")
                .append(SCRIPT).append("</script></body></html>");
        return new Backend.Html(h.toString());
    }

    /**
     * The product's SKUs as {SkuId, Sku, Price (0 = by the product's price tiers), Stock}: the
     * catalogue's SkuList [{SkuId, ProValId [value Uids], Stock, Price}] named from its PropertyList,
     * or an answered ProductSkuStock list; a product without SKUs gives one plain line.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> skus(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object list = null;
        for (String f : new String[]{"SkuList", "ProductSkuStock", "ProductSkuStockList"}) {
            if (p.get(f) instanceof List) {
                list = p.get(f);
                break;
            }
        }
        int i = 0;
        for (Object o : list == null ? new ArrayList<>() : (List<Object>) list) {
            i++;
            if (!(o instanceof Map)) {
                continue;
            }
            Map<String, Object> sku = (Map<String, Object>) o;
            List<String> names = new ArrayList<>();
            if (sku.get("ProValId") instanceof List) {
                for (Object uid : (List<Object>) sku.get("ProValId")) {
                    for (Object v : p.get("PropertyList") instanceof List ? (List<Object>) p.get("PropertyList") : new ArrayList<>()) {
                        Map<String, Object> value = v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
                        if (same(value.get("Uid"), uid) || !value.containsKey("Uid") && same(value.get("PropertyValueId"), uid)) {
                            names.add(text(value, "Name"));
                            break;
                        }
                    }
                }
            } else if (sku.get("ProductProperty") instanceof List) {
                for (Object v : (List<Object>) sku.get("ProductProperty")) {
                    if (v instanceof Map) {
                        names.add(text((Map<String, Object>) v, "Name"));
                    }
                }
            }
            String id = text(sku, "SkuId", "Id", "id");
            out.add(rec("SkuId", id.isEmpty() ? String.valueOf(i) : id, "Sku", String.join(",", names),
                    "Price", dbl(sku.get("Price")), "Stock", sku.get("Stock") == null ? null : num(sku.get("Stock"))));
        }
        if (out.isEmpty()) {
            long stock = num(p.get("Stock"));
            out.add(rec("SkuId", "0", "Sku", "", "Price", 0.0, "Stock", stock > 0 ? stock : null));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tiers(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (p.get("PriceList") instanceof List) {
            for (Object t : (List<Object>) p.get("PriceList")) {
                if (t instanceof Map) {
                    out.add((Map<String, Object>) t);
                }
            }
        }
        out.sort((x, y) -> Long.compare(num(x.get("StartNumber")), num(y.get("StartNumber"))));
        return out;
    }

    /** The unit price of a SKU when quantity pieces of the product are bought; 0 = negotiable (面议). */
    private static double unitPrice(Map<String, Object> p, double skuPrice, long quantity) {
        if (num(p.get("PriceType")) == 1) {
            return 0;
        }
        if (skuPrice > 0) {
            return skuPrice;
        }
        List<Map<String, Object>> tiers = tiers(p);
        double price = tiers.isEmpty() ? dbl(p.get("Price")) : dbl(tiers.get(0).get("Price"));
        for (Map<String, Object> t : tiers) {
            if (quantity >= num(t.get("StartNumber"))) {
                price = dbl(t.get("Price"));
            }
        }
        return price;
    }

    /** Prices the member's lines of the product by the product's total quantity in the cart. */
    private static void reprice(String uid, Object productId) {
        Map<String, Object> p = product(str(productId));
        if (p == null) {
            return;
        }
        long total = 0;
        for (Map<String, Object> l : lines(uid)) {
            if (same(l.get("ProductId"), productId)) {
                total += num(l.get("Quantity"));
            }
        }
        for (Map<String, Object> l : lines(uid)) {
            if (same(l.get("ProductId"), productId)) {
                double skuPrice = 0;
                for (Map<String, Object> sku : skus(p)) {
                    if (same(sku.get("SkuId"), l.get("SkuId"))) {
                        skuPrice = dbl(sku.get("Price"));
                    }
                }
                l.put("UnitPrice", unitPrice(p, skuPrice, total));
            }
        }
    }

    private static long skuStock(Map<String, Object> p, String skuId) {
        if (p == null) {
            return -1;
        }
        for (Map<String, Object> s : skus(p)) {
            if (same(s.get("SkuId"), skuId) && s.get("Stock") != null) {
                return num(s.get("Stock"));
            }
        }
        return -1;
    }

    /** The lowest price the product sells at, 0 when negotiable. */
    private static double productPrice(Map<String, Object> p) {
        return unitPrice(p, 0, Long.MAX_VALUE);
    }

    // ------------------------------------------------------------------ orders

    /** One order per shop from the checked lines; pay by balance (3) takes the money at once. */
    private static Object submitTrade(Backend.Req req) {
        String uid = req.param("uid");
        Map<String, Object> buyer = member(uid);
        int payMethod = req.intParam("payMethod", 0);
        if (buyer == null) {
            return fail("请先登录");
        }
        Map<String, Object> address = store().get("addresses", req.param("addressId"));
        if (address == null || !isOwn(address, uid)) {
            return fail("请选择收货地址");
        }
        Map<String, List<Map<String, Object>>> byShop = new LinkedHashMap<>();
        double total = 0;
        for (Map<String, Object> l : lines(uid)) {
            if (Boolean.TRUE.equals(l.get("IsCheck")) && num(l.get("Quantity")) > 0) {
                byShop.computeIfAbsent(text(l, "ShopId"), k -> new ArrayList<>()).add(l);
                total += num(l.get("Quantity")) * dbl(l.get("UnitPrice"));
            }
        }
        if (byShop.isEmpty()) {
            return fail("请选择要购买的商品");
        }
        total = round(total);
        if (payMethod == 3) {
            double balance = available(buyer);
            if (balance < total) {
                return fail("余额不足，当前余额" + balance + "元，需支付" + total + "元");
            }
            buyer.put("Amount", round(dbl(buyer.get("Amount")) - total));
        }
        Map<String, Object> view = addressView(address, uid);
        List<String> numbers = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> s : byShop.entrySet()) {
            List<Map<String, Object>> items = new ArrayList<>();
            double money = 0;
            for (Map<String, Object> l : s.getValue()) {
                money += num(l.get("Quantity")) * dbl(l.get("UnitPrice"));
                items.add(rec("Id", str(l.get("id")), "ProductId", text(l, "ProductId"), "Product", text(l, "ProductName"),
                        "Sku", text(l, "Sku"), "Image", text(l, "Image"), "Quantity", num(l.get("Quantity")),
                        "SalePrice", dbl(l.get("UnitPrice"))));
                store().remove("carts", l.get("id"));
            }
            Map<String, Object> shop = store().get("shops", s.getKey());
            Map<String, Object> t = store().insert("trades", rec("OrderNo", "", "MemberId", uid, "ShopId", s.getKey(),
                    "SellerId", shop == null ? "" : ownerOf(shop), "Status", payMethod == 3 || payMethod == 7 ? 4L : 2L,
                    "PaymentType", (long) payMethod, "TotalMoney", round(money), "DeliverName", view.get("Contact"),
                    "DeliverPhone", view.get("Phone"), "DeliverAddress", view.get("AddressStr"),
                    "Remark", req.param("remark", ""), "CreateDate", now(), "PaymentDate", payMethod == 3 ? now() : "",
                    "SendDate", "", "TakeDate", "", "CancelRemark", "", "Items", items));
            t.put("OrderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", num(t.get("id"))));
            numbers.add(str(t.get("OrderNo")));
        }
        return Backend.answer(true, payMethod == 3 ? "支付成功" : "提交成功", String.join(",", numbers));
    }

    /** GetSellerTrade / GetMemberTrade: the member's orders as seller or buyer, status 0 = all, newest first. */
    private static Object tradeList(Backend.Req req, String side) {
        String uid = req.param("uid");
        int status = req.intParam("status", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : store().table("trades")) {
            if (same(t.get(side), uid) && (status == 0 || num(t.get("Status")) == status)) {
                found.add(t);
            }
        }
        found.sort((a, b) -> Long.compare(num(b.get("id")), num(a.get("id"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : page(found, req)) {
            out.add(tradeView(t, req.base()));
        }
        return ok(out);
    }

    private static Map<String, Object> tradeView(Map<String, Object> t, String base) {
        Map<String, Object> buyer = member(t.get("MemberId"));
        Map<String, Object> shop = store().get("shops", t.get("ShopId"));
        List<Map<String, Object>> items = items(t);
        double money = dbl(t.get("TotalMoney"));
        long payType = num(t.get("PaymentType"));
        return rec("Id", str(t.get("id")), "OrderNo", str(t.get("OrderNo")), "Member", buyer == null ? "" : nick(buyer),
                "Photo", items.isEmpty() ? "" : url(items.get(0).get("Image"), base), "PaymentType", payType,
                "PaymentTypeStr", payType == 1 ? "支付宝" : payType == 2 ? "微信支付" : payType == 3 ? "余额支付" : payType == 7 ? "线下支付" : "",
                "CreateDate", text(t, "CreateDate"), "CreateDateStr", shortDate(t.get("CreateDate")),
                "PaymentDate", text(t, "PaymentDate"), "PaymentDateStr", shortDate(t.get("PaymentDate")),
                "Remark", text(t, "Remark"), "TotalMoney", money, "SetMoney", 0.0, "Discount", 0.0,
                "PayMoney", paid(t) ? money : 0.0, "SellerTotalMoney", money, "Status", num(t.get("Status")),
                "StatusStr", statusStr(num(t.get("Status"))), "DeliverType", 0, "DeliverTypeStr", "",
                "DeliverName", text(t, "DeliverName"), "DeliverPhone", text(t, "DeliverPhone"),
                "DeliverAddress", text(t, "DeliverAddress"), "Seller", shop == null ? "" : text(shop, "ShopName", "Name"),
                "TakeDate", text(t, "TakeDate"), "TakeDateStr", shortDate(t.get("TakeDate")),
                "SendDate", text(t, "SendDate"), "SendDateStr", shortDate(t.get("SendDate")),
                "LogisticsId", 0, "Logistics", "", "LogisticsNo", "", "CancelRemark", text(t, "CancelRemark"));
    }

    /** Closes an order; money paid by balance goes back to the buyer. */
    private static void close(Map<String, Object> t, String remark) {
        if (num(t.get("PaymentType")) == 3 && !text(t, "PaymentDate").isEmpty()) {
            Map<String, Object> buyer = member(t.get("MemberId"));
            if (buyer != null) {
                buyer.put("Amount", round(dbl(buyer.get("Amount")) + dbl(t.get("TotalMoney"))));
            }
        }
        t.put("Status", 32L);
        t.put("CancelRemark", remark);
    }

    private static boolean paid(Map<String, Object> t) {
        return !text(t, "PaymentDate").isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> t) {
        return t.get("Items") instanceof List ? (List<Map<String, Object>>) t.get("Items") : new ArrayList<>();
    }

    private static String statusStr(long s) {
        return s == 2 ? "待付款" : s == 4 ? "待发货" : s == 8 ? "待签收" : s == 16 ? "退换货" : s == 32 ? "已关闭" : s == 64 ? "已完成" : "未知";
    }

    /** The buyer's orders page (OrderWapActivity): tabs by status; receive and cancel buttons. */
    private static Object orderPage(Backend.Req req) {
        String uid = req.param("memberId", "");
        int status = req.intParam("status", 0);
        StringBuilder h = new StringBuilder(head("我的订单")).append("<div class=\"tabs\">");
        int[] tabs = {0, 2, 4, 8, 64, 32};
        for (int s : tabs) {
            h.append("<a class=\"").append(s == status ? "on" : "").append("\" href=\"/ApiWap/MemberOrder?memberId=")
                    .append(esc(uid)).append("&amp;status=").append(s).append("\">").append(s == 0 ? "全部" : statusStr(s)).append("</a>");
        }
        h.append("</div>");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : store().table("trades")) {
            if (same(t.get("MemberId"), uid) && (status == 0 || num(t.get("Status")) == status)) {
                found.add(0, t);
            }
        }
        if (found.isEmpty()) {
            h.append("<p class=\"empty\">暂无订单</p>");
        }
        for (Map<String, Object> t : found) {
            Map<String, Object> shop = store().get("shops", t.get("ShopId"));
            long s = num(t.get("Status"));
            h.append("<div class=\"card\" id=\"order").append(str(t.get("id"))).append("\"><div class=\"top\"><span>")
                    .append(esc(shop == null ? "" : text(shop, "ShopName", "Name"))).append("</span><b>").append(statusStr(s))
                    .append("</b></div><div class=\"sub\">订单号：").append(esc(str(t.get("OrderNo")))).append("　")
                    .append(esc(shortDate(t.get("CreateDate")))).append("</div>");
            for (Map<String, Object> i : items(t)) {
                double price = dbl(i.get("SalePrice"));
                h.append("<div class=\"item\">");
                String image = url(i.get("Image"), req.base());
                if (!image.isEmpty()) {
                    h.append("<img src=\"").append(esc(image)).append("\">");
                }
                h.append("<span>").append(esc(str(i.get("Product")))).append(" ").append(esc(str(i.get("Sku"))))
                        .append("</span><span>").append(price == 0 ? "面议" : "￥" + price).append(" x")
                        .append(num(i.get("Quantity"))).append("</span></div>");
            }
            double money = dbl(t.get("TotalMoney"));
            h.append("<div class=\"foot\">合计：").append(money == 0 ? "面议" : "￥" + money);
            if (s == 8) {
                h.append("<button type=\"button\" onclick=\"change(").append(str(t.get("id"))).append(",64)\">确认收货</button>");
            } else if (s == 2 || s == 4) {
                h.append("<button type=\"button\" onclick=\"change(").append(str(t.get("id"))).append(",32)\">取消订单</button>");
            }
            h.append("</div></div>");
        }
        h.append("<script>function change(id,s){post('/ApiTrade/UpdateMemTradeStatus','id='+id+'&status='+s,")
                .append("function(r){tell(r.message);location.reload();});}").append(SCRIPT).append("</script></body></html>");
        return new Backend.Html(h.toString());
    }

    // ------------------------------------------------------------------ wants

    @SuppressWarnings("unchecked")
    private static Object getWant(Backend.Req req) {
        Map<String, Object> w = store().get("wants", req.param("id"));
        String uid = req.param("uid", "");
        String base = req.base();
        if (w == null) {
            return fail("求购不存在");
        }
        List<Map<String, Object>> orders = store().where("wantOrders", "WantId", w.get("id"));
        boolean owner = same(w.get("MemberId"), uid);
        Map<String, Object> mine = null;
        for (Map<String, Object> o : orders) {
            if (same(o.get("SellerId"), uid)) {
                mine = o;
            }
        }
        List<Map<String, Object>> images = new ArrayList<>();
        List<?> stored = w.get("Images") instanceof List ? (List<?>) w.get("Images") : new ArrayList<>();
        for (int i = 0; i < stored.size(); i++) {
            String image = url(stored.get(i), base);
            images.add(rec("Id", String.valueOf(i + 1), "Sort", i, "IsMain", i == 0, "ImageId", i + 1, "Image", image,
                    "HasImage", !image.isEmpty(), "Image_100_100", image, "Image_250_250", image, "Image_700_700", image,
                    "ImageHashCode", ""));
        }
        if (images.isEmpty()) {
            // The screen always reads the first image; no image is an entry without one.
            images.add(rec("Id", "0", "Sort", 0, "IsMain", true, "ImageId", 0, "Image", null, "HasImage", false,
                    "Image_100_100", null, "Image_250_250", null, "Image_700_700", null, "ImageHashCode", ""));
        }
        Map<String, Object> m = member(w.get("MemberId"));
        Map<String, Object> memUser = m == null ? null : rec("Id", str(m.get("id")), "UserName", text(m, "UserName", "Phone"),
                "RealName", text(m, "RealName").isEmpty() ? nick(m) : text(m, "RealName"), "Nick", nick(m),
                "Sex", num(m.get("Sex")), "SexStr", num(m.get("Sex")) == 1 ? "男" : num(m.get("Sex")) == 2 ? "女" : "",
                "Phone", phone(m), "RoleName", roleName(m), "Photo", photoUrl(m, base), "Company", text(m, "Company"));
        Map<String, Object> cat = store().get("categories", w.get("CategoryID"));
        long status = num(w.get("Status"));
        Map<String, Object> want = rec("Id", num(w.get("id")), "Name", text(w, "Name"), "CategoryID", num(w.get("CategoryID")),
                "CategoryType", num(w.get("CategoryType")), "CategoryName", cat == null ? "" : text(cat, "Name", "CategoryName"),
                "ImageId", stored.isEmpty() ? 0 : 1, "ImageHashCode", "", "ModelNo", text(w, "ModelNo"),
                "Quantity", num(w.get("Quantity")), "Unit", text(w, "Unit"), "CreateTime", text(w, "CreateTime"),
                "CreateTimeStr", shortDate(w.get("CreateTime")), "Remark", text(w, "Remark"), "Status", status,
                "StatusStr", wantStatusStr(status), "MemUser", memUser, "WantImg", images, "Address", text(w, "Address"));
        List<Map<String, Object>> orderList = new ArrayList<>();
        List<Map<String, Object>> sellerPhotos = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            Map<String, Object> v = wantOrderView(o, base);
            orderList.add(v);
            sellerPhotos.add(new LinkedHashMap<>((Map<String, Object>) v.get("SellerPhoto")));
        }
        Map<String, Object> wantOrder = null;
        if (mine != null) {
            wantOrder = wantOrderView(mine, base);
            wantOrder.remove("SellerShopGUID");
        }
        List<Map<String, Object>> recommended = new ArrayList<>();
        if (owner) {
            for (Map<String, Object> p : store().table("products")) {
                long c = num(p.containsKey("CategoryId") ? p.get("CategoryId") : p.get("CategoryID"));
                if (p.get("Status") != null && num(p.get("Status")) != 2 || Boolean.FALSE.equals(p.get("IsPublic"))) {
                    continue;
                }
                long wc = num(w.get("CategoryID"));
                if (c == 0 || recommended.size() >= 10 || !under(c, wc) && !under(wc, c)) {
                    continue;
                }
                String image = url(image(p), base);
                long price = Math.round(productPrice(p));
                recommended.add(rec("Id", str(p.get("id")), "Name", text(p, "Name", "ProductName", "ProName", "Title"),
                        "Sales", num(p.containsKey("SaleCount") ? p.get("SaleCount") : p.get("Sales")), "MarketPrice", Math.round(dbl(p.get("MarketPrice"))) == 0 ? price : Math.round(dbl(p.get("MarketPrice"))),
                        "SalePrice", price, "Code", text(p, "Code", "ModelNo"), "Description", text(p, "Description"),
                        "ImageId", 0, "Image", image, "HasImage", !image.isEmpty(), "Image_100_100", image,
                        "Image_250_250", image, "Image_700_700", image, "ImageHashCode", ""));
            }
        }
        Map<String, Object> answer = ok(rec("Want", want, "ShowView", owner ? 1 : mine != null ? 2 : 0, "WantOrder", wantOrder,
                "TakeOrderNumber", orders.size(), "WantOrderList", owner ? orderList : new ArrayList<>(),
                "SellerPhotoList", sellerPhotos, "RecProductList", recommended));
        if (owner) {
            for (Map<String, Object> o : orders) {
                o.put("IsSee", true);
            }
        }
        return answer;
    }

    /** A want order as UBuyDetailsModel.Other.WantOrderList (also the base of the other shapes). */
    private static Map<String, Object> wantOrderView(Map<String, Object> o, String base) {
        Map<String, Object> seller = member(o.get("SellerId"));
        Map<String, Object> shop = shopOf(str(o.get("SellerId")));
        String photo = seller == null ? "" : photoUrl(seller, base);
        List<Map<String, Object>> images = new ArrayList<>();
        List<?> stored = o.get("Images") instanceof List ? (List<?>) o.get("Images") : new ArrayList<>();
        for (int i = 0; i < stored.size(); i++) {
            String image = url(stored.get(i), base);
            images.add(rec("Id", i + 1, "Sort", i, "ImageId", i + 1, "Image", image, "HasImage", !image.isEmpty(),
                    "Image_100_100", image, "Image_250_250", image, "Image_700_700", image, "ImageHashCode", ""));
        }
        return rec("Id", num(o.get("id")), "SellerGUID", str(o.get("SellerId")), "SellerPhone", seller == null ? "" : phone(seller),
                "ShopName", shop == null ? (seller == null ? "" : nick(seller)) : text(shop, "ShopName", "Name"),
                "WantId", num(o.get("WantId")), "SourceStatus", num(o.get("SourceStatus")), "PriceType", num(o.get("PriceType")),
                "Price", dbl(o.get("Price")), "Unit", text(o, "Unit"), "LeaveWord", text(o, "LeaveWord"),
                "IsSee", Boolean.TRUE.equals(o.get("IsSee")), "CreateTime", text(o, "CreateTime"),
                "CreateTimeStr", shortDate(o.get("CreateTime")),
                "SellerPhoto", rec("ImageId", 0, "Image", photo, "HasImage", !photo.isEmpty(), "Image_100_100", photo,
                        "Image_250_250", photo, "Image_700_700", photo, "ImageHashCode", ""),
                "SellerShopGUID", shop == null ? "" : str(shop.get("id")), "WantOrderImageList", images);
    }

    /** Copies AcceptOrder's fields into the record; a message when they are not acceptable. */
    private static String fillWantOrder(Map<String, Object> o, Backend.Req req) {
        int priceType = req.intParam("priceType", 1) == 2 ? 2 : 1;
        double price = req.doubleParam("price", 0);
        if (priceType == 2 && price <= 0) {
            return "请输入正确的价格";
        }
        o.put("SourceStatus", req.intParam("sourceStatus", 1) == 2 ? 2L : 1L);
        o.put("PriceType", (long) priceType);
        o.put("Price", priceType == 2 ? price : 0.0);
        o.put("Unit", priceType == 2 ? req.param("unit", "").trim() : "");
        o.put("LeaveWord", req.param("leaveWord", "").trim());
        o.put("Images", images(req.param("imageList")));
        return null;
    }

    private static String wantStatusStr(long s) {
        return s == 1 ? "审核中" : s == 2 ? "求购中" : s == 3 ? "已找到" : "已关闭";
    }

    /** Whether the want's category is the category or lies under it. */
    private static boolean inCategory(Map<String, Object> w, long id) {
        return under(num(w.get("CategoryID")), id) || num(w.get("ParentCategoryId")) == id;
    }

    /** Whether category c is category id or lies under it. */
    private static boolean under(long c, long id) {
        for (int depth = 0; c != 0 && depth < 10; depth++) {
            if (c == id) {
                return true;
            }
            Map<String, Object> cat = store().get("categories", c);
            c = cat == null ? 0 : parentOf(cat);
        }
        return false;
    }

    private static long parentOf(Map<String, Object> cat) {
        for (String f : new String[]{"ParentId", "ParentID", "ParentCategoryId", "Pid", "pid", "parentId"}) {
            if (cat.get(f) != null) {
                return num(cat.get(f));
            }
        }
        return 0;
    }

    /** The member's wants page (MyUBuyFragment): a row tells the bridge the want's id. */
    private static Object wantPage(Backend.Req req) {
        String uid = req.param("memberId", "");
        int module = req.intParam("module", 0);
        StringBuilder h = new StringBuilder(head("我的求购"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> w : store().where("wants", "MemberId", uid)) {
            if (module == 0 || num(w.get("CategoryType")) == module) {
                found.add(0, w);
            }
        }
        if (found.isEmpty()) {
            h.append("<p class=\"empty\">暂无求购</p>");
        }
        for (Map<String, Object> w : found) {
            String image = url(first(w.get("Images")), req.base());
            h.append("<div class=\"card want\" id=\"want").append(str(w.get("id"))).append("\" onclick=\"tell('")
                    .append(str(w.get("id"))).append("')\"><div class=\"item\">");
            if (!image.isEmpty()) {
                h.append("<img src=\"").append(esc(image)).append("\">");
            }
            h.append("<span>").append(esc(text(w, "Name"))).append("</span><b>").append(wantStatusStr(num(w.get("Status"))))
                    .append("</b></div><div class=\"sub\">求购数量：").append(num(w.get("Quantity"))).append(esc(text(w, "Unit")))
                    .append("　").append(store().where("wantOrders", "WantId", w.get("id")).size()).append("次接单　")
                    .append(esc(shortDate(w.get("CreateTime")))).append("</div></div>");
        }
        return new Backend.Html(h.append("<script>").append(SCRIPT).append("</script></body></html>").toString());
    }

    // ------------------------------------------------------------------ other areas' records

    private static Store store() {
        return Backend.store;
    }

    private static Map<String, Object> member(Object id) {
        return id == null ? null : store().get("members", id);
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

    private static String ownerOf(Map<String, Object> r) {
        return text(r, "MemberId", "memberId", "UserGUID", "Uid", "uid", "OwnerId", "SellerId", "CreatorId", "MemId");
    }

    private static Map<String, Object> shopOf(String uid) {
        for (Map<String, Object> s : store().table("shops")) {
            if (uid != null && uid.equals(ownerOf(s))) {
                return s;
            }
        }
        return null;
    }

    private static String shopPhone(Map<String, Object> shop) {
        String phone = text(shop, "ShopPhone", "Phone", "Mobile");
        Map<String, Object> owner = member(ownerOf(shop));
        return phone.isEmpty() && owner != null ? phone(owner) : phone;
    }

    private static String shopIdOf(Map<String, Object> p) {
        String id = text(p, "ShopId", "shopId", "ShopGUID", "ShopID");
        if (id.isEmpty()) {
            Map<String, Object> s = shopOf(ownerOf(p));
            id = s == null ? "" : str(s.get("id"));
        }
        return id;
    }

    private static List<Map<String, Object>> addresses(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store().table("addresses")) {
            if (isOwn(a, uid)) {
                out.add(a);
            }
        }
        return out;
    }

    private static boolean isOwn(Map<String, Object> a, String uid) {
        return uid != null && uid.equals(ownerOf(a));
    }

    /** An address as OrderConfirmModel.Other.MemberShipping / ShippingList. */
    private static Map<String, Object> addressView(Map<String, Object> a, String uid) {
        String detail = text(a, "DetailAddress", "Address");
        String full = text(a, "AddressStr");
        if (full.isEmpty()) {
            StringBuilder b = new StringBuilder();
            for (String f : new String[]{"Province", "City", "Area"}) {
                Map<String, Object> area = a.get(f) == null ? null : store().get("areas", a.get(f));
                b.append(area == null ? "" : text(area, "Name", "AreaName"));
            }
            full = b + detail;
        }
        return rec("Id", a.get("id") == null ? null : str(a.get("id")), "UserGUID", uid, "Province", num(a.get("Province")),
                "City", num(a.get("City")), "Area", num(a.get("Area")), "DetailAddress", detail, "Contact", text(a, "Contact", "Name"),
                "Phone", text(a, "Phone", "Mobile"), "ZipCode", text(a, "ZipCode"),
                "IsDefault", Boolean.TRUE.equals(a.get("IsDefault")) || num(a.get("IsDefault")) == 1,
                "CreateTime", text(a, "CreateTime"), "AddressStr", full);
    }

    /** The member's balance (the account area's "Amount") less the withdrawals still in hand. */
    @SuppressWarnings("unchecked")
    private static double available(Map<String, Object> m) {
        double v = dbl(m.get("Amount"));
        if (m.get("Withdrawals") instanceof List) {
            for (Object w : (List<Object>) m.get("Withdrawals")) {
                if (w instanceof Map && num(((Map<String, Object>) w).get("Status")) == 0) {
                    v -= dbl(((Map<String, Object>) w).get("Amount"));
                }
            }
        }
        return round(v);
    }

    private static String phone(Map<String, Object> m) {
        return text(m, "Phone", "phone", "UserName", "Mobile");
    }

    private static String nick(Map<String, Object> m) {
        String n = text(m, "NickName", "Nick", "nickName", "RealName", "Name");
        return n.isEmpty() ? phone(m) : n;
    }

    private static String roleName(Map<String, Object> m) {
        String n = text(m, "RoleName");
        if (n.isEmpty()) {
            Map<String, Object> role = store().get("roles", m.containsKey("RoleID") ? m.get("RoleID") : m.get("RoleId"));
            n = role == null ? "" : text(role, "RoleName", "Name");
        }
        return n;
    }

    private static String photoUrl(Map<String, Object> m, String base) {
        String p = text(m, "PhotoImage", "HeadImage", "Avatar", "Photo");
        return url(p.isEmpty() ? image(m.get("Photo")) : p, base);
    }

    // ------------------------------------------------------------------ small helpers

    private static final String SCRIPT = "function tell(m){if(window.AndroidWebView){AndroidWebView.showInfoFromJs(String(m));}else{alert(m);}}"
            + "function post(u,b,done){var x=new XMLHttpRequest();x.open('POST',u,true);"
            + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
            + "x.onload=function(){done(JSON.parse(x.responseText));};x.onerror=function(){tell('请求失败');};x.send(b);}";

    private static String head(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title><style>body{font-family:sans-serif;margin:0;background:#f2f2f2;color:#333;font-size:14px}"
                + "table{width:100%;border-collapse:collapse;background:#fff}th,td{padding:8px;border-bottom:1px solid #eee;text-align:left}"
                + "input[type=number]{width:60px}.bar{display:flex}.bar button{flex:1;padding:12px;border:0;color:#fff;font-size:16px}"
                + "#addCart{background:#f5a623}#buyNow{background:#e64340}.tabs{display:flex;background:#fff}"
                + ".tabs a{flex:1;text-align:center;padding:10px 0;color:#333;text-decoration:none}.tabs a.on{color:#e64340;border-bottom:2px solid #e64340}"
                + ".card{background:#fff;margin:8px 0;padding:8px}.top,.item,.foot{display:flex;justify-content:space-between;align-items:center}"
                + ".item img{width:50px;height:50px;margin-right:8px}.sub{color:#888;font-size:12px;padding:4px 0}"
                + ".foot button{border:1px solid #e64340;background:#fff;color:#e64340;padding:4px 10px}"
                + ".empty{text-align:center;color:#888;padding:40px}</style></head><body>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** The ids of a JSON array of texts ("[\"1\",\"2\"]"), or of a comma list. */
    private static List<String> ids(String raw) {
        List<String> out = new ArrayList<>();
        if (raw == null || raw.trim().isEmpty()) {
            return out;
        }
        try {
            for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            for (String s : raw.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** Image addresses from the app's [{"Key": imageId, "Value": url}] list. */
    private static List<Object> images(String raw) {
        List<Object> out = new ArrayList<>();
        try {
            JsonArray a = JsonParser.parseString(raw).getAsJsonArray();
            for (JsonElement e : a) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("Value") && !o.get("Value").isJsonNull() && !o.get("Value").getAsString().isEmpty()) {
                    out.add(o.get("Value").getAsString());
                }
            }
        } catch (RuntimeException e) {
            // no images or not a list
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, Backend.Req req) {
        int page = Math.max(1, req.intParam("page", req.intParam("pageIndex", 1)));
        int rows = Math.max(1, req.intParam("rows", req.intParam("pageSize", 20)));
        int from = Math.min(all.size(), (page - 1) * rows);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    private static Object first(Object list) {
        return list instanceof List && !((List<?>) list).isEmpty() ? ((List<?>) list).get(0) : null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String shortDate(Object date) {
        String d = date == null ? "" : str(date);
        return d.length() >= 16 ? d.substring(0, 16) : d;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The first image a record holds: a text field, a photo object or the first of a list. */
    @SuppressWarnings("unchecked")
    private static String image(Object v) {
        if (v instanceof Map) {
            Map<String, Object> r = (Map<String, Object>) v;
            String s = text(r, "Image_250_250", "Image", "Image_100_100", "Image_700_700", "MainImage", "Value", "Url");
            if (!s.isEmpty()) {
                return s;
            }
            for (String f : new String[]{"ProductImage", "Images", "ImageList", "Photos", "Photo", "Image"}) {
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
        } else if (v != null) {
            return str(v);
        }
        return "";
    }
}
