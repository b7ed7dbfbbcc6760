/*
 * Carries the values entered at registration: an inviter id, a phone number, a verification code,
 * a location and two password entries. The constructor fills every field at once, and the setters
 * can overwrite any of them later.
 */
package com.valbenex.APP.Model.bean;

//这个Bean类用于获取注册信息
public class Register {
    private String InviterId;
    private String Phone;
    private String VerificationCode;
    /**
     * Coordinates are float, which keeps about seven significant digits: near a longitude of 113
     * the gap between floats is about 0.0000076, so a sixth decimal place is rounded.
     */
    private float Longitude;
    private float Latitude;
    /**
     * Both password entries are stored exactly as given; nothing in this class compares them.
     */
    private String FristPassword;
    private String AffirmPassword;

    /**
     * Arguments map in order: id goes to InviterId, then phone and code, then longitude before
     * latitude, then the first and the confirming password.
     */
    public Register(String id,String phone, String verificationCode, float longitude, float latitude, String fristPassword, String affirmPassword) {
         InviterId=id;
         Phone = phone;
         VerificationCode = verificationCode;
         Longitude = longitude;
         Latitude = latitude;
         FristPassword = fristPassword;
         AffirmPassword = affirmPassword;
    }

     public String getInviterId() {
        return InviterId;
    }
    public String getPhone() {
        return Phone;
    }
    public String getVerificationCode() {
        return VerificationCode;
    }
    public float getLongitude() {
        return Longitude;
    }
    public float getLatitude() {
        return Latitude;
    }
    public String getFristPassword() {
        return FristPassword;
    }
    public String getAffirmPassword() {
        return AffirmPassword;
    }
    public void setInviterId(String inviterId) {
        this.InviterId = inviterId;
    }
    public void setPhone(String phone) {
        this.Phone = phone;
    }
    public void setVerificationCode(String verificationCode) {
        this.VerificationCode = verificationCode;
    }
    public void setLongitude(float longitude) {
        this.Longitude = longitude;
    }
    public void setLatitude(float latitude) {
        this.Latitude = latitude;
    }
    public void setFristPassword(String fristPassword) {
        this.FristPassword = fristPassword;
    }
    public void setAffirmPassword(String affirmPassword) {
        this.AffirmPassword = affirmPassword;
    }
}
