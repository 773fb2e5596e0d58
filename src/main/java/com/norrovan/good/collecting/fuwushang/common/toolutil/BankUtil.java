/*
 * Converts money amounts between a decimal value and a twelve-digit string in hundredths, maps
 * transaction-query labels to short codes, and maps bank names to icon resource ids. All four
 * methods are static, share no state and match input by exact value, so they need no setup and can
 * be called in any order. The two FormatAmount overloads undo each other up to rounding to whole
 * hundredths.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import com.norrovan.good.collecting.fuwushang.R;

import java.text.DecimalFormat;

/**
 * 银行信息转换
 */

public class BankUtil {
    //转换金额格式
    public static String FormatAmount(Double amount){
        // Multiplies by 100 to get hundredths, then formats with rounding to a whole number using
        // DecimalFormat's default half-even mode. For 0.29 the product comes out as
        // 28.999999999999996 but rounds to 29, giving 000000000029. For 0.125 the product 12.5
        // rounds to the even 12, giving 000000000012. A null amount throws NullPointerException
        // when it is unboxed.
        Double newAmount = amount * 100;
        // Twelve zeros set a minimum of twelve integer digits and no fraction digits, so short
        // values are padded on the left with zeros.
        DecimalFormat df = new DecimalFormat("000000000000");
        String resultAmount= df.format(newAmount);
        return resultAmount;
    }
    //反过来转换一下,将价格转换为浮点型传入view
    public static String FormatAmount(String amount){
        // Parses the string, divides by 100 and formats with exactly two decimals, so 000000001234
        // becomes 12.34 and 5 becomes 0.05. Double.valueOf throws NullPointerException on null and
        // NumberFormatException on text that is not a number.
        Double number = Double.valueOf(amount);
        Double newAmount = number / 100;
        // The decimal separator comes from the default locale, so some locales print a comma
        // instead of a point. Rounding to two places is half-even.
        DecimalFormat df = new DecimalFormat("0.00");
        String resultAmount= df.format(newAmount);
        return resultAmount;
    }
    /**列出交易的类型(已将其转换为需要的格式，在需要输入名称的时候直接传这个值即可)*/
    public static String getInputMode(String type){
        // Returns the code for one of four query labels, and an empty string for any other label,
        // so callers must handle the empty result. A null type throws NullPointerException at the
        // switch.
        String inputMode = "";
        // Labels must match exactly, including the full Chinese text. There is no trimming or
        // partial matching.
        switch (type){
            case "POS交易查询":
                inputMode = "pos";
                break;
            case "扫码交易查询":
                inputMode = "qac";
                break;
            case "微信交易查询":
                inputMode = "002";
                break;
            case "支付宝交易查询":
                inputMode = "003";
                break;
        }
        return inputMode;
    }

    /**
     * Returns the mipmap id listed for an exact bank-name match. Any name not listed, including
     * one with extra spaces or a longer official form, gets rank_icon. A null bankName throws
     * NullPointerException at the switch.
     */
    public static int getBankIcon(String bankName){
        int bankIcon = R.mipmap.anshanyinhang;
        switch (bankName){
            case "鞍山银行":
                bankIcon = R.mipmap.anshanyinhang;
                break;
            case "包商银行":
                bankIcon = R.mipmap.baoshangyinhang;
                break;
            case "北京农村商业银行":
                bankIcon = R.mipmap.bjnsyh;
                break;
            case "北京银行":
                bankIcon = R.mipmap.bjyh;
                break;
            case "重庆银行":
                bankIcon = R.mipmap.anshanyinhang;
                break;
            case "渤海银行":
                bankIcon = R.mipmap.bhyh;
                break;
            case "沧州银行":
                bankIcon = R.mipmap.czyh;
                break;
            case "成都农村商业银行":
                bankIcon = R.mipmap.cdncsyyh;
                break;
            case "成都商业银行":
                bankIcon = R.mipmap.cdsyyh;
                break;
            case "承德商业银行":
                bankIcon = R.mipmap.chendeshangyeyinhang;
                break;
            case "大连银行":
                bankIcon = R.mipmap.dlyh;
                break;
            case "德州银行":
                bankIcon = R.mipmap.dzyh;
                break;
            case "东莞农村商业银行":
                bankIcon = R.mipmap.dgncsyyh;
                break;
            case "东莞银行":
                bankIcon = R.mipmap.dgyh;
                break;
            case "东亚银行":
                bankIcon = R.mipmap.dyyh;
                break;
            case "福建农村信用社":
                bankIcon = R.mipmap.fjncxys;
                break;
            case "工商银行":
                bankIcon = R.mipmap.gsyh;
                break;
            case "光大银行":
                bankIcon = R.mipmap.gdyh;
                break;
            case "广发银行":
                bankIcon = R.mipmap.gfyh;
                break;
            case "广州农村商业银行":
                bankIcon = R.mipmap.gdncsyyh;
                break;
            case "广州银行":
                bankIcon = R.mipmap.gzyh;
                break;
            case "哈尔滨银行":
                bankIcon = R.mipmap.hrbyh;
                break;
            case "汉口银行":
                bankIcon = R.mipmap.hkyh;
                break;
            case "杭州银行":
                bankIcon = R.mipmap.hzyh;
                break;
            case "恒生银行":
                bankIcon = R.mipmap.hsyh;
                break;
            case "湖北银行":
                bankIcon = R.mipmap.hbyh;
                break;
            case "华夏银行":
                bankIcon = R.mipmap.hxyh;
                break;
            case "汇丰银行":
                bankIcon = R.mipmap.hfyh;
                break;
            case "吉林银行":
                bankIcon = R.mipmap.jlyh;
                break;
            case "建设银行":
                bankIcon = R.mipmap.jsyh;
                break;
            case "江苏银行":
                bankIcon = R.mipmap.jsuyh;
                break;
            case "交通银行":
                bankIcon = R.mipmap.jtyh;
                break;
            case "锦州银行":
                bankIcon = R.mipmap.jzyh;
                break;
            case "京东支付":
                bankIcon = R.mipmap.jdzf;
                break;
            case "昆仑银行":
                bankIcon = R.mipmap.klyh;
                break;
            case "兰州银行":
                bankIcon = R.mipmap.lzyh;
                break;
            case "廊坊银行":
                bankIcon = R.mipmap.lfyh;
                break;
            case "龙江银行":
                bankIcon = R.mipmap.ljyh;
                break;
            case "民生银行":
                bankIcon = R.mipmap.msyh;
                break;
            case "南京银行":
                bankIcon = R.mipmap.njyh;
                break;
            case "宁波银行":
                bankIcon = R.mipmap.nbyh;
                break;
            case "宁夏银行":
                bankIcon = R.mipmap.nxyh;
                break;
            case "农业银行":
                bankIcon = R.mipmap.nyyh;
                break;
            case "平安银行":
                bankIcon = R.mipmap.payh;
                break;
            case "浦东银行":
                bankIcon = R.mipmap.pdyh;
                break;
            case "齐鲁银行":
                bankIcon = R.mipmap.qlyh;
                break;
            case "青岛银行":
                bankIcon = R.mipmap.qdyh;
                break;
            case "青海银行":
                bankIcon = R.mipmap.qhyh;
                break;
            case "厦门国际银行":
                bankIcon = R.mipmap.xmgjyh;
                break;
            case "上海农商银行":
                bankIcon = R.mipmap.shncsyyh;
                break;
            case "上海商业银行":
                bankIcon = R.mipmap.shsyyh;
                break;
            case "上海银行":
                bankIcon = R.mipmap.shyh;
                break;
            case "深圳发展银行":
                bankIcon = R.mipmap.szfzyh;
                break;
            case "深圳农村商业银行":
                bankIcon = R.mipmap.szncsyyh;
                break;
            case "盛京银行":
                bankIcon = R.mipmap.sjyh;
                break;
            case "天津农村商业银行":
                bankIcon = R.mipmap.tjncsyyh;
                break;
            case "天津银行":
                bankIcon = R.mipmap.tjyh;
                break;
            case "微商银行":
                bankIcon = R.mipmap.hshyh;
                break;
            case "微信":
                bankIcon = R.mipmap.wixin;
                break;
            case "微信支付":
                bankIcon = R.mipmap.weixinzhifu;
                break;
            case "兴业银行":
                bankIcon = R.mipmap.xyyh;
                break;
            case "邮政储蓄银行":
                bankIcon = R.mipmap.yzcx;
                break;
            case "渣打银行":
                bankIcon = R.mipmap.zdyh;
                break;
            case "长安银行":
                bankIcon = R.mipmap.cayh;
                break;
            case "招商银行":
                bankIcon = R.mipmap.zsyh;
                break;
            case "浙商银行":
                bankIcon = R.mipmap.zshyh;
                break;
            case "郑州银行":
                bankIcon = R.mipmap.zzyh;
                break;
            case "支付宝":
                bankIcon = R.mipmap.zhifubao;
                break;
            case "中国银行":
                bankIcon = R.mipmap.zgyh;
                break;
            case "中信银行":
                bankIcon = R.mipmap.zxyh;
                break;
            case "重庆农村商业银行":
                bankIcon = R.mipmap.cqncsyyh;
                break;
            // Every unmatched non-null name ends here, so an unknown name never throws and still
            // returns an icon id. Supporting a new name means adding a case with the exact string
            // that callers pass.
            default:
                bankIcon = R.mipmap.rank_icon;
                break;
        }
        return bankIcon;
    }
}
