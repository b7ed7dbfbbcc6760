/*
 * Models one entry of an order list, with the same three-level shape as the order detail model. It
 * has top-level order fields, OrderChildBean packages and DetailsChildBean goods lines. Only the
 * innermost class implements Serializable. The outer class and its package class do not, so only a
 * goods line can go through Java serialization on its own. All values are Strings, and both lists
 * stay null until their setters run.
 */
package com.valbenex.APP.Model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListItem
{

    // linkId nvarchar(50) 关联商品Id
    private String linkId;

    public String getLinkId()
    {
        return linkId;
    }

    public void setLinkId(String linkId)
    {
        this.linkId = linkId;
    }

    // postageMoney money 最初邮费
    private String postageMoney;

    public String getPostageMoney()
    {
        return postageMoney;
    }

    public void setPostageMoney(String postageMoney)
    {
        this.postageMoney = postageMoney;
    }

    /**
     * A label string kept beside the raw orderPayCountdown; the class does not derive one from the
     * other.
     */
    private String orderPayCountdownLabel;

    public String getOrderPayCountdownLabel()
    {
        return orderPayCountdownLabel;
    }

    public void setOrderPayCountdownLabel(String orderPayCountdownLabel)
    {
        this.orderPayCountdownLabel = orderPayCountdownLabel;
    }

    /**
     * Stored as one String; the class does not split or parse it.
     */
    private String order_id_arr;

    public String getOrder_id_arr()
    {
        return order_id_arr;
    }

    public void setOrder_id_arr(String order_id_arr)
    {
        this.order_id_arr = order_id_arr;
    }

    private String totalPrice;

    public String getTotalPrice()
    {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice)
    {
        this.totalPrice = totalPrice;
    }

    // orderPayCountdown int 订单支付倒计时
    private String orderPayCountdown;

    public String getOrderPayCountdown()
    {
        return orderPayCountdown;
    }

    public void setOrderPayCountdown(String orderPayCountdown)
    {
        this.orderPayCountdown = orderPayCountdown;
    }

    private String status;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    // addTime datetime 记录创建时间
    private String addTime;
    public String getAddTime()
    {
        return addTime;
    }
    public void setAddTime(String addTime)
    {
        this.addTime = addTime;
    }

    /**
     * Null until setOrder is called, so check it before looping over packages.
     */
    private List <OrderChildBean> order;

    public List <OrderChildBean> getOrder()
    {
        return order;
    }

    public void setOrder(List <OrderChildBean> order)
    {
        this.order = order;
    }

    /**
     * One package in the list entry. Unlike the detail model's package, it has no price breakdown;
     * instead it carries isAfter, afterStatus and totalPackages.
     */
    public static class OrderChildBean
    {

        private String status;

        public String getStatus()
        {
            return status;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        private String orderCode;

        public String getOrderCode()
        {
            return orderCode;
        }

        public void setOrderCode(String orderCode)
        {
            this.orderCode = orderCode;
        }

        // postageMoney money 邮费总金额
        private String postageMoney;

        public String getPostageMoney()
        {
            return postageMoney;
        }

        public void setPostageMoney(String postageMoney)
        {
            this.postageMoney = postageMoney;
        }

        // realTotalPrice money 真实总金额
        private String realTotalPrice;

        public String getRealTotalPrice()
        {
            return realTotalPrice;
        }

        public void setRealTotalPrice(String realTotalPrice)
        {
            this.realTotalPrice = realTotalPrice;
        }

        // isAfter string  是否有售后单
        private String isAfter;

        public String getIsAfter()
        {
            return isAfter;
        }

        public void setIsAfter(String isAfter)
        {
            this.isAfter = isAfter;
        }

        // afterStatus string  售后单状态
        private String afterStatus;

        public String getAfterStatus()
        {
            return afterStatus;
        }

        public void setAfterStatus(String afterStatus)
        {
            this.afterStatus = afterStatus;
        }

        private String totalPrice;

        public String getTotalPrice()
        {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice)
        {
            this.totalPrice = totalPrice;
        }

        // details listobject 订单详情
        private List <DetailsChildBean> details;

        public List <DetailsChildBean> getDetails()
        {
            return details;
        }

        public void setDetails(List <DetailsChildBean> details)
        {
            this.details = details;
        }

        // totalPackages string 商品总包条数
        private String totalPackages;

        public String getTotalPackages() {
            return totalPackages;
        }

        public void setTotalPackages(String totalPackages) {
            this.totalPackages = totalPackages;
        }

        /**
         * One goods line in a listed package. It alone in this file implements Serializable, so it
         * can be serialized without its package or order.
         */
        public static class DetailsChildBean implements Serializable
        {
            // isAfter int  是否有售后单
            private String isAfter;

            public String getIsAfter() {
                return isAfter;
            }

            public void setIsAfter(String isAfter) {
                this.isAfter = isAfter;
            }

            // afterStatus string  售后单状态
            private String afterStatus;

            public String getAfterStatus()
            {
                return afterStatus;
            }

            public void setAfterStatus(String afterStatus)
            {
                this.afterStatus = afterStatus;
            }

            // id nvarchar(50) 主键Id
            private String id;

            public String getId()
            {
                return id;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            private String status;

            public String getStatus()
            {
                return status;
            }

            public void setStatus(String status)
            {
                this.status = status;
            }

            private String goodCode;

            public String getGoodCode()
            {
                return goodCode;
            }

            public void setGoodCode(String goodCode)
            {
                this.goodCode = goodCode;
            }

            /**
             * Kept as a raw string next to goodCode; the class neither splits nor checks it.
             */
            private String goodIdAttribute;

            public String getGoodIdAttribute()
            {
                return goodIdAttribute;
            }

            public void setGoodIdAttribute(String goodIdAttribute)
            {
                this.goodIdAttribute = goodIdAttribute;
            }

            // goodNameJdesc nvarchar(510) 名称
            private String goodNameJdesc;

            public String getGoodNameJdesc()
            {
                return goodNameJdesc;
            }

            public void setGoodNameJdesc(String goodNameJdesc)
            {
                this.goodNameJdesc = goodNameJdesc;
            }

            // listUrl nvarchar(510) 图片
            private String listUrl;

            public String getListUrl()
            {
                return listUrl;
            }

            public void setListUrl(String listUrl)
            {
                this.listUrl = listUrl;
            }

            private String orderNumber;

            public String getOrderNumber()
            {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber)
            {
                this.orderNumber = orderNumber;
            }

            /**
             * Per-unit price as text; the line keeps no separate original price, unlike the detail
             * model's goods line.
             */
            private String realUnitPrice;

            public String getRealUnitPrice()
            {
                return realUnitPrice;
            }

            public void setRealUnitPrice(String realUnitPrice)
            {
                this.realUnitPrice = realUnitPrice;
            }

            /**
             * A flag held as a String, so test its text rather than treating it as a boolean.
             */
            private String isRepairPostage;

            public String getIsRepairPostage() {
                return isRepairPostage;
            }

            public void setIsRepairPostage(String isRepairPostage) {
                this.isRepairPostage = isRepairPostage;
            }
        }
    }
}
