/*
 * Robolectric tests of the discover hub fragment, its four feed tabs, publishing a post and
 * following users, run against the stub ShopServer. host places a fresh hub in a bare
 * FragmentActivity; tab then fetches a feed fragment from the hub's FragAdapter by index. Rows are
 * built straight from a list's adapter, so buttons inside them can be clicked without any layout
 * pass. Each test signs in, or not, before building the hub, because the hub is expected to differ
 * by login state and seed rows are added to the store first.
 */
package com.valbenex.APP.View.discover;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.adapter.FragAdapter;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.CommunityTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store.Row;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The native discover hub, its four feeds, publishing and following. */
public class DiscoverAcitivityTest extends CommunityTesting {

    /** The hub hosted in an activity, as the app hosts its tab fragments. */
    private static DiscoverAcitivity host() {
        // A bare FragmentActivity stands in for the app's tab host; commitNow attaches the hub
        // synchronously, and idling runs the tasks it posts.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoverAcitivity hub = DiscoverAcitivity.instance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(DiscoverAcitivity hub, int index) {
        // The cast is unchecked; the caller's target type has to match the fragment at that index.
        return (T) ((FragAdapter) hub.CheckMsg.getAdapter()).getItem(index);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A tap, then the main looper runs (ButterKnife lets the next tap through only after that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, int position) {
        // A fresh view is built from the adapter with no recycled view; clicks on it reach the
        // listeners the adapter sets on it.
        return list.getAdapter().getView(position, null, list);
    }

    private static String clip() {
        // Reads the first item of the primary clip, which the copy actions under test put there.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void theHubHasThreeTabsLoggedOutAndTheDownloadsTabLoggedIn() throws Exception {
        DiscoverAcitivity out = host();
        // Logged out, there are three tabs: 关注 is shown and 精选 is not.
        assertEquals(3, out.CheckMsg.getAdapter().getCount());
        assertNotNull(withText(out.magicIndicator, "关注"));
        assertNull(withText(out.magicIndicator, "精选"));

        signIn("13900000001");
        DiscoverAcitivity in = host();
        withText(in.magicIndicator, "精选").performClick();
        // Once signed in, 精选 is the fourth tab (index 3) and holds the downloads fragment.
        assertEquals(3, in.CheckMsg.getCurrentItem());
        assertTrue(tab(in, 3) instanceof DownloadFragment);
    }

    @Test
    public void aRecommendationOpensWithItsTextAndGoods() {
        RecommendFragment recommend = tab(host(), 0);
        await(() -> items(recommend.DiscoverList) == 2);
        tap(recommend.DiscoverList, 0);
        RecommendDetailActivity detail = Robolectric.buildActivity(RecommendDetailActivity.class,
                next(recommend.getActivity())).setup().get();
        assertEquals("春茶上新季", detail.tv_name.getText().toString());
        await(() -> detail.listView.getCount() == 2);
        // The rich text goes to the WebView as data with a base URL; it must mention the first
        // linked product.
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("明前龙井"));

        detail.listView.performItemClick(null, 0, 0);
        Intent goods = next(detail);
        assertEquals(DetailpageActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("17", goods.getStringExtra("id"));
    }

    @Test
    public void theShareFeedFollowsCopiesAndDeletesMyOwnPost() throws Exception {
        ShareFragment out = tab(host(), 1);
        await(() -> items(out.DiscoverList) == 1);
        // Following while logged out starts LoginActivity.
        row(out.DiscoverList, 0).findViewById(R.id.Attention).performClick();
        assertEquals(LoginActivity.class.getName(), next(out.getActivity()).getComponent().getClassName());

        Row me = signIn("13900000002");
        // A post of user 1002's own; the feed expects it in row 1, after the post already seeded.
        ShopServer.store().shares.add(new Row("id", "2", "uid", "1002", "shareText", "我的第一条分享，欢迎关注",
                "shareImg", new ArrayList<>(), "goods", new ArrayList<>(), "isTop", "0", "addTime", "1717600000"));
        // The image bytes are stored under an object key, and the first post's image URL points at
        // that key under /oss/, so saving it can fetch the bytes.
        ShopServer.store().objects.put("valbenex/share/1.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, 7});
        ShopServer.store().shares.get(0).put("shareImg", Collections.singletonList(ShopServer.base() + "/oss/valbenex/share/1.jpg"));
        ShareFragment feed = tab(host(), 1);
        await(() -> items(feed.DiscoverList) == 2);
        row(feed.DiscoverList, 0).findViewById(R.id.Attention).performClick();
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Following row 0's author records user 1002 following user 1001.
        assertEquals("1001", ShopServer.store().find(ShopServer.store().follows, "uid", "1002").s("focusId"));

        row(feed.DiscoverList, 0).findViewById(R.id.DownloadThis).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        // Downloading copies the post text plus its product link to the clipboard, then saves one
        // image under Pictures/valbenex.
        assertEquals("今天收到的龙井很不错，推荐给大家 /main/chanpin/detail.html?gid=17", clip());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "valbenex");
        await(() -> saved.list() != null && saved.list().length == 1);

        // On the user's own post the same button deletes the post after confirmation, both from
        // the feed and from the store.
        row(feed.DiscoverList, 1).findViewById(R.id.DownloadThis).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        await(() -> items(feed.DiscoverList) == 1);
        assertNull(ShopServer.store().byId(ShopServer.store().shares, "2"));
    }

    @Test
    public void aPostWithAPhotoAndGoodsIsPublishedAndStandsInTheFeed() throws Exception {
        signIn("13900000001");
        // A favourite for product 19, so the goods picker's favourites tab has exactly one row.
        ShopServer.store().favourites.add(new Row("id", "f1", "uid", "1001", "goodId", "19", "addTime", "1717600000"));
        ShareFragment feed = tab(host(), 1);
        await(() -> items(feed.DiscoverList) == 1);
        feed.ShareCompile.performClick();
        FindeditActivity edit = Robolectric.buildActivity(FindeditActivity.class, next(feed.getActivity())).setup().get();

        edit.findedit.setText("今天收到茶叶");
        // "今天收到茶叶" has 6 characters, below the 10-character minimum, so publishing is refused.
        click(edit.findViewById(R.id.tv_findedit));
        assertEquals("分享文字长度必须在10-200之间！", ShadowToast.getTextOfLatestToast());

        // This text has 13 characters, within 10-200.
        edit.findedit.setText("今天收到的茶叶很不错，推荐");
        click(edit.addimage);
        File photo = new File(edit.getCacheDir(), "tea.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Feeds the picker's result straight back as if a photo were chosen; one thumbnail should
        // appear.
        shadowOf(edit).receiveResult(next(edit), Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        assertEquals(1, edit.Autolinear.getChildCount());

        click(edit.findViewById(R.id.rl_add));
        AddGoodActivity goods = Robolectric.buildActivity(AddGoodActivity.class, next(edit)).setup().get();
        // Switches the picker to favourites, selects the single row, then confirms the choice back
        // to the editor.
        goods.tv_collect.performClick();
        await(() -> items(goods.listView) == 1);
        row(goods.listView, 0).findViewById(R.id.ll).performClick();
        goods.tv_num.performClick();

        edit.findViewById(R.id.tv_findedit).performClick();
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Row post = ShopServer.store().shares.get(1);
        assertEquals("今天收到的茶叶很不错，推荐", post.s("shareText"));
        assertEquals(Collections.singletonList("19"), post.strings("goods"));
        String url = post.strings("shareImg").get(0);
        // The part after "/oss/" (5 characters) is the object key, which must exist in the store,
        // showing the photo was uploaded.
        assertTrue(ShopServer.store().objects.containsKey(url.substring(url.indexOf("/oss/") + 5)));
        await(() -> items(feed.DiscoverList) == 2);
    }

    @Test
    public void theFollowFeedLeadsToThePeopleIFollowAndOneOfThemIsUnfollowed() throws Exception {
        FollowFragment out = tab(host(), 2);
        // Logged out, the follow tab shows an error view whose reload button leads to login.
        out.errorContainer.findViewById(R.id.errorReloadBtn).performClick();
        assertEquals(LoginActivity.class.getName(), next(out.getActivity()).getComponent().getClassName());

        signIn("13900000002");
        List<Row> follows = ShopServer.store().follows;
        // User 1002 follows 1001, so the follow feed shows one person.
        follows.add(new Row("uid", "1002", "focusId", "1001"));
        FollowFragment follow = tab(host(), 2);
        await(() -> items(follow.DiscoverList) == 1);
        assertEquals("1人", follow.text_num.getText().toString());

        follow.AttentionPerson.performClick();
        FocusPeopleActivity people = Robolectric.buildActivity(FocusPeopleActivity.class, next(follow.getActivity())).setup().get();
        await(() -> items(people.listView) == 1);
        tap(people.listView, 0);
        Intent person = next(people);
        assertEquals("1001", person.getStringExtra("id"));
        PersonDetailActivity page = Robolectric.buildActivity(PersonDetailActivity.class, person).setup().get();
        TextView focus = page.findViewById(R.id.tv_focus);
        // The person page shows 取消关注 because the follow already exists.
        await(() -> "取消关注".equals(focus.getText().toString()));
        assertEquals(1, items(page.DiscoverList));

        focus.performClick();
        // Unfollowing removes the follow row and resets the button.
        await(() -> follows.isEmpty() && "关注".equals(focus.getText().toString()));
        page.findViewById(R.id.iv_back).performClick();
        // Back on the feed, the count refreshes to 0人.
        await(() -> "0人".equals(follow.text_num.getText().toString()));
    }

    @Test
    public void aDownloadMaterialsLinkIsCopied() throws Exception {
        signIn("13900000001");
        DiscoverAcitivity hub = host();
        // The downloads tab is selected first and idled, so it loads its list before it is read.
        hub.CheckMsg.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadFragment downloads = tab(hub, 3);
        await(() -> items(downloads.DiscoverList) == 1);
        row(downloads.DiscoverList, 0).findViewById(R.id.ShareThis).performClick();
        // Share opens a popup window; copyL copies the materials link.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.copyL).performClick();
        assertEquals("链接复制成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(ShopServer.base() + "/main/find/recommend.html?share=1", clip());
    }
}
