/*
 * Shows one of two web pages in a WebView, with a matching title, chosen by the launching intent's
 * integer extra "type". A value of 0, or no extra at all, selects the user agreement; any other
 * value selects the privacy policy. onCreate binds the views and makes the back button finish the
 * activity. onStart picks and loads the page, so the page reloads each time the activity returns
 * to the foreground.
 */
package mxhd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.snnzq.net.meta.R;

public class AgreementActivity extends Activity {

    private WebView mWebView;
    private TextView mTitleTextView;
    private ImageView mBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        mWebView = findViewById(R.id.agreement_web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mTitleTextView = findViewById(R.id.agreenment_title_text_view);

        mBackBtn = findViewById(R.id.agreenment_back_btn);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent().getIntExtra("type", 0) == 0) {
            mTitleTextView.setText("用户协议");
            mWebView.loadUrl("https://res.game-host.example/DiceBattle/useragreen.html");
        } else {
            mTitleTextView.setText("隐私政策");
            mWebView.loadUrl("https://res.game-host.example/DiceBattle/userprivate.html");
        }
    }
}
