/*
 * Stores the driver's profile and the URLs of the verification pictures as one LitePal row, read
 * back through getters only. Having no setters, a loaded instance cannot be edited field by field
 * from outside.
 */
package com.alvetix.driver.bean;

import org.litepal.crud.LitePalSupport;

/**
 * The driver profile from system/driver/getInfo, kept as a LitePal row; the image fields hold the
 * URLs of the verification pictures (empty until submitted).
 */
public class UserBean extends LitePalSupport {
    /**
     * userId is distinct from the row id that LitePal assigns on save.
     */
    private int userId;
    private String phonenumber;
    private String driverName;
    //身份证号
    private String drivingLicense;
    private String idCardFace;
    private String idCardBack;
    //驾驶证图片
    private String issuingImg;
    private String issuingUnit;
    private String vehicleClass;
    /**
     * The validity dates are strings, so comparing them needs parsing first.
     */
    private String validPeriodFrom;
    private String validPeriodTo;
    //从业资格证图片
    private String qualifcationImg;
    //支付密码，未设置时为空
    private String dealPassword;
    private String avatar;

    /**
     * Returns 0 when the reply had no userId, because the field is a primitive int.
     */
    public int getUserId() {
        return userId;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getIdCardFace() {
        return idCardFace;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getIssuingImg() {
        return issuingImg;
    }

    public String getIssuingUnit() {
        return issuingUnit;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getValidPeriodFrom() {
        return validPeriodFrom;
    }

    public String getValidPeriodTo() {
        return validPeriodTo;
    }

    public String getQualifcationImg() {
        return qualifcationImg;
    }

    /**
     * Test with TextUtils.isEmpty, since an unset payment password is empty.
     */
    public String getDealPassword() {
        return dealPassword;
    }

    public String getAvatar() {
        return avatar;
    }
}
