/*
 * When a poem row's page finishes loading, moves the web view into that row's content frame and
 * replaces whatever the frame held before.
 */
package web;

import android.webkit.*;

import flc.ast.databinding.ItemRvPoemListStyleBinding;

public class PoemWebViewClient extends WebViewClient {
    private final ItemRvPoemListStyleBinding binding;

    // webView: the page's view, which onPageFinished hands in as well
    public PoemWebViewClient(WebView webView, ItemRvPoemListStyleBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        binding.flPoemContent.removeAllViews();
        binding.flPoemContent.addView(view);
    }
}
