// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.Currency): purchase currencies.
package cn.jiguang.analytics.android.api;

public enum Currency {
    CNY
}
