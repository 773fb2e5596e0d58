/*
 * Keeps the captured onboarding pictures in one process-wide SparseArray keyed by image type. The
 * array itself is handed out, so callers put and read entries on it directly, and
 * MerchantAddInfo.clearAddinfoData empties it.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import android.util.SparseArray;

/**
 * 描述：入驻资料图片，按业务图片类型存放（0 身份证正面、1 反面、3 银行卡、5 手持身份证、6 人脸）<br/>
 */
public class MAddInfoImage {

    private static final MAddInfoImage addInfo = new MAddInfoImage();

    private final SparseArray<MImage> imgSparse = new SparseArray<>();

    public static MAddInfoImage getAddInfo() {
        return addInfo;
    }

    public SparseArray<MImage> getImgSparse() {
        return imgSparse;
    }
}
