/*
 * Robolectric tests that drive the app's screens against a local StubServer serving files from
 * stubs/data; its URL is published as the stub.server system property. The helpers open a screen
 * through its own start method by capturing the intent, wait by polling while advancing the main
 * looper, and search the window for text. Each checked value also passes through shown, which
 * prints it; Start relies on this for its output. Scripts records the JavaScript a WebView is
 * asked to evaluate instead of running it.
 */
package com.dalnelia.jumi;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.AlertDialog.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;
import android.view.*;
import android.webkit.*;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnelia.jumi.activty.*;
import com.dalnelia.jumi.ad.AppConfig;
import com.dalnelia.jumi.adapter.VideoAdapter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.*;

import stub.StubServer;

/**
 * The Scripts shadow replaces WebView's shadow in every test here, so evaluateJavascript only
 * records the script.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.Scripts.class)
public class AppTest {
    /**
     * Recreated before each test and again by each serve call; tests count its requests or stop
     * its server.
     */
    protected StubServer backend;

    @Before
    public void serve() throws Exception {
        // Default data for every test; a test can call serve again with another folder to replace
        // both backend and the property.
        serve(Path.of("stubs/data"));
    }

    private void serve(Path data) throws Exception {
        backend = new StubServer(data);
        // A later serve call overwrites this, so the newest server is the one that gets published.
        System.setProperty("stub.server", backend.url());
    }

    public static void until(BooleanSupplier condition) throws Exception {
        // The condition is checked first, so a true one returns at once. Each failed round sleeps
        // 2 ms and runs 10 ms of main-looper time, letting posted and delayed work land; a 2001st
        // failed check fails the test with "timed out".
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 2000);
            Thread.sleep(2);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    public static Intent next(Activity activity) throws Exception {
        // Waits until the activity has started another, then takes that intent off the queue, so a
        // second call sees the activity started after it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Activity open(Consumer<Context> start) throws Exception {
        Intent[] intent = new Intent[1];
        // The wrapper only records the intent, so nothing is launched until buildActivity below.
        // start must call startActivity, and if it calls it more than once, the last intent wins.
        start.accept(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent started) {
                intent[0] = started;
            }
        });
        // setup takes the new activity through create, start and resume, so initView and onResume
        // have both run by the time it returns.
        return Robolectric.buildActivity(Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class), intent[0])
                .setup().get();
    }

    public static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText does a case-insensitive substring match on every view in the window,
        // top bar titles included.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Prints what shows, for the start command. */
    private static String shown(String screen, String what) {
        // Returns its input unchanged, so an assertion compares exactly the value that was
        // printed.
        System.out.println(screen + ": " + what);
        return what;
    }

    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        /**
         * Static, so it outlives each WebView and test; page clears it before every check.
         */
        static final List<String> run = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is only recorded, so it never runs and the callback is never called.
            run.add(script);
        }
    }

    /**
     * The most recent launch, which next and the launch tests read.
     */
    private LauncherActivity launcher;
    /**
     * Set by load, so the spacing test can reach the grid's items.
     */
    private RecyclerView list;
    /**
     * Where the last click expects the image to be saved.
     */
    private Path saved;

    /** The config applied, and the ad, once the ad shows or the launcher closes. */
    private String launch(boolean consent) throws Exception {
        // Resetting the static config gives each launch the same starting values; consent is set
        // directly here, not read from preferences.
        AppConfig.privacyAccepted = consent;
        AppConfig.reviewMode = false;
        AppConfig.videoCount = AppConfig.dialogCount = 0;
        launcher = Robolectric.setupActivity(LauncherActivity.class);
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // Returns once an ad view has been added or the launcher finishes without one.
        until(() -> splash.getChildCount() > 0 || launcher.isFinishing());
        // Gives review mode, video count, dialog count and ad view count: "false 3 6 0" means no
        // review mode, 3, 6 and no ad.
        return shown("Launcher, consent " + consent + ", review videos dialogs ads",
                AppConfig.reviewMode + " " + AppConfig.videoCount + " " + AppConfig.dialogCount + " " + splash.getChildCount());
    }

    @Test
    public void startAppliesOnlyTheEntryWithTheAppKeyAndTheChannel() throws Exception {
        // stubs/data: another key with "1.0", the app key without the channel field, then the match
        assertEquals("false 3 6 0", launch(false));
        // Without consent no ad view is added, yet the launcher still goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
    }

    @Test
    public void mainOpensAfterFourFailedFetchesAndChannelValueOneIsReviewMode() throws Exception {
        var data = Files.createTempDirectory("data");
        serve(data);
        // An empty data folder makes every config fetch fail, so the counts stay at the zeros
        // launch set.
        assertEquals("false 0 0 0", launch(false));
        // Four requests show that the fetch was tried four times before the launcher went on.
        assertEquals(4, backend.requests.size());
        next(launcher);
        // The same server now finds an entry with official "1.0"; the expected "true" at the head
        // of the next result is review mode.
        Files.writeString(data.resolve("adConfig.json"), "{'data':[{'key':'jumi_android','official':'1.0','videoCount':3}]}");
        assertEquals("true 5 10 0", launch(false));
    }

    @Test
    @Config(qualifiers = "mcc001")
    public void anAdErrorOpensMain() throws Exception {
        assertEquals("false 3 6 0", launch(true));
        next(launcher);
    }

    @Test
    public void withConsentAnExpiredVipIsClearedAndTheAdShowsUntilSkippedOrItsCountdownEnds() throws Exception {
        var vip = App.getInstance().getSharedPreferences("vip", 0);
        // An expiry of 1 ms after the epoch has long passed, so the launch must clear the VIP flag
        // in preferences.
        vip.edit().putBoolean("vip", true).putLong("vipExpiry", 1).apply();
        launch(true);
        assertFalse(vip.getBoolean("vip", true));
        var ad = (ViewGroup) ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildAt(0);
        // A click on the ad body must leave the launcher open.
        ad.performClick();
        assertFalse(launcher.isFinishing());
        // Child 0 of the ad view is its skip button, and skipping must finish the launcher.
        ad.getChildAt(0).performClick();
        assertTrue(launcher.isFinishing());
        // This time the ad is not skipped: each until round advances the looper 10 ms, so the 3000
        // ms countdown ends after about 300 rounds and the launcher moves on to main.
        launch(true);
        next(launcher);
    }

    /** Whether consent is saved after the answer. */
    private static boolean answer(int button) throws Exception {
        // Cleared so that MainActivity shows the consent dialog when it resumes.
        AppConfig.privacyAccepted = false;
        var main = Robolectric.setupActivity(MainActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work posted by the click before anything is checked.
        ShadowLooper.idleMainLooper();
        if (button == BUTTON_NEUTRAL) {
            // The policy button must start an activity whose intent carries type 0.
            assertEquals(0, next(main).getIntExtra("type", -1));
        }
        // Re-running App.onCreate reloads privacyAccepted from preferences, so the result reflects
        // what was saved rather than only the in-memory flag.
        App.getInstance().onCreate();
        return AppConfig.privacyAccepted;
    }

    @Test
    public void consentAgreeIsSavedDisagreeIsNotAndThePolicyButtonOpensThePrivacyPolicy() throws Exception {
        assertFalse(answer(BUTTON_NEUTRAL));
        assertFalse(answer(BUTTON_NEGATIVE));
        // Agree has to run last: its saved true would stay in preferences and make the two answers
        // above read true.
        assertTrue(answer(BUTTON_POSITIVE));
    }

    /** The message shown and the titles, once loaded. */
    private String load(int type) throws Exception {
        // FenleiActivity is started with the title 短剧, which must then show on screen.
        var activity = open(context -> FenleiActivity.start(context, "短剧", type));
        assertTrue(shows(activity, "短剧"));
        // Assumes the screen has shown its loading dialog by now, and waits for that latest dialog
        // to close.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper();
        list = activity.findViewById(R.id.list);
        // The latest toast is the server's or the retry message; with no toast it is null, which
        // shows as "null" at the head of the result.
        String titles = ShadowToast.getTextOfLatestToast();
        for (int i = 0; i < list.getCount(); i++) {
            // The grid is a GridView underneath, so getCount and getAdapter give its items.
            titles += " " + ((VideoAdapter) list.getAdapter()).getItem(i).getTitle();
        }
        return shown("Category " + type, titles);
    }

    @Test
    public void aPagedCategoryGetsEveryPageInOrderInEvenlySpacedColumnsAndATapOpensTheVideo() throws Exception {
        assertEquals("null 都市1 都市2 都市3 都市4 都市5 都市6 都市7 都市8 都市9", load(1));
        String gaps = "";
        // The first four items are row one's three columns and the first item of row two.
        for (int i = 0; i < 4; i++) {
            var item = list.getChildAt(i);
            gaps += item.getPaddingLeft() + "," + item.getPaddingTop() + "," + item.getPaddingRight() + " ";
        }
        // These match GridSpacingItemDecoration with three columns, horizontal spacing 16 and
        // vertical spacing 12: left/right 0/11, 5/6 and 10/0, and only the second row has 12 on
        // top.
        assertEquals("0,0,11 5,0,6 10,0,0 0,12,11 ", gaps);
        list.getChildAt(1).performClick();
        // Tapping the second item must start the detail screen with id 2.
        var detail = next((Activity) list.getContext());
        assertEquals(2, detail.getIntExtra("id", 0));
        // Opens the captured intent itself; the detail screen must show the title 都市2.
        assertTrue(shows(open(context -> context.startActivity(detail)), "都市2"));
    }

    @Test
    public void anUnpagedCategoryGetsAllInOneRequest() throws Exception {
        assertEquals("null 古装1 古装2 古装3", load(5));
        // backend is new for each test, so this counts only this category's fetches: one request
        // in all.
        assertEquals(1, backend.requests.size());
    }

    @Test
    public void aCategoryWithoutVideosShowsTheServersMessageAndAFailedRequestAsksToRetry() throws Exception {
        assertEquals("该分类暂无视频", load(3));
        // Stopping the server makes the next category's request fail, so the retry message shows
        // instead of a message from the server.
        backend.server.stop(0);
        assertEquals("数据加载失败，请重试", load(2));
    }

    /** Clicks the button, and waits for the toast if one is given. */
    private Activity click(String name, boolean granted, int button, String toast) throws Exception {
        if (granted) {
            // Permission is granted only when asked for; otherwise the screen has to request it.
            shadowOf(App.getInstance()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        }
        // The expected save path is the pictures folder plus the image name.
        saved = Path.of(App.getInstance().getPicturePath() + name);
        var activity = open(context -> ImgDetailActivity.start(context, backend.url() + "/img/" + name));
        activity.findViewById(button).performClick();
        if (toast != null) {
            // Waits for this exact toast text, so a leftover toast with other text is ignored.
            until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            shown("Download " + name, toast);
        }
        return activity;
    }

    @Test
    public void theImageShowsAndDownloadsAnExistingFileCountsAsDownloadedAndAFailedDownloadLeavesNoFile() throws Exception {
        var activity = click("poster.png", true, R.id.ivDownload, "下载成功");
        // The saved file must equal the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/data/img/poster.png")), Files.readAllBytes(saved));
        until(() -> ((ImageView) activity.findViewById(R.id.iv)).getDrawable() != null);
        // Overwrites the saved file with one byte; if the second download keeps that byte, an
        // existing file was not fetched again.
        Files.write(saved, new byte[] {1});
        // Without this reset, the until in click would match the earlier success toast at once.
        ShadowToast.reset();
        click("poster.png", true, R.id.ivDownload, "下载成功");
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(saved));
        click("missing.png", true, R.id.ivDownload, "下载失败");
        // A failed download must leave no file at the save path.
        assertFalse(Files.exists(saved));
    }

    @Test
    public void shareDownloadsTheMissingImageThenSendsIt() throws Exception {
        var activity = click("poster.png", true, R.id.ivSetting, null);
        // The started intent wraps the SEND intent as EXTRA_INTENT, as a chooser does.
        Intent send = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("android.intent.action.SEND image/* com.dalnelia.jumi.fileprovider",
                shown("Share", send.getAction() + " " + send.getType() + " " + uri.getAuthority()));
        // The bytes behind the shared URI must match the saved file.
        assertArrayEquals(Files.readAllBytes(saved), activity.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void aRefusedStoragePermission() throws Exception {
        var activity = click("poster.png", false, R.id.ivDownload, null);
        // Answers the pending permission request with -1, PERMISSION_DENIED, for
        // WRITE_EXTERNAL_STORAGE, using the extras the platform's permission request returns.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 0, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {-1}));
        assertEquals("访问相册失败", shown("Permission refused", ShadowToast.getTextOfLatestToast()));
        assertFalse(Files.exists(saved));
    }

    /** The page, and the scripts run once it has loaded. */
    private static String page(int type, String title) throws Exception {
        var activity = open(context -> PrivacyActivity.start(context, type));
        assertTrue(shows(activity, title));
        WebView web = activity.findViewById(R.id.webView);
        // Cleared first, so that only scripts run for this page are counted.
        Scripts.run.clear();
        // onPageFinished is called by hand, because the shadow WebView loads nothing and never
        // calls it.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        // Cuts the first 22 characters from the loaded URL; the expected values start with the
        // page's file name.
        return shown("Policy " + type, shadowOf(web).getLastLoadedUrl().substring(22) + " " + Scripts.run);
    }

    @Test
    public void eachPolicyTypeShowsItsPageAndFillsItIn() throws Exception {
        assertEquals("privacy_policy.html [textModify('Jumi')]", page(0, "隐私政策"));
        assertEquals("user_agreement.html [textModify('Jumi')]", page(1, "用户协议"));
        // Type 2 sets three fields before textModify, and Scripts keeps the calls in the order
        // they ran.
        assertEquals("vip.html [setVipContent('名师教学，精品模版，办公技巧以及文档编辑'), setCompany('Dalnelia'), "
                + "setqq('123456789'), textModify('Jumi')]", page(2, "购买须知"));
    }

    private static Activity web(String url, String title) throws Exception {
        // Starts WebActivity directly with url and title extras, since no start method is used
        // here.
        return open(context -> context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url).putExtra("title", title)));
    }

    @Test
    public void aWebPageLoadsItsUrlUnderItsTitleOrDetailsAndNoUrlCloses() throws Exception {
        var activity = web("https://page.example/a", "活动");
        assertTrue(shows(activity, "活动"));
        assertEquals("https://page.example/a", shown("Web page", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl()));
        // An empty or null title must fall back to 详情.
        assertTrue(shows(web("https://page.example/a", ""), "详情"));
        assertTrue(shows(web("https://page.example/a", null), "详情"));
        // An empty url must make the page finish at once.
        assertTrue(web("", "活动").isFinishing());
    }
}
