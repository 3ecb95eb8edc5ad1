/*
 * Keeps one process-wide DynamicModel and reads values from it. The instance is created lazily
 * with double-checked locking on a volatile field. Each getter returns the model's field, or ""
 * while no model has been set. init and update only pass their work to UpdateHelper.
 */
package com.bytedance.sdk.djx.proguard.c;

import android.content.Context;

import androidx.annotation.NonNull;

public class DynamicConfig {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile DynamicConfig instance;
    private DynamicModel dynamicModel;

    private DynamicConfig() {
    }

    public static DynamicConfig getInstance() {
        if (instance == null) {
            synchronized (DynamicConfig.class) {
                if (instance == null) {
                    instance = new DynamicConfig();
                }
            }
        }
        return instance;
    }

    public DynamicModel getDynamicModel() {
        return dynamicModel;
    }

    /**
     * A model that is present but has a null field returns null here, not "".
     */
    public String getInitPartner() {
        return dynamicModel != null ? dynamicModel.initPartner : "";
    }

    public String getInitSecureKey() {
        return dynamicModel != null ? dynamicModel.initSecureKey : "";
    }

    public String getInitOldSecureKey() {
        return dynamicModel != null ? dynamicModel.initOldSecureKey : "";
    }

    public String getInitAppId() {
        return dynamicModel != null ? dynamicModel.initAppId : "";
    }

    public String getInitSiteId() {
        return dynamicModel != null ? dynamicModel.initSiteId : "";
    }

    public String getDramaRewardedAdCodeId2() {
        return dynamicModel != null ? dynamicModel.dramaRewardedAdCodeId2 : "";
    }

    public void update() {
        UpdateHelper.update();
    }

    public void init(Context context, @NonNull String adn) {
        UpdateHelper.init(context, adn);
    }

    /**
     * Replaces the whole model at once; the getters read whichever model is current at the time of
     * the call.
     */
    public void setDynamicModel(DynamicModel dynamicModel) {
        this.dynamicModel = dynamicModel;
    }
}
