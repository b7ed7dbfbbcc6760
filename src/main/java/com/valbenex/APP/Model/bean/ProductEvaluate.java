/*
 * Pairs each waiting order item with the review the user builds for it. Getter-only fields
 * identify the order and the goods. Setters take the four scores, the review text, otherComment,
 * the anonymity flag, the picked LocalMedia and uploadUrl. Scores and text stay null until their
 * setters run.
 */
package com.valbenex.APP.Model.bean;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

/**
 * One order item waiting for a review. The first fields come from the server; the scores,
 * text, anonymity, picked pictures and uploaded addresses are filled in on the review screen.
 * Scores are star counts as text ("1" to "5"). selectList is transient, so Gson neither reads
 * nor writes it.
 */
public class ProductEvaluate {
    private String orderId;
    private String orderCode;
    private String goodId;
    private String goodCode;
    private String goodIdAttribute;
    private String goodName;
    private String goodNameJdesc;
    private String listUrl;
    /**
     * Unlike the other server fields, this one also has a setter, so the review screen can
     * overwrite it.
     */
    private String otherComment;
    private String productScore;
    private String logisticsScore;
    private String presalesScore;
    private String customerScore;
    private String evaContent;
    /**
     * The only picture field Gson carries, since selectList is transient; it must be set before
     * the object is serialized if pictures are to go with the review.
     */
    private String uploadUrl;
    /**
     * A boolean that defaults to false, so a review is anonymous only after
     * setAnonymousCommit(true); its getter is named getAnonymousCommit rather than
     * isAnonymousCommit.
     */
    private boolean anonymousCommit;
    /**
     * Null until setSelectList; the list passed in is kept as is, so later edits to it show here.
     */
    private transient List<LocalMedia> selectList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public String getGoodIdAttribute() {
        return goodIdAttribute;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodNameJdesc() {
        return goodNameJdesc;
    }

    public String getListUrl() {
        return listUrl;
    }

    public String getOtherComment() {
        return otherComment;
    }

    public void setOtherComment(String otherComment) {
        this.otherComment = otherComment;
    }

    public String getProductScore() {
        return productScore;
    }

    public void setProductScore(String productScore) {
        this.productScore = productScore;
    }

    public String getLogisticsScore() {
        return logisticsScore;
    }

    public void setLogisticsScore(String logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    public String getPresalesScore() {
        return presalesScore;
    }

    public void setPresalesScore(String presalesScore) {
        this.presalesScore = presalesScore;
    }

    public String getCustomerScore() {
        return customerScore;
    }

    public void setCustomerScore(String customerScore) {
        this.customerScore = customerScore;
    }

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public boolean getAnonymousCommit() {
        return anonymousCommit;
    }

    public void setAnonymousCommit(boolean anonymousCommit) {
        this.anonymousCommit = anonymousCommit;
    }

    public List<LocalMedia> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<LocalMedia> selectList) {
        this.selectList = selectList;
    }
}
