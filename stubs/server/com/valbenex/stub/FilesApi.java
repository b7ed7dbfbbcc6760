package com.valbenex.stub;

import com.valbenex.stub.ShopServer.Bytes;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static com.valbenex.stub.ShopServer.route;

/**
 * Files: the object store (PUT/GET /oss/bucket/key), the H5 bundle (GET /h5/name.zip, built on
 * the fly), the H5 pages themselves (GET /main/...html), the app package (GET /apk/name.apk) and
 * the pictures of the files host (http://files.example/dir/..., reached through this server as a
 * proxy: a picture drawn for each path).
 */
class FilesApi {

    static final String BUCKET = "valbenex";

    /** The pages of the H5 bundle (the five tabs plus the settings pages). */
    static final String[] PAGES = {"main/index/index.html", "main/chanpin/fenlei.html", "main/find/recommend.html",
            "main/dingdan/gouwu.html", "main/gerenzhongxin/usercenter.html", "main/settings/protocol.html",
            "main/settings/policy.html", "main/settings/about.html", "main/register/invite.html",
            "test/kecheng/kecheng-xiangqing.html"};

    static void register() {
        route("/oss/*", q -> {
            String key = q.path.substring("/oss/".length());
            if (q.method.equals("PUT") || q.method.equals("POST")) {
                ShopServer.store().objects.put(key, q.body);
                return "";
            }
            byte[] data = ShopServer.store().objects.get(key);
            return data == null ? null : new Bytes(data, key.matches("(?i).*\\.png") ? "image/png" : "image/jpeg");
        });
        route("/h5/*", q -> q.path.endsWith(".zip") ? new Bytes(bundle(q.path.substring(4, q.path.length() - 4)), "application/zip") : null);
        route("/main/*", q -> {
            for (String p : PAGES) if (q.path.equals("/" + p)) return new Bytes(page(p, "server"), "text/html; charset=utf-8");
            return null;
        });
        route("/test/*", q -> q.path.equals("/" + PAGES[PAGES.length - 1])
                ? new Bytes(page(PAGES[PAGES.length - 1], "server"), "text/html; charset=utf-8") : null);
        route("/apk/*", q -> q.path.endsWith(".apk")
                ? new Bytes(("APK " + q.path + " version " + ShopServer.store().seed.row("version").s("version")).getBytes(StandardCharsets.UTF_8),
                "application/vnd.android.package-archive") : null);
        for (String dir : new String[]{"bind", "class", "edu", "goods", "rec", "review", "share", "shop", "user"})
            route("/" + dir + "/*", q -> new Bytes(picture(q.path), "image/png"));
    }

    /** A 40 x 40 checkerboard of 4-pixel squares, black and a colour of the path. */
    static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 40; y++)
                image.setRGB(x, y, (x / 4 + y / 4) % 2 == 0 ? 0 : 0x808080 | path.hashCode() & 0x7f7f7f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A zip of the H5 pages, each naming the bundle it came from. */
    static byte[] bundle(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String p : PAGES) {
                zip.putNextEntry(new ZipEntry(p));
                zip.write(page(p, name));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static byte[] page(String path, String bundle) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                + "<body data-bundle=\"" + bundle + "\"><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
