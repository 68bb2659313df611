package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import r7.c_2;

/**
 * Response with the client IP and the ISP and region reported for it.
 */
public class ISPModel extends BaseModel {

    @c_2("data")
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
         * These JSON keys are camelCase, unlike the snake_case keys in the other models, so they
         * must match exactly.
         */
        @c_2("clientIp")
        private String clientIp;
        @c_2("ispArea")
        private String ispArea;
        @c_2("ispCountry")
        private String ispCountry;
        /**
         * Defaults to 0 when the key is missing.
         */
        @c_2("ispCode")
        private int ispCode;


    }
}
