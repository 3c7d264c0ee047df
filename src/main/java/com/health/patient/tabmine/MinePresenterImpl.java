/*
 * Connects the personal-info view to an interactor it builds from the context. getPatient passes
 * the request on with this presenter as the callback. Either outcome hides the progress indicator
 * first, then shows the info or the error.
 */
package com.health.patient.tabmine;

import android.content.Context;

/**
 * Presenter层,开发中作为调度层
 */
public class MinePresenterImpl implements MinePresenter, OnGetMyInfoFinishedListener{
	private final MineView mineView;	
	private final MineInteractor mineInteractor;
	public MinePresenterImpl(MineView mineView,  Context context) {
    	this.mineView=mineView;
    	mineInteractor=new MineInteractorImpl(context);
    }
	/** 
	 * 获取个人信息成功
	 */
	public void onGetMyInfoSuccess(String result) {
		mineView.hideProgress();
		 mineView.refreshMyInfo(result);
	}
	/**
	 * 获取个人信息失败 
	 */
	public void onGetMyInfoFailure(String error) {
		mineView.hideProgress();
		mineView.setHttpException(error);
	}
	/** 
	 * 方法说明:获取个人信息
	 */
	public void getPatient(String operation) {
		mineInteractor.getPatient(operation, this);
	}
}
