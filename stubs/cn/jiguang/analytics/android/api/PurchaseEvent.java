// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.PurchaseEvent): a purchase attempt.
package cn.jiguang.analytics.android.api;

public class PurchaseEvent extends Event {
    public PurchaseEvent setPurchaseGoodsid(String goodsId) {
        values.put("purchase_goods_id", goodsId);
        return this;
    }

    public PurchaseEvent setPurchaseGoodsname(String goodsName) {
        values.put("purchase_goods_name", goodsName);
        return this;
    }

    public PurchaseEvent setPurchasePrice(double price) {
        values.put("purchase_price", String.valueOf(price));
        return this;
    }

    public PurchaseEvent setPurchaseSuccess(boolean success) {
        values.put("purchase_success", String.valueOf(success));
        return this;
    }

    public PurchaseEvent setPurchaseCurrency(Currency currency) {
        values.put("purchase_currency", currency.name());
        return this;
    }

    public PurchaseEvent setPurchaseGoodstype(String goodsType) {
        values.put("purchase_goods_type", goodsType);
        return this;
    }

    public PurchaseEvent setPurchaseGoodsCount(int count) {
        values.put("purchase_goods_count", String.valueOf(count));
        return this;
    }
}
