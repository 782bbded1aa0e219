// Working replacement of the app's shop server: a stand-in for the real backend, which cannot be had
// here. It listens on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, stubs/server/shop.p12) for
// www.shop.example, answers every /api call of the app's models in the {status, message, data}
// envelope, and serves /files/* (pictures, uploads) and /pages/* (the web pages the app opens).
// The data lives in memory (Store), seeded from stubs/server/seed.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {
    public static final String HOST = "http://www.shop.example";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The listeners are kept JVM-wide here, so a second copy of this class (another class loader) reuses them. */
    private static final String LISTENERS = "shopserver.listeners";

    private static ShopServer instance;
    private static volatile Store store;

    /** Starts the http and https listeners once per JVM and points them at this class's store. */
    public static synchronized ShopServer start() {
        if (instance != null) {
            return instance;
        }
        store();
        try {
            Object[] listeners = (Object[]) System.getProperties().get(LISTENERS);
            if (listeners == null) {
                // shop.address is the loopback address that the hosts file maps the shop's names to
                String address = System.getProperty("shop.address", "127.0.0.1");
                HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                ExecutorService executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "shop-server");
                    t.setDaemon(true);
                    return t;
                });
                Object[] started = {http, https};
                // started from a daemon thread, so the listeners' own threads are daemons too and
                // never keep a finished JVM alive
                Thread starter = new Thread(() -> {
                    for (Object l : started) {
                        ((HttpServer) l).setExecutor(executor);
                        ((HttpServer) l).createContext("/", ShopServer::handle);
                        ((HttpServer) l).start();
                    }
                });
                starter.setDaemon(true);
                starter.start();
                starter.join();
                System.getProperties().put(LISTENERS, started);
            } else {
                for (Object l : listeners) {
                    ((HttpServer) l).removeContext("/");
                    ((HttpServer) l).createContext("/", ShopServer::handle);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("shop server could not start on 127.0.0.1:80/443: " + e, e);
        }
        instance = new ShopServer();
        return instance;
    }

    /** Throws the data away and loads the seed again. */
    public static synchronized void reset() {
        store = Store.load(new File(stubsDir(), "server/seed.json"));
    }

    /** The store behind the listeners (test access: lastCode, notifyPaid, shipOrder, ...). */
    public static Store store() {
        if (store == null) {
            reset();
        }
        return store;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[shop] listening on http://127.0.0.1:80 and https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    static File stubsDir() {
        return new File(System.getProperty("stubs.dir", "stubs"));
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(stubsDir(), "server/shop.p12"))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(4));
            } else if (path.startsWith("/files/")) {
                Store.Upload f = store().file(path.substring(7));
                if (f != null) {
                    send(ex, 200, f.contentType, f.bytes);
                } else {
                    send(ex, 200, "image/png", png(path.substring(7)));
                }
            } else if (path.startsWith("/pages/") && PAGES.containsKey(path.substring(7))) {
                String[] page = PAGES.get(path.substring(7));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0]
                        + "</title><meta name=\"viewport\" content=\"width=device-width\"></head><body><h2>"
                        + page[0] + "</h2>" + page[1] + "</body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String route) throws IOException {
        Store s = store();
        Req r = Req.parse(ex, s);
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 0;
        String message = "成功";
        Object data = null;
        try {
            synchronized (s) {
                data = route(s, ex.getRequestMethod() + " " + route, r);
            }
        } catch (ApiError e) {
            status = e.status;
            message = e.getMessage();
        }
        envelope.put("status", status);
        envelope.put("message", message);
        envelope.put("data", data);
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** One case per route of the app (method + path under /api); shared routes are told apart inside. */
    private static Object route(Store s, String key, Req r) {
        switch (key) {
            // users
            case "POST /user/login": return s.login(r);
            case "POST /user/register": return s.register(r);
            case "POST /user/telvc": return s.sendCode(r);
            case "POST /user/resetpwd": return s.resetPwd(r);
            case "POST /user/changepwd": return s.changePwd(r.user(), r);
            case "POST /user/authtoken": return s.rotateToken(r.user(), r.token);
            case "GET /user/info": return s.userInfo(r.user());
            case "PUT /user/info": return s.setNickname(r.user(), r);
            case "POST /user/avatar": return s.setAvatar(r.user(), r);
            case "GET /user/bindings": return s.bindings(r.user());
            case "POST /user/bind": return s.bind(r.user(), r);
            case "GET /messages": return s.messages(r.user(), r);
            // coupons and codes
            case "GET /user/couponnum": return s.couponNum(r.user());
            case "POST /user/coupon": return s.claimCoupon(r.user(), r);
            case "GET /user/coupons": return s.coupons(r.user());
            case "GET /promotioncode": return s.promotionCode(r.userOrNull(), r);
            case "POST /availablecoupons": return s.availableCoupons(r.user(), r);
            case "POST /discount": return s.discount(r.user(), r);
            // addresses
            case "GET /user/shipaddress":
                return r.has("id") ? s.addressDetail(r.user(), r) : s.defaultAddress(r.user());
            case "POST /user/shipaddress": return s.saveAddress(r.user(), r);
            case "DELETE /user/shipaddress": return s.deleteAddress(r.user(), r);
            case "GET /user/shipaddresses": return s.addresses(r.user());
            case "POST /user/shipaddresses/primary": return s.setPrimaryAddress(r.user(), r);
            case "GET /areas": return s.areas(r);
            // catalogue
            case "GET /index": return s.index(r.userOrNull());
            case "GET /guessyoulike": return s.guessYouLike(r.userOrNull());
            case "GET /categories": return s.categories();
            case "GET /brands": return s.brands(r.userOrNull());
            case "POST /commodities": return s.commodities(r.userOrNull(), r);
            case "POST /commodities/facet/brands": return s.brandFacet(r);
            case "POST /commodities/facet/categories": return s.categoryFacet(r);
            case "POST /commodities/facet/genders": return s.genderFacet(r);
            case "GET /commodity": return s.commodity(r.userOrNull(), r);
            case "GET /wishlist": return s.wishlist(r.user());
            case "POST /wishlist": return s.modifyWishlist(r.user(), r);
            case "GET /favoritebrand": return s.isFavoriteBrand(r.user(), r);
            case "POST /favoritebrand": return s.modifyFavoriteBrand(r.user(), r);
            case "GET /favoritebrands": return s.favoriteBrands(r.user());
            // cart and checkout
            case "GET /cart": return s.cart(r.user());
            case "PUT /cart": return s.modifyCart(r.user(), r);
            case "POST /checkout":
                return r.json != null ? s.checkout(r.user(), r) : s.pay(r.user(), r);
            case "POST /charge/check": return s.chargeCheck(r.user(), r);
            case "POST /charge/notify": return s.notifyPaid(r.lng("chargeid", "支付单号不能为空"));
            // orders
            case "GET /order/nums": return s.orderCounts(r.user());
            case "GET /orders": return s.orders(r.user(), r);
            case "GET /order": return s.orderDetail(r.user(), r);
            case "DELETE /order":
                return "delete".equals(r.str("action")) ? s.deleteOrder(r.user(), r) : s.cancelOrder(r.user(), r);
            case "GET /order/logistic": return s.logistic(r.user(), r);
            case "POST /order/remind": return s.remind(r.user(), r);
            case "POST /order/delivered": return s.delivered(r.user(), r);
            // refunds
            case "POST /refund":
                if (!r.files.isEmpty()) {
                    return s.refundImages(r.user(), r);
                } else if (r.has("orderitemid")) {
                    return s.createRefund(r.user(), r);
                } else if (r.has("shipperid")) {
                    return s.shipRefund(r.user(), r);
                }
                throw new ApiError(1, "参数错误");
            case "GET /refund": return s.refundDetail(r.user(), r);
            case "DELETE /refund": return s.withdrawRefund(r.user(), r);
            case "GET /refundshippers": return s.shippers();
            default:
                throw new ApiError(1, "接口不存在");
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** A failed call: the app shows the message (status 3 = not logged in). */
    public static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: query and form/multipart params, uploaded files, JSON body and the caller's token. */
    static class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, List<Store.Upload>> files = new LinkedHashMap<>();
        JsonElement json;
        String token;
        Store store;

        static Req parse(HttpExchange ex, Store store) throws IOException {
            Req r = new Req();
            r.store = store;
            r.form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            String lower = type.toLowerCase();
            if (lower.startsWith("application/json")) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                r.json = text.isEmpty() ? null : JsonParser.parseString(text);
            } else if (lower.startsWith("multipart/form-data")) {
                r.multipart(body, type.substring(lower.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim());
            } else if (body.length > 0) {
                r.form(new String(body, StandardCharsets.UTF_8));
            }
            r.token = token(ex.getRequestHeaders());
            return r;
        }

        private static String token(Headers h) {
            List<String> cookies = h.get("Cookie");
            if (cookies != null) {
                for (String line : cookies) {
                    for (String c : line.split(";")) {
                        c = c.trim();
                        if (c.startsWith("_auth_key_=") && c.length() > 11) {
                            return c.substring(11);
                        }
                    }
                }
            }
            return null;
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headerEnd = indexOf(body, crlf2, start);
                int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
                if (next < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = header(headers, " name=\"");
                String filename = header(headers, "filename=\"");
                String ctype = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        ctype = line.substring(13).trim();
                    }
                }
                if (name != null && filename != null) {
                    files.computeIfAbsent(name, x -> new ArrayList<>()).add(new Store.Upload(filename, ctype, content));
                } else if (name != null) {
                    params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String header(String headers, String key) {
            int i = headers.indexOf(key);
            if (i < 0 && key.startsWith(" ")) {
                i = headers.indexOf(";" + key.substring(1));
            }
            if (i < 0) {
                return null;
            }
            int s = headers.indexOf('"', i) + 1;
            return headers.substring(s, headers.indexOf('"', s));
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (data[i + j] != pat[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        boolean has(String name) {
            String v = str(name);
            return v != null && !v.isEmpty();
        }

        String str(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** A required text param; blank answers the given message. */
        String need(String name, String message) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(1, message);
            }
            return v.trim();
        }

        long lng(String name, String message) {
            try {
                return Long.parseLong(need(name, message));
            } catch (NumberFormatException e) {
                throw new ApiError(1, message);
            }
        }

        int integer(String name, int dflt) {
            try {
                return has(name) ? Integer.parseInt(str(name).trim()) : dflt;
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数错误");
            }
        }

        <T> T json(Class<T> type) {
            if (json == null || !json.isJsonObject()) {
                throw new ApiError(1, "请求数据无效");
            }
            return GSON.fromJson(json, type);
        }

        Store.User userOrNull() {
            return store.userByToken(token);
        }

        Store.User user() {
            Store.User u = userOrNull();
            if (u == null) {
                throw new ApiError(3, "需要先登录");
            }
            return u;
        }
    }

    /** Title and body of the pages the app opens in its web view (WebActivity: JS bridge rego.open(type, id)). */
    private static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("about.html", new String[]{"关于我们", "<p>rego 是一个精选设计师品牌的购物平台，为您带来当季新品与限时折扣。</p>"
                + "<p>客服电话：400-820-1234（每天 9:00-21:00）</p>"});
        PAGES.put("terms.html", new String[]{"条件与条款", "<p>使用本应用即表示您同意以下条款：</p><ol><li>商品价格以下单时页面显示为准。</li>"
                + "<li>订单提交后请在规定时间内完成支付。</li><li>优惠券与促销码不可同时使用，每张优惠券仅可使用一次。</li></ol>"});
        PAGES.put("privacy.html", new String[]{"隐私政策", "<p>我们仅在提供服务所必需的范围内收集您的手机号、收货地址与订单信息，"
                + "不会向第三方出售您的个人信息。</p>"});
        PAGES.put("aftersale.html", new String[]{"售后政策", "<p>签收后7天内，商品未经穿着、吊牌完好，可申请退货退款。</p>"
                + "<p>商家审核通过后，请在7天内寄回商品并填写运单号，商家收货后3个工作日内退款。</p>"
                + "<p><a href=\"javascript:rego.open(0, 3)\">查看热卖商品：针织开衫</a></p>"
                + "<p><a href=\"javascript:rego.open(1, 2)\">逛逛限时折扣</a></p>"});
        PAGES.put("sizechart.html", new String[]{"尺寸对照表", "<table border=\"1\"><tr><th>尺码</th><th>胸围(cm)</th><th>腰围(cm)</th></tr>"
                + "<tr><td>S</td><td>84</td><td>66</td></tr><tr><td>M</td><td>88</td><td>70</td></tr>"
                + "<tr><td>L</td><td>92</td><td>74</td></tr><tr><td>XL</td><td>96</td><td>78</td></tr></table>"});
    }

    /** A small PNG of one solid colour that follows the name, for any picture that was not uploaded. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x787878 + (name.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 96, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
