/*
 * Launches JumpBearingActivity with index 13 and a PublicModle that carries a URL served by the
 * test backend, then checks the web page's fragment through Robolectric shadows. openPage sets the
 * token and agent id prefs and clears the double-tap guard before each launch. bridge then reaches
 * the WebView's "control" JavaScript interface by reflection and calls one of its methods with
 * only String arguments, followed by idle(). Results are read back from the next started intent,
 * the latest toast or popup, the shadow WebView's counters, and backend.shares(). shares() is
 * polled with waitUntil because a share arrives at the backend as an HTTP request.
 */
package com.zenvomex.agent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.ui.activity.HomeHuiPaiPageActivity;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.CustomShareBoard;
import com.zenvomex.agent.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page (JumpBearingActivity index 13): its URL, back through the history and the "control"
 * bridge the page calls.
 */
public class WebPublicFragmentTest extends AppTestBase {

    @Test
    public void backWalksTheHistoryAndTheBridgeOpensTheJobs() throws Exception {
        String url = backend.url() + "page.html";
        JumpBearingActivity page = openPage(url);
        // The shadow of this WebView records the last loaded URL, the goBack count and the
        // registered JavaScript interfaces that the checks below use.
        WebView web = (WebView) root(page).getView().findViewById(R.id.web_public);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // Plain-http scripts are kept off https pages; the bridge's call opens the dialer.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        // CALL_PHONE is granted before the call, so this test covers only the granted path: an
        // ACTION_DIAL intent whose tel: URI is built from the number exactly as it was passed.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        bridge(web, "callPhone", "13800000000");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        // With canGoBack true, back must step the WebView history once (goBack count 1) and leave
        // the activity running. With canGoBack false, the same press falls through to finishing
        // the activity.
        shadow.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadow.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // toHomePost takes no arguments, so bridge looks it up with an empty parameter list. It is
        // called after the activity has started finishing, and it must still start
        // HomeHuiPaiPageActivity with positionCode 1009024.
        bridge(web, "toHomePost");
        Intent home = nextStarted();
        assertEquals(HomeHuiPaiPageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1009024, home.getIntExtra("positionCode", 0));
    }

    @Test
    public void savedPosterRecordsAShare() throws Exception {
        String url = backend.url() + "poster.html";
        JumpBearingActivity page = openPage(url);
        WebView web = (WebView) root(page).getView().findViewById(R.id.web_public);

        // The image URL points at the backend's /img/ path. waitUntil waits for the one share
        // request to arrive before the toast and the saved file are checked.
        bridge(web, "saveHaibao", backend.url() + "img/0.png");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.shares().size() == 1;
            }
        });
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        // This expects the Pictures directory to hold only this poster, so a file left there by
        // another test would break the count.
        assertEquals(1, app().getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);
        Map<String, String> share = backend.shares().get(0);
        // shareType "3" marks a poster save. agentId matches the YLJJRID pref set in openPage, and
        // shareUrl is the page's own URL.
        assertEquals("3", share.get("shareType"));
        assertEquals("1001", share.get("agentId"));
        assertEquals(url, share.get("shareUrl"));
    }

    @Test
    public void shareBoardFindsNoWeChatAndItsReplyRecordsAShare() throws Exception {
        JumpBearingActivity page = openPage(backend.url() + "center.html");
        WebView web = (WebView) root(page).getView().findViewById(R.id.web_public);
        // The argument is one JSON string built by concatenation. headImg and webUrl point at the
        // backend, and pathUrl is the value the later share must record.
        bridge(web, "agentCenterToShare", "{\"name\":\"张伟\",\"money\":\"6000\",\"grade\":\"86\","
                + "\"headImg\":\"" + backend.url() + "img/0.png\",\"webUrl\":\"" + backend.url() + "shop.html\","
                + "\"pathUrl\":\"pages/agent?id=1001\"}");
        PopupWindow board = shadowOf(app()).getLatestPopupWindow();
        assertTrue(board instanceof CustomShareBoard && board.isShowing());
        // No WeChat app is installed under Robolectric, so the tap only shows the not-installed
        // toast. The single share checked below therefore comes from the reply driven through
        // WXEntryActivity.
        board.getContentView().findViewById(R.id.wechat).performClick();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());

        // WXEntryActivity is launched without an intent and then given an ERR_OK
        // SendMessageToWX.Resp, as the SDK would deliver after a share. The click time is reset
        // first so the double-tap guard does not treat this call as a repeat.
        WXEntryActivity entry = launch(WXEntryActivity.class, null);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resetClickTime();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.shares().size() == 1;
            }
        });
        Map<String, String> share = backend.shares().get(0);
        // The share takes shareType "1" and sharePlace "2", and its shareUrl is the board's
        // pathUrl rather than its webUrl. This shows that the board's data reaches
        // WXEntryActivity.
        assertEquals("1", share.get("shareType"));
        assertEquals("2", share.get("sharePlace"));
        assertEquals("pages/agent?id=1001", share.get("shareUrl"));
    }

    @Test
    public void fileChooserIsAnsweredWhenTheCameraIsRefusedAndGetsTheCameraPhoto() throws Exception {
        JumpBearingActivity page = openPage(backend.url() + "upload.html");
        WebView web = (WebView) root(page).getView().findViewById(R.id.web_public);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Each onReceiveValue call appends its array. So answers.size() counts every time the
        // chooser was answered, null answers included.
        final List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        };
        // For each accept type, the camera permission is requested first. A denial must still
        // answer the callback, with null, because WebView will not show another file chooser while
        // a callback is left unanswered.
        for (String type : new String[]{"image/*", "video/*"}) {
            chrome.onShowFileChooser(web, callback, accepting(type));
            idle();
            ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
            // requestCode and requestedPermissions are echoed from the recorded request so the
            // activity matches it to its own request. Only the grant result is set, to DENIED.
            page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            idle();
        }
        // Two denials must give exactly two null answers, in order.
        assertEquals(Arrays.asList(null, null), answers);

        // A camera app that wrote the photo may answer OK with an intent that carries no data.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        chrome.onShowFileChooser(web, callback, accepting("image/*"));
        idle();
        // The result goes to root(page) with code 1011 and an empty Intent. The third answer must
        // then be the photo file's URI, whose path ends in .jpg, and not null.
        root(page).onActivityResult(1011, Activity.RESULT_OK, new Intent());
        assertEquals(3, answers.size());
        assertTrue(answers.get(2)[0].getPath().endsWith(".jpg"));
    }

    /**
     * Builds chooser params for a single accept type in MODE_OPEN with capture off. Title,
     * filename hint and createIntent are null, so only getMode and getAcceptTypes carry data.
     */
    private static WebChromeClient.FileChooserParams accepting(final String type) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    /**
     * Every test starts here. The prefs are set before launch so the page and its share calls
     * carry token1001 and agent id 1001. The click time is cleared so the launch is not taken as a
     * double tap. Index 13 with the serializable PublicModle selects the web page and its URL.
     */
    private JumpBearingActivity openPage(String url) throws Exception {
        pref("token", "token1001");
        pref("YLJJRID", "1001");
        resetClickTime();
        PublicModle modle = new PublicModle();
        modle.setmUrl(url);
        Bundle extras = new Bundle();
        extras.putInt("index", 13);
        extras.putSerializable("serializable", modle);
        return launch(JumpBearingActivity.class, new Intent(app(), JumpBearingActivity.class).putExtras(extras));
    }

    /** Lets the next tap through the app's guard against double taps. */
    private static void resetClickTime() throws Exception {
        // lastClickTime is static, so setLong takes a null target. Setting it to zero puts any
        // next tap far from the last recorded one.
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Calls a method of the page's "control" bridge, as the page's script would, then idles. */
    private void bridge(WebView web, String name, String... args) throws Exception {
        // The method is looked up by name with one String parameter per argument. An overload that
        // takes other parameter types cannot be reached this way.
        Object control = shadowOf(web).getJavascriptInterface("control");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method method = control.getClass().getMethod(name, types);
        // setAccessible lets invoke succeed even when the bridge object's class is not public, as
        // with an inner or anonymous class.
        method.setAccessible(true);
        // The cast spreads args as the varargs of invoke. Without it, the whole array would be
        // passed as a single argument.
        method.invoke(control, (Object[]) args);
        idle();
    }
}
