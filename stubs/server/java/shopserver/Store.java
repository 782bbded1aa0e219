// Working replacement of the app's shop server (a stand-in for the real backend, which cannot be had
// here): the in-memory data and the shop's rules. Loaded from stubs/server/seed.json; every public or
// package method is called under the store's lock (synchronized), by ShopServer or by tests.
package shopserver;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

public class Store {
    static final String HOST = ShopServer.HOST;
    /** The web pages go over https: the app gives its login cookie and JS bridge to no plain page. */
    static final String PAGES = "https://www.shop.example/pages/";
    static final int[] STATES = {0, 1, 2, 3, 8, 9};
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---------------------------------------------------------------- data (seed and runtime)

    public static class Ship {
        public int providerGroupId;
        public String name;
        public long cost;
    }

    public static class Brand {
        public long id;
        public String name, logo, intro;
        public Long freeShippingBarrier;
        public boolean highlighted;
        public List<Ship> shipping;
    }

    public static class Category {
        public long id;
        public Long parentId;
        public String name;
        public List<Integer> genders = new ArrayList<>();
    }

    public static class Commodity {
        public long id, brandId, categoryId;
        public String name, desc, skuType;
        public int gender, listedDaysAgo, sales;
        public long originalPrice;
        public Long discountedPrice;
        public boolean newArrival;
        public List<Long> topics = new ArrayList<>();
        public List<String> skus, pics;
        public List<Integer> stock;
        public Map<String, String> properties = new LinkedHashMap<>();
    }

    public static class Topic {
        public long id;
        public String name, picUrl, subtitle;
        public int style, theme;
    }

    public static class Banner {
        public String picUrl, title;
        public int type;
        public long id;
    }

    /** A coupon (id) or a promotion code (code): the same terms. */
    public static class Pref {
        public long id;
        public String code;
        public int type, startDays, endDays;
        public long barrier, deduction, toplimit;
        public boolean claimable, excludeDiscounted;
        public List<String> excludeBrandNames = new ArrayList<>();
        transient long start, end;
    }

    public static class Area {
        public long id, parentId;
        public String name, zipCode;
    }

    public static class Carrier {
        public int id;
        public String name;
    }

    public static class Message {
        public String title, content;
        public int hoursAgo;
        transient long time;
    }

    public static class Address {
        public long id, areaId;
        public String name, mobile, detail, zipCode;
        public boolean primary;
    }

    public static class CartLine {
        public long commodityId;
        public String sku;
        public long quantity;
    }

    public static class Trace {
        public String message;
        public int hoursAgo;
        transient long time;
    }

    public static class Logistic {
        public String shipperName, code;
        public List<Trace> traces = new ArrayList<>();
    }

    public static class Refund {
        public int id, quantity, state, hoursAgo;
        public long amount;
        public String reason, desc, reply;
        transient long orderId, userId, created, deadline;
        transient int itemId;
        transient boolean cancelled;
        transient Integer shipperId;
        transient String code;
        transient List<String> images = new ArrayList<>();
    }

    public static class Item {
        public int id, quantity, refunded;
        public long commodityId;
        public String sku;
        public Long paidPrice;
        public Refund refund;
    }

    public static class Order {
        public long id, addressId;
        public int state, hoursAgo, channelId;
        public Long shippingFee;
        public List<Item> items = new ArrayList<>();
        public Logistic logistic;
        transient long userId, brandId, created;
        transient Long paidAt, chargeId;
        transient Map<String, Object> address;
        transient boolean hidden, reminded;
    }

    public static class User {
        public long id;
        public String telephone, password, nickname, avatar, wechat, weibo;
        public List<Address> addresses = new ArrayList<>();
        public List<CartLine> cart = new ArrayList<>();
        public List<Long> wishlist = new ArrayList<>(), favoriteBrands = new ArrayList<>(), coupons = new ArrayList<>();
        public List<Long> usedCoupons = new ArrayList<>();
        public List<String> usedCodes = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        transient boolean newCoupon;
    }

    public static class Charge {
        long id, userId, amount, created;
        int channelId;
        boolean paid;
        List<Long> orderIds = new ArrayList<>();
    }

    public static class Upload {
        final String name, contentType;
        final byte[] bytes;

        Upload(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static class Seed {
        String customerServicePhone;
        List<Ship> shipping;
        List<Brand> brands;
        List<Category> categories;
        List<Commodity> commodities;
        List<Topic> topics;
        List<Banner> banners;
        List<Pref> coupons, promotionCodes;
        List<Area> areas;
        List<Carrier> carriers;
        List<Message> messages;
        List<User> users;
    }

    // JSON requests of the app (CommodityQueryBean / CommodityListRequest, CartCheckoutRequest)
    static class Query {
        Long brandId, categoryId, topicId, minPrice, maxPrice, availableForCouponId;
        String keyword, sort;
        Integer gender, start, size;
        Boolean onSale;
    }

    static class CartRequest {
        List<ItemRequest> items;
        Long couponId, shipAddressId;
        String promotionCode;
        Integer channelId;
    }

    static class ItemRequest {
        Long commodityId;
        long quantity;
        String sku;
        Integer shippingProviderGroupId;
    }

    private Seed seed;
    private final Map<Long, Brand> brands = new LinkedHashMap<>();
    private final Map<Long, Category> categories = new LinkedHashMap<>();
    private final Map<Long, Commodity> commodities = new LinkedHashMap<>();
    private final Map<Long, Area> areas = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<Integer, Refund> refunds = new HashMap<>();
    private final Map<Long, Charge> charges = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private long nextUser, nextAddress, nextOrder, nextCharge = 900001;
    private int nextItem, nextRefund, nextFile = 1;

    // ---------------------------------------------------------------- loading

    static Store load(File file) {
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Store s = new Store();
            s.init(ShopServer.GSON.fromJson(in, Seed.class));
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the shop seed " + file.getAbsolutePath(), e);
        }
    }

    private void init(Seed sd) {
        seed = sd;
        long now = now();
        sd.brands.forEach(b -> brands.put(b.id, b));
        sd.categories.forEach(c -> categories.put(c.id, c));
        sd.commodities.forEach(c -> commodities.put(c.id, c));
        sd.areas.forEach(a -> areas.put(a.id, a));
        for (Pref p : concat(sd.coupons, sd.promotionCodes)) {
            p.start = now + p.startDays * 86400L;
            p.end = now + p.endDays * 86400L;
        }
        sd.messages.forEach(m -> m.time = now - m.hoursAgo * 3600L);
        sd.messages.sort(Comparator.comparingLong((Message m) -> m.time).reversed());
        for (User u : sd.users) {
            users.add(u);
            nextUser = Math.max(nextUser, u.id + 1);
            for (Address a : u.addresses) {
                nextAddress = Math.max(nextAddress, a.id + 1);
            }
            for (Order o : u.orders) {
                o.userId = u.id;
                o.created = now - o.hoursAgo * 3600L;
                o.brandId = commodity(o.items.get(0).commodityId).brandId;
                o.address = addressBean(address(u, o.addressId));
                if (o.state != 0 && o.state != 9) {
                    o.paidAt = o.created + 600;
                }
                for (Item it : o.items) {
                    nextItem = Math.max(nextItem, it.id + 1);
                    if (it.paidPrice == null) {
                        it.paidPrice = unitPrice(commodity(it.commodityId));
                    }
                    Refund rf = it.refund;
                    if (rf != null) {
                        rf.orderId = o.id;
                        rf.userId = u.id;
                        rf.itemId = it.id;
                        rf.created = now - rf.hoursAgo * 3600L;
                        rf.deadline = now + 5 * 86400L + 7200;
                        refunds.put(rf.id, rf);
                        nextRefund = Math.max(nextRefund, rf.id + 1);
                        if (rf.state == 3) {
                            it.refunded += rf.quantity;
                        }
                    }
                }
                if (o.shippingFee == null) {
                    long amount = o.items.stream().mapToLong(it -> it.paidPrice * it.quantity).sum();
                    Brand b = brands.get(o.brandId);
                    o.shippingFee = b.freeShippingBarrier != null && amount >= b.freeShippingBarrier ? 0 : lowestShipping(b);
                }
                if (o.logistic != null) {
                    o.logistic.traces.forEach(t -> t.time = now - t.hoursAgo * 3600L);
                } else if (o.state == 2 || o.state == 3 || o.state == 8) {
                    ship(o, o.created + 86400);
                    if (o.state != 2) {
                        trace(o, "已签收，签收人：本人", o.created + 3 * 86400);
                    }
                }
                orders.add(o);
                nextOrder = Math.max(nextOrder, o.id + 1);
            }
            u.orders = new ArrayList<>();
        }
    }

    // ---------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static ApiError err(String message) {
        return new ApiError(1, message);
    }

    @SafeVarargs
    static <T> List<T> concat(List<T>... lists) {
        List<T> all = new ArrayList<>();
        for (List<T> l : lists) {
            if (l != null) {
                all.addAll(l);
            }
        }
        return all;
    }

    /** An ordered JSON object from key/value pairs (null values are left out by Gson). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static <T> List<T> page(List<T> all, int start, int size) {
        start = Math.max(0, start);
        size = size <= 0 ? 10 : Math.min(size, 100);
        return start >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(start, Math.min(all.size(), start + size)));
    }

    private static String randomToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    Commodity commodity(long id) {
        Commodity c = commodities.get(id);
        if (c == null) {
            throw err("商品不存在");
        }
        return c;
    }

    Brand brand(long id) {
        Brand b = brands.get(id);
        if (b == null) {
            throw err("品牌不存在");
        }
        return b;
    }

    static long unitPrice(Commodity c) {
        return c.discountedPrice != null ? c.discountedPrice : c.originalPrice;
    }

    /** Cheapest first: for a brand whose shipper is not chosen the app counts the lowest fee and shows the first. */
    List<Ship> shipping(Brand b) {
        return (b.shipping != null ? b.shipping : seed.shipping).stream()
                .sorted(Comparator.comparingLong(s -> s.cost)).collect(Collectors.toList());
    }

    long lowestShipping(Brand b) {
        return shipping(b).stream().mapToLong(s -> s.cost).min().orElse(0);
    }

    int stock(Commodity c, String sku) {
        int i = c.skus.indexOf(sku);
        if (i < 0) {
            throw err("商品规格不存在");
        }
        return c.stock.get(i);
    }

    void addStock(Commodity c, String sku, long delta) {
        int i = c.skus.indexOf(sku);
        if (i >= 0) {
            c.stock.set(i, (int) Math.max(0, c.stock.get(i) + delta));
        }
    }

    Map<String, Object> commodityBean(Commodity c, User u) {
        return m("commodityId", c.id, "wishlisted", u != null && u.wishlist.contains(c.id), "picUrl", c.pics.get(0),
                "poster", c.pics.get(c.pics.size() - 1), "commodityName", c.name, "newArrival", c.newArrival,
                "brandName", brand(c.brandId).name, "originalPrice", c.originalPrice, "discountedPrice", c.discountedPrice);
    }

    List<Map<String, Object>> beans(List<Commodity> list, User u) {
        return list.stream().map(c -> commodityBean(c, u)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- users

    User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    User userByTel(String tel) {
        return users.stream().filter(u -> tel.equals(u.telephone)).findFirst().orElse(null);
    }

    String newToken(User u) {
        String t = randomToken();
        tokens.put(t, u.id);
        return t;
    }

    Map<String, Object> userInfo(User u) {
        return m("nickname", u.nickname, "avatar", u.avatar, "telephone", u.telephone);
    }

    Map<String, Object> loginResponse(User u) {
        return m("authKey", newToken(u), "userInfo", userInfo(u));
    }

    static void checkPhone(String tel) {
        if (!tel.matches("1\\d{10}")) {
            throw err("手机号格式不正确");
        }
    }

    Object login(Req r) {
        String identity = r.need("identity", "请输入手机号");
        if (identity.startsWith("tel:")) {
            User u = userByTel(identity.substring(4));
            String password = r.need("password", "请输入密码");
            if (u == null || !password.equals(u.password)) {
                throw err("手机号或密码错误");
            }
            return loginResponse(u);
        }
        boolean wechat = identity.startsWith("wechat:");
        if (!wechat && !identity.startsWith("weibo:")) {
            throw err("不支持的登录方式");
        }
        String key = social(identity);
        User u = users.stream().filter(x -> key.equals(wechat ? x.wechat : x.weibo)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.nickname = (wechat ? "微信用户" : "微博用户") + u.id;
            u.avatar = HOST + "/files/avatar-" + u.id + ".png";
            if (wechat) {
                u.wechat = key;
            } else {
                u.weibo = key;
            }
            users.add(u);
        }
        return loginResponse(u);
    }

    /** The identity key of wechat:<code> or weibo:<uid>||<token>. */
    static String social(String identity) {
        String v = identity.substring(identity.indexOf(':') + 1);
        if (identity.startsWith("weibo:")) {
            v = v.split("\\|\\|")[0];
        }
        if (v.trim().isEmpty()) {
            throw err("授权失败");
        }
        return v.trim();
    }

    Object sendCode(Req r) {
        String tel = r.need("telephone", "请输入手机号");
        checkPhone(tel);
        String usage = r.need("usage", "参数错误");
        User u = userByTel(tel);
        switch (usage) {
            case "register":
                if (u != null) {
                    throw err("该手机号已注册");
                }
                break;
            case "resetpwd":
                if (u == null) {
                    throw err("该手机号未注册");
                }
                break;
            case "bind":
                if (u != null) {
                    throw err("该手机号已被其他账号绑定");
                }
                break;
            default:
                throw err("参数错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(tel + "|" + usage, new String[]{code, String.valueOf(now() + 600)});
        System.out.println("[shop] verification code for " + tel + " (" + usage + "): " + code);
        return "验证码已发送";
    }

    /** The last verification code made for this phone and usage (register, resetpwd, bind), or null. */
    public synchronized String lastCode(String phone, String usage) {
        String[] c = codes.get(phone + "|" + usage);
        return c == null ? null : c[0];
    }

    void checkCode(String tel, String usage, String code) {
        String[] c = codes.get(tel + "|" + usage);
        if (code == null || code.trim().isEmpty()) {
            throw err("请输入验证码");
        }
        if (c == null || !c[0].equals(code.trim()) || Long.parseLong(c[1]) < now()) {
            throw err("验证码错误或已过期");
        }
        codes.remove(tel + "|" + usage);
    }

    Object register(Req r) {
        String tel = r.need("telephone", "请输入手机号");
        checkPhone(tel);
        if (userByTel(tel) != null) {
            throw err("该手机号已注册");
        }
        String password = r.need("password", "请输入密码");
        checkCode(tel, "register", r.str("verifycode"));
        User u = new User();
        u.id = nextUser++;
        u.telephone = tel;
        u.password = password;
        u.nickname = "用户" + tel.substring(7);
        u.avatar = HOST + "/files/avatar-" + u.id + ".png";
        users.add(u);
        return loginResponse(u);
    }

    Object resetPwd(Req r) {
        String tel = r.need("telephone", "请输入手机号");
        User u = userByTel(tel);
        if (u == null) {
            throw err("该手机号未注册");
        }
        String password = r.need("password", "请输入密码");
        checkCode(tel, "resetpwd", r.str("verifycode"));
        u.password = password;
        tokens.values().removeIf(id -> id == u.id);
        return "密码已重置，请重新登录";
    }

    Object changePwd(User u, Req r) {
        String old = r.need("oldpwd", "请输入原密码");
        String password = r.need("newpwd", "新密码不能为空");
        if (!old.equals(u.password)) {
            throw err("原密码错误");
        }
        u.password = password;
        tokens.values().removeIf(id -> id == u.id);
        return "密码修改成功，请重新登录";
    }

    Object rotateToken(User u, String old) {
        tokens.remove(old);
        return newToken(u);
    }

    Object setNickname(User u, Req r) {
        String nickname = r.need("nickname", "请输入昵称");
        if (nickname.length() > 20) {
            throw err("昵称不能超过20个字");
        }
        u.nickname = nickname;
        return nickname;
    }

    Object setAvatar(User u, Req r) {
        List<Upload> img = r.files.get("img");
        if (img == null || img.isEmpty() || img.get(0).bytes.length == 0) {
            throw err("请选择图片");
        }
        u.avatar = saveFile("avatar-" + u.id, img.get(0));
        return u.avatar;
    }

    /** Keeps an upload in memory and answers its URL on this server. */
    String saveFile(String prefix, Upload f) {
        String ext = f.name.contains(".") ? f.name.substring(f.name.lastIndexOf('.')) : ".jpg";
        String name = prefix + "-" + (nextFile++) + ext.toLowerCase();
        String type = f.contentType.startsWith("image/") ? f.contentType
                : ext.equalsIgnoreCase(".png") ? "image/png" : "image/jpeg";
        files.put(name, new Upload(name, type, f.bytes));
        return HOST + "/files/" + name;
    }

    /** An uploaded file by name, or null. */
    public synchronized Upload file(String name) {
        return files.get(name);
    }

    Object bindings(User u) {
        String tel = u.telephone == null ? null : u.telephone.substring(0, 3) + "****" + u.telephone.substring(7);
        return m("tel", tel, "wechat", u.wechat == null ? null : "微信已绑定", "weibo", u.weibo == null ? null : "微博已绑定");
    }

    Object bind(User u, Req r) {
        String identity = r.need("identity", "参数错误");
        if (identity.startsWith("tel:")) {
            String tel = identity.substring(4);
            checkPhone(tel);
            if (u.telephone != null) {
                throw err("已绑定手机号，如需更换请联系客服");
            }
            if (userByTel(tel) != null) {
                throw err("该手机号已被其他账号绑定");
            }
            checkCode(tel, "bind", r.str("verifycode"));
            u.telephone = tel;
        } else if (identity.startsWith("wechat:") || identity.startsWith("weibo:")) {
            boolean wechat = identity.startsWith("wechat:");
            String key = social(identity);
            if ((wechat ? u.wechat : u.weibo) != null) {
                throw err(wechat ? "已绑定微信" : "已绑定微博");
            }
            if (users.stream().anyMatch(x -> key.equals(wechat ? x.wechat : x.weibo))) {
                throw err(wechat ? "该微信已绑定其他账号" : "该微博已绑定其他账号");
            }
            if (wechat) {
                u.wechat = key;
            } else {
                u.weibo = key;
            }
        } else {
            throw err("不支持的绑定方式");
        }
        return "绑定成功";
    }

    Object messages(User u, Req r) {
        List<Map<String, Object>> all = seed.messages.stream()
                .map(x -> m("title", x.title, "content", x.content, "unixTime", x.time)).collect(Collectors.toList());
        return m("messages", page(all, r.integer("start", 0), r.integer("size", 10)));
    }

    // ---------------------------------------------------------------- coupons and promotion codes

    Pref coupon(long id) {
        return seed.coupons.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    Pref promotion(String code) {
        return seed.promotionCodes.stream().filter(c -> c.code.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    static boolean current(Pref p) {
        long now = now();
        return now >= p.start && now < p.end;
    }

    Map<String, Object> couponBean(Pref p, User u, Boolean usable, Object discount) {
        long now = now();
        Map<String, Object> b = prefBean(p);
        b.put("id", p.id);
        b.put("owned", u != null && u.coupons.contains(p.id));
        b.put("started", now >= p.start);
        b.put("expired", now >= p.end);
        b.put("usable", usable != null ? usable : current(p) && u != null && u.coupons.contains(p.id) && !u.usedCoupons.contains(p.id));
        b.put("expiredAt", p.end);
        b.put("timeRemaining", Math.max(0, p.end - now));
        b.put("excludeBrandNames", p.excludeBrandNames);
        b.put("excludeDiscounted", p.excludeDiscounted);
        b.put("discount", discount);
        return b;
    }

    static Map<String, Object> prefBean(Pref p) {
        return m("state", 0, "type", p.type, "barrier", p.barrier, "deduction", p.deduction, "toplimit", p.toplimit,
                "startTimestamp", p.start, "endTimestamp", p.end);
    }

    List<Pref> ownedCoupons(User u) {
        return u.coupons.stream().filter(id -> !u.usedCoupons.contains(id)).map(this::coupon).collect(Collectors.toList());
    }

    Object couponNum(User u) {
        long num = ownedCoupons(u).stream().filter(p -> now() < p.end).count();
        return m("num", num, "hasNew", u.newCoupon);
    }

    Object claimCoupon(User u, Req r) {
        Pref p = coupon(r.lng("id", "优惠券不存在"));
        if (p == null || !p.claimable) {
            throw err("优惠券不存在");
        }
        if (now() >= p.end) {
            throw err("优惠券已过期");
        }
        if (u.coupons.contains(p.id)) {
            throw err("您已领取过该优惠券");
        }
        u.coupons.add(p.id);
        u.newCoupon = true;
        return "领取成功";
    }

    Object coupons(User u) {
        u.newCoupon = false;
        List<Map<String, Object>> list = ownedCoupons(u).stream()
                .sorted(Comparator.comparing((Pref p) -> !current(p)).thenComparingLong(p -> p.end))
                .map(p -> couponBean(p, u, null, null)).collect(Collectors.toList());
        return m("coupons", list);
    }

    Object promotionCode(User u, Req r) {
        Pref p = promotion(r.need("code", "请输入促销码"));
        if (p == null || !current(p)) {
            return m("state", 1);
        }
        if (u != null && u.usedCodes.contains(p.code)) {
            return m("state", 2, "preferential", prefBean(p));
        }
        return m("state", 0, "preferential", prefBean(p));
    }

    // ---------------------------------------------------------------- pricing (discount, coupons, checkout)

    static class Line {
        Commodity commodity;
        String sku;
        long quantity, unit, paid;
        Integer provider;
    }

    static class Group {
        Brand brand;
        List<Line> lines = new ArrayList<>();
        long shipping;
    }

    static class Pricing {
        List<Group> groups = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
        Pref coupon, code;

        long gross() {
            return lines.stream().mapToLong(l -> l.unit * l.quantity).sum();
        }

        long net() {
            return lines.stream().mapToLong(l -> l.paid * l.quantity).sum();
        }

        long shipping() {
            return groups.stream().mapToLong(g -> g.shipping).sum();
        }

        Map<String, Object> discount() {
            return m("itemAmount", net(), "discountedAmount", gross() - net(), "shippingFee", shipping());
        }
    }

    /** Lines grouped by brand, unit prices and the shipping fee of each group (no coupon or code yet). */
    Pricing price(List<ItemRequest> items) {
        if (items == null || items.isEmpty()) {
            throw err("请选择商品");
        }
        Pricing p = new Pricing();
        Map<Long, Group> groups = new LinkedHashMap<>();
        for (ItemRequest item : items) {
            if (item.commodityId == null) {
                throw err("商品不存在");
            }
            Line l = new Line();
            l.commodity = commodity(item.commodityId);
            l.sku = item.sku;
            stock(l.commodity, item.sku);
            if (item.quantity < 1) {
                throw err("商品数量有误");
            }
            l.quantity = item.quantity;
            l.unit = l.paid = unitPrice(l.commodity);
            l.provider = item.shippingProviderGroupId;
            p.lines.add(l);
            groups.computeIfAbsent(l.commodity.brandId, id -> {
                Group g = new Group();
                g.brand = brand(id);
                return g;
            }).lines.add(l);
        }
        for (Group g : groups.values()) {
            long amount = g.lines.stream().mapToLong(l -> l.unit * l.quantity).sum();
            Integer provider = g.lines.stream().map(l -> l.provider).filter(x -> x != null).findFirst().orElse(null);
            if (provider == null) {
                Long barrier = g.brand.freeShippingBarrier;
                g.shipping = barrier != null && amount >= barrier ? 0 : lowestShipping(g.brand);
            } else {
                g.shipping = shipping(g.brand).stream().filter(s -> s.providerGroupId == provider).findFirst()
                        .orElseThrow(() -> err("配送方式不存在")).cost;
            }
            p.groups.add(g);
        }
        return p;
    }

    /**
     * Applies the terms to the lines they cover and lowers their paid unit price; answers the
     * deduction, or -1 when the lines do not meet the terms.
     */
    static long apply(Pref pref, List<Line> lines) {
        long amount = lines.stream().mapToLong(l -> l.unit * l.quantity).sum();
        if (amount <= 0 || (pref.barrier > 0 && amount < pref.barrier)) {
            return -1;
        }
        long deduction = pref.type == 0 ? pref.deduction : amount * pref.deduction / 100;
        if (pref.toplimit > 0) {
            deduction = Math.min(deduction, pref.toplimit);
        }
        deduction = Math.min(deduction, amount);
        long total = 0;
        for (Line l : lines) {
            long perUnit = deduction * (l.unit * l.quantity) / amount / l.quantity;
            l.paid = l.unit - perUnit;
            total += perUnit * l.quantity;
        }
        // the cents lost to rounding go to the lines with the fewest pieces (all of them, when one has 1)
        List<Line> byQuantity = new ArrayList<>(lines);
        byQuantity.sort(Comparator.comparingLong(l -> l.quantity));
        for (Line l : byQuantity) {
            long extra = Math.min((deduction - total) / l.quantity, l.paid);
            l.paid -= extra;
            total += extra * l.quantity;
        }
        return total;
    }

    List<Line> covered(Pref coupon, List<Line> lines) {
        return lines.stream().filter(l -> !(coupon.excludeDiscounted && l.commodity.discountedPrice != null))
                .filter(l -> !coupon.excludeBrandNames.contains(brand(l.commodity.brandId).name))
                .collect(Collectors.toList());
    }

    /** The whole price of a cart request, with its coupon or promotion code applied. */
    Pricing price(User u, CartRequest q) {
        Pricing p = price(q.items);
        boolean hasCode = q.promotionCode != null && !q.promotionCode.trim().isEmpty();
        if (q.couponId != null && hasCode) {
            throw err("优惠券和促销码不能同时使用");
        }
        if (q.couponId != null) {
            Pref c = coupon(q.couponId);
            if (c == null || !u.coupons.contains(c.id) || u.usedCoupons.contains(c.id) || !current(c)) {
                throw err("优惠券不可用");
            }
            if (apply(c, covered(c, p.lines)) < 0) {
                throw err("购买的商品不符合优惠券使用的条件");
            }
            p.coupon = c;
        } else if (hasCode) {
            Pref c = promotion(q.promotionCode);
            if (c == null || !current(c)) {
                throw err("促销码无效");
            }
            if (u.usedCodes.contains(c.code)) {
                throw err("促销码已使用");
            }
            if (apply(c, p.lines) < 0) {
                throw err("购买的商品不符合促销码使用的条件");
            }
            p.code = c;
        }
        return p;
    }

    Object discount(User u, Req r) {
        return price(u, r.json(CartRequest.class)).discount();
    }

    Object availableCoupons(User u, Req r) {
        CartRequest q = r.json(CartRequest.class);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pref c : ownedCoupons(u)) {
            Pricing p = price(q.items);
            boolean usable = current(c) && apply(c, covered(c, p.lines)) >= 0;
            list.add(couponBean(c, u, usable, usable ? p.discount() : null));
        }
        list.sort(Comparator.comparing(b -> !(Boolean) b.get("usable")));
        return m("coupons", list);
    }

    Object checkout(User u, Req r) {
        CartRequest q = r.json(CartRequest.class);
        Address a = q.shipAddressId == null ? null : u.addresses.stream()
                .filter(x -> x.id == q.shipAddressId).findFirst().orElse(null);
        if (a == null) {
            throw err("请选择收货地址");
        }
        if (q.channelId == null || (q.channelId != 0 && q.channelId != 1)) {
            throw err("请选择支付方式");
        }
        Pricing p = price(u, q);
        Map<String, Long> wanted = new HashMap<>();
        for (Line l : p.lines) {
            long total = wanted.merge(l.commodity.id + "|" + l.sku, l.quantity, Long::sum);
            if (total > stock(l.commodity, l.sku)) {
                throw err(l.commodity.name + "（" + l.sku + "）库存不足");
            }
        }
        List<Order> created = new ArrayList<>();
        long now = now();
        for (Group g : p.groups) {
            Order o = new Order();
            o.id = nextOrder++;
            o.userId = u.id;
            o.brandId = g.brand.id;
            o.created = now;
            o.addressId = a.id;
            o.address = addressBean(a);
            o.shippingFee = g.shipping;
            for (Line l : g.lines) {
                Item it = new Item();
                it.id = nextItem++;
                it.commodityId = l.commodity.id;
                it.sku = l.sku;
                it.quantity = (int) l.quantity;
                it.paidPrice = l.paid;
                o.items.add(it);
                addStock(l.commodity, l.sku, -l.quantity);
                u.cart.removeIf(x -> x.commodityId == l.commodity.id && x.sku.equals(l.sku));
            }
            orders.add(o);
            created.add(o);
        }
        if (p.coupon != null) {
            u.usedCoupons.add(p.coupon.id);
        }
        if (p.code != null) {
            u.usedCodes.add(p.code.code);
        }
        return charge(u, created, q.channelId);
    }

    /** The form variant of /checkout: a new charge for one unpaid order. */
    Object pay(User u, Req r) {
        Order o = order(u, r.lng("orderid", "订单不存在"));
        if (o.state != 0) {
            throw err("订单状态已变更，无法支付");
        }
        int channel = r.integer("channelid", -1);
        if (channel != 0 && channel != 1) {
            throw err("请选择支付方式");
        }
        return charge(u, Collections.singletonList(o), channel);
    }

    Map<String, Object> charge(User u, List<Order> list, int channel) {
        Charge c = new Charge();
        c.id = nextCharge++;
        c.userId = u.id;
        c.channelId = channel;
        c.created = now();
        for (Order o : list) {
            c.orderIds.add(o.id);
            c.amount += costs(o).get("total");
            o.chargeId = c.id;
        }
        charges.put(c.id, c);
        return m("charge", m("id", c.id, "object", "charge", "amount", c.amount, "currency", "cny",
                        "channel", channel == 0 ? "alipay" : "wx", "order_no", orderNo(list.get(0)),
                        "subject", "rego订单", "paid", false, "created", c.created), "chargeId", c.id);
    }

    Object chargeCheck(User u, Req r) {
        Charge c = charges.get(r.lng("chargeid", "支付单不存在"));
        if (c == null || c.userId != u.id) {
            throw err("支付单不存在");
        }
        return c.paid;
    }

    /**
     * What the payment provider's notification does (POST /api/charge/notify, form chargeid): the
     * charge becomes paid and its unpaid orders go 0 → 1.
     */
    public synchronized Boolean notifyPaid(long chargeId) {
        Charge c = charges.get(chargeId);
        if (c == null) {
            throw err("支付单不存在");
        }
        c.paid = true;
        for (Order o : orders) {
            if (c.orderIds.contains(o.id) && o.state == 0) {
                o.state = 1;
                o.paidAt = now();
                o.channelId = c.channelId;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- addresses and areas

    Address address(User u, long id) {
        return u.addresses.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> err("地址不存在"));
    }

    List<Area> areaChain(long areaId) {
        List<Area> chain = new ArrayList<>();
        for (Area a = areas.get(areaId); a != null; a = areas.get(a.parentId)) {
            chain.add(0, a);
        }
        return chain;
    }

    Map<String, Object> addressBean(Address a) {
        String names = areaChain(a.areaId).stream().map(x -> x.name).collect(Collectors.joining(" "));
        return m("id", a.id, "name", a.name, "mobile", a.mobile, "fullAddress", names + " " + a.detail, "primary", a.primary);
    }

    Object defaultAddress(User u) {
        return m("shipAddress", u.addresses.stream().filter(a -> a.primary).findFirst().map(this::addressBean).orElse(null));
    }

    Object addressDetail(User u, Req r) {
        Address a = address(u, r.lng("id", "地址不存在"));
        List<Area> chain = areaChain(a.areaId);
        return m("shipAddress", m("id", a.id, "name", a.name, "mobile", a.mobile,
                "areaNames", chain.stream().map(x -> x.name).collect(Collectors.toList()),
                "areaIds", chain.stream().map(x -> x.id).collect(Collectors.toList()),
                "detail", a.detail, "zipCode", a.zipCode));
    }

    Object addresses(User u) {
        return m("shipAddresses", u.addresses.stream().map(this::addressBean).collect(Collectors.toList()));
    }

    Object saveAddress(User u, Req r) {
        Address a = r.has("id") ? address(u, r.lng("id", "地址不存在")) : new Address();
        String name = r.need("name", "请填写收货人");
        String mobile = r.need("mobile", "请填写手机号码");
        if (!mobile.matches("1\\d{10}")) {
            throw err("手机号码格式不正确");
        }
        Area area = areas.get(r.lng("areaid", "请选择所在地区"));
        if (area == null) {
            throw err("请选择所在地区");
        }
        if (areas.values().stream().anyMatch(x -> x.parentId == area.id)) {
            throw err("请选择完整的所在地区");
        }
        String detail = r.need("detail", "请填写详细地址");
        a.name = name;
        a.mobile = mobile;
        a.areaId = area.id;
        a.detail = detail;
        a.zipCode = r.has("zipcode") ? r.str("zipcode").trim() : area.zipCode;
        if (a.id == 0) {
            a.id = nextAddress++;
            a.primary = u.addresses.isEmpty();
            u.addresses.add(a);
        }
        return String.valueOf(a.id);
    }

    Object setPrimaryAddress(User u, Req r) {
        Address a = address(u, r.lng("id", "地址不存在"));
        u.addresses.forEach(x -> x.primary = x == a);
        return "设置成功";
    }

    Object deleteAddress(User u, Req r) {
        Address a = address(u, r.lng("id", "地址不存在"));
        u.addresses.remove(a);
        if (a.primary && !u.addresses.isEmpty()) {
            u.addresses.get(0).primary = true;
        }
        return "删除成功";
    }

    Object areas(Req r) {
        long parent = r.lng("parentid", "参数错误");
        return m("areas", areas.values().stream().filter(a -> a.parentId == parent)
                .map(a -> m("id", a.id, "name", a.name, "zipCode", a.zipCode)).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- catalogue

    Object index(User u) {
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Topic t : seed.topics) {
            List<Commodity> list = commodities.values().stream().filter(c -> c.topics.contains(t.id)).limit(6).collect(Collectors.toList());
            topics.add(m("name", t.name, "style", t.style, "theme", t.theme, "picUrl", t.picUrl, "subtitle", t.subtitle,
                    "commodities", beans(list, u), "query", m("topicId", t.id)));
        }
        List<Commodity> hot = commodities.values().stream().sorted(Comparator.comparingInt((Commodity c) -> -c.sales))
                .limit(5).collect(Collectors.toList());
        // in the app's BannerBean shape: type 0 opens commodity id, type 1 the list of topic id
        return m("banners", seed.banners.stream().map(b -> m("picUrl", b.picUrl, "title", b.title,
                        "commodityId", b.type == 0 ? b.id : null, "query", b.type == 1 ? m("topicId", b.id) : null))
                        .collect(Collectors.toList()),
                "coupons", seed.coupons.stream().filter(p -> p.claimable && now() < p.end)
                        .map(p -> couponBean(p, u, null, null)).collect(Collectors.toList()),
                "topics", topics,
                "guessYouLike", guess(u),
                "hotSellingItems", beans(hot, u),
                "termOfServiceUrl", PAGES + "terms.html",
                "privacyPolicyUrl", PAGES + "privacy.html",
                "customerServicePhone", seed.customerServicePhone,
                "afterSalePolicyUrl", PAGES + "aftersale.html",
                "aboutUsUrl", PAGES + "about.html");
    }

    List<Map<String, Object>> guess(User u) {
        return beans(commodities.values().stream().filter(c -> u == null || !u.wishlist.contains(c.id))
                .sorted(Comparator.comparingLong(c -> c.id * 7 % 23)).limit(10).collect(Collectors.toList()), u);
    }

    Object guessYouLike(User u) {
        return m("commodities", guess(u));
    }

    Object categories() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int g : new int[]{2, 1}) {
            groups.add(m("gender", g, "children", categoryNodes(null, g)));
        }
        return m("categories", groups);
    }

    List<Map<String, Object>> categoryNodes(Long parent, int gender) {
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (Category c : categories.values()) {
            if (java.util.Objects.equals(c.parentId, parent) && c.genders.contains(gender)) {
                List<Map<String, Object>> children = categoryNodes(c.id, gender);
                nodes.add(m("name", c.name, "query", m("categoryId", c.id, "gender", gender),
                        "children", children.isEmpty() ? null : children));
            }
        }
        return nodes;
    }

    Map<String, Object> brandFilter(Brand b) {
        return m("id", b.id, "name", b.name, "logo", b.logo, "query", m("brandId", b.id));
    }

    Object brands(User u) {
        Map<String, List<Map<String, Object>>> groups = new java.util.TreeMap<>((x, y) ->
                x.equals("#") ? (y.equals("#") ? 0 : 1) : y.equals("#") ? -1 : x.compareTo(y));
        brands.values().stream().sorted(Comparator.comparing((Brand b) -> b.name.toUpperCase())).forEach(b -> {
            char first = Character.toUpperCase(b.name.charAt(0));
            String label = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            groups.computeIfAbsent(label, x -> new ArrayList<>()).add(brandFilter(b));
        });
        List<Map<String, Object>> sorted = groups.entrySet().stream()
                .map(e -> m("label", e.getKey(), "brands", e.getValue())).collect(Collectors.toList());
        List<Map<String, Object>> recommendations = new ArrayList<>();
        for (Brand b : brands.values()) {
            if (b.highlighted) {
                List<Commodity> list = commodities.values().stream().filter(c -> c.brandId == b.id)
                        .sorted(Comparator.comparingInt((Commodity c) -> -c.sales)).limit(4).collect(Collectors.toList());
                recommendations.add(m("brandId", b.id, "brandName", b.name, "recommendedCommodities", beans(list, u)));
            }
        }
        return m("sortedBrandGroups", sorted,
                "highlightedBrands", brands.values().stream().filter(b -> b.highlighted).map(this::brandFilter).collect(Collectors.toList()),
                "brandRecommendations", recommendations);
    }

    Category parentOf(Commodity c) {
        Category leaf = categories.get(c.categoryId);
        return leaf == null || leaf.parentId == null ? null : categories.get(leaf.parentId);
    }

    boolean inCategory(Commodity c, long categoryId) {
        Category parent = parentOf(c);
        return c.categoryId == categoryId || (parent != null && parent.id == categoryId);
    }

    static boolean genderMatches(Commodity c, int gender) {
        return gender == 0 ? c.gender == 0 : c.gender == gender || c.gender == 0;
    }

    /** The query's filters; `skip` names the one a facet leaves out (brand, category, gender). */
    Predicate<Commodity> filter(Query q, String skip) {
        return c -> {
            if (q.brandId != null && !"brand".equals(skip) && c.brandId != q.brandId) {
                return false;
            }
            if (q.categoryId != null && !"category".equals(skip) && !inCategory(c, q.categoryId)) {
                return false;
            }
            if (q.gender != null && !"gender".equals(skip) && !genderMatches(c, q.gender)) {
                return false;
            }
            if (q.keyword != null && !q.keyword.trim().isEmpty()) {
                Category cat = categories.get(c.categoryId), parent = parentOf(c);
                String text = (c.name + " " + brand(c.brandId).name + " " + (cat == null ? "" : cat.name) + " "
                        + (parent == null ? "" : parent.name)).toLowerCase();
                if (!text.contains(q.keyword.trim().toLowerCase())) {
                    return false;
                }
            }
            if (q.topicId != null && !c.topics.contains(q.topicId)) {
                return false;
            }
            long price = unitPrice(c);
            if ((q.minPrice != null && price < q.minPrice) || (q.maxPrice != null && price > q.maxPrice)) {
                return false;
            }
            if (q.onSale != null && q.onSale != (c.discountedPrice != null)) {
                return false;
            }
            if (q.availableForCouponId != null) {
                Pref p = coupon(q.availableForCouponId);
                if (p == null || (p.excludeDiscounted && c.discountedPrice != null)
                        || p.excludeBrandNames.contains(brand(c.brandId).name)) {
                    return false;
                }
            }
            return true;
        };
    }

    Object commodities(User u, Req r) {
        Query q = r.json(Query.class);
        List<Commodity> all = commodities.values().stream().filter(filter(q, null)).collect(Collectors.toList());
        Comparator<Commodity> order;
        String sort = q.sort == null ? "default" : q.sort;
        switch (sort) {
            case "price_asc":
                order = Comparator.comparingLong(Store::unitPrice);
                break;
            case "price_desc":
                order = Comparator.comparingLong((Commodity c) -> -unitPrice(c));
                break;
            case "new_arrival":
                order = Comparator.comparing((Commodity c) -> !c.newArrival).thenComparingInt(c -> c.listedDaysAgo);
                break;
            default:
                order = Comparator.comparingLong(c -> c.id);
        }
        all.sort(order.thenComparingLong(c -> c.id));
        int start = q.start == null ? 0 : Math.max(0, q.start);
        return m("start", start, "totalCount", all.size(),
                "commodities", beans(page(all, start, q.size == null ? 10 : q.size), u));
    }

    Object brandFacet(Req r) {
        Query q = r.json(Query.class);
        List<Commodity> all = commodities.values().stream().filter(filter(q, "brand")).collect(Collectors.toList());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Brand b : brands.values()) {
            long count = all.stream().filter(c -> c.brandId == b.id).count();
            if (count > 0) {
                list.add(m("id", b.id, "name", b.name, "count", count, "isSelect", q.brandId != null && q.brandId == b.id));
            }
        }
        return m("brands", list);
    }

    Object categoryFacet(Req r) {
        Query q = r.json(Query.class);
        List<Commodity> all = commodities.values().stream().filter(filter(q, "category")).collect(Collectors.toList());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category parent : categories.values()) {
            if (parent.parentId != null) {
                continue;
            }
            List<Map<String, Object>> children = new ArrayList<>();
            for (Category c : categories.values()) {
                long count = all.stream().filter(x -> x.categoryId == c.id).count();
                if (parent.id == (c.parentId == null ? -1 : c.parentId) && count > 0) {
                    children.add(m("id", c.id, "name", c.name, "count", count, "isSelect", q.categoryId != null && q.categoryId == c.id));
                }
            }
            long count = all.stream().filter(x -> inCategory(x, parent.id)).count();
            if (count > 0) {
                list.add(m("id", parent.id, "name", parent.name, "count", count,
                        "isSelect", q.categoryId != null && q.categoryId == parent.id, "children", children));
            }
        }
        return m("categories", list);
    }

    Object genderFacet(Req r) {
        Query q = r.json(Query.class);
        List<Commodity> all = commodities.values().stream().filter(filter(q, "gender")).collect(Collectors.toList());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int g : new int[]{0, 1, 2}) {
            long count = all.stream().filter(c -> genderMatches(c, g)).count();
            if (count > 0) {
                list.add(m("id", g, "count", count, "isSelect", q.gender != null && q.gender == g));
            }
        }
        return m("genders", list);
    }

    Object commodity(User u, Req r) {
        Commodity c = commodity(r.lng("id", "商品不存在"));
        Brand b = brand(c.brandId);
        List<Commodity> recommended = commodities.values().stream().filter(x -> x.id != c.id
                && (x.brandId == c.brandId || x.categoryId == c.categoryId)).limit(6).collect(Collectors.toList());
        return m("brand", m("id", b.id, "name", b.name, "logo", b.logo, "intro", b.intro,
                        "favorite", u != null && u.favoriteBrands.contains(b.id)),
                "commodity", m("id", c.id, "name", c.name, "picUrls", c.pics, "originalPrice", c.originalPrice,
                        "discountedPrice", c.discountedPrice, "desc", c.desc,
                        "properties", m("typeNames", new ArrayList<>(c.properties.keySet()), "values", new ArrayList<>(c.properties.values())),
                        "wishlisted", u != null && u.wishlist.contains(c.id), "specChart", PAGES + "sizechart.html",
                        "sku", m("type", c.skuType, "texts", c.skus, "counts", c.stock)),
                "recommended", beans(recommended, u));
    }

    Object wishlist(User u) {
        List<Commodity> list = new ArrayList<>();
        for (int i = u.wishlist.size() - 1; i >= 0; i--) {
            list.add(commodity(u.wishlist.get(i)));
        }
        return m("wishlistItems", beans(list, u));
    }

    Object modifyWishlist(User u, Req r) {
        Commodity c = commodity(r.lng("id", "商品不存在"));
        boolean add = "true".equals(r.str("add"));
        u.wishlist.remove(c.id);
        if (add) {
            u.wishlist.add(c.id);
        }
        return add ? "已加入收藏" : "已取消收藏";
    }

    Object isFavoriteBrand(User u, Req r) {
        return u.favoriteBrands.contains(brand(r.lng("id", "品牌不存在")).id);
    }

    Object modifyFavoriteBrand(User u, Req r) {
        Brand b = brand(r.lng("id", "品牌不存在"));
        boolean add = "true".equals(r.str("add"));
        u.favoriteBrands.remove(b.id);
        if (add) {
            u.favoriteBrands.add(b.id);
        }
        return add ? "已关注" : "已取消关注";
    }

    Object favoriteBrands(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = u.favoriteBrands.size() - 1; i >= 0; i--) {
            Brand b = brand(u.favoriteBrands.get(i));
            list.add(m("id", b.id, "name", b.name, "logo", b.logo));
        }
        return m("brands", list);
    }

    // ---------------------------------------------------------------- cart

    Object cart(User u) {
        Map<Long, Map<Long, List<CartLine>>> byBrand = new LinkedHashMap<>();
        for (CartLine l : u.cart) {
            byBrand.computeIfAbsent(commodity(l.commodityId).brandId, x -> new LinkedHashMap<>())
                    .computeIfAbsent(l.commodityId, x -> new ArrayList<>()).add(l);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, List<CartLine>>> e : byBrand.entrySet()) {
            Brand b = brand(e.getKey());
            long amount = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (List<CartLine> lines : e.getValue().values()) {
                Commodity c = commodity(lines.get(0).commodityId);
                List<Map<String, Object>> quantities = new ArrayList<>();
                for (CartLine l : lines) {
                    quantities.add(m("sku", l.sku, "quantity", l.quantity, "remaining", (long) stock(c, l.sku)));
                    amount += unitPrice(c) * l.quantity;
                }
                list.add(m("commodityId", c.id, "commodityName", c.name, "picUrl", c.pics.get(0), "originalPrice", c.originalPrice,
                        "discountedPrice", c.discountedPrice, "skuType", c.skuType, "quantities", quantities));
            }
            long estimated = b.freeShippingBarrier != null && amount >= b.freeShippingBarrier ? 0 : lowestShipping(b);
            groups.add(m("brandId", b.id, "brandName", b.name, "logo", b.logo, "commodities", list,
                    "estimatedShippingFee", estimated, "shipping", shipping(b), "freeShippingBarrier", b.freeShippingBarrier));
        }
        return m("brands", groups);
    }

    Object modifyCart(User u, Req r) {
        Commodity c = commodity(r.lng("id", "商品不存在"));
        String sku = r.need("sku", "请选择尺码");
        int stock = stock(c, sku);
        CartLine line = u.cart.stream().filter(l -> l.commodityId == c.id && l.sku.equals(sku)).findFirst().orElse(null);
        long quantity;
        if (r.has("quantity")) {
            quantity = r.lng("quantity", "商品数量有误");
        } else if (r.has("increment")) {
            quantity = (line == null ? 0 : line.quantity) + r.lng("increment", "商品数量有误");
        } else {
            throw err("参数错误");
        }
        if (quantity <= 0) {
            u.cart.remove(line);
            return "已从购物袋移除";
        }
        if (quantity > stock) {
            throw err(stock == 0 ? "该尺码已售罄" : "库存不足，仅剩" + stock + "件");
        }
        if (line == null) {
            line = new CartLine();
            line.commodityId = c.id;
            line.sku = sku;
            u.cart.add(line);
        }
        line.quantity = quantity;
        return "添加购物袋成功";
    }

    // ---------------------------------------------------------------- orders

    Order order(User u, long id) {
        return orders.stream().filter(o -> o.id == id && o.userId == u.id && !o.hidden).findFirst()
                .orElseThrow(() -> err("订单不存在"));
    }

    static String orderNo(Order o) {
        return "RG" + DateTimeFormatter.ofPattern("yyyyMMdd").format(Instant.ofEpochSecond(o.created).atOffset(ZoneOffset.ofHours(8)))
                + String.format("%06d", o.id);
    }

    static Map<String, Long> costs(Order o) {
        long items = o.items.stream().mapToLong(i -> i.paidPrice * i.quantity).sum();
        Map<String, Long> costs = new LinkedHashMap<>();
        costs.put("items", items);
        costs.put("shipping", o.shippingFee);
        costs.put("total", items + o.shippingFee);
        return costs;
    }

    static boolean activeRefund(Item it) {
        return it.refund != null && !it.refund.cancelled && it.refund.state < 3;
    }

    static int refundable(Order o, Item it) {
        if (o.state != 1 && o.state != 2 && o.state != 3) {
            return 0;
        }
        return it.quantity - it.refunded - (activeRefund(it) ? it.refund.quantity : 0);
    }

    static boolean cancellable(Order o) {
        return o.state == 0 || (o.state == 1 && o.items.stream().noneMatch(Store::activeRefund));
    }

    List<Order> userOrders(User u) {
        return orders.stream().filter(o -> o.userId == u.id && !o.hidden)
                .sorted(Comparator.comparingLong((Order o) -> -o.created).thenComparingLong(o -> -o.id)).collect(Collectors.toList());
    }

    Map<String, Long> counts(User u) {
        Map<String, Long> counts = new LinkedHashMap<>();
        for (int s : STATES) {
            counts.put(String.valueOf(s), userOrders(u).stream().filter(o -> o.state == s).count());
        }
        return counts;
    }

    Object orderCounts(User u) {
        return counts(u);
    }

    Object orders(User u, Req r) {
        int state = r.integer("state", -1);
        boolean known = Arrays.stream(STATES).anyMatch(s -> s == state);
        List<Order> all = userOrders(u).stream().filter(o -> !known || o.state == state).collect(Collectors.toList());
        int start = r.integer("start", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : page(all, start, r.integer("size", 10))) {
            Brand b = brand(o.brandId);
            List<String> pics = o.items.stream().map(i -> commodity(i.commodityId).pics.get(0)).distinct().limit(6).collect(Collectors.toList());
            list.add(m("brandName", b.name, "orderId", o.id, "costs", costs(o), "paid", o.paidAt != null,
                    "shipped", o.state == 2 || o.state == 3, "delivered", o.state == 3, "cancelled", o.state == 9,
                    "refundable", o.items.stream().anyMatch(i -> refundable(o, i) > 0), "cancellable", cancellable(o),
                    "deletable", o.state == 3 || o.state == 8 || o.state == 9, "state", o.state,
                    "totalCount", o.items.stream().mapToInt(i -> i.quantity).sum(), "unixTime", o.created, "pics", pics,
                    "orderNo", orderNo(o), "brandLogo", b.logo));
        }
        return m("orders", list, "start", start, "num", list.size(), "orderCounts", counts(u));
    }

    Object orderDetail(User u, Req r) {
        Order o = order(u, r.lng("orderid", "订单不存在"));
        Brand b = brand(o.brandId);
        Map<Long, Map<String, Object>> goods = new LinkedHashMap<>();
        for (Item it : o.items) {
            Commodity c = commodity(it.commodityId);
            Map<String, Object> g = goods.computeIfAbsent(c.id, id -> m("commodityId", c.id, "commodityName", c.name,
                    "picUrl", c.pics.get(0), "originalPrice", c.originalPrice, "skuType", c.skuType, "items", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Object> items = (List<Object>) g.get("items");
            items.add(m("orderItemId", it.id, "sku", it.sku, "quantity", it.quantity, "refunded", it.refunded,
                    "paidPrice", it.paidPrice, "refundable", refundable(o, it),
                    "refund", it.refund == null ? null : m("refundId", it.refund.id, "state", it.refund.state)));
        }
        Object logistic = o.logistic == null ? null : m("shipperName", o.logistic.shipperName, "code", o.logistic.code,
                "state", o.state == 2 ? 2 : 3, "lastTrace", traceBean(o.logistic.traces.get(o.logistic.traces.size() - 1)));
        return m("order", m("orderId", o.id, "state", o.state, "brandName", b.name, "brandLogo", b.logo, "costs", costs(o),
                "logistic", logistic, "charge", o.paidAt == null ? null : m("channelId", o.channelId, "unixTime", o.paidAt),
                "totalCount", o.items.stream().mapToInt(i -> i.quantity).sum(), "unixTime", o.created,
                "commodities", new ArrayList<>(goods.values()), "shipAddress", o.address, "orderNo", orderNo(o),
                "cancellable", cancellable(o)));
    }

    static Map<String, Object> traceBean(Trace t) {
        return m("message", t.message, "unixTime", t.time);
    }

    Object cancelOrder(User u, Req r) {
        Order o = order(u, r.lng("orderid", "订单不存在"));
        if (!cancellable(o)) {
            throw err("该订单不能取消");
        }
        o.state = 9;
        for (Item it : o.items) {
            addStock(commodity(it.commodityId), it.sku, it.quantity);
        }
        return "订单已取消";
    }

    Object deleteOrder(User u, Req r) {
        Order o = order(u, r.lng("orderid", "订单不存在"));
        if (o.state != 3 && o.state != 8 && o.state != 9) {
            throw err("该订单不能删除");
        }
        o.hidden = true;
        return "订单已删除";
    }

    Object remind(User u, Req r) {
        Order o = order(u, r.lng("orderid", "订单不存在"));
        if (o.state != 1) {
            throw err("该订单不能提醒发货");
        }
        o.reminded = true;
        return "已提醒商家尽快发货";
    }

    Object delivered(User u, Req r) {
        Order o = order(u, r.lng("orderid", "订单不存在"));
        if (o.state != 2) {
            throw err("该订单不能确认收货");
        }
        o.state = 3;
        trace(o, "已签收，签收人：本人", now());
        return "已确认收货";
    }

    Object logistic(User u, Req r) {
        Order o = order(u, r.lng("orderid", "订单不存在"));
        if (o.logistic == null) {
            throw err("暂无物流信息");
        }
        List<Map<String, Object>> traces = o.logistic.traces.stream().map(Store::traceBean).collect(Collectors.toList());
        if ("true".equals(r.str("reversed"))) {
            Collections.reverse(traces);
        }
        return m("logistic", m("shipperName", o.logistic.shipperName, "code", o.logistic.code,
                "state", o.state == 2 ? 2 : 3, "traces", traces));
    }

    void ship(Order o, long time) {
        o.logistic = new Logistic();
        o.logistic.shipperName = "顺丰速运";
        o.logistic.code = "SF" + (1000000000000L + o.id * 7919);
        trace(o, "商家已发货，顺丰速运 已收取快件", time);
        trace(o, "快件已从转运中心发出，正在运往目的地", time + 8 * 3600);
    }

    void trace(Order o, String message, long time) {
        Trace t = new Trace();
        t.message = message;
        t.time = time;
        o.logistic.traces.add(t);
    }

    /** The merchant ships an order (1 → 2): there is no app call for it, tests call this. */
    public synchronized void shipOrder(long orderId) {
        Order o = orders.stream().filter(x -> x.id == orderId && x.state == 1).findFirst()
                .orElseThrow(() -> err("该订单不能发货"));
        o.state = 2;
        ship(o, now());
    }

    // ---------------------------------------------------------------- refunds

    Refund refund(User u, long id) {
        Refund rf = refunds.get((int) id);
        if (rf == null || rf.userId != u.id) {
            throw err("售后单不存在");
        }
        return rf;
    }

    Item item(Refund rf) {
        return orders.stream().filter(o -> o.id == rf.orderId).flatMap(o -> o.items.stream())
                .filter(i -> i.id == rf.itemId).findFirst().orElseThrow(() -> err("售后单不存在"));
    }

    Object createRefund(User u, Req r) {
        long itemId = r.lng("orderitemid", "订单商品不存在");
        Order o = orders.stream().filter(x -> x.userId == u.id && x.items.stream().anyMatch(i -> i.id == itemId))
                .findFirst().orElseThrow(() -> err("订单商品不存在"));
        Item it = o.items.stream().filter(i -> i.id == itemId).findFirst().get();
        if (activeRefund(it)) {
            throw err("该商品已有进行中的售后");
        }
        long quantity = r.lng("quantity", "请选择退款数量");
        if (refundable(o, it) <= 0) {
            throw err("该商品不能申请退款");
        }
        if (quantity < 1 || quantity > refundable(o, it)) {
            throw err("退款数量超出可退数量");
        }
        long amount = r.lng("amount", "请填写退款金额");
        if (amount <= 0 || amount > it.paidPrice * quantity) {
            throw err("退款金额超出可退金额");
        }
        Refund rf = new Refund();
        rf.id = nextRefund++;
        rf.orderId = o.id;
        rf.itemId = it.id;
        rf.userId = u.id;
        rf.quantity = (int) quantity;
        rf.amount = amount;
        rf.reason = r.need("reason", "请选择退款原因");
        rf.desc = r.str("desc");
        rf.created = now();
        rf.deadline = rf.created + 2 * 86400;
        refunds.put(rf.id, rf);
        it.refund = rf;
        return m("refundId", rf.id);
    }

    Object refundImages(User u, Req r) {
        Refund rf = refund(u, r.lng("refundid", "售后单不存在"));
        List<Upload> images = r.files.getOrDefault("image", Collections.emptyList());
        if (images.isEmpty()) {
            throw err("请选择图片");
        }
        if (rf.images.size() + images.size() > 4) {
            throw err("最多上传4张图片");
        }
        for (Upload f : images) {
            rf.images.add(saveFile("refund-" + rf.id, f));
        }
        return "上传成功";
    }

    Object refundDetail(User u, Req r) {
        Refund rf = refund(u, r.lng("refundid", "售后单不存在"));
        Item it = item(rf);
        return m("commodity", commodityBean(commodity(it.commodityId), u), "quantity", rf.quantity, "unitPrice", it.paidPrice,
                "amount", rf.amount, "reason", rf.reason, "desc", rf.desc, "allowShipment", rf.state == 1 && !rf.cancelled,
                "state", rf.state, "timeRemaining", rf.state == 3 || rf.cancelled ? 0 : Math.max(0, rf.deadline - now()),
                "replay", rf.reply, "cancellable", !rf.cancelled && rf.state <= 1, "completed", rf.state == 3,
                "cancelled", rf.cancelled, "images", rf.images);
    }

    Object withdrawRefund(User u, Req r) {
        Refund rf = refund(u, r.lng("refundid", "售后单不存在"));
        if (rf.cancelled || rf.state > 1) {
            throw err("当前售后状态不能撤销");
        }
        rf.cancelled = true;
        Item it = item(rf);
        if (it.refund == rf) {
            it.refund = null;
        }
        return "已撤销售后申请";
    }

    Object shipRefund(User u, Req r) {
        Refund rf = refund(u, r.lng("refundid", "售后单不存在"));
        int shipper = (int) r.lng("shipperid", "请选择快递公司");
        if (seed.carriers.stream().noneMatch(c -> c.id == shipper)) {
            throw err("请选择快递公司");
        }
        String code = r.need("code", "请填写运单号");
        if (rf.cancelled || rf.state != 1) {
            throw err("当前售后状态不能填写运单号");
        }
        rf.shipperId = shipper;
        rf.code = code;
        rf.state = 2;
        rf.deadline = now() + 5 * 86400;
        return "提交成功";
    }

    Object shippers() {
        return m("shippers", seed.carriers);
    }

    /** A fresh login token for a user by telephone (tests that start logged in). */
    public synchronized String tokenFor(String telephone) {
        User u = userByTel(telephone);
        if (u == null) {
            throw err("该手机号未注册");
        }
        return newToken(u);
    }
}
