/*
 * Backs the commodity detail screen: it fetches the detail, caches it in response, and the other
 * actions read ids, names and flags from that cached copy. Adding to the cart goes through a SKU
 * dialog and a login check before the request is sent. Sharing builds a web page message for the
 * WeChat or Weibo SDK from the commodity name and id. The wishlist and brand-favorite toggles flip
 * the cached flag only after the server confirms, then tell the view which way it went.
 */
package com.android.app.rego.goods.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.R;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.lang.UICallback;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.goods.model.entity.detail.CommodityDetailResponse;
import com.android.app.rego.goods.view.CommodityDetailActivity;
import com.android.app.rego.goods.view.dialog.SelectSkuDialog;
import com.android.app.rego.shared.view.SelectShareDialog;
import com.lzy.okgo.OkGo;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class CommodityDetailPresenter {
    private static final String TAG = "CommodityDetailPresenter";

    private final CommodityModel commodityModel = new CommodityModel(TAG);
    private final CommodityDetailActivity activity;

    /**
     * Null until getCommodityDetail succeeds; the getters, selectShare and selectSkuThenAddToCart
     * check for null, while the two toggle methods read it directly.
     */
    CommodityDetailResponse response;
    /**
     * Created on first use and reused afterwards; its callback is replaced on each call so it
     * captures that call's context.
     */
    SelectSkuDialog skuDialog;

    public CommodityDetailPresenter(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    public Long getCommodityId() {
        return response == null ? null : response.commodity.getId();
    }

    public Long getBrandId() {
        return response == null ? null : response.brand.id;
    }

    public void getCommodityDetail(long commodityId) {
        commodityModel.getCommodityDetail(commodityId, new ToastNotifiedCallback<CommodityDetailResponse>() {

            @Override
            public void handle(CommodityDetailResponse response) {
                // Caches and forwards in one expression so later clicks read the fresh detail.
                activity.getDetailInfoSuccess(CommodityDetailPresenter.this.response = response);
            }
        });
    }

    public void addCart(String sku, int quantity) {
        // quantity is passed on unchanged; selectSkuThenAddToCart always sends 1.
        commodityModel.addCart(getCommodityId(), sku, quantity, new ToastNotifiedCallback<String>() {
            @Override
            public void handle(String response) {
                ToastUtil.showCartMessage(activity.getContext(), "添加购物袋成功");
            }
        });
    }

    public void selectShare(final Context context) {
        if (response == null) {
            return;
        }

        // The logo, title, description and link are built once and shared by both share channels;
        // title and description hold the same text.
        final Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        final String title = "Storefront | 热销商品" + response.commodity.getName();
        final String desc = "Storefront | 热销商品" + response.commodity.getName();
        final String shareUrl = "http://www.storefront.example/commodity/" + getCommodityId();

        SelectShareDialog dialog = new SelectShareDialog(context);
        dialog.setCallback(new UICallback<Integer>() {
            @Override
            public void accept(Integer channel) {
                // 0, 1: WeChat (0 to a chat, otherwise the timeline); 2: Weibo
                switch (channel) {
                    case 0:
                    case 1:

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = desc;
                        msg.setThumbImage(logo);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as a per-call transaction value.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = channel != 0 ?
                                SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                        ProjectApplication.mWxApi.sendReq(req);
                        break;
                    case 2:
                        // A new handler is built and registered for each Weibo share, bound to the
                        // activity.
                        WbShareHandler shareHandler = new WbShareHandler(activity);
                        shareHandler.registerApp();
                        WebpageObject wpo = new WebpageObject();
                        // Gets a fresh GUID on each share.
                        wpo.identify = Utility.generateGUID();
                        wpo.title = title;
                        wpo.description = desc;
                        wpo.actionUrl = shareUrl;
                        wpo.setThumbImage(logo);

                        TextObject textObject = new TextObject();
                        textObject.title = title;
                        textObject.text = desc;

                        WeiboMultiMessage message = new WeiboMultiMessage();
                        message.textObject = textObject;
                        message.mediaObject = wpo;

                        shareHandler.shareMessage(message, false);

                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    public void selectSkuThenAddToCart(final Context context) {
        if (response == null) {
            return;
        }

        if (skuDialog == null) {
            skuDialog = new SelectSkuDialog(context);
        }

        skuDialog.setCallback(new SelectSkuDialog.Callback() {
            @Override
            public void onSkuSelected(String sku) {
                // No cart request is made for a null sku; otherwise addCart(sku, 1) runs through
                // ensureLogin's call.
                if (sku != null) {
                    ProjectApplication.instance().ensureLogin(context).call(new Runnable() {
                        @Override
                        public void run() {
                            addCart(sku, 1);
                        }
                    });
                }
            }
        });
        skuDialog.show(response.commodity);
    }

    public void clickCollect() {
        // The target state is the opposite of the cached flag, with null counting as not
        // wishlisted: null or FALSE gives add = true, and TRUE gives add = false.
        final boolean add = !Boolean.TRUE.equals(response.commodity.getWishlisted());
        commodityModel.modifyWishlist(getCommodityId(), add, new ToastNotifiedCallback<String>() {

            @Override
            public void handle(String response) {
                // The cached flag changes only on success, so after a failed request the next
                // click tries the same direction again.
                CommodityDetailPresenter.this.response.commodity.setWishlisted(add);
                if (add) {
                    activity.addWishlistSuccess();
                } else {
                    activity.removeWishlistSuccess();
                }
            }
        });
    }

    public void clickFavorite() {
        // Same toggle as clickCollect, applied to the brand's favorite flag, with null counting as
        // not favorite.
        final boolean add = !Boolean.TRUE.equals(response.brand.favorite);
        commodityModel.modifyFavoriteBrand(getBrandId(), add, new ToastNotifiedCallback<String>() {

            @Override
            public void handle(String response) {
                CommodityDetailPresenter.this.response.brand.favorite = add;
                if (add) {
                    activity.addFavoriteBrandSuccess();
                } else {
                    activity.removeFavoriteBrandSuccess();
                }
            }
        });
    }

    public void destroy() {
        OkGo.getInstance().cancelTag(TAG);
    }
}
