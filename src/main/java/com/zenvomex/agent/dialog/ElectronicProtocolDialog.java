package com.zenvomex.agent.dialog;

import android.content.Context;
import android.webkit.WebView;

import com.zenvomex.agent.R;

/**
 * Shows a protocol web page (web_protocol) with a close icon (img_colose).
 */
public class ElectronicProtocolDialog extends BaseDialog<Object> {

    /**
     * JavaScript is enabled here, before any loadUrl, so every page loaded into web_protocol runs
     * with it.
     */
    public ElectronicProtocolDialog(Context context) {
        super(context, R.layout.dialog_electronic_protocol, R.id.img_colose);
        ((WebView) findViewById(R.id.web_protocol)).getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Shows the dialog; the type is not used.
     */
    public void show(int type) {
        show();
    }

    /**
     * This works before or after show, because the WebView exists from construction.
     */
    public void loadUrl(String url) {
        ((WebView) findViewById(R.id.web_protocol)).loadUrl(url);
    }
}
