/*
 * Drives the forum screens under Robolectric and checks both what the views show and what the
 * backend holds afterwards. Screen helpers (forumGrid, section, detail41, publish) build the home
 * screen, click through to a section, a post or the publish form, and wait for data to arrive.
 * Each test then acts only through clicks, typing and the refresh and load callbacks. The call
 * helper posts form requests straight to the backend with the token saved by login, so a test must
 * log in before it seeds data or reads it back through replies or likes. Rows are found by their
 * visible text among laid-out children, so tests scroll or select before they search.
 */
package com.tortelin.liweile.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.TestSupport;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.LoginAct;
import com.tortelin.liweile.features.activities.forum.ForumAct;
import com.tortelin.liweile.features.activities.forum.ForumDetailAct;
import com.tortelin.liweile.features.activities.forum.GoodArticleAct;
import com.tortelin.liweile.features.activities.forum.PublishAct;
import com.tortelin.liweile.features.activities.home.HomeNewsActDetail;
import com.tortelin.liweile.features.activities.my.MyPostAct;
import com.tortelin.liweile.features.adapter.ForumAdapter;
import com.tortelin.liweile.features.adapter.ForumDetailAdapter;
import com.tortelin.liweile.features.adapter.LtRcAdapter;
import com.tortelin.liweile.features.adapter.MyPostAdapter;
import com.tortelin.liweile.features.fragment.FragmentPost;
import com.tortelin.liweile.model.ForumDetailCommModel;
import com.tortelin.liweile.model.ForumListModel;
import com.tortelin.liweile.model.ForumModel;
import com.tortelin.liweile.model.InsertIdModel;
import com.tortelin.liweile.model.MyFmPostModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.pullrefreshload.RcSwipeRefreshHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

/** Forum tab jobs F1-F10 through the real screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest extends TestSupport {
    /**
     * Logs in through the app's own Api and stores the result with Info, so the screens and call()
     * share one token; toBlocking().first() makes the login finish before the test continues.
     */
    private static void login(String phone, String pwd) {
        Context app = RuntimeEnvironment.getApplication();
        Info.saveUserInfo(app, Api.get().login(app, phone, pwd, "", "2").toBlocking().first());
    }

    /** One backend call as the app makes it (form POST), with the logged-in token. */
    private JsonElement call(String name, String... kv) throws Exception {
        // Builds the endpoint as the backend url plus "api/" plus the name; setDoOutput(true)
        // makes the connection send a request body, i.e. a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "api/" + name).openConnection();
        c.setDoOutput(true);
        // The token always goes first, then kv is read as name/value pairs: call("discuss_info",
        // "discuss_id", "41") sends "token=<token>&discuss_id=41". Only values are URL-encoded,
        // and an odd kv length throws on the missing value.
        StringBuilder body = new StringBuilder("token=" + Info.getTOKEN(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // Returns only the "content" member of the JSON reply; if it is absent the result is null
        // and the caller's getAsJsonObject fails.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().get("content");
    }

    /** The replies of a post on the backend, as "content" strings (follow-ups as "pid:content"). */
    private List<String> replies(String post) throws Exception {
        // Asks for at most 50 replies in one request, so later replies would not be listed. Each
        // top-level reply adds its content, then each of its follow-ups as "<reply id>:<content>",
        // so "Me too" under reply 51 reads "51:Me too".
        List<String> out = new ArrayList<>();
        for (JsonElement e : call("discuss_reply_list", "discuss_id", post, "limit", "50").getAsJsonObject().getAsJsonArray("list")) {
            out.add(e.getAsJsonObject().get("content").getAsString());
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("more")) {
                out.add(e.getAsJsonObject().get("id").getAsString() + ":" + m.getAsJsonObject().get("content").getAsString());
            }
        }
        return out;
    }

    /**
     * Joins click and click_type as "click/click_type": liking a post with no likes gives "1/1",
     * undoing it gives "0/0", and tests compare against these strings.
     */
    private String likes(String post) throws Exception {
        JsonObject info = call("discuss_info", "discuss_id", post).getAsJsonObject().getAsJsonObject("info");
        return info.get("click").getAsString() + "/" + info.get("click_type").getAsString();
    }

    /** The home screen switched to its forum tab, the section grid filled. */
    private static RecyclerView forumGrid(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.radio_group)).check(R.id.lt);
        // More than one child means the good-article tile plus at least one backend section, so
        // the grid is known to have loaded.
        waitFor(() -> main.findViewById(R.id.rv) != null && ((RecyclerView) main.findViewById(R.id.rv)).getChildCount() > 1);
        return (RecyclerView) main.findViewById(R.id.rv);
    }

    /** Opens section tile n of the grid and waits for its first page. */
    private static ForumAct section(int n) {
        // Each call builds a fresh MainActivity. Tile 0 is the good-article tile, so n counts
        // backend sections from 1; with the seeded data, tile n carries section id n, as F1 checks
        // for tile 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        forumGrid(main).getChildAt(n).performClick();
        ForumAct forum = (ForumAct) next(main);
        // Returns only once at least one post row is laid out, so callers can click row 0 right
        // away.
        waitFor(() -> rv(forum).getChildCount() > 0);
        return forum;
    }

    private static RecyclerView rv(Activity a) {
        return (RecyclerView) a.findViewById(R.id.rv);
    }

    /** Post 41 (section 1's only post) opened from its section list, replies loaded. */
    private static ForumDetailAct detail41() {
        ForumAct forum = section(1);
        rv(forum).getChildAt(0).performClick();
        ForumDetailAct detail = (ForumDetailAct) next(forum);
        // The adapter count includes the header view, so more than one item means at least one
        // reply has loaded.
        waitFor(() -> lv(detail).getAdapter().getCount() > 1);
        return detail;
    }

    private static ListView lv(Activity a) {
        return (ListView) a.findViewById(R.id.lv);
    }

    /** The on-screen list row that shows the given text. */
    private static View row(ViewGroup list, String text) {
        // Only attached children are searched, so a row scrolled off screen or not yet laid out
        // yields null. Tests rely on null to assert that a row is gone.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ViewGroup && contains((ViewGroup) child, text)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Depth-first over nested groups, matching a TextView's whole text exactly, not a substring.
     */
    private static boolean contains(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                    || v instanceof ViewGroup && contains((ViewGroup) v, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the text directly, with no key events, which is enough for screens that read the field
     * on submit.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // F1
    @Test
    public void sectionsGridListsBackendSectionsAfterGoodArticleTile() {
        // A login is needed because without one a section tile opens the login screen, as
        // sectionsNeedLogin shows.
        login("13800138000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = forumGrid(main);
        // Expected order: the good-article tile first, then each section title in the order
        // discussCtyps returns them.
        List<String> want = new ArrayList<>(Arrays.asList(main.getString(R.string.good_article)));
        for (ForumModel.ContentBean.ResBean s : Api.get().discussCtyps(main, "", "0", "2").toBlocking().first().getContent().getRes()) {
            want.add(s.getTitle());
        }
        List<String> shown = new ArrayList<>();
        // Reads only the tiles currently laid out, so this comparison relies on the whole grid
        // fitting on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(text(grid.getChildAt(i), R.id.tv_title));
        }
        assertEquals(want, shown);
        // getNextStartedActivity consumes the recorded intent, so the later call sees only the one
        // from tile 2.
        grid.getChildAt(0).performClick();
        assertEquals(GoodArticleAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        grid.getChildAt(2).performClick();
        Intent forum = shadowOf(main).getNextStartedActivity();
        // Index 2 lines up in want and in the grid because both count the good-article tile at 0.
        assertEquals("2", forum.getStringExtra(ForumAct.ID));
        assertEquals(want.get(2), forum.getStringExtra(ForumAct.TITLE));
    }

    @Test
    public void sectionsNeedLogin() {
        // No login here: a backend section tile sends the user to LoginAct instead of the section.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        forumGrid(main).getChildAt(1).performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // F1, F2, F3, F9: a recycled row bound to an item without a photo drops the earlier row's image
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void recycledRowsWithoutPhotoDropTheEarlierImage() {
        // The adapters are driven directly, so a bare FragmentActivity is enough as context.
        Activity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Gson g = new Gson();
        // A single item with no photo field at all; the same JSON is parsed into each adapter's
        // own item type below.
        String rows = "[{\"id\":\"9\",\"title\":\"No photo\",\"timeline\":\"1706000000\"}]";
        ForumModel grid = g.fromJson("{\"content\":{\"res\":" + rows + "}}", ForumModel.class);
        // ForumAdapter must leave the tile image empty, while the post adapters below must fall
        // back to icon_user; either way the red drawable must not survive.
        assertNull(recycled(a, new ForumAdapter(a, grid), R.id.iv_bag).getDrawable());
        List posts = g.fromJson(rows, new TypeToken<List<ForumListModel.ContentBean.DatasBean>>() { }.getType());
        assertEquals(R.drawable.icon_user, shadowOf(recycled(a, new LtRcAdapter(a, posts, null), R.id.cover_user_photo).getDrawable()).getCreatedFromResId());
        List mine = g.fromJson(rows, new TypeToken<List<MyFmPostModel.ContentBean.DataBean>>() { }.getType());
        assertEquals(R.drawable.icon_user, shadowOf(recycled(a, new MyPostAdapter(a, mine, null), R.id.cover_user_photo).getDrawable()).getCreatedFromResId());
        List replies = g.fromJson(rows, new TypeToken<List<ForumDetailCommModel.ContentBean.ListBean>>() { }.getType());
        // ForumDetailAdapter is a ListView adapter, so reuse is imitated by passing the earlier
        // row back as convertView after marking its photo red.
        ForumDetailAdapter detail = new ForumDetailAdapter(a, replies, null, new InsertIdModel(), null);
        ListView lv = new ListView(a);
        View row = detail.getView(0, null, lv);
        ImageView photo = (ImageView) row.findViewById(R.id.cover_user_photo);
        photo.setImageDrawable(new ColorDrawable(Color.RED));
        detail.getView(0, row, lv);
        assertEquals(R.drawable.icon_user, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    /** The image view of a row that showed another item's photo, bound again to the adapter's item 0. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ImageView recycled(Activity a, RecyclerView.Adapter adapter, int id) {
        // Gives onCreateViewHolder a real parent to inflate against, with a layout manager
        // attached.
        RecyclerView parent = new RecyclerView(a);
        parent.setLayoutManager(new LinearLayoutManager(a));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        ImageView image = (ImageView) holder.itemView.findViewById(id);
        // The red drawable plays the part of a photo left by the row's earlier item; binding item
        // 0, which has none, must replace it.
        image.setImageDrawable(new ColorDrawable(Color.RED));
        adapter.onBindViewHolder(holder, 0);
        return image;
    }

    // F2
    @Test
    public void sectionPagesPostsAndLikeChangesBackendCount() throws Exception {
        login("13800138000", "123456");
        // Six new posts in section 2. Together with the seeded post the section holds 7, and the
        // first page shows 5, newest first, so P6 heads the list.
        for (int i = 1; i <= 6; i++) {
            call("discuss_create", "type_id", "2", "title", "P" + i, "contents", "c" + i);
        }
        ForumAct forum = section(2);
        assertEquals(5, rv(forum).getAdapter().getItemCount());
        assertEquals("P6", text(rv(forum).getChildAt(0), R.id.tv_title));
        // a load after a failed pull to refresh still adds the next page
        failedRefresh(forum.findViewById(R.id.swipe_refresh), forum::onRefresh);
        // After the failed refresh, onLoad must fetch the second page and append its 2 rows to
        // reach 7, rather than reload the first page.
        forum.onLoad();
        waitFor(() -> rv(forum).getAdapter().getItemCount() == 7);
        // Scrolling to the last row lays it out so that row() can see the seeded post there.
        rv(forum).scrollToPosition(6);
        waitFor(() -> row(rv(forum), "红酒配牛排") != null);

        rv(forum).scrollToPosition(0);
        waitFor(() -> row(rv(forum), "P6") != null);
        View p6 = row(rv(forum), "P6");
        // lin_sc is the like control; the on-screen count and the backend must both follow each
        // tap.
        p6.findViewById(R.id.lin_sc).performClick();
        waitFor(() -> "1".equals(text(row(rv(forum), "P6"), R.id.tv_sc_count)));
        // P6 is the newest post in section 2, so the first entry of discuss_index is its id.
        String p6Id = call("discuss_index", "type_id", "2").getAsJsonObject().getAsJsonArray("datas").get(0).getAsJsonObject().get("id").getAsString();
        waitFor(() -> likes(p6Id).equals("1/1"));
        row(rv(forum), "P6").findViewById(R.id.lin_sc).performClick();
        // A second tap undoes the like, so the backend goes back to "0/0" and the row shows "0".
        waitFor(() -> likes(p6Id).equals("0/0"));
        assertEquals("0", text(row(rv(forum), "P6"), R.id.tv_sc_count));
    }

    // F3
    @Test
    public void detailPagesRepliesAndExpandsFollowUps() throws Exception {
        login("13800138000", "123456");
        // Three new top-level replies fill the first page and push the seeded comment off it; the
        // follow-ups go under comments 51 and 52.
        for (int i = 1; i <= 3; i++) {
            call("discuss_reply", "discuss_id", "41", "content", "R" + i, "pid", "0");
        }
        call("discuss_reply", "discuss_id", "41", "content", "F2", "pid", "51");
        call("discuss_reply", "discuss_id", "41", "content", "F3", "pid", "52");
        ForumDetailAct detail = detail41();
        // Header views are subtracted to count only the reply rows on the first page.
        assertEquals(3, lv(detail).getAdapter().getCount() - lv(detail).getHeaderViewsCount());
        assertNull(row(lv(detail), "同感，醒酒后更好喝。"));
        // a failed pull to refresh says so, and the next load still adds the next page
        failedRefresh(detail.findViewById(R.id.swipe_refresh), detail::onRefresh);
        assertEquals(detail.getString(R.string.network_exception), ShadowToast.getTextOfLatestToast());
        detail.onLoad();
        // Five items, header included, once the second page has been appended after the failed
        // refresh.
        waitFor(() -> lv(detail).getCount() == 5);
        // Selecting the last item lays out the seeded comment's row so that row() can find it.
        lv(detail).setSelection(4);
        waitFor(() -> row(lv(detail), "同感，醒酒后更好喝。") != null);
        View r51 = row(lv(detail), "同感，醒酒后更好喝。");
        ListView more = (ListView) r51.findViewById(R.id.lv);
        // Two follow-ups show inline, and the count label says how many more are hidden, here 1.
        assertEquals(2, more.getAdapter().getCount());
        assertEquals(detail.getString(R.string.more_than_comments, 1), text(r51, R.id.tv_count));
        // Tapping the label fetches the rest: the inline list grows to 3 and the label switches to
        // put_up.
        r51.findViewById(R.id.tv_count).performClick();
        waitFor(() -> ((ListView) row(lv(detail), "同感，醒酒后更好喝。").findViewById(R.id.lv)).getAdapter().getCount() == 3);
        assertEquals(detail.getString(R.string.put_up), text(row(lv(detail), "同感，醒酒后更好喝。"), R.id.tv_count));
        waitFor(() -> texts(detail).contains("Lin: F3"));
    }

    // F4
    @Test
    public void commentAndReplyReachBackendAndShow() throws Exception {
        login("13800138000", "123456");
        ForumDetailAct detail = detail41();
        // Submitting with an empty box only shows comment_must_not_be_empty.
        detail.findViewById(R.id.lin_submit).performClick();
        waitFor(() -> detail.getString(R.string.comment_must_not_be_empty).equals(ShadowToast.getTextOfLatestToast()));

        type(detail, R.id.edit_comm, "Nice post");
        detail.findViewById(R.id.lin_submit).performClick();
        waitFor(() -> row(lv(detail), "Nice post") != null);
        assertEquals(detail.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast());
        // After a successful comment the box is cleared, and the new reply is first in the
        // backend's list.
        assertEquals("", ((EditText) detail.findViewById(R.id.edit_comm)).getText().toString());
        assertEquals("Nice post", replies("41").get(0));

        // tv_hf picks this comment as the reply target, so the next submit goes as a follow-up
        // under 51, read back as "51:Me too".
        row(lv(detail), "同感，醒酒后更好喝。").findViewById(R.id.tv_hf).performClick();
        type(detail, R.id.edit_comm, "Me too");
        detail.findViewById(R.id.lin_submit).performClick();
        waitFor(() -> texts(detail).contains("Lin: Me too"));
        assertTrue(replies("41").contains("51:Me too"));
    }

    @Test
    public void replyToVanishedCommentShowsBackendError() throws Exception {
        login("13800138000", "123456");
        ForumDetailAct detail = detail41();
        // Comment 51 is deleted on the backend while the screen still shows it, so the app's reply
        // to it is refused.
        call("discuss_del_reply", "r_id", "51");
        row(lv(detail), "同感，醒酒后更好喝。").findViewById(R.id.tv_hf).performClick();
        type(detail, R.id.edit_comm, "Still here?");
        detail.findViewById(R.id.lin_submit).performClick();
        waitFor(() -> "The comment no longer exists".equals(ShadowToast.getTextOfLatestToast()));
        // On a refused reply the backend's message is shown and the typed text stays in the box.
        assertEquals("Still here?", ((EditText) detail.findViewById(R.id.edit_comm)).getText().toString());
    }

    // F4: when a refresh takes the chosen comment off the list, the text goes to the post
    @Test
    public void replyTargetGoneAfterRefreshCommentsOnThePost() throws Exception {
        login("13800138000", "123456");
        for (int i = 1; i <= 3; i++) {
            call("discuss_reply", "discuss_id", "41", "content", "R" + i, "pid", "0");
        }
        ForumDetailAct detail = detail41();
        // Loading the second page brings the seeded comment on screen so it can be picked as the
        // target.
        detail.onLoad();
        waitFor(() -> lv(detail).getCount() == 5);
        lv(detail).setSelection(4);
        waitFor(() -> row(lv(detail), "同感，醒酒后更好喝。") != null);
        row(lv(detail), "同感，醒酒后更好喝。").findViewById(R.id.tv_hf).performClick();
        // The refresh goes back to the first page (4 items with header), which no longer holds the
        // target, so the submit must go to the post as a top-level comment; get(0) being the plain
        // text shows that.
        detail.onRefresh();
        waitFor(() -> lv(detail).getCount() == 4);
        type(detail, R.id.edit_comm, "After refresh");
        detail.findViewById(R.id.lin_submit).performClick();
        waitFor(() -> detail.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("After refresh", replies("41").get(0));
    }

    // F5
    @Test
    public void deletingOwnReplyRemovesIt() throws Exception {
        // A second account adds a top-level reply and two follow-ups under 51 before the main
        // account logs back in.
        login("13900139000", "654321");
        call("discuss_reply", "discuss_id", "41", "content", "From Chen", "pid", "0");
        call("discuss_reply", "discuss_id", "41", "content", "F2", "pid", "51");
        call("discuss_reply", "discuss_id", "41", "content", "F3", "pid", "51");
        login("13800138000", "123456");
        call("discuss_reply", "discuss_id", "41", "content", "Mine", "pid", "0");
        ForumDetailAct detail = detail41();
        // The delete control is hidden on a reply by another account.
        assertEquals(View.GONE, row(lv(detail), "From Chen").findViewById(R.id.tv_del).getVisibility());
        // The expanded thread below a deleted comment stays expanded.
        row(lv(detail), "同感，醒酒后更好喝。").findViewById(R.id.tv_count).performClick();
        waitFor(() -> detail.getString(R.string.put_up).equals(text(row(lv(detail), "同感，醒酒后更好喝。"), R.id.tv_count)));
        // Deleting goes through a confirmation dialog; the positive button confirms.
        row(lv(detail), "Mine").findViewById(R.id.tv_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> row(lv(detail), "Mine") == null);
        // Removing a row above must not collapse the thread that was expanded.
        assertEquals(detail.getString(R.string.put_up), text(row(lv(detail), "同感，醒酒后更好喝。"), R.id.tv_count));
        View del = row(lv(detail), "同感，醒酒后更好喝。").findViewById(R.id.tv_del);
        // Comment 51 belongs to the logged-in account, so its delete control is shown.
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> row(lv(detail), "同感，醒酒后更好喝。") == null);
        // Deleting 51 also takes its follow-ups with it: only the other account's top-level reply
        // is left on the backend.
        assertEquals(Arrays.asList("From Chen"), replies("41"));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    // F6
    @Test
    public void shareReachesShareSdk() {
        login("13800138000", "123456");
        ForumDetailAct detail = detail41();
        // The toolbar's right button opens the share popup, whose qq_share entry starts a QQ
        // share.
        detail.findViewById(R.id.title_right_toolbar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qq_share).performClick();
        // The most recent entry in Platform.SHARES holds the parameters of the share just made.
        Platform.ShareParams share = Platform.SHARES.get(Platform.SHARES.size() - 1);
        assertEquals(QQ.NAME, share.get("platform"));
        assertEquals("第一次品鉴礼盒", share.get("title"));
        // The share link is the backend url plus "h5/discuss/" and the post id.
        assertEquals(backend.url() + "h5/discuss/41", share.get("url"));
        waitFor(() -> detail.getString(R.string.share_completed).equals(ShadowToast.getTextOfLatestToast()));
    }

    // F7
    @Test
    public void goodArticlesOpenTheChosenArticle() throws Exception {
        login("13800138000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        forumGrid(main).getChildAt(0).performClick();
        GoodArticleAct good = (GoodArticleAct) next(main);
        // The same request as the screen's first page (page 1, limit 8), used to match rows to
        // article ids.
        JsonArray all = call("quality_article_index", "page", "1", "limit", "8").getAsJsonObject().getAsJsonArray("list");
        waitFor(() -> rv(good).getChildCount() == all.size());
        rv(good).getChildAt(1).performClick();
        Intent open = shadowOf(good).getNextStartedActivity();
        assertEquals(HomeNewsActDetail.class.getName(), open.getComponent().getClassName());
        // Row 1 opens HomeNewsActDetail with the id of the article at index 1.
        assertEquals(all.get(1).getAsJsonObject().get("id").getAsString(), open.getStringExtra(HomeNewsActDetail.IDS));
        // A further page must not change which article row 0 opens: pages of one row here, so that
        // the two seed articles make two pages.
        Field limit = GoodArticleAct.class.getDeclaredField("LIMIT");
        // LIMIT is private, so it is made accessible and set to 1 before the next load.
        limit.setAccessible(true);
        limit.setInt(good, 1);
        good.onLoad();
        // One more row after the load, and row 0 must still open the first article, so appending
        // does not shift earlier rows.
        waitFor(() -> rv(good).getAdapter().getItemCount() == all.size() + 1);
        rv(good).getChildAt(0).performClick();
        open = shadowOf(good).getNextStartedActivity();
        assertEquals(all.get(0).getAsJsonObject().get("id").getAsString(), open.getStringExtra(HomeNewsActDetail.IDS));
    }

    // F7: after a failed pull to refresh, a load at the bottom adds the next page and keeps the
    // list where the user was
    @Test
    public void goodArticlesLoadAfterFailedRefreshKeepsRowsAndPlace() throws Exception {
        login("13800138000", "123456");
        // data is private to Backend. Articles 3 to 10 are copied from the first seeded one,
        // giving 10 in all: a first page of 8 and a second of 2.
        Field data = Backend.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonArray quality = ((JsonObject) data.get(backend)).getAsJsonArray("quality");
        for (int i = 3; i <= 10; i++) {
            JsonObject article = quality.get(0).getAsJsonObject().deepCopy();
            article.addProperty("id", "" + i);
            quality.add(article);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        forumGrid(main).getChildAt(0).performClick();
        GoodArticleAct good = (GoodArticleAct) next(main);
        waitFor(() -> rv(good).getAdapter().getItemCount() == 8);
        failedRefresh(good.findViewById(R.id.faqi_swipe_refresh), good::onRefresh);
        rv(good).scrollToPosition(7);
        // Idling the main looper for a second lets the scroll settle before the load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        good.onLoad();
        waitFor(() -> rv(good).getAdapter().getItemCount() != 8);
        // The second page adds the remaining 2 articles to the 8 already shown.
        assertEquals(10, rv(good).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A first visible position above 0 shows the list was not sent back to the top.
        assertTrue(((LinearLayoutManager) rv(good).getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    /** PublishAct opened from section 1's "publish", as the user gets there. */
    private static PublishAct publish() {
        // The right toolbar button of section 1 opens the publish form.
        ForumAct forum = section(1);
        forum.findViewById(R.id.title_right_toolbar).performClick();
        return (PublishAct) next(forum);
    }

    private static void pick(PublishAct publish, int row) {
        // rl_module opens the section popup. performItemClick gets a freshly built view for that
        // row, with row as both position and id.
        publish.findViewById(R.id.rl_module).performClick();
        ListView pop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop);
        pop.performItemClick(pop.getAdapter().getView(row, null, pop), row, row);
    }

    // F8
    @Test
    public void publishingWithPickedSectionCreatesPost() throws Exception {
        login("13800138000", "123456");
        PublishAct publish = publish();
        // Row 2 of the popup sets the section shown in tv_bk; the post then lands in section 2, as
        // the discuss_index check confirms.
        pick(publish, 2);
        assertEquals("美食搭配", ((TextView) publish.findViewById(R.id.tv_bk)).getText().toString());
        type(publish, R.id.et_title, "New bottle");
        type(publish, R.id.et_content, "Opened tonight");
        publish.findViewById(R.id.btn_affirm).performClick();
        waitFor(() -> "Published".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject first = call("discuss_index", "type_id", "2").getAsJsonObject().getAsJsonArray("datas").get(0).getAsJsonObject();
        assertEquals("New bottle", first.get("title").getAsString());
        assertEquals("Opened tonight", first.get("content").getAsString());
        // After publishing, a popup is shown, and tapping its lin_all closes the form.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lin_all).performClick();
        assertTrue(publish.isFinishing());
    }

    @Test
    public void publishRefusesMissingFieldsAndCancelAsksFirst() {
        login("13800138000", "123456");
        PublishAct publish = publish();
        // With no section picked the form refuses first with please_check_mk; after picking, an
        // empty title is refused next.
        publish.findViewById(R.id.btn_affirm).performClick();
        assertEquals(publish.getString(R.string.please_check_mk), ShadowToast.getTextOfLatestToast());
        pick(publish, 1);
        publish.findViewById(R.id.btn_affirm).performClick();
        waitFor(() -> publish.getString(R.string.post_title_must_not_be_empty).equals(ShadowToast.getTextOfLatestToast()));
        // Cancel asks for confirmation: the negative button keeps the form open, the positive one
        // finishes it.
        publish.findViewById(R.id.btn_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(publish.getString(R.string.if_cancel_release), text(confirm.getWindow().getDecorView(), R.id.message));
        confirm.findViewById(R.id.negativeButton).performClick();
        assertFalse(publish.isFinishing());
        publish.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(publish.isFinishing());
    }

    // F9
    @Test
    public void myPostTabsListPostsAndReplies() throws Exception {
        login("13800138000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.radio_group)).check(R.id.my);
        waitFor(() -> main.findViewById(R.id.lv_post) != null);
        main.findViewById(R.id.lv_post).performClick();
        MyPostAct my = (MyPostAct) next(main);
        // Fragment 0 is the list of own posts and fragment 1 the list of replied posts.
        List<Fragment> tabs = my.getSupportFragmentManager().getFragments();
        RecyclerView posts = (RecyclerView) tabs.get(0).getView().findViewById(R.id.rv);
        RecyclerView replied = (RecyclerView) tabs.get(1).getView().findViewById(R.id.rv);
        // The seeded account has 2 posts and has replied to 1 post.
        waitFor(() -> posts.getChildCount() == 2 && replied.getChildCount() == 1);
        assertEquals("收到礼盒啦", text(posts.getChildAt(0), R.id.tv_title));
        assertEquals("红酒配牛排", text(posts.getChildAt(1), R.id.tv_title));
        assertEquals("第一次品鉴礼盒", text(replied.getChildAt(0), R.id.tv_title));
        replied.getChildAt(0).performClick();
        // Each row opens ForumDetailAct with its post id: 41 from the replied tab, 42 from the
        // second post.
        assertEquals("41", shadowOf(my).getNextStartedActivity().getStringExtra(ForumDetailAct.ID));
        posts.getChildAt(1).performClick();
        assertEquals("42", shadowOf(my).getNextStartedActivity().getStringExtra(ForumDetailAct.ID));
        // Post 43 already had one like, so a like by this account gives "2/1".
        posts.getChildAt(0).findViewById(R.id.lin_sc).performClick();
        waitFor(() -> likes("43").equals("2/1"));
    }

    // F9: after a failed pull to refresh, a load on either tab still adds the next page
    @Test
    public void myPostTabsLoadAfterFailedRefreshKeepEarlierRows() throws Exception {
        login("13800138000", "123456");
        // Six posts in section 2 and six replies to post 41, on top of the seeded ones.
        for (int i = 1; i <= 6; i++) {
            call("discuss_create", "type_id", "2", "title", "P" + i, "contents", "c" + i);
            call("discuss_reply", "discuss_id", "41", "content", "R" + i, "pid", "0");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.radio_group)).check(R.id.my);
        waitFor(() -> main.findViewById(R.id.lv_post) != null);
        main.findViewById(R.id.lv_post).performClick();
        MyPostAct my = (MyPostAct) next(main);
        List<Fragment> tabs = my.getSupportFragmentManager().getFragments();
        // 8 posts and 7 replies, in pages of 5
        for (int t = 0; t < 2; t++) {
            // Each tab fragment is itself the refresh listener, so its onRefresh and onLoad are
            // called directly.
            RcSwipeRefreshHelper.OnSwipeRefreshListener tab = (RcSwipeRefreshHelper.OnSwipeRefreshListener) tabs.get(t);
            RecyclerView list = (RecyclerView) tabs.get(t).getView().findViewById(R.id.rv);
            waitFor(() -> list.getAdapter().getItemCount() == 5);
            failedRefresh(tabs.get(t).getView().findViewById(R.id.swipe_refresh), tab::onRefresh);
            tab.onLoad();
            waitFor(() -> list.getAdapter().getItemCount() != 5);
            // Tab 0 reaches 8 posts and tab 1 reaches 7 replies after the second page.
            assertEquals(t == 0 ? 8 : 7, list.getAdapter().getItemCount());
        }
    }

    // F10
    @Test
    public void hostedFragmentPostListsItsSection() {
        login("13800138000", "123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view before waitFor starts polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentPost()).commitNow();
        // The fragment lists section 3, which holds one seeded post with one like.
        waitFor(() -> rv(host).getChildCount() == 1);
        assertEquals("收到礼盒啦", text(rv(host).getChildAt(0), R.id.tv_title));
        assertEquals("1", text(rv(host).getChildAt(0), R.id.tv_sc_count));
    }

    // F10: after a pull to refresh, a load adds the next page
    @Test
    public void hostedFragmentPostLoadAfterRefreshAddsThePage() throws Exception {
        login("13800138000", "123456");
        // A second post in section 3, so that with a limit of 1 the section spans two pages.
        call("discuss_create", "type_id", "3", "title", "Second", "contents", "c");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentPost post = new FragmentPost();
        // pages of one post, so that the section's two posts make two pages
        Field limit = FragmentPost.class.getDeclaredField("limit");
        limit.setAccessible(true);
        // limit and page are private; both are set or read through reflection before the fragment
        // is attached, so the first load already uses the limit of 1.
        limit.setInt(post, 1);
        Field page = FragmentPost.class.getDeclaredField("page");
        page.setAccessible(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, post).commitNow();
        // page reads 2 once the first page is in.
        waitFor(() -> page.getInt(post) == 2);
        post.onRefresh();
        // After a refresh page still reads 2, so the refresh reloads only the first page.
        waitFor(() -> page.getInt(post) == 2);
        post.onLoad();
        waitFor(() -> page.getInt(post) == 3);
        // The load after the refresh fetches the second page, so page reads 3 and both posts are
        // listed.
        assertEquals(2, rv(host).getAdapter().getItemCount());
    }
}
