/*
 * Keeps the signed-in user's profile as key-value pairs through SP, with one string key constant
 * per field. Single-field getters and setters each read or write one key, while the two
 * saveUserInfo overloads copy a whole user model from the server into those keys, so later getters
 * return whatever the last save or setter wrote. Every getter except getAppraisalDone casts its
 * result to String, so the value under its key must have been written as a String; the setters
 * ensure this by appending an empty string.
 */
package com.tortelin.liweile.comment;

import android.content.Context;

import com.tortelin.liweile.model.EmpUserModel;
import com.tortelin.liweile.model.UesrModel;
import com.tortelin.liweile.util.SP;

public class Info {
	/**
	 * Each value is written and read under these texts, so the save methods and the accessors must
	 * use the same constant; changing a text here means the getters stop finding values written
	 * under the old one.
	 */
	public static final String PHONE = "phone";
	public static final String MAIL = "mail";
	public static final String POINT = "point";
	public static final String PHOTO = "photo";
	public static final String URL = "url";
	public static final String NICKNAME = "nickname";
	public static final String GENDER = "gender";
	public static final String AGE = "age";
	public static final String REALNAME = "realname";
	public static final String PROFESSION = "profession";
	public static final String PROVINCE = "province";
	public static final String CITY = "city";	
	public static final String ID = "id";
	public static final String PWD = "pwd";
	public static final String RCODE = "rcode";
	public static final String TOKEN = "token";
	public static final String HASMSG = "has_msg";
	public static final String TEL = "tel";
	public static final String RCODE_URL = "rcode_url";
	public static final String RTYPE = "rtype";
	public static final String PROVINCE_NAME = "province_name";
	public static final String CITY_NAME = "city_name";
	public static final String APPRAISAL_DONE = "appraisal_done";
	public static final String SN = "sn";
	/**
	 * Passes the key with "" as the default and casts to String; a non-String value under RCODE
	 * would make the cast throw ClassCastException.
	 */
	public static String getRcode(Context context){
		 
		 return (String)SP.get(context, RCODE, "");
	 }
	
	public static String getSN(Context context){
		 
		 return (String)SP.get(context, SN, "");
	 }
	
	/**
	 * Appending "" turns a null argument into the four-character text "null", so after
	 * setSn(context, null) getSN returns "null".
	 */
	public static void setSn(Context context,String sn){
		SP.put(context, SN, sn+"");
	}
	 public static String getHasmsg(Context context){
		 
		 return (String)SP.get(context, HASMSG, "");
	 }
	 
	 public static String getPOINT(Context context){
		 
		 return (String)SP.get(context, POINT, "");
	 }
	 public static String getCity(Context context){
		 
		 return (String)SP.get(context, CITY, "");
	 }
	 public static String getTel(Context context){
		 
		 return (String)SP.get(context, TEL, "");
	 }
	 public static String getRcodeUrl(Context context){
		 
		 return (String)SP.get(context, RCODE_URL, "");
	 }
	 public static String getProvince(Context context){
		 
		 return (String)SP.get(context, PROVINCE, "");
	 }
	 public static String getProvinceName(Context context){
		 
		 return (String)SP.get(context, PROVINCE_NAME, "");
	 }
	 
	 /**
	  * Casts the stored Object to int by unboxing an Integer, with 0 as the default; a String
	  * stored under APPRAISAL_DONE would throw ClassCastException here.
	  */
	 public static int getAppraisalDone (Context context){
		 
		 return (int)SP.get(context, APPRAISAL_DONE, 0);
	 }
	 /**
	  * Unlike the saveUserInfo write of this key, this one appends "", so a null name is stored as
	  * "null".
	  */
	 public static void setProvinceName(Context context,String provinceName){
		 SP.put(context,PROVINCE_NAME, provinceName+"");
	 }
	 public static String getCityName(Context context){
		 
		 return (String)SP.get(context, CITY_NAME, "");
	 }
	 public static void setCityName(Context context,String cityName){
		 SP.put(context,CITY_NAME,cityName+"");
	 }
	 public static String getProfession(Context context){
		 return (String)SP.get(context, PROFESSION, "");
	 }
	 public static String getRealname(Context context){
		 return (String)SP.get(context, REALNAME, "");
	 }
	 public static String getAge(Context context){
		 
		 return (String)SP.get(context, AGE, "");
	 }
	 public static String getRTYPE(Context context){
		 
		 return (String)SP.get(context, RTYPE, "");
	 }
	 public static String getGender(Context context){
		 
		 return (String)SP.get(context, GENDER, "");
	 }
	 public static String getNickname(Context context){
		 return (String)SP.get(context, NICKNAME, "");
		 }
	 public static String getUrl(Context context){
		 return (String)SP.get(context, URL, "");
		 }
	 public static String getPhoto(Context context){
		 return (String)SP.get(context, PHOTO, "");
		 }
	
	 public static String getPwd(Context context){
		 return (String)SP.get(context, PWD, "");
	 }
	 public static String getId(Context context){
		 return (String)SP.get(context, ID, "");
	 }
	 public static String getTOKEN(Context context){
		 return (String)SP.get(context, TOKEN, "");
	 }
	 public static String getPHONE(Context context){
		 return (String)SP.get(context, PHONE, "");
	 }
	 public static String getMail(Context context){
		 return (String)SP.get(context, MAIL, "");
	 }

	 /**
	  * Each setter overwrites one key; saveUserInfo rewrites the same keys, so a later save
	  * replaces values set here.
	  */
	 public static void setNICKNAME(Context context,String nickname){
		 SP.put(context, NICKNAME, nickname+"");
		 }
	 public static void setTel(Context context,String tel){
		 SP.put(context, TEL, tel+"");
		 }
	 public static void setHasmsg(Context context,String has_msg){
		 SP.put(context, HASMSG, has_msg+"");
		 }
	 public static void setAge(Context context,String age){
		 SP.put(context, AGE, age+"");
		 }
	 
	 public static void setGender(Context context,String sex){
		 SP.put(context, GENDER, sex+"");
		 }
	 public static void setRealname(Context context,String realname){
		 SP.put(context, REALNAME, realname+"");
		 }
	 public static void setProfession(Context context,String profession){
		 SP.put(context, PROFESSION, profession+"");
		 }
	 public static void setPhoto(Context context,String photo){
		 SP.put(context, PHOTO, photo+"");
		 }
	 public static void setProvince(Context context,String prov){
		 SP.put(context, PROVINCE, prov+"");
		 }
	 public static void setRTYPE(Context context,String type){
		 SP.put(context, RTYPE, type+"");
		 }
	 public static void setCity(Context context,String city){
		 SP.put(context, CITY, city+"");
		 }
	 /**
	  * Reads the user record through info.getContent().getUserinfo() on every line; a null info,
	  * content or userinfo throws NullPointerException while the first put's argument is built,
	  * before any key is written.
	  */
	 public static void saveUserInfo(Context context,UesrModel info){
		 SP.put(context, ID, info.getContent().getUserinfo().getId()+"");
			SP.put(context, PHONE, info.getContent().getUserinfo().getPhone()+"");
			SP.put(context, MAIL,info.getContent().getUserinfo().getMail()+"");
			SP.put(context, POINT,info.getContent().getUserinfo().getPoint()+"");
			// A missing photo object stores the placeholder "www", but a photo whose URL is null
			// still stores "null" through the concatenation.
			if (info.getContent().getUserinfo().getPhoto() != null) {
				SP.put(context, PHOTO, info.getContent().getUserinfo()
						.getPhoto().getUrl()
						+ "");
			} else {
				SP.put(context, PHOTO, "www");
			}
			SP.put(context, NICKNAME, info.getContent().getUserinfo().getNickname()+"");
			SP.put(context, GENDER,info.getContent().getUserinfo().getGender()+"");
			SP.put(context, AGE,info.getContent().getUserinfo().getAge()+"");
			SP.put(context, REALNAME,  info.getContent().getUserinfo().getRealname()+"");
			SP.put(context, PROFESSION, info.getContent().getUserinfo().getProfession()+"");
			SP.put(context, PROVINCE, info.getContent().getUserinfo().getProvince()+"");
			SP.put(context, CITY, info.getContent().getUserinfo().getCity()+"");
			SP.put(context, RCODE, info.getContent().getUserinfo().getRcode()+"");
			SP.put(context, TOKEN, info.getContent().getUserinfo().getToken()+"");
			 SP.put(context, HASMSG,info.getContent().getUserinfo().getHas_msg()+"");
			 SP.put(context, RCODE_URL,info.getContent().getUserinfo().getRcode_url()+"");
			 // PROVINCE_NAME, CITY_NAME and RTYPE skip the +"" conversion, so the model values are
			 // stored as returned and a null is not turned into "null"; getProvinceName,
			 // getCityName and getRTYPE then cast whatever was stored to String.
			 SP.put(context, PROVINCE_NAME,info.getContent().getUserinfo()
					 .getProvince_name());
			 SP.put(context, CITY_NAME,info.getContent().getUserinfo()
					 .getCity_name());
			 SP.put(context, RTYPE,info.getContent().getUserinfo()
					 .getRtype());
			 // Kept out of String form so getAppraisalDone can read it back with its int cast.
			 SP.put(context, APPRAISAL_DONE,info.getContent().getUserinfo()
					 .getAppraisal_done());
	 }
	 
	 /**
	  * Employee variant. It also writes SN, but not MAIL, PROVINCE_NAME, CITY_NAME or
	  * APPRAISAL_DONE, so those keep whatever an earlier save left.
	  */
	 public static void saveUserInfo(Context context,EmpUserModel info ){
		 // Same null rule as the other overload: if content or userinfo is null, the chain throws
		 // before anything is written.
		 SP.put(context, ID, info.getContent().getUserinfo().getId()+"");
			SP.put(context, PHONE, info.getContent().getUserinfo().getPhone()+"");
			SP.put(context, POINT,info.getContent().getUserinfo().getPoint()+"");
			if (info.getContent().getUserinfo().getPhoto() != null) {
				SP.put(context, PHOTO, info.getContent().getUserinfo()
						.getPhoto().getUrl()
						+ "");
			} else {
				SP.put(context, PHOTO, "www");
			}
			// SN is written only by this overload and setSn; the other overload leaves it
			// untouched.
			SP.put(context, SN, info.getContent().getUserinfo().getSn()+"");
			SP.put(context, RCODE, info.getContent().getUserinfo().getRcode()+"");
			SP.put(context, NICKNAME, info.getContent().getUserinfo().getNickname()+"");
			SP.put(context, GENDER,info.getContent().getUserinfo().getGender()+"");
			SP.put(context, AGE,info.getContent().getUserinfo().getAge()+"");
			SP.put(context, REALNAME,  info.getContent().getUserinfo().getRealname()+"");
			SP.put(context, PROFESSION, info.getContent().getUserinfo().getProfession()+"");
			SP.put(context, PROVINCE, info.getContent().getUserinfo().getProvince()+"");
			SP.put(context, CITY, info.getContent().getUserinfo().getCity()+"");
			SP.put(context, RCODE, info.getContent().getUserinfo().getRcode()+"");
			SP.put(context, TOKEN, info.getContent().getUserinfo().getToken()+"");
			 SP.put(context, HASMSG,info.getContent().getUserinfo().getHas_msg()+"");
			 SP.put(context, RCODE_URL,info.getContent().getUserinfo().getRcode_url()+"");
			 // As in the other overload, RTYPE is stored without the +"" conversion.
			 SP.put(context, RTYPE,info.getContent().getUserinfo()
					 .getRtype());
	 }
}
