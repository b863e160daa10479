/*
 * Event object whose three constructors fill different field subsets: message only; message with
 * city id and city; or a what code with message.
 */
package com.tortelin.liweile.event;

public class MainEvent {
	private static final String TAG = MainEvent.class.getSimpleName();
	public String msg;
	public String cityId;
	public String city;
	/**
	 * No constructor sets obj or position, so they stay 0 until assigned directly.
	 */
	public int obj;
	public int position;
	public int what;
	public MainEvent(String msg) {
		this.msg = msg;
	}

    public MainEvent(String msg , String cityId ,String city) {
        this.msg = msg;
        this.cityId = cityId;
        this.city = city;
    }
	public MainEvent(int what,String msg){
		this.what = what;
		this.msg = msg;
	}

         

}
