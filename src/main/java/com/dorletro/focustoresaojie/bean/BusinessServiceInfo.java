/*
 * A Serializable data holder for sign-up details, so it can be put into an Intent extra. Its field
 * names follow the server's JSON names.
 */
package com.dorletro.focustoresaojie.bean;

import java.io.Serializable;

/**
 * 金服报名信息 (rb/loadAndCheckBusinessInfo)。status true: already signed up, the form is prefilled.
 */
public class BusinessServiceInfo implements Serializable {

    /**
     * Kept fixed, so serialized copies still read back while the fields keep the same shape.
     */
    private static final long serialVersionUID = 1L;

    private boolean status;
    private String name;
    private String mobile;
    // 身份证号，拼写与接口一致
    private String identtityCard;
    private String creditCard;

    /**
     * A boolean getter with the get prefix; bean-style JSON mappers still read it as the status
     * property.
     */
    public boolean getStatus() { return status; }
    public void setStatus(boolean status) { this.status = status; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getIdenttityCard() { return identtityCard; }
    public void setIdenttityCard(String identtityCard) { this.identtityCard = identtityCard; }

    public String getCreditCard() { return creditCard; }
    public void setCreditCard(String creditCard) { this.creditCard = creditCard; }
}
