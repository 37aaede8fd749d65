/*
 * Holds one message as plain string fields with getters and setters, plus an int selection flag
 * used only on the client. It is Serializable so that a whole message can be passed as an Intent
 * extra.
 */
package com.cmcc.wificity.message.person;

import java.io.Serializable;

/**
 * 用户消息
 */
public class UserMessage implements Serializable {
	
	/**
	 * Fixed at 1; a serialized message read back against a class with a different value fails with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 消息ID
	 */
	private String news_id;
	/**
	 * 用户id
	 */
	private String user_id;
	/**
	 * 电话号码
	 */
	private String phone;
	/**
	 * 是否已读
	 */
	private String news_is_read;
	/**
	 * 短消息标题
	 */
	private String news_title;
	/**
	 * 内容
	 */
	private String news_content;
	/**
	 * 发送方的用户ID
	 */
	private String app_user_id;
	/**
	 * 是否删除(0:未删除,1:已删除)
	 */
	private String is_del;
	
	
	//-------------------应用内信息关联-----------------------	
	/**
	 * 消息类型(0代表系统消息,1代表应用内消息)
	 */
	private String news_type;
	/** 关联消息类型*/
	private String msh_type;
	/** 关联应用ID*/
	private String app_id;
	/** 关联应用地址*/
	private String app_url;
	/** 关联应用消息ID*/
	private String app_news_id;
	/** 创建时间*/
	private String create_date;
	/** 发送时间*/
	private String news_sendtime;
	/** 关联消息 发送者实际姓名*/
	private String app_fromrealname;
	/** 关联应用名称*/
	private String app_name;
	
	
	/**
	 * Starts at 0, which the views treat as unselected; the list views flip it between 0 and 1 in
	 * edit mode.
	 */
	private int imgSta;//选择状态，1代表选中
	 
	public String getApp_fromrealname() {
		return app_fromrealname;
	}
	/**
	 * Sent with news_id and msh_type in delete requests, each at the same comma position.
	 */
	public String getApp_id()
	{
		return app_id;
	}
	public String getApp_name() {
		return app_name;
	}
	/**
	 * @return 关联消息ID
	 */
	public String getApp_news_id() {
		return app_news_id;
	}
	/**
	 * @return 关联应用地址
	 */
	public String getApp_url() {
		return app_url;
	}
	/**
	 * @return 发送方的用户ID
	 */
	public String getApp_user_id() {
		return app_user_id;
	}
	/**
	 * @return 创建时间
	 */
	public String getCreate_date() {
		return create_date;
	}
	/**
	 * @return 选择状态
	 */
	public int getImgSta() {
		return imgSta;
	}
	/**
	 * @return 是否已删除(0:未删除,1:已删除)
	 */
	public String getIs_del()
	{
		return is_del;
	}
	/**
	 * @return 关联消息类型
	 */
	public String getMsh_type() {
		return msh_type;
	}
	/**
	 * @return 消息内容
	 */
	public String getNews_content()
	{
		return news_content;
	}
	/**
	 * @return 消息ID
	 */
	public String getNews_id()
	{
		// Used both as the id in delete requests and as the MESSAGE_ID extra when opening details.
		return news_id;
	}
	/**
	 * @return 是否已读(0未读:1:已读)
	 */
	public String getNews_is_read()
	{
		// The adapter compares this with "0" without a null check, so it must be set before the
		// message is drawn.
		return news_is_read;
	}
	/**
	 * @return 消息发送时间
	 */
	public String getNews_sendtime() {
		return news_sendtime;
	}
	/**
	 * @return 消息标题
	 */
	public String getNews_title() {
		return news_title;
	}
	public String getNews_type()
	{
		return news_type;
	}
	public String getPhone()
	{
		return phone;
	}
	public String getUser_id()
	{
		return user_id;
	}
	public void setApp_fromrealname(String app_fromrealname) {
		this.app_fromrealname = app_fromrealname;
	}
	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	public void setApp_news_id(String app_news_id)
	{
		this.app_news_id = app_news_id;
	}
	public void setApp_url(String app_url)
	{
		this.app_url = app_url;
	}
	public void setApp_user_id(String app_user_id)
	{
		this.app_user_id = app_user_id;
	}
	public void setCreate_date(String create_date)
	{
		this.create_date = create_date;
	}
	/**
	 * @param sta 选择状态
	 */
	public void setImgSta(int sta) {
		// No range check: deleteSelected counts only 1 as selected, and the adapter draws a
		// checkbox state only for 0 or 1.
		imgSta = sta;
	}
	/**
	 * @param is_del 是否已删除(0:未删除,1:已删除)
	 */
	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}
	/**
	 * @param m 关联消息类型
	 */
	public void setMsh_type(String m) {
		msh_type = m;
	}
	/**
	 * @param nEWS_CONTENT 消息内容
	 */
	public void setNews_content(String nEWS_CONTENT)
	{
		news_content = nEWS_CONTENT;
	}
	/**
	 * @param nEWS_ID 消息ID
	 */
	public void setNews_id(String nEWS_ID)
	{
		news_id = nEWS_ID;
	}
	/**
	 * @param sTATUS 是否已读(0未读:1:已读)
	 */
	public void setNews_is_read(String sTATUS)
	{
		news_is_read = sTATUS;
	}
	/**
	 * @param create_date 消息发送时间
	 */
	public void setNews_sendtime(String create_date) {
		// Despite the parameter name, this sets the send time, not create_date.
		this.news_sendtime = create_date;
	}
	/**
	 * @param news_type 消息标题
	 */
	public void setNews_title(String news_type)
	{
		// The parameter is named news_type, but the value goes into news_title.
		this.news_title = news_type;
	}
	public void setNews_type(String news_type) {
		this.news_type = news_type;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	public void setUser_id(String contact_id)
	{
		this.user_id = contact_id;
	}
	
}
