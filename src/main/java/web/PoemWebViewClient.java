package web;

import android.webkit.*;

import flc.ast.databinding.ItemRvPoemListStyleBinding;

public class PoemWebViewClient extends WebViewClient {
    private final WebView webView;
    private final ItemRvPoemListStyleBinding binding;

    public PoemWebViewClient(WebView webView, ItemRvPoemListStyleBinding binding) {
        this.webView = webView;
        this.binding = binding;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        binding.flPoemContent.removeAllViews();
        binding.flPoemContent.addView(webView);
    }
}
