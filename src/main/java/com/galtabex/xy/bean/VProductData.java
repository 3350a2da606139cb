/*
 * Describes one membership product: name, texts and a base price, a JSON string for the price
 * display, and a list with one price entry per payment method. extendInfo decodes into ExtendInfo.
 * The VProductSetupInfo entries are told apart by payWay, the same kind of code PayWayData
 * carries.
 */
package com.galtabex.xy.bean;

import java.util.List;

/**
 * 会员商品
 */
public class VProductData {

    private int productId;
    private String productCode;
    private String productName;
    private String productContent;
    private String productDesc;
    /**
     * The base price as sent; the per-method prices are in productSetupInfoList.
     */
    private String productPrice;
    /** 价格显示，ExtendInfo 的 JSON */
    private String extendInfo;
    /** 各支付方式的价格 */
    private List<VProductSetupInfo> productSetupInfoList;

    public int getProductId() {
        return productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductContent() {
        return productContent;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public List<VProductSetupInfo> getProductSetupInfoList() {
        return productSetupInfoList;
    }

    /**
     * 商品在一种支付方式下的价格
     */
    public static class VProductSetupInfo {
        /**
         * productSetupId identifies this price entry, separately from the product's own productId.
         */
        private int productSetupId;
        private String payWay;
        /** 原价 */
        private String productPrice;
        /** 实付 */
        private String payAmount;
        /** 1 有优惠 */
        private int ifDiscount;
        private String favorAmount;

        public int getProductSetupId() {
            return productSetupId;
        }

        public String getPayWay() {
            return payWay;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public int getIfDiscount() {
            return ifDiscount;
        }

        public String getFavorAmount() {
            return favorAmount;
        }
    }

    /**
     * 价格显示：货币符号、价格、单位（如 "/月"）
     */
    public static class ExtendInfo {
        /**
         * With y "¥", price "30" and unit "/月", the three parts placed side by side read ¥30/月.
         */
        private String y;
        private String price;
        private String unit;

        public String getY() {
            return y;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }
    }
}
