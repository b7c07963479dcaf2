package app.quiz;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnezo.permiscotier.WebDocActivity;

/**
 * Keeps every link inside the documentation WebView and hides the waiting overlay once a page
 * finishes.
 */
public final class DocWebViewClient extends WebViewClient {
    public final WebDocActivity activity;

    @Override
    public void onPageFinished(WebView view, String url) {
        // Hide the loading overlay once the page is shown
        ConstraintLayout waitLayout = (ConstraintLayout) activity.findViewById(ViewIds.linearLayoutWait);
        // With GONE the overlay also stops taking layout space. The cast throws if the view is not
        // a ConstraintLayout, and a null lookup result throws here.
        waitLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this same view and returning true tells the WebView the link is
        // handled, so it is never passed to another app.
        view.loadUrl(url);
        return true;
    }

    public DocWebViewClient(WebDocActivity activity) {
        super();
        this.activity = activity;
    }
}
