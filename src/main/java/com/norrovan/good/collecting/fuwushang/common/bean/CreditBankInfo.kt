/*
 * Mutable Serializable holder for a poster image and a short link, both null until set.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

import java.io.Serializable

class CreditBankInfo : Serializable {
    var posterImage: String? = null //海报图片
    var shortUrl: String? = null //短链接
}
