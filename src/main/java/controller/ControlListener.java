package controller;

import com.calnelor.cloudgame.http.model.HandleModel;

import app.network3.ApiError;

import mvp.MvpView;

/**
 * Callback for loading a handle config; onResult carries both a numeric code and the error object.
 */
public interface ControlListener extends MvpView {
   void onRefresh();

   void onResult(int code, ApiError error);

   void onHandleData(HandleModel.HandleBean data);
}
