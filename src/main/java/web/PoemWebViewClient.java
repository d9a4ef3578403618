package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import flc.ast.databinding.ItemRvPoemListStyleBinding;

public class PoemWebViewClient extends WebViewClient {
    private final WebView webView;
    private final ItemRvPoemListStyleBinding binding;

    public PoemWebViewClient(WebView webView, ItemRvPoemListStyleBinding binding) {
        this.webView = webView;
        this.binding = binding;
        binding.flPoemContent.removeAllViews();
        binding.flPoemContent.setTag(webView);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (binding.flPoemContent.getTag() == webView) binding.flPoemContent.addView(webView);
    }
}
