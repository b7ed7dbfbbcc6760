/*
 * Models one order's detail as a three-level tree. At the top is the order, with postage, totals,
 * recipient and region fields. Under it is a list of OrderChildBean packages, each with its own
 * price breakdown and after-sale flag. Inside each package is a list of DetailChildBean goods
 * lines. All three levels implement Serializable, so the whole tree can go through Java
 * serialization, which needs every nested object to be serializable. Every value, counts and money
 * included, is a String, and both lists stay null until their setters run.
 */
package com.valbenex.APP.Model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable
{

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

    // totalPrice money 商品总金额
    private String totalPrice;

    public String getTotalPrice()
    {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice)
    {
        this.totalPrice = totalPrice;
    }

    // province nvarchar(20) 所在省
    private String province;

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    // city nvarchar(20) 所在市
    private String city;

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    // area nvarchar(20) 所在区县
    private String area;

    public String getArea()
    {
        return area;
    }

    public void setArea(String area)
    {
        this.area = area;
    }

    // town nvarchar(20) 所在镇乡
    private String town;

    public String getTown()
    {
        return town;
    }

    public void setTown(String town)
    {
        this.town = town;
    }

    // takePhone varchar(15) 联系电话
    private String takePhone;

    public String getTakePhone()
    {
        return takePhone;
    }

    public void setTakePhone(String takePhone)
    {
        this.takePhone = takePhone;
    }

    // takeName nvarchar(30) 收件人
    private String takeName;

    public String getTakeName()
    {
        return takeName;
    }

    public void setTakeName(String takeName)
    {
        this.takeName = takeName;
    }

    // addrDetail nvarchar(100) 收货地址
    private String addrDetail;

    public String getAddrDetail()
    {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail)
    {
        this.addrDetail = addrDetail;
    }



    // payTime nvarchar(30) 付款时间
    private String payTime;

    public String getPayTime()
    {
        return payTime;
    }

    public void setPayTime(String payTime)
    {
        this.payTime = payTime;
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

    /**
     * Order status as text. Each OrderChildBean carries its own status, which is not kept in step
     * with this one.
     */
    private String status;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * Stays null until setOrder is called, so check it before iterating.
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
     * One package of the order, with its price breakdown and its own goods lines. It is a static
     * nested class, so it holds no reference to an OrderDetail and can be created and serialized
     * on its own.
     */
    public static class OrderChildBean implements Serializable
    {

        // orderCode string 商家包裹号
        private String orderCode;

        public String getOrderCode()
        {
            return orderCode;
        }

        public void setOrderCode(String orderCode)
        {
            this.orderCode = orderCode;
        }

        /**
         * The package total as text. This class never derives it from, or checks it against, the
         * original, discount, postage, vip, credit and real totals below.
         */
        private String totalPrice;

        public String getTotalPrice()
        {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice)
        {
            this.totalPrice = totalPrice;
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

        // orginTotalPrice money 商品原价总额

        private String orginTotalPrice;

        public String getOrginTotalPrice()
        {
            return orginTotalPrice;
        }

        public void setOrginTotalPrice(String orginTotalPrice)
        {
            this.orginTotalPrice = orginTotalPrice;
        }

        // volumeTotalPrice money 优惠总金额  满减和折扣的总金额
        private String volumeTotalPrice;

        public String getVolumeTotalPrice()
        {
            return volumeTotalPrice;
        }

        public void setVolumeTotalPrice(String volumeTotalPrice)
        {
            this.volumeTotalPrice = volumeTotalPrice;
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

        // vipTotalPrice money vip总金额
        private String vipTotalPrice;

        public String getVipTotalPrice()
        {
            return vipTotalPrice;
        }

        public void setVipTotalPrice(String vipTotalPrice)
        {
            this.vipTotalPrice = vipTotalPrice;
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

        // creditTotalPrice money 积分总金额
        private String creditTotalPrice;

        public String getCreditTotalPrice()
        {
            return creditTotalPrice;
        }

        public void setCreditTotalPrice(String creditTotalPrice)
        {
            this.creditTotalPrice = creditTotalPrice;
        }

        // orderAfter string 订单是否有售后单

        private String orderAfter;

        public String getOrderAfter()
        {
            return orderAfter;
        }

        public void setOrderAfter(String orderAfter)
        {
            this.orderAfter = orderAfter;
        }
        // detail listobject 订单详情

        private List <DetailChildBean> detail;

        public List <DetailChildBean> getDetail()
        {
            return detail;
        }

        public void setDetail(List <DetailChildBean> detail)
        {
            this.detail = detail;
        }

        /**
         * One goods line inside a package. It carries its own prices and postage, so a line can be
         * shown without reading its package.
         */
        public static class DetailChildBean implements Serializable
        {
            private String goodCode;

            public String getGoodCode()
            {
                return goodCode;
            }

            public void setGoodCode(String goodCode)
            {
                this.goodCode = goodCode;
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

            /**
             * Stored as text beside afterNumber; neither is checked against the other.
             */
            private String orderNumber;

            public String getOrderNumber()
            {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber)
            {
                this.orderNumber = orderNumber;
            }

            private String afterNumber;

            public String getAfterNumber()
            {
                return afterNumber;
            }

            public void setAfterNumber(String afterNumber)
            {
                this.afterNumber = afterNumber;
            }

            private String orginTotalPrice;

            public String getOrginTotalPrice() {
                return orginTotalPrice;
            }

            public void setOrginTotalPrice(String orginTotalPrice) {
                this.orginTotalPrice = orginTotalPrice;
            }

            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * A per-unit price kept apart from price and orginTotalPrice; no conversion between
             * them happens here.
             */
            private String realUnitPrice;

            public String getRealUnitPrice() {
                return realUnitPrice;
            }

            public void setRealUnitPrice(String realUnitPrice) {
                this.realUnitPrice = realUnitPrice;
            }

            private String detailId;

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            private String postageMoney;

            public String getPostageMoney() {
                return postageMoney;
            }

            public void setPostageMoney(String postageMoney) {
                this.postageMoney = postageMoney;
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
