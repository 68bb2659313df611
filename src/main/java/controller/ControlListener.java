package controller;

import com.calnelor.cloudgame.http.model.HandleModel;

import app.network3.ApiError;

import xb.MvpView;

/**
 * Callback for loading a handle config; onError carries both a numeric code and the error object.
 */
public interface ControlListener extends MvpView {
   void onComplete();

   void onError(int code, ApiError error);

   void onHandleBean(HandleModel.HandleBean data);
}
