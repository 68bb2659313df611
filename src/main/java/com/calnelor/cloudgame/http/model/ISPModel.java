/*
 * Gson-mapped response about the client's network. Its data object carries the client IP, ISP
 * area, country and a numeric ISP code, kept in private fields behind getters and setters.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ISPModel extends BaseModel {

    @SerializedName("data")
    public ISPBean mData;

    public static class ISPBean extends BaseBean {


        public String getClientIp() {
            return clientIp;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public String getIspArea() {
            return ispArea;
        }

        public void setIspArea(String ispArea) {
            this.ispArea = ispArea;
        }

        public String getIspCountry() {
            return ispCountry;
        }

        public void setIspCountry(String ispCountry) {
            this.ispCountry = ispCountry;
        }

        public int getIspCode() {
            return ispCode;
        }

        public void setIspCode(int ispCode) {
            this.ispCode = ispCode;
        }

        /**
         * The JSON keys here are camelCase and match the field names exactly, unlike the
         * snake_case keys in the sibling models.
         */
        @SerializedName("clientIp")
        private String clientIp;
        @SerializedName("ispArea")
        private String ispArea;
        @SerializedName("ispCountry")
        private String ispCountry;
        /**
         * A missing ispCode key leaves this int at 0.
         */
        @SerializedName("ispCode")
        private int ispCode;


    }
}
