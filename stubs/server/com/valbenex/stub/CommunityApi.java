package com.valbenex.stub;

import com.valbenex.stub.ShopServer.Fail;
import com.valbenex.stub.ShopServer.Req;
import com.valbenex.stub.ShopServer.Upload;
import com.valbenex.stub.Store.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.valbenex.stub.ShopServer.api;
import static com.valbenex.stub.ShopServer.map;
import static com.valbenex.stub.ShopServer.ok;
import static com.valbenex.stub.ShopServer.page;

/**
 * Discover and learning: share posts (feed, follow feed, downloads, publish, delete), following
 * people, recommendations, courses, product evaluations (to write, written), and the multipart
 * image upload.
 */
class CommunityApi {

    static void register() {
        api("share/lists", q -> {
            Row me = q.user();
            List<Row> all = new ArrayList<>(store().shares);
            all.sort((a, b) -> (b.s("isTop") + b.s("addTime")).compareTo(a.s("isTop") + a.s("addTime")));
            return ok(map("lists", shares(page(all, q.i("page", 1), 10), me)));
        });
        api("share/focused", q -> {
            Row me = q.me();
            List<String> followed = followed(me);
            List<Row> all = new ArrayList<>();
            for (Row s : store().shares) if (followed.contains(s.s("uid"))) all.add(s);
            Collections.reverse(all);
            return ok(map("num", followed.size(), "lists", shares(page(all, q.i("page", 1), 10), me)));
        });
        api("share/downs", q -> {
            Row me = q.me();
            List<Object> out = new ArrayList<>();
            List<Row> all = new ArrayList<>();
            for (Row s : store().shares) if (!s.strings("shareImg").isEmpty()) all.add(s);
            Collections.reverse(all);
            for (Row s : page(all, q.i("page", 1), 10)) {
                Row j = share(s, me);
                out.add(map("id", j.s("id"), "title", j.s("shareText"), "shareUrl", j.s("shareUrl"),
                        "shareImg", j.get("shareImg"), "goodInfo", j.get("goodInfo")));
            }
            return ok(map("lists", out));
        });
        api("share/store", q -> {
            Row me = q.me();
            String text = q.s("shareText").trim();
            List<String> imgs = split(q.s("shareImg"));
            if (text.isEmpty() && imgs.isEmpty()) throw new Fail("內容或图片不能是空");
            if (!text.isEmpty() && (text.length() < 10 || text.length() > 200)) throw new Fail("分享文字长度必须在10-200之间！");
            List<String> goods = split(q.s("shareGood"));
            if (goods.size() > 5) throw new Fail("最多选择五件");
            for (String g : goods) CatalogueApi.product(g);
            store().shares.add(new Row("id", store().id(), "uid", me.s("id"), "shareText", text, "shareImg", imgs, "goods", goods,
                    "isTop", "0", "addTime", String.valueOf(Store.now())));
            return ok(null, "发布成功");
        });
        api("share/dels", q -> {
            Row me = q.me();
            Row s = store().byId(store().shares, q.s("id"));
            if (s == null || !s.s("uid").equals(me.s("id"))) throw new Fail("只能删除自己的分享");
            store().shares.remove(s);
            return ok(null, "删除成功");
        });
        api("focused/user", q -> {
            Row me = q.me();
            List<Object> out = new ArrayList<>();
            List<String> ids = followed(me);
            for (String id : page(ids, q.i("page", 1), 10)) {
                Row u = store().byId(store().users, id);
                out.add(map("id", id, "nickName", u.s("nickName"), "headUrl", u.s("headUrl"), "openId", u.s("openId"), "isFocus", "1"));
            }
            return ok(map("num", ids.size(), "lists", out));
        });
        api("focused/info", q -> {
            Row me = q.user();
            Row u = store().byId(store().users, q.s("id"));
            if (u == null) throw new Fail("用户不存在");
            List<Row> all = store().all(store().shares, "uid", u.s("id"));
            Collections.reverse(all);
            return ok(map("user", map("id", u.s("id"), "nickName", u.s("nickName"), "headUrl", u.s("headUrl"), "level", u.s("level"),
                    "isFocus", me != null && followed(me).contains(u.s("id")) ? "1" : "0"),
                    "lists", shares(page(all, q.i("page", 1), 10), me)));
        });
        api("focused/onoff", q -> {
            Row me = q.me();
            Row u = store().byId(store().users, q.s("focusId"));
            if (u == null) throw new Fail("用户不存在");
            if (u == me) throw new Fail("不能关注自己");
            store().follows.removeIf(f -> f.s("uid").equals(me.s("id")) && f.s("focusId").equals(u.s("id")));
            if (q.s("isFocus").equals("1")) store().follows.add(new Row("uid", me.s("id"), "focusId", u.s("id")));
            return ok(map("isFocus", q.s("isFocus").equals("1") ? "1" : "0"), q.s("isFocus").equals("1") ? "关注成功" : "已取消关注");
        });
        // goods to attach to a post: 1 bought, 2 favourites
        api("share/good", q -> {
            Row me = q.me();
            List<String> ids = new ArrayList<>();
            if (q.s("type").equals("2")) {
                for (Row f : store().all(store().favourites, "uid", me.s("id"))) ids.add(f.s("goodId"));
            } else {
                for (Row o : store().all(store().orders, "uid", me.s("id"))) {
                    if (o.s("status").matches("[1235]")) for (Row d : o.rows("details")) if (!ids.contains(d.s("goodId"))) ids.add(d.s("goodId"));
                }
            }
            List<Row> goods = new ArrayList<>();
            for (String id : ids) if (store().product(id) != null) goods.add(store().product(id));
            return ok(map("lists", CatalogueApi.goodsList(page(goods, q.i("page", 1), 10))));
        });
        api("haowu/api_upload_images", CommunityApi::uploadImages);
        api("recommend/lists", q -> {
            List<Object> out = new ArrayList<>();
            for (Row r : page(store().seed.rows("recommends"), q.i("page", 1), 10)) out.add(r.pick("id", "title", "short", "imgUrl", "addTime"));
            return ok(map("lists", out));
        });
        api("recommend/detail", q -> {
            Row r = store().byId(store().seed.rows("recommends"), q.s("id"));
            if (r == null) throw new Fail("推荐不存在");
            List<Row> goods = new ArrayList<>();
            for (String id : r.strings("goods")) if (store().product(id) != null) goods.add(store().product(id));
            return ok(r.pick("id", "title", "short", "imgUrl", "content", "addTime").with("good", CatalogueApi.goodsList(goods),
                    "shareUrl", ShopServer.base() + "/main/find/recommend.html?id=" + r.s("id")));
        });
        api("education/index", q -> {
            q.me();
            List<Object> slide = new ArrayList<>(), recommend = new ArrayList<>(), category = new ArrayList<>();
            for (Row c : store().seed.rows("courses")) {
                if (c.s("slide").equals("1")) slide.add(c.pick("id", "headImgUrl", "title"));
                if (c.s("recommend").equals("1")) recommend.add(course(c));
            }
            for (Row k : store().seed.rows("courseClasses")) category.add(k.pick("id", "name", "url"));
            return ok(map("slide", slide, "category", category, "recommend", recommend,
                    "shareUrl", ShopServer.base() + "/main/index/index.html?page=education"));
        });
        api("education/lists", q -> {
            q.me();
            Row k = store().byId(store().seed.rows("courseClasses"), q.s("categoryId"));
            if (k == null) throw new Fail("课程分类不存在");
            List<Object> out = new ArrayList<>();
            for (Row c : page(store().all(store().seed.rows("courses"), "categoryId", k.s("id")), q.i("page", 1), 10)) out.add(course(c));
            return ok(map("categoryName", map("id", k.s("id"), "name", k.s("name"),
                    "shareUrl", ShopServer.base() + "/main/index/index.html?course=" + k.s("id")), "lists", out));
        });
        api("education/detail", q -> {
            q.me();
            Row c = store().byId(store().seed.rows("courses"), q.s("id"));
            if (c == null) throw new Fail("课程不存在");
            return ok(c.pick("id", "title", "headImgUrl", "intro", "content", "type", "videoUrl", "addTime").with(
                    "shareUrl", ShopServer.base() + "/main/index/index.html?course=" + c.s("id")));
        });
        api("education/recommend", q -> {
            q.me();
            List<Object> out = new ArrayList<>();
            for (Row c : store().seed.rows("courses")) if (c.s("recommend").equals("1") && !c.s("id").equals(q.s("id"))) out.add(course(c));
            return ok(map("lists", out));
        });
        api("comment/edit", CommunityApi::toEvaluate);
        api("comment/store", CommunityApi::storeComment);
        api("comment/index", q -> {
            Row me = q.me();
            List<Row> mine = store().all(store().reviews, "uid", me.s("id"));
            Collections.reverse(mine);
            List<Object> out = new ArrayList<>();
            for (Row r : page(mine, q.i("page", 1), 10)) {
                Row p = store().product(r.s("goodId"));
                out.add(map("id", r.s("id"), "goodId", r.s("goodId"), "goodName", p.s("name"), "goodImg", p.s("imgUrlListing"),
                        "category", r.s("goodNameJdesc"), "content", r.s("content"), "img", r.get("img"), "reply", r.s("reply"),
                        "userFace", me.s("headUrl"), "userName", me.s("nickName"), "addTime", r.s("addTime"), "grade", r.s("grade")));
            }
            return map("status", "1", "msg", "成功", "counts", String.valueOf(mine.size()), "data", out);
        });
    }

    static Store store() {
        return ShopServer.store();
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split("[,|]")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static List<String> followed(Row me) {
        List<String> ids = new ArrayList<>();
        for (Row f : store().all(store().follows, "uid", me.s("id"))) ids.add(f.s("focusId"));
        return ids;
    }

    /** A post as the feed reads it (bean ShareBean). */
    private static Row share(Row s, Row me) {
        Row u = store().byId(store().users, s.s("uid"));
        List<Object> goods = new ArrayList<>();
        for (String id : s.strings("goods")) {
            Row p = store().product(id);
            if (p != null) goods.add(map("goodId", id, "goodName", p.s("name"), "goodImg", p.s("imgUrlListing"),
                    "goodUrl", "/main/chanpin/detail.html?gid=" + id));
        }
        return s.pick("id", "shareText", "shareImg", "isTop", "addTime").with(
                "isMe", me != null && me.s("id").equals(s.s("uid")) ? "1" : "0",
                "shareUrl", ShopServer.base() + "/main/find/recommend.html?share=" + s.s("id"),
                "userInfo", map("id", u.s("id"), "nickName", u.s("nickName"), "headUrl", u.s("headUrl"),
                        "isFocus", me != null && followed(me).contains(u.s("id")) ? "1" : "0"),
                "goodInfo", goods);
    }

    private static List<Object> shares(List<Row> list, Row me) {
        List<Object> out = new ArrayList<>();
        for (Row s : list) out.add(share(s, me));
        return out;
    }

    private static Row course(Row c) {
        return c.pick("id", "title", "headImgUrl", "addTime", "type");
    }

    /**
     * Multipart upload: stores each "file" part in the object store and answers their URLs (top-level
     * "urls", comma-joined). The app sends only "key" and the files (no uid / LoginId), so no session is asked.
     */
    private static Object uploadImages(Req q) {
        List<Upload> files = q.files.get("file");
        if (files == null || files.isEmpty()) throw new Fail("请选择图片");
        List<String> urls = new ArrayList<>();
        for (Upload f : files) {
            String key = FilesApi.BUCKET + "/upload/" + q.s("key") + "/" + Store.now() + store().digits(4) + "_" + f.name;
            store().objects.put(key, f.data);
            urls.add(ShopServer.base() + "/oss/" + key);
        }
        return map("status", "1", "msg", "上传成功", "urls", String.join(",", urls));
    }

    /** The items of a received order still to evaluate; otherComment "0" = the service ratings are still due. */
    private static Object toEvaluate(Req q) {
        Row me = q.me();
        Row o = OrderApi.order(me, q.s("orderCode"));
        List<Object> out = new ArrayList<>();
        if (o.s("status").equals("3")) {
            for (Row d : o.rows("details")) {
                if (d.s("evaluated").equals("1")) continue;
                Row p = store().product(d.s("goodId"));
                out.add(map("orderId", o.s("id"), "orderCode", o.s("orderCode"), "goodId", d.s("goodId"), "goodCode", d.s("goodCode"),
                        "goodIdAttribute", d.s("goodIdAttribute"), "goodNameJdesc", d.s("goodNameJdesc"), "goodName", p.s("name"),
                        "listUrl", d.s("listUrl"), "detailId", d.s("id")));
            }
        }
        return map("status", "1", "msg", "成功", "otherComment", o.get("serviceScores") == null ? "0" : "1", "data", out);
    }

    private static Object storeComment(Req q) {
        Row me = q.me();
        Row o = OrderApi.order(me, q.s("orderCode"));
        if (!o.s("status").equals("3")) throw new Fail("该订单不能评价");
        Row d = null;
        for (Row x : o.rows("details")) if (x.s("goodIdAttribute").equals(q.s("goodIdAttribute")) && !x.s("evaluated").equals("1")) d = x;
        if (d == null) throw new Fail("该商品已评价");
        String content = q.s("content").trim();
        List<String> imgs = split(q.s("img"));
        if (content.isEmpty() && imgs.isEmpty()) throw new Fail("请填写评价或添加图片");
        if (content.length() > 200) throw new Fail("评价文字不超过200字！");
        int grade = Math.max(1, Math.min(5, q.i("goodGrade", 5)));
        store().reviews.add(new Row("id", store().id(), "goodId", d.s("goodId"), "uid", me.s("id"), "orderCode", o.s("orderCode"),
                "nickName", me.s("nickName"), "headUrl", me.s("headUrl"), "goodNameJdesc", d.s("goodNameJdesc"), "content", content,
                "img", imgs, "isAnonymous", q.s("isAnonymous").equals("1") ? "1" : "0", "reply", "", "grade", String.valueOf(grade),
                "addTime", String.valueOf(Store.now())));
        d.put("evaluated", "1");
        if (!q.s("otherComment").isEmpty()) o.put("serviceScores", q.s("otherComment"));
        boolean all = true;
        for (Row x : o.rows("details")) all &= x.s("evaluated").equals("1");
        if (all) {
            o.put("status", "5");
            for (Row x : o.rows("details")) x.put("status", "5");
        }
        return ok(null, "评价成功");
    }
}
